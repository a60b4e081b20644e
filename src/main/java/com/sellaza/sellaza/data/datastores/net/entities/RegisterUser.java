/*
 * Registration fields, all strings including the birth date; RegisterUserProvider extends this
 * class.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class RegisterUser {
    public String nickname;
    public String email;
    public String birthDate;
    public String gender;
    public String city;
    public String password;
}
