/*
 * Maps one feed notification entity to its domain model. Missing text, description and count are
 * replaced with empty strings and zero, so screens reading the model need no null checks for them.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.NotificationUfeedEntity;
import com.sellaza.sellaza.domain.models.NotificationUfeedModel;

public class NotificationUfeedMapper implements ResponseMapper<NotificationUfeedEntity, NotificationUfeedModel> {
    @Override
    public NotificationUfeedModel fromResponse(NotificationUfeedEntity response) {

        NotificationUfeedModel notificationUfeedModel = new NotificationUfeedModel();

        notificationUfeedModel.userId = response.user_id;
        notificationUfeedModel.momentType = response.moment_type;
        notificationUfeedModel.uri = response.uri;
        notificationUfeedModel.nickname = response.nickname;
        // The entity's text field becomes the model's title. A null value becomes "".
        notificationUfeedModel.title = response.text != null ? response.text : "";
        notificationUfeedModel.description = response.description != null ? response.description : "";
        // A null count becomes 0. For example, a notification without a count shows 0 rather than
        // failing on unboxing.
        notificationUfeedModel.count = response.count != null ? response.count : 0;

        return notificationUfeedModel;
    }
}
