/*
 * Performs one HTTPS GET and returns its status code and body as an HttpResponse. execute
 * URL-encodes the params map into a query string and opens the connection with fixed timeouts. It
 * then sends the headers gathered by addHeader, so those calls must come before execute. It reads
 * the whole body as UTF-8 text and closes the stream and connection in a finally block, whether
 * the call succeeds or throws.
 */
package app.http;

import com.google.firebase.crashlytics.internal.concurrency.f_2;
import com.google.firebase.crashlytics.internal.g_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {

    private final String url;
    /**
     * Starts empty and is filled only through addHeader; execute sends each entry as a request
     * property.
     */
    private final Map headers;
    private final Map params;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    /**
     * Joins entries as key=value separated by '&'. Values are URL-encoded as UTF-8 and a null
     * value is written as empty, while keys are appended as they are. For example, {q: "a b", x:
     * null} gives "q=a+b&x=". An empty map gives "", and entry order follows the map's iterator.
     */
    private String encodeParams(Map map) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        Iterator it = map.entrySet().iterator();

        if (!it.hasNext()) {
            return "";
        }

        Map.Entry param = (Map.Entry) it.next();
        result.append(param.getKey());
        result.append("=");
        result.append(param.getValue() != null ? URLEncoder.encode((String) param.getValue(), "UTF-8") : "");

        while(it.hasNext()) {
            param = (Map.Entry) it.next();
            result.append("&");
            result.append(param.getKey());
            result.append("=");
            result.append(param.getValue() != null ? URLEncoder.encode((String) param.getValue(), "UTF-8") : "");
        }

        return result.toString();
    }

    private String appendParams(String url, Map map) throws UnsupportedEncodingException {
        String res = encodeParams(map);

        if (res.isEmpty()) {
            return url;
        }

        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                res = "&" + res;
            }

        } else {
            res = "?" + res;
        }

        return url + res;
    }

    /**
     * Reads 8192-char chunks until read returns -1; the reader is not closed here, because execute
     * closes the underlying stream.
     */
    private String readStream(InputStream is) throws IOException {
        Reader reader;
        reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        char[] rawBuffer = new char[8192];
        StringBuilder buffer = new StringBuilder();
        int readSize;
        while ((readSize = reader.read(rawBuffer)) != -1) {
            buffer.append(rawBuffer, 0, readSize);
        }
        return buffer.toString();
    }

    public HttpResponse execute() throws IOException {
        f_2.d();
        InputStream responseStream = null;
        HttpsURLConnection urlConnection = null;
        int responseCode;
        String responseContent;
        try {
            String url = this.appendParams(this.url, this.params);
            g_2.f().i("GET Request URL: " + url);
            // The cast requires an https URL; any other scheme fails here with ClassCastException.
            urlConnection = (HttpsURLConnection) new URL(url).openConnection();

            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setRequestMethod("GET");

            for (Map.Entry header : (Set<Map.Entry>) this.headers.entrySet()) {
                urlConnection.addRequestProperty((String) header.getKey(), (String) header.getValue());
            }

            urlConnection.connect();
            responseCode = urlConnection.getResponseCode();
            // HttpsURLConnection throws IOException here for status codes of 400 and above, so
            // such responses leave execute as an exception after cleanup rather than as an
            // HttpResponse.
            responseStream = urlConnection.getInputStream();

            if (responseStream != null) {
                responseContent = this.readStream(responseStream);
            } else {
                responseContent = null;
            }
        } finally {
            if (responseStream != null) {
                responseStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return new HttpResponse(responseCode, responseContent);
    }

    /**
     * Returns this so calls can be chained before execute; a repeated key replaces the earlier
     * value.
     */
    public HttpGetRequest addHeader(String k, String v) {
        this.headers.put(k, v);
        return this;
    }
}
