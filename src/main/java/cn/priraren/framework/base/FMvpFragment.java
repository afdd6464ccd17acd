package cn.priraren.framework.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.priraren.framework.mvp.BasePresenter;
import cn.priraren.framework.mvp.PresenterProvider;

import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.List;

/**
 * Base fragment: onCreateView inflates getLayoutId, binds the views, attaches the presenters of
 * {@code @CreatePresenter} (once per fragment); onViewCreated calls init. lazyLoadData runs once per view,
 * when the view exists and the fragment is visible to the user.
 */
public abstract class FMvpFragment<P extends BasePresenter> extends RxFragment implements BaseMvpView {

    protected Activity mActivity;

    private Unbinder unbinder;

    private List<BasePresenter> presenters;

    private boolean viewCreated;

    private boolean lazyLoaded;

    public abstract int getLayoutId();

    protected abstract void init(@Nullable Bundle savedInstanceState);

    /** Runs the first time the fragment's view is shown to the user. */
    protected void lazyLoadData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        if (presenters == null) {
            presenters = PresenterProvider.attach(this);
        }
        return view;
    }

    /** Runs init once the view exists, so the requests it starts end with the view, before its bindings go. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (viewCreated && !lazyLoaded && getUserVisibleHint() && !isHidden()) {
            lazyLoaded = true;
            lazyLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        lazyLoaded = false;
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenters != null) {
            PresenterProvider.detach(presenters);
        }
    }
}
