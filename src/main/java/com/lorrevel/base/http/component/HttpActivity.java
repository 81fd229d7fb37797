package com.lorrevel.base.http.component;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.squareup.okhttp.Request;
import com.lorrevel.base.http.HttpClientManager;
import com.lorrevel.base.http.global.Method;
import com.lorrevel.base.http.listener.ResultCallback;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.base.http.request.JsonRequestHelper;
import com.lorrevel.base.http.request.MapRequestHelper;
import com.lorrevel.base.http.request.MultipartParams;
import com.lorrevel.base.http.request.MultipartRequestHelper;
import com.lorrevel.base.http.request.RequestHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支持Http通信的Activity基类，可以直接调用相应的方法来处理请求；
 * 通过cancelAllRequest()在销毁时可以同时取消所有的http请求。
 */
public class HttpActivity extends AppCompatActivity implements ResultCallback {

    /**
     * Tags of requests sent from this activity, newest first. The same tag may appear more than
     * once.
     */
    private List<Object> mTags = new ArrayList<Object>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy() so that no request still in flight can call back into an
        // activity being torn down.
        cancelAllRequest();
        super.onDestroy();
    }

    /*
     * 请求网络的方法
     */

    /**
     * 发送Get请求，Url包含参数
     * 请求参数采用类似Restful风格: Url通过路径分隔传递参数
     *
     * @param url Url路径
     * @param tag 标识Http请求, 主要用于取消
     */
    protected final void doGet(String url, int tag) {
        // Inserting at index 0 keeps the newest tag first, which cancelLastRequest relies on.
        mTags.add(0, tag);
        Request request = new RequestHelper(url, tag).buildRequest();
        HttpClientManager.getInstance().execute(request, this);
    }

    /**
     * 发送Get请求，通过Map传递参数
     *
     * @param url    Url路径
     * @param params Url后跟随的参数, 可为null
     * @param tag    标识Http请求, 主要用于取消
     */
    protected final void doGet(String url, Map<String, String> params, int tag) {
        mTags.add(0, tag);
        Request request = new MapRequestHelper(Method.GET, url, params, tag).buildRequest();
        HttpClientManager.getInstance().execute(request, this);
    }

    /**
     * 发送Post请求，自动包装成Json格式
     *
     * @param url  Url路径
     * @param json 包含请求参数的Json对象
     * @param tag  标识Http请求, 主要用于取消
     */
    public final void doPost(String url, String json, int tag) {
        mTags.add(0, tag);
        Request request = new JsonRequestHelper(Method.POST, url, json, tag).buildRequest();
        HttpClientManager.getInstance().execute(request, this);
    }

    /**
     * 发送Post请求，通过Map传递参数
     *
     * @param url    Url路径
     * @param params Url后跟随的参数, 可为null
     * @param tag    标识Http请求, 主要用于取消
     */
    protected final void doPost(String url, Map<String, String> params, int tag) {
        mTags.add(0, tag);
        Request request = new MapRequestHelper(Method.POST, url, params, tag).buildRequest();
        HttpClientManager.getInstance().execute(request, this);
    }

    /**
     * 发送Body为MultipartBody的Post请求，通过MultipartParams传递文本参数和文件参数
     *
     * @param url    Url路径
     * @param params Url后跟随的参数, 可为null
     * @param tag    标识Http请求, 主要用于取消
     */
    protected final void doPost(String url, MultipartParams params, int tag) {
        mTags.add(0, tag);
        Request request = new MultipartRequestHelper(url, params, tag).buildRequest();
        HttpClientManager.getInstance().execute(request, this);
    }

    /**
     * 取消指定的请求
     *
     * @param tag 标识Http请求
     */
    protected void cancelRequest(Object tag) {
        HttpClientManager.getInstance().cancelTag(tag);
        // Tags are boxed Integers, so this is remove(Object), which drops only the first equal tag
        // rather than removing by index.
        mTags.remove(tag);
    }

    /**
     * 取消所有请求
     */
    protected void cancelAllRequest() {
        // Every tag is cancelled first, then the list is emptied in one step.
        for (Object tag : mTags) {
            HttpClientManager.getInstance().cancelTag(tag);
        }
        mTags.clear();
    }

    /**
     * 取消最近一次请求
     */
    protected void cancelLastRequest() {
        // Throws IndexOutOfBoundsException when no request has been recorded.
        Object tag = mTags.get(0);
        if (tag != null) {
            cancelRequest(tag);
        }
    }

    @Override
    public void onBefore(Request request, int tag) {

    }

    @Override
    public void inProgress(float progress, int tag) {

    }

    @Override
    public void onResponse(ApiResult response, int tag) {

    }

    @Override
    public void onFailure(Request request, Exception e, int tag) {
        e.printStackTrace();
    }

    @Override
    public void onFinish(int tag) {
        // Only this request's tag leaves the list; other requests with the same tag go on.
        mTags.remove((Object) tag);
    }

}
