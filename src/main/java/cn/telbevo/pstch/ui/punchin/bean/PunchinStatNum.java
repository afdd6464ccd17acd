/*
 * Holds two check-in counts, confirmed and not confirmed, as plain ints that default to 0 until
 * set.
 */
package cn.telbevo.pstch.ui.punchin.bean;

import cn.telbevo.pstch.base.BaseBean;

public class PunchinStatNum extends BaseBean {

	private int confirmNum;
	private int notConfirmNum;

	public int getConfirmNum() {
		return confirmNum;
	}

	public void setConfirmNum(int confirmNum) {
		this.confirmNum = confirmNum;
	}

	public int getNotConfirmNum() {
		return notConfirmNum;
	}

	public void setNotConfirmNum(int notConfirmNum) {
		this.notConfirmNum = notConfirmNum;
	}
}
