/*
 * Builds the parameters for fetching one note's detail, using the same userId and noteId keys as
 * the cancel builder with a different method name, so both take the note id as a string.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;
import com.lorrevel.enote.globals.UserManager;

import java.util.HashMap;
import java.util.Map;

public class NoteShowApi extends BaseApi {
    public static final int TAG = 4001;

    private static final String METHOD = "esynt.note.detail";

    private static final String KEY_METHOD = "method";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_NOTE_ID = "noteId";

    public static Map<String, String> getParams(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, METHOD);
        params.put(KEY_USER_ID, UserManager.getInstance().getUserId());
        params.put(KEY_NOTE_ID, id);
        return convert(params);
    }
}
