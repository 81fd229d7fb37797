/*
 * Collects text and file entries for MultipartBodyHelper, which reads them through the
 * package-private getters. put calls chain, and a repeated key replaces its earlier value.
 */
package com.lorrevel.base.http.request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Text and file parameters of a multipart request.
 */
public class MultipartParams {

    /**
     * LinkedHashMap keeps insertion order, so parts appear in the body in the order they were put,
     * and a replaced key keeps its first position; null values are stored and later skipped.
     */
    private final Map<String, String> mTextParams = new LinkedHashMap<String, String>();
    private final Map<String, File> mFileParams = new LinkedHashMap<String, File>();

    public MultipartParams put(String key, String value) {
        mTextParams.put(key, value);
        return this;
    }

    public MultipartParams put(String key, File file) {
        mFileParams.put(key, file);
        return this;
    }

    Map<String, String> getTextParams() {
        return mTextParams;
    }

    Map<String, File> getFileParams() {
        return mFileParams;
    }
}
