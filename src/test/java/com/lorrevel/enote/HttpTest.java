/*
 * Drives the app's HTTP base class through Probe, an activity that logs each callback as "tag
 * thread code data" or "tag thread failure". The tests check four things. Answers and failures
 * land on the main thread under the tag they were sent with. Null form values are dropped.
 * Requests cancelled by tag, last or all never call back, even when their answer is already
 * waiting. Two requests that share a tag are both answered.
 */
package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lorrevel.base.http.component.HttpActivity;
import com.lorrevel.base.http.model.ApiResult;
import com.lorrevel.enote.api.UserShowApi;
import com.lorrevel.enote.api.UserUpdateApi;
import com.lorrevel.enote.globals.Globals;
import com.squareup.okhttp.Request;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** The HTTP base: answers reach their tag on the main thread, cancelled requests call nothing back. */
public class HttpTest extends AppTestCase {

    /** An activity on the app's HTTP base that notes each callback. */
    public static class Probe extends HttpActivity {
        /**
         * Each callback appends one line here, so tests can count callbacks and check their order.
         */
        final List<String> mCalls = new ArrayList<>();

        void post(String url, Map<String, String> params, int tag) {
            doPost(url, params, tag);
        }

        void get(Map<String, String> params, int tag) {
            doGet(Globals.getUrl(), params, tag);
        }

        void send(int tag) {
            post(Globals.getUrl(), UserShowApi.getParams(), tag);
        }

        void cancel(int tag) {
            cancelRequest(tag);
        }

        void cancelLast() {
            cancelLastRequest();
        }

        void cancelAll() {
            cancelAllRequest();
        }

        private String thread() {
            // The main looper tells whether a callback runs on the UI thread or on the HTTP
            // worker.
            return Looper.myLooper() == Looper.getMainLooper() ? " main" : " worker";
        }

        @Override
        public void onResponse(ApiResult result, int tag) {
            // Logs the callback, then passes it on so the base class keeps its own handling.
            mCalls.add(tag + thread() + " " + result.getCode() + " " + result.getData());
            super.onResponse(result, tag);
        }

        @Override
        public void onFailure(Request request, Exception e, int tag) {
            mCalls.add(tag + thread() + " failure");
        }
    }

    private Probe probe() {
        logIn("13800000004", "secret4", "Tea shop");
        return start(Probe.class, null);
    }

    @Test
    public void answersAndFailuresReachTheirTagOnTheMainThread() {
        Probe probe = probe();
        // null values are dropped (a form body cannot carry them), other values stay
        Map<String, String> update = UserUpdateApi.getParams("Ann", null, "", null, null);
        // The two null arguments leave no key. The empty string keeps its key, so four fields
        // remain.
        assertEquals(new HashSet<>(Arrays.asList("method", "userId", "userName", "sex")), update.keySet());
        probe.post(Globals.getUrl(), update, 1);
        waitFor(() -> probe.mCalls.size() == 1);
        probe.get(UserShowApi.getParams(), 2);
        // The path names no file on the test server, so this request ends in onFailure.
        probe.post("http://127.0.0.1:" + mServer.getPort() + "/download/none.apk", UserShowApi.getParams(), 3);
        // Nothing listens on port 1, so the connection is refused and reported as a failure on the
        // main thread.
        probe.post("http://127.0.0.1:1/", UserShowApi.getParams(), 4);
        waitFor(() -> probe.mCalls.size() == 4);
        // Code 0 with a JSON body is how a successful answer is logged.
        assertTrue(probe.mCalls.get(0).startsWith("1 main 0 {"));
        assertTrue(probe.mCalls.containsAll(Arrays.asList("3 main failure", "4 main failure")));
        // the GET query reads back what the POST form set; the dropped fields kept their values
        String user = probe.mCalls.stream().filter(c -> c.startsWith("2 main 0 {")).findFirst().get();
        assertTrue(user, user.contains("\"userName\":\"Ann\"") && user.contains("\"orgName\":\"Tea shop\""));
    }

    @Test
    public void cancelledRequestsCallNothingBack() throws Exception {
        Probe probe = probe();
        probe.send(1);
        probe.send(2);
        Thread.sleep(500); // both answers are waiting for the main thread by now
        // Cancels tag 2, the latest request, although its answer has already arrived.
        probe.cancelLast(); // 2
        probe.cancelAll(); // 1
        probe.send(3);
        probe.cancelLast(); // the only one in flight
        probe.send(4);
        probe.send(5);
        // Cancels tag 4 alone, so tag 5 from the same burst is the only callback left.
        probe.cancel(4);
        waitFor(() -> !probe.mCalls.isEmpty());
        // Waits past the first callback so that any late answer from a cancelled request would
        // show up in the count.
        Thread.sleep(300);
        idleFor(0);
        assertEquals(1, probe.mCalls.size());
        assertTrue(probe.mCalls.get(0).startsWith("5 main 0"));
    }

    @Test
    public void requestsSharingATagAllArrive() throws Exception {
        Probe probe = probe();
        probe.send(7);
        probe.send(7);
        Thread.sleep(500);
        // Both answers must arrive, so sending with a tag that is already in use does not replace
        // the first request.
        waitFor(() -> probe.mCalls.size() == 2);
    }
}
