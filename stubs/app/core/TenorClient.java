// Stand-in for the Tenor GIF service client: the Tenor servers can't be reached from this build,
// so requests are answered from the small local catalogue below.
package app.core;

import android.content.Context;

import com.tenor.android.core.model.impl.Media;
import com.tenor.android.core.model.impl.Result;
import com.tenor.android.core.model.impl.Tag;
import com.tenor.android.core.response.impl.GifsResponse;
import com.tenor.android.core.response.impl.SearchSuggestionResponse;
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

    /**
     * The local catalogue of GIFs: id, the search terms it answers, the placeholder image that
     * stands for it (a drawable of this app), its width and height, and its placeholder colour.
     */
    private static final String[][] GIFS = {
            {"local-1", "happy smile good morning", "bg_color_orange", "320", "240", "#FFB74D"},
            {"local-2", "love heart thank you", "bg_color_red", "320", "320", "#E57373"},
            {"local-3", "dance party birthday", "bg_color_purple", "240", "320", "#BA68C8"},
            {"local-4", "happy party dance", "bg_color_green", "320", "240", "#81C784"},
            {"local-5", "sad rain", "bg_color_blue", "320", "240", "#64B5F6"},
            {"local-6", "birthday thank you love", "bg_pattern_checks", "320", "320", "#90A4AE"},
            {"local-7", "good morning happy", "bg_pattern_stripes", "240", "320", "#A1887F"},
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
        // params and contentFilter are not used; Tenor applies them to the tags it sends back.
        return new LocalApiCall<>(request, () -> {
            List<Tag> tags = new ArrayList<>();
            for (String[] row : TAGS) {
                if (type == null || row[0].equals(type)) {
                    tags.add(new Tag(row[1], row[2], previewOf(row[2])));
                }
            }
            return new TagsResponse(tags);
        });
    }

    /** A tag's preview: the image of the catalogue's first GIF that answers its term. */
    private static String previewOf(String term) {
        for (String[] row : GIFS) {
            if (row[1].contains(term)) {
                return "android.resource://com.brarolor.audiostatusmaker/drawable/" + row[2];
            }
        }
        return "";
    }

    /**
     * Up to limit search terms for the query: the catalogue's tag terms that contain a word of it
     * and are not the query itself.
     */
    public ApiCall<SearchSuggestionResponse> getSuggestions(Map<String, String> params, String query, Integer limit) {
        HttpRequest request = new HttpRequest("https://tenor.googleapis.com/v2/search_suggestions?q=" + android.net.Uri.encode(query));
        // Suggestions come only from the eight tag terms above; Tenor's come from its searches,
        // for any query.
        return new LocalApiCall<>(request, () -> {
            String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
            List<String> terms = new ArrayList<>();
            for (String[] row : TAGS) {
                String term = row[2];
                boolean matches = false;
                for (String word : q.split("\\s+")) {
                    matches |= !word.isEmpty() && term.contains(word);
                }
                if (matches && !term.equals(q) && !terms.contains(term) && (limit == null || terms.size() < limit)) {
                    terms.add(term);
                }
            }
            return new SearchSuggestionResponse(terms);
        });
    }

    /**
     * One page of the GIFs that answer the query: the catalogue's GIFs with a term that is a word
     * of the query, from position pos (a count, empty for the first page) up to limit of them.
     * The next page's position is empty when no GIFs remain.
     */
    public ApiCall<GifsResponse> search(Map<String, String> params, String query, String searchFilter, String contentFilter,
            String mediaFilter, String aspectRatioRange, Boolean random, int limit, String pos) {
        HttpRequest request = new HttpRequest("https://tenor.googleapis.com/v2/search?q=" + android.net.Uri.encode(query)
                + "&limit=" + limit + "&pos=" + android.net.Uri.encode(pos == null ? "" : pos));
        // params, searchFilter, contentFilter, mediaFilter, aspectRatioRange and random are not
        // used here; Tenor filters its results by them and, with random set, returns them in a
        // random order.
        return new LocalApiCall<>(request, () -> {
            String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
            List<Result> matches = new ArrayList<>();
            for (String[] row : GIFS) {
                boolean answers = false;
                for (String word : q.split("\\s+")) {
                    answers |= !word.isEmpty() && (" " + row[1] + " ").contains(" " + word + " ");
                }
                if (answers) {
                    String url = "android.resource://com.brarolor.audiostatusmaker/drawable/" + row[2];
                    int width = Integer.parseInt(row[3]);
                    int height = Integer.parseInt(row[4]);
                    Map<String, Media> media = new HashMap<>();
                    media.put("GIF_TINY", new Media(url, width, height));
                    media.put("GIF", new Media(url, width, height));
                    matches.add(new Result(row[0], media, false, row[5]));
                }
            }
            // Tenor's pos is an opaque token; here it must be the decimal count that the last page
            // gave.
            int start = pos == null || pos.isEmpty() ? 0 : Integer.parseInt(pos);
            int end = Math.min(matches.size(), start + limit);
            List<Result> page = start < end ? new ArrayList<>(matches.subList(start, end)) : new ArrayList<>();
            return new GifsResponse(page, end < matches.size() ? String.valueOf(end) : "");
        });
    }
}
