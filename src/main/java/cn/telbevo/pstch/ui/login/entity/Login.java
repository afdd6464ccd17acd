/*
 * Holds the data of a login response: user details, a token, an account id and a list whose
 * element type is left open. It only has plain getters and setters with no checks, so any field
 * may be null when the source omits it.
 */
package cn.telbevo.pstch.ui.login.entity;

import cn.telbevo.pstch.base.BaseBean;

import java.util.List;

public class Login extends BaseBean {
    private User baseInfo;
    private Token userToken;
    private String accountId;
    /**
     * With the List<?> wildcard, callers can only read elements as Object and cannot add anything
     * other than null.
     */
    private List<?> teaOrgList;

    public User getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(User baseInfo) {
        this.baseInfo = baseInfo;
    }

    public Token getUserToken() {
        return userToken;
    }

    public void setUserToken(Token userToken) {
        this.userToken = userToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public List<?> getTeaOrgList() {
        return teaOrgList;
    }

    public void setTeaOrgList(List<?> teaOrgList) {
        this.teaOrgList = teaOrgList;
    }
}
