package com.lorrevel.base.http.request;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.lorrevel.base.http.global.Method;

/**
 * Builds a tagged okhttp Request; subclasses supply the body.
 */
public class RequestHelper {

    protected int mMethod;
    protected String mUrl;
    protected int mTag;

    protected RequestHelper() {
    }

    /**
     * GET request, parameters already in the url.
     */
    public RequestHelper(String url, int tag) {
        this(Method.GET, url, tag);
    }

    protected RequestHelper(int method, String url, int tag) {
        mMethod = method;
        mUrl = url;
        mTag = tag;
    }

    /**
     * Body of a POST; empty here.
     */
    protected RequestBody createBody() {
        return RequestBody.create(null, new byte[0]);
    }

    /**
     * No header is required; subclasses may add some.
     */
    protected void appendHeaders(Request.Builder builder) {
    }

    public Request buildRequest() {
        if (mUrl == null || mUrl.length() == 0) {
            throw new IllegalArgumentException("url can not be empty!");
        }

        Request.Builder builder = new Request.Builder();
        appendHeaders(builder);
        builder.url(mUrl).tag(mTag);
        if (mMethod == Method.GET) {
            builder.get();
        } else {
            builder.post(createBody());
        }
        return builder.build();
    }
}
