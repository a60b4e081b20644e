/*
 * Maps a favourite moment between its network entity and the UserMoment model, handing the nested
 * moment to MomentMapper and the nested user to UserMapper in both directions.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.FavouriteMomentEntity;
import com.sellaza.sellaza.domain.models.UserMoment;

public class UserMomentMapper {

    public static UserMoment fromResponse(FavouriteMomentEntity.Response response) {
        UserMoment userMoment = new UserMoment();
        userMoment.id = response.id;
        userMoment.moment = MomentMapper.fromResponse(response.moment);
        // response.user must be present, since UserMapper.fromResponse reads its fields directly.
        userMoment.user = UserMapper.fromResponse(response.user);
        userMoment.favouriteMomentDate = response.favouriteMomentDate;
        return userMoment;
    }

    public static FavouriteMomentEntity.Request toRequest(UserMoment userMoment) {
        FavouriteMomentEntity.Request request = new FavouriteMomentEntity.Request();
        request.id = userMoment.id;
        request.moment = MomentMapper.toRequest(userMoment.moment);
        request.user = UserMapper.toRequest(userMoment.user);
        return request;
    }
}
