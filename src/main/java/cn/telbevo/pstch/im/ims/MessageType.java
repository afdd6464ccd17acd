package cn.telbevo.pstch.im.ims;

/**
 * IM message types; MessageProcessor hands every message to the handler of SINGLE_CHAT (2001).
 */
public enum MessageType {
    SINGLE_CHAT(2001);

    private final int msgType;

    MessageType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }
}
