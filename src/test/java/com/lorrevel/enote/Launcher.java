package com.lorrevel.enote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.lorrevel.enote.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.Properties;

/**
 * Starts the app as a device would, under Robolectric: the manifest's launcher activity, with MyApp
 * as its application, reaching the server stand-in on this machine through enote.server.host. It
 * lets the main looper run and prints each screen the app reaches with the texts it shows. The app's
 * preferences are kept in target/launcher-prefs.properties between runs, as a device keeps them.
 * Run by build/start.sh; -Dlauncher.login=account:password is typed into the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    private static final File PREFS = new File("target/launcher-prefs.properties");

    @Test
    public void run() throws Exception {
        if (System.getProperty("enote.server.host") == null) {
            System.setProperty("enote.server.host", "127.0.0.1");
        }
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("enote_preferences", Context.MODE_PRIVATE);
        restore(prefs);
        AppTestCase.startHost();

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long end = System.currentTimeMillis() + 30000;
        while (intent != null && System.currentTimeMillis() < end) {
            @SuppressWarnings("unchecked")
            Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
            intent = null;
            for (int i = 0; i < 30 && intent == null; i++) {
                runLooper(100);
                intent = shadowOf(app).getNextStartedActivity();
                if (i == 15 && screen instanceof LoginActivity && System.getProperty("launcher.login", ":").indexOf(':') > 0) {
                    String[] login = System.getProperty("launcher.login").split(":", 2);
                    AppTestCase.setText(screen, R.id.login_layout_account, login[0]);
                    AppTestCase.setText(screen, R.id.login_layout_password, login[1]);
                    AppTestCase.click(screen, R.id.login_layout_submit);
                }
            }
            System.out.println("== " + screen.getClass().getSimpleName() + "\n" + AppTestCase.texts(screen));
        }
        save(prefs);
    }

    /** Runs the main looper for the given time, in real time, so that requests can answer. */
    private static void runLooper(long millis) throws InterruptedException {
        Thread.sleep(millis / 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void restore(SharedPreferences prefs) throws IOException {
        if (!PREFS.isFile()) {
            return;
        }
        Properties saved = new Properties();
        try (FileReader in = new FileReader(PREFS)) {
            saved.load(in);
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : saved.stringPropertyNames()) {
            String value = saved.getProperty(key);
            switch (value.charAt(0)) {
                case 'b': editor.putBoolean(key, Boolean.parseBoolean(value.substring(2))); break;
                case 'i': editor.putInt(key, Integer.parseInt(value.substring(2))); break;
                default: editor.putString(key, value.substring(2));
            }
        }
        editor.commit();
    }

    private static void save(SharedPreferences prefs) throws IOException {
        Properties saved = new Properties();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Object value = entry.getValue();
            char type = value instanceof Boolean ? 'b' : value instanceof Integer ? 'i' : 's';
            saved.setProperty(entry.getKey(), type + ":" + value);
        }
        try (FileWriter out = new FileWriter(PREFS)) {
            saved.store(out, "the app's preferences, kept by the launcher");
        }
    }
}
