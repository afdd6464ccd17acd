package cn.telbevo.pstch.provider;

import cn.priraren.framework.util.AppUtils;

/**
 * @ClassName YBTProviderUtil
 * @Describe 通过 包名+file.provider 的方式来作为我们的 authority
 */
public class YBTProviderUtil {
    /**
     * Authority is the package name plus ".file.provider", e.g. "a.b" gives "a.b.file.provider".
     */
    public static String provider() {
        return String.format("%s.file.provider", AppUtils.getPackageName());
    }
}
