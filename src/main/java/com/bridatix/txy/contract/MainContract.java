/*
 * Contract for the card flow. getMyCard returns a list of CardData, which the View receives
 * through showGetCardView. drawCard sends one chosen CardData and answers with a String.
 */
package com.bridatix.txy.contract;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.IModel;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;
import com.bridatix.txy.entity.card.CardData;

import java.util.List;

public interface MainContract {

    interface Model extends IModel {
        /**
         * 分享成功领卡
         * @param callBack
         */
        void getMyCard(NetCallBack<List<CardData>> callBack);

        /**
         * 抽卡
         * @param data
         * @param callBack
         */
        void drawCard(CardData data, NetCallBack<String> callBack);
    }

    /**
     * showNextCard and initVp take no arguments, so they work on card data the View already holds.
     */
    interface View extends IView {
        /**
         * 设置卡片类型
         *
         * @param cardData
         */
        void showGetCardView(List<CardData> cardData);

        /**
         * 展示下一张卡片
         */
        void showNextCard();

        /**
         * 初始化Viewpager
         */
        void initVp();
    }

    /**
     * The Presenter methods match the Model methods by name but take no callback parameter.
     */
    interface Presenter extends IPresenter {
        /**
         * 查询我的卡片
         */
        void getMyCard();

        /**
         * 抽取卡片
         * @param data
         */
        void drawCard(CardData data);
    }
}
