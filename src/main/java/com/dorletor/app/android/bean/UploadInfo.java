package com.dorletor.app.android.bean;

/**
 * A file to upload to Qiniu: its key there and the upload token.
 */
public class UploadInfo {
    public String fileId;
    public String token;
}
