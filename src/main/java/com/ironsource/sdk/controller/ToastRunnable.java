/*
 * Shows a long toast in the form "title : message", but only when the controller mode equals
 * MODE_3. In any other mode, running it does nothing.
 */
package com.ironsource.sdk.controller;

import android.widget.Toast;

import com.ironsource.sdk.data.ControllerEnums;

final class ToastRunnable
implements Runnable {
    private SdkController controller;
    private String title;
    private String message;

    ToastRunnable(SdkController sdkController, String title, String message) {
        this.controller = sdkController;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        if (SdkController.getControllerMode() == ControllerEnums.ControllerMode.MODE_3.value) {
            // The context comes from the controller's context provider at run time.
            Toast.makeText(this.controller.contextProvider.getContext(), this.title + " : " + this.message, Toast.LENGTH_LONG).show();
        }
    }
}
