package com.sellaza.sellaza.utils;

import com.sellaza.sellaza.events.signals.RetrySignal;

/**
 * Screens that redo their queries when RetryQueryingDataDialog posts a RetrySignal on the bus.
 */
public interface NetworkRetry {
    void onRetry(RetrySignal signal);
}
