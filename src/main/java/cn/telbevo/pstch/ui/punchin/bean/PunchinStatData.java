/*
 * Holds a task's check-in results as two lists of students: those not checked in (nosign) and
 * those checked in (signed). Each list can feed PunchinStatAdapter.
 */
package cn.telbevo.pstch.ui.punchin.bean;

import cn.telbevo.pstch.base.BaseBean;

import java.util.List;

public class PunchinStatData extends BaseBean {

	/**
	 * Neither list has a default, so each stays null until it is set.
	 */
	private List<PunchinStatUser> nosign;

	private List<PunchinStatUser> signed;

	public List<PunchinStatUser> getNosign() {
		return nosign;
	}

	public void setNosign(List<PunchinStatUser> nosign) {
		this.nosign = nosign;
	}

	public List<PunchinStatUser> getSigned() {
		return signed;
	}

	public void setSigned(List<PunchinStatUser> signed) {
		this.signed = signed;
	}
}
