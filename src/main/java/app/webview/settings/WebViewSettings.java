/*
 * Collects WebView options and writes them onto a given WebView in a single apply call. Every flag
 * starts true, and only the software-layer flag has a setter. As a result, apply otherwise always
 * enables JavaScript, zoom, wide viewport, DOM storage, file access, network images and the
 * long-press handler. That handler offers to download an image the user long-presses.
 */
package app.webview.settings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.sdk.core.lib.ui.widget.DialogManager;
import app.sdk.core.lib.ui.widget.SdkConfig;
import app.sdk.core.lib.ui.widget.util.CommonUtils;

import com.ss.union.b.f.ab;
import com.ss.union.b.f.ad;
import com.ss.union.b.f.af;
import com.ss.union.b.f.ah;

import java.lang.ref.WeakReference;

public class WebViewSettings {
    private WeakReference<Context> contextRef;
    private boolean javaScriptEnabled = true;
    private boolean supportZoom = true;
    private boolean useWideViewPort = true;
    private boolean longClickEnabled = true;
    private boolean domStorageEnabled = true;
    private boolean allowFileAccess = true;
    /**
     * True lets network images load, because apply passes the negation of this flag to
     * setBlockNetworkImage.
     */
    private boolean blockNetworkImage = true;
    private boolean softwareLayer = true;

    private WebViewSettings(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static WebViewSettings create(Context context) {
        return new WebViewSettings(context);
    }

    /**
     * 为 false 时 WebView 使用软件渲染层
     */
    public WebViewSettings setSoftwareLayer(boolean enabled) {
        softwareLayer = enabled;
        return this;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void apply(WebView webView) {
        // The context is only checked here; if it has been collected, apply changes nothing.
        if (webView == null || contextRef.get() == null) return;

        WebSettings settings = webView.getSettings();

        // 启用 JavaScript
        try {
            // A failure here is caught and passed to af.d, so the remaining settings are still
            // applied.
            settings.setJavaScriptEnabled(javaScriptEnabled);
        } catch (Exception e) {
            af.d("SSWebSettings", "setJavaScriptEnabled failed");
        }

        // 设置支持缩放
        if (supportZoom) {
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            ab.a(settings, false);
        } else {
            settings.setSupportZoom(false);
        }

        // 页面适配
        settings.setLoadWithOverviewMode(true);

        settings.setUseWideViewPort(useWideViewPort);//自适应屏幕

        // 启用 DOM 存储
        settings.setDomStorageEnabled(domStorageEnabled);

        // 允许本地文件访问
        settings.setAllowFileAccess(allowFileAccess);

        // 允许加载网络图片
        settings.setBlockNetworkImage(!blockNetworkImage);

        // 使用软件渲染层
        if (!softwareLayer) {
            // A true flag leaves the current layer type untouched; apply never switches the layer
            // back.
            ViewCompat.setLayerType(webView, View.LAYER_TYPE_SOFTWARE, null);
        }

        ad.a(webView.getSettings(), true);

        setupLongClick(webView, longClickEnabled);
    }

    /**
     * 启用/禁用长按保存图片功能
     */
    private void setupLongClick(WebView webView, boolean enabled) {
        if (!enabled) {
            webView.setOnLongClickListener(null);
            webView.setLongClickable(false);
        } else {
            webView.setLongClickable(true);
            // On a long press, only image hit results whose extra passes CommonUtils.isValidUrl
            // show a dialog titled with that URL and offering one save item. Returning true
            // consumes the press; returning false leaves default handling in place.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (!(view instanceof WebView)) return false;
                    WebView.HitTestResult result = ((WebView) view).getHitTestResult();
                    if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        final String extra = result.getExtra();
                        final Context context = webView.getContext();
                        if (CommonUtils.isValidUrl(extra)) {
                            AlertDialog.Builder builder = DialogManager.getInstance().createDialogBuilder(context);
                            builder.setTitle(extra);
                            builder.setItems(new String[]{context.getString(ah.a().a("string", "webview_save_image"))}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Downloads into SdkConfig.DOWNLOAD_DIR using the WebView's
                                    // current user agent, with the WebView's own context.
                                    DownloadHelper.download(context, extra, SdkConfig.DOWNLOAD_DIR, webView.getSettings().getUserAgentString(), null, null, null);
                                }
                            });
                            builder.show();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

}
