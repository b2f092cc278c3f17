/*
 * Forwards network connectivity callbacks to the SDK controller, but only after the controller
 * reports ready; events that arrive earlier are dropped. A connect and a disconnect are both
 * reported as a connection-type change, with "none" meaning disconnected. A change in connection
 * details is sent as a "connectionInfoChanged" event message.
 */
package com.ironsource.sdk.controller;

import android.content.Context;

import com.ironsource.sdk.service.Connectivity;
import com.ironsource.sdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class ConnectivityListener
extends Connectivity.ConnectivityCallback {
    private SdkController controller;

    ConnectivityListener(SdkController sdkController, JSONObject config, Context context) {
        super(config, context);
        this.controller = sdkController;
    }

    @Override
    public final void onDisconnected() {
        if (this.controller.isControllerReady) {
            this.controller.notifyConnectionTypeChanged("none");
        }
    }

    @Override
    public final void onConnected(String connectionType) {
        if (this.controller.isControllerReady) {
            this.controller.notifyConnectionTypeChanged(connectionType);
        }
    }

    @Override
    public final void onConnectionInfoChanged(String connectionType, JSONObject connectionInfo) {
        if (connectionInfo != null && this.controller.isControllerReady) {
            try {
                // This adds the type to the caller's own connectionInfo object before it is
                // serialized. If a JSONException occurs, it is only printed and no event is sent.
                connectionInfo.put("connectionType", connectionType);
                Logger.i(this.controller.logTag, "device connection info changed: " + connectionInfo.toString());
                this.controller.sendMessage(SdkController.buildEventMessage("connectionInfoChanged", SdkController.buildParameters("connectionInfo", connectionInfo.toString(), null, null, null, null, null, null, null, false)));
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
