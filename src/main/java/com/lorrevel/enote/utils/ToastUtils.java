/*
 * Shows short or long toasts, centred on screen, from a resource id or a text. It uses the
 * application context from MyApp so callers need no Context of their own, which means MyApp must
 * have been created first.
 */
package com.lorrevel.enote.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.lorrevel.enote.globals.MyApp;

public class ToastUtils {
    /**
     * Private so the class is used only through its static methods.
     */
    private ToastUtils() {
    }

    public static void showShort(int resId) {
        Toast toast = Toast.makeText(MyApp.getContext(), resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showShort(String message) {
        Toast toast = Toast.makeText(MyApp.getContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLong(int resId) {
        Toast toast = Toast.makeText(MyApp.getContext(), resId, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLong(String message) {
        Toast toast = Toast.makeText(MyApp.getContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
