/*
 * Receives replie add and delete results from ClasszoneRepliePresenter, each carrying the msgId
 * the request was made with.
 */
package cn.telbevo.pstch.ui.classzone.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneReplie;

public interface IClasszoneReplieView extends BaseMvpView {

    void resultMsgReplieAdd(String msgId, ClasszoneReplie replie);

    void resultMsgReplieDel(String msgId, String replieId);
}
