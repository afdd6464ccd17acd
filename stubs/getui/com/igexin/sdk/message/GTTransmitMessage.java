// Stand-in for the getui push SDK's transparent message (com.igexin.sdk.message.GTTransmitMessage).
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {
    private final String messageId;
    private final byte[] payload;

    public GTTransmitMessage(String pkgName, String clientId, String taskId, String messageId, byte[] payload) {
        super(pkgName, clientId, taskId);
        this.messageId = messageId;
        this.payload = payload;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
