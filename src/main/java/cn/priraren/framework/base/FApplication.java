package cn.priraren.framework.base;

import android.app.Application;

import java.util.List;

import okhttp3.Interceptor;

/**
 * The app's Application. It hands the framework its context, the Retrofit base URL (read by
 * BaseApi) and the interceptors of the shared OkHttp client (read by OkhttpUtil).
 */
public abstract class FApplication extends Application {

    private static FApplication instance;

    public static FApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public abstract String initRetrofitUrl();

    public abstract List<Interceptor> initOkHttpInterceptors();
}
