/*
 * Loads the user's baby list for any CommonContract.View. queryMyBabies asks the CommonModel
 * returned by createModel, and on success passes the response data straight to setBabyList.
 */
package com.bridatix.txy.presenter;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BasePresenter;
import com.bridatix.txy.contract.CommonContract;
import com.bridatix.txy.entity.user.BabyData;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.model.CommonModel;

import java.util.List;

public class CommonPresenter extends BasePresenter<CommonModel, CommonContract.View> implements CommonContract.Presenter {
    public CommonPresenter(CommonContract.View mView) {
        super(mView);
    }

    @Override
    protected CommonModel createModel() {
        return new CommonModel();
    }

    @Override
    public void queryMyBabies() {
        mModel.queryMyBabies(new NetCallBack<List<BabyData>>(this) {
            @Override
            public void onSuccess(ResponseData<List<BabyData>> response) {
                // The list is handed to the view as it was returned, possibly empty, without
                // filtering.
                mView.setBabyList(response.getData());
            }
        });
    }
}
