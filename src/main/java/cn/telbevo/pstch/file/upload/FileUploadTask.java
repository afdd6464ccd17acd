/*
 * Uploads one FileBean on its own thread as a multipart form and reports progress and the result
 * to an IFileUploadListener, tagged with the caller's tempId. run prepares compressPath, then
 * uploadFile builds the form with fileToMultipartBody and posts it, retrying by recursion while
 * NetworkUtils.isWifi is true. UploadFileRequestBody calls onProgress as bytes are written, and
 * onProgress turns them into a percentage. Outcomes pass through handler: code 1 means done, 0
 * means error, and 2 runs LogoutTask after a "login" reply.
 */
package cn.telbevo.pstch.file.upload;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.priraren.framework.http.OkhttpUtil;
import cn.priraren.framework.util.NetworkUtils;
import cn.telbevo.pstch.base.BaseApplication;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.file.bean.FileResult;
import cn.telbevo.pstch.file.http.UploadFileRequestBody;
import cn.telbevo.pstch.file.interfaces.IFileUploadListener;
import cn.telbevo.pstch.file.interfaces.IUploadProgressCallback;
import cn.telbevo.pstch.handle.LogoutTask;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.NativeFileUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

public class FileUploadTask extends Thread implements IUploadProgressCallback{
    /**
     * Counts failed attempts for the file. It is reset to 0 on success and jumps straight to
     * imageRetryTimesCount on a "login" reply, so no retry follows.
     */
    private int imageRetryTimes = 0;//当前重试次数
    private int imageRetryTimesCount = 5;//总共重试次数
    FileBean file;
    String tempId;
    IFileUploadListener uploadListener;

    /**
     * Only stores its arguments; nothing uploads until the thread is started.
     */
    public FileUploadTask(String tempID, FileBean file ,IFileUploadListener uploadListener){
        this.uploadListener = uploadListener;
        this.tempId = tempID;
        this.file = file;
    }
    @Override
    public void run() {
        // A file that already has a fileId, or whose path is not local, is skipped, and run
        // returns without calling the listener.
        if (TextUtils.isEmpty(file.getFileId())
                && NativeFileUtil.isLoaclFile(file.getFilePath())) {
            try {
                // fileType 1 is compressed with Luban into the app temp directory. If Luban
                // returns no file, or the type is different, the original path is used. Every path
                // that reaches uploadFile therefore has compressPath set.
                if(file.getFileType()==1){
                    List<File> zhiBinFiles = Luban.with(BaseApplication.getInstance())
                            .load(file.getFilePath())
                            .setTargetDir(FileUtil.getAppTempPath())
                            .ignoreBy(5)
                            .get();
                    if(zhiBinFiles.size()>0){

                        file.setCompressPath(zhiBinFiles.get(0).getAbsolutePath());
                    }else{
                        file.setCompressPath(file.getFilePath());
                    }
                }else{
                    file.setCompressPath(file.getFilePath());

                }
                uploadFile(file);

            } catch (Exception e) {
                // Reached when compression throws, or when uploadFile throws something other than
                // IOException, such as a Gson parse error. The original path is then reported as
                // failed.
                e.printStackTrace();
                Message msg = new Message();
                msg.what = 0;
                Bundle bundle = new Bundle();
                bundle.putString("filePath",file.getFilePath());
                msg.setData(bundle);
                // dispatchMessage runs handleMessage synchronously on this upload thread, not on
                // the main looper.
                handler.dispatchMessage(msg);
            }

        }
    }
    private void fileUplodDone(String fileId,String filePath){
        uploadListener.fileUploadDone(tempId,fileId,filePath);
    }
    private void fileUploadError(String filePath){
        uploadListener.fileUploadError(tempId,filePath);
    }
    /**
     * Bound to the main looper, but done and error messages arrive through dispatchMessage, so
     * they run on the calling thread. Only loginTimeout's message is queued to the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case 1:

                    Bundle bundle = msg.getData();
                    String fileId = bundle.getString("fileId");
                    String filePath = bundle.getString("filePath");
                    fileUplodDone(fileId,filePath);
                    break;
                case 0:
                    Bundle bundle2 = msg.getData();
                    String filePath2 = bundle2.getString("filePath");
                    fileUploadError(filePath2);
                    break;
                case 2:
                    LogoutTask.getInstance().execute();
                    break;
            }
        }
    };





    /**
     * Builds the form from the stored user id and token, the compressed file's name, the type
     * fields and the optional qId and albumId, with the file part added last. The file part uses
     * this task as its progress callback, so progress counts compressed bytes.
     */
    private MultipartBody fileToMultipartBody(FileBean file){
        File sub = new File(file.getCompressPath());
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("uid",SharePrefUtil.getInstance().getUserId());
        builder.addFormDataPart("token",SharePrefUtil.getInstance().getUserToken());

        builder.addFormDataPart("fileName",sub.getName());

        builder.addFormDataPart("fileType",String.valueOf(file.getFileType()));
        builder.addFormDataPart("msgType",String.valueOf(file.getMsgType()));
        // Only fileType 2 sends its own fileParam; every other type sends an empty string.
        builder.addFormDataPart("fileParam",file.getFileType()==2 ?file.getFileParam():"");
        if(!TextUtils.isEmpty(file.getqId())){
            builder.addFormDataPart("qId",file.getqId());
        }
        if(!TextUtils.isEmpty(file.getAlbumId())){
            builder.addFormDataPart("albumId",file.getAlbumId());
        }
        UploadFileRequestBody body;
        body = new UploadFileRequestBody(sub, this);

        builder.addFormDataPart("file", sub.getName(), body);
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        return multipartBody;
    }
    /**
     * Makes one blocking POST and turns its outcome into the retry count. A resultCode of 1
     * succeeds, and a "login" message ends retries and queues logout. Any other reply, a non-2xx
     * status or an IOException adds one to imageRetryTimes. The decision after the try then
     * recurses, succeeds or reports failure.
     */
    private boolean uploadFile(FileBean file) {
            boolean uploadSuccess = false;


        MultipartBody multipartBody = fileToMultipartBody(file);

        try {
            Request request = new Request.Builder().url("https://files.example/app/file/upload.do")
                    .post(multipartBody)
                    .build();
            // execute blocks the calling thread, which is why the upload runs inside this Thread.
            Response response = OkhttpUtil.getOkhttpClient().newCall(request).execute();
            //获取响应体的内容
            if (response.isSuccessful()) {
                String result = response.body().string();
                Log.e("FileUploadTask", "图片上传成功: " + result);
                //使用Gson进行数据的解析
                Data<FileResult> data = new Gson().fromJson(result, new TypeToken<Data<FileResult>>() {
                }.getType());
                if (data != null) {
                    if (data.getResultCode() ==1) {
                        //上传成功
                        imageRetryTimes = 0;
                        // The bean keeps the result's getId(), while the listener receives the
                        // result's getFileId().
                        file.setFileId(data.getData().getId());
                        uploadSuccess =true;

                                Message msg = new Message();
                                msg.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putString("fileId", data.getData().getFileId());
                                bundle.putString("filePath", file.getFilePath());
                                msg.setData(bundle);
                                handler.dispatchMessage(msg);


                    } else if ("login".equals(data.getResultMsg())) {
                        // Setting the count to the limit makes the checks below neither retry nor
                        // succeed.
                        imageRetryTimes = imageRetryTimesCount;
                        loginTimeout();

                    } else {
                        imageRetryTimes = imageRetryTimes + 1;

                    }
                } else {
                    imageRetryTimes = imageRetryTimes + 1;

                }
            } else {
                // The body is not read on this path, so the response is closed here.
                response.close();
                imageRetryTimes = imageRetryTimes + 1;
            }
        } catch (IOException e) {
            e.printStackTrace();
            imageRetryTimes = imageRetryTimes + 1;

        }
        Context context = BaseApplication.getInstance();
        // With Wi-Fi, counts 1 to 4 recurse, so repeated failures give five attempts, and a count
        // of 5 is final. A count of 0 means the last attempt succeeded. Without Wi-Fi, any failure
        // is final.
        if (NetworkUtils.isWifi(context)) {
            if (imageRetryTimes > 0 && imageRetryTimes < imageRetryTimesCount) {
                ////重试5次
                Log.e("FileUploadTask", "doInBackground: 上传失败, 重试 = " + imageRetryTimes + " fileurl =" + file.getFilePath());
                // The inner result is returned as-is, so a chain of retries reports its failure
                // only once, from the innermost call.
                return uploadFile(file);
            } else if (imageRetryTimes < imageRetryTimesCount) {
                uploadSuccess = true;
            } else {
                uploadSuccess = false;
                Log.e("FileUploadTask", "doInBackground: 本次上传失败, 重试次数 = " + imageRetryTimes + " fileurl =" + file.getFilePath());
            }
        } else {
            if (imageRetryTimes > 0) {

                uploadSuccess = false;
                Log.e("FileUploadTask", "doInBackground: 本次上传失败  fileurl =" + file.getFilePath());
            } else {
                uploadSuccess = true;
            }
        }
        if(!uploadSuccess) {

                Message msg = new Message();
                msg.what = 0;
                Bundle bundle = new Bundle();
                bundle.putString("filePath",file.getFilePath());
                msg.setData(bundle);
                handler.dispatchMessage(msg);
        }
        return uploadSuccess;
    }
    private long sumFile(){
        long length = 0;
        if (file != null) {
            File f = new File(file.getFilePath());
            f.length();

        }
        return length;
    }

    /**
     * Called on the upload thread for each write. For example, 16384 of 20000 bytes gives 81
     * percent. Any exception, including the ArithmeticException from a total of 0, is printed and
     * that update is dropped.
     */
    @Override
    public void onProgress(long current, long total) {
        try {
            int pro = (int) (current * 100 / total); //当前百分比

            Log.e("FileUploadTask2", "updateProgress: current = " + current + " : total =" + total + " : %" + pro);
            uploadListener.fileUploadProgress(tempId,pro);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Queues message 2 on the main looper, so LogoutTask.execute runs on the main thread.
     */
    public void loginTimeout() {
        handler.sendEmptyMessage(2);
    }

}
