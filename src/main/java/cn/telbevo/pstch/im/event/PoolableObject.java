/*
 * Marks objects that can be pooled, exposing a single reset() method.
 */
package cn.telbevo.pstch.im.event;

public interface PoolableObject {
    public void reset();
}
