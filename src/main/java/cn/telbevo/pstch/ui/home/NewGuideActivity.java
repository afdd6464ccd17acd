/*
 * Shows a three-page welcome banner and, from the last page, sends the user on to login, the ad
 * screen or the home screen. onCreateActivity first stores the current version name under
 * "appFirstLaunch", then wires the button and fills the banner. The page listener shows the button
 * only on the last page. launchMain chooses the next screen from the saved user id and token and
 * from the cached launch-ad JSON.
 */
package cn.telbevo.pstch.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.util.AppUtils;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.ui.home.bean.LaunchAd;
import cn.telbevo.pstch.ui.login.LoginActivity;
import cn.telbevo.pstch.util.GsonUtil;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页(APP新版本首次启动)
 */
public class NewGuideActivity extends BaseActivity {

    @BindView(R.id.xbanner)
    XBanner xBanner;
    @BindView(R.id.btn)
    TextView btn;

    /**
     * These are drawable ids; the banner's content and the last-page check both come from this
     * array's length.
     */
    private int[] images= {R.mipmap.welcome_image_1, R.mipmap.welcome_image_2, R.mipmap.welcome_image_3};

    @Override
    public int getLayoutRes() {
        return R.layout.activity_new_guide;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // Stored on creation, so the guide is recorded as seen even if the user leaves before the
        // last page.
        SharePrefUtil.getInstance().put("appFirstLaunch", AppUtils.getAppVersionName());
        initEvent();
        initData();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true,0.2f)
                .navigationBarColor(R.color.white)
                .init();
    }

    private void initData() {
        List<Integer> imgList = new ArrayList<>();
        for (int image : images) {
            imgList.add(image);
        }

        xBanner.setData(imgList, null);
        // The loader takes the page index i and loads images[i], so indexes line up with the list
        // passed to setData.
        xBanner.loadImage((xBanner, o, view, i) -> {
            ImageView iv = (ImageView) view;
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(images[i]);
        });

        xBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                // With three images, only pos 2 shows the button.
                if (pos == images.length - 1) {
                    btn.setVisibility(View.VISIBLE);
                } else {
                    btn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initEvent() {
        btn.setOnClickListener(view -> launchMain());
    }

    /**
     * 根据当前登录用户状态处理跳转逻辑
     */
    private void launchMain() {
        String userId = SharePrefUtil.getInstance().getUserId();
        String userToken = SharePrefUtil.getInstance().getUserToken();
        // A missing id or a missing token alone is enough to send the user to login.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userToken)) {
            gotoActivity(LoginActivity.class, true);
        } else {
            String adList = SharePrefUtil.getInstance().get("appLaunchAdJson", "");
            // Ads are parsed from the cached JSON; an empty default, a null result or an empty
            // list all lead to the home screen.
            List<LaunchAd> ads = GsonUtil.getInstance().toListObject(adList, LaunchAd.class);
            if (ads != null && ads.size() != 0) {
                gotoActivity(AdActivity.class, true);
            } else {
                gotoActivity(HomeActivity.class, true);
            }
        }
    }
}
