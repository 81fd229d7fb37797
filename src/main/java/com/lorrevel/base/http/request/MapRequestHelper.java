/*
 * Turns a parameter map into query parameters on the url for GET, added at construction, or into a
 * form-encoded body for other methods, built when the request is assembled. buildRequest in the
 * base class chooses between the two paths by method.
 */
package com.lorrevel.base.http.request;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.RequestBody;
import com.lorrevel.base.http.global.Method;

import java.util.Map;

/**
 * Sends a map of parameters: as the query string for GET, as a form body for POST. Null values
 * are skipped; the map itself may be null.
 */
public class MapRequestHelper extends RequestHelper {

    private Map<String, String> mParams;

    public MapRequestHelper(int method, String url, Map<String, String> params, int tag) {
        super(method, url, tag);
        mParams = params;
        // A null or unparsable url leaves mUrl as given and the parameters are not added to it.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (method == Method.GET && params != null && httpUrl != null) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            mUrl = builder.build().toString();
        }
    }

    @Override
    protected RequestBody createBody() {
        // Called only for non-GET methods, so GET parameters never also go into a body.
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (mParams != null) {
            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }
}
