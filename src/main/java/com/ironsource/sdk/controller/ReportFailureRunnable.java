package com.ironsource.sdk.controller;

/**
 * Holds the failure details so the error handler can be called later with the message and code
 * unchanged.
 */
final class ReportFailureRunnable
implements Runnable {
    private ControllerCallback outer;
    private String errorMessage;
    private int errorCode;

    ReportFailureRunnable(ControllerCallback controllerCallback, String errorMessage, int errorCode) {
        this.outer = controllerCallback;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        this.outer.controller.errorHandler.onError(this.errorMessage, this.errorCode);
    }
}
