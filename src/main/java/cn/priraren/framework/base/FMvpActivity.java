package cn.priraren.framework.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.priraren.framework.mvp.BasePresenter;
import cn.priraren.framework.mvp.PresenterProvider;
import cn.priraren.framework.util.ActivityManager;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * Base screen: onCreate runs initConfig, sets the layout, binds the views, runs initImmersionBar,
 * attaches the presenters of {@code @CreatePresenter}, puts the screen on the ActivityManager stack
 * and then calls onCreateActivity.
 */
public abstract class FMvpActivity<P extends BasePresenter> extends RxAppCompatActivity implements BaseMvpView {

    /** Set before the subclass's field initializers run, so they may use it. */
    protected AppCompatActivity activity = this;

    protected String TAG = getClass().getSimpleName();

    private List<BasePresenter> presenters;

    public abstract int getLayoutRes();

    public abstract void onCreateActivity(@Nullable Bundle savedInstanceState);

    /** Runs before the layout is set (window and orientation settings). */
    public void initConfig() {
    }

    /** Runs after the views are bound (status and navigation bar). */
    public void initImmersionBar() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initConfig();
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        initImmersionBar();
        presenters = PresenterProvider.attach(this);
        ActivityManager.getInstance().addActivity(this);
        onCreateActivity(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views stay bound: subclasses read them after super.onDestroy().
        PresenterProvider.detach(presenters);
        ActivityManager.getInstance().removeActivity(this);
    }
}
