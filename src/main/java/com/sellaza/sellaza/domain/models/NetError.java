/*
 * Base for checked errors that carry a short key naming their category, so callers can catch
 * NetError and branch on getErrorKey. Each of the nine nested subclasses only forwards its
 * constructors and returns its own fixed key, such as "timeout" or "notfound". Every class offers
 * two constructors: one wraps an underlying Throwable as the cause, the other takes a message
 * string.
 */
package com.sellaza.sellaza.domain.models;

public abstract class  NetError extends Exception {

    /**
     * Wraps another exception. Under Exception's rules, getMessage then returns the cause's
     * toString, or null if the cause is null.
     */
    public NetError(Throwable cause) {
        super(cause);
    }

    /**
     * Takes a message only, so getCause stays null.
     */
    public NetError(String error) {
        super(error);
    }

    /**
     * Each subclass returns a constant lowercase key. The nine keys are all distinct, so the key
     * alone identifies the category.
     */
    public abstract String getErrorKey();

    public static class GenericMappedException extends NetError{
        public GenericMappedException(Throwable cause) {
            super(cause);
        }

        public GenericMappedException(String error) {
            super(error);
        }

        @Override
        public String getErrorKey() {
            return "generic";
        }
    }

    /**
     * Returns "unknown". This is a separate key from "generic", so the two categories can be told
     * apart by key.
     */
    public static class UnknownMappedException extends NetError{
        public UnknownMappedException(Throwable cause) {
            super(cause);
        }

        public UnknownMappedException(String error) {
            super(error);
        }

        @Override
        public String getErrorKey() {
            return "unknown";
        }
    }

    public static class ValidationMappedException extends NetError{
        public ValidationMappedException(Throwable cause) {
            super(cause);
        }

        public ValidationMappedException(String error) {
            super(error);
        }

        @Override
        public String getErrorKey() {
            return "validation";
        }
    }

    public static class NetworkMappedException extends NetError{
        public NetworkMappedException(Throwable cause) {
            super(cause);
        }

        public NetworkMappedException(String error) {
            super(error);
        }

        @Override
        public String getErrorKey() {
            return "network";
        }
    }

    public static class TimeoutMappedException extends NetError{
        public TimeoutMappedException(Throwable cause) {
            super(cause);
        }
        public TimeoutMappedException(String error) {
            super(error);
        }

        @Override
        public String getErrorKey() {
            return "timeout";
        }
    }

    public static class NoResponseMappedException extends NetError{
        public NoResponseMappedException(Throwable cause) {
            super(cause);
        }

        public NoResponseMappedException(String error) {
            super(error);
        }

        @Override
        public String getErrorKey() {
            return "noresponse";
        }
    }

    public static class NotFoundMappedException extends NetError{
        public NotFoundMappedException(Throwable cause) {
            super(cause);
        }

        public NotFoundMappedException(String error) {
            super(error);
        }

        @Override
        public String getErrorKey() {
            return "notfound";
        }
    }

    public static class PaymentMappedException extends NetError{
        public PaymentMappedException(Throwable cause) {
            super(cause);
        }

        public PaymentMappedException(String error) {
            super(error);
        }

        @Override
        public String getErrorKey() {
            return "payment";
        }
    }

    /**
     * Has its own key, "paymentalreadyactive", which differs from PaymentMappedException's
     * "payment". A payment that is already active can therefore be told apart from other payment
     * errors.
     */
    public static class PaymentAlreadyActiveException extends NetError{
        public PaymentAlreadyActiveException(Throwable cause) {
            super(cause);
        }

        public PaymentAlreadyActiveException(String error) {
            super(error);
        }

        @Override
        public String getErrorKey() {
            return "paymentalreadyactive";
        }
    }

}
