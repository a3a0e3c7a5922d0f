/*
 * Called by ProgressResponseBody after each read with the bytes read so far, the total length and
 * an end-of-stream flag.
 */
package com.dorletor.app.android.progress;

/**
 * 带进度的文件处理接口
 */

public interface ProgressListener {

    void onProgress(long current, long total, boolean done);

}
