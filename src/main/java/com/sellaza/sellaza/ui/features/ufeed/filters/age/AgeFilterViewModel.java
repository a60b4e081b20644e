/*
 * Age range built by validateAges, with 18 ≤ minAge ≤ maxAge.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.age;

public class AgeFilterViewModel {
    public int minAge;
    public int maxAge;

    public AgeFilterViewModel(int minAge, int maxAge) {
        this.minAge = minAge;
        this.maxAge = maxAge;
    }
}
