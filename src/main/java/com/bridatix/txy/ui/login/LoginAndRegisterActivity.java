/*
 * Logs in or registers with a phone number and a four-character captcha. Two text watchers keep
 * the captcha and login buttons enabled only when the input is valid. Clicks first require the
 * privacy box to be ticked and a phone number, then ask the presenter for a captcha or a login.
 * The presenter answers through getCaptchaSuc and setCountdown; the shared countdown field stops
 * typing from re-enabling the captcha button while a countdown runs. Touches outside the focused
 * field hide the keyboard.
 */
package com.bridatix.txy.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseActivity;
import com.bridatix.txy.contract.LoginAndRegisterContract;
import com.bridatix.txy.presenter.LoginAndRegisterPresenter;
import com.bridatix.txy.ui.webView.WebViewActivity;

public class LoginAndRegisterActivity extends BaseActivity<LoginAndRegisterPresenter> implements LoginAndRegisterContract.View {
    @BindView(R.id.input_phone_et)
    EditText inputPhoneEt;
    @BindView(R.id.input_captcha_et)
    EditText inputCaptchaEt;
    @BindView(R.id.get_captcha_tv)
    TextView getCaptchaTv;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.privacy_click)
    TextView privacyClick;
    @BindView(R.id.privacy_result)
    CheckBox privacyResult;
    /** Seconds left on the captcha countdown; 0 when none runs. */
    private int countdown;

    //手机号监听
    private TextWatcher phoneInputTw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The captcha button enables as soon as the phone passes the simple mobile check and
            // no countdown runs. Login also needs the captcha, so it is rechecked here.
            getCaptchaTv.setEnabled(RegexUtils.isMobileSimple(s) && countdown <= 0);
            loginTv.setEnabled(phoneCaptChaIsNotNull());
        }
    };
    //验证码监听
    private TextWatcher captchaTw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            loginTv.setEnabled(phoneCaptChaIsNotNull());
        }
    };

    /**
     * Validates both fields together; for example a valid mobile number with the captcha 12345
     * gives false, because the length must be exactly 4.
     */
    private boolean phoneCaptChaIsNotNull() {
        return RegexUtils.isMobileSimple(inputPhoneEt.getText()) && inputCaptchaEt.getText().length() == 4;
    }


    /**
     * The watchers are added here and removed in onDestroy, so the pair must stay matched.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        inputPhoneEt.addTextChangedListener(phoneInputTw);
        inputCaptchaEt.addTextChangedListener(captchaTw);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login_and_register;
    }

    @Override
    protected LoginAndRegisterPresenter createPresenter() {
        return new LoginAndRegisterPresenter(this);
    }

    /**
     * The checks run in order: privacy consent, then a non-empty phone, then what the clicked
     * button needs.
     */
    @OnClick({R.id.login_tv, R.id.get_captcha_tv})
    public void onViewClicked(View view) {
        // Consent is checked before anything else, so neither a captcha nor a login request leaves
        // without it.
        if (!privacyResult.isChecked()) {
            showMessage(getString(R.string.privacy_tongyi));
            return;
        }
        Editable phoneText = inputPhoneEt.getText();
        // Only emptiness is checked here; the format check is left to the watchers that enable the
        // buttons.
        if (StringUtils.isEmpty(inputPhoneEt.getText())) {
            showMessage(getString(R.string.please_enter_the_phone_number));
            return;
        }
        // Only the login button needs the captcha; the captcha button sends just the phone number.
        switch (view.getId()) {
            case R.id.login_tv:
                if (StringUtils.isEmpty(inputCaptchaEt.getText())) {
                    showMessage(getString(R.string.please_enter_verification_code));
                    return;
                }
                mPresenter.loginOrRegister(phoneText.toString(), inputCaptchaEt.getText().toString());
                break;
            case R.id.get_captcha_tv:
                mPresenter.getCaptcha(phoneText.toString());
                break;
        }
    }

    @OnClick(R.id.privacy_click)
    public void onPrivacyClick(View view) {
        WebViewActivity.instance(this,"http://app.example/#/privacy");
    }

    @Override
    public void getCaptchaSuc() {
        showMessage(getString(R.string.successfully_obtained_verification_code));
    }

    /**
     * Called by the presenter on each tick; setCountdown(60) disables the button and shows 60
     * seconds, and setCountdown(0) enables it and restores the label whatever the phone field
     * holds.
     */
    @Override
    public void setCountdown(int second) {
        countdown = second;
        getCaptchaTv.setEnabled(second == 0);
        // Negative values fall to the else branch and show the plain label, yet leave the button
        // disabled because they are not 0.
        if (second > 0) {
            getCaptchaTv.setText(getString(R.string.count_down_second, second));
        } else {
            getCaptchaTv.setText(R.string.get_captcha);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the watchers first stops callbacks into views that are being torn down.
        inputPhoneEt.removeTextChangedListener(phoneInputTw);
        inputCaptchaEt.removeTextChangedListener(captchaTw);
        super.onDestroy();
    }

    /**
     * Hides the soft keyboard when a press starts outside the focused text field.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so moves and releases never trigger a hide.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside it; a null
     * or non-EditText focus gives false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            // Screen coordinates are used so they compare directly with the event's raw
            // coordinates.
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // With the field at (100, 200) and 300 by 50 in size, the bounds are x 100 to 400 and
            // y 200 to 250; a touch at (50, 220) is outside and gives true, and the strict
            // comparisons also count a touch exactly on an edge as outside.
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }
}
