/*
 * Shows one launch ad from a JSON list cached in SharePrefUtil, moving to the next ad on each
 * start. When an ad is available it counts down three seconds before opening HomeActivity. A
 * Handler reposts mPollTask once per second, and the skip text, the back key and the end of the
 * countdown all lead into lanuchMain. Tapping the ad clears jumpFlag, after which lanuchMain no
 * longer opens HomeActivity.
 */
package cn.telbevo.pstch.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.home.bean.LaunchAd;
import cn.telbevo.pstch.util.BannerJumpUtil;
import cn.telbevo.pstch.util.GsonUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * @Description: 开屏广告
 */
public class AdActivity extends BaseActivity {

    private final static int POLL_INTERVAL = 1 * 1000; // 1秒
    @BindView(R.id.imageview)
    LoadImageView imageview;
    @BindView(R.id.text)
    TextView text;

    /**
     * Seconds left. Each tick shows the decremented value, so the label reads 2, then 1, then 0
     * before leaving.
     */
    private int theDownTime = 3;
    /**
     * Cleared once the ad link is opened; from then on lanuchMain does nothing.
     */
    private boolean jumpFlag = true;
    private LaunchAd launch;
    private Handler mHandler = new Handler();

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentNavigationBar().init();
    }

    @Override
    public void onCreateActivity(@Nullable Bundle bundle) {
        initData();
        initEvent();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_ad;
    }

    private void initData() {
        String json = SharePrefUtil.getInstance().get("appLaunchAdJson", "");
        List<LaunchAd> lanuchs = GsonUtil.getInstance().toListObject(json, LaunchAd.class);
        if (lanuchs != null && lanuchs.size() > 0) {
            // Index of the ad shown last time. Example: a stored 2 with three ads gives 3, which
            // is not below the size, so it wraps to 0.
            int id = SharePrefUtil.getInstance().get("appLaunchAdId", 0);
            id = id + 1;
            if (id >= lanuchs.size()) id = 0;

            launch = lanuchs.get(id);
            SharePrefUtil.getInstance().put("appLaunchAdId", id);

            setDate();
        } else {
            // There are no cached ads, so the countdown is never started.
            lanuchMain();
        }
    }

    private void initEvent() {
        text.setOnClickListener(v -> {
            // Removes pending ticks so the countdown cannot call lanuchMain a second time.
            mHandler.removeCallbacks(mPollTask);
            lanuchMain();
        });
        imageview.setOnClickListener(v -> {
            if (launch != null) {
                jumpFlag = false;
                BannerJumpUtil.getInstance(activity).resultJumpByType(launch.getLinktype(), launch.getDataId(), //
                        launch.getName(), launch.getLinkurl(), true);
            }
        });
    }

    private void setDate() {
        imageview.setImageUrl(launch.getImgurl());
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }

    private void updateTime() {
        theDownTime--;
        text.setText(theDownTime + " 跳过");
        if (theDownTime == 0) lanuchMain();

    }

    private void lanuchMain() {
        if (jumpFlag) {
            gotoActivity(HomeActivity.class, true);
        }
    }

    @Override
    public void onBackPressed() {
        mHandler.removeCallbacks(mPollTask);
        lanuchMain();
    }

    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            updateTime();
            // Reposting stops at 0, the tick that has already called lanuchMain.
            if (theDownTime > 0) mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };

}
