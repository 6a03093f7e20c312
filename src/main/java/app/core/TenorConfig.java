/*
 * Carries request settings for a Tenor v2 API client: the base URL, a page limit of 15, country
 * "US", the response class and a JSON mapper, plus a mutable cursor, a mutable language and an
 * item list.
 */
package app.core;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

public final class TenorConfig implements Serializable {
    public final String baseUrl;
    public final Context context;
    public String cursor;
    public final String country;
    public final Class responseType;
    public final JsonMapper gson;
    public final int limit;
    public final ArrayList items = new ArrayList();
    public String language = "";

    public TenorConfig(Context context) {
        String formattedUrl = String.format("%1$s://%2$s.googleapis.com/v2/", "https", "tenor");
        this.cursor = "";
        this.baseUrl = formattedUrl;
        this.limit = 15;
        // Creates the shared JsonMapper on first use, so later configs reuse the same instance.
        if (AppUtils3.sharedInstance == null) {
            AppUtils3.sharedInstance = new JsonMapperBuilder().create();
        }
        this.gson = AppUtils3.sharedInstance;
        this.country = "US";
        this.context = context;
        this.responseType = TenorApi.class;
    }
}
