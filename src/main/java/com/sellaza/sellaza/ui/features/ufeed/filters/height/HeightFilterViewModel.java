/*
 * Holds a validated minimum and maximum height as public ints.
 */
package com.sellaza.sellaza.ui.features.ufeed.filters.height;

public class HeightFilterViewModel {

    public int minHeight;
    public int maxHeight;

    public HeightFilterViewModel(int minHeight, int maxHeight) {
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }
}
