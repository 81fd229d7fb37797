package com.lorrevel.enote.utils;

/**
 * 数据流方向
 */
public enum DataDirection {

    /**
     * 从服务器方向
     */
    FROM_SERVER,

    /**
     * 到服务器方向
     */
    TO_SERVER,

    /**
     * 从本地方向
     */
    FROM_MOBILE,

    /**
     * 到本地方向
     */
    TO_MOBILE
}
