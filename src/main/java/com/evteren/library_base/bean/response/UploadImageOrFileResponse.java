package com.evteren.library_base.bean.response;

/**
 * One uploaded file: its address and its md5, which also names it for OCR requests.
 */
public class UploadImageOrFileResponse {
    private String url;
    private String md5;

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
