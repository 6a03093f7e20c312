// Stand-in for the Unsplash photo search service: the Unsplash servers can't be reached from
// this build, so searches are answered from the small local catalogue below.
package app.core;

import com.keenencharles.unsplash.models.Photo;
import com.keenencharles.unsplash.models.SearchResults;
import com.keenencharles.unsplash.models.Urls;
import com.keenencharles.unsplash.models.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Answers photo searches from a local catalogue: the photos whose description holds every word
 * of the query (ignoring case), in pages of perPage from page 1. The pictures are the app's own
 * plain background images.
 */
public final class LocalPhotosApi implements PhotosApi {
    private static final String IMAGE_BASE = "android.resource://com.brarolor.audiostatusmaker/drawable/";

    /** id, description, average colour, image, photographer. */
    private static final String[][] CATALOGUE = {
            {"local-ocean", "blue ocean water sea wave nature", "#1E88E5", "bg_color_blue", "Local Catalogue"},
            {"local-forest", "green forest tree leaf nature", "#43A047", "bg_color_green", "Local Catalogue"},
            {"local-sunset", "orange sunset sky evening nature", "#FB8C00", "bg_color_orange", "Local Catalogue"},
            {"local-flowers", "purple flowers spring garden nature", "#8E24AA", "bg_color_purple", "Local Catalogue"},
            {"local-roses", "red roses love flowers", "#E53935", "bg_color_red", "Local Catalogue"},
            {"local-checks", "checks pattern texture wallpaper", "#9E9E9E", "bg_pattern_checks", "Local Catalogue"},
            {"local-stripes", "stripes pattern texture wallpaper", "#757575", "bg_pattern_stripes", "Local Catalogue"},
    };

    /**
     * collections, orientation, contentFilter and color are ignored here, while Unsplash narrows
     * the results by them.
     */
    @Override
    public ApiCall<SearchResults<Photo>> searchPhotos(String query, Integer page, Integer perPage, String collections,
            String orientation, String contentFilter, String color) {
        HttpRequest request = new HttpRequest("https://api.unsplash.com/search/photos?query="
                + android.net.Uri.encode(query) + "&page=" + page);
        return new LocalApiCall<>(request, () -> {
            if (query == null || query.trim().isEmpty()) {
                throw new IllegalArgumentException("HTTP 400 query is required");
            }
            String[] words = query.trim().toLowerCase(Locale.ROOT).split("\\s+");
            List<Photo> matches = new ArrayList<>();
            for (String[] row : CATALOGUE) {
                boolean all = true;
                for (String word : words) {
                    if (!row[1].contains(word)) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    matches.add(photo(row));
                }
            }
            int size = perPage != null && perPage > 0 ? perPage : 10;
            int number = page != null && page > 0 ? page : 1;
            int from = Math.min(matches.size(), (number - 1) * size);
            int to = Math.min(matches.size(), from + size);
            int totalPages = (matches.size() + size - 1) / size;
            return new SearchResults<>(matches.size(), totalPages, new ArrayList<>(matches.subList(from, to)));
        });
    }

    private static Photo photo(String[] row) {
        Photo photo = new Photo();
        photo.setId(row[0]);
        photo.setDescription(row[1]);
        photo.setColor(row[2]);
        Urls urls = new Urls();
        urls.setRaw(IMAGE_BASE + row[3]);
        photo.setUrls(urls);
        User user = new User();
        user.setName(row[4]);
        photo.setUser(user);
        return photo;
    }
}
