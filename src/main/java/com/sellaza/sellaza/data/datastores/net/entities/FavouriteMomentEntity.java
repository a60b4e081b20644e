/*
 * Pairs a user with a moment and a favourite date; Response nests the response forms of UserEntity
 * and MomentEntity, while Request nests their request forms.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import java.util.Date;

public class FavouriteMomentEntity {

    public static class Response{
        public Integer id;
        public UserEntity.Response user;
        public MomentEntity.Response moment;
        public Date favouriteMomentDate;
    }

    public static class Request{
        public Integer id;
        public UserEntity.Request user;
        public MomentEntity.Request moment;
        public Date favouriteMomentDate;
    }

}
