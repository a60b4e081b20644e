/*
 * Declares one Retrofit call that fetches a video's config resource by its id as an Observable.
 */
package com.sellaza.sellaza.data.datastores.net;

import com.sellaza.sellaza.domain.models.VimeoVideo;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface VimeoRepository {

    @GET("/video/{vimeo_id}/config")
    Observable<VimeoVideo> getVideo(@Path("vimeo_id") String videoId );
}
