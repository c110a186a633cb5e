/*
 * A constant shared by the download code and its tests.
 */
package app.sdk.core.lib.ui.widget;

public class SdkConfig {
    /**
     * 保存图片的目录名（在 getExternalFilesDir 下）
     */
    public static final String DOWNLOAD_DIR = "download";
}
