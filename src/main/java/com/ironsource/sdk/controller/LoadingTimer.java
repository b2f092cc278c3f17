package com.ironsource.sdk.controller;

import android.os.CountDownTimer;

import com.ironsource.sdk.utils.Logger;

/**
 * Watches a single controller load attempt; if it is not cancelled before it finishes, it retries
 * or reports failure.
 */
final class LoadingTimer
extends CountDownTimer {
    final SdkController controller;
    private int attempt;

    // The passed durations are ignored; the timer always runs 50 s with 1 s ticks.
    LoadingTimer(SdkController sdkController, long millisInFuture, long countDownInterval, int attempt) {
        super(50000L, 1000L);
        this.controller = sdkController;
        this.attempt = attempt;
    }

    @Override
    public final void onFinish() {
        Logger.i(this.controller.logTag, "Loading Controller Timer Finish");
        // Gives up after the third attempt, otherwise retries with the next attempt number.
        if (this.attempt == 3) {
            // The load listener is called through runOnUiThread, not directly from the timer
            // callback.
            this.controller.runOnUiThread(new WebViewFailureRunnable(this));
        } else {
            // Each retry carries the next number, e.g. attempt 2 leads to 3, whose timeout then
            // reports failure.
            this.controller.loadController(this.attempt + 1);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Logger.i(this.controller.logTag, "Loading Controller Timer Tick " + millisUntilFinished);
    }
}
