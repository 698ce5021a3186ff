package com.evteren.library_base.bean.response;

/**
 * Answer of the document-store credentials call. No screen reads it: documents are fetched from
 * the app's own server (see OssUtils).
 */
public class OssAppKeyResponse {
}
