/*
 * Rounds to the nearest pixel: 10 dp at density 1.5 gives 15.
 */
package cn.priraren.framework.util;

public class DimenUtils {

    public static int dp2px(float dp) {
        return (int) (dp * UiUtils.getResources().getDisplayMetrics().density + 0.5f);
    }
}
