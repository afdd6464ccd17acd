/*
 * Wraps an attached file with an integer view type so that a multi-type list adapter can choose a
 * layout for it.
 */
package cn.telbevo.pstch.ui.notify.bean;

import cn.telbevo.pstch.file.bean.FileBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EnclosureFileEntity implements MultiItemEntity {

    private int type;
    private FileBean fileBean;

    public EnclosureFileEntity(int type, FileBean fileBean) {
        this.type = type;
        this.fileBean = fileBean;
    }

    public int getType() {
        return type;
    }

    public FileBean getFileBean() {
        return fileBean;
    }

    @Override
    public int getItemType() {
        // Returns the same value as getType, fixed at construction.
        return type;
    }

}
