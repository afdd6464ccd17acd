/*
 * Empty app-level base for dialog fragments that adds nothing to FDialogFragment.
 */
package cn.telbevo.pstch.base;

import cn.priraren.framework.base.FDialogFragment;

public abstract class BaseDialogFragment extends FDialogFragment {

}
