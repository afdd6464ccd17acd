/*
 * Wraps an RxJava subscriber around replies that carry a result code and a message. Code 1 goes to
 * onSuccess, and other codes and thrown errors become one code and text sent through a single
 * error path. An optional view gets showLoading at start, and hideLoading plus onLoadState on
 * completion or error. Code 0 with message "login" instead shows a notice and runs the logout
 * task. Subclasses supply onSuccess and onError(int, String); the numeric codes at the bottom are
 * local and separate from server result codes.
 */
package cn.telbevo.pstch.base;

import android.net.ParseException;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.mvp.BaseMvpView;
import cn.priraren.framework.util.ToastUtils;
import cn.telbevo.pstch.handle.LogoutTask;

import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    /**
     * May be null when the no-arg constructor is used; every view call is guarded, so the observer
     * also works without any UI.
     */
    private BaseMvpView view;
    private final int ERROR_CODE = 0;

    public BaseObserver() {
        this.view = null;
    }

    public BaseObserver(BaseMvpView view) {
        this.view = view;
    }

    @Override
    protected void onStart() {
        if (null != view) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        try {
            // Each item must be a Data; any other type throws ClassCastException, which the catch
            // below sends to onError, where it ends as UNKNOWN_ERROR carrying the exception text.
            Data data = (Data) t;
            if (data.getResultCode() == 1) { //返回成功
                onSuccess(t);
            } else if (data.getResultCode() == 0) {
                // A session-expired reply is handled only here: it shows the toast and logs out,
                // and neither the view's onErrorView nor the subclass onError is called.
                if ("login".equals(data.getResultMsg())) {
                    ToastUtils.show("登录信息已失效, 请重新登录.");
                    LogoutTask.getInstance().execute();
                } else {
                    onErrorDeal(data.getResultCode(), data.getResultMsg());
                }
            } else {//返回失败
                onErrorDeal(data.getResultCode(), data.getResultMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e.fillInStackTrace());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (null != view) {
            view.hideLoading();
            view.onLoadState();
        }
        // Checks run in order and the first matching type wins; anything unmatched, including a
        // null throwable, becomes UNKNOWN_ERROR.
        if (e instanceof HttpException) {
            onException(BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            onException(CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //解析错误
            onException(PARSE_ERROR);
        } else {
            if (e != null)
                onErrorDeal(UNKNOWN_ERROR, e.toString());
            else
                onErrorDeal(UNKNOWN_ERROR, "未知错误");
        }
    }

    /**
     * 请求异常
     */
    private void onException(int type) {
        // Only onError calls this, and only with these four codes, so the default case is not
        // reached from there.
        switch (type) {
            case CONNECT_TIMEOUT:
                onErrorDeal(CONNECT_TIMEOUT, "网络连接超时");
                break;
            case BAD_NETWORK:
                onErrorDeal(BAD_NETWORK, "网络请求异常");
                break;
            case CONNECT_ERROR:
                onErrorDeal(CONNECT_ERROR, "网络连接错误");
                break;
            case PARSE_ERROR:
                onErrorDeal(PARSE_ERROR, "解析数据失败");
                break;
            default:
                break;
        }
    }

    /**
     * 请求失败,错误统一处理
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    private void onErrorDeal(int code, String msg) {
        // For example, a reply with code 2 and message x is logged, then passed to
        // view.onErrorView(2, x), then to onError(2, x).
        AppLogger.e("ERROR: code = " + code + " -> " + msg);
        if (null != view) {
            view.onErrorView(code, msg);
        }
        onError(code, msg);
    }

    @Override
    public void onComplete() {
        if (null != view) {
            view.hideLoading();
            view.onLoadState();
        }
    }


    /**
     * 请求成功
     *
     * @param t 成功后返回的数据
     */
    public abstract void onSuccess(T t);

    /**
     * 请求失败
     *
     * @param resultCode 错误码
     * @param msg        错误信息
     */
    public abstract void onError(int resultCode, String msg);


    public static final int UNKNOWN_ERROR = 1001;// 未知错误
    public static final int PARSE_ERROR = 1002;// 解析数据失败
    public static final int CONNECT_TIMEOUT = 1003;// 网络连接超时
    public static final int BAD_NETWORK = 1004;// 网络请求异常
    public static final int CONNECT_ERROR = 1005;// 网络连接错误

}
