/*
 * Lazily builds one shared HttpProxyCacheServer and returns it on every later call.
 */
package cn.telbevo.pstch.ui.learn.utils;

import cn.telbevo.pstch.base.BaseApplication;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

public class HttpProxyCacheUtil {

    private static HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy() {
        if (proxy == null) {
            // The cache lives under ToolUtils' temp path and uses GllCacheNameMD5 for its file
            // names.
            proxy = new HttpProxyCacheServer.Builder(BaseApplication.getInstance())
                    .cacheDirectory(new File(ToolUtils.getTempPath()))
                    .fileNameGenerator(new GllCacheNameMD5())
                    .build();
        }
        return proxy;
    }
}
