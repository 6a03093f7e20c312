// Stand-in for the Tenor GIF service client: the Tenor servers can't be reached from this build,
// so requests are answered from the small local catalogue below.
package app.core;

import android.content.Context;

import com.tenor.android.core.model.impl.Tag;
import com.tenor.android.core.response.impl.TagsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The client of the Tenor service, one per process. It answers each request from a local
 * catalogue, filtered by the request's parameters.
 */
public final class TenorClient {
    /** The local catalogue of tags: type, name and search term of each. */
    private static final String[][] TAGS = {
            {"featured", "Happy", "happy"},
            {"featured", "Love", "love"},
            {"featured", "Dance", "dance"},
            {"featured", "Thank You", "thank you"},
            {"featured", "Good Morning", "good morning"},
            {"featured", "Birthday", "birthday"},
            {"trending", "Party", "party"},
            {"trending", "Sad", "sad"},
    };

    private static TenorClient instance;

    private TenorClient() {
    }

    public static synchronized TenorClient getInstance(Context context) {
        if (instance == null) {
            instance = new TenorClient();
        }
        return instance;
    }

    /** The parameters that every request carries: the device's language and country. */
    public static Map<String, String> getLocale(Context context) {
        Locale locale = context != null
                ? context.getResources().getConfiguration().getLocales().get(0) : Locale.getDefault();
        Map<String, String> params = new HashMap<>();
        params.put("locale", locale.toString());
        params.put("country", locale.getCountry());
        return params;
    }

    /** The tags of the given type ("featured", "trending"). */
    public ApiCall<TagsResponse> getTags(Map<String, String> params, String type, String contentFilter) {
        HttpRequest request = new HttpRequest("https://tenor.googleapis.com/v2/categories?type=" + android.net.Uri.encode(type));
        return new LocalApiCall<>(request, () -> {
            List<Tag> tags = new ArrayList<>();
            for (String[] row : TAGS) {
                if (type == null || row[0].equals(type)) {
                    tags.add(new Tag(row[1], row[2], ""));
                }
            }
            return new TagsResponse(tags);
        });
    }
}
