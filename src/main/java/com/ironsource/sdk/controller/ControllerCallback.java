/*
 * JavaScript bridge that the controller's web view exposes as "controller". A ready call marks the
 * controller ready and cancels its load timer. Failure reports and toast requests are posted to
 * the main thread.
 */
package com.ironsource.sdk.controller;

import android.webkit.JavascriptInterface;

class ControllerCallback {
    final SdkController controller;

    ControllerCallback(SdkController controller) {
        this.controller = controller;
    }

    @JavascriptInterface
    public void onControllerReady() {
        this.controller.isControllerReady = true;
        this.controller.loadingTimer.cancel();
    }

    @JavascriptInterface
    public void onFailure(String message, int code) {
        // The WebView calls JavascriptInterface methods on its own background thread, so UI work
        // is posted to the main looper.
        this.controller.runOnUiThread(new ReportFailureRunnable(this, message, code));
    }

    @JavascriptInterface
    public void showToast(String title, String message) {
        this.controller.runOnUiThread(new ToastRunnable(this.controller, title, message));
    }
}
