package cn.priraren.framework.http;

import cn.priraren.framework.base.FApplication;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's one OkHttp client (Retrofit, Fresco, uploads), with the interceptors of
 * FApplication.initOkHttpInterceptors().
 */
public class OkhttpUtil {

    /**
     * The server setting: a base URL such as http://127.0.0.1:18080. When set, every request goes
     * to its scheme, host and port instead, with the original host in X-Original-Host.
     */
    private static final String SERVER_PROPERTY = "pstch.server";

    private static OkHttpClient client;

    public static synchronized OkHttpClient getOkhttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(OkhttpUtil::toServer);
            for (Interceptor interceptor : FApplication.getInstance().initOkHttpInterceptors()) {
                builder.addInterceptor(interceptor);
            }
            client = builder.build();
        }
        return client;
    }

    /** Sends the request to the server setting's server, when one is set (DownloadTask's own client uses it too). */
    public static Response toServer(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl to = HttpUrl.get(server);
        HttpUrl url = request.url();
        return chain.proceed(request.newBuilder()
                .url(url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build())
                .header("X-Original-Host", url.host())
                .build());
    }
}
