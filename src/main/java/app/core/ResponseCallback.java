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
	void onResponse(HttpCall call, HttpResponse response) throws IOException;
	
	/**
	 * Invoked when the request fails
	 */
	void onFailure(HttpCall call, IOException e);
}
