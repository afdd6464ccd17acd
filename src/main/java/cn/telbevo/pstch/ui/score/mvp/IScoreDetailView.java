/*
 * View callbacks that ScoreDetailPresenter calls with the unwrapped payload of a successful
 * template detail or student detail request.
 */
package cn.telbevo.pstch.ui.score.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.score.bean.Score;
import cn.telbevo.pstch.ui.score.bean.ScoreStuDetail;

/**
 * 成绩单详情
 */
public interface IScoreDetailView extends BaseMvpView {

    void resultScoreDetail(Score data);

    void resultScoreStuDetail(ScoreStuDetail data);
}
