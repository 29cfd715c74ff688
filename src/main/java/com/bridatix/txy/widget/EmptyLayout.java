/*
 * A vertical overlay that switches among loading, no-network, no-data, hidden and finished states.
 * Construction reads a background colour from XML attributes, inflates the empty-view layout into
 * itself, binds the message click through ButterKnife and picks a first state from network
 * connectivity. Callers then drive it with setEmptyStatus or hide, each of which stores the status
 * and reapplies visibility through switchEmptyView. A tap on the message text calls the registered
 * retry listener.
 */
package com.bridatix.txy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bridatix.txy.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EmptyLayout extends LinearLayout {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;
    public static final int STATUS_HIDE = 4;
    public static final int STATUS_FINISH = 5;

    /**
     * Starts as NO_DATA, and that is what an offline construction displays, since init sets no
     * status in that branch.
     */
    @EmptyStatus
    private int mEmptyStatus = STATUS_NO_DATA;


    View mRlEmptyContainer;
    TextView mTvEmptyMessage;

    private Toolbar toolbar;
    private Context mContext;
    private OnRetryListener mOnRetryListener;
    private int mBgColor;
    private TextView titleTv;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs, context);
    }

    private void init(AttributeSet attrs, Context context) {
        setOrientation(VERTICAL);
        mContext = context;

        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.EmptyLayout);

        try {
            // The background colour defaults to opaque white when unset.
            mBgColor = typedArray.getColor(R.styleable.EmptyLayout_emptyBgColor, 0xFFFFFFFF);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            // Recycling in finally releases the TypedArray even if reading the colour throws.
            typedArray.recycle();
        }

        // With this layout as root, the inflated views are attached to it, and the returned view
        // is this layout itself.
        View view = inflate(mContext, R.layout.layout_empty, this);
        // Must run after inflation so that the tv_net_error view exists for the click binding.
        ButterKnife.bind(this);

        View emptyLayout = view.findViewById(R.id.empty_layout);

        mRlEmptyContainer = view.findViewById(R.id.rl_empty_container);

        mTvEmptyMessage = view.findViewById(R.id.tv_net_error);

        toolbar = view.findViewById(R.id.toolbar);
        titleTv = view.findViewById(R.id.toolbar_title_tv);
        // The toolbar's own title is blanked so that only titleTv, set through setTitleText, shows
        // text.
        toolbar.setTitle("");

        emptyLayout.setBackgroundColor(mBgColor);

        if (NetworkUtils.isConnected()) {
            setEmptyStatus(STATUS_LOADING);
        } else {
            switchEmptyView();
        }


    }

    @OnClick(R.id.tv_net_error)
    public void onClick() {
        // The message view can be tapped in every state that shows it; with no listener a tap does
        // nothing.
        if (null != mOnRetryListener) {
            mOnRetryListener.onRetry();
        }
    }

    /**
     * 隐藏空界面
     */
    public void hide() {
        mEmptyStatus = STATUS_HIDE;
        switchEmptyView();
    }

    /**
     * 空界面状态切换
     *
     * @param emptyStatus STATUS_LOADING 加载中 STATUS_NO_NET 无网络 STATUS_NO_DATA 无内容 STATUS_HIDE 隐藏界面
     */
    public void setEmptyStatus(@EmptyStatus int emptyStatus) {
        mEmptyStatus = emptyStatus;
        switchEmptyView();
    }

    /**
     * 网络错误点击重试事件监听
     *
     * @param retryListener 监听切换空界面
     */
    public void setOnRetryListener(OnRetryListener retryListener) {
        mOnRetryListener = retryListener;
    }

    //初始设置与状态切换
    private void switchEmptyView() {
        switch (mEmptyStatus) {
            case STATUS_LOADING:
                setVisibility(VISIBLE);
                // Loading keeps the layout visible over the content but hides the message area.
                mRlEmptyContainer.setVisibility(GONE);
                break;
            case STATUS_NO_NET:
            case STATUS_NO_DATA:
                // These two states share the same visibility and differ only in the message text.
                if (mEmptyStatus == STATUS_NO_DATA) {
                    mTvEmptyMessage.setText("暂无数据");
                } else {
                    mTvEmptyMessage.setText("无网络链接");
                }
                setVisibility(VISIBLE);
                mRlEmptyContainer.setVisibility(VISIBLE);
                break;
            case STATUS_HIDE:
                setVisibility(GONE);
                break;
            case STATUS_FINISH:
                // Unlike HIDE, this leaves the layout's own visibility unchanged, so after HIDE it
                // stays gone and after LOADING it stays visible.
                mRlEmptyContainer.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @IntDef({STATUS_LOADING, STATUS_NO_NET, STATUS_NO_DATA, STATUS_HIDE, STATUS_FINISH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyStatus {

    }

    public interface OnRetryListener {

        void onRetry();
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
