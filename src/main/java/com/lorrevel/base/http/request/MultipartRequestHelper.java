/*
 * Builds a POST request whose body is a multipart form made from MultipartParams, with the same
 * URL check, headers and tag as the JSON helper.
 */
package com.lorrevel.base.http.request;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.lorrevel.base.http.global.Method;

/**
 * multipart请求帮助类，用来添加multipart请求的参数
 */
public class MultipartRequestHelper extends RequestHelper {

    /**
     * multipart请求参数
     */
    private MultipartParams mMultipartParams;

    /**
     * Sets the inherited fields directly rather than calling a super constructor, and fixes the
     * method to POST.
     */
    public MultipartRequestHelper(String url, MultipartParams params, int tag) {
        this.mMethod = Method.POST;
        this.mUrl = url;
        this.mTag = tag;
        this.mMultipartParams = params;
    }

    /**
     * 创建MultipartBody
     */
    @Override
    protected RequestBody createBody() {
        // A new MultipartBodyHelper is made on each call, so each built request gets its own body.
        return new MultipartBodyHelper(mMultipartParams).buildRequestBody();
    }

    @Override
    public Request buildRequest() {
        // A null or empty URL fails at once with IllegalArgumentException.
        if (mUrl == null || mUrl.length() == 0) {
            throw new IllegalArgumentException("url can not be empty!");
        }

        Request.Builder builder = new Request.Builder();

        appendHeaders(builder);

        return builder
                .url(mUrl)
                .tag(mTag)
                .post(createBody())
                .build();
    }


}
