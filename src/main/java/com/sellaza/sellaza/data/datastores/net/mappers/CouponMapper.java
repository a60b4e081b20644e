/*
 * Maps a CouponEntity into a CouponModel, replacing each null text field with an empty string so
 * that the code and both reward descriptions are never null.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.CouponEntity;
import com.sellaza.sellaza.domain.models.CouponModel;

public class CouponMapper implements ResponseMapper<CouponEntity, CouponModel> {

    @Override
    public CouponModel fromResponse(CouponEntity response) {
        CouponModel model = new CouponModel();
        // For example, a response whose code is null yields code "".
        model.code = (response.code != null) ? response.code : "";
        model.rewardDescriptionForYou = (response.reward_description_for_you != null) ? response.reward_description_for_you : "";
        model.rewardDescriptionForYourFriend = (response.reward_description_for_your_friend != null) ? response.reward_description_for_your_friend : "";

        return model;
    }
}
