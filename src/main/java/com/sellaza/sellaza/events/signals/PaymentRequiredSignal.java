/*
 * Empty deprecated class with no fields or behaviour.
 */
package com.sellaza.sellaza.events.signals;

@Deprecated
public class PaymentRequiredSignal {
}
