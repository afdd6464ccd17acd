/*
 * Binds the push client id to the current user on the server, once for each user and client id
 * pair. The last successful binding is kept in preferences under appClientId as userId_clientId.
 * pushClientId compares against it, so a new cid or a different logged-in user triggers a new
 * bind.
 */
package cn.telbevo.pstch.push.utils;

import cn.priraren.framework.util.ToastUtils;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.me.http.UserApi;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

public class ClientIdPush {

    private static ClientIdPush instance;

    private ClientIdPush() {
    }

    public static ClientIdPush getInstance() {
        if (instance == null) {
            instance = new ClientIdPush();
        }
        return instance;
    }

    public void pushClientId(String clientId) {
        String createClientId = createClientId(clientId);
        String localClientId = (String) SharePrefUtil.getInstance().get("appClientId", "");
        // Example: user 42 with cid abc gives "42_abc"; a stored "42_abc" skips the call, while an
        // empty store or "17_abc" binds again.
        if (!createClientId.equals(localClientId)) {
            sendBindingClientId(clientId);
        }
    }

    private void sendBindingClientId(String clientId) {
        UserApi.getInstance().bindingClientId(clientId)
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data response) {
                        String createClientId = SharePrefUtil.getInstance().getUserId() + "_" + clientId;
                        SharePrefUtil.getInstance().put("appClientId", createClientId);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Nothing is stored on failure, so the next pushClientId call tries the
                        // binding again.
                        ToastUtils.show("个推clientId绑定失败!");
                    }
                });
    }

    private String createClientId(String clientId) {
        return SharePrefUtil.getInstance().getUserId() + "_" + clientId;
    }
}
