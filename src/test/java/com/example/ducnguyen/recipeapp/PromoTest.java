/*
 * Robolectric tests of the promo shown on leaving MainActivity. startWithPromos() queues two
 * MockWebServer answers, the api.php body and then stubs/promo/promo.png for the dialog image. It
 * routes HTTP through the server with the proxy system properties and waits for the callback to
 * fill myAdsEntity. back() presses back and waits for the dialog's image. The tests then check the
 * dialog's two buttons, an empty promo list and an unreachable server.
 */
package com.example.ducnguyen.recipeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The promo host is served by MockWebServer, reached as the HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {

    /** The promos that the promo server stand-in ships. */
    static final Path SHIPPED = Paths.get("stubs/promo/myads.json");

    MockWebServer server = new MockWebServer();

    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    @After
    public void tearDown() throws Exception {
        // The proxy properties are process-wide; clearing them keeps later tests off the shut-down
        // server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
        controller.destroy();
        DetailActivityTest.resetSingletons();
    }

    /** Starts the list with the server answering this body as api.php, and waits for the answer. */
    MainActivity startWithPromos(byte[] body) throws Exception {
        // MockWebServer answers requests in queue order: the first request gets the JSON, the
        // second the image.
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
        server.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Paths.get("stubs/promo/promo.png")))));
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        MainActivity activity = controller.setup().get();
        // Through a proxy the request line carries the absolute URL, so this shows the promo
        // request for api.php went through the server.
        assertTrue(server.takeRequest().getRequestLine().startsWith("GET http://promo-host.example/api.php"));
        // Up to 100 rounds of 50 ms for the asynchronous callback; if none arrives, myAdsEntity
        // stays null and back would leave without a dialog.
        for (int i = 0; i < 100 && activity.myAdsEntity == null; i++) {
            Thread.sleep(50);
        }
        return activity;
    }

    /** Back shows DialogAds with the promo's image. */
    static DialogAds back(MainActivity activity) throws Exception {
        activity.onBackPressed();
        DialogAds dialog = (DialogAds) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The promo branch of onBackPressed does not finish the activity; the dialog's buttons do
        // that later.
        assertFalse(activity.isFinishing());
        DetailActivityTest.waitForDrawable(dialog.mImageView);
        return dialog;
    }

    @Test
    public void promoImageOpensTheStoreAndLeaves() throws Exception {
        MainActivity activity = startWithPromos(Files.readAllBytes(SHIPPED));

        back(activity).mImageView.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The link comes from the promo in myads.json and is opened as ACTION_VIEW.
        assertEquals("market://details?id=com.example.promo", intent.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void promoCloseDismissesAndLeaves() throws Exception {
        MainActivity activity = startWithPromos(Files.readAllBytes(SHIPPED));
        DialogAds dialog = back(activity);

        dialog.mImageViewClose.performClick();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoPromoBackLeaves() throws Exception {
        MainActivity activity = startWithPromos("{\"myads\":[]}".getBytes());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        // With the server down the call fails, myAdsEntity stays null, and back leaves without a
        // dialog.
        server.shutdown();
        ActivityController<MainActivity> serverDown = Robolectric.buildActivity(MainActivity.class).setup();
        serverDown.get().onBackPressed();
        assertTrue(serverDown.get().isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        serverDown.destroy();
    }
}
