/*
 * Checks WebViewSettings.apply on a Robolectric WebView. One test reads back each setting. The
 * others fake a hit-test result and call the long-click listener directly. An http image URL must
 * open a dialog titled with that URL, and its first item downloads the image into the download
 * folder, sending the WebView's user agent. Other hit types and non-network URLs show nothing and
 * return false.
 */
package app.webview.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.sdk.core.lib.ui.widget.SdkConfig;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewSettingsTest {
    /**
     * Each test gets a fresh activity; setup() also runs AppActivity's ad start-up.
     */
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    private WebView appliedWebView(int hitType, String hitUrl) {
        WebView webView = new WebView(activity);
        // Per the asserts below, setSoftwareLayer(false) yields LAYER_TYPE_SOFTWARE and
        // setSoftwareLayer(true) yields LAYER_TYPE_NONE.
        WebViewSettings.create(activity).setSoftwareLayer(false).apply(webView);
        // The long-click handler decides what to show from this hit-test result.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(hitType, hitUrl));
        return webView;
    }

    /** What the WebView's long click runs; Robolectric's WebView provider does not pass it on. */
    private static boolean longPress(WebView webView) {
        return shadowOf(webView).getOnLongClickListener().onLongClick(webView);
    }

    @Test
    public void applySetsEverySetting() {
        WebView webView = appliedWebView(WebView.HitTestResult.UNKNOWN_TYPE, null);
        WebSettings settings = webView.getSettings();

        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.supportZoom());
        assertTrue(settings.getBuiltInZoomControls());
        assertFalse(settings.getDisplayZoomControls());
        assertTrue(settings.getUseWideViewPort());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getAllowFileAccess());
        assertFalse(settings.getBlockNetworkImage());
        assertEquals(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, settings.getMixedContentMode());
        assertEquals(View.LAYER_TYPE_SOFTWARE, webView.getLayerType());

        WebView hardware = new WebView(activity);
        WebViewSettings.create(activity).setSoftwareLayer(true).apply(hardware);
        assertEquals(View.LAYER_TYPE_NONE, hardware.getLayerType());
    }

    @Test
    public void longPressOnAnImageSavesIt() throws Exception {
        // Arbitrary bytes; the saved file is compared with them byte for byte.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        String[] userAgent = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pic.png", exchange -> {
            userAgent[0] = exchange.getRequestHeaders().getFirst("User-Agent");
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png";
            WebView webView = appliedWebView(WebView.HitTestResult.IMAGE_TYPE, url);
            // Set after apply. The server still receives this value, so the agent is read when the
            // item is clicked, not when apply runs.
            webView.getSettings().setUserAgentString("GameWebView/1.0");

            assertTrue(longPress(webView));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog title is the image URL itself.
            assertEquals(url, shadowOf(dialog).getTitle().toString());
            assertEquals("保存图片", shadowOf(dialog).getItems()[0].toString());
            // Clicking the first item starts the background download, so the file appears some
            // time later.
            shadowOf(dialog).clickOnItem(0);

            File saved = new File(activity.getExternalFilesDir(SdkConfig.DOWNLOAD_DIR), "pic.png");
            // Polls up to 100 × 50 ms = 5 s, until the file is at least as long as the image.
            for (int i = 0; i < 100 && saved.length() < image.length; i++) {
                Thread.sleep(50);
            }
            assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
            assertEquals("GameWebView/1.0", userAgent[0]);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void longPressOnAnythingElseShowsNothing() {
        // A link hit is ignored even with an http URL.
        assertFalse(longPress(appliedWebView(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://127.0.0.1/page")));
        // An image hit is ignored when its URL is not http or https.
        assertFalse(longPress(appliedWebView(WebView.HitTestResult.IMAGE_TYPE, "file:///sdcard/pic.png")));
        // Neither call opened any dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
