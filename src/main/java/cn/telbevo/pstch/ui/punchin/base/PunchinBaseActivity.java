/*
 * Abstract base for check-in screens. It offers two helpers that open image or video preview
 * screens, using the activity context supplied by BaseActivity. It also gives an empty body for
 * every IPunchinView result callback, so a subclass overrides only the results its screen handles.
 * Results it does not override are ignored.
 */
package cn.telbevo.pstch.ui.punchin.base;

import android.content.Intent;

import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.file.bean.FileBean;
import cn.telbevo.pstch.ui.home.MediaBrowseActivity;
import cn.telbevo.pstch.ui.home.VideoPlayActivity;
import cn.telbevo.pstch.ui.punchin.bean.Punchin;
import cn.telbevo.pstch.ui.punchin.bean.PunchinHome;
import cn.telbevo.pstch.ui.punchin.bean.PunchinRanking;
import cn.telbevo.pstch.ui.punchin.bean.PunchinReplie;
import cn.telbevo.pstch.ui.punchin.bean.PunchinStatData;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTask;
import cn.telbevo.pstch.ui.punchin.bean.PunchinTemplate;
import cn.telbevo.pstch.ui.punchin.bean.PunchinZan;
import cn.telbevo.pstch.ui.punchin.mvp.IPunchinView;

import java.util.ArrayList;
import java.util.List;

public abstract class PunchinBaseActivity extends BaseActivity implements IPunchinView {

	/**
	 * 预览图片
	 * @param position		默认预览的图片位置
	 * @param fileBeans		图片列表
	 */
	public void previewImage(int position, ArrayList<FileBean> fileBeans) {
		// The keys "position" and "files" must match what MediaBrowseActivity reads. The position
		// picks which entry opens first; for example, 2 opens the third file.
		Intent intent = new Intent(activity, MediaBrowseActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("files", fileBeans);
		startActivity(intent);
	}



	/**
	 * 预览视频
	 * @param fileBean	视频信息
	 */
	public void previewVideo(FileBean fileBean) {
		Intent intent = new Intent(activity, VideoPlayActivity.class);
		// The key "filebean" must match what VideoPlayActivity reads.
		intent.putExtra("filebean", fileBean);
		startActivity(intent);
	}

	//-----------------------------------------接口返回--------------------------------------------//

	@Override
	public void resultPunchinUserHome(PunchinHome punchinHome) {
	}

	/**
	 * Each callback from here on is an empty default. A screen that triggers a presenter request
	 * must override the matching result, or the response has no effect.
	 */
	@Override
	public void resultPunchinMsgList(boolean isRefresh, List<Punchin> messages) {

	}

	@Override
	public void resultCreatePunchin(boolean gosend, String title) {

	}

	@Override
	public void resultPunchinMsgReplyAdd(String mId, PunchinReplie replie) {

	}

	@Override
	public void resultPunchinMsgReplyDel(String mId, String replyId) {

	}

	@Override
	public void resultPunchinMsgZanAdd(String mId, PunchinZan zan) {

	}

	@Override
	public void resultPunchinMsgZanDel(String mId, String zanId) {

	}

	@Override
	public void resultPunchinMsgZanBatch() {

	}

	@Override
	public void resultPunchinMsgDel(String mId) {

	}

	@Override
	public void resultPunchinMsgDetail(Punchin punchin) {

	}

	@Override
	public void resultPunchinTaskList(boolean isRefresh, List<PunchinTask> tasks) {

	}

	@Override
	public void resultPunchinTaskTmeplate(boolean hasMore, List<PunchinTemplate> tasks) {

	}

	@Override
	public void resultPunchinTaskDetail(PunchinTask task) {

	}

	/**
	 * Despite the parameter name, this carries PunchinStatData: the signed and unsigned user
	 * lists, not the counts held in PunchinStatNum.
	 */
	@Override
	public void resultPunchinTaskStat(PunchinStatData statNum) {

	}

	@Override
	public void resultPunchinTaskRemind(String taskId) {

	}

	@Override
	public void resultPunchinTaskDel(String taskId) {

	}

	@Override
	public void resultPunchinSubmitComplan() {

	}

	@Override
	public void resultPunchinRanking(List<PunchinRanking> rankings) {

	}
}
