/*
 * Deprecated event carrying a single int type for a profile deletion.
 */
package com.sellaza.sellaza.events;

@Deprecated
public class DeleteProfileEvent {
    public int type;

    public DeleteProfileEvent(int type) {
        this.type = type;
    }
}
