/*
 * Gives each of the eight IManagerView result callbacks an empty body on top of BaseActivity, so a
 * screen subclass overrides only the results it uses. The presenter calls these after a request
 * succeeds. A callback the subclass does not override drops that result silently.
 */
package cn.telbevo.pstch.ui.manager.base;

import cn.telbevo.pstch.base.BaseActivity;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.manager.bean.ManagerData;
import cn.telbevo.pstch.ui.manager.bean.ManagerStu;
import cn.telbevo.pstch.ui.manager.bean.StuContact;
import cn.telbevo.pstch.ui.manager.mvp.IManagerView;

public abstract class ManagerBaseActivity extends BaseActivity implements IManagerView {

    @Override
    public void resultManagerAddStu(Data data) {

    }

    @Override
    public void resultManagerContactAdd(StuContact contact) {

    }

    @Override
    public void resultManagerContactDelete(Data data) {

    }

    @Override
    public void resultManagerContactOpen(String conId) {

    }

    @Override
    public void resultManagerStuDelete(Data data) {

    }

    @Override
    public void resultManagerStuInfo(ManagerStu stu) {

    }

    @Override
    public void resultManagerStuList(ManagerData data) {

    }

    @Override
    public void resultManagerStuModi(Data data) {

    }

}
