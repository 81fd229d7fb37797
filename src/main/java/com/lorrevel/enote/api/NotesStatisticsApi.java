/*
 * Builds the parameters for the all-time note statistics request, which carry no date or paging,
 * only the fixed method name and the current user's id taken from UserManager at call time.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;
import com.lorrevel.enote.globals.UserManager;

import java.util.HashMap;
import java.util.Map;

public class NotesStatisticsApi extends BaseApi {
    public static final int TAG = 11001;

    private static final String METHOD = "esynt.note.getTotalDataDetailNoteInfo";

    private static final String KEY_METHOD = "method";
    private static final String KEY_USER_ID = "userId";

    public static Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, METHOD);
        params.put(KEY_USER_ID, UserManager.getInstance().getUserId());
        return convert(params);
    }
}
