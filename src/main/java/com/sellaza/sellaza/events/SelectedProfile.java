/*
 * Deprecated event naming a selected profile by user id together with its position, both plain
 * public ints.
 */
package com.sellaza.sellaza.events;

@Deprecated
public class SelectedProfile {
    public int userId;
    public int position;

    public SelectedProfile(int userId, int position) {
        this.userId = userId;
        this.position = position;
    }
}
