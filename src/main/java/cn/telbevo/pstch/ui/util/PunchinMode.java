/*
 * Maps a punch-in mode number to its label. 2 gives 工作日 and 3 gives 周末, while 1 or any other
 * value, such as 7, gives 每天.
 */
package cn.telbevo.pstch.ui.util;

/**
 * @PackageName: cn.telbevo.pstch.ui.util
 */
public class PunchinMode {
    public static  String punchinMode(int type) {

        switch (type) {
            case 1:
            default:
                return "每天";
            case 2:
                return "工作日";
            case 3:
                return "周末";
        }
    }
}
