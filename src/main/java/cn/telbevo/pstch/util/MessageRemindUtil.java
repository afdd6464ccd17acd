/*
 * Reads the class zone switch through SharePrefUtil on every call, passing true as the default for
 * a key never saved, so reminders count as on until the user turns them off.
 */
package cn.telbevo.pstch.util;

import cn.telbevo.pstch.util.sp.SharePrefUtil;
import cn.telbevo.pstch.util.sp.SpKEY;

/**
 * Reads the user's message reminder switches (set in NewMessgeReminderActivity).
 */
public class MessageRemindUtil {

    private static final MessageRemindUtil INSTANCE = new MessageRemindUtil();

    public static MessageRemindUtil getInstance() {
        return INSTANCE;
    }

    public boolean isClasszoneMsgRemind() {
        return SharePrefUtil.getInstance().get(SpKEY.USER_CONFIG_KEY.CLASSZONE_NEW_MSG, true);
    }
}
