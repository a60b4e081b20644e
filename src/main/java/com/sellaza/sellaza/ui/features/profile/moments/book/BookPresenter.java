/*
 * Turns one Moment into calls on a BookView. setMoment stores the moment, and setup reads it to
 * choose which controls to show, fill in the header, time, like, text and hashtags, and supply the
 * book details. setup therefore needs a moment with a non-null user, and destroy clears the moment
 * again.
 */
package com.sellaza.sellaza.ui.features.profile.moments.book;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.domain.models.BookModel;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.Moment;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class BookPresenter extends MeigicPresenter<BookView> {

    private Moment moment;
    /**
     * Maps error keys to view actions; Book passes it to NetErrorResolver. setup fills it, so it
     * is empty until the first setup call.
     */
    private HashMap<String, Action1<String>> errors = new HashMap<>();

    public BookPresenter(BookView view) { super(view); }

    @Override
    public void setup() {
        errors.put("network", s -> view.showNoNetworkError());
        errors.put("generic", s -> view.showGenericError());
        errors.put("payment", s -> view.showPaymentError());

        // Notification type 99 shows only the unlock menu, 56 shows no controls, and any other
        // type decides between edit and view controls by whether the user is the current one.
        if (moment.fromNotificationType == 99) {
            view.enableUnlockFeatures();
        } else if (moment.fromNotificationType == 56) {
            view.disableAllFeatures();
        } else {
            if (moment.user.itsMe)
                view.enableEditFeatures();
            else
                view.disableEditFeatures();
        }

        view.showProfileHeader(moment.user);
        view.addActions(moment.user, moment);
        view.showLocationTime(moment.checkInText != null, moment.checkInText, moment.date);
        view.showLike(moment.like);

        // Text
        if (moment.text != null && !moment.text.isEmpty()) {
            view.showText(moment.text);
        } else {
            view.hideText();
        }

        // Hashtags
        if (moment.hashtags != null && moment.hashtags.size() > 0) {
            // Hashtags are joined with two spaces and the trailing pair is cut off, so the
            // descriptions a and b produce "a  b  " and then "a  b".
            StringBuilder vals = new StringBuilder();
            for (Hashtag element: moment.hashtags) {
                vals.append(element.description).append("  ");
            }
            if (vals.toString().length() > 0) {
                view.showHashtags(vals.toString().substring(0, vals.length() - 2));
            }
        } else {
            view.hideHashtags();
        }

        // Book
        if (moment.book != null) {
            setBookInfo(moment.book);
        } else {
            // When the moment has no book attached, the book is requested by moment.uri and
            // setBookInfo is passed as the callback that fills in the view.
            SellazaApplication.getDataStoreMediator().getBook(moment.uri, this::setBookInfo);
        }
    }

    private void setBookInfo(BookModel book) {
        view.showBook(book.title, book.author, book.image_link);
    }

    @Override
    public void destroy() {
        moment = null;
    }

    public Moment getMoment() { return moment; }

    public void setMoment(Moment moment) { this.moment = moment; }

    public HashMap<String, Action1<String>> getErrors() { return errors; }

    /**
     * Returns false instead of failing when there is no moment or no user, for example after
     * destroy.
     */
    public boolean isMeProfile() {
        if (moment != null && moment.user != null)
            return moment.user.itsMe;
        return false;
    }
}
