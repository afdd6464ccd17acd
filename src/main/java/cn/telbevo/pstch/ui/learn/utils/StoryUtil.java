/*
 * Static helpers that link UI actions to StoryDownService and GllPlayService. Each download action
 * sends a startService Intent whose "flag" comes from DownloadCommon.Service, plus a "story" or
 * "storyList" extra where one applies. The two add methods first record the stories through
 * StoryDownDbUtil, so the table already has the rows when the service receives the task. playStroy
 * replaces the play service's shared static list and restarts playback only when needed, then
 * always opens the player screen and broadcasts the chosen index.
 */
package cn.telbevo.pstch.ui.learn.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.telbevo.pstch.file.common.DownloadCommon;
import cn.telbevo.pstch.receiver.BroadcastUtils;
import cn.telbevo.pstch.receiver.ReceiverCommon;
import cn.telbevo.pstch.ui.learn.activity.GllPlayActivity;
import cn.telbevo.pstch.ui.learn.entity.AllStory;
import cn.telbevo.pstch.ui.learn.service.GllPlayService;
import cn.telbevo.pstch.ui.learn.service.StoryDownService;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 故事操作类
 */
public class StoryUtil {


    /**
     * 加入下载
     */
    public static void addDownload(Context context, AllStory allStory) {
        // The insert result is not checked, so the task is sent and the toast shown even when the
        // story was already recorded.
        StoryDownDbUtil.getInstance().installDownStory(allStory);
        Intent intent = new Intent(context, StoryDownService.class);
        intent.putExtra("flag", DownloadCommon.Service.ADD_TASK);
        intent.putExtra("story", allStory);
        context.startService(intent);
        Toast.makeText(context, "已添加到下载队列", Toast.LENGTH_SHORT).show();
    }

    /**
     * 加入列表下载
     */
    public static void addListDownload(Context context, ArrayList<AllStory> storyList) {
        // The service is asked to download only if the batch write committed; otherwise only the
        // failure toast appears.
        if (StoryDownDbUtil.getInstance().installALLDownStory(storyList)) {
            Intent intent = new Intent(context, StoryDownService.class);
            intent.putExtra("flag", DownloadCommon.Service.ADD_TASK_LIST);
            intent.putExtra("storyList", storyList);
            context.startService(intent);
            Toast.makeText(context, "已添加到下载队列", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "加入下载队列失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始下载
     */
    public static void startDownload(Context context, AllStory allStory) {
        Intent intent = new Intent(context, StoryDownService.class);
        intent.putExtra("flag", DownloadCommon.Service.START_TASK);
        intent.putExtra("story", allStory);
        context.startService(intent);
    }

    /**
     * 暂停下载
     */
    public static void stopDownload(Context context, AllStory allStory) {
        Intent intent = new Intent(context, StoryDownService.class);
        intent.putExtra("flag", DownloadCommon.Service.STOP_TASK);
        intent.putExtra("story", allStory);
        context.startService(intent);
    }

    /**
     * 删除下载
     */
    public static void deleteDownload(Context context, AllStory allStory) {
        Intent intent = new Intent(context, StoryDownService.class);
        intent.putExtra("flag", DownloadCommon.Service.DELETE_TASK);
        intent.putExtra("story", allStory);
        context.startService(intent);
    }


    /**
     * The three "all" actions send only the flag, with no story extra.
     */
    public static void allStartDownload(Context context) {
        Intent intent = new Intent(context, StoryDownService.class);
        intent.putExtra("flag", DownloadCommon.Service.ALL_START_TASK);
        context.startService(intent);
    }

    public static void allStopDownload(Context context) {
        Intent intent = new Intent(context, StoryDownService.class);
        intent.putExtra("flag", DownloadCommon.Service.ALL_STOP_TASK);
        context.startService(intent);
    }

    public static void allDeleteDownload(Context context) {
        Intent intent = new Intent(context, StoryDownService.class);
        intent.putExtra("flag", DownloadCommon.Service.ALL_DELETE_TASK);
        context.startService(intent);
    }


    public static void playStroy(Context context, List<AllStory> list, AllStory allStory) {
        AllStory playingStory = GllPlayService.getPlayingStory();
        // Playback restarts when nothing is playing, when another story is playing, or when
        // playback is paused; the same story playing unpaused leaves the service untouched. The
        // playing story's dataId must be non-null for equals to run.
        if (playingStory == null || !playingStory.getDataId().equals(allStory.getDataId()) || GllPlayService.isPause) {
            GllPlayService.playList.clear();
            GllPlayService.playList.addAll(list);
            // The list was just reloaded in the caller's order, so the reversed flag is reset to
            // match it.
            GllPlayService.playListReversed = false;
            Intent audioService = new Intent();
            audioService.setAction(ServiceCommon.LAUNCHER_PLAY_SERVICE);
            // The index is computed after the list is replaced, so it refers to the new list; a
            // story missing from the list gets whatever getStoryIndex returns for it.
            audioService.putExtra("listPosition", GllPlayService.getStoryIndex(allStory));
            audioService.putExtra("MSG", 1);
            // Setting the package turns the action-based Intent into one aimed at this app, which
            // Android requires for starting services.
            audioService.setPackage(context.getPackageName());
            context.startService(audioService);
        }
        Intent intent = new Intent(context, GllPlayActivity.class);
        context.startActivity(intent);
        Intent current = new Intent();
        // Broadcasts the index under UPDATE_ACTION whether or not playback was restarted.
        current.putExtra("current", GllPlayService.getStoryIndex(allStory));
        BroadcastUtils.sendBroadcastIntent(context, ReceiverCommon.UPDATE_ACTION, current);
    }

    /**
     * 故事过滤类型数据（只保留类型0和1）
     */
    public static List<AllStory> storyFilter(List<AllStory> allStoryList) {
        // Keeps only types 0 and 1 in their original order, so types [0, 2, 1] keep the first and
        // third; an empty input gives an empty list.
        List<AllStory> list = new ArrayList<>();
        for (AllStory allStory : allStoryList) {
            if (allStory.getType() == 0 || allStory.getType() == 1) {
                list.add(allStory);
            }
        }
        return list;
    }
}
