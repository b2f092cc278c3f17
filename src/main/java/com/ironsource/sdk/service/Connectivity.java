/*
 * A base receiver that registers itself in its constructor for connectivity-change broadcasts and
 * turns each one into abstract callbacks. No active network, or one that is not connected, calls
 * onDisconnected. Otherwise the lowercased type name goes to onConnected and then to
 * onConnectionInfoChanged, together with a JSON object holding the subtype name.
 */
package com.ironsource.sdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Locale;

public class Connectivity {
    public abstract static class ConnectivityCallback extends BroadcastReceiver {
        protected ConnectivityCallback(JSONObject config, Context context) {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                onDisconnected();
                return;
            }
            // Locale.ROOT keeps the lowercasing independent of the device locale, so WIFI always
            // becomes wifi.
            String connectionType = network.getTypeName().toLowerCase(Locale.ROOT);
            onConnected(connectionType);
            onConnectionInfoChanged(connectionType, new JSONObject(Collections.singletonMap("subtype", network.getSubtypeName())));
        }

        public abstract void onDisconnected();

        public abstract void onConnected(String connectionType);

        public abstract void onConnectionInfoChanged(String connectionType, JSONObject connectionInfo);
    }
}
