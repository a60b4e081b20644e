/*
 * Shows a single photo moment on the dynamic dashboard: an image loaded from the moment file's
 * URL, plus a profile header for the posting user. build creates the view and pushes the image URL
 * and user into its widgets. It then hands the user and moment to PhotoPresenter, which keeps them
 * as state. Both tap targets read the user id back from the presenter and open that user's profile
 * through Router. ButterKnife binds the image and the click handlers once initView inflates the
 * layout.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.helpers.ProfileHeaderHelper;
import com.sellaza.sellaza.utils.ImageUtils;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Photo extends MeigicViewGroup<PhotoPresenter, PhotoView> implements PhotoView {

    @BindView(R.id.dynamic_dash_moments_single_book_image)
    ImageView photoImage;
    protected ProfileHeaderHelper headerHelper;

    public Photo(Context context) {
        super(context);
    }

    public Photo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Photo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected PhotoPresenter initPresenter() {
        return new PhotoPresenter(this);
    }

    /**
     * Order matters: showPhoto and showProfile use photoImage and headerHelper, which initView
     * sets, and the click handlers later need setUser to have run so getUserId has a user.
     */
    public static Photo build(Context context, Moment moment) {
        Photo photo = new Photo(context);

        photo.showPhoto(moment.getSafeFile().getUrl60Safe());
        photo.showProfile(moment.user);
        photo.setUser(moment.user);
        photo.setMoment(moment);

        return photo;
    }

    protected void showProfile(User user) {
        headerHelper.execute(user);
    }

    protected void showPhoto(String urlToImage) {
        ImageUtils.setImageUrl(this.photoImage, urlToImage);
    }

    @Override
    protected void initView() {
        // Inflates the layout into this group and binds fields from the returned root;
        // headerHelper is created afterwards and is given this view.
        View root = inflate(getContext(), R.layout.feature_dynamicdash_moments_single_photo, this);
        ButterKnife.bind(root);
        headerHelper = new ProfileHeaderHelper(this);
    }

    @OnClick(R.id.features_dynamicdash_moments_user_photo_show)
    void clickOnShowUser() {
        // The cast throws unless the hosting context is an AppCompatActivity; the id comes from
        // the user stored by setUser.
        Router.get().from((AppCompatActivity) getContext()).profileById(0, presenter.getUserId()).start();
    }


    @OnClick(R.id.features_dynamicdash_moments_photo_show)
    void clickOnShowPlan() {
        // Opens the same profile screen as clickOnShowUser.
        Router.get().from((AppCompatActivity) getContext()).profileById(0, presenter.getUserId()).start();
    }

    public void setUser(User user) {
        presenter.setUser(user);
    }

    public void setMoment(Moment moment) {
        presenter.setMoment(moment);
    }
}
