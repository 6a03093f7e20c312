/*
 * Wraps an HttpURLConnection, passes calls through to it and records request timing, method, URL,
 * response code, content type and payload size in a metrics recorder. Input, error and output
 * streams are returned wrapped in tracked streams that receive the same recorder and timer.
 * connectTime and responseTime use -1 to mean "not yet recorded", so each is set only once. Every
 * IOException from the connection is recorded as a failure and then rethrown unchanged. equals,
 * hashCode and toString delegate to the wrapped connection.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Wrapper class for HttpURLConnection class.
 * Provides wrapped methods of it's super class.
 * Provides additional methods to gather network related data.
 */
public final class TrackedHttpConnection {

    public static final NetworkLogger logger = NetworkLogger.getInstance();
    public final HttpURLConnection connection;
    public final RequestMetricsRecorder metrics;
    public final RequestTimer timer;

    /**
     * Set by the first connect or recordRequestMethod call, from the timer's start after a reset.
     */
    public long connectTime = -1;
    /**
     * Set by the first getResponseCode or getResponseMessage call, as microseconds elapsed since
     * the timer started.
     */
    public long responseTime = -1;

    public TrackedHttpConnection(HttpURLConnection connection, RequestTimer timer, RequestMetricsRecorder metrics) {
        this.connection = connection;
        this.metrics = metrics;
        this.timer = timer;

        // The URL is recorded at construction, so the metrics carry it even if no request is ever
        // made.
        metrics.setUrl(connection.getURL().toString());
    }

    public final void connect() throws IOException {
        // Only the first call resets the timer. Later calls keep the original start, so all
        // timings count from the first request.
        if (connectTime == -1) {
            timer.reset();
            connectTime = timer.startMicros;
            metrics.setRequestStartTime(connectTime);
        }

        try {
            connection.connect();
        } catch (IOException e) {
            // Recording before the rethrow means the caller still receives the original exception.
            CommonUtils.recordFailure(timer, metrics, metrics);
            throw e;
        }
    }

    public final Object getContent() throws IOException {
        RequestTimer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        // Asking for the response code forces the request to complete, so the code is recorded
        // before the body is read.
        int responseCode = httpURLConnection.getResponseCode();
        RequestMetricsRecorder metrics = this.metrics;
        metrics.setResponseCode(responseCode);
        Object content;
        try {
            content = httpURLConnection.getContent();
        } catch (IOException e) {
            CommonUtils.recordFailure(timer, metrics, metrics);
            throw e;
        }
        // For a stream body, no size or completion time is recorded here. The TrackedInputStream
        // receives the recorder and timer instead.
        if (content instanceof InputStream) {
            metrics.setContentType(httpURLConnection.getContentType());
            return new TrackedInputStream((InputStream) content, metrics, timer);
        }
        metrics.setContentType(httpURLConnection.getContentType());
        // getContentLength returns -1 when the server sends no length.
        metrics.setPayloadSize(httpURLConnection.getContentLength());
        metrics.setResponseCompletedTime(timer.elapsedMicros());
        // For non-stream content, the metric is built once all values are set.
        metrics.build();
        return content;
    }

    /**
     * Follows the same steps as getContent but asks the connection for one of the given classes.
     */
    public final Object getContentOfTypes(Class[] classes) throws IOException {
        RequestTimer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        RequestMetricsRecorder metrics = this.metrics;
        metrics.setResponseCode(responseCode);
        Object content;
        try {
            content = httpURLConnection.getContent(classes);
        } catch (IOException e) {
            CommonUtils.recordFailure(timer, metrics, metrics);
            throw e;
        }
        if (content instanceof InputStream) {
            metrics.setContentType(httpURLConnection.getContentType());
            return new TrackedInputStream((InputStream) content, metrics, timer);
        }
        metrics.setContentType(httpURLConnection.getContentType());
        metrics.setPayloadSize(httpURLConnection.getContentLength());
        metrics.setResponseCompletedTime(timer.elapsedMicros());
        metrics.build();
        return content;
    }

    /**
     * Never throws. A failure to read the response code is logged and the error stream is still
     * returned.
     */
    public final InputStream getErrorStream() {
        HttpURLConnection httpURLConnection = connection;
        RequestMetricsRecorder metrics = this.metrics;
        recordRequestMethod();
        try {
            metrics.setResponseCode(httpURLConnection.getResponseCode());
        } catch (IOException e) {
            logger.reportResponseCodeError();
        }
        InputStream errorStream = httpURLConnection.getErrorStream();
        // HttpURLConnection returns null when there is no error body, and that null is passed
        // straight through.
        if (errorStream != null) {
            return new TrackedInputStream(errorStream, metrics, timer);
        }
        return errorStream;
    }

    public final InputStream getInputStream() throws IOException {
        RequestTimer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        RequestMetricsRecorder metrics = this.metrics;
        metrics.setResponseCode(responseCode);
        // The content type is recorded before getInputStream, so it is kept even if that call
        // throws.
        metrics.setContentType(httpURLConnection.getContentType());
        try {
            InputStream inputStream = httpURLConnection.getInputStream();
            if (inputStream != null) {
                return new TrackedInputStream(inputStream, metrics, timer);
            }
            return inputStream;
        } catch (IOException e) {
            CommonUtils.recordFailure(timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * Does not call recordRequestMethod, so it neither starts the timer nor records the method.
     */
    public final OutputStream getOutputStream() throws IOException {
        RequestTimer timer = this.timer;
        RequestMetricsRecorder metrics = this.metrics;
        try {
            OutputStream outputStream = this.connection.getOutputStream();
            if (outputStream != null) {
                return new TrackedOutputStream(outputStream, metrics, timer);
            }
            return outputStream;
        } catch (IOException e) {
            CommonUtils.recordFailure(timer, metrics, metrics);
            throw e;
        }
    }


    public final int getResponseCode() throws IOException {
        recordRequestMethod();

        if (responseTime == -1) {
            long elapsed = timer.elapsedMicros();
            responseTime = elapsed;
            // prepareWrite is called on the builder before its instance is changed directly.
            MessageBuilder builder = metrics.requestBuilder;
            builder.prepareWrite();
            RequestMetric.setTimeToResponseInitiated((RequestMetric) builder.instance, elapsed);
        }

        try {
            int responseCode = connection.getResponseCode();
            metrics.setResponseCode(responseCode);
            return responseCode;
        } catch (IOException e) {
            CommonUtils.recordFailure(timer, metrics, metrics);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        String responseMessage;
        recordRequestMethod();

        if (responseTime == -1) {
            long elapsed = timer.elapsedMicros();
            responseTime = elapsed;
            MessageBuilder builder = metrics.requestBuilder;
            builder.prepareWrite();
            RequestMetric.setTimeToResponseInitiated((RequestMetric) builder.instance, elapsed);
        }

        try {
            responseMessage = connection.getResponseMessage();
            // The code is read after the message, once the response is available.
            metrics.setResponseCode(connection.getResponseCode());
        } catch (IOException e) {
            CommonUtils.recordFailure(timer, metrics, metrics);
            throw e;
        }

        return responseMessage;
    }

    /**
     * Called at the start of most methods here, so the timer start and method are recorded before
     * any response data.
     */
    public final void recordRequestMethod() {
        if (connectTime == -1) {
            timer.reset();
            connectTime = timer.startMicros;
            metrics.setRequestStartTime(connectTime);
        }

        HttpURLConnection httpURLConnection = this.connection;
        String requestMethod = httpURLConnection.getRequestMethod();
        // A null method falls back to POST when output is enabled, and to GET otherwise.
        if (requestMethod != null) {
            metrics.setMethod(requestMethod);
        } else if (httpURLConnection.getDoOutput()) {
            metrics.setMethod("POST");
        } else {
            metrics.setMethod("GET");
        }
    }

    /**
     * Compares the wrapped connection with obj, so equality follows the connection's own equals.
     */
    @Override
    public final boolean equals(Object obj) {
        return connection.equals(obj);
    }

    @Override
    public final int hashCode() {
        return connection.hashCode();
    }

    @Override
    public final String toString() {
        return connection.toString();
    }
}
