/*
 * Presenter for the video introduction screen that only creates its VideoIntroduceModel; it adds
 * no requests of its own and returns false from useEventBus, having no subscriber methods.
 */
package com.bridatix.txy.presenter;

import com.bridatix.txy.base.mvp.BasePresenter;
import com.bridatix.txy.contract.VideoIntroduceContract;
import com.bridatix.txy.model.VideoIntroduceModel;

public class VideoIntroducePresenter extends BasePresenter<VideoIntroduceModel, VideoIntroduceContract.View> implements VideoIntroduceContract.Presenter {
    public VideoIntroducePresenter(VideoIntroduceContract.View view) {
        super(view);
    }

    @Override
    protected VideoIntroduceModel createModel() {
        return new VideoIntroduceModel();
    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
