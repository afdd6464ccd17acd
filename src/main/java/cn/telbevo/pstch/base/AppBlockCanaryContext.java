/*
 * Each override reads its value when called, from AppUtils, SharePrefUtil and NetworkUtils, so
 * nothing is cached here.
 */
package cn.telbevo.pstch.base;

import cn.priraren.framework.util.AppUtils;
import cn.priraren.framework.util.NetworkUtils;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.github.moduth.blockcanary.BlockCanaryContext;

/**
 * Tells BlockCanary's block reports which app version, user and network they come from.
 */
public class AppBlockCanaryContext extends BlockCanaryContext {

    @Override
    public String provideQualifier() {
        return AppUtils.getAppVersionName();
    }

    @Override
    public String provideUid() {
        return SharePrefUtil.getInstance().getUserId();
    }

    @Override
    public String provideNetworkType() {
        // provideContext comes from BlockCanaryContext.
        return NetworkUtils.getCurrentNetType(provideContext());
    }
}
