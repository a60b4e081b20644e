/*
 * Sits between the app and its remote services. Most public methods build a request, call one of
 * the four repositories, map the network entities to domain models and return an RxJava Observable
 * that subscribes on the io scheduler and delivers on the Android main thread. The repositories
 * are the main app API plus Foursquare, Vimeo and a web API for popups, and a few deprecated
 * methods report through Retrofit callbacks or observers instead. Venues, Vimeo videos, books,
 * parsed plans, user profiles, first pages of chats and the type list are held in in-memory
 * caches, which some reads check first and which later responses fill or patch in place. Session
 * data such as tokens, the user id, the email and the last known location live in Preferences, and
 * several actions set a flag there asking for the dynamic dashboard to be refreshed.
 */
package com.sellaza.sellaza.data;

import android.location.Location;

import com.google.gson.Gson;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.caches.Cache;
import com.sellaza.sellaza.data.datastores.caches.CacheStrategy;
import com.sellaza.sellaza.data.datastores.caches.CachedEntity;
import com.sellaza.sellaza.data.datastores.net.FoursquareRepository;
import com.sellaza.sellaza.data.datastores.net.SellazaRepository;
import com.sellaza.sellaza.data.datastores.net.VimeoRepository;
import com.sellaza.sellaza.data.datastores.net.WebSellazaRepository;
import com.sellaza.sellaza.data.datastores.net.entities.ChangePassword;
import com.sellaza.sellaza.data.datastores.net.entities.CityEntity;
import com.sellaza.sellaza.data.datastores.net.entities.CustomHashtag;
import com.sellaza.sellaza.data.datastores.net.entities.FoursquareResult;
import com.sellaza.sellaza.data.datastores.net.entities.FoursquareResults;
import com.sellaza.sellaza.data.datastores.net.entities.GpsLocationEntity;
import com.sellaza.sellaza.data.datastores.net.entities.MessageEntity;
import com.sellaza.sellaza.data.datastores.net.entities.MomentEntity;
import com.sellaza.sellaza.data.datastores.net.entities.Payload;
import com.sellaza.sellaza.data.datastores.net.entities.PreferenceEntity;
import com.sellaza.sellaza.data.datastores.net.entities.RegisterUser;
import com.sellaza.sellaza.data.datastores.net.entities.RegisterUserProvider;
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
import com.sellaza.sellaza.data.datastores.net.mappers.CityMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.ConversationMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.DashboardMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.MessageMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.MomentMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.NotificationPreferenceMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.PreferenceMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.ProductGroupMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.ProductMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.PromotionalCodeMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.ResponsePromotionalCodeMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.ResultsConversationsMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.ResultsRecommendationsMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.RetrofitErrorMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.UfeedMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.UserMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.UserMeMapper;
import com.sellaza.sellaza.data.datastores.net.mappers.UserMomentMapper;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.BookModel;
import com.sellaza.sellaza.domain.models.BuyResult;
import com.sellaza.sellaza.domain.models.CityModel;
import com.sellaza.sellaza.domain.models.DynamicPopup;
import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.HistoricReward;
import com.sellaza.sellaza.domain.models.InboxCounter;
import com.sellaza.sellaza.domain.models.Login;
import com.sellaza.sellaza.domain.models.Message;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.NotificationPreference;
import com.sellaza.sellaza.domain.models.PaymentState;
import com.sellaza.sellaza.domain.models.PaymentVerify;
import com.sellaza.sellaza.domain.models.PlanContent;
import com.sellaza.sellaza.domain.models.Product;
import com.sellaza.sellaza.domain.models.ProductGroup;
import com.sellaza.sellaza.domain.models.ProfilePreferences;
import com.sellaza.sellaza.domain.models.PromotionalCodeModel;
import com.sellaza.sellaza.domain.models.ResponsePromotionalCodeModel;
import com.sellaza.sellaza.domain.models.ResultsConversationsModel;
import com.sellaza.sellaza.domain.models.ResultsRecommendationsModel;
import com.sellaza.sellaza.domain.models.RewardBalance;
import com.sellaza.sellaza.domain.models.RewardCard;
import com.sellaza.sellaza.domain.models.Song;
import com.sellaza.sellaza.domain.models.SpotifyTrack;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.UfeedModel;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.models.UserMeModel;
import com.sellaza.sellaza.domain.models.UserMoment;
import com.sellaza.sellaza.domain.models.VimeoVideo;
import com.sellaza.sellaza.domain.models.dynamicdash.DashboardModel;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/*
 * Intermediates information between network and cache or preference
 */
public class DataStoreMediator {

    /*
     * repository with sellaza-app api calls
     */
    private SellazaRepository sellaza;
    /*
     * repository with foursquare api calls
     */
    private FoursquareRepository foursquare;
    /*
     * repository with vimeo api calls
     */
    private VimeoRepository vimeo;
    /*
     * repository with sellaza-api calls
     */
    private WebSellazaRepository webshakn;

    /*
     * cache with foursquare venues. The key is venue ID and the value is the parsed venue.
     */
    private Cache<FoursquareVenue> foursquareCache;
    /*
     * cache with spotify tracks.
     */
    private Cache<SpotifyTrack> spotifyCache;
    /*
     * cache with vimeo videos. The key is video ID and the value is the parsed video.
     */
    private Cache<VimeoVideo> vimeoCache;
    /*
     * cache with book models. The key is book ID and the value is the parsed book.
     */
    private Cache<BookModel> bookCache;
    /*
     * cache with plans. The key is the plan JSON and the value is the parsed plan.
     */
    private Cache<PlanContent> planCache;
    /*
     * cache with users. The key is user ID and the value is the parsed user.
     */
    private Cache<CachedEntity<User>> foreignUserCache;
    /*
     * cache with userChats. The key is user ID and the value is the conversation result.
     */
    private Cache<List<Message>> userChats;
    /*
     * cached list of types.
     */
    private ResultsEntity<Type> typeCache;


    /**
     * Keeps the four repositories given and starts every cache empty; typeCache begins as a fresh
     * ResultsEntity instead of null. deleteCaches later swaps these fields for new instances, so
     * code should read the caches through the fields each time rather than keep references to
     * them.
     */
    public DataStoreMediator(SellazaRepository sellaza, FoursquareRepository foursquare,
                             VimeoRepository vimeo, WebSellazaRepository webshakn) {
        this.sellaza = sellaza;
        this.foursquare = foursquare;
        this.vimeo = vimeo;
        this.webshakn = webshakn;

        foursquareCache = new Cache<>();
        spotifyCache = new Cache<>();
        vimeoCache = new Cache<>();
        bookCache = new Cache<>();
        planCache = new Cache<>();
        foreignUserCache = new Cache<>();
        userChats = new Cache<>();
        typeCache = new ResultsEntity<>();
    }

    /*
      auth API
     */

    @Deprecated
    public void createRegister(RegisterUser user, Callback<Token> callback) {
        // Passes the request and callback straight to the repository; unlike login, nothing is
        // written to Preferences on success.
        sellaza.createRegister(user, callback);
    }

    @Deprecated
    public void createRegisterByProvider(RegisterUserProvider user, Callback<Token> callback) {
        // Unpacks the provider registration into separate arguments in the order the repository
        // method declares them; several are Strings, so swapping two here would still compile but
        // send the wrong values.
        sellaza.createRegisterByProvider(user.nickname,
            user.email,
            user.gender,
            user.birthDate,
            user.city,
            user.backend,
            user.token,
            user.grant_type,
            user.client_id, callback);
    }

    public Observable<Token> refreshToken() {
        // Only the refresh token is filled in from Preferences; grant_type and client_id go out
        // with whatever values the new RefreshToken instance holds.
        Token.RefreshToken token = new Token.RefreshToken();
        token.refresh_token = Preferences.loadString(Preferences.REFRESH_TOKEN);

        return sellaza.refreshToken(token.refresh_token, token.grant_type, token.client_id)
            .map(new Func1<Token, Token>() {
                @Override
                public Token call(Token token) {
                    // Both tokens are saved inside map, which runs before observeOn, so
                    // Preferences already hold the new pair by the time a main-thread subscriber
                    // receives the token; the old refresh token is overwritten by the one in this
                    // response.
                    Preferences.saveString(Preferences.USER_TOKEN, token.access_token);
                    Preferences.saveString(Preferences.REFRESH_TOKEN, token.refresh_token);

                    return token;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Deprecated
    public void login(Login login, final Callback<Token> callback) {
        sellaza.login(login, new Callback<Token>() {
            @Override
            public void success(Token token, Response response) {
                // Stores the access and refresh tokens, the inbox name and auth URL, the user id
                // and NOT_FRESH_START before forwarding success, so the callback can already read
                // them back through this class, for example with getUserId. On failure nothing is
                // written and the error reaches the callback unchanged.
                Preferences.saveString(Preferences.USER_TOKEN, token.access_token);
                Preferences.saveString(Preferences.REFRESH_TOKEN, token.refresh_token);
                Preferences.saveString(Preferences.INBOX_NAME, token.inbox_name);
                Preferences.saveString(Preferences.INBOX_AUTH_URL, token.inbox_auth_url);
                Preferences.saveInt(Preferences.USER_ID, token.userId);
                Preferences.saveBoolean(Preferences.NOT_FRESH_START, true);
                callback.success(token, response);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    public Observable<Object> logout() {
        // Unlike most methods here this has no subscribeOn or observeOn, and it leaves the stored
        // tokens and caches untouched.
        return sellaza.logout("YOUR_CLIENT_ID");
    }

    /*
      verify API
     */

    public Observable<Object> resendEmail() {
        VerifyEmail verifyEmail = new VerifyEmail();
        // The address comes from the USER_EMAIL preference, read through the application-wide
        // mediator's getUserEmail rather than through this instance, so it is whatever
        // updateUserEmail last saved.
        verifyEmail.email = SellazaApplication.getDataStoreMediator().getUserEmail();
        return sellaza.resendEmail(verifyEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Deprecated
    public void passwordRecovery(String email, Callback<Object> callback) {
        // Wraps the address given by the caller in a VerifyEmail body, where resendEmail instead
        // reads it from Preferences.
        VerifyEmail verifyEmail = new VerifyEmail();
        verifyEmail.email = email;

        sellaza.passwordRecovery(verifyEmail, callback);
    }

    /*
      User API
     */
    @Deprecated
    public void changePassword(String old_password, String new_password, Callback<Object> callback) {
        // Builds a ChangePassword body from both arguments; updatePassword further down is the
        // observable variant and additionally sends the stored email token.
        ChangePassword request = new ChangePassword();
        request.old_password = old_password;
        request.new_password = new_password;

        sellaza.changePassword(request, callback);
    }

    public Observable<User> getProfile(final int userId, HashMap<String, String> map, boolean useCache) {

        // The entry is read before anything else, and this same captured value later decides
        // between add and replace once the network answer arrives.
        final CachedEntity<User> cachedUser = foreignUserCache.get(String.valueOf(userId));

        if (useCache) {
            // The cached entity is returned straight away only when useCache is true and
            // evalUserExpiration(true) returns true; that path emits synchronously through
            // Observable.just with no schedulers. In every other case the profile is fetched from
            // the server.
            boolean expired = new CacheStrategy<>(foreignUserCache, cachedUser).evalUserExpiration(true);
            if (expired) {
                return Observable.just(cachedUser.entity);
            }
        }

        return sellaza.getProfile(userId, map)
            .flatMap(new Func1<UserEntity.Response, Observable<User>>() {
                @Override
                public Observable<User> call(UserEntity.Response response) {
                    return Observable.just(UserMapper.fromResponse(response));
                }
            }).doOnNext(new Action1<User>() {
                @Override
                public void call(User user) {

                    // The fresh profile is stored under its own userId with the current time; add
                    // is used when no entry existed when the method was called and replace
                    // otherwise, so in both branches the stored timestamp is the arrival time of
                    // this response.
                    if (cachedUser == null) {
                        foreignUserCache.add(String.valueOf(user.userId),
                            new CachedEntity<>(System.currentTimeMillis(), user));
                    } else {
                        foreignUserCache.replace(String.valueOf(user.userId),
                            new CachedEntity<>(System.currentTimeMillis(), user));
                    }
                }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads memory only: returns the cached profile of the logged-in user, or null when USER_ID is
     * unset (loadInt falls back to -1) or when no getProfile, updateProfile or listProfiles call
     * has cached that id yet.
     */
    public User getMyProfileCache() {
        final int userId = Preferences.loadInt(Preferences.USER_ID, -1);
        if (userId != -1) {
            final CachedEntity<User> cachedUser = foreignUserCache.get(String.valueOf(userId));
            if (cachedUser != null) {
                return cachedUser.entity;
            }
        }
        return null;
    }

    public Observable<UserMeModel> getProfileMe() {
        // The UserMeModel is not written to foreignUserCache here, so every call goes to the
        // network; unsubscription is also moved to the main thread.
        return sellaza.getProfileMe()
            .flatMap(new Func1<UserMeEntity, Observable<UserMeModel>>() {
                @Override
                public Observable<UserMeModel> call(UserMeEntity response) {
                    return Observable.just(new UserMeMapper().fromResponse(response));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Copies the fields UserMeModel carries onto the cached User for userMe.id and returns that
     * same entry; the entity is changed in place and its cache timestamp is not renewed. The entry
     * is dereferenced without a check, so a profile for that id must already be cached before this
     * runs.
     */
    private CachedEntity<User> updateUserMeCache(UserMeModel userMe) {
        final CachedEntity<User> cachedUser = foreignUserCache.get(String.valueOf(userMe.id));
        cachedUser.entity.age = userMe.age;
        cachedUser.entity.mainSelfie = userMe.mainSelfie;
        cachedUser.entity.onboardingComplete = userMe.isOnboardingComplete;
        cachedUser.entity.percentCompleted = userMe.percentCompleted;
        cachedUser.entity.emailVerified = userMe.isEmailVerified;
        cachedUser.entity.verified = userMe.isUserVerified;
        cachedUser.entity.volume = userMe.profileVolume;
        cachedUser.entity.coldDataSelector = userMe.coldDataSelector;
        cachedUser.entity.isVerifiedMainSelfie = userMe.isVerifiedMainSelfie;
        cachedUser.entity.gpsActive = userMe.isGpsActive;
        cachedUser.entity.latGps = userMe.latitudeGps;
        cachedUser.entity.lonGps = userMe.longitudeGps;
        cachedUser.entity.countNotifications = userMe.numberUnreadNotifications;
        cachedUser.entity.numberUnreadMessages = userMe.numberUnreadMessages;
        cachedUser.entity.balance = userMe.balance;
        cachedUser.entity.filterByGps = userMe.ifFilterByGps;
        cachedUser.entity.filterRadius = userMe.filterRadius;
        cachedUser.entity.gender = userMe.gender;
        return cachedUser;
    }

    public Observable<User> updateProfile(User user) {
        // The entry is looked up before the request; afterwards it is the server's version of the
        // profile, not the argument, that gets cached, again choosing add or replace by whether an
        // entry existed at call time.
        final CachedEntity<User> cachedUser = foreignUserCache.get(String.valueOf(user.userId));

        return sellaza.updateProfile(UserMapper.toRequest(user))
            .flatMap(new Func1<UserEntity.Response, Observable<User>>() {
                @Override
                public Observable<User> call(UserEntity.Response response) {
                    return Observable.just(UserMapper.fromResponse(response));
                }
            }).doOnNext(new Action1<User>() {
                @Override
                public void call(User user) {
                    if (cachedUser == null) {
                        foreignUserCache.add(String.valueOf(user.userId),
                            new CachedEntity<>(System.currentTimeMillis(), user));
                    } else {
                        foreignUserCache.replace(String.valueOf(user.userId),
                            new CachedEntity<>(System.currentTimeMillis(), user));
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    @Deprecated
    public void updateProfile(User user, final Callback<User> callback) {
        // Maps the response for the callback but, unlike the observable overload, leaves
        // foreignUserCache untouched, so getProfile with useCache can still return the older
        // version.
        sellaza.updateProfile(UserMapper.toRequest(user), new Callback<UserEntity.Response>() {
            @Override
            public void success(UserEntity.Response response, Response r) {
                callback.success(UserMapper.fromResponse(response), r);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    public Observable<Object> deleteProfile(int userId) {
        // Only the remote call; caches and Preferences are not cleared here, which deleteCaches
        // and deletePreferences do separately.
        return sellaza.deleteProfile(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /*
      types API
     */

    @Deprecated
    public Observable<ResultsEntity<Type>> listTypes(HashMap<String, String> map) {
        // Goes to the network only when typeCache is null or holds no results; otherwise the
        // stored entity is replayed through Observable.just with no schedulers. On a hit the map
        // argument is ignored, so a call with different filters still gets the first stored list.
        if (typeCache == null || typeCache.results.isEmpty()) {
            return sellaza.listTypes(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<ResultsEntity<Type>>() {
                        // This step comes after observeOn, so the typeCache field is written on
                        // the main thread, and only a successful response replaces it.
                        @Override
                        public void call(ResultsEntity<Type> typeResultsEntity) {
                            typeCache = typeResultsEntity;
                        }
                    });
        }
        return Observable.just(typeCache);
    }

    /*
      hashtags API
     */

    public Observable<List<Hashtag>> listHashtags(HashMap<String, String> map) {
        // Flattens the page's results and regathers them with toList, so the subscriber receives
        // exactly one list per call; an empty results list yields an empty list rather than an
        // error.
        return sellaza.listHashtags(map)
            .flatMapIterable(new Func1<ResultsEntity<Hashtag>, Iterable<Hashtag>>() {
                @Override
                public Iterable<Hashtag> call(ResultsEntity<Hashtag> hashtagResponse) {
                    return hashtagResponse.results;
                }
            })
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CustomHashtag> createHashtag(String name) {
        // Sends only the name; the CustomHashtag returned by the server is passed through without
        // mapping or caching.
        return sellaza.createHashtag(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /*
      preferences API
     */

    public Observable<ProfilePreferences> updatePreferences(ProfilePreferences preferences) {
        // Maps the domain preferences to a request and the server's reply back to a domain object,
        // so the caller receives the values as the server stored them, not the ones it sent.
        return sellaza.updatePreferences(PreferenceMapper.toRequest(preferences))
            .flatMap(new Func1<PreferenceEntity.Response, Observable<ProfilePreferences>>() {
                @Override
                public Observable<ProfilePreferences> call(PreferenceEntity.Response response) {
                    return Observable.just(PreferenceMapper.fromResponse(response));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /*
      attached API
     */

    public Observable<UploadedFile> createFile(File file) {
        return sellaza.createFile(new TypedFile("*/*", file))
                .onErrorResumeNext(new Func1<Throwable, Observable<UploadedFile>>() {
                    @Override
                    public Observable<UploadedFile> call(Throwable throwable) {
                        return Observable.error(RetrofitErrorMapper.fromResponse(throwable));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /*
      cities API
     */

    public Observable<List<CityModel>> listCities(HashMap<String, String> map) {
        // Each CityEntity is mapped on its own and the results are gathered again with toList. The
        // error mapping sits after observeOn, so it runs on the main thread and also catches
        // failures thrown by CityMapper.
        return sellaza.listCities(map)
            .flatMapIterable(new Func1<ResultsEntity<CityEntity>, Iterable<CityEntity>>() {
                @Override
                public Iterable<CityEntity> call(ResultsEntity<CityEntity> cityResponse) {
                    return cityResponse.results;
                }
            }).map(new Func1<CityEntity, CityModel>() {
                @Override
                public CityModel call(CityEntity city) {
                    return new CityMapper().fromResponse(city);
                }
            }).toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(new Func1<Throwable, Observable<List<CityModel>>>() {
                @Override
                public Observable<List<CityModel>> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            });
    }

    /*
      soundtracks API
     */

    public Observable<SpotifyResults<SpotifyTrack>> getSpotifySearch(HashMap<String, String> map) {
        // Passes the query map through and returns the raw SpotifyResults, with no mapping and no
        // caching.
        return sellaza.getSpotifySearch(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /*
      venue API
     */

    public Observable<FoursquareResults> getVenues(HashMap<String, String> map) {
        // Search results are returned as received and are not cached; only getVenue fills
        // foursquareCache.
        return foursquare.getSearch(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<FoursquareVenue> getVenue(final String id) {
        FoursquareVenue venue = foursquareCache.get(id);
        // A cached venue is replayed with the same schedulers as a network result, so callers
        // receive it on the main thread in both cases.
        if (venue != null) {
            return Observable.just(venue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread());
        }

        // Query parameters the Foursquare venue endpoint expects: the client credentials and an
        // API version value.
        HashMap<String, String> body = new HashMap<>();
        body.put("client_id", "YOUR_FOURSQUARE_CLIENT_ID");
        body.put("client_secret", "YOUR_FOURSQUARE_CLIENT_SECRET");
        body.put("v", "20130815");

        return foursquare.getVenue(id, body)
            .flatMap(new Func1<FoursquareResult, Observable<FoursquareVenue>>() {
                @Override
                public Observable<FoursquareVenue> call(FoursquareResult foursquareResult) {
                    // Only the venue nested in the response is emitted, and it is cached under the
                    // id the venue reports, which later lookups compare against the requested id.
                    return Observable.just(foursquareResult.response.venue);
                }
            }).doOnNext(new Action1<FoursquareVenue>() {
                @Override
                public void call(FoursquareVenue foursquareVenue) {
                    foursquareCache.add(foursquareVenue.id, foursquareVenue);
                }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    /*
      Plans API
     */

    public Observable<PlanContent> getPlan(final String payload) {
        // The raw JSON string itself is the cache key, so two payloads that differ only in spacing
        // are parsed and stored separately. A hit is returned without schedulers and emits on the
        // subscribing thread.
        PlanContent planContent = planCache.get(payload);
        if (planContent != null) {
            return Observable.just(planContent);
        }

        // Parsing waits until subscription and then runs on the io scheduler; any exception,
        // including a Gson syntax error, goes to onError and nothing is cached for that payload.
        return Observable.create(new Observable.OnSubscribe<PlanContent>() {
            @Override
            public void call(Subscriber<? super PlanContent> subscriber) {
                try {
                    // Only the first "when" key is renamed to "when_type" before parsing; for
                    // example {"when":"a","x":{"when":"b"}} becomes
                    // {"when_type":"a","x":{"when":"b"}}. The cache stays keyed by the unmodified
                    // payload.
                    String replaceFirst = payload.replaceFirst("\"when\"", "\"when_type\"");
                    Gson gson = new Gson();
                    PlanContent planContent = gson.fromJson(replaceFirst, PlanContent.class);
                    planCache.add(payload, planContent);
                    subscriber.onNext(planContent);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /*
      Vimeo API
     */

    public Observable<VimeoVideo> getVimeoVideo(String videoId) {

        // Looks up by the videoId argument, while responses are stored under
        // String.valueOf(video.video.id), so a later hit needs those two strings to match.
        VimeoVideo video = vimeoCache.get(videoId);
        if (video != null) {
            return Observable.just(video);
        }

        return vimeo.getVideo(videoId)
                .doOnNext(new Action1<VimeoVideo>() {
                    @Override
                    public void call(VimeoVideo video) {
                        vimeoCache.add(String.valueOf(video.video.id), video);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<VimeoVideo>>() {
                    @Override
                    public Observable<VimeoVideo> call(Throwable e) {
                        return Observable.error(RetrofitErrorMapper.fromResponse(e));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Deprecated
    public void getPreferences(final Observer<ProfilePreferences> observer) {
        // Subscribes at once and forwards every event to the caller's observer, mapping each
        // onNext value with PreferenceMapper; the method returns nothing that could be used to
        // unsubscribe.
        sellaza.getPreferences()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<PreferenceEntity.Response>() {
                @Override
                public void onCompleted() {
                    observer.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    observer.onError(e);
                }

                @Override
                public void onNext(PreferenceEntity.Response response) {
                    observer.onNext(PreferenceMapper.fromResponse(response));
                }
            });
    }

    public Observable<ProfilePreferences> getPreferences() {
        // Same mapping as the deprecated overload, but lazy: nothing is sent until the caller
        // subscribes, and errors are converted by RetrofitErrorMapper.
        return sellaza.getPreferences()
            .map(new Func1<PreferenceEntity.Response, ProfilePreferences>() {
                @Override
                public ProfilePreferences call(PreferenceEntity.Response response) {
                    return PreferenceMapper.fromResponse(response);
                }
            })
            .onErrorResumeNext(new Func1<Throwable, Observable<ProfilePreferences>>() {
                @Override
                public Observable<ProfilePreferences> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<User>> listProfiles(HashMap<String, String> map) {

        // Every profile on the page is written to foreignUserCache with the current time as it
        // streams past, using add even when an entry for that id already exists, so later
        // getProfile, like and fav calls can find these users.
        return sellaza.listProfiles(map)
            .flatMapIterable(new Func1<ResultsEntity<UserEntity.Response>, Iterable<UserEntity.Response>>() {
                @Override
                public Iterable<UserEntity.Response> call(ResultsEntity<UserEntity.Response> response) {
                    return response.results;
                }
            })
            .map(UserMapper::fromResponse)
            .doOnNext(new Action1<User>() {
                @Override
                public void call(User user) {
                    foreignUserCache.add(String.valueOf(user.userId), new CachedEntity<>(System.currentTimeMillis(), user));
                }
            })
            .toList()
            .onErrorResumeNext(new Func1<Throwable, Observable<List<User>>>() {
                @Override
                public Observable<List<User>> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<User>> listBlockedProfiles(HashMap<String, String> map) {

        // The response here is itself iterable rather than a results wrapper; each item's to_user
        // is the profile that gets mapped, and none of these users are cached.
        return sellaza.listBlockedProfiles(map)
            .flatMapIterable(list -> list)
            .map(response -> UserMapper.fromResponse(response.to_user))
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> likeProfile(final int userId) {
        // Once the server accepts the like, the cached User, if one exists, gets iLike = true in
        // place; its cache timestamp is kept, and nothing is added when the user was never cached.
        return sellaza.likeProfile(UserMapper.Like.toRequest(userId))
            .doOnNext(new Action1<Object>() {
                @Override
                public void call(Object result) {
                    final CachedEntity<User> cachedUser = foreignUserCache.get(String.valueOf(userId));
                    if (cachedUser != null) {
                        cachedUser.entity.iLike = true;
                    }
                }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> likeMoment(int momentId) {
        // Moments are not cached, so only the request is sent and errors are converted by
        // RetrofitErrorMapper.
        return sellaza.likeMoment(MomentMapper.Like.toRequest(momentId))

            .onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                @Override
                public Observable<Object> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> favProfile(final int userId) {
        // Same pattern as likeProfile: a cached User, when present, is marked favourite after the
        // server succeeds.
        return sellaza.favProfile(UserMapper.Fav.toRequest(userId))
            .doOnNext(new Action1<Object>() {
                @Override
                public void call(Object result) {
                    final CachedEntity<User> cachedUser = foreignUserCache.get(String.valueOf(userId));
                    if (cachedUser != null) {
                        cachedUser.entity.favourite = true;
                    }
                }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> favMoment(int momentId) {
        // Request only, with errors converted by RetrofitErrorMapper; no moment state is kept
        // here.
        return sellaza.favMoment(MomentMapper.Fav.toRequest(momentId))
            .onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                @Override
                public Observable<Object> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> blockProfile(int userId) {
        // The dashboard refresh flag is saved as soon as the method is called, before anyone
        // subscribes, so it is set even if the request later fails or is never subscribed.
        Preferences.saveBoolean(Preferences.NEED_REFRESH_DYNAMIC_DASHBOARD, true);
        return sellaza.blockProfile(UserMapper.Block.toRequest(userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> blockMoment(int momentId) {
        // Sets the same refresh flag eagerly as blockProfile, and unlike blockProfile converts
        // errors with RetrofitErrorMapper.
        Preferences.saveBoolean(Preferences.NEED_REFRESH_DYNAMIC_DASHBOARD, true);
        return sellaza.blockMoment(MomentMapper.Block.toRequest(momentId))
                .onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Throwable e) {
                        return Observable.error(RetrofitErrorMapper.fromResponse(e));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> complainProfile(int userId, String report) {
        // Flags the dashboard for refresh at call time, then sends the id and report text built by
        // UserMapper.Complain.
        Preferences.saveBoolean(Preferences.NEED_REFRESH_DYNAMIC_DASHBOARD, true);
        return sellaza.complainProfile(UserMapper.Complain.toRequest(userId, report))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> complainMoment(int momentId, String report) {
        // Same eager refresh flag as complainProfile, with the request built by
        // MomentMapper.Complain.
        Preferences.saveBoolean(Preferences.NEED_REFRESH_DYNAMIC_DASHBOARD, true);
        return sellaza.complainMoment(MomentMapper.Complain.toRequest(momentId, report))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> markVisitedProfile(int userId) {
        // The same id goes in the path and, through UserMapper.Visit, in the body.
        return sellaza.markVisitedProfile(userId, UserMapper.Visit.toRequest(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> hideProfile(int momentId) {
        // Flags the dashboard for refresh at call time; the single argument is sent both in the
        // path and in the body built by UserMapper.Hide.
        Preferences.saveBoolean(Preferences.NEED_REFRESH_DYNAMIC_DASHBOARD, true);
        return sellaza.hideProfile(momentId, UserMapper.Hide.toRequest(momentId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> dislikeProfile(final int userId) {
        // Mirror of likeProfile: the cached User, if present, gets iLike = false after success,
        // and the id travels in the path instead of a request body.
        return sellaza.dislikeProfile(userId)
            .doOnNext(new Action1<Object>() {
                @Override
                public void call(Object result) {
                    final CachedEntity<User> cachedUser = foreignUserCache.get(String.valueOf(userId));
                    if (cachedUser != null) {
                        cachedUser.entity.iLike = false;
                    }
                }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> dislikeMoment(int momentId) {
        // Sends the id in the path with no body and converts failures through RetrofitErrorMapper.
        return sellaza.dislikeMoment(momentId)
            .onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                @Override
                public Observable<Object> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> unfavProfile(final int userId) {
        // Mirror of favProfile: the cached User, if present, has favourite cleared after success.
        return sellaza.unfavProfile(userId)
            .doOnNext(new Action1<Object>() {
                @Override
                public void call(Object result) {
                    final CachedEntity<User> cachedUser = foreignUserCache.get(String.valueOf(userId));
                    if (cachedUser != null) {
                        cachedUser.entity.favourite = false;
                    }
                }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> unfavMoment(int momentId) {
        // Request only, with the id in the path and failures converted by RetrofitErrorMapper.
        return sellaza.unfavMoment(momentId)
            .onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                @Override
                public Observable<Object> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> createMoment(Moment moment) {
        // The server's reply is passed through as a plain Object and is not mapped back into a
        // Moment.
        return sellaza.createMoment(MomentMapper.toRequest(moment))
            .onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                @Override
                public Observable<Object> call(Throwable throwable) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(throwable));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> updateMoment(Moment moment) {
        // moment.id goes in the path while the whole moment is converted by MomentMapper into the
        // body.
        return sellaza.updateMoment(moment.id, MomentMapper.toRequest(moment))
            .onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                @Override
                public Observable<Object> call(Throwable throwable) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(throwable));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> deleteMoment(int momentId) {
        // Deletes by id only; no cache holds moments, so nothing local changes.
        return sellaza.deleteMoment(momentId)
            .onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                @Override
                public Observable<Object> call(Throwable throwable) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(throwable));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> allowUnlockMoment(int momentId, int userId) {
        // Builds an Unlock request naming both the moment and the user, and sends it to the
        // repository's unlockMoment endpoint.
        MomentEntity.Unlock.Request body = new MomentEntity.Unlock.Request();
        body.allowedMoment = momentId;
        body.allowedUser = userId;

        return sellaza.unlockMoment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> unlockMoment(int momentId) {
        // This sends a Privacy request through requestMoment, not the repository's unlockMoment,
        // with the moment id converted to a string.
        MomentEntity.Privacy.Request body = new MomentEntity.Privacy.Request();
        body.requestedMoment = String.valueOf(momentId);
        return sellaza.requestMoment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Moment>> listMomentsForProfile(final int userId, HashMap<String, String> map) {

        return sellaza.listMomentsForProfile(userId, map)
            .flatMapIterable(new Func1<ResultsEntity<MomentEntity.Response>, Iterable<MomentEntity.Response>>() {
                @Override
                public Iterable<MomentEntity.Response> call(ResultsEntity<MomentEntity.Response> response) {
                    return response.results;
                }
            })
            .filter(new Func1<MomentEntity.Response, Boolean>() {
                @Override
                public Boolean call(MomentEntity.Response response) {
                    // keep only these moment type ids
                    List<Integer> allowedTypes = Arrays.asList(39, 40, 41, 43, 44, 45, 48, 50, 119, 141);
                    // Example: a response whose momentType.id is 42 is dropped, one with 43 is
                    // kept; the list of allowed ids is rebuilt for every item.
                    return allowedTypes.contains(response.momentType.id);
                }
            })
            .flatMap(new Func1<MomentEntity.Response, Observable<Moment>>() {
                @Override
                public Observable<Moment> call(MomentEntity.Response response) {
                    return Observable.just(MomentMapper.fromResponse(response));
                }
            })
            .map(new Func1<Moment, Moment>() {
                @Override
                public Moment call(Moment moment) {
                    // itsMe is computed here by comparing with the stored USER_ID through
                    // getUserId rather than coming from the server; moments without a user are
                    // passed on unchanged.
                    if (moment.user != null) {
                        moment.user.itsMe = moment.user.userId == getUserId();
                    }
                    return moment;
                }
            }).toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultsConversationsModel> listConversations(HashMap<String, String> map) {

        return sellaza.listConversations(map)
            .map(new Func1<ResultsConversationsEntity, ResultsConversationsModel>() {
                @Override
                public ResultsConversationsModel call(ResultsConversationsEntity response) {
                    // The whole page is mapped in one step by ResultsConversationsMapper, and no
                    // inbox data is cached.
                    return new ResultsConversationsMapper().fromResponse(response);
                }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> favInbox(int inboxId) {
        // An empty Object is sent as the request body; inbox state is not cached here.
        return sellaza.favInbox(inboxId, new Object())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> unfavInbox(int inboxId) {
        return sellaza.unfavInbox(inboxId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Message>> listMessages(final int inboxId, boolean useCache, HashMap<String, String> map) {
        final List<Message> cachedMessages = userChats.get(String.valueOf(inboxId));
        // The map must contain a "page" entry, because map.get("page") is dereferenced before any
        // request; a missing key throws NullPointerException right here.
        final boolean isFirstPage = map.get("page").equals("1");

        // The cached list is returned whenever useCache is true and a list exists, whatever page
        // the map asks for.
        if (cachedMessages != null && useCache) {
            return Observable.just(cachedMessages);
        }

        return sellaza.listMessages(inboxId, map)
            .flatMapIterable(new Func1<ResultsEntity<MessageEntity.Response>, Iterable<MessageEntity.Response>>() {
                @Override
                public Iterable<MessageEntity.Response> call(ResultsEntity<MessageEntity.Response> response) {
                    return response.results;
                }
            })
            .map(MessageMapper::fromResponse)
            .filter(new Func1<Message, Boolean>() {
                @Override
                public Boolean call(Message message) {
                    // keep only these message type ids
                    List<Integer> allowedTypes = Arrays.asList(
                        60, 93, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 149);

                    // Filtering happens after mapping: with the ids listed, a message of type 60
                    // or 149 is kept and one of type 71 is dropped, so a page can come back
                    // shorter than the server sent.
                    return allowedTypes.contains(message.type.id);
                }
            })
            .toList()
            .doOnNext(new Action1<List<Message>>() {
                @Override
                public void call(List<Message> messages) {
                    // Only page "1" updates the cache, replacing the previous first page as a
                    // whole; later pages are returned but never stored, so a cache hit yields only
                    // the newest page.
                    if (isFirstPage) {
                        if (cachedMessages == null) {
                            userChats.add(String.valueOf(inboxId), messages);
                        } else {
                            userChats.replace(String.valueOf(inboxId), messages);
                        }
                    }
                }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Message> createMessage(final Message message) {
        final String key = String.valueOf(message.to.userId);
        // The chat list is looked up under the recipient's userId, so it is updated only if
        // listMessages stored a list under that same number.
        final List<Message> cachedChat = userChats.get(key);
        // The recipient's id goes in the path and the mapped message in the body; the server's
        // echo is mapped back to a Message before the cache step.
        return sellaza.createMessage(message.to.userId, MessageMapper.toRequest(message))
            .flatMap(new Func1<MessageEntity.Response, Observable<Message>>() {
                @Override
                public Observable<Message> call(MessageEntity.Response response) {
                    return Observable.just(MessageMapper.fromResponse(response));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(new Action1<Message>() {
                @Override
                public void call(Message message) {
                    if (cachedChat != null) {
                        // The message is appended to the cached list in place, so any caller
                        // already holding that list from listMessages sees it too. This step runs
                        // on the main thread, since it comes after observeOn.
                        cachedChat.add(message);
                        userChats.replace(key, cachedChat);
                    }
                }
            })
            .onErrorResumeNext(new Func1<Throwable, Observable<Message>>() {
                // Errors are converted after the cache step, and the final observeOn keeps error
                // delivery on the main thread as well.
                @Override
                public Observable<Message> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            }).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Message> favMessage(int momentId) {
        // Sends an empty Object as the body; the reply is passed through as the repository types
        // it, without mapping.
        return sellaza.favMessage(momentId, new Object())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> unfavMessage(int momentId) {
        // Removes the fav by id with no body and no local state change.
        return sellaza.unfavMessage(momentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<UserMoment>> listFavouriteMoments(HashMap<String, String> map) {

        // Each favourite is mapped with UserMomentMapper and collected into one list; request and
        // mapping failures are converted by RetrofitErrorMapper.
        return sellaza.listFavouriteMoments(map)
            .flatMapIterable(result -> result.results)
            .map(UserMomentMapper::fromResponse).toList()
            .onErrorResumeNext(new Func1<Throwable, Observable<List<UserMoment>>>() {
                @Override
                public Observable<List<UserMoment>> call(Throwable throwable) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(throwable));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<User>> listFavouriteProfiles(HashMap<String, String> map) {

        // Unlike listProfiles, these users are not written to foreignUserCache, so the like and
        // fav helpers cannot patch them.
        return sellaza.listFavouriteProfiles(map)
            .flatMapIterable(new Func1<ResultsEntity<UserEntity.Response>, Iterable<UserEntity.Response>>() {
                @Override
                public Iterable<UserEntity.Response> call(ResultsEntity<UserEntity.Response> response) {
                    return response.results;
                }
            })
            .map(UserMapper::fromResponse)
            .toList()
            .onErrorResumeNext(new Func1<Throwable, Observable<List<User>>>() {
                @Override
                public Observable<List<User>> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<BookModel>> listPopularBooks() {
        // BookModel arrives ready to use with no mapper, and these books are not added to
        // bookCache.
        return sellaza.listPopularBooks()
            .flatMapIterable(new Func1<ResultsEntity<BookModel>, Iterable<BookModel>>() {
                @Override
                public Iterable<BookModel> call(ResultsEntity<BookModel> result) {
                    return result.results;
                }
            }).toList()
            .onErrorResumeNext(new Func1<Throwable, Observable<List<BookModel>>>() {
                @Override
                public Observable<List<BookModel>> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<List<BookModel>> getBookSearch(HashMap<String, String> map) {
        // Search results are flattened into one list and, like popular books, are not cached.
        return sellaza.getBookSearch(map)
            .flatMapIterable(new Func1<ResultsEntity<BookModel>, Iterable<BookModel>>() {
                @Override
                public Iterable<BookModel> call(ResultsEntity<BookModel> result) {
                    return result.results;
                }
            }).toList()
            .onErrorResumeNext(new Func1<Throwable, Observable<List<BookModel>>>() {
                @Override
                public Observable<List<BookModel>> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Deprecated
    public void getBook(final String id, final Observer<BookModel> observer) {
        // A cache hit calls onNext and onCompleted synchronously on the calling thread; a miss
        // subscribes at once and forwards the events on the main thread.
        BookModel book = bookCache.get(id);
        if (book != null) {
            observer.onNext(book);
            observer.onCompleted();
        } else {
            sellaza.getBook(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookModel>() {
                    @Override
                    public void onCompleted() {
                        observer.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onNext(BookModel book) {
                        // The book is stored under book.id converted to a string, so a later
                        // lookup hits only when the requested id string has exactly that form.
                        bookCache.add(book.id + "", book);
                        observer.onNext(book);
                    }
                });
        }
    }

    public Observable<BookModel> getBook(final String id) {
        // Observable form of the same cache-first lookup: a hit is emitted via Observable.just
        // without schedulers, while a miss caches on success before errors are converted.
        BookModel book = bookCache.get(id);
        if (book != null) {
            return Observable.just(book);
        } else {
            return sellaza.getBook(id)
                .doOnNext(new Action1<BookModel>() {
                    @Override
                    public void call(BookModel book) {
                        bookCache.add(book.id + "", book);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<BookModel>>() {
                    @Override
                    public Observable<BookModel> call(Throwable e) {
                        return Observable.error(RetrofitErrorMapper.fromResponse(e));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        }
    }

    @Deprecated
    public void getBook(final String id, final Action1<BookModel> action) {
        // Same lookup, reporting through a single Action1: completion and errors are ignored, so
        // the action runs once for a cache hit or a delivered book and not at all on failure.
        BookModel book = bookCache.get(id);
        if (book != null) {
            action.call(book);
        } else {
            sellaza.getBook(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BookModel book) {
                        bookCache.add(book.id + "", book);
                        action.call(book);
                    }
                });
        }
    }

    public Observable<ResultsRecommendationsModel> listRecommendations(HashMap<String, String> map) {
        // The whole response is mapped in one step; a failure inside the mapper is converted by
        // RetrofitErrorMapper like a network error.
        return sellaza.listRecommendations(map)
            .map(new Func1<ResultsRecommendationsEntity, ResultsRecommendationsModel>() {
                @Override
                public ResultsRecommendationsModel call(ResultsRecommendationsEntity response) {
                    return new ResultsRecommendationsMapper().fromResponse(response);
                }
            })
            .onErrorResumeNext(new Func1<Throwable, Observable<ResultsRecommendationsModel>>() {
                @Override
                public Observable<ResultsRecommendationsModel> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<InboxCounter> unreadInboxes() {
        // Maps the counter response with ConversationMapper.Counter and moves unsubscription to
        // the main thread.
        return sellaza.unreadInboxes()
            .map(ConversationMapper.Counter::fromResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    @Deprecated
    public void requestForMoment(int id, final Callback<Object> callback) {
        // Callback form of unlockMoment: the Privacy response is mapped before the callback sees
        // it, while failures pass through unchanged.
        sellaza.requestMoment(MomentMapper.Privacy.toRequest(id), new Callback<MomentEntity.Privacy.Response>() {
            @Override
            public void success(MomentEntity.Privacy.Response response, Response r) {
                callback.success(MomentMapper.Privacy.fromResponse(response), r);
            }

            @Override
            public void failure(RetrofitError error) {
                callback.failure(error);
            }
        });
    }

    public Observable<Object> unBlockProfile(int userId) {
        // Unlike blockProfile, this does not set the dashboard refresh flag.
        return sellaza.unBlockProfile(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UfeedModel> listUnifiedMoments(HashMap<String, String> map) {

        // The feed arrives as a single entity and is mapped whole by UfeedMapper; failures in the
        // request or mapper are converted by RetrofitErrorMapper.
        return sellaza.listUnifiedMoments(map)
                .map(new Func1<UfeedEntity, UfeedModel>() {
                    @Override
                    public UfeedModel call(UfeedEntity resultsEntity) {
                        return new UfeedMapper().fromResponse(resultsEntity);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<UfeedModel>>() {
                    @Override
                    public Observable<UfeedModel> call(Throwable e) {
                        return Observable.error(RetrofitErrorMapper.fromResponse(e));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Moment>> listPlans(HashMap<String, String> map) {
        // Plans arrive as moment entities and go through MomentMapper, with no type filter and no
        // itsMe marking, unlike listMomentsForProfile.
        return sellaza.listPlans(map)
            .flatMapIterable(new Func1<ResultsEntity<MomentEntity.Response>, Iterable<MomentEntity.Response>>() {
                @Override
                public Iterable<MomentEntity.Response> call(ResultsEntity<MomentEntity.Response> response) {
                    return response.results;
                }
            })
            .map(new Func1<MomentEntity.Response, Moment>() {
                @Override
                public Moment call(MomentEntity.Response response) {
                    return MomentMapper.fromResponse(response);
                }
            }).toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<NotificationPreference>> getNotificationPreferences() {
        // The response is a plain iterable of entities, each mapped separately and gathered back
        // into one list.
        return sellaza.getNotificationPreferences()
                .flatMapIterable(responses -> responses)
                .map(NotificationPreferenceMapper::fromResponse)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> updateNotificationPreference(NotificationPreference preference) {
        // Sends one preference converted by NotificationPreferenceMapper and passes the reply
        // through.
        return sellaza.updateNotificationPreference(NotificationPreferenceMapper.toRequest(preference))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Song>> listPopularSongs() {
        // Songs come straight from the response and are only flattened into one list.
        return sellaza.listPopularSongs()
            .flatMapIterable(new Func1<ResultsEntity<Song>, Iterable<Song>>() {
                @Override
                public Iterable<Song> call(ResultsEntity<Song> response) {
                    return response.results;
                }
            }).toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RewardBalance> getRewardBalance() {
        // The balance is passed through as returned, with unsubscription moved to the main thread.
        return sellaza.getRewardBalance()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<RewardCard>> listRewardCards() {
        // Flattens the page of cards into one list; nothing is cached.
        return sellaza.listRewardCards()
            .flatMapIterable(new Func1<ResultsEntity<RewardCard>, Iterable<RewardCard>>() {
                @Override
                public Iterable<RewardCard> call(ResultsEntity<RewardCard> response) {
                    return response.results;
                }
            }).toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<HistoricReward>> listRewardHistory(HashMap<String, String> map) {
        // Paging comes from the map; only the results of the requested page are returned.
        return sellaza.listRewardHistory(map)
            .flatMapIterable(new Func1<ResultsEntity<HistoricReward>, Iterable<HistoricReward>>() {
                @Override
                public Iterable<HistoricReward> call(ResultsEntity<HistoricReward> response) {
                    return response.results;
                }
            }).toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> sendLocation(double latitude, double longitude) {
        // This check must run before the new coordinates are saved, because it compares them with
        // the previously stored location; saving first would make it compare the point with
        // itself.
        checkIfNeccesaryMarkUpdateDashboard(latitude, longitude);
        Preferences.saveString(Preferences.LAST_LOCATION_LATITUDE, String.valueOf(latitude));
        Preferences.saveString(Preferences.LAST_LOCATION_LONGITUDE, String.valueOf(longitude));
        // retry(2) resubscribes to the request after an error up to two more times, and
        // throttleLast keeps only the latest item in each 60-second window on the main-thread
        // scheduler.
        return sellaza.sendLocation(new GpsLocationEntity(latitude, longitude))
                .retry(2)
                .throttleLast(60, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sets the dashboard refresh flag when the user has moved farther than the search radius since
     * the last saved point; nothing happens while either stored coordinate is still missing, as on
     * the first call.
     */
    private void checkIfNeccesaryMarkUpdateDashboard(double latitude, double longitude) {
        if (Preferences.loadString(Preferences.LAST_LOCATION_LATITUDE) != null &&
                Preferences.loadString(Preferences.LAST_LOCATION_LONGITUDE) != null) {
            Location lastLocation = new Location("last location");
            lastLocation.setLatitude(Double.valueOf(Preferences.loadString(Preferences.LAST_LOCATION_LATITUDE)));
            lastLocation.setLongitude(Double.valueOf(Preferences.loadString(Preferences.LAST_LOCATION_LONGITUDE)));

            Location newLocation = new Location("new location");
            newLocation.setLatitude(latitude);
            newLocation.setLongitude(longitude);

            // The radius is read as whole kilometres, with 10 used when none was saved.
            int limit = Preferences.loadInt(Preferences.SEARCH_RADIUS_KM, 10);

            // distanceTo returns metres, so dividing by 1000 gives kilometres: with limit 10, a
            // move of 12,500 m gives 12.5 and sets the flag, 9,800 m gives 9.8 and does not, and
            // exactly 10 km does not either.
            if (limit < ((lastLocation.distanceTo(newLocation)) / 1000)) {
                Preferences.saveBoolean(Preferences.NEED_REFRESH_DYNAMIC_DASHBOARD, true);
            }
        }
    }

    public Observable<List<User>> listProfileChemistry(HashMap<String, String> map) {
        // Profiles are mapped and returned as one list without being cached; errors from the
        // request or mapper are converted.
        return sellaza.listProfileChemistry(map)
            .flatMapIterable(new Func1<ResultsEntity<UserEntity.Response>, Iterable<UserEntity.Response>>() {
                @Override
                public Iterable<UserEntity.Response> call(ResultsEntity<UserEntity.Response> result) {
                    return result.results;
                }
            }).map(UserMapper::fromResponse)
            .toList()
            .onErrorResumeNext(new Func1<Throwable, Observable<List<User>>>() {
                @Override
                public Observable<List<User>> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<User>> listProfileLikes(HashMap<String, String> map) {
        // Each result wraps the profile in likesUserId, which is mapped first so the filter can
        // read iLike and likesMe from the User.
        return sellaza.listProfileLikes(map)
            .flatMapIterable(result -> result.results)
            .map(response -> UserMapper.fromResponse(response.likesUserId))
            // keep users you like who don't like you back
            .filter(user -> user.iLike && !user.likesMe)
            .toList()
            .onErrorResumeNext(new Func1<Throwable, Observable<List<User>>>() {
                @Override
                public Observable<List<User>> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Moment>> listMomentLikes(HashMap<String, String> map) {
        // Each like wraps its moment in a moment field that is mapped; unlike listProfileLikes,
        // errors here are not converted.
        return sellaza.listMomentLikes(map)
            .flatMapIterable(result -> result.results)
            .map(response -> MomentMapper.fromResponse(response.moment)).toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<ProductGroup>> listProducts() {
        // Asks for products of the Google Play store and maps each group with ProductGroupMapper.
        return sellaza.listProducts("google_play")
            .flatMapIterable(list -> list.results)
            .map(ProductGroupMapper::fromResponse)
            .toList()
            .onErrorResumeNext(new Func1<Throwable, Observable<List<ProductGroup>>>() {
                @Override
                public Observable<List<ProductGroup>> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Payload> createPayment(Product product) {
        // Converts the product into a payment request; the Payload comes back unmapped and errors
        // are converted.
        return sellaza.createPayment(ProductMapper.toRequest(product))
            .onErrorResumeNext(new Func1<Throwable, Observable<Payload>>() {
                @Override
                public Observable<Payload> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PaymentState> updatePayment(BuyResult buyResult) {
        // The BuyResult is sent as is, without a mapper.
        return sellaza.updatePayment(buyResult)
            .onErrorResumeNext(new Func1<Throwable, Observable<PaymentState>>() {
                @Override
                public Observable<PaymentState> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PaymentVerify> verifyPayment(String packageName, String purchaseToken) {
        // Passes the package name and purchase token through, with errors converted by
        // RetrofitErrorMapper.
        return sellaza.verifyPayment(packageName, purchaseToken)
            .onErrorResumeNext(new Func1<Throwable, Observable<PaymentVerify>>() {
                @Override
                public Observable<PaymentVerify> call(Throwable e) {
                    return Observable.error(RetrofitErrorMapper.fromResponse(e));
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    public void updateUserEmail(String email) {
        // Only updates the preference; resendEmail reads this value back when building its
        // request.
        Preferences.saveString(Preferences.USER_EMAIL, email);
    }

    public void updateOnboardingPoint(int num) {
        Preferences.saveInt(Preferences.ONBOARDING_POINT, num);
    }

    public int getOnboardingPoint() {
        // loadInt is called without a default, so an unset value comes back as whatever
        // Preferences returns for a missing key.
        return Preferences.loadInt(Preferences.ONBOARDING_POINT);
    }

    public void deletePreferences() {
        // Clears Preferences as a whole; the in-memory caches are not touched and need
        // deleteCaches separately.
        Preferences.clear();
    }

    public int getUserId() {
        // Also used by listMomentsForProfile to decide which moments belong to the logged-in user.
        return Preferences.loadInt(Preferences.USER_ID);
    }

    public String getUserEmail() {
        return Preferences.loadString(Preferences.USER_EMAIL);
    }

    public String getEmailToken() {
        // Read by updatePassword and emailVerification, so updateUserEmailToken must run before
        // either of them.
        return Preferences.loadString(Preferences.USER_EMAIL_TOKEN);
    }

    public void updateUserEmailToken(String emailToken) {
        Preferences.saveString(Preferences.USER_EMAIL_TOKEN, emailToken);
    }

    public Observable<Object> updatePassword(String oldPassword, String newPassword) {
        // Sends the stored email token together with both passwords in one UpdatePassword body.
        return sellaza.updatePassword(new UpdatePassword(getEmailToken(), oldPassword, newPassword))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> emailVerification() {
        // Passes the stored email token to the verification endpoint and returns the reply
        // unmapped.
        return sellaza.verifyEmail(getEmailToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    public void updateFeedFilterPreference(int num) {
        // Only stores the value; no request is made.
        Preferences.saveInt(Preferences.FEED_FILTER_PREFERENCE, num);
    }

    public void deleteCaches() {
        // Each cache is swapped for a new instance rather than emptied; pipelines still running
        // read the fields when their callbacks fire, so a response that arrives afterwards lands
        // in the new cache.
        foursquareCache = new Cache<>();
        spotifyCache = new Cache<>();
        vimeoCache = new Cache<>();
        bookCache = new Cache<>();
        planCache = new Cache<>();
        foreignUserCache = new Cache<>();
        typeCache = new ResultsEntity<>();
    }

    public Observable<Object> archiveInbox(int inboxId) {
        // Sends an empty Object body and converts failures with RetrofitErrorMapper.
        return sellaza.archiveInbox(inboxId, new Object())
                .onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Throwable throwable) {
                        return Observable.error(RetrofitErrorMapper.fromResponse(throwable));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public boolean getLocationGpsPreference() {
        // Reads FEED_LOCATION_PREF directly from Preferences; nothing in this class writes it.
        return Preferences.loadBoolean(Preferences.FEED_LOCATION_PREF);
    }

    public Double getLocationGpsLatitude() {
        // A missing value is returned as 0.0, the same as a saved latitude of zero.
        String stored = Preferences.loadString(Preferences.LAST_LOCATION_LATITUDE);
        return stored == null ? 0 : Double.parseDouble(stored);
    }

    public Double getLocationGpsLongitude() {
        // A missing value is returned as 0.0, the same as a saved longitude of zero.
        String stored = Preferences.loadString(Preferences.LAST_LOCATION_LONGITUDE);
        return stored == null ? 0 : Double.parseDouble(stored);
    }

    /**
     * Clears the stored access and refresh tokens depending on the failure: a Retrofit error with
     * no HTTP response keeps them, any 4xx except 408 removes them, other statuses keep them, and
     * any throwable that is not a RetrofitError removes them.
     */
    public void deleteToken(Throwable throwable) {
        if (throwable instanceof RetrofitError) {
            RetrofitError ex = (RetrofitError) throwable;
            if (ex.getResponse() == null) {
                return;
            }
            int code = ex.getResponse().getStatus();
            // The status is tested by its first digit: 401 gives "401", which starts with "4", so
            // the tokens go; 408 is excluded; 500 starts with "5" and keeps them.
            boolean isError = String.valueOf(code).startsWith("4");
            if (isError && code != 408) {
                Preferences.delete(Preferences.USER_TOKEN);
                Preferences.delete(Preferences.REFRESH_TOKEN);
            }
        } else {
            Preferences.delete(Preferences.USER_TOKEN);
            Preferences.delete(Preferences.REFRESH_TOKEN);
        }
    }

    public Observable<DynamicPopup> getDynamicPopup(HashMap<String, String> params) {
        // The popup list is flattened and only its last element is emitted; an empty list makes
        // last() fail with NoSuchElementException, and errors are not converted here.
        return webshakn.getDynamicPopup(params)
                .flatMapIterable(new Func1<List<DynamicPopup>, Iterable<DynamicPopup>>() {
                    @Override
                    public Iterable<DynamicPopup> call(List<DynamicPopup> dynamicPopups) {
                        return dynamicPopups;
                    }
                })
                .last()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DashboardModel> getDashboard() {

        // The dashboard is mapped whole by DashboardMapper; nothing is cached and the refresh flag
        // is not cleared here.
        return sellaza.dashboard()
                .map(new Func1<DashboardEntity, DashboardModel>() {
                    @Override
                    public DashboardModel call(DashboardEntity dashboardResponse) {
                        return new DashboardMapper().fromResponse(dashboardResponse);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResponsePromotionalCodeModel> sendPromotionalCode(PromotionalCodeModel promotionalCodeModel) {
        // The success body is mapped inside map before error handling, so a failure in that mapper
        // also reaches the checks below and ends up in RetrofitErrorMapper.
        return sellaza.enterPromotionalCode(new PromotionalCodeMapper().toRequest(promotionalCodeModel))
                .map(new Func1<ResponsePromotionalCodeEntity, ResponsePromotionalCodeModel>() {
                    @Override
                    public ResponsePromotionalCodeModel call(ResponsePromotionalCodeEntity response) {
                        return new ResponsePromotionalCodeMapper().fromResponse(response);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<ResponsePromotionalCodeModel>>() {
                    @Override
                    public Observable<ResponsePromotionalCodeModel> call(Throwable throwable) {
                        // When Retrofit has parsed an error body as ResponsePromotionalCodeEntity,
                        // it is mapped and emitted as the error itself, which requires
                        // ResponsePromotionalCodeModel to be a Throwable and lets onError read the
                        // server's answer; every other failure goes through RetrofitErrorMapper.
                        if (throwable instanceof RetrofitError) {
                            RetrofitError retrofitError = (RetrofitError) throwable;
                            ResponsePromotionalCodeEntity responsePromotionalCodeEntity;

                            if (retrofitError.getBody() != null && retrofitError.getBody() instanceof ResponsePromotionalCodeEntity) {
                                responsePromotionalCodeEntity = (ResponsePromotionalCodeEntity) retrofitError.getBody();
                                return Observable.error(new ResponsePromotionalCodeMapper().fromResponse(responsePromotionalCodeEntity));
                            }
                        }
                        return Observable.error(RetrofitErrorMapper.fromResponse(throwable));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread());
    }
}
