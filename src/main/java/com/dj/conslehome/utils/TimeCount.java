/*
 * Wraps Android's CountDownTimer so that callers receive ticks and the end through a listener
 * instead of subclassing; start and cancel come from CountDownTimer.
 */
package com.dj.conslehome.utils;

import android.os.CountDownTimer;

/**
 * 倒计时: a CountDownTimer that hands each tick and the end to the listener.
 */
public class TimeCount extends CountDownTimer {

    private OnCountDownTimerListener listener;

    public TimeCount(long millisInFuture, long countDownInterval, OnCountDownTimerListener listener) {
        super(millisInFuture, countDownInterval);
        // Must not be null, since both callbacks call it directly.
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }

    public interface OnCountDownTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
