/*
 * Declares the HTTP endpoints for users, the current user and user search, with annotations giving
 * each relative path and query parameter. Every endpoint is declared twice on the same path: one
 * form returns a Call for the caller to run, and a suspending form takes a Continuation and
 * returns Object. The {username} placeholder in a path is filled from the argument marked
 * @Path("username").
 */
package app.core;

import com.keenencharles.unsplash.models.Collection;
import com.keenencharles.unsplash.models.Photo;
import com.keenencharles.unsplash.models.Portfolio;
import com.keenencharles.unsplash.models.SearchResults;
import com.keenencharles.unsplash.models.Stats;
import com.keenencharles.unsplash.models.User;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface UserService {

    /**
     * Profile of one user by name; getUser below is its suspending twin.
     */
    @GET("users/{username}")
    Call<User> getUserCall(
            @Path("username") String username
    );

    @GET("users/{username}")
    Object getUser(@Path("username") String username, Continuation<? super User> continuation);

    @GET("users/{username}/portfolio")
    Call<Portfolio> getUserPortfolioCall(
            @Path("username") String username
    );

    @GET("users/{username}/portfolio")
    Object getUserPortfolio(@Path("username") String username, Continuation<? super Portfolio> continuation);

    /**
     * Photos posted by the user, paged by page and per_page and sorted by order_by; stats,
     * resolution and quantity are passed as further query parameters. Boxed types let each of them
     * be null.
     */
    @GET("users/{username}/photos")
    Call<List<Photo>> getUserPhotosCall(
            @Path("username") String username,
            @Query("page") Integer page,
            @Query("per_page") Integer per_page,
            @Query("order_by") String order_by,
            @Query("stats") Boolean stats,
            @Query("resolution") String resolution,
            @Query("quantity") Integer quantity
    );

    @GET("users/{username}/photos")
    Object getUserPhotos(
            @Path("username") String username,
            @Query("page") Integer page,
            @Query("per_page") Integer per_page,
            @Query("order_by") String order_by,
            @Query("stats") Boolean stats,
            @Query("resolution") String resolution,
            @Query("quantity") Integer quantity,
            Continuation<? super List<Photo>> continuation
    );

    /**
     * Photos the user has liked, with the same paging and ordering parameters but no statistics
     * options.
     */
    @GET("users/{username}/likes")
    Call<List<Photo>> getUserLikesCall(
            @Path("username") String username,
            @Query("page") Integer page,
            @Query("per_page") Integer per_page,
            @Query("order_by") String order_by
    );

    @GET("users/{username}/likes")
    Object getUserLikes(
            @Path("username") String username,
            @Query("page") Integer page,
            @Query("per_page") Integer per_page,
            @Query("order_by") String order_by,
            Continuation<? super List<Photo>> continuation
    );

    /**
     * Collections of the user, taking the same parameter set as the photo listing.
     */
    @GET("users/{username}/collections")
    Call<List<Collection>> getUserCollectionsCall(
            @Path("username") String username,
            @Query("page") Integer page,
            @Query("per_page") Integer per_page,
            @Query("order_by") String order_by,
            @Query("stats") Boolean stats,
            @Query("resolution") String resolution,
            @Query("quantity") Integer quantity
    );

    @GET("users/{username}/collections")
    Object getUserCollections(
            @Path("username") String username,
            @Query("page") Integer page,
            @Query("per_page") Integer per_page,
            @Query("order_by") String order_by,
            @Query("stats") Boolean stats,
            @Query("resolution") String resolution,
            @Query("quantity") Integer quantity,
            Continuation<? super List<Collection>> continuation
    );

    /**
     * Statistics for the user, shaped by resolution and quantity.
     */
    @GET("users/{username}/statistics")
    Call<Stats> getUserStatisticsCall(
            @Path("username") String username,
            @Query("resolution") String resolution,
            @Query("quantity") Integer quantity);

    @GET("users/{username}/statistics")
    Object getUserStatistics(
            @Path("username") String username,
            @Query("resolution") String resolution,
            @Query("quantity") Integer quantity,
            Continuation<? super Stats> continuation);

    /**
     * The me path needs no username, so these two take no path argument.
     */
    @GET("me")
    Call<User> getCurrentUserCall();

    @GET("me")
    Object getCurrentUser(Continuation<? super User> continuation);

    /**
     * Sends the User object to the same me path under the UpdateRequest annotation instead of GET;
     * the parameter itself carries no annotation.
     */
    @UpdateRequest("me")
    Call<User> updateCurrentUserCall(
        User user
    );

    @UpdateRequest("me")
    Object updateCurrentUser(
        User user,
        Continuation<? super User> continuation
    );

    /**
     * User search by query text, answered as SearchResults of User with paging. The query name
     * per_page differs from the Java parameter name perPage.
     */
    @GET("search/users")
    Call<SearchResults<User>> searchUsersCall(
        @Query("query") String query,
        @Query("page") Integer page,
        @Query("per_page") Integer perPage
    );

    @GET("search/users")
    Object searchUsers(
            @Query("query") String query,
            @Query("page") Integer page,
            @Query("per_page") Integer perPage,
            Continuation<? super SearchResults<User>> continuation
    );
}
