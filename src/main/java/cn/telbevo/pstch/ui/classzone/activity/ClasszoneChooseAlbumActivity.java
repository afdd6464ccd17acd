/*
 * Lists a class zone's albums so the user can pick a target album for moving photos, and returns
 * that choice to the calling activity. The qid, current album id and photo ids come in through the
 * intent. The presenter's albumListRequest answers through resultAlbumList, which fills the list
 * the adapter shows. Picking any album other than the source one finishes with RESULT_OK, the
 * chosen album and the ids exactly as received.
 */
package cn.telbevo.pstch.ui.classzone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.telbevo.pstch.R;
import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.adapter.ClassAlbumAdapter;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbum;
import cn.telbevo.pstch.ui.classzone.mvp.AlbumPresenter;
import cn.telbevo.pstch.ui.classzone.mvp.IAlbumView;
import cn.telbevo.pstch.view.TitleBarView;
import cn.telbevo.pstch.view.decoration.RecyclerviewItemDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级圈选择相册，只用于照片移动
 */
@CreatePresenter(presenter = AlbumPresenter.class)
public class ClasszoneChooseAlbumActivity extends BaseActivity implements IAlbumView{

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @PresenterVariable
    AlbumPresenter presenter;
    @BindView(R.id.choose_album_recycle)
    RecyclerView recycle;
    ClassAlbumAdapter adapter;
    List<ClassAlbum> list = new ArrayList<>();
    /**
     * Filled from the intent in initData; each stays null if the caller did not supply it.
     */
    String qid = null;
    String albumId = null;
    String ids = null;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_classzone_album_choose_album;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // initData must run first because initEven registers the click listener on the adapter
        // that initData creates.
        initData();
        initEven();
    }

    private void initData() {
        titleView.setTitleText("选择相册");
        Intent intent = getIntent();
        qid = intent.getStringExtra("qid");
        albumId = intent.getStringExtra("album_move_albumid");
        ids = intent.getStringExtra("album_move_ids");
        adapter = new ClassAlbumAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recycle.addItemDecoration(new RecyclerviewItemDivider(activity, LinearLayout.VERTICAL));
        recycle.setLayoutManager(manager);
        recycle.setAdapter(adapter);
        // The request is sent only after the adapter is attached, so the reply can be shown as
        // soon as resultAlbumList runs.
        presenter.albumListRequest(qid);
    }

    private void initEven() {
        //头部左侧退出
        titleView.setLeftClick(view -> finish());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ClassAlbum album =  list.get(position);
            // Picking the album the photos already sit in shows a toast and keeps the screen open.
            if(album == null || album.getAlbumId().equals(albumId)){
                showToastMsg("不能移动到同一个相册!");
                return;
            }
            onResult(album,ids);
        });
    }

    private void onResult(ClassAlbum album,String ids){
        Intent intent = new Intent();
        intent.putExtra("album_move_album",album);
        // The ids go back unchanged, so the caller receives both the target album and the photos
        // to move.
        intent.putExtra("album_move_ids",ids);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void resultAlbumList(List<ClassAlbum> albums) {
        // A null or empty reply leaves any earlier entries in place, though the adapter is still
        // notified.
        if(albums != null && albums.size()> 0){
            list.clear();
            list.addAll(albums);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * No action is taken when an album-add result arrives on this screen.
     */
    @Override
    public void resultAlbumAdd(Data data) {

    }

}
