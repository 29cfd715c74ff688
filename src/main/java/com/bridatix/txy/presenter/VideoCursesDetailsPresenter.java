/*
 * Presenter for the video course detail screen: each contract method forwards its arguments to
 * VideoCursesDetailsModel with a NetCallBack bound to this presenter, and the success handler
 * pushes the response data into the view. Payment runs in two stages: applyCurriculum either
 * reports success at once or hands pay parameters to PayUtils, and the final result comes back
 * later as an AppPayRetult event in payResule. Share success and the choice of a course item also
 * arrive as EventBus events.
 */
package com.bridatix.txy.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.StringUtils;
import com.bridatix.txy.R;
import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BasePresenter;
import com.bridatix.txy.contract.VideoCursesDetailsContract;
import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.entity.curriculum.CurriculumContentVos;
import com.bridatix.txy.entity.curriculum.CurriculumOrderForm;
import com.bridatix.txy.entity.curriculum.VodCurriculumDetail;
import com.bridatix.txy.entity.curriculum.VodId;
import com.bridatix.txy.entity.pay.PayResultData;
import com.bridatix.txy.entity.share.ShareData;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.model.VideoCursesDetailsModel;
import com.bridatix.txy.utils.AppPayRetult;
import com.bridatix.txy.utils.PayUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCursesDetailsPresenter extends BasePresenter<VideoCursesDetailsModel, VideoCursesDetailsContract.View> implements VideoCursesDetailsContract.Presenter {

    public VideoCursesDetailsPresenter(VideoCursesDetailsContract.View view) {
        super(view);
    }

    @Override
    protected VideoCursesDetailsModel createModel() {
        return new VideoCursesDetailsModel();
    }

    @Override
    public void queryVodCurriculumDetail(int videoId) {
        mModel.queryVodCurriculumDetail(videoId, new NetCallBack<VodCurriculumDetail>(this) {
            @Override
            public void onSuccess(ResponseData<VodCurriculumDetail> data) {
                mView.setTitleText(data.getData().getTitle());
                mView.setVideoDetails(data.getData());
            }
        });
    }

    @Override
    public void recordPlay(int videoId, int finalPosition, int playStatus, boolean exit) {
        mModel.recordPlay(videoId, finalPosition, playStatus,new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> data) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (exit)
                    mView.finish();
            }
        });
    }

    @Override
    public void applyCurriculum(final CurriculumOrderForm curriculumOrder) {
        mModel.applyCurriculum(curriculumOrder, new NetCallBack<PayResultData>(this) {
            @Override
            public void onSuccess(ResponseData<PayResultData> data) {
                // A null pay parameter means nothing is left to pay through a payment channel, so
                // the purchase counts as complete at once.
                if (data.getData().getPayParam() == null) {
                    mView.paymentSuccessful();
                } else {
                    // The pay type comes from the original order. mView is cast to Activity, so
                    // this presenter must be paired with a view that is an Activity or the cast
                    // throws ClassCastException.
                    PayUtils.payResult(data.getData().getPayParam(), (Activity) mView, curriculumOrder.getPayType());
                }
            }
        });
    }

    @Override
    public void queryVodCurriculumCoupon(int videoId) {
        mModel.queryVodCurriculumCoupon(videoId, new NetCallBack<CardData>(this) {
            @Override
            public void onSuccess(ResponseData<CardData> data) {
                mView.setCouponView(data.getData());
            }
        });
    }

    @Override
    public void bindBaby(Integer babyId, int videoId) {
        mModel.bindBaby(babyId, videoId, new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> data) {
                mView.showMessage(StringUtils.getString(R.string.bound_children_successfully));
            }
        });
    }

    @Override
    public void getCurriculumCard(int videoId) {
        mModel.getCurriculumCard(videoId, new NetCallBack<List<CardData>>(this) {
            @Override
            public void onSuccess(ResponseData<List<CardData>> data) {
                mView.SetCurriculumCardView(data.getData());
            }
        });
    }

    @Override
    public void drawCard(CardData cardData) {
        mModel.drawCard(cardData, new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> data) {
                mView.showNextCard();
            }
        });
    }

    @Override
    public void shareVodCurriculum(int videoId) {
        mModel.shareVodCurriculum(videoId, new NetCallBack<CardData>(this) {
            @Override
            public void onSuccess(ResponseData<CardData> data) {
                // Sharing may yield no card, in which case nothing is shown.
                if (data.getData() != null) {
                    mView.showMessage("获取到" + data.getData().getCardTitle() + "卡券");
                }
            }
        });
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    // 分享成功的EventBus回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuc(ShareData shareData) {
        mView.shareSuc();
    }

    // 支付结果回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResule(AppPayRetult event) {
        // Only result code 1 counts as paid and reaches the same paymentSuccessful path used when
        // no payment was needed; other codes are ignored here.
        if (event.getResultCode() == 1) {
            mView.paymentSuccessful();
        }
    }

    // 获取视频id
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryVodId(CurriculumContentVos curriculumContentVos) {
        // The original course item is captured and passed to the player setup along with the
        // looked-up video id.
        mModel.queryVodId(curriculumContentVos.getId(), new NetCallBack<VodId>(this) {
            @Override
            public void onSuccess(ResponseData<VodId> data) {
                mView.initSuperPlayerView(data.getData(), curriculumContentVos);
            }
        });
    }

}
