/*
 * Turns a failure into a string key and runs the callback registered for that key in the supplied
 * map, passing it the error's message. Errors of the app's NetError type carry their own key.
 * Every other throwable is logged to Crashlytics first, and Retrofit errors then get a key derived
 * from the failure kind and HTTP status. Throwables that are neither NetError nor RetrofitError
 * are logged but trigger no callback. The resolver holds a single error, so each failure needs its
 * own instance before execute is called.
 */
package com.sellaza.sellaza.data.datastores.net;

import com.crashlytics.android.Crashlytics;
import com.sellaza.sellaza.domain.models.NetError;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit.RetrofitError;

import rx.functions.Action1;
import rx.functions.Func1;

public class NetErrorResolver {
    private HashMap<String, Action1<String>> errors = new HashMap<>();
    private Throwable error;
    private Func1<Throwable, Boolean> condition;

    //region CONSTRUCTOR ///////////////////////////////////////////////////////////////////////////

    public NetErrorResolver(HashMap<String, Action1<String>> errors, Throwable error, Func1<Throwable, Boolean> condition) {
        this.errors = errors;
        this.error = error;
        this.condition = condition;
    }

    /**
     * Leaves condition null.
     */
    public NetErrorResolver(HashMap<String, Action1<String>> errors, Throwable error) {
        this.errors = errors;
        this.error = error;
    }

    //endregion ////////////////////////////////////////////////////////////////////////////////////

    //region METHODS ///////////////////////////////////////////////////////////////////////////////

    public void execute() {
        if(error instanceof NetError) {
            eval(((NetError) error).getErrorKey());
        } else {
            // Only NetError instances skip this logging.
            Crashlytics.logException(error);

            if(error instanceof RetrofitError) {
                RetrofitError retrofitError = (RetrofitError) error;
                String errorKey;

                // A NETWORK failure caused by SocketTimeoutException maps to "timeout", and any
                // other network failure maps to "network".
                if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
                    if (error.getCause() instanceof SocketTimeoutException) {
                        errorKey = "timeout";
                    } else {
                        errorKey = "network";
                    }
                } else if (retrofitError.getResponse() != null) {
                    if (retrofitError.getResponse().getBody() != null) {
                        // With a body present, the status picks the key: 504 gives "noresponse",
                        // 402 "payment", 412 "paymentalreadyactive", and 400, 401, 500 and 502
                        // "unknown". Anything else, such as 403 or 404, gives "generic".
                        switch (retrofitError.getResponse().getStatus()) {
                            case 400:
                            case 401:
                                errorKey = "unknown";
                                break;
                            case 500:
                            case 502:
                                errorKey = "unknown";
                                break;
                            case 504:
                                errorKey = "noresponse";
                                break;
                            case 402:
                                errorKey = "payment";
                                break;
                            case 412:
                                errorKey = "paymentalreadyactive";
                                break;
                            default:
                                errorKey = "generic";
                                break;
                        }
                    } else {
                        errorKey = "generic";
                    }
                } else {
                    // A missing response maps to "noresponse", the same key a 504 with a body
                    // gets.
                    errorKey = "noresponse";
                }

                eval(errorKey);
            }
        }
    }

    /**
     * Runs a callback only when the map holds key, so an unregistered key is ignored without any
     * further effect.
     */
    private void eval(String key) {
        if(errors.containsKey(key) || condition != null && condition.call(error) && errors.containsKey(key)) {
            errors.get(key).call(error.getMessage());
        }
    }

    //endregion ////////////////////////////////////////////////////////////////////////////////////
}
