package cn.priraren.framework.mvp;

import android.support.annotation.NonNull;

import io.reactivex.ObservableTransformer;

/**
 * What a presenter may ask of its screen.
 */
public interface BaseMvpView {

    /** Ends a request's stream when the screen goes away. */
    <T> ObservableTransformer<T, T> bindLifecycle();

    void showToastMsg(@NonNull String msg);

    void showLoading();

    void showLoading(String msg);

    void hideLoading();

    void killMyself();

    void onErrorView(int type, String tip);

    void onLoadState();
}
