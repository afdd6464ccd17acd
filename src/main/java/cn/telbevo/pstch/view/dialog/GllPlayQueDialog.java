/*
 * A dialog that shows the story play queue held in static fields of GllPlayService and lets the
 * user switch loop mode, reverse the queue, or pick a story. initView first builds the adapter on
 * entityList, then makes the header controls match the service's loop status and reversed flag,
 * and only then calls initData and initEven, which both need the adapter to exist. The sort button
 * reverses GllPlayService.playList in place and re-points currentPlay at the story that was
 * playing. Picking a row may start the music service, always sends an update broadcast with the
 * story's index, and closes the dialog.
 */
package cn.telbevo.pstch.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseDialogFragment;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.learn.adapter.AllStoryAdapter;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.entity.AllStoryEntity;
import cn.telbevo.pstch.ui.learn.service.GllPlayService;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

import com.aliyun.common.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GllPlayQueDialog extends BaseDialogFragment{

    @BindView(R.id.play_type_icon)
    ImageView playTypeIcon;
    @BindView(R.id.play_type_text)
    TextView playTypeText;
    @BindView(R.id.play_type_btn)
    LinearLayout playTypeBtn;
    @BindView(R.id.play_sort_icon)
    ImageView playSortIcon;
    @BindView(R.id.play_sort_text)
    TextView playSortText;
    @BindView(R.id.play_sort_btn)
    LinearLayout playSortBtn;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.close)
    Button close;
    /**
     * This is the list object handed to the adapter. initData clears and refills it in place and
     * then calls notifyDataSetChanged, so the adapter never needs a new list.
     */
    List<MultiItemEntity> entityList = new ArrayList<>();
    private Context mContext;
    AllStoryAdapter adapter;
    private View.OnClickListener mOnClick;

    @Override
    public void initView(View view) {
        // The hosting activity supplies the context for the adapter, the divider, toasts, the
        // service start and the broadcast.
        mContext = getActivity();
        adapter = new AllStoryAdapter(mContext, entityList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerviewItemDivider(mContext, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        // Any loop status other than PLAY_LOOPING_ONE is written back as PLAY_LOOPING_ALL. The
        // service and this dialog then agree on one of exactly two modes.
        if(GllPlayService.PLAY_LOOPING_STATUS == GllPlayService.PLAY_LOOPING_ONE){
            playTypeIcon.setImageResource(R.mipmap.ic_gll_play_type_one);
            playTypeText.setText("单曲播放");
        } else{
            GllPlayService.PLAY_LOOPING_STATUS = GllPlayService.PLAY_LOOPING_ALL;
            playTypeIcon.setImageResource(R.mipmap.ic_gll_play_type_all);
            playTypeText.setText("循环播放");
        }
        // The layout starts at 正序; a reversed list shows 倒序.
        if(GllPlayService.playListReversed){
            playSortText.setText("倒序");
            playSortIcon.setImageResource(R.mipmap.icon_story_list_desc);
        }
        // Order matters: initData notifies the adapter made above, and initEven registers the row
        // click listener on that same adapter.
        initData();
        initEven();
    }

    private void initEven() {
        playTypeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playMode();
            }
        });
        playSortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The playing story is read before the reversal so that its new position can be
                // looked up afterwards. For example, in a five-story queue the story at index 1
                // moves to index 3, and currentPlay must follow it.
                AllStory story = GllPlayService.getPlayingStory();
                Collections.reverse(GllPlayService.playList);
                GllPlayService.playListReversed = !GllPlayService.playListReversed;
                // The label text shows the current order. It must flip together
                // with the list, or the label will show the wrong order.
                if(playSortText.getText().toString().trim().equals("正序")){
                    playSortText.setText("倒序");
                    playSortIcon.setImageResource(R.mipmap.icon_story_list_desc);
                } else {
                    playSortText.setText("正序");
                    playSortIcon.setImageResource(R.mipmap.icon_story_list_asc);
                }
                GllPlayService.currentPlay = GllPlayService.getStoryIndex(story);
                // The rows are rebuilt from the reversed queue so the list on screen matches the
                // new order.
                initData();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row comes from initData, so each item is an AllStoryEntity that wraps one
                // queue story.
                AllStory story = ((AllStoryEntity)adapter.getItem(position)).getStory();
                AllStory playingStory = GllPlayService.getPlayingStory();
                // The service is started only when nothing is playing or the tapped story has a
                // different dataId, so tapping the current story does not restart it. listPosition
                // is the story's index in the current, possibly reversed, queue. setPackage limits
                // the intent to this app's own package.
                if(playingStory == null || !playingStory.getDataId().equals(story.getDataId())){
                    Intent intent = new Intent();
                    intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
                    intent.putExtra("listPosition",GllPlayService.getStoryIndex(story) );
                    intent.putExtra("MSG", 1);
                    intent.setPackage(mContext.getPackageName());
                    mContext.startService(intent);
                }

                // This broadcast is sent in both cases, so receivers of UPDATE_ACTION learn the
                // selected index even when playback was not restarted.
                Intent intent = new Intent();
                intent.putExtra("current", GllPlayService.getStoryIndex(story));
                BroadcastUtils.sendBroadcastIntent(mContext, ReceiverCommon.UPDATE_ACTION, intent);
                dismiss();
            }
        });
    }

    /**
     * Every queue story becomes one row with the same type value, 107. An empty queue gives an
     * empty list.
     */
    public void initData(){
        entityList.clear();
        for(AllStory story : GllPlayService.playList){
            AllStoryEntity entity = new AllStoryEntity(107, story);
            entityList.add(entity);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each call flips between the two modes, writes the mode to the shared static, updates the
     * header, shows a toast and closes the dialog.
     */
    private void playMode() {
        if(GllPlayService.PLAY_LOOPING_STATUS != GllPlayService.PLAY_LOOPING_ONE)
        {
            GllPlayService.PLAY_LOOPING_STATUS = GllPlayService.PLAY_LOOPING_ONE;
            playTypeIcon.setImageResource(R.mipmap.ic_gll_play_type_one);
            playTypeText.setText("单曲播放");
            ToastUtil.showToast(mContext,"设定单曲播放完成");
        }
        else
        {
            GllPlayService.PLAY_LOOPING_STATUS = GllPlayService.PLAY_LOOPING_ALL;
            playTypeIcon.setImageResource(R.mipmap.ic_gll_play_type_all);
            playTypeText.setText("循环播放");
            ToastUtil.showToast(mContext,"设定循环播放完成");
        }
        dismiss();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_gll_play_queue;
    }

    public void setOnClickListener( View.OnClickListener l) {
        mOnClick = l;
    }
}
