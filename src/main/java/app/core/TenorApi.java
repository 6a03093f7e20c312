/*
 * Declares the Tenor web API endpoints as methods: each @Get names a path, and each method returns
 * a Call for its response type. The @QueryMap map carries parameters shared by requests, and each
 * @Query parameter adds one named value, such as q or limit.
 */
package app.core;

import com.tenor.android.core.response.impl.GifsResponse;
import com.tenor.android.core.response.impl.SearchSuggestionResponse;
import com.tenor.android.core.response.impl.TagsResponse;

import java.util.Map;

public interface TenorApi {
    /** Marks a web API parameter that is added to the request's query under the given name. */
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    @java.lang.annotation.Target(java.lang.annotation.ElementType.PARAMETER)
    @interface Query {
        /**
         * The query parameter name used for the annotated argument.
         */
        String value();
    }

    @Get("search")
    Call<GifsResponse> searchGifs(@QueryMap Map<String, String> map, @Query("q") String str, @Query("search_filter") String str2, @Query("content_filter") String str3, @Query("media_filter") String str4, @Query("ar_range") String str5, @Query("random") Boolean bool, @Query("limit") int i, @Query("pos") String str6);

    @Get("search_suggestions")
    Call<SearchSuggestionResponse> getSearchSuggestions(@QueryMap Map<String, String> map, @Query("q") String str, @Query("limit") Integer num);

    /**
     * Returns Call<Void>: only the request itself matters, and no response body is mapped.
     */
    @Get("registershare")
    Call<Void> registerShare(@QueryMap Map<String, String> map, @Query("id") Integer num, @Query("q") String str);

    @Get("categories")
    Call<TagsResponse> getCategories(@QueryMap Map<String, String> map, @Query("type") String str, @Query("content_filter") String str2);

    @Get("featured")
    Call<GifsResponse> getFeaturedGifs(@QueryMap Map<String, String> map, @Query("search_filter") String str, @Query("media_filter") String str2, @Query("ar_range") String str3, @Query("content_filter") String str4, @Query("limit") Integer num, @Query("pos") String str5);

    /**
     * Unlike search and featured, pos is an Integer here, and ids takes the requested ids in a
     * single string.
     */
    @Get("posts")
    Call<GifsResponse> getPosts(@QueryMap Map<String, String> map, @Query("ids") String str, @Query("media_filter") String str2, @Query("limit") Integer num, @Query("pos") Integer num2);
}
