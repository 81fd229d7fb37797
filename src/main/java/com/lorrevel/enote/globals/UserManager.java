/*
 * Keeps the signed-in account, password, user id and current User in one eagerly created instance,
 * and backs the first three with PreferenceUtils so they survive restarts. Getters serve the
 * in-memory value and read the preference only when that value is null or empty, caching what they
 * read. Setters update memory and the preference together, so the two stay in step. The auto-login
 * and first-launch flags are never cached and always go straight to preferences. The User object
 * lives only in memory and is lost when the process ends.
 */
package com.lorrevel.enote.globals;

import com.lorrevel.enote.entity.User;
import com.lorrevel.enote.utils.PreferenceUtils;
import com.lorrevel.enote.utils.StringUtils;

/**
 * 存储登陆的账号
 */
public class UserManager {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final UserManager mInstance = new UserManager();

    /**
     * 账户
     */
    public static final String USER_ACCOUNT = "com.lorrevel.sign.USER_ACCOUNT";
    /**
     * 密码
     */
    public static final String USER_PASSWORD = "com.lorrevel.sign.USER_PASSWORD";

    /**
     * 是否第一次启动
     */
    public static final String FIRST_OPEN_APP = "com.lorrevel.sign.FIRST_OPEN_APP";

    public static final String USER_AUTO_LOGIN = "com.lorrevel.sign.USER_AUTO_LOGIN";

    public static final String USER_ID = "com.lorrevel.sign.USER_ID";

    /**
     * 当前的user对象
     */
    private User mUser;
    /**
     * 账户
     */
    private String mAccessAccount;
    /**
     * 密码
     */
    private String mAccessPassword;

    private String mUserId;


    private UserManager() {
    }

    public static final UserManager getInstance() {
        return mInstance;
    }

    /**
     * 获得user
     * @return
     */
    public User getUser() {
        return mUser;
    }

    /**
     * 设置user对象
     * @param user
     */
    public void setUser(User user) {
        this.mUser = user;
    }

    /**
     * 获取存储的的账户
     * @return
     */
    public String getAccessAccount() {
        // An empty cached value counts as unset, so after storing "" through the setter every
        // later call reads the preference again.
        if(StringUtils.isEmpty(mAccessAccount)) {
            PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
            mAccessAccount = preferenceUtils.getString(USER_ACCOUNT);

        }
        return mAccessAccount;
    }

    /**
     * 设置存储的账户
     * @param accessAccount
     */
    public void setAccessAccount(String accessAccount) {
        this.mAccessAccount = accessAccount;
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        preferenceUtils.put(USER_ACCOUNT, accessAccount);
    }

    /**
     * 获取存储的密码
     * @return
     */
    public String getAccessPassword() {
        if(StringUtils.isEmpty(mAccessPassword)) {
            PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
            mAccessPassword = preferenceUtils.getString(USER_PASSWORD);

        }
        return mAccessPassword;
    }

    /**
     * 设置存储的密码
     * @param accessPassword
     */
    public void setAccessPassword(String accessPassword) {
        this.mAccessPassword = accessPassword;
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        preferenceUtils.put(USER_PASSWORD, accessPassword);

    }

    /**
     * 判断是否需要自动登录
     * @return
     */
    public boolean isAutoLogin () {
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        return preferenceUtils.getBoolean(USER_AUTO_LOGIN);
    }

    /**
     * 设置是否需要自动登录
     * @param autoLogin
     */
    public void setAutoLogin(boolean autoLogin) {
        // Any exception from the preference write is printed and swallowed, so the caller cannot
        // tell whether the flag was saved.
        try {
            PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
            preferenceUtils.put(USER_AUTO_LOGIN, autoLogin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取用户ID
     * @return
     */
    public String getUserId() {
        // Same lazy pattern as the account: the preference is read only while the cached id is
        // null or empty.
        if(StringUtils.isEmpty(mUserId)) {
            PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
            mUserId = preferenceUtils.getString(USER_ID);

        }
        return mUserId;
    }


    /**
     * 设置用户ID
     * @param userId
     */
    public void setUserId(String userId) {
        this.mUserId = userId;
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        preferenceUtils.put(USER_ID, userId);
    }


    /**
     * 是否是第一次启动APP
     * @return
     */
    public boolean isFirstOpenApp() {
        boolean result = false;
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        // Defaults to true so that a fresh install with no stored flag counts as the first launch.
        boolean isFirstOpenApp = preferenceUtils.getBoolean(FIRST_OPEN_APP, true);
        if(isFirstOpenApp) {
            // Reading the flag also clears it: the first call ever returns true and every later
            // call returns false, so call this once per decision and keep the result.
            preferenceUtils.put(FIRST_OPEN_APP, false);
            result = true;
        }
        return result;
    }
}
