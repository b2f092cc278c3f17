/*
 * Robolectric tests that drive SdkController through its registered JavaScript interface and the
 * main looper. The anonymous subclass captures sent messages, and the constructor's listeners
 * capture load failures and error reports, all into one list, heard. Each test can then compare
 * the exact sequence. The reloads helper detects retries by clearing the loaded URL, advancing
 * looper time and checking whether the controller page loaded again.
 */
package com.ironsource.sdk.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkControllerTest {
    Context context = RuntimeEnvironment.getApplication();
    List<Object> heard = new ArrayList<>();
    /**
     * Config is null here. The load listener records failure messages directly, and the error
     * handler joins message and code, e.g. "bad " and 7 give "bad 7".
     */
    SdkController controller = new SdkController(() -> context, "c.html", null, heard::add, (message, code) -> heard.add(message + code)) {
        @Override
        void sendMessage(String message) {
            heard.add(message);
        }
    };
    ControllerCallback page = (ControllerCallback) shadowOf(controller.webView).getJavascriptInterface("controller");

    boolean reloads(int seconds) {
        // Loading an empty URL first means a true result can only come from a fresh reload during
        // the idle period.
        controller.webView.loadUrl("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return shadowOf(controller.webView).getLastLoadedUrl().equals("c.html");
    }

    @Test
    public void reportsLoadFailureAfterThreeTries() {
        // The first two 50-second windows each see a reload, while the third and a following 500
        // seconds do not, leaving exactly one failure report.
        assertEquals(List.of(true, true, false, false), List.of(reloads(50), reloads(50), reloads(50), reloads(500)));
        assertEquals(List.of("controller html - failed to load into web-view"), heard);
    }

    @Test
    public void readyPageStopsRetries() {
        page.onControllerReady();
        assertEquals(false, reloads(500));
    }

    void broadcast() {
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Here reloads only drains posted main-thread work; its result is ignored.
        reloads(0);
    }

    @Test
    public void forwardsConnectivityOnceReady() {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // Forces the default active network's type name to WIFI, so the expected lowercased type
        // is wifi.
        ReflectionHelpers.setField(manager.getActiveNetworkInfo(), "mTypeName", "WIFI");
        broadcast();
        page.onControllerReady();
        broadcast();
        shadowOf(manager).setActiveNetworkInfo(null);
        broadcast();
        // The test expects nothing from the broadcast before ready, then type and info events for
        // wifi, then type none once the network is removed. The info event carries its JSON as a
        // string.
        assertEquals(List.of("onControllerEvent(\"connectionTypeChanged\",{\"connectionType\":\"wifi\"});",
                "onControllerEvent(\"connectionInfoChanged\",{\"connectionInfo\":\"{\\\"subtype\\\":null,\\\"connectionType\\\":\\\"wifi\\\"}\"});",
                "onControllerEvent(\"connectionTypeChanged\",{\"connectionType\":\"none\"});"), heard);
    }

    @Test
    public void reportsPageFailure() {
        page.onFailure("bad ", 7);
        reloads(0);
        assertEquals(List.of("bad 7"), heard);
    }

    @Test
    public void showsToastOnlyInMode3() {
        page.showToast("title", "message");
        reloads(0);
        // The mode is static and starts at 0, so no toast appears until it is set to 3.
        assertEquals(0, ShadowToast.shownToastCount());
        SdkController.setControllerMode(3);
        page.showToast("title", "message");
        reloads(0);
        assertEquals("title : message", ShadowToast.getTextOfLatestToast());
    }
}
