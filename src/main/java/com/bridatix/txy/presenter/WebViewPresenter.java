/*
 * Presenter for the web view screen: shareGetCard sends a share code to WebViewModel and, when a
 * card comes back, shows its title, while share success arrives as a ShareData event.
 */
package com.bridatix.txy.presenter;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BasePresenter;
import com.bridatix.txy.contract.WebViewContract;
import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.entity.share.ShareData;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.model.WebViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewPresenter extends BasePresenter<WebViewModel, WebViewContract.View> implements WebViewContract.Presenter {
    public WebViewPresenter(WebViewContract.View view) {
        super(view);
    }

    @Override
    protected WebViewModel createModel() {
        return new WebViewModel();
    }

    public void shareGetCard(String shareCode) {
        mModel.shareGetCard(shareCode, new NetCallBack<CardData>(this) {
            @Override
            public void onSuccess(ResponseData<CardData> data) {
                // A null payload means the share code produced no card, so no message is shown.
                if (data.getData() != null) {
                    mView.showMessage("获取到" + data.getData().getCardTitle() + "卡券");
                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        // True because shareSuc below is an EventBus subscriber and is only called while the
        // presenter is registered.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuc(ShareData shareData) {
        mView.shareSuc();
    }
}
