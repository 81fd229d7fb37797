/*
 * Holds the intent action codes and extra keys shared between screens, and builds the server
 * address from a test or official choice kept in preferences. getUrl reads that stored choice
 * through PreferenceUtils, so PreferenceUtils must be initialised first (MyApp.init does this).
 * toggleUrlType flips the stored choice, and the next getUrl call picks it up. A system property
 * can replace the host part of either base address, keeping its port and the service path.
 */
package com.lorrevel.enote.globals;

import com.lorrevel.enote.utils.PreferenceUtils;

/**
 * 全局常量用
 */
public class Globals {


    public static final int ACTION_USER_REGISTER 	= 1000;

    /**
     * Derived from ACTION_USER_REGISTER so the two codes stay distinct: 1000 + 1 = 1001.
     */
    public static final int ACTION_SETTING_PASSWORD = ACTION_USER_REGISTER + 1;

    public static final String EXTRA_REGISTER_MOBILE 		= "com.lorrevel.enote.EXTRA_REGISTER_MOBILE";
    public static final String EXTRA_REGISTER_CODE 			= "com.lorrevel.enote.EXTRA_REGISTER_CODE";
    public static final String EXTRA_REGISTER_USERID		= "com.lorrevel.enote.EXTRA_REGISTER_USERID";
    public static final String EXTRA_USER_ACTION 			= "com.lorrevel.enote.EXTRA_USER_ACTION";
    public static final String EXTRA_NOTE_ID     			= "com.lorrevel.enote.EXTRA_ID_NOTE";
    public static final String EXTRA_NOTE_TITLE     		= "com.lorrevel.enote.EXTRA_NOTE_TITLE";
    public static final String EXTRA_NOTE_DATE    		    = "com.lorrevel.enote.EXTRA_NOTE_DAY";
    public static final String EXTRA_NOTE_REMARK    		= "com.lorrevel.enote.EXTRA_REMARK_NOTE";
    public static final String EXTRA_OBJECT_NOTE    		= "com.lorrevel.enote.EXTRA_OBJECT_NOTE";
    public static final String EXTRA_OBJECT_PRODUCT   	    = "com.lorrevel.enote.EXTRA_OBJECT_PRODUCT";
    public static final String EXTRA_INPUT_TEXT             = "com.lorrevel.enote.EXTRA_INPUT_TEXT";
    public static final String EXTRA_INPUT_COUNT            = "com.lorrevel.enote.EXTRA_INPUT_COUNT";



    private static final String TEST_IP  = "http://203.0.113.10:9002";

    private static final String OFFICIAL_IP = "http://203.0.113.10:9001";

    private static final String URL_ADDRESS = "/services/api.ycii";

    /**
     * Preference key under which the chosen server type is stored; the stored value is compared
     * against the two type codes below.
     */
    private static final String URL_TYPE  	= "com.lorrevel.enote.URL_TYPE";

    private static final int URL_TYPE_TEST  		= 1000001;
    private static final int URL_TYPE_OFFICIAL  	= 1000002;


    public static final boolean IS_OPEN_DEBUG_MODEL = false;


    public static final String getUrl() {
        // Only an exact match with URL_TYPE_TEST selects the test base; any other stored value
        // selects the official one.
        String url = getUrlType() == URL_TYPE_TEST ? TEST_IP : OFFICIAL_IP;
        String host = System.getProperty("enote.server.host");
        // When the enote.server.host property is set, its text replaces the host in the chosen
        // base while scheme and port stay; URL_ADDRESS is then appended in both cases.
        return (host == null ? url : url.replace("203.0.113.10", host)) + URL_ADDRESS;
    }


    /**
     * Stores the opposite of the current type: test becomes official, and any other value becomes
     * test.
     */
    public static final void toggleUrlType() {
        putUrlType(getUrlType() == URL_TYPE_TEST ? URL_TYPE_OFFICIAL : URL_TYPE_TEST);
    }

    private static int getUrlType() {
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        return preferenceUtils.getInt(URL_TYPE);
    }

    private static void putUrlType(int urlType) {
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        preferenceUtils.put(URL_TYPE, urlType);
    }

}
