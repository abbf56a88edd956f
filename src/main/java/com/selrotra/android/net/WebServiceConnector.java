/*
 * Builds a URL-encoded form from one parameter and the user data, POSTs it over HttpURLConnection,
 * and reads the whole reply as UTF-8 text; any non-200 status or I/O error gives null, so callers
 * must check for it.
 */
package com.selrotra.android.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends requests to the game's web service (blocking: WebServiceRequestTask runs them off the UI thread).
 */
public class WebServiceConnector {
    final String webServiceURL;

    public WebServiceConnector(String webServiceURL) {
        this.webServiceURL = webServiceURL;
    }

    /**
     * Posts the parameter and the user data as a form to url; returns the response body, or null when the request
     * fails.
     */
    public String requestUrl(String url, UserData userData, String parameter) {
        try {
            // The parameter field always comes first, and the user-data pairs follow in the
            // Hashtable's iteration order with each key and value encoded: parameter "a b" with
            // {x=1} gives parameter=a+b&x=1.
            StringBuilder form = new StringBuilder("parameter=").append(URLEncoder.encode(parameter, "UTF-8"));
            for (Map.Entry<String, String> e : userData.entrySet())
                form.append('&').append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // setDoOutput makes HttpURLConnection send a body, and it then uses POST by default.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // Only 200 counts as success, so statuses such as 201 or 204 also give null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
