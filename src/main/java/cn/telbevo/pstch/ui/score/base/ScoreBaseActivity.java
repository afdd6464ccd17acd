/*
 * Gives every result callback of IScoreMainView and IScoreDetailView an empty body. A subclass
 * therefore overrides only the results it handles, and any other result it receives is ignored.
 * The class is abstract, so only its subclasses can be created.
 */
package cn.telbevo.pstch.ui.score.base;

import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.score.bean.Score;
import cn.telbevo.pstch.ui.score.bean.ScorePubPre;
import cn.telbevo.pstch.ui.score.bean.ScoreStuDetail;
import cn.telbevo.pstch.ui.score.bean.ScoreStuState;
import cn.telbevo.pstch.ui.score.mvp.IScoreDetailView;
import cn.telbevo.pstch.ui.score.mvp.IScoreMainView;

import java.util.List;

public abstract class ScoreBaseActivity extends BaseActivity implements IScoreMainView, IScoreDetailView {
    /**
     * The default ignores both isPrequery and the list; an override receives them exactly as the
     * presenter passed them.
     */
    @Override
    public void resultScoreList(boolean isPrequery, List<Score> scoreList) {

    }

    @Override
    public void resultScorePubPre(ScorePubPre scorePubPre) {

    }

    @Override
    public void resultScorePub(Data data) {

    }

    @Override
    public void resultScoreDetail(Score score) {

    }

    @Override
    public void resultScoreStuState(ScoreStuState scoreStuState) {

    }

    @Override
    public void resultScoreStuDetail(ScoreStuDetail scoreStuDetail) {

    }

    @Override
    public void resultSchool(List<School> schoolList) {

    }

}
