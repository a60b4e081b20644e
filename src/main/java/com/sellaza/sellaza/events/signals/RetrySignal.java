/*
 * Empty deprecated class; DefinitionPhrase takes it through its bus subscriber to rerun loading.
 */
package com.sellaza.sellaza.events.signals;

@Deprecated
public class RetrySignal {
}
