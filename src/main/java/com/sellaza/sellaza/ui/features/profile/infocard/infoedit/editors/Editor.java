/*
 * Contract for the editor fragments to show and hide a loading indicator.
 */
package com.sellaza.sellaza.ui.features.profile.infocard.infoedit.editors;

public interface Editor {
    void showLoading();

    void hideLoading();
}
