/*
 * Binds the login screen's fields and wires three click targets: the captcha and login buttons
 * both call onViewClicked, and the privacy text calls onPrivacyClick. The constructor finds, casts
 * and stores each required view, keeping the three clickable ones so that unbind can detach their
 * listeners after nulling every field. A second unbind throws.
 */
package com.bridatix.txy.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseActivity_ViewBinding;

public class LoginAndRegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginAndRegisterActivity target;

    /**
     * Each of these three fields holds one clickable view, so that unbind can clear its listener.
     */
    private View view7f09011f;
    private View view7f0901b0;
    private View view7f090212;

    /**
     * Uses the window's decor view as the root, so every view in the activity's content can be
     * found.
     */
    public LoginAndRegisterActivity_ViewBinding(LoginAndRegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The base binding is built first, then this class fills in the login-specific fields.
     */
    public LoginAndRegisterActivity_ViewBinding(final LoginAndRegisterActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.inputPhoneEt = Utils.findRequiredViewAsType(source, R.id.input_phone_et, "field 'inputPhoneEt'", EditText.class);
        target.inputCaptchaEt = Utils.findRequiredViewAsType(source, R.id.input_captcha_et, "field 'inputCaptchaEt'", EditText.class);
        // Both the captcha and the login button share onViewClicked, which tells them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.get_captcha_tv, "field 'getCaptchaTv' and method 'onViewClicked'");
        target.getCaptchaTv = Utils.castView(view, R.id.get_captcha_tv, "field 'getCaptchaTv'", TextView.class);
        view7f09011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
        target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
        view7f0901b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The privacy text has its own handler, so its clicks skip the consent and phone checks
        // done in onViewClicked.
        view = Utils.findRequiredView(source, R.id.privacy_click, "field 'privacyClick' and method 'onPrivacyClick'");
        target.privacyClick = Utils.castView(view, R.id.privacy_click, "field 'privacyClick'", TextView.class);
        view7f090212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyClick(p0);
            }
        });
        target.privacyResult = Utils.findRequiredViewAsType(source, R.id.privacy_result, "field 'privacyResult'", CheckBox.class);
    }

    /**
     * Releases the views and listeners in the reverse role of the constructor before handing over
     * to the base class.
     */
    @Override
    public void unbind() {
        LoginAndRegisterActivity target = this.target;
        // A cleared binding has a null target, so a repeat call fails here rather than on the
        // nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputPhoneEt = null;
        target.inputCaptchaEt = null;
        target.getCaptchaTv = null;
        target.cardView = null;
        target.loginTv = null;
        target.privacyClick = null;
        target.privacyResult = null;

        // Detaching the listeners drops their reference to the activity held through the views.
        view7f09011f.setOnClickListener(null);
        view7f09011f = null;
        view7f0901b0.setOnClickListener(null);
        view7f0901b0 = null;
        view7f090212.setOnClickListener(null);
        view7f090212 = null;

        // The base unbind runs after this class's views are released, matching the constructor,
        // which bound the base first.
        super.unbind();
    }
}
