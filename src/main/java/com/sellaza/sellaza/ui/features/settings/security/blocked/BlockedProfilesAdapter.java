/*
 * Feeds the blocked-profiles grid. Each user becomes a card with name, age and city, joined
 * hashtags, a verified badge, and a small photo pager holding the avatar and then the selfies. The
 * fragment supplies the list through addAll and registers a tap handler through subscribe. A tap
 * on a card's overlay reports the user id and grid position through that handler, and remove later
 * drops users by id and redraws the grid.
 */
package com.sellaza.sellaza.ui.features.settings.security.blocked;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.File;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.events.SelectedProfile;
import com.sellaza.sellaza.utils.Scale;
import com.sellaza.sellaza.views.adapters.ProfileTinyPhotoAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import rx.functions.Action1;

public class BlockedProfilesAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<User> users;
    /**
     * Tap handler set by subscribe. It must be set before any overlay is tapped, because the click
     * calls it directly.
     */
    private Action1<SelectedProfile> action;

    public BlockedProfilesAdapter(Context context) {
        this.context = context;
    }

    public void addAll(ArrayList<User> users) {
        // Stores the caller's list itself and replaces any earlier one; the presenter passes in a
        // fresh copy.
        this.users = users;
    }

    public void subscribe(Action1<SelectedProfile> action) {
        this.action = action;
    }

    public void remove(int userId) {
        Iterator<User> iterator = users.iterator();
        while(iterator.hasNext()) if(iterator.next().userId.intValue() == userId) iterator.remove();

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until addAll runs the list is null, and the grid shows no rows.
        return null != users ? users.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public User getItem(int position) {
        return users.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.fragment_blocked_profiles_profile, parent, false);

        final ViewHolder holder = new ViewHolder(convertView);
        final User user = getItem(position);

        holder.name.setText(user.nickname.toUpperCase());
        holder.ageLocation.setText(user.age + ", " + user.cityModel.name);


        if(null != user.hashtags) {
            StringBuilder hashtags = new StringBuilder();

            // Each description is followed by ", ". For tags "a" and "b" this builds "a, b, " (6
            // chars), and the cut below keeps "a, b". An empty list builds nothing, so the text
            // stays as inflated.
            for(Hashtag hashtag: user.hashtags) hashtags.append(hashtag.description + ", ");

            // drop the trailing separator
            if(hashtags.toString().length() > 2)
                holder.hashtags.setText(hashtags.toString().substring(0, hashtags.toString().length() - 2));
        }


        // INVISIBLE rather than GONE keeps the badge's space in the layout; a null flag counts as
        // not verified.
        if(null == user.verified || !user.verified) {
            holder.verified.setVisibility(View.INVISIBLE);
        }


        ArrayList<String> images = new ArrayList<>();
        User.Avatar avatar = user.getAvatar();

        // The avatar always comes first in the pager. Without a URL, its id selects the "male"
        // string (id 1) or the "female" string for ProfileTinyPhotoAdapter.
        if(avatar.isUrl) images.add(avatar.getUrl30Safe());
        else images.add(avatar.id == 1 ? "male":"female");

        if(null != user.selfies) for(File file: user.selfies) images.add(file.file);

        holder.name.setCompoundDrawables(null, null, null, null);

        // The name never shows compound drawables, and the age and location line keeps its
        // drawables only for users marked online.
        if(null == user.online || !user.online) holder.ageLocation.setCompoundDrawables(null, null, null, null);


        holder.vpPager.setAdapter(new ProfileTinyPhotoAdapter(context, images, null));

        int padding = (int)Scale.pxFromDp(context, 25);
        holder.vpPager.setPadding(padding, padding, padding, padding);

        // The captured position is the card's grid position at bind time, and the fragment later
        // uses it to find the user to remove.
        holder.overlay.setOnClickListener(view ->
            action.call(new SelectedProfile(user.userId, position))
        );

        return convertView;
    }

    static public class ViewHolder {
        @BindView(R.id.view_pager_parent) FrameLayout viewPagerParent;
        @BindView(R.id.pager) ViewPager vpPager;
        @BindView(R.id.feed_profiles_profile_name) TextView name;
        @BindView(R.id.feed_profiles_profile_age_location) TextView ageLocation;
        @BindView(R.id.feed_profiles_profile_hashtags) TextView hashtags;
        @BindView(R.id.profile_verified) View verified;
        @BindView(R.id.blocked_overlay) View overlay;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
