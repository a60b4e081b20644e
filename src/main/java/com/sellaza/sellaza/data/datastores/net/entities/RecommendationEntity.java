/*
 * Describes one recommendation: id, a Type, the related user and moment as response entities, a
 * date and text.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import com.sellaza.sellaza.domain.models.Type;

import java.util.Date;

public class RecommendationEntity {

    public Integer id;
    public Type type;
    public UserEntity.Response user;
    public MomentEntity.Response moment;
    public Date recommendation_date;
    public String text;

}
