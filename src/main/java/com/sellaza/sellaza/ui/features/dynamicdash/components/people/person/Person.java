/*
 * A card for one user in the dashboard's people list. It shows a photo or a gender placeholder, an
 * online dot, the user's name, and an age, city and distance line; tapping it opens that user's
 * profile. build hands the User to a PersonPresenter. The presenter's setup then pushes each value
 * back through the PersonView methods implemented here. setUser must come before setup and before
 * any tap, because both read the stored user.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.people.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.ui.helpers.AgeLocationDistanceFormatter;
import com.sellaza.sellaza.utils.ImageUtils;

import org.webpartners.meigic.views.MeigicViewGroup;

public class Person extends MeigicViewGroup<PersonPresenter, PersonView> implements PersonView {

    @BindView(R.id.feature_dynamic_dash_person_image)
    RoundedImageView personImage;

    @BindView(R.id.feature_dynamic_dash_person_online)
    ImageView personOnline;

    @BindView(R.id.feature_dynamic_dash_person_name)
    TextView personName;

    @BindView(R.id.feature_dynamic_dash_person_city)
    TextView personCity;

    /**
     * Creates the card and stores the user. Nothing is drawn until the presenter's setup runs.
     */
    public static Person build(Context context, User user) {
        Person person = new Person(context);
        person.setUser(user);
        return person;
    }

    public Person(Context context) {
        super(context);
    }

    public Person(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Person(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected PersonPresenter initPresenter() {
        return new PersonPresenter(this);
    }

    @Override
    protected void initView() {
        View inflate = inflate(getContext(), R.layout.feature_dynamicdash_person, this);
        // Since this view is the parent, the returned root is this view, and Person_ViewBinding
        // fills the four image and text fields from it.
        ButterKnife.bind(inflate);
    }

    public void setUser(User user) {
        // The user is only stored in the presenter here, and the view is not updated yet.
        presenter.setUser(user);
    }

    @Override
    public void setImage(String photoUrl, int gender) {
        // A non-null URL is loaded. When the URL is null, gender 1 selects the male sample image
        // and any other value selects the female one.
        if (photoUrl != null)
            ImageUtils.setImageUrlFast(personImage, photoUrl);
        else
            ImageUtils.setImageDrawableNative(personImage, gender == 1 ? R.drawable.sample_profile_male : R.drawable.sample_profile_female);
    }

    @Override
    public void showPhoto(String photoUrl) {
        // The presenter calls this for a non-empty photo URL and uses setImage(null, gender)
        // otherwise.
        ImageUtils.setImageUrl(personImage, photoUrl);
    }

    @Override
    public void setOnlineStatus(boolean online) {
        // GONE rather than INVISIBLE, so an offline user's dot takes no space in the layout.
        personOnline.setVisibility(online ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setName(String nickname) {
        personName.setText(nickname);
    }

    @Override
    public void setAgeAndCity(String age, String city, float userLocationDistance) {
        // The show-distance flag is true only when the distance is above zero. For example, 3.5 is
        // shown, while the presenter's -1, or a 0, hides it.
        personCity.setText(AgeLocationDistanceFormatter.format(age, city, userLocationDistance,userLocationDistance >0, getContext()));
    }

    @OnClick(R.id.feature_dynamic_dash_person_open)
    void clickOnProfile() {
        // The context must be an AppCompatActivity or the cast throws. The id comes from the
        // stored user, and the leading 0 is passed through unchanged.
        Router.get().from((AppCompatActivity) getContext()).profileById(0, presenter.getUserId()).start();
    }
}
