/*
 * Turns a plan Moment into display text for a PlanView. setup shows the author header and then
 * parses the moment text into a PlanContent. From that it fills the type label, the time, the
 * location and the free text. Type, time and a location without a stored name come from further
 * use cases and are set as each callback fires. A failure in any of these is printed and leaves
 * its field unset.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.plans.plan;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.PlanContent;
import com.sellaza.sellaza.domain.usecases.foursquare.ObtainVenueUseCase;
import com.sellaza.sellaza.domain.usecases.moment.PlanExtractorUseCase;
import com.sellaza.sellaza.domain.usecases.type.TypeFilterUseCase;
import com.sellaza.sellaza.utils.DateUtils;

import java.text.ParseException;

import org.webpartners.meigic.presenters.MeigicPresenter;

class PlanPresenter extends MeigicPresenter<PlanView> {
    /**
     * Set through setPlan. setup and getUserId read it without a null check, so it must be set
     * first.
     */
    private Moment plan;

    PlanPresenter(PlanView view) {
        super(view);
    }

    @Override
    public void setup() {
        view.showProfileHeader(plan.user);

        new PlanExtractorUseCase(plan.text).execute(
            planContent -> {
                setPlanData(planContent);
                setPlanLocation(planContent);
                view.showTextPlanInfo(planContent.what);
            }, Throwable::printStackTrace);

    }

    private void setPlanData(PlanContent planContent) {

        // The type label is shown with a leading hash; for example, a label "Dinner" becomes
        // "#Dinner".
        new TypeFilterUseCase(planContent.plan_type_id.intValue()).execute(
            type -> view.setPlanType("#" + type.label),
            Throwable::printStackTrace);

        new TypeFilterUseCase(planContent.when_type.when_type_id.intValue()).execute(
            type -> {
                // For this one when-type id, the label is replaced by the date in when_spec,
                // converted from one DateUtils format to another. Any other id shows the label in
                // upper case.
                if (planContent.when_type.when_type_id.intValue() == 117) {
                    try {
                        String formattedDate = DateUtils.SIMPLE_SPA_DAY_FORMAT.format(DateUtils.SIMPLE_DATE_FORMAT_MIN.parse(planContent.when_type.when_spec));
                        view.setPlanTime(formattedDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else
                    view.setPlanTime(type.label.toUpperCase());
            },
            Throwable::printStackTrace);
    }

    private void setPlanLocation(PlanContent planContent) {
        // A stored place name is used when present. Otherwise the venue is looked up from
        // where_spec. In both cases the name is upper-cased.
        if (planContent.where.where_name != null) {
            view.setLocationName(planContent.where.where_name.toUpperCase());
        } else {
            new ObtainVenueUseCase(planContent.where.where_spec).execute(
                venue -> view.setLocationName(venue.name.toUpperCase()),
                Throwable::printStackTrace);
        }
    }

    public Moment getPlan() {
        return plan;
    }

    public void setPlan(Moment plan) {
        this.plan = plan;
    }

    @Override
    public void destroy() {

    }

    /**
     * Read by the view's click handler to open the author's profile.
     */
    public int getUserId() {
        return plan.userId;
    }
}
