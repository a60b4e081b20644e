/*
 * Keeps the Moment and a playing flag for one Spotify card. setup pushes the track's cover, title
 * and joined artist names to the view. clickOnPlayOrPause flips the flag and tells the view to
 * start or stop the preview. destroy stops playback if it is still on.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.spotify;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.SpotifyTrack;

import org.webpartners.meigic.presenters.MeigicPresenter;

class SpotifyPresenter extends MeigicPresenter<SpotifyView> {

    private boolean momentIsPlaying = false;
    private Moment moment;

    public SpotifyPresenter(SpotifyView view) {
        super(view);
    }

    @Override
    public void setup() {
        // setup reads moment without a null check, so setMoment must be called first; each track
        // field is shown only if it is present.
        if (moment.spotify != null) {
            if (moment.spotify.getAlbumImage() != null) {
                view.showCoverImage(moment.spotify.getAlbumImage());
            }
            if (moment.spotify.name != null) {
                view.showSongTitle(moment.spotify.name);
            }
            if (moment.spotify.artists != null && !moment.spotify.artists.isEmpty()) {
                // Joins artist names with ", ": for artists A, B and C the builder starts with A
                // and the loop appends ", B" and ", C", giving "A, B, C". A single artist yields
                // just its own name.
                StringBuilder stringBuilder = new StringBuilder(moment.spotify.artists.get(0).name);
                if (moment.spotify.artists.size() > 1){
                    // The first artist is already in the builder
                    for (SpotifyTrack.Artist artist : moment.spotify.artists.subList(1, moment.spotify.artists.size())){
                        stringBuilder.append(", ").append(artist.name);
                    }
                }
                view.showSongArtists(stringBuilder.toString());
            }
        }
    }

    @Override
    public void destroy() {
        if (momentIsPlaying) {
            momentIsPlaying = false;
            view.stopMediaPlayer();
        }
    }

    public void clickOnPlayOrPause() {
        if (momentIsPlaying) {
            momentIsPlaying = false;
            view.stopMediaPlayer();
        } else if (moment.spotify != null) {
            momentIsPlaying = true;
            view.setMedia(moment.id, moment.spotify.preview_url, "Canción/playlist de spotify");
            view.playMediaPlayer();
        }
    }

    public void setMoment(Moment moment) {
        this.moment = moment;
    }

    public int getUserId() {
        return moment.userId;
    }
}
