/*
 * Validates the two height strings from HeightFilterView and loads the saved heights from the
 * user's profile. setup() fills a map from validation codes to view error callbacks, then fetches
 * the profile without cache. Each callback ignores its String argument. validateHeights looks
 * callbacks up by code, so it must run after setup() and before destroy(), which empties the map.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.height;

import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class HeightFilterPresenter extends MeigicPresenter<HeightFilterView> {

    private final HashMap<String, Action1<String>> errors = new HashMap<>();

    public HeightFilterPresenter(HeightFilterView view) {
        super(view);
    }

    @Override public void setup() {
        errors.put("validation_empty_fields", (Action1<String>) s -> view.errorEmptyFields());
        errors.put("validation_invalid_format", (Action1<String>) s -> view.errorFormat());
        errors.put("validation_invalid_field1", (Action1<String>) s -> view.errorMinHeight());
        errors.put("validation_invalid_field2", (Action1<String>) s -> view.errorBetweenHeights());
        errors.put("validation_invalid_field3", (Action1<String>) s -> view.errorMaxHeight());

        ObtainMyProfileUseCase myProfileUseCase = new ObtainMyProfileUseCase();
        // On success, writes both profile heights into the view; on failure, only prints the stack
        // trace.
        myProfileUseCase.noCache().execute(
                profile -> {
                    view.setMaxHeightValue(String.valueOf(profile.maxHeight));
                    view.setMinHeightValue(String.valueOf(profile.minHeight));
                },
                Throwable::printStackTrace);
    }

    @Override public void destroy() {
        errors.clear();
    }

    /**
     * Checks run in order and stop at the first failure. Both strings blank gives an empty-fields
     * error with no reset. Min "110" gives a min-height error and clears min. Min "150" with max
     * "140" clears max and reports the order error. Min "130" with max "220" clears max and
     * reports the max error. Any unparsable value, such as min "" with max "180", clears both
     * fields and reports a format error. Only then is a HeightFilterViewModel built.
     */
    public HeightFilterViewModel validateHeights(String minHeightStr, String maxHeightStr) {
        try {
            if(minHeightStr.trim().length() == 0 && maxHeightStr.trim().length() == 0) {
                errors.get("validation_empty_fields").call("...");
                return null;
            }
            if(Integer.parseInt(minHeightStr) < 120) {
                view.resetMinHeight();
                errors.get("validation_invalid_field1").call("...");
                return null;
            }
            if(Integer.parseInt(minHeightStr) > Integer.parseInt(maxHeightStr)) {
                view.resetMaxHeight();
                errors.get("validation_invalid_field2").call("...");
                return null;
            }
            if(Integer.parseInt(maxHeightStr) > 210) {
                view.resetMaxHeight();
                errors.get("validation_invalid_field3").call("...");
                return null;
            }
        } catch (NumberFormatException nfe) {
            view.resetAll();
            errors.get("validation_invalid_format").call("...");
            return null;
        }
        return new HeightFilterViewModel(Integer.parseInt(minHeightStr), Integer.parseInt(maxHeightStr));
    }

}
