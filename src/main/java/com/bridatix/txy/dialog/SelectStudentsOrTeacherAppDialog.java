/*
 * Non-cancelable dialog that asks whether to continue into the student app or the teacher app, and
 * reports the choice through SelectJoinCallBack as one of two AppConstant flags. It has no
 * presenter and does not dismiss itself on a tap, so whoever receives the callback must close it.
 */
package com.bridatix.txy.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseDialog;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.constant.AppConstant;

public class SelectStudentsOrTeacherAppDialog extends BaseDialog {

    private SelectJoinCallBack selectJoinCallBack;
    public SelectStudentsOrTeacherAppDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();

        // Back presses and outside touches cannot close it, so the only ways out are the two
        // options.
        setCancelable(false);

        setContentView(R.layout.dialog_select_student_or_teacher);
        ButterKnife.bind(this);

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.to_student_app_tv, R.id.to_teacher_app_tv})
    public void onViewClicked(View view) {
        // Neither branch dismisses the dialog; the callback receives the flag and is left to close
        // it.
        switch (view.getId()) {
            case R.id.to_student_app_tv:
                //1为学生端
                selectJoinCallBack.selectResult(AppConstant.TEACHER_GO_STUDENT_APP_FLAG);
                break;
            case R.id.to_teacher_app_tv:
                //2为教师端
                selectJoinCallBack.selectResult(AppConstant.TEACHER_GO_TEACHER_APP_FLAG);
                break;
        }
    }

    /**
     * Must be set before either option is tapped, because onViewClicked calls it directly.
     */
    public void setSelectJoinCallBack(SelectJoinCallBack selectJoinCallBack) {
        this.selectJoinCallBack = selectJoinCallBack;
    }

    public interface SelectJoinCallBack {
        /**
         * 1为学生端
         * 2为教师端
         * @param selectResult
         */
        void selectResult(int selectResult);
    }
}
