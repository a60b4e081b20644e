/*
 * Declares the HTTP calls to the app's main backend as a Retrofit 1 interface, which Retrofit
 * turns into a working client at runtime. Each method describes an HTTP verb and a relative path,
 * and states how its arguments map to path segments, query strings, converter-serialized bodies,
 * form fields or multipart parts. Most calls return an RxJava Observable, which sends its request
 * when subscribed. A few instead take a Callback as their last argument, return void and deliver
 * the result to that callback. Some endpoints are declared in both styles, and most list endpoints
 * accept a map of query options.
 */
package com.sellaza.sellaza.data.datastores.net;

import com.sellaza.sellaza.data.datastores.net.entities.ChangePassword;
import com.sellaza.sellaza.data.datastores.net.entities.CityEntity;
import com.sellaza.sellaza.data.datastores.net.entities.ConversationEntity;
import com.sellaza.sellaza.data.datastores.net.entities.CustomHashtag;
import com.sellaza.sellaza.data.datastores.net.entities.FavouriteMomentEntity;
import com.sellaza.sellaza.data.datastores.net.entities.GpsLocationEntity;
import com.sellaza.sellaza.data.datastores.net.entities.MessageEntity;
import com.sellaza.sellaza.data.datastores.net.entities.MomentEntity;
import com.sellaza.sellaza.data.datastores.net.entities.NotificationPreferenceEntity;
import com.sellaza.sellaza.data.datastores.net.entities.Payload;
import com.sellaza.sellaza.data.datastores.net.entities.PreferenceEntity;
import com.sellaza.sellaza.data.datastores.net.entities.ProductEntity;
import com.sellaza.sellaza.data.datastores.net.entities.ProductGroupEntity;
import com.sellaza.sellaza.data.datastores.net.entities.PromotionalCodeEntity;
import com.sellaza.sellaza.data.datastores.net.entities.RegisterUser;
import com.sellaza.sellaza.data.datastores.net.entities.ResponsePromotionalCodeEntity;
import com.sellaza.sellaza.data.datastores.net.entities.ResultsConversationsEntity;
import com.sellaza.sellaza.data.datastores.net.entities.ResultsEntity;
import com.sellaza.sellaza.data.datastores.net.entities.ResultsRecommendationsEntity;
import com.sellaza.sellaza.data.datastores.net.entities.SpotifyResults;
import com.sellaza.sellaza.data.datastores.net.entities.Token;
import com.sellaza.sellaza.data.datastores.net.entities.UfeedEntity;
import com.sellaza.sellaza.data.datastores.net.entities.UpdatePassword;
import com.sellaza.sellaza.data.datastores.net.entities.UploadedFile;
import com.sellaza.sellaza.data.datastores.net.entities.UserEntity;
import com.sellaza.sellaza.data.datastores.net.entities.UserMeEntity;
import com.sellaza.sellaza.data.datastores.net.entities.VerifyEmail;
import com.sellaza.sellaza.data.datastores.net.entities.dynamicdash.DashboardEntity;
import com.sellaza.sellaza.domain.models.BookModel;
import com.sellaza.sellaza.domain.models.BuyResult;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.HistoricReward;
import com.sellaza.sellaza.domain.models.Login;
import com.sellaza.sellaza.domain.models.Message;
import com.sellaza.sellaza.domain.models.PaymentState;
import com.sellaza.sellaza.domain.models.PaymentVerify;
import com.sellaza.sellaza.domain.models.RewardBalance;
import com.sellaza.sellaza.domain.models.RewardCard;
import com.sellaza.sellaza.domain.models.Song;
import com.sellaza.sellaza.domain.models.SpotifyTrack;
import com.sellaza.sellaza.domain.models.Type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedFile;

import rx.Observable;

/**
 * Used through a proxy from RestAdapter.create. Retrofit 1 checks each method when it is first
 * called: a method must either return a value or take a Callback last, never both.
 */
public interface SellazaRepository {

    // Unified feed calls.
    @GET("/api/v1/ufeed/")
    Observable<UfeedEntity> listUnifiedMoments(@QueryMap Map<String, String> options);

    // Profile calls.
    @GET("/api/v1/profile/{pk}/")
    Observable<UserEntity.Response> getProfile(@Path("pk") int pk,
                                               @QueryMap Map<String, String> options);

    /**
     * Callback style: the request runs asynchronously and its parsed response or error goes to the
     * callback. The overload below sends the same PUT.
     */
    @PUT("/api/v1/profile/")
    void updateProfile(@Body UserEntity.Request user,
                       Callback<UserEntity.Response> callback);

    /**
     * Observable style of the same PUT. Each subscription sends a separate request, so subscribing
     * twice updates the profile twice.
     */
    @PUT("/api/v1/profile/")
    Observable<UserEntity.Response> updateProfile(@Body UserEntity.Request request);

    /**
     * The int fills {userId} in the path, and the request object is serialized as the body.
     */
    @POST("/api/v1/profile/{userId}/visited/")
    Observable<Object> markVisitedProfile(@Path("userId") int userId,
                                          @Body UserEntity.Visit.Request request);

    /**
     * Posts to the profile's archive path, with the target user taken from the path.
     */
    @POST("/api/v1/profile/{userId}/archive/")
    Observable<Object> hideProfile(@Path("userId") int userId,
                                   @Body UserEntity.Hide.Request request);

    /**
     * Takes no parameters, so no query options can be passed.
     */
    @GET("/api/v1/dashboard/")
    Observable<DashboardEntity> dashboard();
    /**
     * Plans come back as moment responses wrapped in the paged ResultsEntity, like the other feed
     * lists.
     */
    @GET("/api/v1/plfeed/")
    Observable<ResultsEntity<MomentEntity.Response>> listPlans(@QueryMap Map<String, String> options);


    // Profile pfeed.
    @GET("/api/v1/pfeed/")
    Observable<ResultsEntity<UserEntity.Response>> listProfiles(@QueryMap Map<String, String> options);

    // Hashtag.
    @GET("/api/v1/hashtag/")
    Observable<ResultsEntity<Hashtag>> listHashtags(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/api/v1/hashtag/")
    Observable<CustomHashtag> createHashtag(@Field("description") String hashtag);

    // Types
    @GET("/api/v1/type/")
    Observable<ResultsEntity<Type>> listTypes(@QueryMap Map<String, String> options);

    // Match calls.
    @GET("/api/v1/like/i-like-them/")
    Observable<ResultsEntity<UserEntity.Likes>> listProfileLikes(@QueryMap Map<String, String> options);

    /**
     * Removes a like by user id, with no body. It pairs with the POST below, which creates one.
     */
    @DELETE("/api/v1/like/{likesUserId}/")
    Observable<Object> dislikeProfile(@Path("likesUserId") int likesUserId);

    /**
     * Creates a like from the request body; the user's id travels inside the body rather than in
     * the path.
     */
    @POST("/api/v1/like/")
    Observable<Object> likeProfile(@Body UserEntity.Like.Request request);

    /**
     * Mutual likes are returned as full profile responses, not as the Likes type used for
     * one-sided likes.
     */
    @GET("/api/v1/like/mutual/")
    Observable<ResultsEntity<UserEntity.Response>> listProfileChemistry(@QueryMap Map<String, String> options);

    // Message calls.
    @GET("/api/v1/inbox/")
    Observable<ResultsConversationsEntity> listConversations(@QueryMap Map<String, String> options);

    /**
     * Returns only a counter object, with no options.
     */
    @GET("/api/v1/inbox/count/")
    Observable<ConversationEntity.Counter> unreadInboxes();

    /**
     * GET and POST share this path: the GET here lists the messages with one user, and the POST
     * below adds one.
     */
    @GET("/api/v1/inbox/{userId}/")
    Observable<ResultsEntity<MessageEntity.Response>> listMessages(@Path("userId") int userId,
                                                                   @QueryMap Map<String, String> options);

    /**
     * Returns the created message as a response entity, so the caller can show it without listing
     * again.
     */
    @POST("/api/v1/inbox/{userId}/")
    Observable<MessageEntity.Response> createMessage(@Path("userId") int userId,
                                                     @Body MessageEntity.Request request);

    /**
     * The body is typed as Object, so any value the converter can serialize is accepted and the
     * caller decides its shape.
     */
    @POST("/api/v1/inbox/{userId}/archive/")
    Observable<Object> archiveInbox(@Path("userId") int userId,
                                    @Body Object request);

    // Favourite inbox
    @POST("/api/v1/inbox/fav/{userId}/")
    Observable<Object> favInbox(@Path("userId") int userId,
                                @Body Object request);

    /**
     * DELETE counterpart of favInbox on the same path; it sends no body.
     */
    @DELETE("/api/v1/inbox/fav/{userId}/")
    Observable<Object> unfavInbox(@Path("userId") int userId);


    // Favourite message.
    @POST("/api/v1/inbox/message/fav/{messageId}/")
    Observable<Message> favMessage(@Path("messageId") int messageId,
                                   @Body Object request);

    /**
     * Unlike favMessage, which returns a Message, this returns an untyped Object.
     */
    @DELETE("/api/v1/inbox/message/fav/{messageId}/")
    Observable<Object> unfavMessage(@Path("messageId") int messageId);


    // Favourite profiles list.
    @GET("/api/v1/user_favourite/")
    Observable<ResultsEntity<UserEntity.Response>> listFavouriteProfiles(@QueryMap Map<String, String> options);

    // Favourite profiles.
    @POST("/api/v1/user_favourite/")
    Observable<Object> favProfile(@Body UserEntity.Fav.Request request);

    /**
     * Retrofit matches the path placeholder by the annotation value to_user, not by the Java
     * parameter name.
     */
    @DELETE("/api/v1/user_favourite/{to_user}/")
    Observable<Object> unfavProfile(@Path("to_user") int profileId);


    // Favourite moment list.
    @GET("/api/v1/moment_favourite/")
    Observable<ResultsEntity<FavouriteMomentEntity.Response>> listFavouriteMoments(@QueryMap Map<String, String> options);

    // Favourite moments.
    @POST("/api/v1/moment_favourite/")
    Observable<Object> favMoment(@Body MomentEntity.Fav.Request request);

    /**
     * Removes a favourite by the moment's id; favMoment above creates it from a request body.
     */
    @DELETE("/api/v1/moment_favourite/{momentId}/")
    Observable<Object> unfavMoment(@Path("momentId") int momentId);


    // Moment list.
    @GET("/api/v1/like_moment/")
    Observable<ResultsEntity<MomentEntity.Likes>> listMomentLikes(@QueryMap Map<String, String> options);

    /**
     * The owner's id goes in the path, and paging or filtering goes in the query options.
     */
    @GET("/api/v1/moment/fromUser/{userId}/")
    Observable<ResultsEntity<MomentEntity.Response>> listMomentsForProfile(@Path("userId") int userId,
                                                                           @QueryMap Map<String, String> options);

    // Create a moment.
    @POST("/api/v1/moment/")
    Observable<Object> createMoment(@Body MomentEntity.Request moment);

    /**
     * Update uses PUT with the id in the path and the same request type as createMoment.
     */
    @PUT("/api/v1/moment/{momentId}/")
    Observable<Object> updateMoment(@Path("momentId") int momentId,
                                    @Body MomentEntity.Request moment);

    /**
     * Deletes by id with no body.
     */
    @DELETE("/api/v1/moment/{momentId}/")
    Observable<Object> deleteMoment(@Path("momentId") int momentId);


    // Like moment.
    @POST("/api/v1/like_moment/")
    Observable<Object> likeMoment(@Body MomentEntity.Like.Request like);

    /**
     * Unlike by moment id; likeMoment above creates the like from a body.
     */
    @DELETE("/api/v1/like_moment/{momentId}/")
    Observable<Object> dislikeMoment(@Path("momentId") int momentId);


    // Complain a Moment.
    @POST("/api/v1/moment_complaint/")
    Observable<Object> complainMoment(@Body MomentEntity.Complain.Request complain);

    // Complain a Profile.
    @POST("/api/v1/user_complaint/")
    Observable<String> complainProfile(@Body UserEntity.Complain.Request complain);

    // Block a Moment
    @POST("/api/v1/moment_block/")
    Observable<Object> blockMoment(@Body MomentEntity.Block.Request block);

    // Block a Profile
    @POST("/api/v1/user_block/")
    Observable<String> blockProfile(@Body UserEntity.Block.Request block);

    // Blocked profiles list.
    @GET("/api/v1/user_block/")
    Observable<ArrayList<UserEntity.Blocked.Response>> listBlockedProfiles(@QueryMap Map<String, String> options);

    // Unblock a Profile
    @DELETE("/api/v1/user_block/{userId}/")
    Observable<Object> unBlockProfile(@Path("userId") int userId);


    /**
     * Observable style of the privacy request; its response is untyped.
     */
    @POST("/api/v1/moment_privacy_request/")
    Observable<Object> requestMoment(@Body MomentEntity.Privacy.Request privacy);

    /**
     * Callback style on the same endpoint, where the response is parsed as a typed privacy
     * response.
     */
    @POST("/api/v1/moment_privacy_request/")
    void requestMoment(@Body MomentEntity.Privacy.Request privacy,
                       Callback<MomentEntity.Privacy.Response> callback);


    /**
     * Uses PUT on a separate grant path, not the request path above.
     */
    @PUT("/api/v1/moment_privacy_grant/")
    Observable<Object> unlockMoment(@Body MomentEntity.Unlock.Request unlock);


    // Cities
    @GET("/api/v1/city/")
    Observable<ResultsEntity<CityEntity>> listCities(@QueryMap Map<String, String> options);

    /**
     * Multipart upload: the TypedFile supplies both the file contents and its MIME type in a part
     * named file.
     */
    @Multipart
    @POST("/api/v1/file/")
    Observable<UploadedFile> createFile(@Part("file") TypedFile file);

    /**
     * All four values are sent as form fields, and the resulting Token reaches the callback.
     * Retrofit sends paths exactly as written, so the absence of a trailing slash on account
     * routes is part of the URL.
     */
    @FormUrlEncoded
    @POST("/api/v1/account/convert-provider-token")
    void createConvertToken(@Field("backend") String backend,
                            @Field("token") String token,
                            @Field("grant_type") String grant,
                            @Field("client_id") String clientId,
                            Callback<Token> callback);

    // Account Authorization
    @POST("/api/v1/account/login")
    void login(@Body Login login,
               Callback<Token> callback);

    /**
     * Observable style of logout; the client id is sent as a form field.
     */
    @FormUrlEncoded
    @POST("/api/v1/account/logout")
    Observable<Object> logout(@Field("client_id") String clientId);

    /**
     * Callback style of the same logout request.
     */
    @FormUrlEncoded
    @POST("/api/v1/account/logout")
    void logout(@Field("client_id") String clientId, Callback<Object> callback);

    /**
     * Exchanges a refresh token for a new Token. The grant type and client id are supplied by the
     * caller as form fields.
     */
    @FormUrlEncoded
    @POST("/api/v1/account/refresh-token")
    Observable<Token> refreshToken(@Field("refresh_token") String refreshToken,
                                   @Field("grant_type") String grant,
                                   @Field("client_id") String clientId);


    /**
     * Registration through an external provider: every field is a string, so birthDate must
     * already be formatted by the caller.
     */
    @FormUrlEncoded
    @POST("/api/v1/account/register-by-provider")
    void createRegisterByProvider(@Field("nickname") String nickname,
                                  @Field("email") String email,
                                  @Field("gender") String gender,
                                  @Field("birthDate") String birthDate,
                                  @Field("city") String city,
                                  @Field("backend") String backend,
                                  @Field("token") String token,
                                  @Field("grant_type") String grant,
                                  @Field("client_id") String clientId,
                                  Callback<Token> callback);

    /**
     * Plain registration sends the whole RegisterUser as a serialized body, not as form fields.
     */
    @POST("/api/v1/account/register")
    void createRegister(@Body RegisterUser registerUser,
                        Callback<Token> callback);

    /**
     * Uses the mailing path, not the account path, and sends the address wrapped in a VerifyEmail
     * body.
     */
    @POST("/api/v1/mailing/resend-verify-email")
    Observable<Object> resendEmail(@Body VerifyEmail email);

    /**
     * Reuses the VerifyEmail body type, but reports through a callback.
     */
    @POST("/api/v1/account/password-recovery")
    void passwordRecovery(@Body VerifyEmail email,
                          Callback<Object> callback);

    /**
     * Observable PUT-like update sent as POST with an UpdatePassword body; changePassword below is
     * a separate PUT.
     */
    @POST("/api/v1/account/password-update")
    Observable<Object> updatePassword(@Body UpdatePassword updatePassword);

    /**
     * Fetches the signed-in user without an id, unlike getProfile, which needs a pk.
     */
    @GET("/api/v1/profile/me/")
    Observable<UserMeEntity> getProfileMe();

    /**
     * Returns a bare list rather than a paged ResultsEntity.
     */
    @GET("/api/v1/preferences/notifications/")
    Observable<List<NotificationPreferenceEntity.Response>> getNotificationPreferences();

    /**
     * Sends one preference per request.
     */
    @PUT("/api/v1/preferences/notifications/")
    Observable<Object> updateNotificationPreference(@Body NotificationPreferenceEntity.Request notificationPreference);

    /**
     * Callback style, using PUT on the account path.
     */
    @PUT("/api/v1/account/change-password")
    void changePassword(@Body ChangePassword changePassword, Callback<Object> callback);

    /**
     * The token is sent as the email_token query parameter of a GET.
     */
    @GET("/api/v1/mailing/verify-email")
    Observable<Object> verifyEmail(@Query("email_token") String emailToken);

    /**
     * Returns its own results wrapper type, not the generic ResultsEntity.
     */
    @GET("/api/v1/recommendation/")
    Observable<ResultsRecommendationsEntity> listRecommendations(@QueryMap Map<String, String> options);

    /**
     * Read and update share this path; the update below returns the stored preferences.
     */
    @GET("/api/v1/preferences/")
    Observable<PreferenceEntity.Response> getPreferences();

    /**
     * The response has the same type as getPreferences, so callers can replace their copy with it.
     */
    @PUT("/api/v1/preferences/")
    Observable<PreferenceEntity.Response> updatePreferences(@Body PreferenceEntity.Request preference);


    /**
     * Search and the popular list below hit the same path. This variant passes query options,
     * while the other sends none.
     */
    @GET("/api/v1/book/")
    Observable<  ResultsEntity<BookModel> > getBookSearch(@QueryMap Map<String,String> options);

    /**
     * Without query options, whatever the endpoint returns by default is what is treated as
     * popular books.
     */
    @GET("/api/v1/book/")
    Observable<  ResultsEntity<BookModel> > listPopularBooks();

    /**
     * The id is a String, inserted into the path.
     */
    @GET("/api/v1/book/{id}/")
    Observable< BookModel > getBook(@Path("id") String option);

    // SPOTIFY
    @GET("/api/v1/songs/")
    Observable< ResultsEntity< Song > > listPopularSongs();

    // SPOTIFY
    @GET("/api/v1/songs/search/")
    Observable< SpotifyResults<SpotifyTrack> > getSpotifySearch(@QueryMap Map<String,String> options);

    /**
     * Same path as createPayment; the verb decides the action. PUT sends the purchase result, and
     * POST creates a payload.
     */
    @PUT("/api/v1/payment/google_play")
    Observable<PaymentState> updatePayment(@Body BuyResult data);

    /**
     * Both values are sent as URL-encoded query parameters of a GET.
     */
    @GET("/api/v1/payment/google_play/verify_signature")
    Observable<PaymentVerify> verifyPayment(@Query("signed_data") String data,
                                            @Query("signature") String signature);

    // Rewards
    @GET("/api/v1/product/user/reward")
    Observable<ResultsEntity<RewardCard>> listRewardCards();

    /**
     * The store name goes in the store query parameter; products come grouped.
     */
    @GET("/api/v1/product/payment_product")
    Observable<ResultsEntity<ProductGroupEntity.Response>> listProducts(@Query("store") String store);

    // Payment
    @POST("/api/v1/payment/google_play")
    Observable<Payload> createPayment(@Body ProductEntity.Request payload);

    /**
     * Deletes the current profile, passing the chosen reason code as an int query parameter.
     */
    @DELETE("/api/v1/profile/")
    Observable<Object> deleteProfile(@Query("unsubscribe_reason_type") int choice);

    /**
     * Reward movements come back paged, with the query options.
     */
    @GET("/api/v1/entry/user/movements/")
    Observable<ResultsEntity<HistoricReward>> listRewardHistory(@QueryMap Map<String,String> options);

    /**
     * Fetches only the current balance, with no options.
     */
    @GET("/api/v1/entry/user/balance/")
    Observable<RewardBalance> getRewardBalance();

    // Send user location
    @PUT("/api/v1/user/gps_location")
    Observable<Object> sendLocation(@Body GpsLocationEntity gpsLocationEntity);

    /**
     * Sends the code as a serialized body via PUT, and parses a dedicated response type.
     */
    @PUT("/api/v1/coupon/redeem")
    Observable<ResponsePromotionalCodeEntity>enterPromotionalCode(@Body PromotionalCodeEntity promotionalCode);

}
