package com.lorrevel.enote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevel.enote.globals.UserManager;
import com.lorrevel.enote.provider.DataProvider;
import com.lorrevel.enote.utils.MD5Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import de.greenrobot.event.EventBus;

/**
 * The host's part for the app's tests: the server stand-in on this machine (the app reaches it through
 * the setting enote.server.host), a main looper run while requests answer, and the screens an
 * activity starts. Each test class runs in its own JVM (surefire reuseForks=false), as the app's
 * singletons live for the process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ApiServer mServer;

    @Before
    public void startServer() throws ClassNotFoundException {
        System.setProperty("enote.server.host", "127.0.0.1");
        mServer = ApiServer.start(9001, null);
        startHost();
    }

    /**
     * What a device does at the app's start and Robolectric does not: creates the manifest's
     * provider and runs the services that MyApp starts.
     */
    static void startHost() throws ClassNotFoundException {
        Robolectric.setupContentProvider(DataProvider.class, "com.lorrevel.enote.provider");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            @SuppressWarnings("unchecked")
            Class<Service> cls = (Class<Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    /** Runs the main looper, in real time, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Fails when an event's subscriber threw: the bus only logs that. */
    protected static void assertNoSubscriberFailed() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventBus.TAG)) {
            if (item.throwable != null) {
                throw new AssertionError(item.msg, item.throwable);
            }
        }
    }

    /** Runs the main looper through delayed messages (splash timers, countdowns). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts and resumes an activity, as the launcher or a startActivity would. */
    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity that {@code from} started last, started in turn; fails when there is none. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until {@code from} starts an activity, and returns its intent. */
    protected static Intent nextIntent(Activity from) {
        final Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** All texts shown under a view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then runs the main looper, which lets ButterKnife take the next click. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends one request to the server stand-in directly (test set-up); returns its "data". */
    protected String call(String... keyValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:"
                    + mServer.getPort() + ApiServer.API_PATH).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(bytes);
            }
            JSONObject result = new JSONObject(bytes.toString("UTF-8"));
            if (result.getInt("code") != 0) {
                throw new AssertionError(result.getString("message"));
            }
            return result.isNull("data") ? null : result.get("data").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers an account on the server; returns its user id. */
    protected String register(String mobile, String password, String shop) {
        try {
            String code = new JSONObject(call("method", "esynt.registcode", "loginName", mobile)).getString("code");
            assert code.length() >= 4;
            return new JSONObject(call("method", "esynt.regist", "loginName", mobile,
                    "loginPwd", MD5Utils.getMD5(password), "orgName", shop)).getString("userId");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers an account and keeps it as the logged-in user, as a login does. */
    protected String logIn(String mobile, String password, String shop) {
        String userId = register(mobile, password, shop);
        UserManager.getInstance().setAccessAccount(mobile);
        UserManager.getInstance().setAccessPassword(MD5Utils.getMD5(password));
        UserManager.getInstance().setAutoLogin(true);
        UserManager.getInstance().setUserId(userId);
        return userId;
    }

    /** Saves a note on the server for the logged-in user, as NoteCreateActivity does. */
    protected String saveNote(String name, int count, double cost, double sale, String day) {
        try {
            return new JSONObject(call("method", "esynt.note.save", "userId", UserManager.getInstance().getUserId(),
                    "name", com.lorrevel.enote.utils.Base64.encode(name.getBytes(StandardCharsets.UTF_8)),
                    "count", String.valueOf(count), "costAmount", String.valueOf(cost),
                    "saleAmount", String.valueOf(sale), "createTime", day)).getString("noteId");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }
}
