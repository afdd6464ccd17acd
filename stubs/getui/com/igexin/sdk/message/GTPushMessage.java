// Stand-in for the getui push SDK's message base (com.igexin.sdk.message.GTPushMessage). There is
// no getui app id on this machine, so getAppid answers null.
package com.igexin.sdk.message;

public class GTPushMessage {
    private final String pkgName;
    private final String clientId;
    private final String taskId;

    GTPushMessage(String pkgName, String clientId, String taskId) {
        this.pkgName = pkgName;
        this.clientId = clientId;
        this.taskId = taskId;
    }

    public String getAppid() {
        return null;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getTaskId() {
        return taskId;
    }
}
