package com.sellaza.sellaza.domain.models;

/**
 * Body of the login request.
 */
public class Login {
    public String email;
    public String password;

    public Login(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
