package cn.telbevo.pstch.im.event;

/**
 * One event on its way to the listeners of its topic.
 */
public class CEvent implements PoolableObject {

    String topic;
    int msgCode;
    int resultCode;
    Object obj;

    @Override
    public void reset() {
        topic = null;
        msgCode = 0;
        resultCode = 0;
        obj = null;
    }
}
