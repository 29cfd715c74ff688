/*
 * Saves and lists children's works for an offline class. saveProduction checks a new record
 * locally before sending it. listOfflineClassProduction loads the works for one baby and
 * curriculum, and saveProductions sends a whole list in one request. Each success reports back
 * through its own view method.
 */
package com.bridatix.txy.presenter;

import com.blankj.utilcode.util.StringUtils;
import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BasePresenter;
import com.bridatix.txy.contract.TeacherChildAddWorksContract;
import com.bridatix.txy.entity.teacher.ChildWorkData;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.model.TeacherChildAddWorksModel;

import java.util.ArrayList;
import java.util.List;

public class TeacherChildAddWorksPresenter extends BasePresenter<TeacherChildAddWorksModel, TeacherChildAddWorksContract.View> implements TeacherChildAddWorksContract.Presenter {
    public TeacherChildAddWorksPresenter(TeacherChildAddWorksContract.View view) {
        super(view);
    }

    @Override
    protected TeacherChildAddWorksModel createModel() {
        return new TeacherChildAddWorksModel();
    }

    @Override
    public void saveProduction(ChildWorkData childWorkData) {
        // A null id marks a new record; records that already have an id skip both checks and go
        // straight to the server.
        if (childWorkData.getId() == null) {
            if (StringUtils.isEmpty(childWorkData.getSendWord())) {
                mView.showMessage("评语不能为空！！");
                return;
            }
            if (StringUtils.isEmpty(childWorkData.getImg())) {
                // Type 1 picks the first message, and every other type picks the second.
                String label = childWorkData.getType() == 1 ? "作品图片不能为空" : "奖状图片不能为空";
                mView.showMessage(label);
                return;
            }
        }
        // Loading is shown only after validation passes, so a rejected entry never issues a
        // request.
        mView.showLoading();
        mModel.saveProduction(childWorkData, new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // The same childWorkData object that was passed in is handed back, together with
                // true.
                mView.saveProductionResult(childWorkData,true);
            }
        });
    }

    @Override
    public void listOfflineClassProduction(int babyId, long curriculumId) {
        mModel.listOfflineClassProduction(babyId, curriculumId, new NetCallBack<List<ChildWorkData>>(this) {
            @Override
            public void onSuccess(ResponseData<List<ChildWorkData>> data) {
                mView.setOfflineClassProductionView(data.getData());
            }
        });
    }

    @Override
    public void saveProductions(ArrayList<ChildWorkData> productions) {
        // Unlike saveProduction, no field checks or loading indicator come before this batch
        // request.
        mModel.saveProductions(productions, new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> data) {
                mView.saveProductionsSuc();
            }
        });
    }
}
