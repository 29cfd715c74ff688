package com.bridatix.txy.adapter;

import android.content.Context;

import com.bridatix.txy.R;
import com.bridatix.txy.adapter.delagate.ChildItemDelegate;
import com.bridatix.txy.entity.teacher.OfflineBabies;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

//教师端 宝贝签到列表，可多选未签到的宝贝
public class ChildSignListAdapter extends MultiItemTypeAdapter<Object> {

    /**
     * Ids of the babies chosen for sign-in; a baby that has signed in leaves the set.
     */
    private final Set<Integer> selectIds = new LinkedHashSet<>();

    public ChildSignListAdapter(Context context, List datas) {
        super(context, datas);
        addItemViewDelegate(new ChildItemDelegate(context) {
            @Override
            protected void itemConvert(ViewHolder holder, OfflineBabies data, int position) {
                super.itemConvert(holder, data, position);
                // sign_iv shows only for babies not signed in yet; tapping it checks or unchecks
                // the baby.
                holder.setImageResource(R.id.sign_iv, selectIds.contains(data.getId())
                        ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
                holder.setOnClickListener(R.id.sign_iv, v -> {
                    if (!selectIds.remove(data.getId())) {
                        selectIds.add(data.getId());
                    }
                    notifyItemChanged(holder.getAdapterPosition());
                });
            }
        });
    }

    private List<OfflineBabies> unsignedBabies() {
        List<OfflineBabies> babies = new ArrayList<>();
        for (Object item : mDatas) {
            if (item instanceof OfflineBabies && ((OfflineBabies) item).getSign() == 0) {
                babies.add((OfflineBabies) item);
            }
        }
        return babies;
    }

    /**
     * True when there is at least one baby not signed in and every such baby is checked.
     */
    public boolean isSelectAll() {
        List<OfflineBabies> babies = unsignedBabies();
        if (babies.isEmpty()) {
            return false;
        }
        for (OfflineBabies baby : babies) {
            if (!selectIds.contains(baby.getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unchecks everyone when all are checked, otherwise checks every baby not signed in.
     */
    public void selectAllChild() {
        if (isSelectAll()) {
            selectIds.clear();
        } else {
            for (OfflineBabies baby : unsignedBabies()) {
                selectIds.add(baby.getId());
            }
        }
        notifyDataSetChanged();
    }

    public void insertedItem(List<OfflineBabies> babies) {
        int pos = mDatas.size();
        mDatas.addAll(babies);
        notifyItemRangeInserted(pos, babies.size());
    }

    /**
     * Marks the baby as signed in and redraws its row.
     */
    public void notifySignChanged(Integer babyId) {
        for (int i = 0; i < mDatas.size(); i++) {
            Object item = mDatas.get(i);
            if (item instanceof OfflineBabies && ((OfflineBabies) item).getId() == babyId) {
                ((OfflineBabies) item).setSign(1);
                selectIds.remove(babyId);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Ids of the checked babies not yet signed in, joined with commas ("3,7"), as the babies
     * parameter of offline/babySignIn takes them. "" when every baby has signed in already, null
     * when none of the others is checked.
     */
    public String getCanSignBaby() {
        List<OfflineBabies> babies = unsignedBabies();
        if (babies.isEmpty()) {
            return "";
        }
        StringBuilder ids = new StringBuilder();
        for (OfflineBabies baby : babies) {
            if (selectIds.contains(baby.getId())) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(baby.getId());
            }
        }
        return ids.length() == 0 ? null : ids.toString();
    }
}
