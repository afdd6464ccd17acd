package cn.telbevo.pstch;

import cn.priraren.framework.base.FApplication;

import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;

/**
 * The framework application without the SDK set-up of BaseApplication, for tests of the shared
 * layer.
 */
public class TestApp extends FApplication {

    @Override
    public String initRetrofitUrl() {
        return "http://127.0.0.1/";
    }

    @Override
    public List<Interceptor> initOkHttpInterceptors() {
        return Collections.emptyList();
    }
}
