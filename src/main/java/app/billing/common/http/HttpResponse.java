package app.billing.common.http;

/**
 * Status, raw text and, for a 2xx answer with a response class, the parsed body.
 */
public class HttpResponse<T extends HttpRequestBody> {
    private final int status;
    private final String text;
    private final T body;

    /**
     * body is null for a non-2xx answer or non-object text; text is never null from execute.
     */
    public HttpResponse(int status, String text, T body) {
        this.status = status;
        this.text = text;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public T getBody() {
        return body;
    }
}
