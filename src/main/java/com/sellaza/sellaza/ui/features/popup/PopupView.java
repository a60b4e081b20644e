/*
 * Operations the popup presenter calls to fill the dialog: close control, plain or HTML text,
 * buttons and icon.
 */
package com.sellaza.sellaza.ui.features.popup;

import org.webpartners.meigic.views.MeigicView;

/**
 * Popup View
 */
public interface PopupView extends MeigicView {

    void setClosable(boolean closable);

    void setText(String text);

    void setHtmlText(String html);

    void addButton(String label, String url);

    void setIcon(int iconres);
}
