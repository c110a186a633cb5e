/*
 * Each call starts its own thread and returns at once. The thread fetches the URL with the given
 * user agent and streams the body in 8 KB chunks into a file under the app's external files
 * folder. The outcome goes only to the debug log and is never reported to the caller.
 */
package app.webview.settings;

import android.content.Context;
import android.webkit.URLUtil;

import com.ss.union.b.f.af;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file on a background thread into the app's external files folder.
 */
public class DownloadHelper {

    public static void download(final Context context, final String url, final String dir, final String userAgent,
                                final String contentDisposition, final String mimeType, final String fileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A given fileName wins. Otherwise the name is guessed from the URL,
                // Content-Disposition and MIME type; for example ".../pic.png" gives pic.png.
                String name = fileName != null ? fileName : URLUtil.guessFileName(url, contentDisposition, mimeType);
                // getExternalFilesDir(dir) creates the folder if needed. A file that already has
                // this name is overwritten.
                File target = new File(context.getExternalFilesDir(dir), name);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestProperty("User-Agent", userAgent);
                    // The input stream is acquired first, so a failed connection throws before the
                    // target file is created.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    af.d("DownloadHelper", "saved " + target);
                } catch (Exception e) {
                    // Every failure ends here, including a malformed URL. A partly written file
                    // stays on disk.
                    af.d("DownloadHelper", "download failed: " + url + " " + e);
                }
            }
        }).start();
    }
}
