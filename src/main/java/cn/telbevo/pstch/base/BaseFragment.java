/*
 * Base for MVP fragments that fills in the framework's view callbacks like BaseActivity, with the
 * host activity owning the progress dialog. The error-view, load-state and killMyself callbacks
 * are empty here, so a presenter cannot close a fragment unless a subclass overrides killMyself.
 */
package cn.telbevo.pstch.base;

import android.support.annotation.NonNull;

import cn.priraren.framework.base.FMvpFragment;
import cn.priraren.framework.mvp.BasePresenter;
import cn.priraren.framework.util.ProgressUtils;
import cn.priraren.framework.util.ToastUtils;

import io.reactivex.ObservableTransformer;

public abstract class BaseFragment<P extends BasePresenter> extends FMvpFragment<P> {

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showToastMsg(@NonNull String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading(String msg) {
        // Uses getActivity, so the dialog attaches to whichever activity currently hosts this
        // fragment.
        ProgressUtils.show(getActivity(), msg);
    }

    @Override
    public void showLoading() {
        ProgressUtils.show(getActivity());
    }

    @Override
    public void hideLoading() {
        ProgressUtils.dismiss();
    }

    @Override
    public void onErrorView(int type, String tip) {
    }

    @Override
    public void onLoadState() {
    }

    @Override
    public void killMyself(){
    }
}
