/*
 * Wraps a single developer_payload string.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class Payload {
    public String developer_payload;
}
