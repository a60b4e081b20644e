package com.sellaza.sellaza.domain.models;

/**
 * A popular song: its texts, its cover and the Spotify track to play.
 */
public class Song {
    public String title;
    public String artist;
    public File image;
    public SpotifyTrack spotify;
}
