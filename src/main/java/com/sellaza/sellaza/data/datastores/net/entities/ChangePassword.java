/*
 * Holds the old and new password strings as a plain public-field payload.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class ChangePassword {
    public String old_password;
    public String new_password;
}
