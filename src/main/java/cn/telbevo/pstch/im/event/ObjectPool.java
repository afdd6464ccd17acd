package cn.telbevo.pstch.im.event;

/**
 * A fixed-size pool of reusable objects: obtain() hands out a free one (or a new one when the pool
 * is empty), recycle() resets it and keeps it while there is room.
 */
public abstract class ObjectPool<T extends PoolableObject> {

    private final T[] freeObjects;
    private int freeCount;

    public ObjectPool(int maxPoolSize) {
        freeObjects = createObjPool(maxPoolSize);
    }

    public synchronized T obtain() {
        if (freeCount == 0) {
            return createNewObj();
        }
        T obj = freeObjects[--freeCount];
        freeObjects[freeCount] = null;
        return obj;
    }

    public synchronized void recycle(T obj) {
        obj.reset();
        if (freeCount < freeObjects.length) {
            freeObjects[freeCount++] = obj;
        }
    }

    protected abstract T[] createObjPool(int size);

    protected abstract T createNewObj();
}
