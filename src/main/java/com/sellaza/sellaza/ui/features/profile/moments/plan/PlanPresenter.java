/*
 * Builds a plan-type moment card: setup() registers the error callbacks, picks which feature set
 * the view enables, then fills the header, actions, hashtags and the plan details. setMoment and
 * setDesignType must be called before setup, because setup reads both. setup also dereferences the
 * moment, so calling it after destroy has nulled it fails. The moment text goes through
 * PlanExtractorUseCase; only a successful parse fills the plan text, type, time and location, and
 * each of those comes back through its own use case callback.
 */
package com.sellaza.sellaza.ui.features.profile.moments.plan;

import com.sellaza.sellaza.domain.models.Hashtag;
import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.PlanContent;
import com.sellaza.sellaza.domain.usecases.foursquare.ObtainVenueUseCase;
import com.sellaza.sellaza.domain.usecases.moment.PlanExtractorUseCase;
import com.sellaza.sellaza.domain.usecases.type.TypeFilterUseCase;
import com.sellaza.sellaza.utils.DateUtils;

import java.text.ParseException;
import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class PlanPresenter extends MeigicPresenter<Plan> {
    private HashMap<String, Action1<String>> errors;
    private Moment moment;
    private int designType;

    public PlanPresenter(Plan view) {
        super(view);
        this.errors = new HashMap<>();
    }

    @Override
    public void setup() {
        // Keys are fixed names, so running setup again overwrites the same three entries rather
        // than adding more; getErrors hands this map out.
        errors.put("network", useless -> view.showNoNetworkError());
        errors.put("generic", useless -> view.showGenericError());
        errors.put("payment", useless -> view.showPaymentError());

        // The checks run in this order, so design type 4 disables everything even for the user's
        // own moment, and notification types 99 and 56 take precedence over ownership.
        if (designType == 4) {
            view.disableAllFeatures();
        } else if (moment.fromNotificationType == 99) {
            view.enableUnlockFeatures();
        } else if (moment.fromNotificationType == 56) {
            view.disableAllFeatures();
        } else if (moment.user.itsMe) {
            view.enableEditFeatures();
        } else {
            view.disableEditFeatures();
        }

        view.showProfileHeader(moment.user);

        // design type 4 shows no actions, location time or like
        if (designType != 4) {
            view.addActions(moment.user, moment);
            view.showLocationTime(moment.checkInText != null, moment.checkInText, moment.date);
            view.showLike(moment.like);
        }

        // Descriptions are joined with two spaces and the last two characters are cut off, e.g.
        // "#a", "#b" gives "#a  #b  " and then "#a  #b"; a null or empty list hides the hashtag
        // view.
        if (moment.hashtags != null && moment.hashtags.size() > 0) {
            StringBuilder hashtags = new StringBuilder();
            for (Hashtag hashtag : moment.hashtags) {
                hashtags.append(hashtag.description);
                hashtags.append("  ");
            }

            if (hashtags.toString().length() > 0) {
                view.showHashtags(hashtags.toString().substring(0, hashtags.length() - 2));
            }
        } else {
            view.hideHashtags();
        }

        // Parse failure only hides the text; type, time and location are then never set.
        PlanExtractorUseCase extractor = new PlanExtractorUseCase(moment.text);
        extractor.execute(
                planModel -> {
                    setPlanData(planModel);
                    setPlanLocation(planModel);
                },
                useless -> view.hideText());

    }

    @Override
    public void destroy() {
        moment = null;
    }

    //Setters
    public void setMoment(Moment moment) {
        this.moment = moment;
    }

    public void setDesignType(int designType) {
        this.designType = designType;
    }

    private void setPlanData(final PlanContent plan) {

        view.showText(plan.what);

        // The plan type and the when type are resolved by two separate lookups whose errors are
        // only printed, so a failed lookup leaves that label as it was.
        TypeFilterUseCase filter = new TypeFilterUseCase(plan.plan_type_id);
        filter.execute(
                type -> view.setPlanType("#" + type.label),
                Throwable::printStackTrace);

        filter = new TypeFilterUseCase(plan.when_type.when_type_id);
        filter.execute(
                type -> {
                    // For when type 117 the time comes from when_spec, parsed with one DateUtils
                    // format and re-formatted with another; if parsing fails, no time is set.
                    // Every other when type shows its label in upper case.
                    if (plan.when_type.when_type_id == 117) {
                        try {
                            view.setPlanTime(DateUtils.SIMPLE_SPA_DAY_FORMAT.format(DateUtils.SIMPLE_DATE_FORMAT_MIN.parse(plan.when_type.when_spec)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        view.setPlanTime(type.label.toUpperCase());
                    }
                },
                Throwable::printStackTrace);
    }


    /**
     * The location name is resolved in this order: the plan's own where_name, then the moment's
     * cached venueInfo, then an ObtainVenueUseCase lookup by where_spec. The result is always
     * upper-cased.
     */
    private void setPlanLocation(final PlanContent plan) {
        if (plan.where.where_name != null) {
            setVenueInfo(plan.where.where_name.toUpperCase());
        } else {
            if (moment.venueInfo == null) {
                ObtainVenueUseCase useCase = new ObtainVenueUseCase(plan.where.where_spec);
                useCase.execute(
                        venue -> setVenueInfo(venue.name.toUpperCase()),
                        Throwable::printStackTrace);
            } else {
                setVenueInfo(moment.venueInfo.name.toUpperCase());
            }
        }
    }

    private void setVenueInfo(String name) {
        view.setLocationName(name);
    }


    public HashMap<String, Action1<String>> getErrors() {
        return errors;
    }

    public Moment getMoment() {
        return moment;
    }

    /**
     * Returns false rather than throwing when the moment or its user has not been set or was
     * cleared by destroy.
     */
    public boolean isMeProfile() {
        if (moment != null && moment.user != null) {
            return moment.user.itsMe;
        }

        return false;
    }
}
