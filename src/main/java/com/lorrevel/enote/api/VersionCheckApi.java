/*
 * Builds the version check request, sending the fixed source value android and the version name
 * passed in, together with the fixed method name and no user id from UserManager.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;

import java.util.HashMap;
import java.util.Map;

public class VersionCheckApi extends BaseApi {
    public static final int TAG = 24001;

    private static final String METHOD = "esynt.note.downloadVersion";
    /**
     * Sent under inSource on every call; getParams takes no argument to change it.
     */
    private static final String SOURCE = "android";

    private static final String KEY_METHOD = "method";
    private static final String KEY_INSOURCE = "inSource";
    private static final String KEY_VERSION = "version";

    public static Map<String, String> getParams(String versionName) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, METHOD);
        params.put(KEY_INSOURCE, SOURCE);
        params.put(KEY_VERSION, versionName);
        return convert(params);
    }
}
