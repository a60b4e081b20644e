/*
 * Feeds a list of user profiles to a list view, building one row per user with a photo pager,
 * name, age and location, hashtags, online and verified marks, and bookmark and like icons. Rows
 * forward bookmark, like, chat and options taps to callbacks set through subscribe, while photo or
 * profile-area taps open the profile for result. That result comes back through
 * applyProfileResult, which either refreshes the user's flags or removes the user. Every change to
 * the list calls notifyDataSetChanged so the view redraws.
 */
package com.sellaza.sellaza.ui.features.likes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.File;
import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.ui.helpers.AgeLocationDistanceFormatter;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.Scale;
import com.sellaza.sellaza.views.adapters.ProfileTinyPhotoAdapter;
import com.sellaza.sellaza.utils.ParcelableList;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action3;

public class ProfileLikesFeedAdapter extends BaseAdapter {
	
	/**
	 * Users keep the order they were added in; addItems skips any user already present according
	 * to contains.
	 */
	private ArrayList<User> users = new ArrayList<>();

	private Context context;
    private Fragment fragment;
	private boolean isSpammer;

	/**
	 * The bookmark and like callbacks get the user id, the current flag and the row position;
	 * subscribe must run before rows are clicked, because the listeners call these fields
	 * directly.
	 */
	private Action3<Integer, Boolean, Integer> onFav;
	private Action3<Integer, Boolean, Integer> onLove;
	private Action2<Integer, String> onChat;
	private Action1<User> onOptions;

	public ProfileLikesFeedAdapter(Fragment fragment, boolean spammer) {
		this.fragment = fragment;
		this.context = fragment.getContext();
		this.isSpammer = spammer;
		Display display = fragment.getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
	}

	public void subscribe(Action3<Integer, Boolean, Integer> fav, Action3<Integer, Boolean, Integer> love, Action2<Integer, String> chat, Action1<User> options) {
		this.onFav = fav;
		this.onLove = love;
		this.onChat = chat;
		this.onOptions = options;
	}

	public void addItems(List<User> newUsers) {
		for(User user : newUsers) {
			if(!users.contains(user)) {
				users.add(user);
			}
		}
		notifyDataSetChanged();
	}

	public void clear() {
		this.users.clear();
		notifyDataSetChanged();
	}

	/**
	 * Only iLike and favourite are copied, and only onto the first user with an equal userId;
	 * other fields keep their listed values.
	 */
	public void update(User usr) {
		for(User user : users) {
			if(user.userId.equals(usr.userId)) {
				user.iLike = usr.iLike;
				user.favourite = usr.favourite;
				break;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Applies what a profile opened from a row sent back (request 212): a hidden, blocked or
	 * reported user leaves the list, otherwise the row takes the user's like and bookmark state.
	 */
	public void applyProfileResult(int requestCode, int resultCode, Intent data) {
		// Results with another request code, a cancelled result or no intent leave the list
		// unchanged.
		if (requestCode != ParcelableList.PROFILE_FOR_RESULT || resultCode != Activity.RESULT_OK || data == null) return;
		User user = data.getParcelableExtra("profile_user_parcelable");
		if (user == null) return;
		if (data.getBooleanExtra("refresh_only", false)) update(user);
		else remove(user.userId);
	}

	/**
	 * position indexes the list directly, so a position that is out of range throws
	 * IndexOutOfBoundsException.
	 */
	public void setFavOnItem(int position, boolean fav) {
		users.get(position).favourite = fav;
		notifyDataSetChanged();
	}

	public void setLoveOnItem(int position, boolean love) {
		users.get(position).iLike = love;
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return users != null ? users.size() : 0;
	}

	public static class ViewHolder {
		@BindView(R.id.view_pager_parent)
		FrameLayout viewPagerParent;
		@BindView(R.id.pager)
		ViewPager vpPager;
		@BindView(R.id.indicator)
		CirclePageIndicator mIndicator;
		@BindView(R.id.feed_profiles_profile_name)
		TextView name;
		@BindView(R.id.feed_profiles_profile_age_location)
		TextView ageLocation;
		@BindView(R.id.feed_profiles_profile_online)
		ImageView connection;
		@BindView(R.id.feed_profiles_profile_hashtags)
		TextView hashtags;
		@BindView(R.id.profile_verified)
		View verified;
		@BindView(R.id.feed_profiles_menu_fav)
		ImageView fav;
		@BindView(R.id.feed_profiles_profile_menu)
		View menu;
		@BindView(R.id.feed_profiles_profile_love)
		ImageView love;
		@BindView(R.id.feed_profiles_profile_talk)
		View talk;
		@BindView(R.id.profile_dismiss)
		View dismiss;
		@BindView(R.id.profile_area)
		View profileArea;
		public ViewHolder(View parent) {
			ButterKnife.bind(this, parent);
		}
	}

	@Override
	public User getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows cannot be told apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A new row and holder are inflated on every call and convertView is ignored, so every row
		// gets its own holder and listeners.
		View rowView = inflater.inflate(R.layout.fragment_feed_profiles_profile, parent, false);
		ViewHolder holder = new ViewHolder(rowView);


        User user = users.get(position);
        if(user == null) {
            return  rowView;
        }
		if(isSpammer) {
			holder.menu.setVisibility(View.GONE);
		} else {
			holder.menu.setVisibility(View.VISIBLE);
		}

		holder.name.setText(user.nickname != null ? user.nickname.toUpperCase() : "no_name");

		// The age and location text is filled in asynchronously once the own profile arrives,
		// because the format depends on its filterByGps flag; on error the field stays as
		// inflated.
		new ObtainMyProfileUseCase().execute(profile -> {
			String ageLocationDistance = AgeLocationDistanceFormatter.format(user, profile.filterByGps, context);
			holder.ageLocation.setText(ageLocationDistance);
		}, error -> {

		});

        // Tags are joined with ", " and the last two characters are cut off, e.g. "a" and "b" give
        // "a, b, " (length 6) and then "a, b"; an empty list gives length 0 and no text is set.
        if(user.hashtags != null) {
            StringBuilder builderTags = new StringBuilder();
            for (Hashtag hashtag :user.hashtags) {
                builderTags.append(hashtag.description + ", ");
            }
            if (builderTags.toString().length() > 2)
            	holder.hashtags.setText(builderTags.toString().substring(0, builderTags.toString().length() - 2));
        }

		if(user.verified != null && user.verified) {
			holder.verified.setVisibility(View.VISIBLE);
		} else {
			holder.verified.setVisibility(View.INVISIBLE);
		}

		// The first image is the avatar URL, or the key "male" or "female" when the avatar is a
		// built-in drawable; selfie files follow it.
		ArrayList<String> images = new ArrayList<>();
		User.Avatar avatar = user.getAvatar();
		if(avatar.isUrl) {
			images.add(avatar.getUrl30Safe());
		} else {
			images.add(avatar.id == R.drawable.sample_profile_male ? "male" : "female");
		}
        if(user.selfies != null) {
            for (File file : user.selfies) {
                images.add(file.file);
            }
        }

		holder.connection.setVisibility(user.online != null && user.online ? View.VISIBLE : View.GONE);

		if (user.favourite != null && user.favourite) {
			ImageUtils.setImageDrawableNative(holder.fav, R.drawable.fav_translucent_icon_act);
		} else {
			ImageUtils.setImageDrawableNative(holder.fav, R.drawable.fav_translucent_icon);
		}

		// With both flags set: both true shows the mutual icon, only iLike the mine icon, only
		// likesMe the theirs icon, neither the plain icon; if either flag is null the icon stays
		// as inflated.
		if(user.likesMe != null && user.iLike != null) {
			if(user.likesMe && user.iLike) {
				ImageUtils.setImageDrawableNative(holder.love, R.drawable.newfeed_chemistry_both_icon);
			} else if(!user.likesMe && user.iLike) {
				ImageUtils.setImageDrawableNative(holder.love, R.drawable.newfeed_chemistry_me_icon);
			} else if(user.likesMe) {
				ImageUtils.setImageDrawableNative(holder.love, R.drawable.newfeed_chemistry_you_icon);
			} else {
				ImageUtils.setImageDrawableNative(holder.love, R.drawable.newfeed_chemistry_icon);
			}
		}

		ProfileTinyPhotoAdapter adapter = new ProfileTinyPhotoAdapter(context, images, photoView -> {
			MarketingServices.get().sendGATrackerEvent("perfil_perfiles", "foto", "ver_perfil");
			Router.get()
					.from((AppCompatActivity) fragment.getActivity())
					.to()
					.profileByUser(0, user).with("profile_user_id", user.userId.intValue()).startForResult(ParcelableList.PROFILE_FOR_RESULT);
		});
		holder.vpPager.setAdapter(adapter);
		int padding = (int) Scale.pxFromDp(context, 25);
		holder.vpPager.setPadding(padding ,padding ,padding, padding);


		// The indicator is hooked up only when there are at least two images, so a single photo
		// shows no dots.
		if(images.size() > 1) {
			holder.mIndicator.setViewPager(holder.vpPager);
		} else {
			holder.mIndicator.setVisibility(View.INVISIBLE);
		}

		// The flag is read when the tap happens, so a change made through setFavOnItem or
		// setLoveOnItem is what the callback sees; position is the one captured when the row was
		// bound.
		holder.fav.setOnClickListener(v -> onFav.call(user.userId, user.favourite, position));

		holder.love.setOnClickListener(v -> onLove.call(user.userId, user.iLike, position));

		holder.talk.setOnClickListener(v -> onChat.call(user.userId, user.nickname));

		holder.dismiss.setOnClickListener(v -> onOptions.call(user));

		// Opens the same profile as a photo tap, with the same request code, but sends no
		// analytics event.
		holder.profileArea.setOnClickListener(v -> Router.get().from((AppCompatActivity) fragment.getActivity()).to().profileByUser(0, user).with("profile_user_id", user.userId.intValue()).startForResult(ParcelableList.PROFILE_FOR_RESULT));
		return rowView;
	}

	/**
	 * userId is unboxed for the comparison, so ids are compared by value; every matching user is
	 * removed, not just the first.
	 */
	public void remove(int userId) {
		Iterator<User> iterator = users.iterator();
		while (iterator.hasNext()) {
			if(iterator.next().userId == userId) {
				iterator.remove();
			}
		}
		notifyDataSetChanged();
	}
}
