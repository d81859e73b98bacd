/*
 * Static network and text helpers: installs a TLS socket factory as the HTTPS default, renders
 * byte counts in binary units, and strips backslashes.
 */
package app.media;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class NetUtils {

    public static void installDefaultSslContext() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Default trust managers keep certificate validation in place
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            // On failure only the stack trace is printed, and the earlier default factory stays in
            // place.
            e.printStackTrace();
        }
    }

    public static String formatSize(long bytes) {
        String hrSize = null;

        double b = bytes;
        double k = bytes / 1024.0;
        double m = ((bytes / 1024.0) / 1024.0);
        double g = (((bytes / 1024.0) / 1024.0) / 1024.0);
        double t = ((((bytes / 1024.0) / 1024.0) / 1024.0) / 1024.0);

        DecimalFormat dec = new DecimalFormat("0.00");

        // Units step by 1024, and a unit is chosen only when the value is strictly above 1, so
        // 1536 gives 1.50 KB but exactly 1024 gives 1024.00 Bytes.
        if (t > 1) {
            hrSize = dec.format(t).concat(" TB");
        } else if (g > 1) {
            hrSize = dec.format(g).concat(" GB");
        } else if (m > 1) {
            hrSize = dec.format(m).concat(" MB");
        } else if (k > 1) {
            hrSize = dec.format(k).concat(" KB");
        } else {
            hrSize = dec.format(b).concat(" Bytes");
        }

        return hrSize;
    }

    public static String stripBackslashes(String value) {
        // The pattern matches a single literal backslash, and every occurrence is removed.
        return value.replaceAll("\\\\","");
    }
}
