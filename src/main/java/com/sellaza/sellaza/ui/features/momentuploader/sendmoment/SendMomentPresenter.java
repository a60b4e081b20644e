/*
 * Builds one Moment from the user's text and a MomentPreview and sends it to the server, uploading
 * a file first when the preview holds audio, video or an image. startSendingMoment merges the
 * parent's hashtags into the text, notes whether tokens contain '#', and fills in privacy, date,
 * location and the first URL. selectMomentType then picks a branch from the first matching preview
 * field, sets the type id and extra fields, and calls uploadMoment either directly or from the
 * success callback of uploadFileAndCreateMoment. setup and destroy subscribe and unsubscribe the
 * same onMatch action.
 */
package com.sellaza.sellaza.ui.features.momentuploader.sendmoment;

import android.media.ExifInterface;

import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.Match;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.MomentPreview;
import com.sellaza.sellaza.domain.models.Type;
import com.sellaza.sellaza.domain.models.User;
import com.sellaza.sellaza.domain.usecases.moment.CreateMomentUseCase;
import com.sellaza.sellaza.domain.usecases.moment.FileUploadUseCase;
import com.sellaza.sellaza.utils.FileUtils;
import com.sellaza.sellaza.utils.ImageUtils;
import com.sellaza.sellaza.utils.camera.BitmapHelper;
import com.twitter.Extractor;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class SendMomentPresenter extends MeigicPresenter<SendMomentView> {

    private User user;
    private MomentPreview momentPreview;
    /**
     * The only Moment instance, filled by startSendingMoment and the create methods and sent by
     * uploadMoment; this field is never reassigned.
     */
    private Moment moment = new Moment();
    /**
     * Passed to reducePhoto for image moments; stays null unless setExifInterface was called
     * first.
     */
    private ExifInterface exifInterface;
    private Extractor extractor = new Extractor();
    /**
     * hasHashtags turns true once any token contains '#'; onlyHashtags starts true and turns false
     * on any token without '#'; this class never resets either.
     */
    private boolean hasHashtags = false;
    private boolean onlyHashtags = true;

    /* LIFECYCLE */

    public SendMomentPresenter(SendMomentView view, User user, MomentPreview momentPreview) {
        super(view);
        this.user = user;
        this.momentPreview = momentPreview;
    }

    /**
     * Held in a field so that destroy unsubscribes the same instance that setup subscribed.
     */
    private final Action1<Match> onMatch = match -> view.onMatchNotification(match);

    @Override
    public void setup() {
        NotificationCenter.get().subscribeToPusherMatch(onMatch);
    }

    @Override
    public void destroy() {
        NotificationCenter.get().unsubscribeToPusherMatch(onMatch);
    }

    /**
     * text must not be null, as new StringBuilder(null) throws. Example: text "hi #sun" with
     * parent hashtags sun and sea gives "hi #sun #sea", since sun is already present.
     */
    public void startSendingMoment(String text) {
        StringBuilder finalText = new StringBuilder(text);
        for (String hashtag : view.getHashtagsFromParent()) {
            // Substring check, so the hashtag sun is also skipped when the text only contains
            // sunday.
            if (!text.contains(hashtag)) {
                finalText.append(" #" + hashtag);
            }
        }
        // Splits on whitespace: "hi #sun #sea" sets hasHashtags true and onlyHashtags false, while
        // "#sun #sea" leaves onlyHashtags true.
        StringTokenizer tokens = new StringTokenizer(finalText.toString());
        while (tokens.hasMoreTokens()) {
            if (tokens.nextToken().contains("#")) {
                hasHashtags = true;
            } else {
                onlyHashtags = false;
            }
        }
        moment.volume = view.getMomentPrivacyFromParent();
        // Empty text leaves moment.text as it was, null on a fresh Moment.
        if (finalText.toString().length() > 0) {
            moment.text = finalText.toString();
        }
        moment.date = new Date();
        if (view.canSendLocationFromParent()) {
            // Index 0 is taken as latitude and index 1 as longitude; uploadMoment may later
            // overwrite both.
            moment.lat = view.getLocationFromParent()[0];
            moment.lon = view.getLocationFromParent()[1];
        }
        // Only the first URL is kept, and it replaces any existing sourceLink; it matters only if
        // no earlier branch in selectMomentType matches.
        List<String> links = extractor.extractURLs(finalText.toString());
        if (!links.isEmpty())
            momentPreview.sourceLink = new MomentPreview.SourceLink(null, null, null, links.get(0));
        selectMomentType();
    }

    public void findHashtags(String text) {
        List<String> entities = extractor.extractHashtags(text);
        view.addHashtags(entities);
    }

    /**
     * The first matching branch wins, so a preview with both videoUri and imageUri becomes a video
     * moment. The hashtag branch needs an image plus text in which every token contains '#'.
     */
    private void selectMomentType() {
        if (momentPreview.plan != null) {
            createPlan();
            uploadMoment();
        } else if (momentPreview.bookModel != null) {
            createBook();
            uploadMoment();
        } else if (momentPreview.foursquareVenue != null) {
            createLocation();
            uploadMoment();
        } else if (momentPreview.audioFileName != null) {
            createAudio();
            // The second argument only selects which error message is shown if the upload fails.
            uploadFileAndCreateMoment(new File(momentPreview.audioFileName), 39);
        } else if (momentPreview.spotifyTrackId != null) {
            createSpotify();
            uploadMoment();
        } else if (momentPreview.videoUri != null) {
            createVideo();
            uploadFileAndCreateMoment(view.getFileCopy(momentPreview.videoUri), 43);
        } else if (momentPreview.imageUri != null && hasHashtags && onlyHashtags) {
            String decodedUri = createHashtag();
            // A null path means the image could not be resolved, so loading is hidden and a
            // generic error is shown.
            if (decodedUri == null) {
                view.hideLoading();
                view.showError(R.string.error_unknown);
            } else {
                uploadFileAndCreateMoment(ImageUtils.reducePhoto(new File(decodedUri), exifInterface), 40);
            }
        } else if (momentPreview.imageUri != null) {
            String decodedUri = createPhoto();
            if (decodedUri == null) {
                view.hideLoading();
                view.showError(R.string.error_unknown);
            } else {
                uploadFileAndCreateMoment(ImageUtils.reducePhoto(new File(decodedUri), exifInterface), 40);
            }
        } else if (momentPreview.sourceLink != null) {
            createVideoLink();
            uploadMoment();
        } else {
            createTexts(moment);
            uploadMoment();
        }
    }

    /**
     * Sets type 42 on the given moment and returns that same object.
     */
    public Moment createTexts(Moment moment) {
        moment.type = new Type(42);
        return moment;
    }

    private void createVideoLink() {
        String regExp = "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/\\w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
        String regExpVimeo = "https?:\\/\\/(?:www\\.|player\\.)?vimeo.com\\/(?:channels\\/(?:\\w+\\/)?|groups\\/([^\\/]*)\\/videos\\/|album\\/(\\d+)\\/video\\/|video\\/|)(\\d+)(?:$|\\/|\\?)";
        Pattern youtubePattern = Pattern.compile(regExp);
        Pattern vimeoPattern = Pattern.compile(regExpVimeo);
        // matches() requires the whole link to fit a pattern, not just part of it.
        boolean youtubeMatcher = youtubePattern.matcher(momentPreview.sourceLink.source).matches();
        boolean vimeoMatcher = vimeoPattern.matcher(momentPreview.sourceLink.source).matches();
        // Links matching either pattern get type 46, all others type 47; in both cases the link
        // itself becomes moment.uri.
        if (youtubeMatcher || vimeoMatcher) {
            moment.type = new Type(46);
        } else {
            moment.type = new Type(47);
        }
        moment.uri = momentPreview.sourceLink.source;
    }

    private String createPhoto() {
        moment.type = new Type(40);
        String uri;
        // A NullPointerException from decodeUri falls back to the Uri's raw path.
        try {
            uri = view.decodeUri(momentPreview.imageUri);
        } catch (NullPointerException e) {
            uri = momentPreview.imageUri.getPath();
        }
        // Also hides loading here; the caller hides it again and shows the error.
        if (uri == null) {
            view.hideLoading();
        }
        return uri;
    }

    @Deprecated
    private String createHashtag() {
        // Same path resolution as createPhoto; only the type id, 48, differs.
        moment.type = new Type(48);
        String uri;
        try {
            uri = view.decodeUri(momentPreview.imageUri);
        } catch (NullPointerException e) {
            uri = momentPreview.imageUri.getPath();
        }
        if (uri == null) {
            view.hideLoading();
        }
        return uri;
    }

    private void createVideo() {
        moment.type = new Type(43);
    }

    private void createSpotify() {
        moment.type = new Type(41);
        moment.uri = momentPreview.spotifyTrackId.id;
    }

    private void createAudio() {
        moment.type = new Type(39);
    }

    private void createLocation() {
        moment.type = new Type(44);
        // The venue's coordinates replace any location set from the parent in startSendingMoment.
        moment.lat = momentPreview.foursquareVenue.location.lat;
        moment.lon = momentPreview.foursquareVenue.location.lng;
        moment.uri = momentPreview.foursquareVenue.id;
    }

    private void createBook() {
        moment.type = new Type(45);
        moment.uri = String.valueOf(momentPreview.bookModel.id);
    }

    /**
     * Replaces moment.text with a JSON string describing the plan; the user's text, already stored
     * by startSendingMoment, is read first and embedded as the "what" value.
     */
    private void createPlan() {
        moment.type = new Type(50);
        moment.lat = momentPreview.foursquareVenue.location.lat;
        moment.lon = momentPreview.foursquareVenue.location.lng;
        moment.checkInText = momentPreview.foursquareVenue.name;

        int planTypeId = momentPreview.plan.type.id;
        /* WHEN */
        int whenTypeId = momentPreview.plan.selectedOption.option;
        // Options 0 to 3 map to ids 114 to 117, for example option 2 gives 116; any other option
        // value is kept as the id unchanged.
        switch (momentPreview.plan.selectedOption.option) {
            case 0:
                whenTypeId = 114;
                break;
            case 1:
                whenTypeId = 115;
                break;
            case 2:
                whenTypeId = 116;
                break;
            case 3:
                whenTypeId = 117;
                break;
        }
        String whenTypeSpec = "";
        if (momentPreview.plan.selectedOption.date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(momentPreview.plan.selectedOption.date);
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Month and day are not zero-padded, so the fifth day of the third month ends in
            // "-3-5".
            whenTypeSpec = year + "-" + month + "-" + day;
        }
        /* WHERE */
        int whereTypeId = 112;
        // A null venue field comes back null from escapeJson and is concatenated as the text null
        // inside the quotes.
        String whereTypeSpec = escapeJson(momentPreview.plan.foursquareVenue.id);
        String whereAddress = escapeJson(momentPreview.plan.foursquareVenue.location.address);
        String whereName = escapeJson(momentPreview.plan.foursquareVenue.name);

        /* WHAT */
        String whatText = "";
        if (moment.text != null) {
            whatText = escapeJson(moment.text);
        }

        // Built by concatenation: ids are written as bare numbers, every other value is quoted,
        // and "hashtags" is always an empty string.
        String JsonText = "{\n" +
                "\"plan_type_id\":" + planTypeId + "," +
                "\"when\":" + "{\"when_type_id\":" + whenTypeId + ",\"when_spec\":" +
                "\"" + whenTypeSpec + "\"},\"hashtags\":\"\"," +
                "\"where\":{\n" +
                "\"where_type_id\":" + whereTypeId + "," +
                "\"where_spec\":\"" + whereTypeSpec + "\"," +
                "\"where_name\":\"" + whereName + "\"," +
                "\"where_address\":\"" + whereAddress + "\"" +
                "},\"what\":" +
                "\"" + whatText + "\"}";

        moment.text = JsonText;

    }

    /* Escapes a value for use inside a JSON string literal; null stays null */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added by the later replacements are
        // not doubled again. Example: a"b becomes a\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }

    /* Server calls */
    private void uploadFileAndCreateMoment(File file, int type) {
        // The file is null when the view could not copy the video or reducePhoto returned nothing.
        if (file == null) {
            view.hideLoading();
            view.showError(R.string.fragment_upload_file_error);
        } else if (FileUtils.sizeInBytes(file) > 26_214_400L) {
            view.hideLoading();
            view.showError(R.string.fragment_upload_size_error);
        } else {
            // Runs before the upload so the server receives the rotated file.
            BitmapHelper.rotateFile(file);
            FileUploadUseCase fileUploadUseCase = new FileUploadUseCase(file);
            fileUploadUseCase.execute(uploadedFile -> {
                // The server's id string is parsed to an Integer and stored with the returned file
                // value, and only then is the moment itself created.
                moment.file = new com.sellaza.sellaza.domain.models.File(
                        Integer.valueOf(uploadedFile.id),
                        uploadedFile.file
                );
                uploadMoment();
            }, throwable -> {
                view.hideLoading();
                // type only picks the failure message: 43 for video, 39 for audio, anything else
                // for image.
                if (type == 43) {
                    view.showError(R.string.fragment_profile_slideshow_upload_error_video);
                } else if (type == 39) {
                    view.showError(R.string.fragment_profile_slideshow_upload_error_audio);
                } else {
                    view.showError(R.string.fragment_profile_slideshow_upload_error_image);
                }
            });
        }
    }

    private void uploadMoment() {
        // gpsActive is a Boolean, so it is checked for null before unboxing; the user's position
        // then replaces the moment's location unless the preview has a venue.
        if (user != null && user.gpsActive != null && user.gpsActive) {
            if (momentPreview != null && momentPreview.foursquareVenue == null) {
                moment.lat = user.getPosition().lat;
                moment.lon = user.getPosition().lon;
            }
        }
        // A venue chosen in the parent overrides any checkInText set earlier, including the plan's
        // venue name.
        if (momentPreview != null && view.getVenueFromParent() != null) {
            moment.checkInText = view.getVenueFromParent().name;
        }
        CreateMomentUseCase createMomentUseCase = new CreateMomentUseCase(moment);
        // Both outcomes hide loading; success hands the sent moment to the view, and failure
        // cancels the upload.
        createMomentUseCase.execute(result -> {
            view.hideLoading();
            view.doneUpload(moment);
        }, throwable -> {
            view.hideLoading();
            view.cancelUpload();
        });
    }

    public boolean hasMomentPreview() {
        return momentPreview != null && momentPreview.isNotNull();
    }

    public boolean isPlan() {
        return momentPreview != null && momentPreview.plan != null;
    }

    public String getPlanLabel() {
        // Reads plan.type with no null check; isPlan tells whether a plan exists.
        return momentPreview.plan.type.label;
    }

    public MomentPreview getMomentsPreview() {
        return momentPreview;
    }

    public boolean isLocation() {
        return momentPreview != null && momentPreview.foursquareVenue != null;
    }

    public void setExifInterface(ExifInterface exifInterface) {
        this.exifInterface = exifInterface;
    }
}
