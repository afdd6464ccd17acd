/*
 * Registry of emoticon codes built by the first getInstance call. That call fills static lists and
 * a map from codes such as [zem1] to mipmap resource ids looked up by name, and later calls reuse
 * them. The codes keep their order, so a position in the list maps straight to a code.
 */
package cn.telbevo.pstch.util;

import android.support.annotation.DrawableRes;

import cn.priraren.framework.util.AppUtils;
import cn.priraren.framework.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmoteUtil {

    private static EmoteUtil instance;

    private static List<String> mEmoticons_Zem = new ArrayList<>();
    private static List<String> mEmoticons_Zemoji = new ArrayList<>();

    // 添加并遍历 所有的表情 mEmoticonsId==> map
    private static Map<String, Integer> mEmoticonsId = new HashMap<>();
    private static List<String> mEmoticons = new ArrayList<>();

    public static int mEmoticonsSize = 81;

    private EmoteUtil() {
        // 遍历的表情列表
        for (int i = 1; i < mEmoticonsSize; i++) {
            String emotionName = "[zem" + i + "]";
            // getIdentifier returns 0 when no mipmap with that name exists, and the 0 is stored as
            // is.
            int resId = UiUtils.getResources().getIdentifier("zem" +
                    i, "mipmap", AppUtils.getPackageName());
            mEmoticons.add(emotionName);
            mEmoticons_Zem.add(emotionName);
            mEmoticonsId.put(emotionName, resId);
        }
        // 添加额外的表情
        int resOtherId = UiUtils.getResources().getIdentifier("zem10000",
                "mipmap", AppUtils.getPackageName());
        mEmoticons.add("[zem10000]");
        mEmoticons_Zem.add("[zem10000]");

        mEmoticonsId.put("[zem10000]", resOtherId);
    }

    public static EmoteUtil getInstance() {
        if (instance == null) {
            instance = new EmoteUtil();
        }
        return instance;
    }

    public String getEmoteName(int position) {
        // position must be between 0 and emoticonsSize() - 1.
        return mEmoticons.get(position);
    }

    @DrawableRes
    public int getResIdByName(String emoteName) {
        // Unboxing throws NullPointerException for a name that is not in the map, so check with
        // containsEmoteKey first.
        return mEmoticonsId.get(emoteName);
    }

    public int emoticonsSize() {
        return mEmoticons.size();
    }

    public boolean containsEmoteKey(String key) {
        return mEmoticonsId.containsKey(key);
    }

    /**
     * Nothing in this class adds entries to this list.
     */
    public List<String> getmEmoticons_Zemoji() {
        return mEmoticons_Zemoji;
    }

    public List<String> getEmoticons_Zem() {
        return mEmoticons_Zem;
    }
}
