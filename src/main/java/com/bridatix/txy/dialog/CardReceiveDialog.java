/*
 * Shows a list of claimable cards one at a time in a non-cancelable, centered dialog. The card at
 * getCardIndex fills the views in initVar(). The get button hands that card to the registered
 * GetOnClickListener, and the caller answers with next(), which advances the index and either
 * redraws or dismisses. The list must not be empty, since the constructor reads its first element.
 */
package com.bridatix.txy.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseDialog;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.utils.GlideUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CardReceiveDialog extends BaseDialog {
    /**
     * Cards in the order they are shown; read by index and not modified here.
     */
    private final List<CardData> mCards;
    @BindView(R.id.card_iv)
    ImageView cardIv;
    @BindView(R.id.card_title_tv)
    TextView cardTitleTv;
    @BindView(R.id.card_des_tv)
    TextView cardDesTv;
    @BindView(R.id.card_money_tv)
    TextView cardMoneyTv;
    @BindView(R.id.effective_time_tv)
    TextView effectiveTimeTv;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;

    /**
     * Position of the card on screen; starts at 0, and only next() moves it.
     */
    private int getCardIndex;

    private GetOnClickListener onClickListener;

    public CardReceiveDialog(Context context, List<CardData> cardDatas){
        super(context);
        mCards = cardDatas;
        initVar();
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_card_receive);
        ButterKnife.bind(this);
        setGrayCenter();
        // Blocks back-key dismissal, so the dialog closes through next() reaching the end or
        // through a dismiss from outside.
        setCancelable(false);
    }

    private void initVar() {
        // Reads the card at the current index; next() dismisses before the index could equal the
        // list size, so this never reads past the end.
        CardData cardData = mCards.get(getCardIndex);
        // The image URL is the application prefix joined to the card's relative path, with rounded
        // corners only on the left edge.
        GlideUtils.loadCustRoundCircleImage(mContext, MyApplication.getPrefix() + cardData.getCardImg(), cardIv, RoundedCornersTransformation.CornerType.LEFT);
        cardTitleTv.setText(cardData.getCardTitle());
        cardDesTv.setText(cardData.getCouponExplain());
        // The deduction amount is concatenated with a fixed suffix, so a value of 50 shows as "50"
        // directly followed by that text.
        cardMoneyTv.setText(cardData.getDeductionMoney() + "元代金劵");
        // Start and end times are parsed with TimeUtils' default pattern, reformatted as year,
        // month and day separated by spaces, and then joined with a hyphen.
        String _st = TimeUtils.date2String(TimeUtils.string2Date(cardData.getStartTime()), "yyyy MM dd");
        String _et = TimeUtils.date2String(TimeUtils.string2Date(cardData.getEndTime()), "yyyy MM dd");
        effectiveTimeTv.setText(_st + "-" + _et);
    }


    @OnClick(R.id.get_tv)
    public void onViewClicked() {
        // Expects a listener set through setOnClickListener; the dialog does not advance by itself
        // but waits for next().
        onClickListener.getCard(mCards.get(getCardIndex));
    }

    /**
     * Call after each claimed card: shows the next one. The dialog dismisses when the index reaches
     * the list size, so with three cards the third call closes it.
     */
    public void next() {
        ToastUtils.showShort("领取成功");
        getCardIndex++;
        if(getCardIndex == mCards.size()){
            dismiss();
        } else {
            initVar();
        }
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    public void setOnClickListener(GetOnClickListener clickListener){
        onClickListener = clickListener;
    }

    public interface GetOnClickListener{
        void getCard(CardData cardData);
    }
}
