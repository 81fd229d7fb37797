/*
 * Builds the parameters for sending user feedback: the current user's id plus the feedback text,
 * which is run through the project's Base64 utility before it goes into the map.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;
import com.lorrevel.enote.globals.UserManager;
import com.lorrevel.enote.utils.Base64;

import java.util.HashMap;
import java.util.Map;

public class FeedbackApi extends BaseApi {
    public static final int TAG = 1000001;

    private static final String KEY_METHOD = "method";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_CONTENT = "content";

    public static Map<String, String> getParams(String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, "esynt.user.saveUserSuggestion");
        params.put(KEY_USER_ID, UserManager.getInstance().getUserId());
        // getBytes() with no argument uses the platform default charset, and a null content throws
        // NullPointerException here.
        byte[] bytes = content.getBytes();
        content = Base64.encode(bytes);
        params.put(KEY_CONTENT, content);
        return convert(params);
    }
}
