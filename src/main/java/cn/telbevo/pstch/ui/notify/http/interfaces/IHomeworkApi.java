/*
 * Callback contract for two file actions, each given the file list, a position, the chosen
 * FileBean and the NoticeFileAdapter showing that list.
 */
package cn.telbevo.pstch.ui.notify.http.interfaces;

import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.home.adapter.NoticeFileAdapter;

import java.util.List;

public interface IHomeworkApi {
    void initAudioFile(List<FileBean> audGradeFileList, int position, FileBean fileBean, NoticeFileAdapter noticeFileAdapter);
    void initFileMore(List<FileBean> audGradeFileList, int position, FileBean fileBean, NoticeFileAdapter noticeFileAdapter);
}
