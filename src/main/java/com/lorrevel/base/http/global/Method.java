/*
 * Integer codes that request helpers store to pick the HTTP method.
 */
package com.lorrevel.base.http.global;

/**
 * 定义Http Method
 */
public class Method {

    public static final int GET = 1000;
    public static final int POST = 1001;
}
