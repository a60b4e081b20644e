/*
 * Validates the age range typed into AgeFilter and holds the starting ages shown there. setup maps
 * each error key to a view callback and writes minAge and maxAge into the fields. It has to run
 * before validateAges, whose map lookups would otherwise find no entries; destroy empties the map
 * again.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.age;

import java.util.HashMap;

import org.webpartners.meigic.presenters.MeigicPresenter;

import rx.functions.Action1;

public class AgeFilterPresenter extends MeigicPresenter<AgeFilterView> {

    /**
     * Maps error keys to view callbacks; every entry ignores its String argument.
     */
    private final HashMap<String, Action1<String>> errors = new HashMap<>();

    /**
     * Stays 0 until setMinAge runs.
     */
    private int minAge;
    private int maxAge;

    public AgeFilterPresenter(AgeFilterView view) {
        super(view);
    }

    @Override
    public void setup() {
        errors.put("validation_empty_fields", s -> view.errorEmptyFields());
        errors.put("validation_invalid_format", s -> view.errorFormat());
        errors.put("validation_invalid_field1", s -> view.errorMinAge());
        errors.put("validation_invalid_field2", s -> view.errorMaxAge());

        view.setMinAgeValue(String.valueOf(minAge));
        view.setMaxAgeValue(String.valueOf(maxAge));
    }

    @Override
    public void destroy() {
        errors.clear();
    }

    /**
     * Checks run in order and stop at the first failure, which returns null: both blank, lower
     * under 18, then lower above upper; any text Integer.parseInt rejects lands in the catch. For
     * example min "20" with max "" passes the blank check, then parseInt("") throws, so both
     * fields are cleared; "30" and "25" clears only the upper field; "20" and "20" succeeds.
     */
    public AgeFilterViewModel validateAges(String min, String max) {

        try {

            // The blank check trims but parsing does not, so " 20" is reported as a format error.
            if (min.trim().length() == 0 && max.trim().length() == 0) {
                errors.get("validation_empty_fields").call("...");
                return null;
            }
            if (Integer.parseInt(min) < 18) {
                view.resetMinAge();
                errors.get("validation_invalid_field1").call("...");
                return null;
            }
            if (Integer.parseInt(min) > Integer.parseInt(max)) {
                view.resetMaxAge();
                errors.get("validation_invalid_field2").call("...");
                return null;
            }

        } catch (NumberFormatException e) {
            view.resetAll();
            errors.get("validation_invalid_format").call("...");
            return null;
        }

        return new AgeFilterViewModel(Integer.parseInt(min), Integer.parseInt(max));
    }

    public void setMinAge(int age) {
        minAge = age;
    }

    public void setMaxAge(int age) {
        maxAge = age;
    }
}
