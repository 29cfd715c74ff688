/*
 * Loads the recorded-courses home screen. One request returns a HomeRecordingCoursesData bundle
 * that is split across several view setters. Two more requests read configuration entries by key
 * and parse their JSON text into image config lists. The three queries share nothing but the view
 * and model, so they can run in any order.
 */
package com.bridatix.txy.presenter;

import com.alibaba.fastjson.JSONArray;
import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BasePresenter;
import com.bridatix.txy.contract.HomeRecordingCoursesContract;
import com.bridatix.txy.entity.home.HomeRecordingCoursesData;
import com.bridatix.txy.entity.home.SmailConfigData;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.model.HomeRecordingCoursesModel;

public class HomeRecordingCoursesPresenter extends BasePresenter<HomeRecordingCoursesModel, HomeRecordingCoursesContract.View> implements HomeRecordingCoursesContract.Presenter{
    public HomeRecordingCoursesPresenter(HomeRecordingCoursesContract.View view) {
        super(view);
    }

    @Override
    protected HomeRecordingCoursesModel createModel() {
        return new HomeRecordingCoursesModel();
    }

    @Override
    public void queryCurriculumIndex(){
        mView.showLoading();
        // A single response feeds the banner, curriculum types, course list and featured video, so
        // all four sections update from the same data.
        mModel.queryCurriculumIndex(new NetCallBack<HomeRecordingCoursesData>(this) {
            @Override
            public void onSuccess(ResponseData<HomeRecordingCoursesData> data) {
                HomeRecordingCoursesData homeData = data.getData();
                mView.setBannerView(homeData.getRotationPictures());
                mView.setCurriculumTypesView(homeData.getCurriculumTypes());
                mView.setVodCurriculumView(homeData.getVodCurriculumVos());
                mView.setHomeVod(homeData.getFileId(), homeData.getPlayKey(), homeData.getVodImg(), homeData.getVodName());
            }
        });
    }

    @Override
    public void querySmailImgs() {
        // The key selects which configuration entry the server returns, and the content arrives as
        // a JSON array string.
        mModel.getConfigContent("INDEX_SMAIL_IMGS", new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // fastjson turns the string into a list of ImgConfigBean; for example, a
                // two-element array gives a two-item list.
                mView.setSmailImgs(JSONArray.parseArray(data.getData(), SmailConfigData.ImgConfigBean.class));
            }
        });
    }

    @Override
    public void querySmailBottomImgs() {
        // Same flow as querySmailImgs with a different key, feeding the bottom images instead.
        mModel.getConfigContent("INDEX_SMAIL_BOTTOM_IMGS", new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> data) {
                mView.setBottomSmailImgs(JSONArray.parseArray(data.getData(), SmailConfigData.ImgConfigBean.class));
            }
        });
    }
}
