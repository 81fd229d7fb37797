/*
 * Builds the parameters for cancelling one note, identified by the id string passed in under
 * noteId, together with the fixed method name and the current user's id taken from UserManager.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;
import com.lorrevel.enote.globals.UserManager;

import java.util.HashMap;
import java.util.Map;

public class NoteScrapApi extends BaseApi {
    public static final int TAG = 3001;

    private static final String METHOD = "esynt.note.cancel";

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
