/*
 * Drives one web page screen in Robolectric the way the app opens it and the way its page calls
 * into it. started runs a caller's opener from a bare activity and captures the intent it fires.
 * open builds the web container activity from that intent and takes its first fragment as the
 * page. exec and invokeShareContent reach the bridge object registered on the page's WebView by
 * reflection, and then drain the main looper so posted work has run. Answers are read back from
 * the last URL the WebView loaded, so a check must come before anything else loads. Callers close
 * the driver when done.
 */
package com.garrarel.lottery.h5;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.common.android.library_common.util_ui.AC_WebViewContainBase;
import com.garrarel.lottery.h5.droidplugin.DroidGap;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens a web page screen the way the app does and talks to it the way its page does: through
 * the JS interface DroidGap adds (window.myInterfaceName).
 */
public class WebPageDriver {
    public final ActivityController<AC_WebViewContainBase> controller;
    public final AC_WebViewContainBase activity;
    public final FG_WebviewPage page;

    private WebPageDriver(Intent intent) {
        // setup takes the activity through creation, start and resume, so the fragment exists
        // before it is looked up.
        controller = Robolectric.buildActivity(AC_WebViewContainBase.class, intent).setup();
        activity = controller.get();
        // Drains work posted during startup, such as a pending fragment commit, before the
        // fragment list is read.
        ShadowLooper.idleMainLooper();
        // Takes the page to be the first fragment; the cast throws if the container holds another
        // type there.
        page = (FG_WebviewPage) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Runs opener (which starts a screen) from a plain activity and returns the intent it started. */
    public static Intent started(Opener opener) {
        // A bare activity is enough, because its shadow records every startActivity call made
        // through it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        opener.open(from);
        // Consumes the recorded intent, and is null if the opener started nothing.
        return shadowOf(from).getNextStartedActivity();
    }

    public interface Opener {
        void open(Activity from);
    }

    public static WebPageDriver open(Intent intent) {
        return new WebPageDriver(intent);
    }

    /** The page's window.myInterfaceName.exec(service, action, callbackId, args). */
    public void exec(String service, String action, String callbackId, String args) {
        call("exec", service, action, callbackId, args);
    }

    /** The page's window.myInterfaceName.invokeShareContent(info). */
    public void invokeShareContent(String info) {
        call("invokeShareContent", info);
    }

    public String lastLoadedUrl() {
        return shadowOf(page.appView).getLastLoadedUrl();
    }

    /** The result the app last sent back to the page's callback callbackId. */
    public JSONObject lastCallback(String callbackId) {
        // Quotes the id as JSON, so t1 is matched as "t1" inside
        // javascript:DroidGap.callbackSuccess("t1",.
        String prefix = "javascript:DroidGap.callbackSuccess(" + JSONObject.quote(callbackId) + ",";
        String js = lastLoadedUrl();
        // Only the latest load is checked, so any later load hides an earlier callback.
        if (js == null || !js.startsWith(prefix)) throw new AssertionError("no callback " + callbackId + ": " + js);
        try {
            // Drops the prefix and the last two characters, for example ");" after the JSON
            // object, and parses what is left.
            return new JSONObject(js.substring(prefix.length(), js.length() - 2));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    public void pageFinished() {
        // The shadow WebView never finishes loading on its own, so the client's onPageFinished is
        // called by hand with the current URL.
        shadowOf(page.appView).getWebViewClient().onPageFinished(page.appView, lastLoadedUrl());
        ShadowLooper.idleMainLooper();
    }

    public View view(int id) {
        return page.getView().findViewById(id);
    }

    public void close() {
        // Takes the activity through pause, stop and destroy so nothing from it leaks into the
        // next test.
        controller.pause().stop().destroy();
    }

    private void call(String method, String... args) {
        // Returns the object added under the interface name that DroidGap registers.
        Object bridge = shadowOf(page.appView).getJavascriptInterface(DroidGap.JS_INTERFACE_NAME);
        try {
            // Every bridge method is looked up with one String parameter per argument, so exec
            // needs a public method taking four Strings.
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            Method m = bridge.getClass().getMethod(method, types);
            // Lets invoke work even when the bridge class itself is not public.
            m.setAccessible(true);
            m.invoke(bridge, (Object[]) args);
        } catch (Exception e) {
            // Reflection failures, and exceptions the bridge method throws, fail the test.
            throw new AssertionError(e);
        }
        // Runs whatever the bridge posted to the main thread before the caller asserts.
        ShadowLooper.idleMainLooper();
    }
}
