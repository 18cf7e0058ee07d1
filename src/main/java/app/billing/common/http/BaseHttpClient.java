package app.billing.common.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing.SdkConfig;

/**
 * Blocking HTTP client the API clients extend. Every call runs on the caller's thread.
 */
public class BaseHttpClient {
    /** The client's setting: when set, it replaces the dashboard address at the start of a URL. */
    public static final String DASHBOARD_URL_PROPERTY = "dashboardUrl";

    protected static BaseHttpClient instance;
    protected String baseUrl;

    /**
     * A request ready to run: method, full URL, headers, body text and the class to read the
     * answer into.
     */
    protected static class Request {
        HttpMethod method;
        String url;
        Map<String, String> headers;
        String body;
        String contentType;
        Class<? extends HttpRequestBody> responseClass;
    }

    /** Joins base and path with one slash between them. */
    public static String buildUrl(String base, String path) {
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return path.startsWith("/") ? base + path : base + "/" + path;
    }

    private static String encode(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A null value drops the whole pair rather than sending the text "null". A null
                // token therefore simply leaves out the "token" parameter.
                if (param.getValue() == null) {
                    continue;
                }
                // A separator goes only between pairs, so the result has no leading or trailing
                // "&".
                if (text.length() > 0) {
                    text.append('&');
                }
                // This is form encoding: a space becomes "+" and "&" becomes "%26". For example,
                // {"q": "a b&c"} gives "q=a+b%26c".
                text.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every JVM must support UTF-8, so this cannot happen in practice.
            throw new RuntimeException(e);
        }
        return text.toString();
    }

    /**
     * An absolute path is used as it is, a relative one is joined to baseUrl; the query parameters
     * are appended, and a form content type sends the body's fields URL-encoded, any other JSON.
     */
    protected Request buildRequest(HttpMethod method, String path, HttpRequestBody body,
                                   Map<String, String> headers, Map<String, String> queryParams,
                                   Class<? extends HttpRequestBody> responseClass, String contentType) {
        Request request = new Request();
        request.method = method;
        // A full URL skips baseUrl, but it still goes through the dashboard rewrite below.
        String url = path.startsWith("http://") || path.startsWith("https://") ? path : buildUrl(baseUrl, path);
        String dashboardUrl = System.getProperty(DASHBOARD_URL_PROPERTY);
        // Only the prefix is swapped and the path after it is kept. The swap runs before the query
        // is added, so parameter values are never matched against the prefix.
        if (dashboardUrl != null && url.startsWith(SdkConfig.dashboardUrl)) {
            url = dashboardUrl + url.substring(SdkConfig.dashboardUrl.length());
        }
        if (queryParams != null && !queryParams.isEmpty()) {
            // A URL that already has a query gets "&"; otherwise it gets "?".
            url += (url.contains("?") ? "&" : "?") + encode(queryParams);
        }
        request.url = url;
        request.headers = headers;
        request.contentType = contentType;
        request.responseClass = responseClass;
        if (body != null) {
            // When a body is given, contentType must not be null. startsWith lets a suffix such as
            // "; charset=UTF-8" still select form encoding.
            request.body = contentType.startsWith("application/x-www-form-urlencoded")
                    ? encode(body.toQueryParams())
                    : body.toJsonObject().toString();
        }
        return request;
    }

    /**
     * Sends the request; a failed connection throws a RuntimeException, any answer is returned
     * with its status.
     */
    protected HttpResponse<HttpRequestBody> execute(Request request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setRequestMethod(request.method.name());
            // Each limit is 10 seconds: one for connecting and one for each wait on a read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", request.contentType);
            // The headers are set after Content-Type, so a "Content-Type" entry here replaces the
            // one above.
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (request.body != null) {
                // setDoOutput must come before getOutputStream.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // This call sends the request. From 400 up, the body is read from the error stream,
            // which can be null when the answer has none; text then stays "".
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = "";
            if (in != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
                text = bytes.toString("UTF-8");
            }
            HttpRequestBody body = null;
            // The body is parsed only for 2xx text that starts with "{". An empty 204 or a JSON
            // array leaves it null.
            if (status / 100 == 2 && request.responseClass != null && text.trim().startsWith("{")) {
                body = HttpRequestBody.fromJson(request.responseClass, new JSONObject(text));
            }
            return new HttpResponse<>(status, text, body);
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    protected HttpResponse<HttpRequestBody> sendRequest(HttpMethod method, String path, HttpRequestBody body,
                                                        Map<String, String> headers, Map<String, String> queryParams,
                                                        Class<? extends HttpRequestBody> responseClass, String contentType) {
        return execute(buildRequest(method, path, body, headers, queryParams, responseClass, contentType));
    }

    /** Throws a RuntimeException whose message is the answer's text when the status is not 2xx. */
    protected void checkResponse(HttpResponse<? extends HttpRequestBody> response) {
        // 1xx and 3xx throw as well. For example, 204 passes and 302 throws.
        if (response.getStatus() / 100 != 2) {
            throw new RuntimeException(response.getText());
        }
    }
}
