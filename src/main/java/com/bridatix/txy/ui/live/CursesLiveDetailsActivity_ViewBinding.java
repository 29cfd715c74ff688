/*
 * Binds the live-course details screen's views to fields of CursesLiveDetailsActivity and routes
 * clicks on the share text and the bottom-left layout to its onViewClicked. The constructor looks
 * up every required view in the source hierarchy, casts it and stores it on the activity, keeping
 * the two clickable views in their own fields. unbind clears every field and both click listeners,
 * then lets the base binding clear its share. It must be called once, after construction, and a
 * second call throws.
 */
package com.bridatix.txy.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseActivity_ViewBinding;
import com.tencent.liteav.demo.play.SuperPlayerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CursesLiveDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; the null value also marks the binding as already cleared.
     */
    private CursesLiveDetailsActivity target;

    /**
     * Held only so that unbind can detach the listener from the share view; view7f090067 plays the
     * same role for the bottom-left layout.
     */
    private View view7f0900d4;
    private View view7f090067;

    /**
     * Binds against the activity's window decor view, so the lookups search the whole window
     * content.
     */
    public CursesLiveDetailsActivity_ViewBinding(CursesLiveDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Super runs first so the base binding attaches its own views before this class fills in the
     * rest.
     */
    public CursesLiveDetailsActivity_ViewBinding(final CursesLiveDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.coverImgIv = Utils.findRequiredViewAsType(source, R.id.cover_img_iv, "field 'coverImgIv'", ImageView.class);
        target.cursesMi = Utils.findRequiredViewAsType(source, R.id.curses_mi, "field 'cursesMi'", MagicIndicator.class);
        target.cursesVp = Utils.findRequiredViewAsType(source, R.id.curses_vp, "field 'cursesVp'", ViewPager.class);
        // The plain view is fetched first because it needs both a cast into the field and a click
        // listener, which findRequiredViewAsType alone cannot give.
        view = Utils.findRequiredView(source, R.id.curses_share_tv, "field 'cursesShareTv' and method 'onViewClicked'");
        target.cursesShareTv = Utils.castView(view, R.id.curses_share_tv, "field 'cursesShareTv'", TextView.class);
        view7f0900d4 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, and the activity gets the
        // clicked view so it can tell the share and bottom-left sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", SuperPlayerView.class);
        target.cursesPriceTv = Utils.findRequiredViewAsType(source, R.id.curses_price_tv, "field 'cursesPriceTv'", TextView.class);
        target.bottomTipTv = Utils.findRequiredViewAsType(source, R.id.bottom_tip_tv, "field 'bottomTipTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bottom_left_ll, "field 'bottomLeftLl' and method 'onViewClicked'");
        target.bottomLeftLl = Utils.castView(view, R.id.bottom_left_ll, "field 'bottomLeftLl'", LinearLayout.class);
        view7f090067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.buyTv = Utils.findRequiredViewAsType(source, R.id.buy_tv, "field 'buyTv'", TextView.class);
        target.icArrow = Utils.findRequiredViewAsType(source, R.id.ic_arrow, "field 'icArrow'", ImageView.class);
        target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    }

    /**
     * Fields are nulled before listeners are detached, but both steps only touch references this
     * binding holds.
     */
    @Override
    public void unbind() {
        CursesLiveDetailsActivity target = this.target;
        // Guards a second call, which would otherwise dereference the nulled click-view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverImgIv = null;
        target.cursesMi = null;
        target.cursesVp = null;
        target.cursesShareTv = null;
        target.superVodPlayerView = null;
        target.cursesPriceTv = null;
        target.bottomTipTv = null;
        target.bottomLeftLl = null;
        target.buyTv = null;
        target.icArrow = null;
        target.bottomLl = null;

        // Detaching the listeners drops the anonymous classes' reference to the activity, so the
        // views no longer keep it reachable.
        view7f0900d4.setOnClickListener(null);
        view7f0900d4 = null;
        view7f090067.setOnClickListener(null);
        view7f090067 = null;

        // Runs last so the base class clears its bindings after this subclass has released its
        // own.
        super.unbind();
    }
}
