package cn.priraren.framework.http.api;

import cn.priraren.framework.base.FApplication;
import cn.priraren.framework.http.OkhttpUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the app's API classes: one Retrofit on FApplication.initRetrofitUrl() and the shared
 * OkHttp client, Gson bodies, RxJava2 calls.
 */
public abstract class BaseApi {

    private static Retrofit retrofit;

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(FApplication.getInstance().initRetrofitUrl())
                    .client(OkhttpUtil.getOkhttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    protected <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    /** The request runs on the io scheduler and its result arrives on the main thread. */
    protected <T> Observable<T> observableInit(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
