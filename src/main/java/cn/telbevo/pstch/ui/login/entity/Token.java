package cn.telbevo.pstch.ui.login.entity;

import java.io.Serializable;

/**
 * The logged-in user's id and token, part of the login answer.
 */
public class Token implements Serializable {

    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
