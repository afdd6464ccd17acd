/*
 * Base fragment that passes each lifecycle and visibility event to a SimpleImmersionProxy, which
 * uses them to set up status bar styling when the fragment is shown. Each override calls super
 * first and then the proxy.
 */
package cn.telbevo.pstch.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gyf.barlibrary.SimpleImmersionOwner;
import com.gyf.barlibrary.SimpleImmersionProxy;

public abstract class ImmersionBaseFragment extends BaseFragment implements SimpleImmersionOwner {
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    /**
     * After the base lazy load, the bar is also set up directly.
     */
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        initImmersionBar();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Empty here; subclasses override it with their own bar settings, which lazyLoadData invokes.
     */
    @Override
    public void initImmersionBar() {

    }
}
