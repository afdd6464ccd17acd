/*
 * Supplies ViewPager pages for a list of FileBeans, inflating a new view for each page. Items of
 * type 4 show a video thumbnail and a play control that opens VideoPlayActivity; every other item
 * shows the picture itself. A tap on the picture is sent to the supplied Handler as an empty
 * message with what 0. Each page's root view is also its page key, so isViewFromObject and
 * destroyItem work on the view directly.
 */
package cn.telbevo.pstch.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.priraren.framework.view.image.PhotoImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.home.VideoPlayActivity;
import cn.telbevo.pstch.util.ImageUtil;

import com.dueeeke.videoplayer.player.IjkVideoView;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class MediaBrowseAdapter extends PagerAdapter {

    private int position = -1;
    private Context mContext;
    private List<FileBean> files;
    private Handler handler;

    /**
     * The list is kept by reference, so the pager sees a new count only after
     * notifyDataSetChanged; handler may be null, and then taps are ignored.
     */
    public MediaBrowseAdapter(Context context, List<FileBean> files, Handler handler) {
        this.mContext = context;
        this.files = files;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int index) {
        // Views are not recycled: each call inflates a new ImageHolder, and destroyItem removes it
        // from the container again.
        final FileBean bean = files.get(index);
        String fileId = bean.getFileId();
        String path = bean.getFilePath();
        ImageHolder holder = new ImageHolder();
        // 4: video file
        if (bean.getFileType() == 4) {
            String thumb = ImageUtil.fileIdVideoThumbToPath(fileId);
            holder.photoIv.setNormalUrl(thumb);
            holder.videoLayout.setVisibility(View.VISIBLE);
        } else {
            // Images without a server ID load from the path: paths that
            // ImageUtil.isNativeImagePath treats as local go through setImageNativeUrl, and
            // anything else is loaded as a URL; with an ID, the server address from fileIdToPath
            // is used.
            if (TextUtils.isEmpty(fileId)) {
                if (ImageUtil.isNativeImagePath(path)) {
                    holder.photoIv.setImageNativeUrl(ImageUtil.nativeImageToPath(path));
                } else {
                    holder.photoIv.setImageUrl(path);
                }
            } else {
                holder.photoIv.setImageUrl(ImageUtil.fileIdToPath(fileId));
            }
            holder.videoLayout.setVisibility(View.GONE);
        }
        final View rootView = holder.rootView;
        holder.photoIv.setOnPhotoTapListener(((view, x, y) -> {
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }));
        // The bean goes in under "filebean", the same key and Serializable form that
        // VideoPlayActivity reads back.
        holder.playBtn.setOnClickListener((view) -> {
            Intent it = new Intent(mContext, VideoPlayActivity.class);
            it.putExtra("filebean", bean);
            mContext.startActivity(it);
        });
        // The page fills the pager's width and wraps its content in height.
        container.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return rootView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the root view itself as the key, so an identity check is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private byte[] nativeFileToByte(String path) {
        Bitmap bitmap = ImageUtil.nativeVideoToPath(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return out.toByteArray();
    }

    private String getVideoPlayPath(String path) {
        if (ImageUtil.isNativeImagePath(path)) {
            return Uri.parse("file://" + path).toString();
        }
        return path;
    }

    /**
     * Looks up the page's child views once, right after media_item_image is inflated without a
     * parent; the pager's addView then provides the layout params.
     */
    private class ImageHolder {
        View rootView;
        PhotoImageView photoIv;
        LinearLayout videoLayout;
        ImageButton playBtn;

        ImageHolder() {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.media_item_image, null);
            photoIv = rootView.findViewById(R.id.photo_iv);
            videoLayout = rootView.findViewById(R.id.video_layout);
            playBtn = rootView.findViewById(R.id.play_btn);
        }
    }

    private class VideoHolder {
        View rootView;
        IjkVideoView ijkVideoView;
        Button playBtn;

        VideoHolder(){
            rootView = LayoutInflater.from(mContext).inflate(R.layout.media_item_video, null);
            ijkVideoView = rootView.findViewById(R.id.player);
            playBtn = rootView.findViewById(R.id.play_btn);
        }
    }
}
