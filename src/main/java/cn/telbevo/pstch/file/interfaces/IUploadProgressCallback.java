/*
 * Receives the bytes written so far and the total bytes of one upload.
 */
package cn.telbevo.pstch.file.interfaces;

public interface IUploadProgressCallback {
    void onProgress(long current, long total);
}
