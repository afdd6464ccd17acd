/*
 * Binds class-zone and punch-in feed posts into recycled rows of a multi-type list. It picks a
 * layout for each item type and fills it through a fixed sequence of helpers. For every item,
 * convert first fills the author header. Depending on the type, it then fills the upload state,
 * the text body (collapsible when longer than four lines), an image grid or video thumbnail, and
 * the like/comment footer. Child clicks either go to the base adapter through addOnClickListener
 * or are forwarded to IClasszoneFunctionListener with the row's adapter position read at tap time.
 * approvedBtn also writes the current user's like id back into each post bean while binding.
 */
package cn.telbevo.pstch.ui.classzone.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.ToastUtils;
import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneReplie;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneZan;
import cn.telbevo.pstch.ui.punchin.PunchinTaskDetailActivity;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.GridViewPlus;
import cn.telbevo.pstch.view.emoteview.EmoticonsTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

/**
 * 动态列表适配器
 */
public class ClasszoneMsgAdapter extends BaseMultiItemQuickAdapter<ClasszoneMsg, BaseViewHolder> {
    /**
     * 文字状态下 fullText 最大行数
     */
    private static final int CONTENT_MAX_LINES = 4;
    /**
     * 配图间隔
     */
    private static final int IMAGE_SPACING = 6;

    /**
     * Context given at construction; it is used to inflate comment rows, read display metrics,
     * build image adapters, insert video frames into the media store and start the task detail
     * screen.
     */
    private Context mContext;
    /**
     * Optional receiver for comment, image and video taps; every call site checks it for null, so
     * taps are dropped while it is unset.
     */
    private IClasszoneFunctionListener functionListener;
    private boolean isMyMsg = false;        //是否是我的消息


    /**
     * Registers one layout per item type: 1–3 are class-zone posts (text, text with image grid,
     * text with video), 4–6 the punch-in equivalents, and 10 a layout that only gets the author
     * header. Each layout must contain every view id that the helpers called for its type look up.
     */
    public ClasszoneMsgAdapter(Context context, @Nullable List<ClasszoneMsg> data) {

        super(data);
        this.mContext = context;
        addItemType(1, R.layout.classzone_item_msg_text);
        addItemType(2, R.layout.classzone_item_msg_news);
        addItemType(3, R.layout.classzone_item_msg_video);
        addItemType(4, R.layout.punchin_item_msg_text);
        addItemType(5, R.layout.punchin_item_msg_news);
        addItemType(6, R.layout.punchin_item_msg_video);
        addItemType(10, R.layout.classzone_item_msg_other);
    }

    /**
     * The field is read when a tap happens, not at bind time, so a listener set after rows are
     * bound still receives their taps.
     */
    public void setFunctionListener(IClasszoneFunctionListener functionListener) {
        this.functionListener = functionListener;
    }

    /**
     * 设置参数
     */
    @Override
    protected void convert(BaseViewHolder helper, ClasszoneMsg item) {
        // Runs first for every type, because offlineStateView, called next for types 1–3,
        // overrides the more_btn visibility set here.
        msgUserInfo(helper, item);
        // Types 1–3 also get the upload-state views; punch-in types 4–6 skip them and use
        // punchinMsgText for the body. Type 10 and any unregistered type reach default and keep
        // only the header.
        switch (item.getItemType()) {
            case 1: {
                offlineStateView(helper, item);
                msgText(helper, item);
                zanComment(helper, item);
                break;
            }
            case 2: {
                offlineStateView(helper, item);
                msgText(helper, item);
                msgNews(helper, item);
                zanComment(helper, item);
                break;
            }
            case 3: {
                offlineStateView(helper, item);
                msgText(helper, item);
                msgVideo(helper, item);
                zanComment(helper, item);
                break;
            }

            case 4: {
                punchinMsgText(helper, item);
                zanComment(helper, item);
                break;
            }
            case 5: {
                punchinMsgText(helper, item);
                msgNews(helper, item);
                zanComment(helper, item);
                break;
            }
            case 6: {
                punchinMsgText(helper, item);
                msgVideo(helper, item);
                zanComment(helper, item);
                break;
            }
            default: {

                break;
            }
        }
    }

    /**
     * -----------------------------------------------------------------------
     * msg离线状态相关
     * -----------------------------------------------------------------------
     **/
    private void offlineStateView(BaseViewHolder helper, final ClasszoneMsg bean) {
        // True while the post has no server id yet (queued, uploading or failed locally). In that
        // case the upload panel shows and the more button and like/comment row are hidden; once an
        // id exists the reverse applies.
        boolean isOnline = TextUtils.isEmpty(bean.getMsgId()); //是否是未发布的动态
        helper.setGone(R.id.upload_layout, isOnline);
        helper.setGone(R.id.more_btn, !isOnline); //更多

        helper.setGone(R.id.zan_comment_layout, !isOnline);

        if (isOnline) {
            // Send states 0 and 2 both show the progress bar at the stored percentage and differ
            // only in label; every other state value shows the error panel instead.
            int state = bean.getSendState();

            int progress = bean.getProgress();
            helper.setGone(R.id.error_layout, false);
            if (state == 0) {
                helper.setGone(R.id.progress_layout, true);
                helper.setText(R.id.progress_tv, "\u7b49\u5f85\u53d1\u5e03\u4e2d...");
                helper.setGone(R.id.error_layout, false);
                helper.setProgress(R.id.item_progressbar, progress);
            } else if (state == 2) {
                helper.setGone(R.id.progress_layout, true);
                helper.setText(R.id.progress_tv, "\u6b63\u5728\u53d1\u5e03\u4e2d...");
                helper.setGone(R.id.error_layout, false);
                helper.setProgress(R.id.item_progressbar, progress);
            } else {
                helper.setGone(R.id.progress_layout, false);
                helper.setGone(R.id.error_layout, true);
            }
            // The delete and resend buttons of the error panel report through the base adapter's
            // child-click listener; they are registered for all unpublished states, not only the
            // failed one.
            helper.addOnClickListener(R.id.item_error_del);
            helper.addOnClickListener(R.id.item_error_send);
        }
    }

    /**
     * -----------------------------------------------------------------------
     * msg用户信息相关
     * -----------------------------------------------------------------------
     **/
    private void msgUserInfo(BaseViewHolder helper, final ClasszoneMsg bean) {
        helper.setText(R.id.name, bean.getPersonName()); //昵称

        // The name turns orange when the author is flagged as class teacher or has user type 0,
        // but only the class-teacher flag shows the badge.
        boolean isTeacher = (bean.getIsClassTeacher() == 1 || bean.getUserType() == 0);
        helper.setTextColor(R.id.name, UiUtils.getColor(isTeacher ? R.color.orange_ff952e : R.color.black_333333)); //昵称颜色
        helper.setGone(R.id.tch_mark_iv, bean.getIsClassTeacher() == 1); //班级老师

        CircleImageView headerIv = (CircleImageView) helper.getView(R.id.header_iv);
        // The avatar URL is derived from the creator id, with the default head icon used both as
        // placeholder and on load failure.
        headerIv.setImageUrl(ImageUtil.headerPicByUserId(bean.getCreatorId()), R.mipmap.head_portrait_icon, R.mipmap.head_portrait_icon); //头像

        // Type 2 posts show the note after the date, separated by spaces and a fixed label; every
        // other type shows the date alone.
        if (bean.getType() == 2) {
            helper.setText(R.id.time, TimeUtil.messageMainShowDate(bean.getCreatedate()) + "       \u6253\u5361\u8fdb\u5ea6: " + bean.getNote());

        } else {
            helper.setText(R.id.time, TimeUtil.messageMainShowDate(bean.getCreatedate())); //时间
        }

        // Type 1 shows the punch-in task banner with the post title and hides the more button;
        // type 2 hides the banner and shows the button. Both route punchin_btn to the child-click
        // listener.
        if (bean.getType() == 1) {
            helper.setText(R.id.punchin_name, bean.getTitle());
            helper.setGone(R.id.punchin_task_layout, true);
            helper.setGone(R.id.more_btn, false);
            helper.addOnClickListener(R.id.punchin_btn);
        } else if (bean.getType() == 2) {
            helper.setGone(R.id.punchin_task_layout, false);
            helper.setGone(R.id.more_btn, true);
            helper.addOnClickListener(R.id.punchin_btn);
        } else {
            helper.setGone(R.id.more_btn, true);
        }

    }

    /**
     * ---------------------------------------------------------------------
     * msg文字内容
     * ---------------------------------------------------------------------
     */
    private void msgText(BaseViewHolder helper, final ClasszoneMsg bean) {
        // Both text views are taken from the row and captured by the toggle listener below, so the
        // listener always works on this bind's views and texts.
        TextView contentView = (TextView) helper.getView(R.id.content);
        TextView contentFullView = (TextView) helper.getView(R.id.content_full);

        TextView unitNameView = (TextView) helper.getView(R.id.unit_name);

        // INVISIBLE rather than GONE keeps the unit name's space, so rows with and without it
        // align the same way.
        if (TextUtils.isEmpty(bean.getUnitName())) {
            unitNameView.setVisibility(View.INVISIBLE);
        } else {
            unitNameView.setText(bean.getUnitName());
            unitNameView.setVisibility(View.VISIBLE);
        }

        // fullText
        SpannableStringBuilder fullSpanString = new SpannableStringBuilder();
        // shortText
        SpannableStringBuilder shortSpanString = new SpannableStringBuilder();

        // Empty content hides the whole text block; the toggle listener is still attached but has
        // empty builders to swap.
        if (TextUtils.isEmpty(bean.getContent())) {
            helper.setGone(R.id.content_layout, false);
        } else {
            helper.setGone(R.id.content_layout, true);
            SpannableString spannableString = new SpannableString(bean.getContent());
            fullSpanString.append(spannableString);

            TextPaint paint = contentView.getPaint();
            // The measuring width is the screen width minus 24dp. If the text view's real width
            // differs, the measured line count differs from what is drawn.
            int width = mContext.getResources().getDisplayMetrics().widthPixels - DimenUtils.dp2px(24.0F);
            // Measuring plain text with the view's own paint gives the wrapped line count right
            // away, without waiting for the view's layout pass.
            StaticLayout staticLayout = new StaticLayout(fullSpanString.toString(), paint, width,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0, false);
            // With more than four lines, the short text stops one character before the fifth line
            // starts. For example, if line five starts at offset 120, characters 0–118 are kept.
            // Nothing more is subtracted here because shortSpanString is still empty.
            int line = staticLayout.getLineCount();

            // 判断文字内容是否过长
            if (line > CONTENT_MAX_LINES) {
                // text
                shortSpanString.append(spannableString.subSequence(0,
                        staticLayout.getLineStart(CONTENT_MAX_LINES) - 1 - shortSpanString.length())); //本行全部字符串+上行字符串一起运算总和
                // 查看全文状态显示
                contentFullView.setText("\u67e5\u770b\u5168\u6587");
                // The toggle starts in the collapsed-state label whenever the text is truncated.
                contentFullView.setVisibility(View.VISIBLE);
            } else {
                shortSpanString.append(spannableString);
                // When the text fits in four lines, short and full text are equal and the toggle
                // is hidden.
                contentFullView.setVisibility(View.GONE);
            }
            // Rows always bind in collapsed form, so a recycled row never keeps the expanded state
            // of an earlier post.
            contentView.setText(shortSpanString);
        }

        // 查看全文
        contentFullView.setOnClickListener(v -> {
            // The toggle decides by comparing its own label with the collapsed-state label, so the
            // label doubles as the expand/collapse state.
            String str = contentFullView.getText().toString().trim();
            if (("\u67e5\u770b\u5168\u6587").equals(str)) {
                contentView.setText(fullSpanString);
                contentFullView.setText("\u6536\u8d77");
            } else {
                contentView.setText(shortSpanString);
                contentFullView.setText("\u67e5\u770b\u5168\u6587");
            }
        });

        //更多btn
        helper.addOnClickListener(R.id.more_btn);
    }

    /**
     * ---------------------------------------------------------------------
     * 文字、图片
     * ---------------------------------------------------------------------
     */
    private void msgNews(BaseViewHolder helper, final ClasszoneMsg bean) {
        // Sizes and fills the image grid; bean.getFiles() must not be null, since its size is read
        // directly.
        GridViewPlus imageGv = (GridViewPlus) helper.getView(R.id.images);

        int screenWidth = WindowUtils.getScreenWidth(mContext); //屏幕宽度
        int padding = DimenUtils.dp2px(15.0F);  //item左右距离
        int spacing = DimenUtils.dp2px((float) IMAGE_SPACING); //grid配图之间的间距
        List<FileBean> images = bean.getFiles();
        // The default width is the full content width (screen minus 15dp per side), used with
        // three columns for 0, 3 or 5+ images. One image, or 2 or 4 images, narrow the grid to two
        // thirds plus one spacing. On a 1080px screen at 3x density that is (1080−90)/3*2+18 =
        // 678px; the division by 3 is integer division before the multiply.
        int itemSize = screenWidth - padding * 2;
        if (images.size() == 1) {
            imageGv.setNumColumns(1);
            itemSize = (screenWidth - padding * 2) / 3 * 2 + spacing;
        } else if (images.size() == 2 || images.size() == 4) {
            imageGv.setNumColumns(2);
            itemSize = (screenWidth - padding * 2) / 3 * 2 + spacing;
        } else {
            imageGv.setNumColumns(3);
        }
        // New RelativeLayout params require the grid's parent to be a RelativeLayout, and they
        // replace any margins or rules set on the grid in the layout XML.
        imageGv.setLayoutParams(new RelativeLayout.LayoutParams(itemSize, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // A fresh image adapter is created on every bind, so a recycled grid never keeps the
        // previous post's images.
        ClasszoneImageAdapter imageAdapter = new ClasszoneImageAdapter(mContext, images, 9);
        imageGv.setAdapter(imageAdapter);

        imageGv.setOnItemClickListener((parent, view, pos, id) -> {
            if (functionListener != null) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays correct after rows above are inserted or removed.
                int adapterPosition = helper.getAdapterPosition();
                functionListener.onClickImage(adapterPosition, pos, bean);
            }
        });
    }

    /**
     * ---------------------------------------------------------------------
     * 视频
     * ---------------------------------------------------------------------
     */
    private void msgVideo(BaseViewHolder helper, final ClasszoneMsg bean) {
        // Only the first file is used, so video posts (types 3 and 6) must carry at least one
        // file; an empty list throws here.
        FileBean fileBean = bean.getFiles().get(0);
        LoadImageView videoImage = (LoadImageView) helper.getView(R.id.video_thumb_iv);
        ImageButton playBtn = (ImageButton) helper.getView(R.id.play_btn);

        // Without a file id the video is still local. A frame is taken from its file path and
        // written to the device media store under a timestamped name, and the returned content URI
        // is displayed. This runs on every bind of such a row.
        if (TextUtils.isEmpty(fileBean.getFileId())) { //先在本地显示缩略图, 然后更新url~
            Bitmap localVideoImageUrl = ImageUtil.nativeVideoToPath(fileBean.getFilePath());
            String filePath = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), localVideoImageUrl, File.separator + "IMG _" + System.currentTimeMillis() + ".png", null);
            // insertImage answers null when no frame could be read; the placeholder shows then.
            Uri uri = filePath == null ? null : Uri.parse(filePath);

            videoImage.setImageUrl(uri);
        } else {
            // After upload, the thumbnail URL is derived from the file id instead of the local
            // file.
            String url = ImageUtil.fileIdVideoThumbToPath(fileBean.getFileId());
            videoImage.setImageUrl(url);
        }

        // 视频播放
        playBtn.setOnClickListener(v -> {
            if (functionListener != null) {
                int adapterPosition = helper.getAdapterPosition();
                // Passes the position read at tap time, like the image grid, so the host can find
                // the post after list changes.
                functionListener.onClickVideo(adapterPosition, bean);
            }
        });
    }

    /**
     * -----------------------------------------------------------------------
     * msg文字内容
     * -----------------------------------------------------------------------
     **/
    private void punchinMsgText(BaseViewHolder helper, final ClasszoneMsg item) {
        // Works like msgText but puts the clickable task title before the content and always shows
        // the text block, even when the content is empty.
        TextView contentView = (TextView) helper.getView(R.id.content);
        TextView contentFullView = (TextView) helper.getView(R.id.content_full);

        TextView unitNameView = (TextView) helper.getView(R.id.unit_name);

        if (TextUtils.isEmpty(item.getUnitName())) {
            unitNameView.setVisibility(View.INVISIBLE);
        } else {
            unitNameView.setText(item.getUnitName());
            unitNameView.setVisibility(View.VISIBLE);
        }

        // fullText
        SpannableStringBuilder fullSpanString = new SpannableStringBuilder();
        // shortText
        SpannableStringBuilder shortSpanString = new SpannableStringBuilder();

        // The title wrapped in # marks becomes an orange, non-underlined clickable prefix. Tapping
        // it opens the task detail screen with the post's data id under the "clockId" extra.
        SpannableString taskName = new SpannableString("#" + item.getTitle() + "#");
        taskName.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(UiUtils.getResources().getColor(R.color.orange_ff952e));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, PunchinTaskDetailActivity.class);
                intent.putExtra("clockId", item.getDataId());
                mContext.startActivity(intent);
            }
        }, 0, taskName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The prefix goes into both builders, so the title stays visible when the text is
        // collapsed.
        fullSpanString.append(taskName);
        shortSpanString.append(taskName);

        helper.setGone(R.id.content_layout, true);
        SpannableString spannableString = new SpannableString(item.getContent());
        fullSpanString.append(spannableString);

        TextPaint paint = contentView.getPaint();
        int width = mContext.getResources().getDisplayMetrics().widthPixels - DimenUtils.dp2px(24.0F);
        StaticLayout staticLayout = new StaticLayout(fullSpanString.toString(), paint, width,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0, false);
        // The measured layout includes the prefix, so its length is subtracted before the content
        // is sliced. For example, with the 7-character prefix "#Title#" and line five starting at
        // offset 120, content characters 0–111 are appended after the prefix.
        int line = staticLayout.getLineCount();

        // 判断文字内容是否过长
        if (line > CONTENT_MAX_LINES) {
            // text
            shortSpanString.append(spannableString.subSequence(0,
                    staticLayout.getLineStart(CONTENT_MAX_LINES) - 1 - shortSpanString.length())); //本行全部字符串+上行字符串一起运算总和
            // 查看全文状态显示
            contentFullView.setText("\u67e5\u770b\u5168\u6587");
            contentFullView.setVisibility(View.VISIBLE);
        } else {
            shortSpanString.append(spannableString);
            contentFullView.setVisibility(View.GONE);
        }
        contentView.setText(shortSpanString);

        // 查看全文
        contentFullView.setOnClickListener(v -> {
            String str = contentFullView.getText().toString().trim();
            if (("\u67e5\u770b\u5168\u6587").equals(str)) {
                contentView.setText(fullSpanString);
                contentFullView.setText("\u6536\u8d77");
            } else {
                contentView.setText(shortSpanString);
                contentFullView.setText("\u67e5\u770b\u5168\u6587");
            }
        });

        // LinkMovementMethod lets the ClickableSpan on the prefix receive taps; without it the
        // title would render but not react.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        //更多btn
        helper.addOnClickListener(R.id.more_btn);
        // The punch-in button is routed to the child-click listener here as well as in
        // msgUserInfo, covering types 4–6 whatever their type field says.
        helper.addOnClickListener(R.id.punchin_btn);

    }

    /**
     * ---------------------------------------------------------------------
     * 赞、评
     * ---------------------------------------------------------------------
     */
    private void zanComment(BaseViewHolder helper, final ClasszoneMsg msg) {
        //点赞
        List<ClasszoneZan> approvedList = msg.getZans(); //点过赞的列表
        List<ClasszoneReplie> commentList = msg.getReplies(); //评论列表
        this.approvedBtn(helper, msg); //点赞按钮状态
        // A comment flag of 0 hides the comment button; any other value shows it.
        if (msg.getCommentFlag() == 0) {
            helper.setGone(R.id.comment_btn, false);
        } else {
            helper.setGone(R.id.comment_btn, true);
        }

        // The button text is the reply count, or "0" when the reply list is null.
        helper.setText(R.id.comment_btn, commentList != null ? String.valueOf(commentList.size()) : "0"); //评论数量
        this.approvedText(helper, msg); //点赞人列表
        // The footer shows only when there is at least one like or one reply, and commentLayout
        // rebuilds the reply rows only in that case. With neither, the footer is simply hidden.
        if ((approvedList != null && approvedList.size() > 0) || (commentList != null && commentList.size() > 0)) {
            this.commentLayout(helper, msg); //评论列表

            //赞和评都有时显示分割线
            helper.setGone(R.id.item_line, (approvedList != null && approvedList.size() > 0 && commentList != null && commentList.size() > 0));
            helper.setGone(R.id.bottom_layout, true);
        } else {
            helper.setGone(R.id.bottom_layout, false);
        }

        // The like button goes through the base adapter's child-click listener. The comment button
        // calls the host directly with a null reply, while taps on an existing reply pass that
        // reply.
        helper.addOnClickListener(R.id.zan_btn);
        TextView commentBtn = (TextView) helper.getView(R.id.comment_btn);
        commentBtn.setOnClickListener(v -> {
            if (functionListener != null) {
                int adapterPosition = helper.getAdapterPosition();
                functionListener.onItemComment(adapterPosition, msg.getMsgId(), null);
            }
        });
    }

    /**
     * 点赞按钮状态及数量
     */
    private void approvedBtn(BaseViewHolder helper, final ClasszoneMsg msg) {
        List<ClasszoneZan> approvedList = msg.getZans(); //点赞列表
        TextView approvedView = (TextView) helper.getView(R.id.zan_btn);
        boolean canLike = false; //默认没点赞
        int zanNum = 0; //点赞数量
        // Searches for a like by the logged-in user with user type 0. On a match the icon shows
        // pressed and that like's id is stored on the post bean; otherwise the id ends up null.
        // Entries before the match clear the id, but break stops at the match so its id stands.
        // The count is the total number of likes.
        if (approvedList != null && approvedList.size() > 0) {
            for (ClasszoneZan bean : approvedList) {
                if (bean.getCreatorId().equals(SharePrefUtil.getInstance().getUserId()) && bean.getUserType() == 0) {
                    canLike = true;
                    msg.setZanId(bean.getId());
                    break;
                } else {
                    msg.setZanId(null);
                }
            }
            zanNum = approvedList.size();
        } else {
            msg.setZanId(null);
        }

        // The pressed or normal icon is chosen from whether the current user has liked the post.
        Drawable drawable = UiUtils.getResources().getDrawable(canLike ? R.mipmap.classzone_item_zan_press : R.mipmap.classzone_item_zan_normal);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        approvedView.setCompoundDrawables(drawable, null, null, null);
        approvedView.setText(String.valueOf(zanNum));
    }

    //点赞列表
    private void approvedText(BaseViewHolder helper, ClasszoneMsg msg) {
        List<ClasszoneZan> approvedList = msg.getZans();

        StringBuilder sb = new StringBuilder();
        // A null or empty like list hides the liker row; its text is still reset to empty below.
        if (approvedList != null && approvedList.size() > 0) {
            for (ClasszoneZan bean : approvedList) {
                sb.append(bean.getPersonName() + ",");
            }
            helper.setGone(R.id.zan_layout, true);
        } else {
            helper.setGone(R.id.zan_layout, false);
        }
        // Names are joined with trailing commas and the last comma is dropped. For example, "A"
        // and "B" give "A,B," and then "A,B". A lone empty name gives "," (length 1), which
        // becomes an empty string.
        helper.setText(R.id.zan_tv, sb.length() > 1 ? sb.substring(0, sb.length() - 1) : "");
    }

    /**
     * ---------------------------------------------------------------------
     * 评论列表布局
     * ---------------------------------------------------------------------
     */
    private void commentLayout(BaseViewHolder helper, ClasszoneMsg msg) {
        List<ClasszoneReplie> commentList = msg.getReplies(); //评论的数目
        LinearLayout commentLv = (LinearLayout) helper.getView(R.id.comment_layout);

        // Rows are recycled, so the reply views inflated for an earlier post are removed first;
        // otherwise they would pile up under this post.
        commentLv.removeAllViews();
        if (commentList != null && commentList.size() > 0) {
            for (int i = 0; i < commentList.size(); i++) {
                ClasszoneReplie bean = commentList.get(i);
                // The last reply gets isLast true, so no divider is drawn below the final row.
                comment(helper, commentLv, bean, (i == commentList.size() - 1));
            }
            commentLv.setVisibility(View.VISIBLE);
        } else {
            commentLv.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one reply row into the given layout. The tap handler captures the holder so it can
     * read the adapter position when the tap happens.
     */
    private void comment(BaseViewHolder holder, LinearLayout layout, final ClasszoneReplie bean, boolean isLast) {
        // Inflating without a parent ignores the root layout params from the item XML; the view is
        // attached to the layout at the end.
        View commentView = LayoutInflater.from(mContext).inflate(R.layout.classzone_item_comment_layout, null);

        EmoticonsTextView nameView = (EmoticonsTextView) commentView.findViewById(R.id.name);
        View lineView = commentView.findViewById(R.id.line);

        lineView.setVisibility(isLast ? View.GONE : View.VISIBLE);

        SpannableStringBuilder spanString = new SpannableStringBuilder();
        SpannableString spanName = new SpannableString(bean.getPersonName());

        spanName.setSpan(new TextAppearanceSpan(mContext, R.style.cz_comment_item_name), 0, spanName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.append(spanName);

        // With a target name the row reads name, fixed reply label, target name, then ": content",
        // with both names styled; without one it reads "name: content".
        if (!TextUtils.isEmpty(bean.getToPersonName())) { //显示"回复"
            spanString.append("\u56de\u590d");
            SpannableString spanName1 = new SpannableString(bean.getToPersonName());
            spanName1.setSpan(new TextAppearanceSpan(mContext, R.style.cz_comment_item_name),
                    0, spanName1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.append(spanName1);
        }
        spanString.append(": " + bean.getContent());
        nameView.setText(spanString);

        nameView.setOnClickListener(v -> {
            // An empty reply id means the reply is still being sent, so a toast is shown and
            // nothing is forwarded; otherwise the host receives the reply with its own message id.
            if (TextUtils.isEmpty(bean.getId())) {
                ToastUtils.show("\u6d88\u606f\u53d1\u9001\u4e2d, \u65e0\u6cd5\u64cd\u4f5c");
            } else {
                if (functionListener != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    functionListener.onItemComment(adapterPosition, bean.getMsgId(), bean);
                }
            }
        });

        layout.addView(commentView);
    }

    /**
     * Host callbacks. Each one receives the adapter position read at tap time, plus the post or
     * reply it concerns.
     */
    public interface IClasszoneFunctionListener {
        //评论
        void onItemComment(int adapterPosition, String msgId, ClasszoneReplie classzoneReplie);

        //点击查看图片
        void onClickImage(int adapterPosition, int pos, ClasszoneMsg item);

        //点击查看视频
        void onClickVideo(int adapterPosition, ClasszoneMsg item);

    }
}
