/*
 * Blocking HTTP GET helper that returns the response body as trimmed UTF-8 text; getInstance hands
 * out one shared instance. Every failure surfaces as AppException, which CommonAsyncTask maps to
 * FAILED. Calls must run off the main thread, where Android rejects network access.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import luki.base.AppException;
import tsou.lib.config.NetworkConstant;

/**
 * 网络请求: 相对路径接在 NetworkConstant.sPortServe() 之后
 */
public class Protocol {
    private static Protocol sInstance;

    public static synchronized Protocol getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Protocol();
        }
        return sInstance;
    }

    public String getJsonData(String url) throws AppException {
        // Both http and https URLs pass unchanged; anything else is treated as a path on the
        // configured server.
        if (!url.startsWith("http")) {
            url = NetworkConstant.sPortServe() + url;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new AppException("HTTP " + conn.getResponseCode() + " " + url, null);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1;) {
                out.write(buf, 0, n);
            }
            in.close();
            // Trimming lets taskCount parse a reply such as "1\n" as a number.
            return out.toString("UTF-8").trim();
        } catch (AppException e) {
            // Rethrown as it is, so the status message is not wrapped a second time.
            throw e;
        } catch (Exception e) {
            throw new AppException(url, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
