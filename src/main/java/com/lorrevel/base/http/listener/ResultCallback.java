package com.lorrevel.base.http.listener;

import com.squareup.okhttp.Request;
import com.lorrevel.base.http.model.ApiResult;

/**
 * 用来获取http请求结果的callback
 */
public interface ResultCallback {

    /**
     * 在请求之前调用
     */
    public void onBefore(Request request, int id);

    /**
     * 更新进度
     */
    public void inProgress(float progress, int id);

    /**
     * 请求结束时调用
     */
    public void onFinish(int id);

    /**
     * 请求成功
     */
    public void onResponse(ApiResult response, int id);

    /**
     * 请求失败
     */
    public void onFailure(Request request, Exception e, int id);
}
