/*
 * View callbacks that ScoreMainPresenter calls to deliver schools, score lists, pre-publish info,
 * the publish result and student open status. Each gets the unwrapped payload, except
 * resultScorePub, which receives the whole Data.
 */
package cn.telbevo.pstch.ui.score.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.score.bean.Score;
import cn.telbevo.pstch.ui.score.bean.ScorePubPre;
import cn.telbevo.pstch.ui.score.bean.ScoreStuState;

import java.util.List;

/**
 * mvp view 获取成绩单列表接口
 */
public interface IScoreMainView extends BaseMvpView {
    void resultSchool(List<School> data);

    /**
     * isClearData is true for a first page, meaning refTemplateId was empty or "0", and false
     * otherwise.
     */
    void resultScoreList(boolean isClearData, List<Score> data);

    void resultScorePubPre(ScorePubPre data);

    void resultScorePub(Data data);

    void resultScoreStuState(ScoreStuState data);
}
