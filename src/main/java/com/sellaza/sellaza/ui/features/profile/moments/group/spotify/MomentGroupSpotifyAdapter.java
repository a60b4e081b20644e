/*
 * Supplies the rows of the track moment list. Each row shows a track's title, first artist, cover,
 * and a play or pause icon; tapping a row that has a preview passes its position to the play
 * action given by the presenter. The adapter reads the same list object the presenter changes. It
 * reports each row's like and favourite flags as one of four view types, which the view's swipe
 * menu creator turns into matching icons.
 */
package com.sellaza.sellaza.ui.features.profile.moments.group.spotify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.MomentItemGroupSpotifyModel;
import com.sellaza.sellaza.domain.models.SpotifyTrack;
import com.sellaza.sellaza.utils.ImageUtils;

import java.util.ArrayList;

import rx.functions.Action1;

public class MomentGroupSpotifyAdapter extends BaseAdapter {

    /**
     * View type values for the four like and favourite combinations. They run from 0 to 3 so they
     * stay below getViewTypeCount, as ListView requires.
     */
    public static final int MENU_UNLIKE_UNFAV = 0;
    public static final int MENU_UNLIKE_FAV = 1;
    public static final int MENU_LIKE_UNFAV = 2;
    public static final int MENU_LIKE_FAV = 3;
    private Context context;
    /**
     * Held by reference, not copied, so changes the presenter makes to the items show on the next
     * redraw.
     */
    private ArrayList<MomentItemGroupSpotifyModel> momentItemGroupSpotifyModelArrayList;
    /**
     * Called with the row position, not the moment id, when a row with a preview is tapped.
     */
    private final Action1<Integer> actionPlay;


    public MomentGroupSpotifyAdapter(Context context, ArrayList<MomentItemGroupSpotifyModel> momentItemGroupGalleryModels, Action1<Integer> actionPlay) {
        this.context = context;
        this.momentItemGroupSpotifyModelArrayList = momentItemGroupGalleryModels;
        this.actionPlay = actionPlay;
    }

    @Override
    public int getCount() {
        return momentItemGroupSpotifyModelArrayList.size();
    }

    @Override
    public MomentItemGroupSpotifyModel getItem(int position) {
        return momentItemGroupSpotifyModelArrayList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // A new row is inflated and its holder stored as the tag, while a recycled row reuses its
        // holder. Every field below is therefore set or cleared, so a row does not show another
        // row's data.
        if ((convertView == null)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.feature_profile_momentsgroup_item_spotify, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MomentItemGroupSpotifyModel momentItemGroupSpotifyModel = momentItemGroupSpotifyModelArrayList.get(position);

        if (momentItemGroupSpotifyModel != null) {

            if(momentItemGroupSpotifyModel.spotify_info != null){
                SpotifyTrack spotifyTrack = momentItemGroupSpotifyModel.spotify_info;

                // Fields are set only when data is present. A missing name, artist or cover
                // clears the recycled row's previous value.
                if(spotifyTrack.name != null){
                    viewHolder.featureMomentGroupItemSpotifyTitle.setText(spotifyTrack.name);
                } else {
                    viewHolder.featureMomentGroupItemSpotifyTitle.setText(null);
                }
                // Only the first artist is shown. A null or empty artist list, a null first entry
                // or a null name leaves the field empty.
                if(spotifyTrack.artists != null && spotifyTrack.artists.size()> 0 && spotifyTrack.artists.get(0) != null && spotifyTrack.artists.get(0).name != null){
                    viewHolder.featureMomentGroupItemSpotifyArtist.setText(spotifyTrack.artists.get(0).name);
                } else {
                    viewHolder.featureMomentGroupItemSpotifyArtist.setText(null);
                }

                if(spotifyTrack.getAlbumImage() != null && !spotifyTrack.getAlbumImage().isEmpty()){
                    ImageUtils.setImageUrl(viewHolder.featureMomentGroupItemSpotifyCover,spotifyTrack.getAlbumImage());
                } else {
                    // A null image clears the row and cancels a load still running for it.
                    ImageUtils.setImageUrl(viewHolder.featureMomentGroupItemSpotifyCover, null);
                }

                // Rows without a preview url get no click listener, so they cannot start playback.
                // The listener captures this row's position and passes it to actionPlay.
                if(spotifyTrack.preview_url != null && !spotifyTrack.preview_url.isEmpty()){
                    viewHolder.featureMomentGroupItemSpotifyParent.setOnClickListener( (v) -> {
                        actionPlay.call(position);
                    });
                } else {
                    viewHolder.featureMomentGroupItemSpotifyParent.setOnClickListener(null);
                }
            } else {
                viewHolder.featureMomentGroupItemSpotifyTitle.setText(null);
                viewHolder.featureMomentGroupItemSpotifyArtist.setText(null);
                ImageUtils.setImageUrl(viewHolder.featureMomentGroupItemSpotifyCover, null);
                viewHolder.featureMomentGroupItemSpotifyParent.setOnClickListener(null);
            }

                // Shows the pause icon on rows whose playing flag is set and the play icon on the
                // rest, so the icon follows the flag, not the player itself.
                if(momentItemGroupSpotifyModel.playing == true){
                    ImageUtils.setImageDrawableNative(viewHolder.imageProgressBar, com.sellaza.sellaza.R.drawable.component_spotify_player_pause_icon);
                }else{
                    ImageUtils.setImageDrawableNative(viewHolder.imageProgressBar, com.sellaza.sellaza.R.drawable.component_spotify_player_play_icon);
                }
        }

        return convertView;
    }




    public ArrayList<MomentItemGroupSpotifyModel> getMomentItemGroupSpotifyModelArrayList() {
        return momentItemGroupSpotifyModelArrayList;
    }

    public void setMomentItemGroupSpotifyModelArrayList(ArrayList<MomentItemGroupSpotifyModel> momentItemGroupSpotifyModelArrayList) {
        this.momentItemGroupSpotifyModelArrayList = momentItemGroupSpotifyModelArrayList;
    }

    public class ViewHolder {

        @BindView(R.id.feature_momentgroup_item_spotify_parent)
        FrameLayout featureMomentGroupItemSpotifyParent;
        @BindView(R.id.feature_momentgroup_item_spotify_cover)
        ImageView featureMomentGroupItemSpotifyCover;
        @BindView(R.id.feature_momentgroup_item_spotify_player)
        FrameLayout featureMomentGroupItemSpotifyPlayer;
        @BindView(R.id.feature_momentgroup_item_spotify_title)
        TextView featureMomentGroupItemSpotifyTitle;
        @BindView(R.id.feature_momentgroup_item_spotify_artist)
        TextView featureMomentGroupItemSpotifyArtist;
        @BindView(R.id.image_progress_bar)
        ImageView imageProgressBar;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Must match the number of distinct values getItemViewType can return.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The nested if has no braces, and the first else pairs with the inner if. For example, a
        // moment that is liked but not favourited returns MENU_LIKE_UNFAV (2), and one that is
        // neither liked nor favourited returns MENU_UNLIKE_UNFAV (0).
        MomentItemGroupSpotifyModel moment = momentItemGroupSpotifyModelArrayList.get(position);
        if (moment.ilikeMoment)
            if (moment.favouriteMoment) return MENU_LIKE_FAV;
            else return MENU_LIKE_UNFAV;
        else if (moment.favouriteMoment) return MENU_UNLIKE_FAV;
        else return MENU_UNLIKE_UNFAV;
    }



}
