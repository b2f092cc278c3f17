/*
 * Holds an error message and code so they can be passed later, when run, to the error handler of
 * the controller reached through the callback.
 */
package com.ironsource.sdk.controller;

final class ReportFailureRunnable
implements Runnable {
    private ControllerCallback callback;
    private String errorMessage;
    private int errorCode;

    ReportFailureRunnable(ControllerCallback controllerCallback, String errorMessage, int errorCode) {
        this.callback = controllerCallback;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        this.callback.controller.errorHandler.onError(this.errorMessage, this.errorCode);
    }
}
