/*
 * Pushes a single PushPopup.Popup model into the view when setup runs: closability, icon, one
 * button per entry, then text. Type 0 shows the model's text directly; any other type loads
 * content by slug, and a failed load is only printed, leaving the text empty. destroy drops the
 * model.
 */
package com.sellaza.sellaza.ui.features.popup;

import com.sellaza.sellaza.domain.models.PushPopup;
import com.sellaza.sellaza.domain.usecases.popup.ObtainDynamicPopup;

import org.webpartners.meigic.presenters.MeigicPresenter;

/**
 * Popup Presenter
 */

public class PopupPresenter extends MeigicPresenter<PopupView> {

    private PushPopup.Popup popup;

    public PopupPresenter(PopupView view, PushPopup.Popup popup) {
        super(view);
        this.popup = popup;
    }

    @Override
    public void setup() {
        view.setClosable(popup.closable);
        // An icon of -1 leaves the layout's icon unchanged.
        if (popup.icon != -1) {
            view.setIcon(popup.icon);
        }
        if (popup.buttons != null) {
            for (PushPopup.Popup.Btn btn : popup.buttons) {
                view.addButton(btn.title, btn.url);
            }
        }
        if (popup.type == 0) {
            view.setText(popup.text);
        } else {
            // Content is formatted as uppercased headings, each followed by its body, separated by
            // blank lines: h1 "Hi", text1 "a", h2 "Bye", text2 "b" gives "HI\n\na\n\nBYE\n\nb".
            new ObtainDynamicPopup(popup.slug)
                    .execute(
                            dynamicPopup ->
                                    view.setText(dynamicPopup.h1.toUpperCase() + "\n\n" + dynamicPopup.text1 + "\n\n" +
                                            dynamicPopup.h2.toUpperCase() + "\n\n" + dynamicPopup.text2),
                            Throwable::printStackTrace);
        }
    }

    @Override
    public void destroy() {
        popup = null;
    }
}
