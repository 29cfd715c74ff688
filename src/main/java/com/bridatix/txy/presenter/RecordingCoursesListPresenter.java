/*
 * Loads the recorded-course list for one curriculum type and passes the list out of the paged
 * response wrapper to the view.
 */
package com.bridatix.txy.presenter;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BasePresenter;
import com.bridatix.txy.contract.RecordingCoursesListContract;
import com.bridatix.txy.entity.home.VodCurriculumVos;
import com.bridatix.txy.http.BaseListData;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.model.RecordingCoursesListModel;

public class RecordingCoursesListPresenter extends BasePresenter<RecordingCoursesListModel, RecordingCoursesListContract.View> implements RecordingCoursesListContract.Presenter {
    public RecordingCoursesListPresenter(RecordingCoursesListContract.View view) {
        super(view);
    }

    @Override
    protected RecordingCoursesListModel createModel() {
        return new RecordingCoursesListModel();
    }

    @Override
    public void getCurriculumContentVos(int curriculumType) {
        // The leading argument is fixed at 0 on every call, so only curriculumType varies between
        // requests.
        mModel.getCurriculumContentVos(0, curriculumType, new NetCallBack<BaseListData<VodCurriculumVos>>(this) {
            @Override
            public void onSuccess(ResponseData<BaseListData<VodCurriculumVos>> data) {
                // getData() holds a BaseListData wrapper, and only the result of its getList()
                // reaches the view.
                mView.setCurriculumContentVos(data.getData().getList());
            }
        });
    }
}
