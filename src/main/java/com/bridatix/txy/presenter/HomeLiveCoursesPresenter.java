package com.bridatix.txy.presenter;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BasePresenter;
import com.bridatix.txy.contract.HomeLiveCoursesContract;
import com.bridatix.txy.entity.live.LiveIndexData;
import com.bridatix.txy.entity.live.SowingCulumVos;
import com.bridatix.txy.http.BaseListData;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.model.HomeLiveCoursesModel;

/**
 * Loads the live index first, then pages through past live sessions.
 */
public class HomeLiveCoursesPresenter extends BasePresenter<HomeLiveCoursesModel, HomeLiveCoursesContract.View> implements HomeLiveCoursesContract.Presenter {

    private int historyPageNum;

    public HomeLiveCoursesPresenter(HomeLiveCoursesContract.View mView) {
        super(mView);
    }

    @Override
    protected HomeLiveCoursesModel createModel() {
        return new HomeLiveCoursesModel();
    }

    @Override
    public void liveIndex() {
        mModel.liveIndex(new NetCallBack<LiveIndexData>(this) {
            @Override
            public void onSuccess(ResponseData<LiveIndexData> response) {
                mView.setIndexData(response.getData());
                mView.setLiveCurriculumView(response.getData().getSowingCulumVos());
                // Each successful index load restarts history at page 1.
                historyPageNum = 1;
                historyLive();
            }
        });
    }

    @Override
    public void historyLive() {
        // Sends the current page and advances only once it arrives, so a failed page is asked
        // for again. After liveIndex, calls fetch page 1, then 2, and so on. The counter starts
        // at 0, and only liveIndex sets it to 1.
        mModel.historyLive(historyPageNum, new NetCallBack<BaseListData<SowingCulumVos>>(this) {
            @Override
            public void onSuccess(ResponseData<BaseListData<SowingCulumVos>> response) {
                historyPageNum++;
                mView.setHistory(response.getData().getList(), response.getData().isLastPage());
            }
        });
    }

}
