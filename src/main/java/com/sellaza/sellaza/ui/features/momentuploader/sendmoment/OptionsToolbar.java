/*
 * Shows a toolbar where the user picks the privacy of a moment from a spinner and attaches or
 * clears a venue location, and reports both choices to the hosting Uploader context. initView
 * inflates the layout, binds the views, fills the spinner from a string-array resource and
 * restores any venue the Uploader already holds. A tap on the location area either starts
 * FoursquareExplorerActivity for a result or clears the location. The chosen venue comes back
 * through onActivityResult into onLocationActivated. The locationActive flag decides which branch
 * a tap takes, and its value is passed to the Uploader through setSendLocation.
 */
package com.sellaza.sellaza.ui.features.momentuploader.sendmoment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.FoursquareVenue;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.ui.features.foursquare.FoursquareExplorerActivity;
import com.sellaza.sellaza.ui.features.momentuploader.Uploader;
import com.sellaza.sellaza.utils.ImageUtils;

import org.webpartners.meigic.presenters.MeigicPresenter;
import org.webpartners.meigic.views.MeigicView;
import org.webpartners.meigic.views.MeigicViewGroup;

public class OptionsToolbar extends MeigicViewGroup<MeigicPresenter, MeigicView> implements MeigicView {

    @BindView(R.id.toolbar_location_layout)
    View locationLayout;
    @BindView(R.id.toolbar_location_progress)
    ProgressBar locationProgress;
    @BindView(R.id.toolbar_location_text)
    TextView locationText;
    @BindView(R.id.toolbar_selector)
    Spinner selector;
    @BindView(R.id.toolbar_location)
    ImageView location;
    /**
     * True while a venue name is shown; it starts false, onLocationActivated sets it and the
     * clearing branch of location() resets it.
     */
    private boolean locationActive;

    public OptionsToolbar(Context context) {
        super(context);
    }

    public OptionsToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionsToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * SendMoment passes its activity here, and the casts of getContext() to Uploader throughout
     * this class depend on that context being the Uploader.
     */
    public static OptionsToolbar build(Context context) {
        return new OptionsToolbar(context);
    }

    @Override
    protected MeigicPresenter initPresenter() {
        // The presenter does nothing in setup or destroy; all behaviour lives in the view itself.
        return new MeigicPresenter<MeigicView>(this) {
            @Override
            public void setup() {
            }

            @Override
            public void destroy() {
            }
        };
    }

    @Override
    protected void initView() {
        inflate(getContext(), R.layout.fragment_toolbar_uploads_options, this);
        // Binding must follow inflate so that selector and the location views are non-null before
        // they are used below.
        ButterKnife.bind(this);

        Resources resources = getResources();
        String[] options = resources.getStringArray(R.array.moment_share_privacy_options);
        MomentPrivacyAdapter adapter = new MomentPrivacyAdapter(getContext(), options);

        selector.setAdapter(adapter);
        // Position 0 maps to new Type(53) and every other position to new Type(54). A Spinner
        // normally reports its initial selection too, so the Uploader usually receives the
        // position-0 type without any tap.
        selector.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        if (i == 0) {
                            ((Uploader) getContext()).setMomentPrivacy(new Type(53));
                        } else {
                            ((Uploader) getContext()).setMomentPrivacy(new Type(54));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

        // The venue object is restored first and the stored venue string second, so when both are
        // set the string's text is the one left shown.
        if (getContext() instanceof Uploader) {
            FoursquareVenue venue = ((Uploader)getContext()).getVenue();
            if (venue != null) {
                onLocationActivated(venue.name);
            }
        }

        if (getContext() instanceof Uploader) {
            String venue = ((Uploader)getContext()).getLocationVenue();
            // Null or empty strings are skipped, which leaves the location hidden.
            if (venue != null && !venue.isEmpty()) {
                onLocationActivated(venue);
            }
        }
    }

    @OnClick(R.id.toolbar_location_parent)
    public void location() {
        // When inactive, a tap opens the venue explorer with LOCATION_REQUEST_CODE, which onActivityResult
        // below matches. When active, a tap clears the location.
        if (!locationActive) {
            ((Uploader)getContext()).setWaitingForResult(true);
            ((Uploader)getContext()).startActivityForResult(new Intent(getContext(), FoursquareExplorerActivity.class), Uploader.LOCATION_REQUEST_CODE);
        } else {
            // The flag is cleared before setSendLocation so that the Uploader receives false.
            locationActive = false;
            ImageUtils.setImageDrawableNative(location, R.drawable.upload_options_send_icon);
            locationLayout.setVisibility(GONE);
            ((Uploader)getContext()).setSendLocation(locationActive);
        }
    }

    public void onLocationActivated(String venue) {
        locationActive = true;
        locationLayout.setVisibility(VISIBLE);
        // Hides the progress indicator and shows the venue text in its place; setSendLocation runs
        // only when the context is an Uploader.
        locationProgress.setVisibility(GONE);
        locationText.setText(venue);
        ImageUtils.setImageDrawableNative(location, R.drawable.upload_options_send_icon);
        if (getContext() instanceof Uploader) {
            ((Uploader)getContext()).setSendLocation(locationActive);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results and other request codes are ignored; a matching result must carry a
        // FoursquareVenue parcelable under "foursquareVenue".
        if (resultCode == Activity.RESULT_OK && requestCode == Uploader.LOCATION_REQUEST_CODE) {
            FoursquareVenue venue = data.getParcelableExtra("foursquareVenue");
            onLocationActivated(venue.name);
        }
    }


}
