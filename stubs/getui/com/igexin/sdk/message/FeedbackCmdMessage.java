// Stand-in for the getui push SDK's receipt result (com.igexin.sdk.message.FeedbackCmdMessage),
// action 10006.
package com.igexin.sdk.message;

public class FeedbackCmdMessage extends GTCmdMessage {
    private final String actionId;
    private final String result;
    private final long timeStamp;

    public FeedbackCmdMessage(String pkgName, String clientId, String taskId, String actionId, String result,
                              long timeStamp) {
        super(pkgName, clientId, taskId, 10006);
        this.actionId = actionId;
        this.result = result;
        this.timeStamp = timeStamp;
    }

    public String getActionId() {
        return actionId;
    }

    public String getResult() {
        return result;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
