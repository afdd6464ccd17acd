/*
 * A grid adapter for picked files. setData turns a FileBean list into image items plus, while the
 * count is below the limit, one trailing add item, and convert binds each row by its type. Image
 * rows load a local or remote path and report delete taps, and the add row reports taps, both to
 * an IFileHandlerListener. The adapter never adds or removes files on its own, so the caller
 * updates its list and calls setData again.
 */
package cn.telbevo.pstch.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.util.ImageUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FileGridRvAdapter extends BaseMultiItemQuickAdapter<FileEntity ,BaseViewHolder>{
    private Context context;
    private IFileHandlerListener listener;
    /**
     * Holds the list returned by getData(), so initData edits the adapter's data in place before
     * calling notifyDataSetChanged.
     */
    private List<FileEntity> list;
    private boolean isShowDel = false;
    /**
     * The number of files at which the add item is dropped; the constructor always replaces the 9.
     */
    private int fileCount = 9;
    public interface IFileHandlerListener{
        void addFile();

        void deleteFile(int width, FileBean fileBean);
    }

    public FileGridRvAdapter(@Nullable Context context, IFileHandlerListener listener,int fileCount) {
        super(new ArrayList<FileEntity>());
        this.list = getData();
        this.context = context;
        this.listener = listener;
        this.fileCount = fileCount;
        // Only the image and add types get layouts, and initData creates only those two types.
        addItemType(FileEntity.TIEM_TYPE_IMAGE, R.layout.adapter_item_gv_image);
        addItemType(FileEntity.TIEM_TYPE_ADD, R.layout.adapter_item_file_gv_btn);
    }

    /**
     * 设置文件列表
     * @param files FileBean列表
     */
    public void setData(List<FileBean> files){
        initData(files);
    }


    @Override
    protected void convert(BaseViewHolder helper,FileEntity item) {
        int itemViewType = item.getItemType();
        switch (itemViewType) {
            case FileEntity.TIEM_TYPE_IMAGE:
                FileBean fileBean = item.getFileBean();
                typeImage(helper,fileBean);
                break;
            case FileEntity.TIEM_TYPE_ADD:
                typeAddFile(helper);
                break;
            case FileEntity.TIEM_TYPE_DEL:

                break;
            default:
                break;
        }
    }

    /**
     * 文件图文加载及点击事件
     * @param helper
     * @param fileBean
     */
    private void typeImage(BaseViewHolder helper,FileBean fileBean) {
        ImageView delImageButton = helper.getView(R.id.del_btn);
        LoadImageView imageView = helper.getView(R.id.image);
        //是否区分原生图片和服务器图片
        if(ImageUtil.isNativeImagePath(fileBean.getFilePath())){
            imageView.setImageUrl(ImageUtil.nativeImageToPath(fileBean.getFilePath()));
        }else{
            imageView.setImageUrl(fileBean.getFilePath());
        }
        //执行删除
        delImageButton.setOnClickListener(v->{
            if(listener != null){
                // The position is read at tap time, so it reflects the row's current place; it is
                // passed as the width argument of deleteFile.
                delete(helper.getAdapterPosition(),fileBean);
            }
        });
    }

    /**
     * 添加文件按钮加载和点击事件传递给监听器
     * @param helper
     */
    private void typeAddFile(BaseViewHolder helper) {
        ImageView imageView = helper.getView(R.id.image);
        imageView.setOnClickListener(v -> {
            if(listener != null){
                listener.addFile();
            }
        });
    }

    /**
     * 初始化输入内容，不包含删除图标
     * @param files fileBean列表
     */
    private void initData(List<FileBean> files){
        list.clear();
        // Example with fileCount 9: three files give three image items followed by an add item,
        // four in all, while nine or more files give only image items. files must not be null,
        // because size() is called on it.
        if(files.size() > 0){
            for(FileBean fileBean : files){
                list.add(new FileEntity(FileEntity.TIEM_TYPE_IMAGE,fileBean));
            }
        }
        if(files.size() < fileCount){
            FileEntity fileEntity = new FileEntity(FileEntity.TIEM_TYPE_ADD,null);
            list.add(fileEntity);
        }
        notifyDataSetChanged();
    }

    /**
     * 调用删除回调函数
     * @param width 元素位置
     * @param fileBean 文件
     */
    private void delete(int width,FileBean fileBean){
        // Reached only from the delete tap, which has already checked listener for null.
        listener.deleteFile(width,fileBean);
    }
}
