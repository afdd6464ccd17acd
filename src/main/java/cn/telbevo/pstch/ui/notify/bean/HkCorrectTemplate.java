/*
 * A serializable holder for one comment text, read through getContent.
 */
package cn.telbevo.pstch.ui.notify.bean;

import java.io.Serializable;

/**
 * A ready-made correction comment.
 */
public class HkCorrectTemplate implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }
}
