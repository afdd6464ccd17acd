// Stand-in for the getui push SDK's notification message
// (com.igexin.sdk.message.GTNotificationMessage).
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTPushMessage {
    private final String messageId;
    private final String content;

    public GTNotificationMessage(String pkgName, String clientId, String taskId, String messageId, String content) {
        super(pkgName, clientId, taskId);
        this.messageId = messageId;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }
}
