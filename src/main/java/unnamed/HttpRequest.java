/*
 * Holds the parts of one HTTP request with its listener and cache. The constructors set host, url,
 * token and config through the setters and every other field starts null. body and cache have
 * getters but no setters here, so they are assigned as public fields or stay null.
 */
package unnamed;

import java.util.Map;

public class HttpRequest extends BaseRequest {

    public String url;
    public String host;
    public String token;
    public RequestConfig config;
    public Map<String, String> headers;

    public Map<String, String> params;
    public RequestListener<HttpRequest> listener;
    public RequestCache cache;
    public byte[] body;

    /**
     * The three-argument form leaves config null.
     */
    public HttpRequest(String host, String url, String token) {
        this(host, url, token, null);
    }

    public HttpRequest(String host, String url, String token, RequestConfig config) {
        setHost(host);
        setUrl(url);
        setToken(token);
        setConfig(config);
    }

    public void setUrl(String s) {
        url = s;
    }

    public void setConfig(RequestConfig config) {
        this.config = config;
    }

    public void setHost(String s) {
        this.host = s;
    }


    /**
     * Stores the caller's map itself, so later changes to that map show through getHeaders;
     * setParams does the same.
     */
    public void setHeaders(Map<String, String> s) {
        this.headers = s;
    }

    public void setParams(Map<String, String> s) {
        this.params = s;
    }

    public void setToken(String s) {
        this.token = s;
    }


    public void setListener(RequestListener<HttpRequest> s) {
        this.listener = s;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public byte[] getBody() {
        return this.body;
    }

    public RequestConfig getConfig() {
        return config;
    }

    public String getHost() {
        return host;
    }

    public RequestListener<HttpRequest> getListener() {
        return listener;
    }

    public RequestCache getCache() {
        return cache;
    }

    public String getToken() {
        return token;
    }
}
