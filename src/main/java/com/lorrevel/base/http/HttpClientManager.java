/*
 * Runs okhttp calls asynchronously through one lazily created instance and hands each outcome back
 * on the main looper through a ResultCallback. execute records the call with its request tag and
 * enqueues it; both okhttp callbacks lead into deliver. deliver posts a Runnable that drops the
 * record and invokes the callback unless the call was cancelled. cancelTag cancels by tag both in
 * okhttp and among the recorded calls, so a result already posted but not yet run is suppressed
 * too.
 */
package com.lorrevel.base.http;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.lorrevel.base.http.listener.ResultCallback;
import com.lorrevel.base.http.model.ApiResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends every request through one shared OkHttpClient and delivers the results on the main
 * thread.
 */
public class HttpClientManager {

    /**
     * Created on the first getInstance and then reused; the synchronized getter keeps two threads
     * from creating two instances.
     */
    private static HttpClientManager mInstance;

    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    /**
     * Bound to the main looper, so every callback after onBefore runs on the UI thread, whatever
     * thread called execute.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Calls whose result has not been delivered yet, with their tags; lets cancelTag also reach a
     * call whose result is already queued for the main thread.
     */
    private final Map<Call, Object> mCalls = new HashMap<Call, Object>();

    private HttpClientManager() {
    }

    public static synchronized HttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new HttpClientManager();
        }
        return mInstance;
    }

    /**
     * onBefore runs at once; onResponse or onFailure, then onFinish, run later on the main thread.
     * A cancelled call delivers nothing.
     */
    public void execute(final Request request, final ResultCallback callback) {
        final Object tag = request.tag();
        // The tag doubles as the id passed to every callback method; a request with a non-Integer
        // tag or none reports 0. RequestHelper sets an int tag, which boxes to Integer.
        final int id = tag instanceof Integer ? (Integer) tag : 0;
        callback.onBefore(request, id);
        final Call call = mOkHttpClient.newCall(request);
        // The map is written here on the caller's thread, emptied on the main thread and scanned
        // by cancelTag, so every access locks it. Recording before enqueue lets a cancelTag that
        // arrives while the call is in flight find it.
        synchronized (mCalls) {
            mCalls.put(call, tag);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                deliver(call, request, null, e, callback, id);
            }

            @Override
            public void onResponse(Response response) {
                // Parsed here, on the worker thread.
                ApiResult result = null;
                Exception error = null;
                try {
                    if (!response.isSuccessful()) {
                        // The body is closed before throwing so the connection is released; the
                        // error then reaches onFailure just like a network failure.
                        response.body().close();
                        throw new IOException("Unexpected HTTP code " + response.code());
                    }
                    // ApiResult.parse throws on a non-object body or a missing code, so a
                    // malformed reply also ends in onFailure rather than onResponse.
                    result = ApiResult.parse(response.body().string());
                } catch (Exception e) {
                    error = e;
                }
                deliver(call, request, result, error, callback, id);
            }
        });
    }

    private void deliver(final Call call, final Request request, final ApiResult result,
                         final Exception error, final ResultCallback callback, final int id) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mCalls) {
                    // Removed before the cancel check, so a cancelled call's entry is dropped as
                    // well.
                    mCalls.remove(call);
                }
                // Checked on the main thread just before delivery, so a cancelTag that ran after
                // the post still suppresses onResponse, onFailure and onFinish.
                if (call.isCanceled()) {
                    return;
                }
                if (error == null) {
                    callback.onResponse(result, id);
                } else {
                    callback.onFailure(request, error, id);
                }
                callback.onFinish(id);
            }
        });
    }

    public void cancelTag(Object tag) {
        // okhttp's cancel by tag reaches calls it still holds; the loop below also covers calls
        // whose result is already waiting in the handler queue.
        mOkHttpClient.cancel(tag);
        synchronized (mCalls) {
            Iterator<Map.Entry<Call, Object>> it = mCalls.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Call, Object> entry = it.next();
                // Tags compare with equals, so an Integer 3 passed here matches a request tagged
                // with int 3.
                if (entry.getValue().equals(tag)) {
                    entry.getKey().cancel();
                    it.remove();
                }
            }
        }
    }
}
