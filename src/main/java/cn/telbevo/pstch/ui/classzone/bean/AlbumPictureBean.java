/*
 * Groups a list of FileBean pictures under one title string with a selection flag, and orders such
 * groups by title in reverse.
 */
package cn.telbevo.pstch.ui.classzone.bean;

import cn.telbevo.pstch.base.BaseBean;
import cn.telbevo.pstch.file.bean.FileBean;

import java.util.List;

/**
 * The pictures of an album taken on one day (title), newest day first.
 */
public class AlbumPictureBean extends BaseBean implements Comparable<AlbumPictureBean> {
    private String title;
    private List<FileBean> list;
    private boolean ischeck;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FileBean> getList() {
        return list;
    }

    public void setList(List<FileBean> list) {
        this.list = list;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    @Override
    public int compareTo(AlbumPictureBean o) {
        // Comparing o's title against this one reverses natural String order, so titles "b" and
        // "a" sort with "b" first. Both titles must be non-null, or compareTo throws
        // NullPointerException.
        return o.title.compareTo(title);
    }
}
