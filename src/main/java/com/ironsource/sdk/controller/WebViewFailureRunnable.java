/*
 * Tells the load listener of the timer's controller that the controller HTML failed to load into
 * the web view.
 */
package com.ironsource.sdk.controller;

final class WebViewFailureRunnable
implements Runnable {
    private LoadingTimer timer;

    WebViewFailureRunnable(LoadingTimer loadingTimer) {
        this.timer = loadingTimer;
    }

    @Override
    public final void run() {
        this.timer.controller.loadListener.onLoadFailed("controller html - failed to load into web-view");
    }
}
