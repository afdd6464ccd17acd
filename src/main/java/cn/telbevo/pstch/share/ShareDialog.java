/*
 * Bottom dialog that shares one prepared set of ShareSDK parameters to WeChat, QQ or WeChat
 * Moments, or is dismissed with cancel. The caller must call setData before the user taps a
 * target, because every share branch hands over whatever object is stored at that moment. All
 * three platforms report back through one shared listener. That listener closes the dialog on
 * success and shows a toast on success or failure.
 */
package cn.telbevo.pstch.share;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;

import java.util.HashMap;

/**
 * 分享弹框
 */
public class ShareDialog extends BaseDialogFragment {
    @BindView(R.id.layout_share_wechat)
    LinearLayout layoutShareWechat;
    @BindView(R.id.layout_share_qq)
    LinearLayout layoutShareQq;
    @BindView(R.id.layout_share_moments)
    LinearLayout layoutShareMoments;
    @BindView(R.id.fragment_share_cancel)
    TextView cancel;

    /**
     * The same parameter object is passed to whichever platform is tapped. It stays null until
     * setData is called.
     */
    private Platform.ShareParams shareParams;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_fragment_share;
    }

    @Override
    public void initView(View view) {
        setShowBottomEnable(true);
    }

    /**
     * One handler serves all four clickable views and branches on the clicked view's id.
     */
    @OnClick({R.id.layout_share_wechat, R.id.layout_share_qq, R.id.layout_share_moments, R.id.fragment_share_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_share_wechat:
                Platform.ShareParams shareParams = this.shareParams;
                // The listener is attached before share() is called, so the platform's callbacks
                // reach this dialog.
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(platformActionListener);
                wechat.share(shareParams);
                break;
            case R.id.layout_share_qq:
                Platform.ShareParams shareParams2 = this.shareParams;
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(platformActionListener);
                qq.share(shareParams2);
                break;
            case R.id.layout_share_moments:
                Platform.ShareParams shareParams3 = this.shareParams;
                Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
                moments.setPlatformActionListener(platformActionListener);
                moments.share(shareParams3);
                break;
            case R.id.fragment_share_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * A single listener instance is shared by the three platforms. The toasts are posted through
     * runOnUiThread because the callback thread is not assumed to be the main thread.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Only success closes the dialog. On an error it stays open, so the user can try
            // another target.
            getDialog().dismiss();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "分享成功！", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            if (throwable != null) {
                // String.valueOf turns a null message into the text "null", so the log call always
                // gets a string.
                Log.e("TAG", String.valueOf(throwable.getMessage()), throwable);
            }
            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), "分享失败！！！", Toast.LENGTH_SHORT).show());
        }

        // On cancel the dialog stays open and no toast is shown.
        @Override
        public void onCancel(Platform platform, int i) {
        }
    };

    /**
     * Stores the caller's object as given. A later call replaces it for any taps that follow.
     */
    public void setData(Platform.ShareParams shareParams) {
        this.shareParams = shareParams;
    }
}
