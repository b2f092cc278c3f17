/*
 * Loads a controller page into a JavaScript-enabled WebView and exposes a ControllerCallback to it
 * as "controller". It also starts a connectivity listener for the provider's context. Each load
 * creates a fresh LoadingTimer with a 50-second span and a 1-second tick, numbered by attempt; the
 * page's ready call cancels it. Outgoing events become an onControllerEvent call with a JSON
 * parameter object, run in the page.
 */
package com.ironsource.sdk.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SdkController {
    public interface ContextProvider {
        Context getContext();
    }

    public interface LoadListener {
        void onLoadFailed(String message);
    }

    public interface ErrorHandler {
        void onError(String message, int code);
    }

    /**
     * The mode is static, so a value set once applies to every controller instance until it is
     * changed.
     */
    private static int controllerMode;
    final String logTag = "SdkController";
    final ContextProvider contextProvider;
    final LoadListener loadListener;
    final ErrorHandler errorHandler;
    final WebView webView;
    private final String controllerUrl;
    /**
     * ControllerCallback writes this from the bridge thread, and volatile makes the write visible
     * to other threads.
     */
    volatile boolean isControllerReady;
    /**
     * Replaced on every loadController call, so the callback always cancels the timer of the
     * latest attempt.
     */
    LoadingTimer loadingTimer;

    public SdkController(ContextProvider contextProvider, String controllerUrl, JSONObject config, LoadListener loadListener, ErrorHandler errorHandler) {
        this.contextProvider = contextProvider;
        this.controllerUrl = controllerUrl;
        this.loadListener = loadListener;
        this.errorHandler = errorHandler;
        this.webView = new WebView(contextProvider.getContext());
        this.webView.getSettings().setJavaScriptEnabled(true);
        // The interface must be added before the first loadUrl so the loaded page can see it.
        this.webView.addJavascriptInterface(new ControllerCallback(this), "controller");
        new ConnectivityListener(this, config, contextProvider.getContext());
        loadController(1);
    }

    public static int getControllerMode() {
        return controllerMode;
    }

    public static void setControllerMode(int mode) {
        controllerMode = mode;
    }

    void loadController(int attempt) {
        this.loadingTimer = new LoadingTimer(this, 50000L, 1000L, attempt);
        this.loadingTimer.start();
        this.webView.loadUrl(this.controllerUrl);
    }

    void runOnUiThread(Runnable runnable) {
        // A new main-looper Handler is made on every call; the runnable runs later, never inline
        // on the caller's thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    void notifyConnectionTypeChanged(String connectionType) {
        sendMessage(buildEventMessage("connectionTypeChanged", buildParameters("connectionType", connectionType, null, null, null, null, null, null, null, false)));
    }

    void sendMessage(String message) {
        this.webView.evaluateJavascript(message, null);
    }

    static String buildEventMessage(String event, String parameters) {
        // The event name is quoted, but the parameters are inserted raw and must already be JSON.
        // For example, connectionTypeChanged with {"connectionType":"wifi"} gives
        // onControllerEvent("connectionTypeChanged",{"connectionType":"wifi"});.
        return "onControllerEvent(" + JSONObject.quote(event) + "," + parameters + ");";
    }

    static String buildParameters(String k1, String v1, String k2, String v2, String k3, String v3, String k4, String v4, String k5, boolean v5) {
        // Unused pairs are passed with null keys, which all overwrite the one null entry. Repeated
        // non-null keys keep the last value.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(k1, v1);
        parameters.put(k2, v2);
        parameters.put(k3, v3);
        parameters.put(k4, v4);
        parameters.put(k5, v5);
        // Dropping the null key removes every unused pair, including the boxed boolean v5 when k5
        // is null, so notifyConnectionTypeChanged yields just {"connectionType":...}.
        parameters.remove(null);
        return new JSONObject(parameters).toString();
    }
}
