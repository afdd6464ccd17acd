// Stand-in for ImmersionBar 2.3 (com.gyf.barlibrary), written from this app's callers.
package com.gyf.barlibrary;

/** A fragment that sets up its own bars; SimpleImmersionProxy says when. */
public interface SimpleImmersionOwner {
    void initImmersionBar();

    boolean immersionBarEnabled();
}
