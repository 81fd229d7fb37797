package com.lorrevel.base.http.request;

import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;
import com.lorrevel.base.http.global.Type;

import java.io.File;
import java.util.Map;

/**
 * Builds a multipart/form-data body: one part per text parameter and per file.
 */
public class MultipartBodyHelper {

    private MultipartParams mParams;

    public MultipartBodyHelper(MultipartParams params) {
        mParams = params;
    }

    /**
     * Null values are skipped; with no part left (or null params) the body is empty, since a
     * multipart body needs at least one part.
     */
    public RequestBody buildRequestBody() {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        boolean empty = true;
        if (mParams != null) {
            for (Map.Entry<String, String> entry : mParams.getTextParams().entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                    empty = false;
                }
            }
            for (Map.Entry<String, File> entry : mParams.getFileParams().entrySet()) {
                File file = entry.getValue();
                if (file != null) {
                    builder.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(Type.STREAM, file));
                    empty = false;
                }
            }
        }
        return empty ? RequestBody.create(null, new byte[0]) : builder.build();
    }
}
