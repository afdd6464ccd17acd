/*
 * Holds the custom permission name strings in a nested permission class, so they read as
 * Manifest.permission.NAME in code.
 */
package cn.telbevo.pstch;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "cn.telbevo.pstch.permission.C2D_MESSAGE";
        public static final String pstch = "getui.permission.GetuiService.cn.telbevo.pstch";
        public static final String MESSAGE = "cn.telbevo.pstch.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "cn.telbevo.pstch.permission.MIPUSH_RECEIVE";
    }

}
