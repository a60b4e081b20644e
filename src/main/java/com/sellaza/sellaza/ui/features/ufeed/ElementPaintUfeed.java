/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package com.sellaza.sellaza.ui.features.ufeed;

public interface ElementPaintUfeed {
}
