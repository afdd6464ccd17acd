package cn.telbevo.pstch.base;

import java.io.Serializable;

/**
 * The envelope of every server reply: resultCode 1 is success, resultMsg the server's text and
 * data the payload.
 */
public class Data<T> implements Serializable {

    private int resultCode;
    private String resultMsg;
    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getData() {
        return data;
    }
}
