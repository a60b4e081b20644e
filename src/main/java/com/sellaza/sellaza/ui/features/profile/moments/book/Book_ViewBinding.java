/*
 * Fills in the @BindView fields of a Book: the constructor finds each field's view by its id
 * inside source and stores it in the target, and unbind sets every one of those fields back to
 * null. Book calls ButterKnife.bind at the end of inflating its layout, so the fields are ready
 * before its helpers and the presenter's callbacks use them. Both layout variants that Book can
 * inflate must contain every id listed here, or construction fails.
 */
package com.sellaza.sellaza.ui.features.profile.moments.book;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellaza.sellaza.R;

public class Book_ViewBinding implements Unbinder {
    private Book target;

    public Book_ViewBinding(Book target) {
        // Uses the Book itself as the root of the lookup, which matches Book binding itself after
        // inflating its layout into itself.
        this(target, target);
    }

    public Book_ViewBinding(Book target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has a different class, and
        // the quoted text names the field in that error.
        target.featureMomentbookTime = Utils.findRequiredViewAsType(source, R.id.feature_momentbook_time, "field 'featureMomentbookTime'", TextView.class);
        target.featureMomentbookText = Utils.findRequiredViewAsType(source, R.id.feature_momentbook_text, "field 'featureMomentbookText'", TextView.class);
        target.featureMomentbookHashtags = Utils.findRequiredViewAsType(source, R.id.feature_momentbook_hashtags, "field 'featureMomentbookHashtags'", TextView.class);
        target.featureMomentbookCover = Utils.findRequiredViewAsType(source, R.id.feature_momentbook_cover, "field 'featureMomentbookCover'", ImageView.class);
        target.featureMomentbookTitle = Utils.findRequiredViewAsType(source, R.id.feature_momentbook_title, "field 'featureMomentbookTitle'", TextView.class);
        target.featureMomentbookAuthor = Utils.findRequiredViewAsType(source, R.id.feature_momentbook_author, "field 'featureMomentbookAuthor'", TextView.class);
        target.featureProfileMomentLike = Utils.findRequiredViewAsType(source, R.id.feature_profile_moment_like, "field 'featureProfileMomentLike'", ImageView.class);
        // These fields are plain Views, so only the id has to exist; their class is never checked.
        target.featureMomentsBookmark = Utils.findRequiredView(source, R.id.feature_moments_bookmark, "field 'featureMomentsBookmark'");
        target.featureMomentsDivider = Utils.findRequiredView(source, R.id.feature_moments_divider, "field 'featureMomentsDivider'");
        target.featureMomentsContent = Utils.findRequiredViewAsType(source, R.id.feature_moments_content, "field 'featureMomentsContent'", FrameLayout.class);
        target.featureMomentsMenu = Utils.findRequiredView(source, R.id.feature_moments_menu, "field 'featureMomentsMenu'");
        // This field is bound to R.id.options_icon, whose name differs from the field name, so
        // this id is the one the layout must keep.
        target.featureMomentsOptions = Utils.findRequiredView(source, R.id.options_icon, "field 'featureMomentsOptions'");
        target.featureUnlockMomentsMenu = Utils.findRequiredView(source, R.id.feature_unlock_moments_menu, "field 'featureUnlockMomentsMenu'");
        // The container is needed in every design, although Book attaches a click listener to it
        // only in design 2.
        target.featureMomentbookContainer = Utils.findRequiredViewAsType(source, R.id.feature_momentbook_container, "field 'featureMomentbookContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Book target = this.target;
        // After the first call target is null, so unbinding twice throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field lets the views be released, and any Book code that touches these
        // fields after unbinding will meet nulls.
        target.featureMomentbookTime = null;
        target.featureMomentbookText = null;
        target.featureMomentbookHashtags = null;
        target.featureMomentbookCover = null;
        target.featureMomentbookTitle = null;
        target.featureMomentbookAuthor = null;
        target.featureProfileMomentLike = null;
        target.featureMomentsBookmark = null;
        target.featureMomentsDivider = null;
        target.featureMomentsContent = null;
        target.featureMomentsMenu = null;
        target.featureMomentsOptions = null;
        target.featureUnlockMomentsMenu = null;
        target.featureMomentbookContainer = null;
    }
}
