package com.dw.chopsticksdoctor.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The SMS-code countdown on its button: disabled and showing the seconds left while it runs, then
 * enabled again with its own text.
 */
public class VerifyCodeTimerUtils extends CountDownTimer {
    private final TextView view;
    private final CharSequence text;

    public VerifyCodeTimerUtils(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(text);
    }
}
