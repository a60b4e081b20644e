/*
 * Groups Spotify track items into one MomentInProfileModel entry, storing the list reference it
 * receives.
 */
package com.sellaza.sellaza.domain.models;

import java.util.ArrayList;

public class MomentGroupSpotifyModel extends MomentInProfileModel {
    public ArrayList<MomentItemGroupSpotifyModel> momentItemGroupSpotifyArrayList;

    public MomentGroupSpotifyModel(ArrayList<MomentItemGroupSpotifyModel> list) {
        this.momentItemGroupSpotifyArrayList = list;
    }

}
