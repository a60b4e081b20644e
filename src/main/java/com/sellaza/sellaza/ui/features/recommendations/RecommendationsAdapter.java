/*
 * Feeds a ListView with recommendation rows. Each getView call inflates a fresh row, binds it
 * through ViewHolder, and fills the avatar, text, icon and time from the RecommendationModel at
 * that position. The row text is the item's own text when that is non-empty; otherwise it is a
 * string resource chosen by the type id and filled with the capitalized nickname. addAll swaps in
 * a new backing list and redraws, while clear empties the list without notifying. Tapping the
 * avatar opens that user's profile, which requires the context to be an AppCompatActivity.
 */
package com.sellaza.sellaza.ui.features.recommendations;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.Router;
import com.sellaza.sellaza.domain.models.RecommendationModel;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.TextUtils;
import com.sellaza.sellaza.utils.TimeUtils;

import java.util.ArrayList;

public class RecommendationsAdapter extends BaseAdapter {

    /**
     * addAll replaces this reference, so after that the adapter reads and clears the very list the
     * caller passed in.
     */
    private ArrayList<RecommendationModel> items = new ArrayList<>();
    private Context context;

    public RecommendationsAdapter (Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ((items != null) ? items.size() : 0);
    }

    @Override
    public RecommendationModel getItem(int position) {
        // Returns null only for an empty list; a position past the end of a non-empty list still
        // throws from ArrayList.get.
        return (((items != null) && (items.size() > 0)) ? items.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled convertView is ignored and a new row is inflated each time, so styling set
        // for one type, such as the match colours, never carries over to another row.
        convertView = LayoutInflater.from(context).inflate(R.layout.component_recommendation_item, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);

        RecommendationModel item = getItem(position);
        if (item != null) {
            User.Avatar avatar = item.user.getAvatar();
            // An avatar is either a remote image, loaded through its 30-size URL getter, or a
            // local drawable identified by its id.
            if (avatar.isUrl) {
                ImageUtils.setImageUrl(holder.image, avatar.getUrl30Safe());
            } else {
                ImageUtils.setImageDrawableNative(holder.image, avatar.id);
            }
            // Every row starts white, and only the match case below overrides this.
            holder.parent.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
            // Null and empty text are both normalized to "", so each case only needs an isEmpty
            // test to pick the resource fallback.
            String text = (item.text != null && !item.text.isEmpty()) ? item.text : "";
            // A type id with no case here keeps the text, hearts icon and colours exactly as the
            // freshly inflated layout defines them.
            switch (item.type.id) {
                case 100: //PERMISSION ASK
                    text = (!text.isEmpty()) ? text : context.getString(R.string.fragment_recommendations_string_permission_ask, TextUtils.capitalizeFirstLetter(item.user.nickname));
                    holder.text.setText(Html.fromHtml(text));
                    holder.hearts.setVisibility(View.GONE);
                    break;
                case 99: //PERMISSION GIVE
                    text = (!text.isEmpty()) ? text : context.getString(R.string.fragment_recommendations_string_permission_give, TextUtils.capitalizeFirstLetter(item.user.nickname));
                    holder.text.setText(Html.fromHtml(text));
                    holder.hearts.setVisibility(View.GONE);
                    break;
                case 108: //ASK VIDEO
                    text = (!text.isEmpty()) ? text : context.getString(R.string.fragment_recommendations_string_askfor_video, TextUtils.capitalizeFirstLetter(item.user.nickname));
                    holder.text.setText(Html.fromHtml(text));
                    holder.hearts.setVisibility(View.GONE);
                    break;
                case 109: //ASK PHOTO
                    text = (!text.isEmpty()) ? text : context.getString(R.string.fragment_recommendations_string_askfor_photo, TextUtils.capitalizeFirstLetter(item.user.nickname));
                    holder.text.setText(Html.fromHtml(text));
                    holder.hearts.setVisibility(View.GONE);
                    break;
                case 56: // MOMENT LIKE
                    text = (!text.isEmpty()) ? text : context.getString(R.string.fragment_recommendations_string_moment_like, TextUtils.capitalizeFirstLetter(item.user.nickname));
                    holder.text.setText(Html.fromHtml(text));
                    holder.hearts.setVisibility(View.GONE);
                    break;
                case 58: // WATCHED PROFILE
                    text = (!text.isEmpty()) ? text : context.getString(R.string.fragment_recommendations_string_profile_view, TextUtils.capitalizeFirstLetter(item.user.nickname));
                    holder.text.setText(Html.fromHtml(text));
                    holder.hearts.setVisibility(View.GONE);
                    break;
                case 57: // PROFILE LIKE
                    text = (!text.isEmpty()) ? text : context.getString(R.string.fragment_recommendations_string_profile_like, TextUtils.capitalizeFirstLetter(item.user.nickname));
                    holder.text.setText(Html.fromHtml(text));
                    // Profile likes are the one non-match case that keeps the hearts view visible,
                    // here showing the like icon.
                    ImageUtils.setImageDrawableNative(holder.hearts, R.drawable.notification_like_icon);
                    break;
                case 59: // MATCH
                    text = (!text.isEmpty()) ? text : context.getString(R.string.fragment_recommendations_string_profile_match, TextUtils.capitalizeFirstLetter(item.user.nickname));
                    holder.text.setText(Html.fromHtml(text));
                    // Matches get the app_title background with white text and time, plus the
                    // match icon.
                    holder.parent.setBackgroundColor(ContextCompat.getColor(context, R.color.app_title));
                    holder.text.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                    holder.time.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                    ImageUtils.setImageDrawableNative(holder.hearts, R.drawable.notification_match_icon);
                    break;
                case 130: // MOMENT
                    // Has no resource fallback. For example, "Nuevo MOMENT" becomes "Nuevo
                    // <b>Momento</b>" and renders bold, while empty text stays empty.
                    text = (!text.isEmpty()) ? text.replace("MOMENT", "<b>Momento</b>") : text;
                    holder.text.setText(Html.fromHtml(text));
                    holder.hearts.setVisibility(View.GONE);
                    break;
                case 146:
                    text = (!text.isEmpty()) ? text : context.getString(R.string.fragment_recommendations_string_user, TextUtils.capitalizeFirstLetter(item.user.nickname));
                    holder.text.setText(Html.fromHtml(text));
                    holder.hearts.setVisibility(View.GONE);
                    break;
            }
            // Without a date the time label is hidden; otherwise the date passes through
            // fromUTCtoCET and is shown as relative time.
            if (item.recommendationDate == null) {
                holder.time.setVisibility(View.GONE);
            } else {
                holder.time.setText(TimeUtils.getTimeAgo(context, TimeUtils.fromUTCtoCET(item.recommendationDate).getTime()));
            }
            // The lambda captures this row's item. The cast throws ClassCastException at click
            // time if the adapter was built with a context that is not an AppCompatActivity.
            holder.image.setOnClickListener((view) -> Router.get().from((AppCompatActivity) context).to().profileById(0, item.user.userId).start());
        }
        return convertView;
    }

    public void clear() {
        // Does not call notifyDataSetChanged, so the list keeps showing stale rows until something
        // else triggers a redraw.
        this.items.clear();
    }

    public void addAll(ArrayList<RecommendationModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Its fields are filled by ButterKnife through the generated ViewBinding when the constructor
     * runs, and nulled again by that binding's unbind.
     */
    static class ViewHolder {
        @BindView(R.id.recommendation_parent) View parent;
        @BindView(R.id.recommendation_image) ImageView image;
        @BindView(R.id.recommendation_hearts) ImageView hearts;
        @BindView(R.id.recommendation_time) TextView time;
        @BindView(R.id.recommendation_text) TextView text;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
