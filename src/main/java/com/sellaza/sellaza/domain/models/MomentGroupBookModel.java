/*
 * Groups book items into one MomentInProfileModel entry, holding the list it is given alongside
 * the inherited user field.
 */
package com.sellaza.sellaza.domain.models;

import java.util.ArrayList;

public class MomentGroupBookModel extends MomentInProfileModel {
    public ArrayList<MomentItemGroupBookModel> momentItemGroupBookArrayList;

    public MomentGroupBookModel(ArrayList<MomentItemGroupBookModel> momentItemGroupBookArrayList) {
        this.momentItemGroupBookArrayList = momentItemGroupBookArrayList;
    }
}
