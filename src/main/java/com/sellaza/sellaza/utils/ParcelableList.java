/*
 * Holds only compile-time constants: String keys grouped under INT, STRING and Parcelable
 * headings, then int codes, then a few more String keys. There are no instances, no mutable state
 * and no methods. Every member is a static final String or int set from a literal, so Java inlines
 * the value into each class that reads it, and a changed value reaches a caller only when that
 * caller is recompiled. Keys stored together in one bundle or map need distinct string values, or
 * a later put overwrites an earlier one.
 */
package com.sellaza.sellaza.utils;

public class ParcelableList {

    //INTs
    public static final String INT_PROFILE_EDITOR_PREFERENCE_EXTRA = "profile_editor_preference_extra";
    /**
     * The INT heading groups these constants by name only, since each one is itself a String key.
     * Renaming a Java constant is free, but changing its quoted text has to happen on the writing
     * side and the reading side at once.
     */
    public static final String INT_PROFILE_EDITOR_FIELD_EXTRA = "profile_editor_field_extra";
    public static final String INT_SEL_GENDER_EXTRA = "selection_gender";
    public static final String INT_PROFILE_ID_EXTRA = "profile_user_id";
    public static final String INT_MOMENT_SELECTION_EXTRA = "moment_selection_extra";
    public static final String INT_FEED_FILTER_EXTRA = "feed_filter_int";
    public static final String INT_FEED_FILTER_LOCATION_EXTRA = "feed_filter_location";
    public static final String INT_FEED_FILTER_DISTANCE_EXTRA = "feed_filter_distance_int";
    public static final String INT_FEED_FILTER_MINAAGE_EXTRA = "feed_filter_minage";
    public static final String INT_FEED_FILTER_MAXAGE_EXTRA = "feed_filter_maxage";
    public static final String INT_FEED_FILTER_RELATIONS_EXTRA = "feed_filter_relations";
    public static final String INT_CHAT_FILTER_EXTRA = "chat_filter_int";
    //STRINGs
    public static final String ARRAY_HEIGHT_EXTRA = "selection_height";
    /**
     * Quoted values do not always echo the Java names: the ARRAY_ keys start with selection_, and
     * STRING_ALBUM_EXTRA maps to selected_abstract. Trace a value by its quoted text, not by the
     * constant name.
     */
    public static final String ARRAY_AGE_EXTRA = "selection_age";
    public static final String ARRAY_RELATION_WANTED_EXTRA = "selection_relationship_wanted";
    public static final String STRING_PROFILE_NICKNAME_EXTRA = "profile_user_nickname";
    public static final String STRING_GENDER_EXTRA = "profile_gender";
    public static final String STRING_HEIGHT_EXTRA = "profile_height";
    public static final String STRING_PHRASE_EXTRA = "profile_phrase";
    public static final String STRING_IMAGE_EXTRA = "profile_image";
    public static final String STRING_ALBUM_EXTRA = "selected_abstract";
    public static final String STARTS_WITH_EMAIL = "signup_email";
    public static final String PROFILE_IS_SPAMMER = "profile_is_spammer";
    //Parcelables
    public static final String PARCELABLE_PROFILE_EXTRA = "profile_user_parcelable";
    public static final String PROFILE_FOR_RESULT_TO_REMOVE = "profile_user_to_remove";
    public static final String PARCELABLE_MINI_PROFILE_EXTRA = "mini_user_parcelable";
    public static final String PARCELABLE_USER = "parcelable_user";
    public static final String PARCELABLE_FEED_FILTER_EXTRA = "feed_filter_parcelable";
    public static final String PARCELABLE_CITY_FILTER_EXTRA = "citiy_filter_parcelable";
    public static final String PARCELABLE_PREFERENCES_EXTRA = "profile_preferences_parcelable";
    public static final String SELECTED_OPTION_PARCELABLE = "selected_option_parcelable";
    public static final String TYPE_PARCELABLE = "type_parcelable";
    public static final String PARCELABLE_NOTIFICATION_FILTER_EXTRA = "notification_filter_parcelable";
    public static final String PARCELABLE_PROFILE_DELETED_MOMENTS = "profile_deleted_moments_parcelable";
    public static final String NEW_CONVERSATION_ARGUMENT_CONVERSATION_MODEL = "conversationModel";
    //CODEs
    public static final int PROFILE_EDITOR_FIELD_HASHTAGS = 2;
    /**
     * Editor field codes are 1, 2 and 4 to 8; no constant in this group has the value 0 or 3, so a
     * switch over them has no case for either.
     */
    public static final int PROFILE_EDITOR_FIELD_PHRASE = 1;
    public static final int PROFILE_EDITOR_FIELD_PREFERENCES_AGE = 4;
    public static final int PROFILE_EDITOR_FIELD_PREFERENCES_RELATIONSHIP = 5;
    public static final int PROFILE_EDITOR_FIELD_PREFERENCES_LOCATION = 6;
    public static final int PROFILE_EDITOR_FIELD_PREFERENCES_SEARCHING = 7;
    public static final int PROFILE_EDITOR_FIELD_PREFERENCES_ALLINFO = 8;
    /**
     * Moment codes run from 1 to 9 without gaps and overlap the editor field codes; for example,
     * MOMENT_SELFIE_EXTRA and PROFILE_EDITOR_FIELD_PHRASE are both 1, so a code means something
     * only together with the key it travels under.
     */
    public static final int MOMENT_SELFIE_EXTRA = 1;
    public static final int MOMENT_MEDIA_EXTRA = 2;
    public static final int MOMENT_SPOTIFY_EXTRA = 3;
    public static final int MOMENT_AUDIO_EXTRA = 4;
    public static final int MOMENT_POSITION_EXTRA = 5;
    public static final int MOMENT_PHOTO_EXTRA = 6;
    public static final int MOMENT_BOOK_EXTRA = 7;
    public static final int MOMENT_PLAN_EXTRA = 8;
    public static final int MOMENT_TEXT_EXTRA = 9;
    /**
     * Preference codes are contiguous from 0 to 13, fourteen values in all.
     */
    public static final int PROFILE_EDITOR_PREFERENCE_CHILDS = 0;
    public static final int PROFILE_EDITOR_PREFERENCE_CONSTITUTION = 1;
    public static final int PROFILE_EDITOR_PREFERENCE_JOB = 2;
    public static final int PROFILE_EDITOR_PREFERENCE_SMOKE = 3;
    public static final int PROFILE_EDITOR_PREFERENCE_TATTOO = 4;
    public static final int PROFILE_EDITOR_PREFERENCE_PIERCINGS = 5;
    public static final int PROFILE_EDITOR_PREFERENCE_STUDIES = 6;
    public static final int PROFILE_EDITOR_PREFERENCE_PET = 7;
    public static final int PROFILE_EDITOR_PREFERENCE_HEIGHT = 8;
    public static final int PROFILE_EDITOR_PREFERENCE_WEIGHT = 9;
    public static final int PROFILE_EDITOR_PREFERENCE_HAIR = 10;
    public static final int PROFILE_EDITOR_PREFERENCE_EYES = 11;
    public static final int PROFILE_EDITOR_PREFERENCE_STATE = 12;
    public static final int PROFILE_EDITOR_PREFERENCE_LIVEWITH = 13;
    /**
     * Request code 212 differs from TakePhoto.REQUEST_TAKE_PHOTO (11111), so results for the two
     * requests carry different codes.
     */
    public static final int PROFILE_FOR_RESULT = 212;
    public static final String PROFILE_MODE = "profile_mode";
    public static final String VISIT_PRIVATE_MODE = "visit_private_mode";
    public static final String VIEW_PROFILE_MARK_VISITED = "view_profile_mark_visited";
    public static final String SETTINGS_SECTION_VISIBILITY = "settings_section_visibility";
    public static final String TEMPERATURE_TITLE = "temperature_title";
    public static final String TEMPERATURE_SUBTITLE = "temperature_subtitle";
    public static final String TEMPERATURE_FROM = "temperature_from";
    public static final String STARTS_WITH = "signup";
    public static final String BOOL_CHAT_CACHED = "temperature_from";
    public static final String BACK_ENABLE_KEY = "back_enable";

}
