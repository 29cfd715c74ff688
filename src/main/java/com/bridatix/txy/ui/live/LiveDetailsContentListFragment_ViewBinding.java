/*
 * Binds the content-list fragment's RecyclerView from its inflated view and releases it in unbind,
 * which throws if called a second time.
 */
package com.bridatix.txy.ui.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridatix.txy.R;

public class LiveDetailsContentListFragment_ViewBinding implements Unbinder {
    private LiveDetailsContentListFragment target;

    /**
     * Needs the fragment's inflated root as the source, since a fragment has no window to fall
     * back on.
     */
    public LiveDetailsContentListFragment_ViewBinding(LiveDetailsContentListFragment target, View source) {
        this.target = target;

        target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveDetailsContentListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listRv = null;
    }
}
