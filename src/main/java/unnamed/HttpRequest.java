/*
 * Mutable request holder that is filled through a nested Builder. The with calls collect headers,
 * body, MIME type and method. build then copies them onto a fresh HttpRequest through its setters,
 * and the getters return the stored references as they are.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    private String method;
    private String mimeType;
    private byte[] body;
    private Map<String, String> headers;
    private String url;

    /**
     * Each call returns an independent builder. The constructor is private, so this is the only
     * way to get one.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setTimeout(int timeout) {
    }

    public void setValidCodes(int[] validCodes) {
    }

    public static class Builder {

        private Map<String, String> headers;
        private byte[] body;
        private String mimeType;
        private String method;
        private int timeout;
        private String url;
        private int[] validCodes;

        private Builder() {
        }

        /**
         * Headers merge across calls: the map is created on first use and later calls add to it. A
         * repeated key keeps the newer value, and a null argument makes putAll throw
         * NullPointerException.
         */
        public Builder withHeaders(Map<String, String> headers) {
            if (this.headers == null) {
                this.headers = new HashMap<>();
            }
            this.headers.putAll(headers);
            return this;
        }

        public Builder withBody(byte[] body) {
            this.body = body;
            return this;
        }

        public Builder withMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder withMethod(String method) {
            this.method = method;
            return this;
        }

        /**
         * The request receives the builder's own header map and body array, not copies. A
         * withHeaders call made after build therefore also changes the built request's headers.
         * Without any withHeaders call, the headers stay null.
         */
        public HttpRequest build() {
            HttpRequest request = new HttpRequest();
            request.setHeaders(headers);
            request.setBody(body);
            request.setMimeType(mimeType);
            request.setMethod(method);
            request.setTimeout(timeout);
            request.setValidCodes(validCodes);
            request.setUrl(url);
            return request;
        }
    }
}
