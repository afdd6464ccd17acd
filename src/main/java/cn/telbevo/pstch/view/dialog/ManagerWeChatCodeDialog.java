/*
 * Shows a QR code that lets students join a class, and lets the user save or share it. setUnitInfo
 * must be called before initView. initView builds a link from the org id, the unit id and today's
 * date, encodes it with a logo into the image, and fills in the class and school names. Saving
 * renders the main layout off-screen into a bitmap without the button row, writes it under the
 * user file path and registers it with the media store. Sharing does the same, then shares that
 * file only if the save succeeded.
 */
package cn.telbevo.pstch.view.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.util.UiUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.util.FileUtil;
import cn.telbevo.pstch.util.ImageUtil;
import cn.telbevo.pstch.util.ShareUtil;
import cn.telbevo.pstch.util.TimeUtil;
import cn.telbevo.pstch.util.ZxingUtils;

import com.google.zxing.WriterException;

import java.io.FileNotFoundException;
import java.util.Calendar;

public class ManagerWeChatCodeDialog extends BaseDialogFragment {
    @BindView(R.id.grade_class_name)
    TextView gradeClassName;
    @BindView(R.id.school_name)
    TextView schoolName;
    @BindView(R.id.wechat_code_image)
    ImageView wechatCodeImage;
    @BindView(R.id.wechat_code_describe)
    TextView wechatCodeDigest;
    @BindView(R.id.save_pictures)
    TextView savePicture;
    @BindView(R.id.share_wechat)
    TextView share;
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    /**
     * Built in initView from the org id and the unit id, so the same unit info always produces the
     * same file name.
     */
    String fileName;
    UnitInfo info;
    /**
     * Becomes true only after the image has been written and inserted into the media store; the
     * share handler reads it to decide whether there is a file to send.
     */
    private boolean imageSaved;

    @Override
    public int getLayoutRes() {
        return R.layout.manager_dialog_wechat_code;
    }

    @Override
    public void initView(View view) {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DATE, 30);
        // info must already be set by setUnitInfo, or this line throws a NullPointerException.
        fileName = info.getOrgId() + info.getUnitId() + ".jpg";
        gradeClassName.setText(info.getUnitName());
        schoolName.setText(info.getOrgName());
        wechatCodeDigest.setText("扫一扫二维码，完善孩子资料加入班级");
        createQcode(createUrl(info));
        initEvent();
    }

    private void initEvent() {
        savePicture.setOnClickListener(view -> {
            saveToLocal();
            // The dialog closes whether or not the save worked.
            dismiss();
        });
        share.setOnClickListener(view -> {
            saveToLocal();
            // saveToLocal resets this flag at its start, so a failure in this attempt is not
            // hidden by an earlier success.
            if (imageSaved) {
                ShareUtil.getInstance().shareAddStudentEcode(FileUtil.getUserFilePath() + "/" + fileName);
            }
            dismiss();
        });
    }

    public void setUnitInfo(UnitInfo info) {
        this.info = info;
    }

    //生成url
    private String createUrl(UnitInfo info) {
        // The date comes from the current time formatted by TimeUtil, so a code generated on
        // another day encodes a different link.
        String uri = "https://web.example/h5/stuAddUnit.do?orgId=" + info.getOrgId() + "&unitId=" + info.getUnitId() + "&date=" + TimeUtil.getTimeFormt(System.currentTimeMillis(), TimeUtil.YYYYMMDD_FORMAT1);
        return uri;
    }

    /**
     * 生成带图标的二维码
     */
    private void createQcode(String url) {
        // The logo is decoded from app resources and passed to ZxingUtils for the centre of the
        // code. An encoding failure is only printed and leaves the image view empty.
        Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(),
                R.mipmap.contacts_unit_logo_icon);
        try {
            Bitmap bitmap2 = ZxingUtils.createCode(getContext(), url, bitmap);
            wechatCodeImage.setImageBitmap(bitmap2);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    //保存到sd卡
    private void saveToLocal() {
        Bitmap bitmap = null;
        // Reset before trying, so the flag reflects only this attempt.
        imageSaved = false;
        try {
            bitmap = careteQcodeBitmap();
            ImageUtil.saveImage(bitmap, FileUtil.getUserFilePath() + "/" + fileName);
            // insertImage adds a copy to the system gallery. The broadcast afterwards asks the
            // media scanner to index the saved file.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), FileUtil.getUserFilePath() + "/" + fileName, fileName, null);
            imageSaved = true;
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + FileUtil.getUserFilePath() + "/" + fileName)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The bitmap comes from the layout's drawing cache and is recycled whether or not the
            // save succeeded.
            if (null != bitmap) {
                bitmap.recycle();
            }
        }
    }

    //获取保存图片
    private Bitmap careteQcodeBitmap() {
        //隐藏按钮
        btnLayout.setVisibility(View.INVISIBLE);
        //页面白色
        mainLayout.setBackgroundColor(UiUtils.getColor(R.color.white));
        //宽高
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Both specs are UNSPECIFIED with size 0, so the layout is measured at the size it wants
        // rather than at the dialog's bounds.
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        //初始化
        mainLayout.measure(width, height);
        int width2 = mainLayout.getMeasuredWidth();
        int height2 = mainLayout.getMeasuredHeight();
        // Lays the view out at its measured size from the origin, so the drawing cache has the
        // same size that will be saved.
        mainLayout.layout(0, 0, width2, height2);
        //创建一个DrawingCache
        mainLayout.buildDrawingCache();
        //保存绘图缓存到bitmap对象.
        Bitmap bitmap = mainLayout.getDrawingCache();
        //恢复按钮
        btnLayout.setVisibility(View.VISIBLE);
        // The buttons are shown again before returning, but the bitmap already holds the frame
        // drawn while they were hidden.
        return bitmap;
    }
}
