package cn.telbevo.pstch.ui.learn.entity;

import cn.telbevo.pstch.base.BaseBean;

/**
 * Response element of ILearnApi; the app reads none of its fields.
 */
public class StoryHomeType extends BaseBean {
}
