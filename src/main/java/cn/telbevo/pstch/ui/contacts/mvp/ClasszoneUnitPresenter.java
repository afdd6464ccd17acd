/*
 * Supplies the class-zone view with the units the user may access. They come from a local database
 * cache, which is refreshed from the network when it is stale, empty or a refresh is forced. Both
 * refresh methods read and write one shared timestamp in SharePrefUtil, so a fetch by either one
 * resets the staleness window for both. Each successful fetch saves the timestamp, writes the
 * units with insertAll and then reports to IClasszoneUnitView, either as raw units or as schools
 * re-read from the database. The no-argument method only fills the database and tells no view.
 */
package cn.telbevo.pstch.ui.contacts.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.telbevo.pstch.base.BaseObserver;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.UnitInfo;
import cn.telbevo.pstch.ui.contacts.db.UnitInfoAuthDbUtil;
import cn.telbevo.pstch.ui.contacts.entity.School;
import cn.telbevo.pstch.ui.contacts.http.ContactsApi;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import java.util.List;

public class ClasszoneUnitPresenter extends BasePresenter<IClasszoneUnitView> {

    /**
     * Staleness threshold in milliseconds: 60 * 60 * 100000 = 360,000,000 ms, which is 100 hours.
     */
    private long interval = 60 * 60 * 100000;

    /**
     * Reports units as the second argument of resultClasszoneUnitAuth, with null schools. Example:
     * an update saved one hour ago gives a difference of 3,600,000 ms, which is below the
     * threshold, so the cached units are used unless refreshFlag is true.
     */
    public void classzoneUnitAuth(boolean refreshFlag) {
        // 获取存储的更新时间
        long unitLastTime = SharePrefUtil.getInstance().isClasszoneUnitUpdateTime();
        // 计算是否需要更新
        boolean timeFlag = (System.currentTimeMillis() - unitLastTime) > interval;
        if (timeFlag || refreshFlag) { // 需要更新 从网路获取数据
            ContactsApi.getInstance().getUnitListByAuth().compose(mView.bindLifecycle()) //
                    .subscribe(new BaseObserver<Data<List<UnitInfo>>>(mView) {
                        @Override
                        public void onSuccess(Data<List<UnitInfo>> result) {
                            // The timestamp is saved before insertAll, so the next call treats the
                            // cache as fresh from this moment.
                            SharePrefUtil.getInstance().saveClasszoneUnitUpdateTime(System.currentTimeMillis());
                            UnitInfoAuthDbUtil.getInstance().insertAll(result.getData());
                            // Passes the network list itself, not a re-read of the database.
                            mView.resultClasszoneUnitAuth(null, result.getData());
                        }

                        @Override
                        public void onError(int code, String msg) {
                            mView.showToastMsg(msg);
                        }
                    });
        } else {
            List<UnitInfo> list = UnitInfoAuthDbUtil.getInstance().queryAllClasszoneUnit();
            // An empty cache falls back to the same network fetch even though the time check
            // passed, so a cleared database is refilled instead of showing nothing.
            if (list.size() > 0) {
                mView.resultClasszoneUnitAuth(null, list);
            } else {
                ContactsApi.getInstance().getUnitListByAuth().compose(mView.bindLifecycle()) //
                        .subscribe(new BaseObserver<Data<List<UnitInfo>>>(mView) {
                            @Override
                            public void onSuccess(Data<List<UnitInfo>> result) {
                                SharePrefUtil.getInstance().saveClasszoneUnitUpdateTime(System.currentTimeMillis());
                                UnitInfoAuthDbUtil.getInstance().insertAll(result.getData());
                                mView.resultClasszoneUnitAuth(null, result.getData());
                            }

                            @Override
                            public void onError(int code, String msg) {
                                mView.showToastMsg(msg);
                            }
                        });
            }
        }
    }

    /**
     * Uses the same staleness rule and shared timestamp as the unit method. It reports schools
     * built by queryAllUnitByMsgAuth as the first argument, with null units.
     */
    public void classzoneSchoolAuth(boolean refreshFlag) {
        // 获取存储的更新时间
        long unitLastTime = SharePrefUtil.getInstance().isClasszoneUnitUpdateTime();
        // 计算是否需要更新
        boolean timeFlag = (System.currentTimeMillis() - unitLastTime) > interval;
        if (timeFlag || refreshFlag) { // 需要更新 从网路获取数据
            ContactsApi.getInstance().getUnitListByAuth().compose(mView.bindLifecycle()) //
                    .subscribe(new BaseObserver<Data<List<UnitInfo>>>(mView) {
                        @Override
                        public void onSuccess(Data<List<UnitInfo>> result) {
                            SharePrefUtil.getInstance().saveClasszoneUnitUpdateTime(System.currentTimeMillis());
                            UnitInfoAuthDbUtil.getInstance().insertAll(result.getData());
                            // Schools are re-read from the database after insertAll, so the insert
                            // has to come first for the view to see the new data.
                            List<School> schools = UnitInfoAuthDbUtil.getInstance().queryAllUnitByMsgAuth();
                            mView.resultClasszoneUnitAuth(schools, null);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            mView.showToastMsg(msg);
                        }
                    });
        } else {
            List<School> schools = UnitInfoAuthDbUtil.getInstance().queryAllUnitByMsgAuth();
            if (schools.size() > 0) {
                mView.resultClasszoneUnitAuth(schools, null);
            } else {
                ContactsApi.getInstance().getUnitListByAuth().compose(mView.bindLifecycle()) //
                        .subscribe(new BaseObserver<Data<List<UnitInfo>>>(mView) {
                            @Override
                            public void onSuccess(Data<List<UnitInfo>> result) {
                                SharePrefUtil.getInstance().saveClasszoneUnitUpdateTime(System.currentTimeMillis());
                                UnitInfoAuthDbUtil.getInstance().insertAll(result.getData());
                                List<School> schools = UnitInfoAuthDbUtil.getInstance().queryAllUnitByMsgAuth();
                                mView.resultClasszoneUnitAuth(schools, null);
                            }

                            @Override
                            public void onError(int code, String msg) {
                                mView.showToastMsg(msg);
                            }
                        });
            }
        }
    }

    /**
     * Refreshes the database without touching the stored timestamp or any view. Failures are
     * ignored, so the time-based checks above still see the old update time.
     */
    public void classzoneUnitAuth() {
        ContactsApi.getInstance().getUnitListByAuth().compose(mView.bindLifecycle()) //
                .subscribe(new BaseObserver<Data<List<UnitInfo>>>() {
                    @Override
                    public void onSuccess(Data<List<UnitInfo>> result) {
                        UnitInfoAuthDbUtil.getInstance().insertAll(result.getData());
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

}
