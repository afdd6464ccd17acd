/*
 * Callback for events carrying source, event id, count and user data.
 */
package cn.telbevo.pstch.im.event;

public interface I_CEventListener {
    public void onCEvent(String fromMac, int evtID, int count, Object userData);
}
