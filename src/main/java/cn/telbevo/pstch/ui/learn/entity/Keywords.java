/*
 * Holds one keyword string in keyName, with its getter and setter.
 */
package cn.telbevo.pstch.ui.learn.entity;

import cn.telbevo.pstch.base.BaseBean;

public class Keywords extends BaseBean {

    private String keyName;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
