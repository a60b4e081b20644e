/*
 * Holds one feed notification: a count, texts, the related user's nickname and id, a URI and a
 * moment Type.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import com.sellaza.sellaza.domain.models.Type;

public class NotificationUfeedEntity {

    public Integer count;
    public String text;
    public String nickname;
    public Integer user_id;
    public String description;
    public String uri;
    public Type moment_type;

}
