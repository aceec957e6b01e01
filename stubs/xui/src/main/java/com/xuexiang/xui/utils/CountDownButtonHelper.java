// Stand-in for XUI's com.xuexiang.xui.utils.CountDownButtonHelper: a CountDownTimer that disables
// the button while it runs and reports each remaining second, then re-enables it when done. With
// no listener the button shows the remaining seconds itself.
package com.xuexiang.xui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownButtonHelper {
    public interface OnCountDownListener {
        void onCountDown(int time);

        void onFinished();
    }

    private final TextView mButton;
    private final int mCountDownTime;
    private final int mInterval;
    private CountDownTimer mTimer;
    private OnCountDownListener mListener;

    public CountDownButtonHelper(TextView button, int countDownTime, int interval) {
        mButton = button;
        mCountDownTime = countDownTime;
        mInterval = interval;
    }

    public CountDownButtonHelper setOnCountDownListener(OnCountDownListener listener) {
        mListener = listener;
        return this;
    }

    public void start() {
        cancel();
        mButton.setEnabled(false);
        mTimer = new CountDownTimer(mCountDownTime * 1000L, mInterval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) ((millisUntilFinished + 999) / 1000);
                if (mListener != null) {
                    mListener.onCountDown(seconds);
                } else {
                    mButton.setText(seconds + "s");
                }
            }

            @Override
            public void onFinish() {
                mButton.setEnabled(true);
                if (mListener != null) {
                    mListener.onFinished();
                }
            }
        };
        mTimer.start();
    }

    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void recycle() {
        cancel();
        mListener = null;
    }
}
