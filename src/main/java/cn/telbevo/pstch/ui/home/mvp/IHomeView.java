/*
 * Lets HomePresenter hand the fetched banner list to its screen.
 */
package cn.telbevo.pstch.ui.home.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.home.bean.Banner;

import java.util.List;

public interface IHomeView extends BaseMvpView {

    void rsultHomeBannerList(List<Banner> data);

}
