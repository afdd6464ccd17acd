package cn.telbevo.pstch.http;

import cn.telbevo.pstch.util.sp.SharePrefUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The interceptors of the app's OkHttp client.
 */
public class Interceptors {

    /**
     * Puts the logged-in user's id and token, as query parameters "uid" and "token", on every
     * request that carries no token of its own.
     */
    public static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            HttpUrl url = chain.request().url();
            if (url.queryParameter("token") != null) {
                return chain.proceed(chain.request());
            }
            SharePrefUtil sp = SharePrefUtil.getInstance();
            HttpUrl signed = url.newBuilder()
                    .setQueryParameter("uid", sp.getUserId())
                    .addQueryParameter("token", sp.getUserToken())
                    .build();
            return chain.proceed(chain.request().newBuilder().url(signed).build());
        }
    }

    /**
     * Names the device, its Android release and the app version (model\release\versionCode) in the
     * User-Agent header.
     */
    public static class UserAgentInterceptor implements Interceptor {
        private final String phoneMode;

        public UserAgentInterceptor(String phoneMode) {
            this.phoneMode = phoneMode;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request().newBuilder().header("User-Agent", phoneMode).build());
        }
    }
}
