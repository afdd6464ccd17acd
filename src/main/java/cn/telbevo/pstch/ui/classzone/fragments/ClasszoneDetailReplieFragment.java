/*
 * Shows the replies on one class-circle message in a list and lets the user copy, delete or answer
 * them. The message and unit info come in through the arguments bundle set by newInstance; list
 * backs the adapter and is rebuilt from the message's reply list on each refresh. Tapping a reply
 * opens a choice dialog whose actions go to ClasszoneRepliePresenter, and the presenter's results
 * come back through resultMsgReplieAdd and resultMsgReplieDel, which edit the message's own reply
 * list and then refresh the view.
 */
package cn.telbevo.pstch.ui.classzone.fragments;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseFragment;
import cn.telbevo.pstch.ui.classzone.adapter.ClasszoneDetailReplieAdapter;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneReplie;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.classzone.mvp.ClasszoneRepliePresenter;
import cn.telbevo.pstch.ui.classzone.mvp.IClasszoneReplieView;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;
import cn.telbevo.pstch.view.dialog.ClasszoneCommentDialog;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.dialog.NormalListDialog;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ClasszoneRepliePresenter.class)
public class ClasszoneDetailReplieFragment extends BaseFragment implements IClasszoneReplieView {

    @PresenterVariable
    ClasszoneRepliePresenter mPresenter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ClasszoneDetailReplieAdapter adapter;

    private ClasszoneMsg classzoneMsg;
    private UnitInfo info;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<ClasszoneReplie> list = new ArrayList<>();

    /**
     * Both objects go into the bundle as Serializable under "message" and "unit", the keys init
     * reads them back with.
     */
    public static ClasszoneDetailReplieFragment newInstance(UnitInfo info, ClasszoneMsg classzoneMsg) {

        ClasszoneDetailReplieFragment fragment = new ClasszoneDetailReplieFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", classzoneMsg);
        bundle.putSerializable("unit", info);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classzone_detail_zan;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        classzoneMsg = (ClasszoneMsg) bundle.getSerializable("message");
        info = (UnitInfo) bundle.getSerializable("unit");

        initRecyclerView();
        // The list is filled only after initRecyclerView has made the adapter, since
        // notifyDataSetChanged is then called on it.
        list.clear();
        if (null != classzoneMsg.getReplies()) {
            list.addAll(classzoneMsg.getReplies());
        }
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener((adapter, view, position) -> {
            ClasszoneReplie replie = (ClasszoneReplie) adapter.getItem(position);
            if (replie != null) {
                // A reply written by the current user (creatorId equal to the stored user id)
                // offers copy and delete; any other reply offers reply, plus delete when the unit
                // grants message power.
                if (replie.getCreatorId().equals(SharePrefUtil.getInstance().getUserId())) {
                    showItemDialog(replie);
                } else {
                    showCommentReplyDialog(position, replie);
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManger = new LinearLayoutManager(mActivity);
        adapter = new ClasszoneDetailReplieAdapter(list);
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(mActivity, 1));
        recyclerView.setLayoutManager(layoutManger);
        recyclerView.setAdapter(adapter);
    }

    public void refreshReplie() {
        list.clear();
        if (null != classzoneMsg.getReplies()) {
            list.addAll(classzoneMsg.getReplies());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 评论
     */
    private void showCommentPopup(ClasszoneReplie replie) {
        // 是否有评论权限
        if (info != null && info.getReplyPower() > 0) {
            // The dialog is built only when replyPower is above zero; otherwise choosing reply
            // does nothing. Given a reply, it is primed with that reply's id and name so the new
            // comment answers it.
            ClasszoneCommentDialog dialog = new ClasszoneCommentDialog();
            if (replie != null) {
                dialog.setReply(replie.getId(), replie.getPersonName());
            }
            dialog.setCommentListener((replyId, content) -> {
                if (TextUtils.isEmpty(content)) {
                    showToastMsg("评论内容不能为空!");
                    return;
                }
                // The new comment goes under the tapped reply's message, with replyId taken from
                // the dialog; empty text shows a toast and keeps the dialog open.
                mPresenter.classzoneReplieAdd(replie.getMsgId(), replyId, content);
                dialog.dismiss();
            });
            dialog.show(getFragmentManager(), "classzone_detail_comment");
        }
    }

    private void showItemDialog(ClasszoneReplie replie) {

        List<String> data = new ArrayList<>();
        data.add("复制");
        data.add("删除");

        NormalListDialog dialog = new NormalListDialog();
        dialog.setItemData(data);
        dialog.setItemClickListener((position, content) -> {

            // Items are matched by their text, so these labels must stay equal to the ones added
            // above.
            if ("复制".equals(content)) {
                copyText(replie.getContent());
            } else if ("删除".equals(content)) {
                replyDeleteDialog(replie.getMsgId(), replie.getId());
            }

            dialog.dismiss();
        });

        dialog.show(getFragmentManager(), "classzone_item");
    }

    private void showCommentReplyDialog(int position, ClasszoneReplie replie) {

        List<String> data = new ArrayList<>();
        data.add("回复");
        // Delete is offered on other people's replies only when msgPower is above zero.
        if (info != null && info.getMsgPower() > 0) {
            data.add("删除");
        }

        NormalListDialog dialog = new NormalListDialog();
        dialog.setItemData(data);
        dialog.setItemClickListener((positions, content) -> {

            if ("回复".equals(content)) {
                showCommentPopup(replie);
            } else if ("删除".equals(content)) {
                replyDeleteDialog(replie.getMsgId(), replie.getId());
            }

            dialog.dismiss();
        });

        dialog.show(getFragmentManager(), "classzone_item_reply");
    }

    /**
     * 复制消息内容
     */
    private void copyText(String msg) {
        // Above Honeycomb the android.content clipboard is used; at Honeycomb and below, the older
        // android.text one, with the same setText call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE); // 剪贴板服务
            clip.setText(msg);
        } else {
            android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(msg);
        }

        showToastMsg("已复制到黏贴板");
    }

    @Override
    public void resultMsgReplieAdd(String qId, ClasszoneReplie replie) {
        // A message with no replies yet gets a new list attached to it, so this add and the
        // refresh that follows see the same list.
        List<ClasszoneReplie> replies = classzoneMsg.getReplies();
        if (replies == null) {
            replies = new ArrayList<>();
            classzoneMsg.setReplies(replies);
        }
        replies.add(replie);
        refreshReplie();
    }

    @Override
    public void resultMsgReplieDel(String qId, String replieId) {
        List<ClasszoneReplie> replies = classzoneMsg.getReplies();
        if (replies != null) {
            // The loop stops right after removing the match, which avoids the exception a for-each
            // loop throws when its list changes and iteration goes on; only the first reply with
            // that id is removed.
            for (ClasszoneReplie rep : replies) {
                if (rep.getId().equals(replieId)) {
                    replies.remove(rep);
                    break;
                }
            }
        }
        refreshReplie();
    }

    /**
     * 删除评论
     */
    private void replyDeleteDialog(String qId, String replieId) {
        // Confirming deletes the reply on the server; resultMsgReplieDel then removes it from the
        // shown list. The qId argument is the reply's message id.
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("确定删除该评论吗?");
        dialog.setOnClickListener(view -> {
            mPresenter.classzoneReplieDel(qId, replieId);
            dialog.dismiss();
        });
        dialog.show(getFragmentManager(), "classzone_msg_delete");
    }
}
