/*
 * Pools CEvent objects: ObjectPool gets a CEvent backing array and new CEvent instances from these
 * overrides.
 */
package cn.telbevo.pstch.im.event;

/**
 * 事件对列池
 */
public class CEvenObjPool extends ObjectPool<CEvent> {
    public CEvenObjPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    protected CEvent[] createObjPool(int size) {
        return new CEvent[size];
    }

    @Override
    protected CEvent createNewObj() {
        return new CEvent();
    }
}
