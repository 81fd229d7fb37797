package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the hot products request; sent at app start, before any login, so it carries no userId.
 */
public class HotListApi extends BaseApi {
    public static final int TAG = 17001;

    private static final String METHOD = "esynt.note.hotCommodityList";

    private static final String KEY_METHOD = "method";

    public static Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, METHOD);
        return convert(params);
    }
}
