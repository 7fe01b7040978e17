/*
 * Retrofit declarations for one subreddit's hot listing, all on the same path: the first call
 * fetches the opening page with a page size, and the after and before variants add a cursor query
 * to page forward or backward, with responses left untyped as Object.
 */
package com.pelvitix.radio.repository.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RedditApi {


    @GET("/r/{subreddit}/hot.json")
    Call<Object> getTop(
            @Path("subreddit") String subreddit,
            @Query("limit") int limit
    );

    @GET("/r/{subreddit}/hot.json")
    Call<Object> getTopAfter(
            @Path("subreddit") String subreddit,
            @Query("after") String after,
            @Query("limit") int limit
    );

    @GET("/r/{subreddit}/hot.json")
    Call<Object> getTopBefore(
            @Path("subreddit") String subreddit,
            @Query("before") String before,
            @Query("limit") int limit
    );


}
