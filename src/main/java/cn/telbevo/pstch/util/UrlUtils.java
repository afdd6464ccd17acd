package cn.telbevo.pstch.util;

import cn.telbevo.pstch.util.sp.SharePrefUtil;

/**
 * Web pages of the app's sites learn who is logged in from the uid and token parameters.
 */
public class UrlUtils {

    public static String toLoginUrl(String url) {
        SharePrefUtil sp = SharePrefUtil.getInstance();
        return url + (url.contains("?") ? "&" : "?") + "uid=" + sp.getUserId() + "&token=" + sp.getUserToken();
    }
}
