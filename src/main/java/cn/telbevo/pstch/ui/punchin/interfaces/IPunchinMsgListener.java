/*
 * Callbacks a punch-in message item raises to its host: a video tap, an image tap with the image's
 * index, and a comment submission.
 */
package cn.telbevo.pstch.ui.punchin.interfaces;

import cn.telbevo.pstch.ui.punchin.bean.Punchin;
import cn.telbevo.pstch.ui.punchin.bean.PunchinReplie;

public interface IPunchinMsgListener {
    /** 点击视频 */
    void onClickVideo(int pos, Punchin msg);
    /** 点击图片预览 */
    void onClickImage(int pos, int imagePos, Punchin msg);
    /** 留言 */
    void onItemComment( int commentType, String content, PunchinReplie reply);
}
