/*
 * Fetches the outstanding-works content for the home screen through HomeOutStandingWorksModel and
 * passes the returned string to the view. queryExcellentWork shows loading first, then its
 * callback hands data.getData() on unparsed.
 */
package com.bridatix.txy.presenter;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BasePresenter;
import com.bridatix.txy.contract.HomeOutStandingWorksContract;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.model.HomeOutStandingWorksModel;

public class HomeOutStandingWorksPresenter extends BasePresenter<HomeOutStandingWorksModel, HomeOutStandingWorksContract.View> implements HomeOutStandingWorksContract.Presenter{
    public HomeOutStandingWorksPresenter(HomeOutStandingWorksContract.View view) {
        super(view);
    }

    @Override
    protected HomeOutStandingWorksModel createModel() {
        return new HomeOutStandingWorksModel();
    }

    @Override
    public void queryExcellentWork(){
        // Loading is shown before the request is issued, so the view is busy for the whole round
        // trip.
        mView.showLoading();
        mModel.queryExcellentWork(new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> data) {
                mView.setOutstandingWorks(data.getData());
            }

            @Override
            public void onFailure(String msg, int errCode) {
                super.onFailure(msg, errCode);
            }
        });
    }
}
