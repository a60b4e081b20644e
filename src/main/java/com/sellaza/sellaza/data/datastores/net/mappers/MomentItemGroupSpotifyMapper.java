/*
 * Maps a Spotify moment group and its nested track, album, artist, image and URL entities into
 * SpotifyTrack model types. The outer mapper hands spotify_info to SpotifyInfoMapper, which builds
 * a SpotifyTrack and calls AlbumMapper and ArtistMapper; those in turn use ImageMapper and
 * SpotifyUrlMapper. Missing nested lists and objects are replaced by empty ones, so a mapped track
 * always has non-null artists, album, album images and album artists.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.MomentItemGroupSpotifyEntity;
import com.sellaza.sellaza.domain.models.MomentItemGroupSpotifyModel;
import com.sellaza.sellaza.domain.models.SpotifyTrack;

import java.util.ArrayList;

public class MomentItemGroupSpotifyMapper implements ResponseMapper<MomentItemGroupSpotifyEntity, MomentItemGroupSpotifyModel> {



    @Override
    public MomentItemGroupSpotifyModel fromResponse(MomentItemGroupSpotifyEntity entity) {
        MomentItemGroupSpotifyModel model = new MomentItemGroupSpotifyModel();
        // Unlike the book mapper, the like and favourite flags are copied with no false default.
        model.ilikeMoment = entity.ilikeMoment;
        model.favouriteMoment = entity.favouriteMoment;
        model.id = entity.id;
        // A missing spotify_info leaves spotify_info null.
        model.spotify_info = entity.spotify_info != null ? (new SpotifyInfoMapper()).fromResponse(entity.spotify_info) : null;
        return model;
    }


    /**
     * Builds a SpotifyTrack; DashboardMapper also calls it directly for the Spotify details of
     * dashboard moments.
     */
    public static class SpotifyInfoMapper implements  ResponseMapper<MomentItemGroupSpotifyEntity.SpotifyInfoEntity, SpotifyTrack> {

        @Override
        public SpotifyTrack fromResponse(MomentItemGroupSpotifyEntity.SpotifyInfoEntity entity) {
            SpotifyTrack spotifyTrack = new SpotifyTrack();
            spotifyTrack.preview_url = entity.preview_url;
            spotifyTrack.href = entity.href;
            spotifyTrack.name = entity.name;
            spotifyTrack.type = entity.type;
            // artists starts empty and is filled below, so it is never null.
            spotifyTrack.artists = new ArrayList<>();
            // A missing album becomes an empty Album rather than null.
            spotifyTrack.album = (entity.album != null) ? (new AlbumMapper()).fromResponse(entity.album) : new SpotifyTrack.Album();
            spotifyTrack.id = entity.id;

            // Artists are mapped in the response order; a null or empty list leaves artists empty.
            if (entity.artists != null && entity.artists.size() > 0) {
                for (MomentItemGroupSpotifyEntity.Artist artistEntity: entity.artists) {
                    spotifyTrack.artists.add((new ArtistMapper()).fromResponse(artistEntity));
                }
            }

            return spotifyTrack;
        }
    }

    /**
     * Copies one artist, replacing a missing external_urls with an empty SpotifyUrl.
     */
    public static class ArtistMapper implements ResponseMapper<MomentItemGroupSpotifyEntity.Artist, SpotifyTrack.Artist> {

        @Override
        public SpotifyTrack.Artist fromResponse(MomentItemGroupSpotifyEntity.Artist entity) {
            SpotifyTrack.Artist artist = new SpotifyTrack.Artist();
            artist.uri = entity.uri;
            artist.type = entity.type;
            artist.external_urls = entity.external_urls != null ? (new SpotifyUrlMapper()).fromResponse(entity.external_urls) : new SpotifyTrack.SpotifyUrl();
            artist.href = entity.href;
            artist.name = entity.name;
            artist.id = entity.id;
            return artist;
        }
    }

    /**
     * Copies only the spotify field of the URL object.
     */
    public static class SpotifyUrlMapper implements ResponseMapper<MomentItemGroupSpotifyEntity.SpotifyUrl, SpotifyTrack.SpotifyUrl> {

        @Override
        public SpotifyTrack.SpotifyUrl fromResponse(MomentItemGroupSpotifyEntity.SpotifyUrl entity) {
            SpotifyTrack.SpotifyUrl spotifyUrl = new SpotifyTrack.SpotifyUrl();
            spotifyUrl.spotify = entity.spotify;
            return spotifyUrl;
        }
    }

    /**
     * Copies an image's url, height and width as they are.
     */
    public static class ImageMapper implements ResponseMapper<MomentItemGroupSpotifyEntity.Image, SpotifyTrack.Image> {

        @Override
        public SpotifyTrack.Image fromResponse(MomentItemGroupSpotifyEntity.Image entity) {
            SpotifyTrack.Image image = new SpotifyTrack.Image();
            image.url = entity.url;
            image.height = entity.height;
            image.width = entity.width;
            return image;
        }
    }

    public static class AlbumMapper implements ResponseMapper<MomentItemGroupSpotifyEntity.Album, SpotifyTrack.Album> {

        @Override
        public SpotifyTrack.Album fromResponse(MomentItemGroupSpotifyEntity.Album entity) {
            SpotifyTrack.Album album = new SpotifyTrack.Album();
            album.uri = entity.uri;
            // images and artists start as empty lists and are filled below only when the entity
            // has entries, so neither is ever null.
            album.images = new ArrayList<>();
            album.type = entity.type;
            // A missing external_urls becomes an empty SpotifyUrl, as in ArtistMapper.
            album.external_urls = entity.external_urls != null ? (new SpotifyUrlMapper()).fromResponse(entity.external_urls) : new SpotifyTrack.SpotifyUrl();
            album.href = entity.href;
            album.album_type =entity.album_type;
            album.artists = new ArrayList<>();
            album.name = entity.name;
            album.id = entity.id;

            // Each image goes through a new ImageMapper, keeping the response order.
            if (entity.images != null && entity.images.size() > 0) {
                for (MomentItemGroupSpotifyEntity.Image image: entity.images) {
                    album.images.add((new ImageMapper()).fromResponse(image));
                }
            }

            // Album artists reuse ArtistMapper, so each one also gets a non-null external_urls.
            if (entity.artists != null && entity.artists.size() > 0) {
                for (MomentItemGroupSpotifyEntity.Artist artist: entity.artists) {
                    album.artists.add((new ArtistMapper()).fromResponse(artist));
                }
            }

            return album;
        }
    }
}
