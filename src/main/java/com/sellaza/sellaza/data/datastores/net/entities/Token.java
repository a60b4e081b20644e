/*
 * Holds an issued token set plus a user id and inbox fields. ConvertToken and RefreshToken each
 * hold a token with preset grant_type and client_id strings.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class Token {
    public String access_token;
    public String refresh_token;
    public String token_type;
    /**
     * Primitive int, so an unset value reads 0.
     */
    public int expires_in;
    public String scope;
    public int userId;
    /**
     * Defaults to true, so an instance whose field is never assigned reports onboarding as
     * complete.
     */
    public boolean onboarding_complete=true;
    public String inbox_name;
    public String inbox_auth_url;

    public static class ConvertToken{
        public String backend="facebook";
        public String token;
        public String grant_type="convert_token";
        public String client_id="YOUR_CLIENT_ID";

    }

    public static class RefreshToken{
        public String refresh_token;
        public String grant_type="refresh_token";
        public String client_id="YOUR_CLIENT_ID";
    }
}
