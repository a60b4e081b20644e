/*
 * Converts profile search preferences between domain model and network entity. Outbound, the
 * wanted gender and relation types are reduced to their ids. Age, height and radius limits and the
 * GPS flag pass through unchanged. Inbound, every field, including the full relation type objects,
 * is copied as received.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.PreferenceEntity;
import com.sellaza.sellaza.domain.models.ProfilePreferences;

import java.util.List;

public class PreferenceMapper {

    public static PreferenceEntity.Request toRequest(ProfilePreferences profilePreferences) {

        PreferenceEntity.Request request = new PreferenceEntity.Request();

        // A missing gender preference is sent as a null id rather than failing.
        request.gender_want = profilePreferences.gender_want != null ? profilePreferences.gender_want.id : null;
        request.max_age = profilePreferences.max_age;
        request.min_age = profilePreferences.min_age;
        request.max_height = profilePreferences.max_height;
        request.min_height = profilePreferences.min_height;
        request.filter_radius = profilePreferences.filter_radius;
        request.filter_by_gps = profilePreferences.filter_by_gps;

        // relations_wanted is never null in the request. A null or empty list sends an empty array
        // instead.
        if (profilePreferences.relations_wanted != null && profilePreferences.relations_wanted.size() > 0) {

            // Collects the id of each wanted relation type. For example, types with ids 3 and 5
            // become [3, 5].
            List<Integer> relationsWanted = MapperUtils.map(profilePreferences.relations_wanted, type -> type.id);
            // The array is sized to the list length, so toArray fills it in place without
            // allocating another.
            request.relations_wanted = relationsWanted.toArray(new Integer[profilePreferences.relations_wanted.size()]);

        } else {

            request.relations_wanted = new Integer[0];

        }

        return request;

    }

    public static ProfilePreferences fromResponse(PreferenceEntity.Response response) {

        ProfilePreferences profilePreferences = new ProfilePreferences();

        profilePreferences.gender_want = response.gender_want;
        profilePreferences.max_age = response.max_age;
        profilePreferences.min_age = response.min_age;
        profilePreferences.max_height = response.max_height;
        profilePreferences.min_height = response.min_height;
        // The response already holds relation type objects, so the list is taken as is rather than
        // rebuilt from ids.
        profilePreferences.relations_wanted = response.relations_wanted;
        profilePreferences.filter_radius = response.filter_radius;
        profilePreferences.filter_by_gps = response.filter_by_gps;

        return profilePreferences;

    }

}
