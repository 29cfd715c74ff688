/*
 * Renders a child's homework row with an editable comment and an image, and reports comment focus
 * changes and image taps to an optional OnEditChangeListener. The editPosition field is shared by
 * every row this delegate binds: it is set when a comment gains focus, passed on when that comment
 * loses focus, and then reset to -1.
 */
package com.bridatix.txy.adapter.delagate;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.adapter.BaseItemViewDelegate;
import com.bridatix.txy.entity.teacher.ChildWorkData;
import com.bridatix.txy.utils.GlideUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

//批改作业孩子列表
public class ChildWorkItemDelegate extends BaseItemViewDelegate<ChildWorkData> {

    private OnEditChangeListener onEditChangeListener;
    /**
     * Adapter position of the comment field that has focus; -1 after focus is lost, and 0 before
     * any focus event.
     */
    private int editPosition;

    public ChildWorkItemDelegate(Context context) {
        super(context, R.layout.item_child_work);
    }

    @Override
    protected void itemConvert(ViewHolder holder, final ChildWorkData data, int position) {
        final EditText commentEt = holder.getView(R.id.comment_et);
        // Each bind overwrites the field with the stored sendWord, so a recycled view does not
        // keep text from another child.
        commentEt.setText(data.getSendWord());

        GlideUtils.loadRoundCenterCropCircleImage(mContext, 0, MyApplication.getPrefix() + data.getImg(), (ImageView) holder.getView(R.id.work_iv));

        commentEt.setOnFocusChangeListener((v, hasFocus) -> {
            // Gaining focus reports isAddWord false with the row's current position.
            if (hasFocus) {
                editPosition = holder.getAdapterPosition();
                if (onEditChangeListener != null)
                    onEditChangeListener.onEditChange(false, editPosition, (EditText) v);
            } else {
                // Losing focus reports isAddWord true with the position saved when focus was
                // gained, and only then clears it.
                if (onEditChangeListener != null)
                    onEditChangeListener.onEditChange(true, editPosition, (EditText) v);
                editPosition = -1;
            }
        });

        holder.setOnClickListener(R.id.work_iv, v -> {
            // The position is read at tap time, so it stays right after rows are inserted or
            // removed.
            if (onEditChangeListener != null)
                onEditChangeListener.onClickImg(holder.getAdapterPosition());
        });
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof ChildWorkData;
    }

    public void setOnEditChangeListener(OnEditChangeListener onEditChangeListener) {
        this.onEditChangeListener = onEditChangeListener;
    }

    public interface OnEditChangeListener {

        /**
         * isAddWord is false when the field gains focus and true when it loses focus; position is
         * that row's adapter position.
         */
        void onEditChange(boolean isAddWord, int position, EditText editText);

        void onClickImg(int position);
    }
}
