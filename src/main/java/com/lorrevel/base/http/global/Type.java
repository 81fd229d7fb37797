/*
 * Holds shared okhttp media types for request bodies; STREAM labels the file parts that
 * MultipartBodyHelper builds.
 */
package com.lorrevel.base.http.global;

import com.squareup.okhttp.MediaType;

/**
 * Media types of request bodies.
 */
public class Type {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType STREAM = MediaType.parse("application/octet-stream");
}
