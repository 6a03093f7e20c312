/*
 * Runs a script method inside a WebView by building a call string and evaluating it on the view's
 * thread.
 */
package app.core;

import android.webkit.WebView;
import org.json.JSONObject;

/**
 * A JavaScript engine on a WebView: invoke runs the named method with the message.
 */
public final class JsEngine implements JsBridge {
    public final WebView webView;

    public JsEngine(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void invoke(String methodName, JSONObject message) {
        // The message JSON becomes a quoted string literal, so {"a":1} is passed as "{\"a\":1}"
        // and the method receives text, not an object.
        String script = methodName + "(" + JSONObject.quote(message.toString()) + ");";
        // Posted because evaluateJavascript has to run on the view's thread; the script's return
        // value is discarded.
        webView.post(() -> webView.evaluateJavascript(script, null));
    }
}
