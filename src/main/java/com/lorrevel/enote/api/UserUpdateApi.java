/*
 * Builds the parameters for updating the current user's profile: the user id comes from
 * UserManager, and the five profile fields are put unchanged under their own keys before going
 * through convert.
 */
package com.lorrevel.enote.api;

import com.lorrevel.base.http.api.BaseApi;
import com.lorrevel.enote.globals.UserManager;

import java.util.HashMap;
import java.util.Map;

public class UserUpdateApi extends BaseApi {
    public static final int TAG = 22001;

    private static final String METHOD = "esynt.user.updateUserInfo";

    private static final String KEY_METHOD = "method";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_BIRTHDAY = "birthday";
    private static final String KEY_SEX = "sex";
    private static final String KEY_ORG_NAME = "orgName";
    private static final String KEY_COMPANY_ADDRESS = "companyAddress";

    public static Map<String, String> getParams(String name, String birthday, String sex, String orgName, String address) {
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_METHOD, METHOD);
        params.put(KEY_USER_ID, UserManager.getInstance().getUserId());
        // Each of the five fields is put whatever its value, including empty strings or null, so
        // callers supply all five together.
        params.put(KEY_USER_NAME, name);
        params.put(KEY_BIRTHDAY, birthday);
        params.put(KEY_SEX, sex);
        params.put(KEY_ORG_NAME, orgName);
        params.put(KEY_COMPANY_ADDRESS, address);
        return convert(params);
    }
}
