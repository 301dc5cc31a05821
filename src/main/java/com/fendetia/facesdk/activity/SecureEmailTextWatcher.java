/*
 * Watches the secure-email field and keeps its buttons in step with the text: the clear button
 * shows for any non-empty input, and the save button becomes clickable with the active background
 * only when SuperIDUtils.isEmail accepts the text.
 */
package com.fendetia.facesdk.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;

class SecureEmailTextWatcher implements TextWatcher {

    final Aty_SecureEmail emailActivity;

    SecureEmailTextWatcher(Aty_SecureEmail sem) {
        emailActivity = sem;
    }

    /**
     * Runs after every change, including setText calls, so text set by the presenter or cleared by
     * btnEmailEdClear updates the buttons as well.
     */
    @Override
    public void afterTextChanged(Editable s) {
        /*
         * 根据输入内容显示或隐藏清除按钮
         */
        if (s.length() == 0) {
            emailActivity.emailClearButton.setVisibility(View.GONE);
        } else {
            emailActivity.emailClearButton.setVisibility(View.VISIBLE);
        }

        /** 根据输入情况检测 验证、更换按钮的状态。样式 */
        if (s.length() > 0) {
            if (SuperIDUtils.isEmail(s.toString())) {
                emailActivity.saveMailButton.setClickable(true);
                emailActivity.saveMailButton.setEnabled(true);
                Resources resource = emailActivity.getResources();
                Drawable btnDrawable = resource.getDrawable(MResource.getIdByName(emailActivity.mContext, "drawable", "superid_button_faceselector"));
                emailActivity.saveMailButton.setBackgroundDrawable(btnDrawable);
                // Returning here skips the disabled styling below, which empty or rejected text
                // always reaches.
                return;
            }
        }
        emailActivity.saveMailButton.setClickable(false);
        emailActivity.saveMailButton.setEnabled(false);
        Resources resource = emailActivity.getResources();
        Drawable btnDrawable = resource.getDrawable(MResource.getIdByName(emailActivity.mContext, "drawable", "superid_common_confirm_btn_normal_unclickable"));
        emailActivity.saveMailButton.setBackgroundDrawable(btnDrawable);
    }

    /**
     * Only the final text is used, so the before and during hooks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
