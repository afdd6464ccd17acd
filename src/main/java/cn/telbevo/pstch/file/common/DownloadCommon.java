/*
 * Builds string constants for download notifications and service commands. Each constant is
 * prefixed with the app's package name, so different apps get distinct values.
 */
package cn.telbevo.pstch.file.common;

import cn.priraren.framework.util.AppUtils;

public class DownloadCommon {

    /**
     * Read once when the class loads; the nested interfaces build their constants from it when
     * first used, so all of them share the same prefix.
     */
    private static String PACKNAME = AppUtils.getPackageName();

    /**
     * 通知接收器
     */
    public interface Receiver {
        //开始下载
        String START_DOWN = PACKNAME + "_START";

        //下载进度
        String PROGRESS = PACKNAME + "_PROGRESS";
        //停止下载
        String STOP_DOWN = PACKNAME + "_STOP";
        //下载失败
        String ERROR = PACKNAME + "_ERROR";
        //下载完成
        String SUCCESS = PACKNAME + "_SUCCESS";
    }

    /**
     * 服务操作命令
     */
    public interface Service {
        //新建一个下载任务
        String ADD_TASK = PACKNAME + "_DOWNLOAD_ADD_TASK";
        //添加任务列表
        String ADD_TASK_LIST = PACKNAME + "_ADD_TASK_LIST";
        //停止一个下载任务
        String STOP_TASK = PACKNAME + "_STOP_TASK";
        //恢复一个下载任务
        String START_TASK = PACKNAME + "_START_TASK";
        /**
         * Like the other commands, this value is the package prefix plus a fixed suffix; a new
         * constant needs a suffix not used by any other constant in either interface.
         */
        String DELETE_TASK = PACKNAME + "_DELETE_TASK";

        String ALL_START_TASK = PACKNAME + "_ALL_START_TASK";
        String ALL_DELETE_TASK = PACKNAME + "_ALL_DELETE_TASK";
        String ALL_STOP_TASK = PACKNAME + "_ALL_STOP_TASK";
    }
}
