/*
 * Fetches the body of an HTTPS URL as a string. It reads the response byte by byte and decodes it
 * with the platform default charset. Any exception, including a non-HTTPS URL failing the cast,
 * returns the empty string.
 */
package cn.welleno.sdk.multisdk._JJ.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpUtils {

    public static String requestUrlContent(String subUrl) {
        String response = "";
        try {
            URL url = new URL(subUrl);
            HttpsURLConnection connection = (HttpsURLConnection) url
                    .openConnection();
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int i = -1;
            while ((i = is.read()) != -1) {
                baos.write(i);
            }
            response = baos.toString();
            is.close();
            connection.disconnect();

        } catch (Exception e) {
        }
        return response;
    }

}
