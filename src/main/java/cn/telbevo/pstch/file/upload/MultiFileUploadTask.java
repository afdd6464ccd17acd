/*
 * Uploads a list of FileBeans one after another inside an AsyncTask and reports batch progress,
 * each file's result and an overall outcome to an IMultiFileUploadListener. doInBackground first
 * compresses every pending file and sums the compressed sizes into currentLenght. It then uploads
 * the pending files in order, using the same form and Wi-Fi retry rules as the single-file task,
 * and stops at the first failure. onProgress uses the field total, the bytes of files already
 * sent, to express each write as a percentage of the whole batch. onPostExecute delivers the
 * overall result on the main thread.
 */
package cn.telbevo.pstch.file.upload;

import android.content.Context;
import android.os.AsyncTask;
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
import cn.telbevo.pstch.file.interfaces.IMultiFileUploadListener;
import cn.telbevo.pstch.file.interfaces.IUploadProgressCallback;
import cn.telbevo.pstch.handle.LogoutTask;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.NativeFileUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

public class MultiFileUploadTask extends AsyncTask<String, String, Boolean> implements IUploadProgressCallback {
    /**
     * Shared by all files; doInBackground resets it to 0 before each file.
     */
    private int imageRetryTimes = 0;//当前重试次数
    private int imageRetryTimesCount = 5;//总共重试次数
    /**
     * The entries are changed in place: compressPath is set during compression and fileId after a
     * successful upload.
     */
    List<FileBean> files;

    IMultiFileUploadListener uploadListener;

    String tempId;



    public MultiFileUploadTask(String tempId, List<FileBean> files, IMultiFileUploadListener uploadListener) {
        this.uploadListener = uploadListener;
        this.tempId = tempId;
        this.files = files;
    }

    @Override
    protected Boolean doInBackground(String... voids) {
        // Starts true, so a null or empty list, or one where every file is skipped, reports
        // success.
        boolean uploadSuccess = true;
        // Must run before the loop, so that currentLenght is known before the first onProgress and
        // every pending file has the compressPath read by fileToMultipartBody.
        currentLenght = compressAndcompute();
        Log.e("MultiFileUploadTask","doInBackground: ");
        if (files != null && files.size()>0) {

            Iterator<FileBean> itr =files.iterator();
            // The loop ends at the first file that fails. Later files are neither attempted nor
            // reported.
            while(itr.hasNext() && uploadSuccess){
                imageRetryTimes = 0;
                FileBean fileBean = itr.next();
                Log.e("MultiFileUploadTask","doInBackground: "+fileBean.getFilePath());
                // Files that already have a fileId, or that are not local, are skipped and leave
                // uploadSuccess unchanged.
                if (TextUtils.isEmpty(fileBean.getFileId())
                        && NativeFileUtil.isLoaclFile(fileBean.getFilePath())) {
                    uploadSuccess = uploadFile(fileBean);

                }
            }



        }
        return uploadSuccess;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // AsyncTask runs this on the main thread with doInBackground's return value.
        if(uploadListener!=null){
            uploadListener.allFileUploadFinish(success,tempId);
        }
    }
    /**
     * Unlike onPostExecute, these listener calls are made from uploadFile on the background
     * thread.
     */
    private void fileUplodDone(String fileId,String filePath){
        uploadListener.fileUploadDone(tempId,fileId,filePath);
    }
    private void fileUploadError(String filePath){
        uploadListener.fileUploadError(tempId,filePath);
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
    }

    private MultipartBody fileToMultipartBody(FileBean file){
        File sub = new File(file.getCompressPath());
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("uid",SharePrefUtil.getInstance().getUserId());
        builder.addFormDataPart("token",SharePrefUtil.getInstance().getUserToken());

        builder.addFormDataPart("fileName",sub.getName());

        builder.addFormDataPart("fileType",String.valueOf(file.getFileType()));
        builder.addFormDataPart("msgType",String.valueOf(file.getMsgType()));
        // Only fileType 2 sends its own fileParam; every other type sends "0".
        builder.addFormDataPart("fileParam",file.getFileType()==2 ?file.getFileParam():"0");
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
     * Makes one blocking POST per call. A resultCode of 1 succeeds and notifies the listener at
     * once. A "login" reply sets the count to the limit and queues logout. Other replies, non-2xx
     * statuses, IOExceptions and JSON parse errors add one to imageRetryTimes.
     */
    private boolean uploadFile(FileBean file) {
            boolean uploadSuccess = false;


        MultipartBody multipartBody = fileToMultipartBody(file);

        try {
            Request request = new Request.Builder().url("https://files.example/app/file/upload.do")
                    .post(multipartBody)
                    .build();
            Response response = OkhttpUtil.getOkhttpClient().newCall(request).execute();
            //获取响应体的内容
            if (response.isSuccessful()) {
                String result = response.body().string();
                Log.e("MultiFileUploadTask", "图片上传成功: " + result);
                //使用Gson进行数据的解析
                Data<FileResult> data = new Gson().fromJson(result, new TypeToken<Data<FileResult>>() {
                }.getType());
                if (data != null) {
                    if (data.getResultCode() ==1) {
                        //上传成功
                        imageRetryTimes = 0;
                        file.setFileId(data.getData().getId());
                        uploadSuccess =true;
                        // The done callback fires inside the attempt, before the retry decision
                        // below, which then takes the count-0 success branch.
                        fileUplodDone(data.getData().getFileId(),file.getFilePath());

                    } else if ("login".equals(data.getResultMsg())) {
                        imageRetryTimes = imageRetryTimesCount;
                        loginTimeout();

                    } else {
                        imageRetryTimes = imageRetryTimes + 1;

                    }
                } else {
                    imageRetryTimes = imageRetryTimes + 1;

                }
            } else {
                response.close();
                imageRetryTimes = imageRetryTimes + 1;
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            imageRetryTimes = imageRetryTimes + 1;

        }
        Context context = BaseApplication.getInstance();
        // With Wi-Fi, counts 1 to 4 recurse, giving up to five attempts, and 5 is final. Without
        // Wi-Fi, any failure is final. A count of 0 means success in both cases.
        if (NetworkUtils.isWifi(context)) {
            if (imageRetryTimes > 0 && imageRetryTimes < imageRetryTimesCount) {
                ////重试5次
                Log.e("MultiFileUploadTask", "doInBackground: 上传失败, 重试 = " + imageRetryTimes + " fileurl =" + file.getFilePath());
                // The inner result is returned directly, so fileUploadError fires once, from the
                // innermost call.
                return uploadFile(file);
            } else if (imageRetryTimes < imageRetryTimesCount) {
                uploadSuccess = true;

            } else {
                Log.e("MultiFileUploadTask", "doInBackground: 本次上传失败, 重试次数 = " + imageRetryTimes + " fileurl =" + file.getFilePath());
            }
        } else {
            if (imageRetryTimes > 0) {
                Log.e("MultiFileUploadTask", "doInBackground: 本次上传失败  fileurl =" + file.getFilePath());
            } else {
                uploadSuccess = true;
            }
        }
        if(!uploadSuccess) {
            fileUploadError(file.getFilePath());
        }
        return uploadSuccess;
    }

    /**
     * Sums the original, uncompressed lengths of the pending local files. compressAndcompute sums
     * the compressed lengths instead.
     */
    private long sumFile(){
        long length = 0;
        if (files != null) {

            Iterator<FileBean> itr =files.iterator();
            while(itr.hasNext()){
                FileBean file = itr.next();
                if (TextUtils.isEmpty(file.getFileId())
                        && NativeFileUtil.isLoaclFile(file.getFilePath())) {
                    File f = new File(file.getFilePath());
                    long count =f.length();
                    length = length + count;
                }
            }



        }
        return length;
    }
    /**
     * For each pending local file, sets compressPath (Luban output for fileType 1, otherwise the
     * original path) and adds that file's length to the result. If compression throws, the
     * exception is printed and the finally block still measures whatever compressPath holds.
     */
    private long compressAndcompute(){
        long length = 0;
        if(files!=null){
            Iterator<FileBean> itr =files.iterator();
            while(itr.hasNext()){
                FileBean fileBean = itr.next();
                if (TextUtils.isEmpty(fileBean.getFileId())
                        && NativeFileUtil.isLoaclFile(fileBean.getFilePath())) {
                    try {
                        if(fileBean.getFileType()==1){
                            List<File> zhiBinFiles = Luban.with(BaseApplication.getInstance())
                                    .load(fileBean.getFilePath())
                                    .setTargetDir(FileUtil.getAppTempPath())
                                    .ignoreBy(5)
                                    .get();
                            if(zhiBinFiles.size()>0){

                                fileBean.setCompressPath(zhiBinFiles.get(0).getAbsolutePath());
                            }else{
                                fileBean.setCompressPath(fileBean.getFilePath());
                            }
                        }else{
                            fileBean.setCompressPath(fileBean.getFilePath());

                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }finally {
                        // File.length returns 0 for a missing file, so such a file adds nothing to
                        // the batch size.
                        File temp = new File(fileBean.getCompressPath());
                        length += temp.length();
                    }
                }
            }
        }
        return length;
    }
    /**
     * currentLenght is the batch size in compressed bytes. total is the sum of the lengths of
     * files whose last byte has been written.
     */
    long currentLenght = 0;
    long total = 0;

    @Override
    public void onProgress(long current, long total) {
        try {
            // pro is the percentage of the current file only and is used just for logging.
            int pro = (int) (current * 100 / total); //当前百分比

            Log.e("FileUploadTask2", "updateProgress: current = " + current + " : total =" + total + " : %" + pro);
            // For example, with two pending files of 300 and 700 compressed bytes, currentLenght
            // is 1000. At 350 bytes into the second file, this.total is 300, so (300+350)*100/1000
            // gives 65.
            int progress = (int) ((this.total + current) * 100 / currentLenght);
            Log.e("FileUploadTask2", "updateProgress: currentLenght = " + currentLenght + " : total =" + (this.total+ current) + " : %" + progress);

            uploadListener.fileUploadProgress(tempId,progress);
            // Here the parameter total is the current file's length and this.total is the field.
            // When the last write makes them match, that length is added so the next file starts
            // from it.
            if(current>0 && total==current){
                this.total += total;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Every message, whatever its code, runs LogoutTask on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogoutTask.getInstance().execute();
        }
    };
    /**
     * Queues a message so that the logout happens on the main thread rather than the AsyncTask's
     * worker thread.
     */
    public void loginTimeout() {
        handler.sendEmptyMessage(0);
    }

}
