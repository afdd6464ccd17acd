/*
 * Declares the four results a notify-template screen receives: lists of templates, title keywords,
 * hot words and classify-sort entries. Each list is delivered through its own callback.
 */
package cn.telbevo.pstch.ui.notify.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.telbevo.pstch.ui.notify.bean.TemplateClassifySort;
import cn.telbevo.pstch.ui.notify.bean.TemplateHotwords;
import cn.telbevo.pstch.ui.notify.bean.TemplateKeywords;
import cn.telbevo.pstch.ui.notify.bean.TemplateNewBean;

import java.util.List;

public interface INotifyTemplateView extends BaseMvpView {
    void resultsmsTemplateQuery(List<TemplateNewBean> templateNewBeanList);

    void resultsmsTemplateTitleQuery(List<TemplateKeywords> templateKeywordsList);

    void resultsmsHotWordQuery(List<TemplateHotwords> templateHotwordsList);

    void resultsmsTemplateSortQuery(List<TemplateClassifySort>  templateClassifySortList);
}
