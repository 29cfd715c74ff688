/*
 * Handles the card feature of the main screen. getMyCard loads the user's card list into the view.
 * drawCard submits one CardData and, on success, tells the view to move to the next card. Neither
 * request shows loading first.
 */
package com.bridatix.txy.presenter;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BasePresenter;
import com.bridatix.txy.contract.MainContract;
import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.model.MainModel;

import java.util.List;

public class MainPresenter extends BasePresenter<MainModel, MainContract.View> implements MainContract.Presenter{
    public MainPresenter(MainContract.View view) {
        super(view);
    }

    @Override
    protected MainModel createModel() {
        return new MainModel();
    }

    @Override
    public void getMyCard() {
        mModel.getMyCard(new NetCallBack<List<CardData>>(this) {
            @Override
            public void onSuccess(ResponseData<List<CardData>> data) {
                mView.showGetCardView(data.getData());
            }
        });
    }

    @Override
    public void drawCard(CardData cardData) {
        mModel.drawCard(cardData, new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // The response body is ignored, and success alone triggers showNextCard.
                mView.showNextCard();
            }
        });
    }
}
