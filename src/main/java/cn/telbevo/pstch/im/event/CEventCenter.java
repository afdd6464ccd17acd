/*
 * A static map from topic to listener list, guarded by locking on the map itself, backs register,
 * unregister and dispatch. Dispatch fills a pooled CEvent and hands it back after every listener
 * has run.
 */
package cn.telbevo.pstch.im.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Topic-based event bus: listeners register for topics and get every event dispatched to them,
 * on the dispatching thread.
 */
public class CEventCenter {

    private static final Map<String, List<I_CEventListener>> LISTENERS = new HashMap<>();
    private static final CEvenObjPool POOL = new CEvenObjPool(5);

    public static void registerEventListener(I_CEventListener listener, String[] topics) {
        synchronized (LISTENERS) {
            for (String topic : topics) {
                List<I_CEventListener> list = LISTENERS.get(topic);
                if (list == null) {
                    // A topic's list is made on its first registration and stays in the map, even
                    // when empty, after unregistering.
                    LISTENERS.put(topic, list = new ArrayList<>());
                }
                // A listener registered twice for a topic still hears each event once.
                if (!list.contains(listener)) {
                    list.add(listener);
                }
            }
        }
    }

    public static void unregisterEventListener(I_CEventListener listener, String[] topics) {
        synchronized (LISTENERS) {
            for (String topic : topics) {
                List<I_CEventListener> list = LISTENERS.get(topic);
                if (list != null) {
                    list.remove(listener);
                }
            }
        }
    }

    public static void dispatchEvent(String topic, int msgCode, int resultCode, Object obj) {
        CEvent event = POOL.obtain();
        event.topic = topic;
        event.msgCode = msgCode;
        event.resultCode = resultCode;
        event.obj = obj;
        List<I_CEventListener> list;
        synchronized (LISTENERS) {
            List<I_CEventListener> registered = LISTENERS.get(topic);
            // Copying under the lock lets listeners register or unregister during dispatch, and no
            // listener runs while the lock is held.
            list = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
        }
        for (I_CEventListener listener : list) {
            // Listeners get the values, not the pooled event, so recycling the event afterwards
            // cannot change what they hold.
            listener.onCEvent(event.topic, event.msgCode, event.resultCode, event.obj);
        }
        POOL.recycle(event);
    }
}
