/*
 * Wraps a single email address string.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class VerifyEmail {
    public String email;
}
