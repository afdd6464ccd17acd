// Stand-in for the getui push SDK's command result (com.igexin.sdk.message.GTCmdMessage).
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
    private final int action;

    GTCmdMessage(String pkgName, String clientId, String taskId, int action) {
        super(pkgName, clientId, taskId);
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
