/*
 * Declares the Unsplash photo endpoints as annotated methods, giving each request in two forms
 * with the same path and parameters. The form taking a Kotlin Continuation is a suspend function
 * as seen from Java: it returns Object and delivers the typed result through the continuation. The
 * other form returns an ApiCall typed with the decoded model. A template such as photos/{id} takes
 * its value from the PathParam argument, and every other argument becomes a named query parameter.
 */
package app.core;

import com.keenencharles.unsplash.models.Download;
import com.keenencharles.unsplash.models.Photo;
import com.keenencharles.unsplash.models.SearchResults;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface UnsplashApi {

    /**
     * Pages through the photo list by page, per_page and order_by; the parameters are boxed types,
     * so callers may pass null.
     */
    @HttpGet("photos")
    Object getPhotosSuspend(
            @QueryParam("page") Integer page,
            @QueryParam("per_page") Integer perPage,
            @QueryParam("order_by") String orderBy,
            Continuation<? super List<Photo>> continuation
    );

    /**
     * Same request as getPhotosSuspend for callers that do not use coroutines.
     */
    @HttpGet("photos")
    ApiCall<List<Photo>> getPhotosCall(
            @QueryParam("page") Integer page,
            @QueryParam("per_page") Integer perPage,
            @QueryParam("order_by") String orderBy
    );

    /**
     * Random photos filtered by collections, featured, username, query, orientation and
     * content_filter; count asks for several, and the result decodes as a list.
     */
    @HttpGet("photos/random")
    Object getRandomPhotosSuspend(
            @QueryParam("collections") String collections,
            @QueryParam("featured") Boolean featured,
            @QueryParam("username") String username,
            @QueryParam("query") String query,
            @QueryParam("orientation") String orientation,
            @QueryParam("count") Integer count,
            @QueryParam("content_filter") String contentFilter,
            Continuation<? super List<Photo>> continuation
    );

    /**
     * ApiCall form of getRandomPhotosSuspend with identical query parameters.
     */
    @HttpGet("photos/random")
    ApiCall<List<Photo>> getRandomPhotosCall(
            @QueryParam("collections") String collections,
            @QueryParam("featured") Boolean featured,
            @QueryParam("username") String username,
            @QueryParam("query") String query,
            @QueryParam("orientation") String orientation,
            @QueryParam("count") Integer count,
            @QueryParam("content_filter") String contentFilter
    );

    /**
     * Same random endpoint without count, decoded as a single Photo instead of a list.
     */
    @HttpGet("photos/random")
    Object getRandomPhotoSuspend(
            @QueryParam("collections") String collections,
            @QueryParam("featured") Boolean featured,
            @QueryParam("username") String username,
            @QueryParam("query") String query,
            @QueryParam("orientation") String orientation,
            @QueryParam("content_filter") String contentFilter,
            Continuation<? super Photo> continuation
    );

    /**
     * ApiCall form of getRandomPhotoSuspend.
     */
    @HttpGet("photos/random")
    ApiCall<Photo> getRandomPhotoCall(
            @QueryParam("collections") String collections,
            @QueryParam("featured") Boolean featured,
            @QueryParam("username") String username,
            @QueryParam("query") String query,
            @QueryParam("orientation") String orientation,
            @QueryParam("content_filter") String contentFilter
    );

    /**
     * Fetches one photo, with id substituted into the path.
     */
    @HttpGet("photos/{id}")
    Object getPhotoSuspend(
            @PathParam("id") String id,
            Continuation<? super Photo> continuation
    );

    /**
     * ApiCall form of getPhotoSuspend.
     */
    @HttpGet("photos/{id}")
    ApiCall<Photo> getPhotoCall(
            @PathParam("id") String id
    );

    /**
     * Requests the download endpoint of a photo, decoded into the Download model.
     */
    @HttpGet("photos/{id}/download")
    Object getPhotoDownloadSuspend(
            @PathParam("id") String id,
            Continuation<? super Download> continuation
    );

    /**
     * ApiCall form of getPhotoDownloadSuspend.
     */
    @HttpGet("photos/{id}/download")
    ApiCall<Download> getPhotoDownloadCall(
            @PathParam("id") String id
    );

    /**
     * Sends HttpUpdate to the like path; the response is decoded as the Photo.
     */
    @HttpUpdate("photos/{id}/like")
    Object likePhotoSuspend(
            @PathParam("id") String id,
            Continuation<? super Photo> continuation
    );

    @HttpUpdate("photos/{id}/like")
    ApiCall<Photo> likePhotoCall(
            @PathParam("id") String id
    );

    /**
     * Delete counterpart of likePhotoSuspend on the same path; the response is also a Photo.
     */
    @HttpDelete("photos/{id}/like")
    Object unlikePhotoSuspend(
            @PathParam("id") String id,
            Continuation<? super Photo> continuation
    );

    @HttpDelete("photos/{id}/like")
    ApiCall<Photo> unlikePhotoCall(
            @PathParam("id") String id
    );

    /**
     * Edits photo metadata through bracketed query keys under location[...] and exif[...]; every
     * value is sent as a String, latitude, longitude and confidential included.
     */
    @HttpUpdate("photos/{id}")
    Object updatePhotoSuspend(
            @PathParam("id") String id,
            @QueryParam("location[latitude]") String latitude,
            @QueryParam("location[longitude]") String longitude,
            @QueryParam("location[name]") String locationName,
            @QueryParam("location[city]") String city,
            @QueryParam("location[country]") String country,
            @QueryParam("location[confidential]") String confidential,
            @QueryParam("exif[make]") String make,
            @QueryParam("exif[model]") String model,
            @QueryParam("exif[exposure_time]") String exposureTime,
            @QueryParam("exif[exposure_value]") String exposureValue,
            @QueryParam("exif[focal_length]") String focalLength,
            @QueryParam("exif[iso_speed_ratings]") String isoSpeedRatings,
            Continuation<? super Photo> continuation
    );

    /**
     * ApiCall form of updatePhotoSuspend with the same twelve query fields after id.
     */
    @HttpUpdate("photos/{id}")
    ApiCall<Photo> updatePhotoCall(
            @PathParam("id") String id,
            @QueryParam("location[latitude]") String latitude,
            @QueryParam("location[longitude]") String longitude,
            @QueryParam("location[name]") String locationName,
            @QueryParam("location[city]") String city,
            @QueryParam("location[country]") String country,
            @QueryParam("location[confidential]") String confidential,
            @QueryParam("exif[make]") String make,
            @QueryParam("exif[model]") String model,
            @QueryParam("exif[exposure_time]") String exposureTime,
            @QueryParam("exif[exposure_value]") String exposureValue,
            @QueryParam("exif[focal_length]") String focalLength,
            @QueryParam("exif[iso_speed_ratings]") String isoSpeedRatings
    );

    /**
     * Searches photos by query, with paging and filters for collections, orientation,
     * content_filter and color, and wraps the hits in SearchResults; here the ApiCall form comes
     * first.
     */
    @HttpGet("search/photos")
    ApiCall<SearchResults<Photo>> searchPhotosCall(
            @QueryParam("query") String query,
            @QueryParam("page") Integer page,
            @QueryParam("per_page") Integer perPage,
            @QueryParam("collections") String collections,
            @QueryParam("orientation") String orientation,
            @QueryParam("content_filter") String contentFilter,
            @QueryParam("color") String color
    );

    /**
     * Coroutine form of searchPhotosCall, with the Continuation after color.
     */
    @HttpGet("search/photos")
    Object searchPhotosSuspend(
            @QueryParam("query") String query,
            @QueryParam("page") Integer page,
            @QueryParam("per_page") Integer perPage,
            @QueryParam("collections") String collections,
            @QueryParam("orientation") String orientation,
            @QueryParam("content_filter") String contentFilter,
            @QueryParam("color") String color,
            Continuation<? super SearchResults<Photo>> continuation
    );
}
