// Stand-in for ImmersionBar 2.3 (com.gyf.barlibrary), written from this app's callers.
package com.gyf.barlibrary;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Follows a fragment's lifecycle and calls its initImmersionBar() whenever it becomes the shown
 * fragment (activity created, made visible, unhidden, configuration changed).
 */
public class SimpleImmersionProxy {
    private Fragment mFragment;
    private boolean mActivityCreated;

    /** The fragment must implement SimpleImmersionOwner. */
    public SimpleImmersionProxy(Fragment fragment) {
        mFragment = fragment;
    }

    private void setImmersionBar() {
        if (mFragment != null && mActivityCreated && mFragment.getUserVisibleHint()) {
            SimpleImmersionOwner owner = (SimpleImmersionOwner) mFragment;
            if (owner.immersionBarEnabled()) {
                owner.initImmersionBar();
            }
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            setImmersionBar();
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mActivityCreated = true;
        setImmersionBar();
    }

    public void onHiddenChanged(boolean hidden) {
        setUserVisibleHint(!hidden);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        setImmersionBar();
    }

    public void onDestroy() {
        mFragment = null;
    }
}
