/*
 * Wraps a file as an application/octet-stream request body and reports upload progress. writeTo
 * streams the file through a CountingSink. The sink forwards each write, then passes the running
 * byte count and the body's length to the IUploadProgressCallback given to the constructor.
 */
package cn.telbevo.pstch.file.http;

import cn.telbevo.pstch.file.interfaces.IUploadProgressCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadFileRequestBody extends RequestBody {
    protected final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;
        long contentLength =0;


        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The length is fetched once, on the first write. The call resolves to the outer
            // body's contentLength, since ForwardingSink has none. For an empty file it stays 0
            // and is fetched again on every write.
            if (contentLength == 0) {
                //获得contentLength的值，后续不再调用
                contentLength = contentLength();
            }
            //增加当前写入的字节数
            bytesWritten += byteCount;
            // The callback fires only after the delegate has accepted the bytes. For example, a
            // 20000-byte file written as 8192, 8192 and 3616 bytes reports (8192,20000),
            // (16384,20000) and (20000,20000).
            if(progressCallback != null){
                progressCallback.onProgress(bytesWritten,contentLength);
            }
        }
    }
    private RequestBody mRequestBody;
    private IUploadProgressCallback progressCallback;
    public UploadFileRequestBody(File file, IUploadProgressCallback progressCallback){
        mRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"),file);
        this.progressCallback = progressCallback;
    }
    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        // When the sink is a plain okio Buffer, the file is copied without counting, so no
        // progress is reported for that write.
        if(bufferedSink instanceof Buffer){
            mRequestBody.writeTo(bufferedSink);
            bufferedSink.flush();
        }else{

            BufferedSink bufferedSink1 = Okio.buffer(new CountingSink(bufferedSink));
            mRequestBody.writeTo(bufferedSink1);
            bufferedSink1.flush();
        }
    }
}
