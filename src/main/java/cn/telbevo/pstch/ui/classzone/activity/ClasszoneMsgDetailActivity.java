/*
 * Shows one class-zone message in detail: the author header, the text, any images or video, and
 * two tabs for replies and likes. The message arrives either as a serialized "msg" extra or, when
 * that is absent, from mPresenter.classzoneMsgDetail(msgId), which answers through
 * resultMsgDetail. Both paths end in initValue, which fills the views and builds the tabs. Like,
 * comment and delete requests go through the three presenters, and their result callbacks edit the
 * shared classzoneMsg in place, then update tab titles and the two fragments. Leaving the screen
 * hands the possibly edited message, the caller's position and the delete flag back through
 * setResult.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.DimenUtils;
import cn.priraren.framework.util.SysUtils;
import cn.priraren.framework.util.UiUtils;
import cn.priraren.framework.util.WindowUtils;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.adapter.FragmentTablayoutAdapter;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.classzone.adapter.ClasszoneImageAdapter;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneReplie;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneZan;
import cn.telbevo.pstch.ui.classzone.bean.CzQuanInfo;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.classzone.db.ClasszoneMsgDbUtil;
import cn.telbevo.pstch.ui.classzone.fragments.ClasszoneDetailReplieFragment;
import cn.telbevo.pstch.ui.classzone.fragments.ClasszoneDetailZanFragment;
import cn.telbevo.pstch.ui.classzone.mvp.ClasszonePresenter;
import cn.telbevo.pstch.ui.classzone.mvp.ClasszoneRepliePresenter;
import cn.telbevo.pstch.ui.classzone.mvp.ClasszoneZanPresenter;
import cn.telbevo.pstch.ui.classzone.mvp.IClasszoneReplieView;
import cn.telbevo.pstch.ui.classzone.mvp.IClasszoneView;
import cn.telbevo.pstch.ui.classzone.mvp.IClasszoneZanView;
import cn.telbevo.pstch.ui.contacts.db.UnitInfoAuthDbUtil;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;
import cn.telbevo.pstch.ui.home.VideoPlayActivity;
import cn.telbevo.pstch.util.GsonUtil;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.view.GridViewPlus;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.dialog.ClasszoneCommentDialog;
import cn.telbevo.pstch.view.dialog.MiddleListDialog;
import cn.telbevo.pstch.view.dialog.NormalDialog;
import cn.telbevo.pstch.view.popupwindow.ClasszoneMorePopupwindow;
import cn.telbevo.pstch.view.viewpager.AutoHeightViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@CreatePresenter(presenter = {ClasszonePresenter.class, ClasszoneZanPresenter.class, ClasszoneRepliePresenter.class})
public class ClasszoneMsgDetailActivity extends BaseActivity implements IClasszoneView, IClasszoneZanView,
        IClasszoneReplieView {
    // A spacing in dp, added to two thirds of the content width in msgNews when one, two or four
    // images are shown.
    private static final int IMAGE_SPACING = 6;
    private static final int CONTENT_MAX_LINES = 6;
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.header_iv)
    CircleImageView headerIv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tch_mark_iv)
    ImageView tchMarkIv;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.images)
    GridViewPlus images;
    @BindView(R.id.image_layout)
    RelativeLayout imageLayout;
    @BindView(R.id.video_thumb_iv)
    LoadImageView videoThumbIv;
    @BindView(R.id.play_btn)
    ImageButton playBtn;
    @BindView(R.id.video_layout)
    RelativeLayout videoLayout;
    @BindView(R.id.more_btn)
    ImageView moreBtn;
    @BindView(R.id.comments_tv)
    TextView commentsTv;
    @BindView(R.id.zan_btn)
    ImageButton zanBtn;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    AutoHeightViewPager viewPager;

    // Holds the two tab titles, replies at index 0 and likes at index 1. The adapter keeps this
    // same list, so it is cleared and refilled in place rather than replaced.
    List<String> numbers = new ArrayList<>();
    // Index 0 is the reply fragment and index 1 the like fragment. The result callbacks cast by
    // index, so this order must not change.
    ArrayList<Fragment> fragmentsList = new ArrayList<>();
    FragmentTablayoutAdapter pagerAdapter;

    @PresenterVariable
    private ClasszonePresenter mPresenter;
    @PresenterVariable
    private ClasszoneZanPresenter zanPresenter;
    @PresenterVariable
    private ClasszoneRepliePresenter repliePresenter;

    private UnitInfo unit;
    private ClasszoneMsg classzoneMsg;

    // Read from the intent. When true, the unit lookup is skipped so unit stays null, and the
    // bottom bar is always shown.
    private boolean isMyMsg = false;

    // Passed back unchanged in the result so the caller can find its list item; it is -1 when the
    // intent gives none.
    private int position = -1;
    // Set only in resultMsgDelete, after the server confirms the delete, and reported back through
    // onResult.
    private boolean isDelete = false;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_classzone_msg_detail;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initData();
        initEvent();
    }

    @OnClick({R.id.more_btn, R.id.comments_tv, R.id.play_btn, R.id.zan_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_btn:
                moreBtn(view);
                break;
            case R.id.comments_tv:
                showCommentPopup();
                break;
            case R.id.zan_btn:
                // A non-empty zan id means the current user has already liked the message.
                // approvedBtn and resultMsgZanAdd set it and resultMsgZanDel clears it, so each
                // click toggles between adding and removing the like.
                String approveId = classzoneMsg.getZanId();
                if (TextUtils.isEmpty(approveId)) {
                    msgZanAdd(classzoneMsg.getMsgId());
                } else {
                    msgZanDel(classzoneMsg.getMsgId(), approveId);
                }
                break;
            case R.id.play_btn:
                // Only the first file is played. A file without a file id is played from its local
                // path; otherwise its id is turned into a URL.
                FileBean fileBean = classzoneMsg.getFiles().get(0);
                Intent intent = new Intent(activity, VideoPlayActivity.class);
                intent.putExtra("url", TextUtils.isEmpty(fileBean.getFileId())
                        ? fileBean.getFilePath()
                        : ImageUtil.fileIdImageToPath(fileBean.getFileId()));
                intent.putExtra("filebean", fileBean);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void initData() {
        Intent intent = getIntent();
        classzoneMsg = (ClasszoneMsg) intent.getSerializableExtra("msg");
        String msgId = intent.getStringExtra("msgId");
        isMyMsg = intent.getBooleanExtra("isMyMsg", false);
        position = intent.getIntExtra("position", -1);

        // Messages from others need the class unit for their qId. If it is missing, the screen
        // shows a toast and finishes, and the return keeps initValue from running on a finishing
        // activity.
        if (!isMyMsg) {
            String qId = intent.getStringExtra("qId");
            unit = UnitInfoAuthDbUtil.getInstance().queryUnitByQid(qId);
            if (unit == null) {
                showToastMsg("班级信息获取异常, 无法查看消息详情!");
                this.finish();
                return;
            }
        }

        // Without a serialized message, the detail is loaded by id and the views are filled later
        // in resultMsgDetail.
        if (classzoneMsg == null)
            mPresenter.classzoneMsgDetail(msgId);
        else
            initValue();

    }

    private void initEvent() {
        titleView.setLeftClick(view -> {
            onBackPressed();
        });

        // The lambda's position parameter shadows the field. It is the index of the tapped grid
        // cell, so the media browser opens at that file.
        images.setOnItemClickListener((parent, view, position, id) -> {
            if (classzoneMsg == null || classzoneMsg.getFiles() == null
                    || classzoneMsg.getFiles().size() == 0)
                return;
            Intent intent = new Intent(activity, MediaBrowseActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("files", (ArrayList<FileBean>) classzoneMsg.getFiles());
            startActivity(intent);
        });
    }


    private void initValue() {
        // The bottom bar with the comment and like controls is shown for the user's own messages,
        // or when the message's comment flag is 1.
        if (isMyMsg || classzoneMsg.getCommentFlag() == 1) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        msgUserInfo(classzoneMsg);
        msgText(classzoneMsg.getContent());
        // A "text" message shows no media, "news" shows the image grid, and "video" shows the
        // video thumbnail. Any other type shows neither.
        if (!"text".equals(classzoneMsg.getMsgType())) {
            if ("news".equals(classzoneMsg.getMsgType())) {
                msgNews(classzoneMsg.getFiles());
            } else if ("video".equals(classzoneMsg.getMsgType())) {
                msgVideo(classzoneMsg.getFiles());
            }
        }
        // approvedBtn also stores the user's zan id on the message as a side effect, and the like
        // toggle in onViewClicked depends on that id.
        zanBtn.setImageResource(approvedBtn(classzoneMsg) ?
                R.mipmap.classzone_item_zan_press : R.mipmap.classzone_item_zan_normal);

        initTabLayout();
    }

    private void msgUserInfo(ClasszoneMsg msg) {
        name.setText(msg.getPersonName());
        // A class teacher (flag 1) gets an orange name and the teacher mark; everyone else gets a
        // dark name and no mark.
        name.setTextColor(UiUtils.getColor(msg.getIsClassTeacher() == 1 ? R.color.orange_ff952e : R.color.black_333333));

        tchMarkIv.setVisibility(msg.getIsClassTeacher() == 1 ? View.VISIBLE : View.GONE);

        headerIv.setImageUrl(ImageUtil.headerPicByUserId(msg.getCreatorId()),
                R.mipmap.head_portrait_icon, R.mipmap.head_portrait_icon);
        time.setText(TimeUtil.messageMainShowDate(msg.getCreatedate()));
    }

    private void msgText(String msg) {
        if (TextUtils.isEmpty(msg)) {
            content.setVisibility(View.GONE);
        } else {
            content.setText(msg);
            // Linkify makes web URLs, email addresses and phone numbers in the text clickable.
            Linkify.addLinks(content, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
            content.setVisibility(View.VISIBLE);
        }
        // The long-press listener is set even when the text is hidden. It returns false for empty
        // text, so the long click is then not consumed.
        content.setOnLongClickListener(view -> {
            String contentText = content.getText().toString();
            if (!TextUtils.isEmpty(contentText)) {
                copyTextDialog(activity, contentText);
                return true;
            }
            return false;
        });
    }

    private void msgNews(List<FileBean> files) {
        if (files != null && files.size() > 0) {
            // Worked example: on a 1080 px wide screen at density 3, dp2px(15) is 45, so imgWidth
            // is 990 and oneThirdsWidth is 330. One, two or four images give a width of 660 + 18 =
            // 678 px; any other count keeps the full 990 px with three columns.
            int imgWidth = WindowUtils.getScreenWidth(activity) - DimenUtils.dp2px(15) * 2;
            int oneThirdsWidth = imgWidth / 3;
            switch (files.size()) {
                case 1:
                    images.setNumColumns(1);
                    imgWidth = oneThirdsWidth * 2 + DimenUtils.dp2px(IMAGE_SPACING);
                    break;
                case 2:
                // Two and four images share two columns, so four images form a 2×2 block instead
                // of a row of three plus one.
                case 4:
                    images.setNumColumns(2);
                    imgWidth = oneThirdsWidth * 2 + DimenUtils.dp2px(IMAGE_SPACING);
                    break;
                default:
                    images.setNumColumns(3);
                    break;
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            images.setLayoutParams(layoutParams);

            ClasszoneImageAdapter adapter = new ClasszoneImageAdapter(activity, files, 9);
            images.setAdapter(adapter);

            imageLayout.setVisibility(View.VISIBLE);
        } else {
            imageLayout.setVisibility(View.GONE);
        }
    }

    private void msgVideo(List<FileBean> files) {
        if (files != null && files.size() > 0) {

            FileBean fileBean = files.get(0);
            // The thumbnail is built from the first file's id only.
            videoThumbIv.setImageUrl(ImageUtil.fileIdVideoThumbToPath(fileBean.getFileId()));

            videoLayout.setVisibility(View.VISIBLE);
        } else {
            videoLayout.setVisibility(View.GONE);
        }
    }


    private void initTabLayout() {
        List<ClasszoneZan> zans = classzoneMsg.getZans();
        List<ClasszoneReplie> replies = classzoneMsg.getReplies();

        // A null list counts as zero. For example, 3 replies and no likes give the titles "评论(3)"
        // and "点赞(0)".
        int zanCount = zans != null ? zans.size() : 0,
                repliesCount = replies != null ? replies.size() : 0;

        numbers.clear();
        numbers.add("评论(" + repliesCount + ")");
        numbers.add("点赞(" + zanCount + ")");

        // The tabs and fragments are rebuilt from scratch, so a repeated call does not add
        // duplicate tabs.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(numbers.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(numbers.get(1)));

        viewPager.removeAllViewsInLayout();
        fragmentsList.clear();

        //实例化
        fragmentsList.add(ClasszoneDetailReplieFragment.newInstance(unit, classzoneMsg));
        fragmentsList.add(ClasszoneDetailZanFragment.newInstance(classzoneMsg));

        // The width adjustment is posted to run after the tabs just added are attached.
        tablayoutWidth();

        // The adapter is created once. Later calls reuse it with notifyDataSetChanged, because
        // numbers and fragmentsList are the same list objects the adapter holds.
        if (pagerAdapter == null) {
            //实例化适配器
            pagerAdapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), fragmentsList, numbers);

            viewPager.setAdapter(pagerAdapter);
            //将TabLayout和viewpager绑定到一起
            tabLayout.setupWithViewPager(viewPager);
            //根据适配器设置标签
            tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

    }

    private void moreBtn(View view) {
        // With P meaning the unit's msgPower is above 0 and C meaning the current user created the
        // message: the creator always gets type 2. A non-own message viewed by someone with power
        // who did not create it gets 0. Everyone else gets 1, including an own message not created
        // by this user, because unit is null when isMyMsg is true.
        int type = (unit != null && unit.getMsgPower() > 0)
                || classzoneMsg.getCreatorId().equals(SharePrefUtil.getInstance().getUserId())
                ? (!isMyMsg && !classzoneMsg.getCreatorId().equals(SharePrefUtil.getInstance().getUserId()) ? 0 : 2)
                : 1;
        new ClasszoneMorePopupwindow().show(activity, view, type, new ClasszoneMorePopupwindow.IClasszoneMoreCallBack() {
            @Override
            public void onComplain() {
                Intent intent = new Intent(activity, ClasszoneComplainActivity.class);
                intent.putExtra("qId", classzoneMsg.getqId());
                intent.putExtra("msgId", classzoneMsg.getMsgId());
                startActivity(intent);
            }

            @Override
            public void onDelete() {
                msgDeleteDialog(classzoneMsg.getMsgId());
            }
        });
    }

    private void msgZanAdd(String msgId) {
        zanPresenter.classzoneMsgZanAdd(msgId);
    }

    private void msgZanDel(String msgId, String approveId) {
        zanPresenter.classzoneMsgZanDel(msgId, approveId);
    }

    private void showCommentPopup() {
        ClasszoneCommentDialog commentDialog = new ClasszoneCommentDialog();
        // The lambda's content parameter shadows the TextView field. Blank or whitespace-only text
        // shows a toast and leaves the dialog open; otherwise the reply is sent with the given
        // replyToId, and the dialog closes at once without waiting for the result.
        commentDialog.setCommentListener((replyToId, content) -> {
            if (TextUtils.isEmpty(content.trim())) {
                showToastMsg("请输入评论内容!");
                return;
            }

            repliePresenter.classzoneReplieAdd(classzoneMsg.getMsgId(), replyToId, content);

            commentDialog.dismiss();
        });
        commentDialog.show(getSupportFragmentManager(), "classzone_detail_comment");
    }

    private void msgDeleteDialog(final String delMsgId) {
        final List<String> msgIdList = new ArrayList<>();
        msgIdList.add(delMsgId);

        NormalDialog msgDialog = new NormalDialog();
        msgDialog.setContentText("确定删除该消息吗?");
        msgDialog.setOnClickListener(view -> {
            // The local database copy is removed before the server call. The screen itself closes
            // only when resultMsgDelete arrives.
            ClasszoneMsgDbUtil.getInstance().deleteMsgByMsgId(delMsgId);
            // The server takes a JSON array of ids, here with a single element, such as ["id1"].
            mPresenter.classzoneMsgDelete(GsonUtil.getInstance().toJson(msgIdList));
            msgDialog.dismiss();
        });

        msgDialog.show(getSupportFragmentManager(), "classzone_msg_delete");
    }


    @Override
    public void resultMsgDelete(String msgId) {
        showToastMsg("删除成功!");
        // The flag is set before onBackPressed so that onResult reports the delete to the caller.
        isDelete = true;
        onBackPressed();
    }

    @Override
    public void resultMsgList(boolean isRefresh, List<ClasszoneMsg> msgs) {

    }

    @Override
    public void resultMsgDetail(ClasszoneMsg msg) {
        classzoneMsg = msg;
        // A null detail leaves the screen unfilled and does not build the tabs.
        if (classzoneMsg != null) {
            initValue();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void resultMsgZanAdd(String msgId, ClasszoneZan zan) {
        // The list is created and attached to the message if missing. The new zan's id is stored
        // so the next click removes the like, and only the like tab title and the like fragment
        // are refreshed, not the whole tab set.
        List<ClasszoneZan> zans = classzoneMsg.getZans();
        if (zans == null) {
            zans = new ArrayList<>();
            classzoneMsg.setZans(zans);
        }

        zans.add(zan);
        classzoneMsg.setZanId(zan.getId());

        zanBtn.setImageResource(R.mipmap.classzone_item_zan_press);
        tabLayout.getTabAt(1).setText("点赞(" + zans.size() + ")");
        ((ClasszoneDetailZanFragment) fragmentsList.get(1)).refreshZan();
    }

    @Override
    public void resultMsgZanDel(String msgId, String approveId) {
        List<ClasszoneZan> zans = classzoneMsg.getZans();

        // Only the first like with a matching id and a user type of 0 is removed; the break stops
        // the search there.
        Iterator<ClasszoneZan> iterator = zans.iterator();
        while (iterator.hasNext()) {
            ClasszoneZan item = iterator.next();
            if (item.getId().equals(approveId)
                    && item.getUserType() == 0) {
                iterator.remove();
                break;
            }
        }

        classzoneMsg.setZanId(null);

        zanBtn.setImageResource(R.mipmap.classzone_item_zan_normal);
        tabLayout.getTabAt(1).setText("点赞(" + zans.size() + ")");
        ((ClasszoneDetailZanFragment) fragmentsList.get(1)).refreshZan();
    }


    @Override
    public void resultQuanInfo(CzQuanInfo quanInfo) {
    }

    @Override
    public void resultMsgReplieAdd(String msgId, ClasszoneReplie replie) {
        // The new reply is appended to the message's own list, which the reply fragment reads when
        // refreshReplie is called.
        List<ClasszoneReplie> replies = classzoneMsg.getReplies();
        if (replies == null) {
            replies = new ArrayList<>();
            classzoneMsg.setReplies(replies);
        }

        replies.add(replie);
        tabLayout.getTabAt(0).setText("评论(" + replies.size() + ")");

        ((ClasszoneDetailReplieFragment) fragmentsList.get(0)).refreshReplie();
    }

    @Override
    public void resultMsgReplieDel(String msgId, String replieId) {
        List<ClasszoneReplie> replies = classzoneMsg.getReplies();
        if (replies != null) {
            // The break removes only the first reply whose id matches.
            Iterator<ClasszoneReplie> iterator = replies.iterator();
            while (iterator.hasNext()) {
                ClasszoneReplie item = iterator.next();
                if (item.getId().equals(replieId)) {
                    iterator.remove();
                    break;
                }
            }
        }

        tabLayout.getTabAt(0).setText("评论(" + replies.size() + ")");
        ((ClasszoneDetailReplieFragment) fragmentsList.get(0)).refreshReplie();
    }


    /**
     * 通过反射获取TabLayout的属性mTabStrip，按文字宽度调整每个tab的宽度和间距
     */
    private void tablayoutWidth() {
        // Runs after layout via post. The private TabLayout fields mTabStrip and mTextView are
        // read by reflection; if either cannot be found or read, the exception is printed and the
        // tabs keep their default widths.
        tabLayout.post(() -> {
            try {
                Field mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
                mTabStrip.setAccessible(true);
                LinearLayout tabStrip = (LinearLayout) mTabStrip.get(tabLayout);
                int dp10 = DimenUtils.dp2px(10);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    //通过反射拿到mTextView
                    Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                    mTextViewField.setAccessible(true);
                    TextView mTextView = (TextView) mTextViewField.get(tabView);
                    // Padding is cleared so that each tab's width equals its text width.
                    tabView.setPadding(0, 0, 0, 0);
                    //尚未布局时宽度为0，需要手动测量文字宽度
                    int width;
                    // Before layout the width is 0, and measure(0, 0) passes UNSPECIFIED for both
                    // dimensions, which yields the text's natural width.
                    if (mTextView.getWidth() == 0) {
                        mTextView.measure(0, 0);
                        width = mTextView.getMeasuredWidth();
                    } else {
                        width = mTextView.getWidth();
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    // A 10 dp margin on each side puts 20 dp between adjacent tab texts.
                    params.leftMargin = dp10;
                    params.rightMargin = dp10;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }

    // Returns true on the first like whose creator is the current user and whose user type is 0,
    // storing that like's id on the message. When none matches, any zan id already on the message
    // is left unchanged.
    private boolean approvedBtn(ClasszoneMsg msg) {
        List<ClasszoneZan> zans = msg.getZans();
        if (zans != null && zans.size() > 0) {
            for (ClasszoneZan zan : zans) {
                if (zan.getCreatorId().equals(SharePrefUtil.getInstance().getUserId())
                        && zan.getUserType() == 0) {
                    msg.setZanId(zan.getId());
                    return true;
                }
            }
        }
        return false;
    }

    // onResult runs before super.onBackPressed so the result is set before the activity finishes.
    // The title's back button and a successful delete also come through here.
    @Override
    public void onBackPressed() {
        onResult();
        super.onBackPressed();
    }

    // Offers one item, "复制" (copy). Tapping item 0 copies the text to the clipboard, and any tap
    // closes the dialog.
    public void copyTextDialog(final Context context, final String text) {

        final MiddleListDialog dialog = new MiddleListDialog();
        List<String> data = new ArrayList<>();
        data.add("复制");
        dialog.setItemData(data);
        dialog.setOutCancel(true);
        dialog.show(getSupportFragmentManager(), "long_click_copy");

        dialog.setItemClickListener((position, itemText) -> {
            if (position == 0)
                SysUtils.copyText(context, text);
            dialog.dismiss();
        });
    }

    // Always returns RESULT_OK, even when nothing changed. The message carries the in-place edits
    // to its likes, replies and zan id.
    private void onResult() {
        Intent intent = new Intent();
        intent.putExtra("msg", classzoneMsg);
        intent.putExtra("position", position);
        intent.putExtra("isDelete", isDelete);
        setResult(Activity.RESULT_OK, intent);

    }
}
