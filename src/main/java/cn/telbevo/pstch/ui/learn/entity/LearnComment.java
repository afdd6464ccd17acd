/*
 * Holds one comment as its author's name and avatar, its text and its creation time; replyId alone
 * is public and read directly, the rest go through getters and setters.
 */
package cn.telbevo.pstch.ui.learn.entity;

import cn.telbevo.pstch.base.BaseBean;

public class LearnComment extends BaseBean {

    /** Read directly as the paging cursor of the reply lists. */
    public String replyId;
    private String personName;
    private String avatar;
    private String content;
    /**
     * Kept as a raw long with no conversion in this class.
     */
    private long createdate;

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }
}
