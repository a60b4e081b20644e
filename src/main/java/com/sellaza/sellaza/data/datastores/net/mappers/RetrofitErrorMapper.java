/*
 * Turns any throwable from a network call into one of the app's NetError exceptions. Network-level
 * failures are split by their cause into unresolved-host and timeout errors. HTTP failures are
 * split by status code. Anything that is not a RetrofitError, and any status code not listed,
 * falls back to a generic error.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.domain.models.NetError;

import java.net.UnknownHostException;

import retrofit.RetrofitError;

public class RetrofitErrorMapper {

    public static Throwable fromResponse(Throwable errorThrowable) {

        // Default result, kept when no more specific branch matches.
        Throwable error = new NetError.GenericMappedException("An unexpected network error occurred");

        // The original throwable is printed before mapping, since the returned error replaces it.
        errorThrowable.printStackTrace();

        if (errorThrowable instanceof RetrofitError) {

            RetrofitError e = (RetrofitError) errorThrowable;

            if(e.getKind() == RetrofitError.Kind.NETWORK) {

                try {

                    // Rethrowing the cause lets the catch clauses pick by its type. If the cause
                    // is null, throw raises NullPointerException, which the Throwable clause maps
                    // to a timeout.
                    throw e.getCause();

                } catch (UnknownHostException networkError) {

                    error = new NetError.NetworkMappedException("Unable to resolve host: No address associated with hostname");

                } catch (Throwable t) {

                    // Any network cause other than UnknownHostException, such as a socket timeout,
                    // is reported as a timeout.
                    error = new NetError.TimeoutMappedException("Connection timed out");

                }

            } else {

                // A non-network error with no HTTP response becomes a no-response error that wraps
                // the cause.
                if (e.getResponse() == null) {

                    error = new NetError.NoResponseMappedException(e.getCause());

                } else if (e.getResponse().getBody() != null) {

                    // When there is no cause, a placeholder Throwable holding the status text is
                    // wrapped instead. For example, a 404 without a cause wraps a Throwable with
                    // message "404".
                    switch (e.getResponse().getStatus()) {

                        // 401 is grouped with 400 as a validation error; its placeholder message
                        // is "400".
                        case 401:
                        case 400:

                            error = new NetError.ValidationMappedException(
                                    (e.getCause() != null) ? e.getCause() : new Throwable("400")
                            );

                        break;

                        case 404:

                            error = new NetError.NotFoundMappedException(
                                    (e.getCause()) != null ? e.getCause() : new Throwable("404")
                            );

                        break;

                        // 412 maps to the payment-already-active error.
                        case 412:

                            error = new NetError.PaymentAlreadyActiveException(
                                    (e.getCause()) != null ? e.getCause() : new Throwable("412")
                            );

                        break;

                        case 500:
                        // 502 is treated like 500, with the placeholder "500".
                        case 502:

                            error = new NetError.UnknownMappedException(
                                    (e.getCause()) != null ? e.getCause() : new Throwable("500")
                            );

                        break;

                        case 504:

                            error = new NetError.NoResponseMappedException(
                                    (e.getCause()) != null ? e.getCause() : new Throwable("504")

                            );

                        break;

                        // Statuses not listed here, such as 403, keep the generic error.
                        case 402:

                            error = new NetError.PaymentMappedException(
                                    (e.getCause()) != null ? e.getCause() : new Throwable("402")
                            );

                        break;

                    }

                }

            }

        }

        return error;

    }


}
