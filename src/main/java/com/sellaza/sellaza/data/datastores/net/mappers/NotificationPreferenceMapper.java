/*
 * Converts notification preferences between domain model and network entity. Outbound, each
 * preference is reduced to the activated flag plus the ids of its transport type and notification
 * type. Inbound, fresh Pref objects are built holding both id and value.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.NotificationPreferenceEntity;
import com.sellaza.sellaza.domain.models.NotificationPreference;

public class NotificationPreferenceMapper {

    public static NotificationPreferenceEntity.Request toRequest(NotificationPreference notificationPreference) {

        NotificationPreferenceEntity.Request request = new NotificationPreferenceEntity.Request();

        request.activated = notificationPreference.activated;
        // Both Pref objects must be set; only their ids are sent, and a null Pref throws
        // NullPointerException.
        request.notification_transport_type = notificationPreference.notification_transport_type.id;
        request.notification_type = notificationPreference.notification_type.id;

        return request;

    }

    public static NotificationPreference fromResponse(NotificationPreferenceEntity.Response response) {

        NotificationPreference notificationPreference = new NotificationPreference();

        notificationPreference.activated = response.activated;
        // New Pref instances are created and filled field by field instead of reusing the response
        // objects. The response's nested types must be non-null.
        notificationPreference.notification_transport_type = new NotificationPreference.Pref();
        notificationPreference.notification_transport_type.id = response.notification_transport_type.id;
        notificationPreference.notification_transport_type.value = response.notification_transport_type.value;
        notificationPreference.notification_type = new NotificationPreference.Pref();
        notificationPreference.notification_type.id = response.notification_type.id;
        notificationPreference.notification_type.value = response.notification_type.value;

        return notificationPreference;

    }

}
