/*
 * Pairs a FileBean with an item type so that a multi-type list adapter can choose a layout for
 * each row; getItemType returns the type given to the constructor.
 */
package cn.telbevo.pstch.view.adapter;

import cn.telbevo.pstch.file.bean.FileBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FileEntity implements MultiItemEntity {
    private FileBean fileBean;

    private int type;

    /**
     * Item type values; entities of the add type carry a null FileBean.
     */
    public static final int TIEM_TYPE_ADD = 0;
    public static final int TIEM_TYPE_DEL = 1;
    public static final int TIEM_TYPE_IMAGE = 2;

    public FileEntity(int type,FileBean fileBean){
        this.fileBean = fileBean;
        this.type = type;
    }

    public FileBean getFileBean(){
        return fileBean;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
