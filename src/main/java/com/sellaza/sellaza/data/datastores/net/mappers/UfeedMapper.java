/*
 * Maps one page of the user feed into its model. It copies count and page links, then converts
 * moments through MomentMapper.fromResponse and notifications through NotificationUfeedMapper.
 * Both lists are always created, so consumers get empty lists instead of null when either part is
 * missing.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.MomentEntity;
import com.sellaza.sellaza.data.datastores.net.entities.NotificationUfeedEntity;
import com.sellaza.sellaza.data.datastores.net.entities.UfeedEntity;
import com.sellaza.sellaza.domain.models.UfeedModel;

import java.util.ArrayList;

public class UfeedMapper implements ResponseMapper<UfeedEntity, UfeedModel> {

    @Override
    public UfeedModel fromResponse(UfeedEntity response) {

        UfeedModel ufeedModel = new UfeedModel();

        ufeedModel.count = response.count;
        ufeedModel.next = response.next;
        ufeedModel.previous = response.previous;
        // Both lists are created before reading the response, so a missing part yields an empty
        // list.
        ufeedModel.moments = new ArrayList<>();
        ufeedModel.notifications = new ArrayList<>();

        if(response.results != null && response.results.size() > 0) {

            // Moments keep server order, and each one gets MomentMapper's defaults for missing
            // flags.
            for(MomentEntity.Response momentEntityResponse: response.results) {

                ufeedModel.moments.add(MomentMapper.fromResponse(momentEntityResponse));

            }

        }

        // The notification mapper is created only when there are notifications to map.
        if(response.notifications != null && response.notifications.size() > 0) {

            NotificationUfeedMapper notificationUfeedMapper = new NotificationUfeedMapper();

            for(NotificationUfeedEntity notificationUfeedEntity: response.notifications) {

                // Notifications are mapped with empty-string and zero defaults for missing text,
                // description and count.
                ufeedModel.notifications.add(notificationUfeedMapper.fromResponse(notificationUfeedEntity));

            }

        }

        return ufeedModel;

    }

}
