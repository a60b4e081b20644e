/*
 * Shows one notification feed tile: a coloured container with an icon, a count, a title and a
 * description. build creates the view and passes the model to the presenter, which later pushes
 * the model's fields back through the NotificationUfeedView setters when its setup runs. initView
 * inflates the layout and binds the child views, and the setters need those bindings in place. The
 * model must reach the presenter before setup reads it, which build ensures by setting it right
 * after construction.
 */
package com.sellaza.sellaza.ui.features.ufeed.notificationufeed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.NotificationUfeedModel;

import org.webpartners.meigic.views.MeigicViewGroup;

public class NotificationUfeed extends MeigicViewGroup<NotificationUfeedPresenter, NotificationUfeedView>
        implements NotificationUfeedView {

    /**
     * Set by ButterKnife.bind in initView and null before it, so none of the setters below can run
     * earlier.
     */
    @BindView(R.id.feature_notification_ufeed_icon)
    ImageView featureNotificationUfeedIcon;
    @BindView(R.id.feature_notification_ufeed_number)
    TextView featureNotificationUfeedNumber;
    @BindView(R.id.feature_notification_ufeed_title)
    TextView featureNotificationUfeedTitle;
    @BindView(R.id.feature_notification_ufeed_description)
    TextView featureNotificationUfeedDescription;
    @BindView(R.id.feature_notification_ufeed_container)
    LinearLayout featureNotificationUfeedContainer;

    public NotificationUfeed(Context context) {
        super(context);
    }

    public NotificationUfeed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationUfeed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The constructors alone leave the presenter without a model, so tiles built in code should
     * come from here, where the model is set straight after construction.
     */
    public static NotificationUfeed build(Context context, NotificationUfeedModel notificationUfeedModel) {
        NotificationUfeed notificationUfeed = new NotificationUfeed(context);
        notificationUfeed.setNotificationUfeed(notificationUfeedModel);
        return notificationUfeed;
    }

    private void setNotificationUfeed(NotificationUfeedModel notificationUfeedModel) {
        presenter.setNotificationUfeed(notificationUfeedModel);
    }

    @Override
    protected NotificationUfeedPresenter initPresenter() {
        return new NotificationUfeedPresenter(this);
    }

    @Override
    protected void initView() {
        // With this as root, inflate attaches the layout to this view group and returns this view,
        // so the bind below searches this view's children by id.
        View view = inflate(getContext(), R.layout.feature_profile_notification_ufeed, this);
        ButterKnife.bind(view);
    }

    // Background color and icon depend on the moment type id
    @Override
    public void setNotificationUfeedBackgroundIcon(int backgroundIcon) {
        // Only the five ids listed get a colour and icon; any other id leaves the container
        // background and icon as the layout sets them, and the order of the cases has no effect.
        switch (backgroundIcon) {
            case 142:
                featureNotificationUfeedContainer.setBackgroundColor(getResources().getColor(R.color.purple));
                featureNotificationUfeedIcon.setImageDrawable(getResources().getDrawable(R.drawable.notification_ufeed_chat));
                break;
            case 147:
                featureNotificationUfeedContainer.setBackgroundColor(getResources().getColor(R.color.green_light));
                featureNotificationUfeedIcon.setImageDrawable(getResources().getDrawable(R.drawable.notification_ufeed_person));
                break;
            case 144:
                featureNotificationUfeedContainer.setBackgroundColor(getResources().getColor(R.color.orange_yellow_light));
                featureNotificationUfeedIcon.setImageDrawable(getResources().getDrawable(R.drawable.notification_ufeed_hearth_line));
                break;
            case 145:
                featureNotificationUfeedContainer.setBackgroundColor(getResources().getColor(R.color.pink));
                featureNotificationUfeedIcon.setImageDrawable(getResources().getDrawable(R.drawable.notification_ufeed_hearths_solid));
                break;
            case 143:
                featureNotificationUfeedContainer.setBackgroundColor(getResources().getColor(R.color.blue_light));
                featureNotificationUfeedIcon.setImageDrawable(getResources().getDrawable(R.drawable.notification_ufeed_message));
                break;
        }
    }

    @Override
    public void setNotificationUfeedCount(int count) {
        // String.valueOf is needed because TextView.setText(int) would treat the count as a string
        // resource id, e.g. 3 would be looked up as resource 3 and fail.
        featureNotificationUfeedNumber.setText(String.valueOf(count));
    }

    @Override
    public void setNotificationUfeedTitle(String title) {
        featureNotificationUfeedTitle.setText(title);
    }

    @Override
    public void setNotificationUfeedDescription(String description) {
        featureNotificationUfeedDescription.setText(description);
    }
}
