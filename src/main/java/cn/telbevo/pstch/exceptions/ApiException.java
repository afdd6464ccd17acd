/*
 * Unchecked exception type that carries an optional detail message.
 */
package cn.telbevo.pstch.exceptions;

/**
 * 自定义异常
 */
public class ApiException extends RuntimeException {

    public ApiException() {
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
