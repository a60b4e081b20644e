/*
 * Declares a package-private Throwable subtype with no members of its own.
 */
package com.sellaza.sellaza.ui.helpers;

class LocationError extends Throwable{}
