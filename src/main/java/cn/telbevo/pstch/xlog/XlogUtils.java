/*
 * Each public method names one event and passes it to write, which logs at info level under the
 * tag a line "userId|event|subject|millis". Page events use the caller's tag and the page as the
 * subject; story events always use TAG_STORY and the story id.
 */
package cn.telbevo.pstch.xlog;

import android.content.Context;

import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.tencent.mars.xlog.Log;

/**
 * Writes the app's usage events (pages opened and closed, stories played) to the xlog file, one
 * line each: user id, event, subject and time in milliseconds.
 */
public class XlogUtils {

    public static final String TAG_STORY = "story";
    public static final String STORY_PAGE_SEARCH_RESULT = "story_search_result";

    /**
     * Created eagerly; the class keeps no other state.
     */
    private static final XlogUtils INSTANCE = new XlogUtils();

    public static XlogUtils getInstance() {
        return INSTANCE;
    }

    public void openPage(Context context, String tag, String page) {
        write(tag, "openPage", page);
    }

    public void closePage(Context context, String tag, String page) {
        write(tag, "closePage", page);
    }

    public void storyPlay(Context context, String storyId) {
        write(TAG_STORY, "play", storyId);
    }

    public void storyPause(Context context, String storyId) {
        write(TAG_STORY, "pause", storyId);
    }

    public void storyResume(Context context, String storyId) {
        write(TAG_STORY, "resume", storyId);
    }

    public void storyNormalEnd(Context context, String storyId) {
        write(TAG_STORY, "normalEnd", storyId);
    }

    public void storyNextEnd(Context context, String storyId) {
        write(TAG_STORY, "nextEnd", storyId);
    }

    public void storyPreviousEnd(Context context, String storyId) {
        write(TAG_STORY, "previousEnd", storyId);
    }

    private void write(String tag, String event, String subject) {
        // For example, user 1001 playing story 77 logs "1001|play|77|" followed by the current
        // millis. The user id is read on every write, so events after a new login carry the new
        // id.
        Log.i(tag, "%s|%s|%s|%d", SharePrefUtil.getInstance().getUserId(), event, subject, System.currentTimeMillis());
    }
}
