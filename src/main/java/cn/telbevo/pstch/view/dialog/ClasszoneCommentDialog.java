package cn.telbevo.pstch.view.dialog;

import android.view.View;
import android.widget.EditText;

import cn.priraren.framework.util.KeyboardUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;

/**
 * 评论输入框 at the bottom: a comment on the message, or a reply to the comment set by setReply.
 * Send hands the reply id ("0" for a comment) and the text to the listener, which dismisses.
 */
public class ClasszoneCommentDialog extends BaseDialogFragment {
    private String replyId = "0";
    private String personName;
    private ICommentListener commentListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_classzone_comment;
    }

    @Override
    public void initView(View view) {
        setShowBottomEnable(true);
        EditText contentEd = view.findViewById(R.id.content_ed);
        contentEd.setHint(personName == null ? "评论" : "回复" + personName);
        contentEd.post(() -> {
            contentEd.requestFocus();
            KeyboardUtils.showKeyboard(contentEd);
        });
        view.findViewById(R.id.send_btn).setOnClickListener(v -> {
            if (commentListener != null) {
                commentListener.onComment(replyId, contentEd.getText().toString());
            }
        });
    }

    public void setReply(String replyId, String personName) {
        this.replyId = replyId;
        this.personName = personName;
    }

    public void setCommentListener(ICommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public interface ICommentListener {
        void onComment(String replyId, String content);
    }
}
