package app.core;

import java.io.IOException;

/**
 * Callback interface to receive the status of a http request.
 *
 */
public interface ResponseCallback {
	/**
	 * Invoked when the response has been obtained from the server
	 */
	default void onResponse(HttpCall call, HttpResponse response) throws IOException {
		throw new UnsupportedOperationException(getClass().getName() + " takes no HTTP response");
	}
	
	/**
	 * Invoked when the request fails
	 */
	default void onFailure(HttpCall call, IOException e) {
		throw new UnsupportedOperationException(getClass().getName() + " takes no HTTP failure");
	}

	/**
	 * Invoked when the request fails with any error; an IOException is passed on as it is, any
	 * other error wrapped in one
	 */
	default void onFailure(HttpCall call, Throwable error) {
		onFailure(call, error instanceof IOException ? (IOException) error : new IOException(error));
	}

	/**
	 * Invoked when an API call has been answered; the response holds the status and the body
	 */
	default void onResponse(ApiCall call, Response response) {
		throw new UnsupportedOperationException(getClass().getName() + " takes no API response");
	}

	/**
	 * Invoked when an API call fails before it is answered
	 */
	default void onFailure(ApiCall call, Throwable error) {
		throw new UnsupportedOperationException(getClass().getName() + " takes no API failure");
	}
}
