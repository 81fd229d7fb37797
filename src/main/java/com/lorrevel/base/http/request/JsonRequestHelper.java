/*
 * Builds an OkHttp request whose body is a JSON string, using the URL, tag and header handling
 * inherited from RequestHelper.
 */
package com.lorrevel.base.http.request;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.lorrevel.base.http.global.Method;
import com.lorrevel.base.http.global.Type;

/**
 * json请求帮助类
 */
public class JsonRequestHelper extends RequestHelper {

    protected static final String TAG = JsonRequestHelper.class.getSimpleName();

    /**
     * request body使用的json字符串
     */
    private String mJson;

    public JsonRequestHelper() {
    }

    public JsonRequestHelper(String url, String json, int tag) {
        // The three-argument form defaults the method to POST.
        this(Method.POST, url, json, tag);
    }

    public JsonRequestHelper(int method, String url, String json, int tag) {
        super(method, url, tag);
        this.mJson = json;
    }

    @Override
    protected RequestBody createBody() {
        // Type.JSON supplies the media type, and mJson is sent as given.
        return RequestBody.create(Type.JSON, mJson);
    }

    @Override
    public Request buildRequest() {
        // A null or empty URL is rejected with IllegalArgumentException before any builder work
        // starts.
        if (mUrl == null || mUrl.length() == 0) {
            throw new IllegalArgumentException("url can not be empty!");
        }

        Request.Builder builder = new Request.Builder();

        appendHeaders(builder);

        // The body is attached with post() here, whatever method value the constructor received.
        builder
                .url(mUrl)
                .tag(mTag)
                .post(createBody());

        return builder.build();
    }
}
