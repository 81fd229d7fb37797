package com.lorrevel.enote.utils;

/**
 * Standard Base64 (padded, no line breaks), as the server expects for encoded parameters.
 */
public class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
