/*
 * Carries an email token and a password entered twice.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class UpdatePassword {
    public String email_token;
    public String password;
    public String password2;

    /**
     * Stores password1 in password and password2 in password2 without comparing them.
     */
    public UpdatePassword(String emailToken, String password1, String password2) {
        this.email_token = emailToken;
        this.password = password1;
        this.password2 = password2;
    }
}
