/*
 * Declares the one search call whose ApiCall the picker runs to fetch a page of photos.
 */
package app.core;

import com.keenencharles.unsplash.models.Photo;
import com.keenencharles.unsplash.models.SearchResults;

/**
 * The Unsplash photo endpoints that the picker calls: one page of a photo search
 * (GET search/photos with query, page, per_page, collections, orientation, content_filter and
 * color; a null parameter is left out).
 */
public interface PhotosApi {
    /**
     * page and perPage are boxed Integers, so either can be null and left out.
     */
    ApiCall<SearchResults<Photo>> searchPhotos(String query, Integer page, Integer perPage, String collections,
            String orientation, String contentFilter, String color);
}
