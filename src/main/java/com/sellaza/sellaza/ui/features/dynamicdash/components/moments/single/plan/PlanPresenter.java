/*
 * Turns a plan moment into display text for PlanView. setup shows the poster's header, then parses
 * the moment text with PlanExtractorUseCase. From the resulting PlanContent it looks up labels
 * through TypeFilterUseCase and a venue through ObtainVenueUseCase. Each use case handles failure
 * by printing the stack trace, and the affected field is left as it was.
 */
package com.sellaza.sellaza.ui.features.dynamicdash.components.moments.single.plan;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.PlanContent;
import com.sellaza.sellaza.domain.usecases.foursquare.ObtainVenueUseCase;
import com.sellaza.sellaza.domain.usecases.moment.PlanExtractorUseCase;
import com.sellaza.sellaza.domain.usecases.type.TypeFilterUseCase;
import com.sellaza.sellaza.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;

import org.webpartners.meigic.presenters.MeigicPresenter;

class PlanPresenter extends MeigicPresenter<PlanView> {

    private Moment plan;

    PlanPresenter(PlanView planView) {
        super(planView);
    }

    @Override
    public void setup() {
        // setPlan must be called before setup, because plan is dereferenced here.
        view.showProfileHeader(plan.user);

        new PlanExtractorUseCase(plan.text).execute(planContent -> {
            setPlanData(planContent);
            setPlanLocation(planContent);
        }, Throwable::printStackTrace);

    }

    private void setPlanData(PlanContent planContent) {
        // The type label is shown with a leading #, so a label Dinner becomes #Dinner.
        new TypeFilterUseCase(planContent.plan_type_id.intValue()).execute(type -> {
            view.setPlanType("#" + type.label);
        }, Throwable::printStackTrace);

        // The when type is looked up even in the specific-date case, where only the raw when_spec
        // string is used and the label is ignored.
        new TypeFilterUseCase(planContent.when_type.when_type_id.intValue()).execute(type -> {
            // 117: the plan takes place on a specific date
            if (planContent.when_type.when_type_id.intValue() == 117) {
                try {
                    // when_spec is parsed with one DateUtils format and reformatted with another;
                    // if parsing fails, the time text is left unchanged.
                    Date dateArranged = DateUtils.SIMPLE_DATE_FORMAT_MIN.parse(planContent.when_type.when_spec);
                    view.setPlanTime(DateUtils.SIMPLE_SPA_DAY_FORMAT.format(dateArranged));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other when type shows its label in upper case.
                view.setPlanTime(type.label.toUpperCase());
            }
        }, Throwable::printStackTrace);
    }

    private void setPlanLocation(PlanContent planContent) {
        // A stored where_name is shown directly; otherwise the venue is fetched by where_spec and
        // its name is shown, in upper case either way.
        if (planContent.where.where_name != null) {
            view.setLocationName(planContent.where.where_name.toUpperCase());
        } else {
            new ObtainVenueUseCase(planContent.where.where_spec).execute(venue -> {
                view.setLocationName(venue.name.toUpperCase());
            }, Throwable::printStackTrace);
        }
    }

    @Override
    public void destroy() {

    }

    public void setPlan(Moment plan) {
        this.plan = plan;
    }

    public Moment getPlan() {
        return plan;
    }

    public int getUserId() {
        // Reads userId from the moment itself, not from plan.user.
        return this.plan.userId;
    }
}
