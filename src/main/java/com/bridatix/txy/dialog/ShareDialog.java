/*
 * Bottom share sheet that shows share targets in a four-column grid and turns a tap into CallBack
 * calls. The caller adds the targets with addOnLineAll, each carrying a type from 1 to 3, and
 * clearAll empties them. A tap closes the dialog and calls clickItem, then acts on the type: 1
 * copies mShareData's link and calls copy, 2 calls wx, and 3 calls pengyouquan. The cancel text
 * only dismisses.
 */
package com.bridatix.txy.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.txy.R;
import com.bridatix.txy.adapter.ShareDialogListAdapter;
import com.bridatix.txy.base.BaseDialog;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.entity.share.ShareData;
import com.bridatix.txy.entity.share.ShareListData;
import com.bridatix.txy.utils.AppUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

public class ShareDialog extends BaseDialog {
    @BindView(R.id.share_list_rv)
    RecyclerView shareListRv;

    private ShareDialogListAdapter shareDialogListAdapter;
    private ArrayList<ShareListData> list;

    /**
     * Call only after initView, which creates list and the adapter; calling it twice adds the
     * three entries again, giving six.
     */
    public void addOnLineAll() {
        // The third argument is the type read in onItemClick: 1 for the copy_link label, 2 for
        // wechat and 3 for wechat_moments.
        list.add(new ShareListData(R.string.copy_link, R.mipmap.ic_share_copy, 1));
        list.add(new ShareListData(R.string.wechat, R.mipmap.ic_share_weichat, 2));
        list.add(new ShareListData(R.string.wechat_moments, R.mipmap.ic_share_wc_moments, 3));

        shareDialogListAdapter.notifyDataSetChanged();
    }

    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;

    /**
     * Lets the caller set the title after binding; returns null before initView.
     */
    public TextView getDialogTitleTv() {
        return dialogTitleTv;
    }

    public void clearAll() {
        list.clear();
        shareDialogListAdapter.notifyDataSetChanged();
    }
    /**
     * Share payload from the constructor; the shown code reads only its link, for the copy entry.
     */
    private ShareData mShareData;
    public ShareDialog(@NonNull Context context,ShareData shareData) {
        super(context);
        mShareData=shareData;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);

        list = new ArrayList<>();

        // The adapter is built before setRVLayoutManager, because that method attaches it to the
        // RecyclerView.
        shareDialogListAdapter = new ShareDialogListAdapter(mContext, R.layout.item_share_dialog, list);
        setRVLayoutManager(4);

        setGrayBottom();

        shareDialogListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Dismiss is called first, and clickItem runs for every entry before the
                // type-specific callback.
                dismiss();
                callBack.clickItem();
                // A type outside 1 to 3 gets only the clickItem call.
                switch (list.get(position).getType()) {
                    case 1:
                        // The link is copied here before copy() runs, so the callback only has to
                        // react to the copy.
                        AppUtils.copy(mShareData.getShareLink());
                        callBack.copy();
                        break;
                    case 2:
                        callBack.wx();
                        break;
                    case 3:
                        callBack.pengyouquan();
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });


    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * 设置 RecyclerView LayoutManager
     * 调用  设置 如 适配器
     *
     * @param spanCount
     */
    public void setRVLayoutManager(int spanCount) {

        // Replaces the layout manager and reattaches the adapter, so calling it again changes the
        // column count; shareDialogListAdapter must already exist.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount);
        shareListRv.setLayoutManager(gridLayoutManager);
        shareListRv.setAdapter(shareDialogListAdapter);

    }
    /**
     * Receiver of tap results; onItemClick calls it directly, so it must be set before the sheet
     * is used.
     */
    private CallBack callBack;
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void cancel();

        void pengyouquan();

        void wx();
        void copy();
        void clickItem();
    }

    /**
     * Closes the sheet without calling any CallBack method.
     */
    @OnClick(R.id.quxiao)
    public void onViewClicked() {
        dismiss();

    }
}
