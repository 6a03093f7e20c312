/*
 * Handles a GMSG message in one of three ways, chosen by the constructor and stored as mode. In
 * mode 0 the "u" URL goes to a UrlClickHandler for a weakly held WebViewHolder, and in mode 1 the
 * message is forwarded to a weakly held listener. Mode 2 applies click parameters and resolves the
 * URL asynchronously. The five fields hold different types per mode and are cast back in
 * handleMessage.
 */
package app.core;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class GmsgHandler implements GmsgListener {
    public final int mode;
    public final Object target;
    public final Object inner;
    public final Object argument;
    public final Object service;

    public GmsgHandler(WebView2 outer, Activity2 recipient, UrlClickHandler clickHandler, Tracker tracker) {
        mode = 2;
        this.target = outer;
        this.inner = recipient;
        this.argument = clickHandler;
        this.service = tracker;
    }

    @Override
    public final void handleMessage(Object obj, Map map) {
        switch (mode) {
            case 0:
                WebViewHolder webViewHolder = (WebViewHolder) ((WeakReference) target).get();
                String str = (String) map.get("u");
                // Nothing happens once the holder has been collected or when the "u" entry is null
                // or empty.
                if (webViewHolder != null) {
                    if (!TextUtils.isEmpty(str)) {
                        ((UrlClickHandler) argument)
                            .handleClick(str, (ClickPayload) inner, (ClickListener) service, webViewHolder.clickContext);
                    }
                }
                return;
            case 1:
                Object obj3 = ((WeakReference) this.target).get();
                if (obj3 == null) {
                    // The referenced listener is gone, so this wrapper unregisters itself.
                    Dispatcher2 dispatcher = (Dispatcher2) service;
                    String str2 = (String) this.argument;
                    dispatcher.unregister(str2, this);
                    return;
                }
                ((GmsgListener) inner).handleMessage(obj3, map);
                return;
            default:
                Session session = (Session) obj;
                // Click parameters are applied before the URL is checked, so they take effect even
                // when the message then ends with the missing-URL warning.
                GmsgHelper.applyClickParams(map, (WebView2) target);
                String str3 = (String) map.get("u");
                if (str3 == null) {
                    FutureUtils.warn("URL missing from click GMSG.");
                    return;
                } else {
                    // Resolution does not block this call; ClickCallback gets the result on
                    // Executors2.background, with the activity, click handler and tracker from the
                    // constructor.
                    PendingResult future = GmsgHelper.resolveUrl(session, str3);
                    future.addListener(
                        new FutureListener(future, 0,
                            new ClickCallback(session, (Activity2) inner, (UrlClickHandler) argument, (Tracker) service, 2)),
                        Executors2.background);
                    return;
                }
        }
    }

    public GmsgHandler(WebViewHolder holder, UrlClickHandler clickHandler, ClickPayload clickPayload, ClickListener clickListener) {
        mode = 0;
        // Held weakly so this handler does not keep the holder alive.
        this.target = new WeakReference(holder);
        this.argument = clickHandler;
        this.inner = clickPayload;
        this.service = clickListener;
    }

    public GmsgHandler(Dispatcher2 dispatcher, WeakReference weakReference, String str, GmsgListener gmsgListener) {
        mode = 1;
        this.service = dispatcher;
        this.target = weakReference;
        this.argument = str;
        this.inner = gmsgListener;
    }
}
