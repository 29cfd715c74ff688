/*
 * Drives the live course detail screen. It forwards the view's requests to CursesLiveDetailsModel
 * and turns the replies into view calls. It also has @Subscribe handlers for course clicks,
 * payment results, shares and room status changes. For a clicked course, mModel.isTeacher()
 * decides the path: teachers fetch push info, and everyone else goes through watchLive, which
 * chooses the handling from the course's status. mLiveCulumVos is stored by watchLive and read by
 * startPushUrl, so room status is recorded against the last course opened for watching.
 */
package com.bridatix.txy.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bridatix.txy.R;
import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BasePresenter;
import com.bridatix.txy.contract.CursesLiveDetailsContract;
import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.entity.curriculum.CurriculumOrderForm;
import com.bridatix.txy.entity.live.LiveDetailData;
import com.bridatix.txy.entity.live.PostSaveLiveRecordData;
import com.bridatix.txy.entity.live.PostSaveVodRecordData;
import com.bridatix.txy.entity.live.SowingCulumVos;
import com.bridatix.txy.entity.pay.PayResultData;
import com.bridatix.txy.entity.share.ShareData;
import com.bridatix.txy.entity.teacher.LivePushUrlData;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.model.CursesLiveDetailsModel;
import com.bridatix.txy.utils.AppPayRetult;
import com.bridatix.txy.utils.PayUtils;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.RoomInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CursesLiveDetailsPresenter extends BasePresenter<CursesLiveDetailsModel, CursesLiveDetailsContract.View>
        implements CursesLiveDetailsContract.Presenter {
    /**
     * Last course that passed watchLive's not-started check. startPushUrl reads its id, so it must
     * be set before a RoomInfo event arrives.
     */
    private SowingCulumVos mLiveCulumVos;

    public CursesLiveDetailsPresenter(CursesLiveDetailsContract.View mView) {
        super(mView);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected CursesLiveDetailsModel createModel() {
        return new CursesLiveDetailsModel();
    }

    @Override
    public void queryLiveDetail(int liveCurriculumId) {
        mModel.queryLiveDetail(liveCurriculumId, new NetCallBack<LiveDetailData>(this) {

            @Override
            public void onSuccess(ResponseData<LiveDetailData> response) {
                // mModel.isTeacher() is evaluated when the reply arrives and is passed to the view
                // with the detail.
                mView.setLiveDetailView(response.getData(), mModel.isTeacher());
            }
        });
    }

    @Override
    public void queryUserSig() {
        mModel.queryUserSig(new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> response) {
                mView.setUsersig(response.getData());
            }
        });
    }

    /**
     * Re-sends the request with the same arguments whenever the reply's status equals
     * NetCallBack.HTTP_RESULT_STATUS_FAIL. It stops once any other status comes back.
     */
    @Deprecated
    @Override
    public void changeLiveCurriculumStatus(int liveCurriculumId, int status) {
        mModel.changeLiveCurriculumStatus(liveCurriculumId, status, new NetCallBack(this) {
            @Override
            public void onSuccess(ResponseData response) {
                if (response.getStatus() == NetCallBack.HTTP_RESULT_STATUS_FAIL) {
                    changeLiveCurriculumStatus(liveCurriculumId, status);

                }
            }
        });
    }

    /**
     * The close step sits in onFinish, after super.onFinish(), rather than in onSuccess, so it
     * does not depend on the save returning data.
     */
    @Override
    public void saveVodRecord(PostSaveVodRecordData data, boolean finis) {
        mModel.saveVodRecord(data, new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> response) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (finis) {
                    mView.finish();
                }

            }
        });
    }

    @Override
    public void queryLiveCurriculumCoupon(int curriculumId) {
        mModel.queryLiveCurriculumCoupon(String.valueOf(curriculumId), new NetCallBack<CardData>(this) {
            @Override
            public void onSuccess(ResponseData<CardData> data) {
                mView.setCouponView(data.getData());
            }
        });
    }

    @Override
    public void applyCurriculum(CurriculumOrderForm orderForm) {
        mModel.applyCurriculum(orderForm, new NetCallBack<PayResultData>(this) {


            @Override
            public void onSuccess(ResponseData<PayResultData> response) {
                // If there is no payParam, the order counts as paid at once. Otherwise PayUtils
                // receives the view cast to Activity, so the view must be an Activity. payResule
                // handles the AppPayRetult events.
                if (response.getData().getPayParam() == null) {
                    mView.paymentSuccessful();
                    if (!mModel.isTeacher()) {
                        mView.showBindBabyDialog();
                    }
                } else {
                    PayUtils.payResult(response.getData().getPayParam(), (Activity) mView, orderForm.getPayType());
                }

            }
        });

    }

    /**
     * Only result code 1 counts as success; every other code is ignored. As on the direct path in
     * applyCurriculum, only non-teachers get the bind dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResule(AppPayRetult resultResponse) {
        if (resultResponse.getResultCode() == 1) {
            mView.paymentSuccessful();
            if (!mModel.isTeacher()) {
                mView.showBindBabyDialog();
            }
        }

    }


    @Override
    public void bindBaby(Integer babyId, int curriculumId) {
        mModel.bindBaby(babyId, curriculumId, new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> data) {
                mView.showMessage(StringUtils.getString(R.string.bound_children_successfully));
            }
        });
    }

    /**
     * Teachers query push info: status 0 shows a message, 1 and 2 both open the push view, and any
     * other value does nothing. Everyone else goes to watchLive, which checks the clicked course's
     * own status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickLiveCurses(SowingCulumVos sowingCulumVos) {
        if (mModel.isTeacher()) {
            mModel.queryLivePushUrl(sowingCulumVos.getId(), new NetCallBack<LivePushUrlData>(this) {
                @Override
                public void onSuccess(ResponseData<LivePushUrlData> response) {
                    int status = response.getData().getLiveStatus();
                    switch (status) {
                        case 0:
                            mView.showMessage("直播已结束");
                            break;
                        case 1:
                        case 2:
                            mView.queryLivePushUrlSuc(sowingCulumVos, response.getData());
                            break;
                    }

                }
            });
        } else {
            watchLive(sowingCulumVos);
        }
    }

    /**
     * For viewers, status 1 shows the not-started toast and returns. Status 2 fetches the FLV pull
     * address and shows the live view. Any other status shows the recording if mView.hasVod() is
     * true and a message otherwise; for example, status 0 with a recording leads to setRecordView.
     */
    private void watchLive(SowingCulumVos sowingCulumVos) {
        if (sowingCulumVos.getLiveStatus() == 1) {
            ToastUtils.showShort(StringUtils.getString(R.string.the_live_broadcast_has_not_started));
            return;
        }
        // Stored only after the status 1 return, so a course that has not started never becomes
        // mLiveCulumVos.
        mLiveCulumVos = sowingCulumVos;
        if (sowingCulumVos.getLiveStatus() == 2) {
            mModel.queryLiveSowingInfo(sowingCulumVos.getId(), new NetCallBack<LivePushUrlData>(this) {
                @Override
                public void onSuccess(ResponseData<LivePushUrlData> data) {
                    mView.setLiveSowingView(sowingCulumVos, data.getData().getTeacherId(), data.getData().getPullFlowUrlFlv());
                }
            });

        } else {
            if (mView.hasVod()) {
                mModel.queryLiveSowingInfo(sowingCulumVos.getId(), new NetCallBack<LivePushUrlData>(this) {
                    @Override
                    public void onSuccess(ResponseData<LivePushUrlData> data) {
                        mView.setRecordView(data.getData(), sowingCulumVos);

                    }
                });
            } else {
                mView.showMessage("暂无录播文件");
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuc(ShareData shareData) {
        // Any ShareData event triggers shareSuc, and the event's content is not read.
        mView.shareSuc();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startPushUrl(RoomInfo info) {
        LogUtils.e(info.liveStatus);
        // Builds the record from the stored course's id and the room's liveStatus, then sends it
        // through saveLiveRecord.
        PostSaveLiveRecordData data = new PostSaveLiveRecordData();
        data.setSowingCulumId(mLiveCulumVos.getId());
        data.setStatus(info.liveStatus);
        saveLiveRecord(data);
    }

    @Override
    public void saveLiveRecord(PostSaveLiveRecordData postSaveLiveRecordData) {
        // Both overrides do nothing of their own, so the reply is not used here.
        mModel.saveLiveRecord(postSaveLiveRecordData, new NetCallBack<String>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(ResponseData<String> response) {

            }
        });
    }

    @Override
    public void shareLiveCurriculum(int curriculumId) {
        mModel.shareLiveCurriculum(curriculumId, new NetCallBack<CardData>(this) {
            @Override
            public void onSuccess(ResponseData<CardData> response) {
                // A null card produces no message. Otherwise the message includes the card's
                // title.
                if (response.getData() != null) {
                    mView.showMessage("获取到" + response.getData().getCardTitle() + "卡券");
                }
            }
        });
    }
}
