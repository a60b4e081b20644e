/*
 * Builds the DashboardModel from a single DashboardEntity. fromResponse maps the current user
 * through UserMapper, the blog posts and hashtags into small value models, and the config through
 * ConfigMapper. The plans, for-you, high-quality and nearby lists go through MixedMapper, which
 * turns each mixed item into a Moment or a User. Section titles are copied from the mapped config
 * at the end, so the config must be mapped before them. Lists built with MapperUtils.map come back
 * null when empty, while the two filtered moment lists come back as lists that may be empty.
 */
package com.sellaza.sellaza.data.datastores.net.mappers;

import com.sellaza.sellaza.data.datastores.net.entities.dynamicdash.ConfigEntity;
import com.sellaza.sellaza.data.datastores.net.entities.dynamicdash.DashboardEntity;
import com.sellaza.sellaza.data.datastores.net.entities.dynamicdash.MixedEntity;
import com.sellaza.sellaza.data.datastores.net.entities.dynamicdash.PostEntity;
import com.sellaza.sellaza.data.datastores.net.entities.dynamicdash.TagEntity;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.models.dynamicdash.ConfigModel;
import com.sellaza.sellaza.domain.models.dynamicdash.DashboardModel;
import com.sellaza.sellaza.domain.models.dynamicdash.MixedModel;
import com.sellaza.sellaza.domain.models.dynamicdash.PostModel;
import com.sellaza.sellaza.domain.models.dynamicdash.TagModel;
import com.sellaza.sellaza.utils.ColorUtils;

import java.util.List;

import rx.Observable;

public class DashboardMapper implements ResponseMapper<DashboardEntity, DashboardModel> {

    @Override
    public DashboardModel fromResponse(DashboardEntity response) {
        DashboardModel model = new DashboardModel();
        // me is passed on without a null check.
        model.me = UserMapper.fromResponse(response.me);
        // MapperUtils.map returns null for a null or empty list, so postModels may be null; the
        // same holds for the tag, plan and people lists.
        model.postModels = MapperUtils.map(response.blog, it -> new PostModel(it.title, it.link));
        model.tagModels = MapperUtils.map(response.hashtags, it -> new TagModel(it.id, it.description));
        // response.config must be non-null because ConfigMapper reads its fields directly, and the
        // section titles below read model.config.
        model.config = ConfigMapper.fromResponse(response.config);
        // Plans keep every item regardless of moment type, unlike the for-you and high-quality
        // lists below.
        model.planModels = MapperUtils.map(response.plans, it -> new MixedMapper().toMoment(it));

        // Keeps only the for-you items whose moment type id is one of four listed values, converts
        // them to Moment and collects them. toList emits exactly one list, so last() returns it
        // even when nothing passes, which gives an empty list rather than null. No scheduler is
        // given, so the chain runs on the calling thread. Every item must carry a non-null
        // moment_type, and for_you itself gets no null check here.
        model.momentsModels = (List) Observable.from(response.for_you)
                .filter(it ->    it.moment_type.id == 40
                        ||       it.moment_type.id == 44
                        ||       it.moment_type.id == 50
                        ||       it.moment_type.id == 119)
                .map(it -> new MixedMapper().toMoment(it))
                .toList()
                .toBlocking()
                .last();

        // Same pipeline as the for-you list, but the filter accepts seven type ids: the four above
        // plus three more. For example, an item with type id 45 is dropped from for-you but kept
        // here.
        model.highQualityMomentsModels = (List) Observable.from(response.high_quality)
                .filter(it ->    it.moment_type.id == 40
                        ||       it.moment_type.id == 44
                        ||       it.moment_type.id == 50
                        ||       it.moment_type.id == 119
                        ||       it.moment_type.id == 45
                        ||       it.moment_type.id == 41
                        ||       it.moment_type.id == 39)
                .map(it -> new MixedMapper().toMoment(it))
                .toList()
                .toBlocking()
                .last();

        // Nearby entries become User objects, not moments, through toUser.
        model.peopleModels = MapperUtils.map(response.nearby_users, it -> new MixedMapper().toUser(it));
        // These titles come from the config mapped above, so this block must stay after the config
        // assignment.
        model.newsTitle = model.config.blogSectionTitle;
        model.tagsTitle = model.config.byHashtagSectionTitle;
        model.shareTitle = model.config.textShareMoment;
        model.plansTitle = model.config.plansSectionTitle;
        model.peopleTitle = model.config.nearbySectionTitle;
        model.momentsTitle = model.config.forYouSectionTitle;
        model.highQualityMomentsTitle = model.config.highQualitySectionTitle;

        return model;
    }

    /**
     * Copies ConfigEntity into ConfigModel field by field: orderings and titles go across
     * unchanged, and every color string passes through ColorUtils.checkFormatTransparent.
     */
    private static class ConfigMapper {
        public static ConfigModel fromResponse(ConfigEntity response) {
            ConfigModel model = new ConfigModel();
            model.sectionOrder = response.section_order;
            model.visibilityTextColor = ColorUtils.checkFormatTransparent(response.visibility_text_color);
            model.normalVisibilityTextColor = ColorUtils.checkFormatTransparent(response.normal_visibility_text_color);
            model.buttonBgColor = ColorUtils.checkFormatTransparent(response.button_bg_color);
            model.titleCardColor = ColorUtils.checkFormatTransparent(response.title_card_color);
            model.notificationsSectionOrder = response.notifications_section_order;
            model.buttonTextColor = ColorUtils.checkFormatTransparent(response.button_text_color);
            model.visibilityBgColor = ColorUtils.checkFormatTransparent(response.visibility_bg_color);
            model.normalVisibilityBgColor = ColorUtils.checkFormatTransparent(response.normal_visibility_bg_color);
            model.sectionTextColor = ColorUtils.checkFormatTransparent(response.visibility_text_color);
            model.plansMoreCardTitle = response.plans_more_card_title;
            model.blogSectionTitle = response.blog_section_title;
            model.plansSectionTitle = response.plans_section_title;
            model.nearbyMoreCardTitle = response.nearby_more_card_title;
            model.forYouSectionTitle = response.for_you_section_title;
            model.forYouMoreCardTitle = response.for_you_more_card_title;
            model.nearbySectionTitle = response.nearby_section_title;
            model.byHashtagSectionTitle = response.by_hashtag_section_title;
            model.textShareMoment = response.text_share_moment;
            model.highQualitySectionTitle = response.high_quality_section_title;
            model.highQualityMoreCardTitle = response.high_quality_more_card_title;
            model.sectionTextColor = ColorUtils.checkFormatTransparent(response.section_text_color);
            model.shareMomentTextColor = ColorUtils.checkFormatTransparent(response.share_moment_text_color);

            return model;
        }
    }

    /**
     * Stateless helper that turns one MixedEntity into a Moment or a User; the lambdas above
     * create a new instance for each item.
     */
    private static class MixedMapper {
        MixedModel fromResponse(MixedEntity response) {
            MixedModel model = new MixedModel();
            model.momentId = response.moment_id;
            model.userId = response.user_id;
            model.gender = response.gender;
            model.momentType = response.moment_type;
            model.age = response.age;
            model.hashtags = response.hashtags;
            model.cityModel = (response.city != null) ? (new CityMapper()).fromResponse(response.city) : null;
            model.text = response.text;
            model.venueInfo = response.venue_info;
            model.userLocationDistance = response.moment_id;
            model.counterUserMoments = response.moment_id;

            return model;
        }

        /**
         * Builds a Moment from the moment fields and attaches a User built by toUser from the same
         * entity, so the moment and its user share the same hashtags list and file references.
         */
        Moment toMoment(MixedEntity mixedEntity) {
            Moment moment = new Moment();
            moment.id = mixedEntity.moment_id;
            moment.userId = mixedEntity.user_id;
            moment.text = mixedEntity.text;
            moment.type = mixedEntity.moment_type;
            moment.hashtags = mixedEntity.hashtags;
            // Every dashboard moment is marked as accessible, with no check on the entity.
            moment.accessGranted = true;

            User user = toUser(mixedEntity);

            moment.user = user;
            moment.file = mixedEntity.file;

            moment.venueInfo = mixedEntity.venue_info;
            // Book and Spotify details are mapped only when present; otherwise those fields stay
            // null.
            moment.book = (mixedEntity.book != null) ? (new MomentItemGroupBookMapper.BookInfoMapper()).fromResponse(mixedEntity.book) : null;
            moment.spotify = (mixedEntity.spotify != null) ? (new MomentItemGroupSpotifyMapper.SpotifyInfoMapper()).fromResponse(mixedEntity.spotify) : null;

            return moment;
        }

        /**
         * Fills a User from the user fields of the entity; the city is mapped only when present.
         */
        User toUser(MixedEntity mixedEntity) {
            User user = new User();
            user.userId = mixedEntity.user_id;
            user.gender = mixedEntity.gender;
            user.nickname = mixedEntity.nickname;
            user.age = mixedEntity.age;
            user.hashtags = mixedEntity.hashtags;
            user.cityModel = (mixedEntity.city != null) ? (new CityMapper()).fromResponse(mixedEntity.city) : null;
            user.userLocationDistance = mixedEntity.user_location_distance;
            // The counter and the online flag are copied as boxed values, with no default applied
            // here.
            user.momentCounter = mixedEntity.counter_user_moments;
            user.online = mixedEntity.is_online;
            user.mainSelfie = mixedEntity.main_selfie;
            user.file = mixedEntity.file;

            return user;
        }
    }
}
