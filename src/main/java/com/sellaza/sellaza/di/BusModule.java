/*
 * Dagger module that creates one Otto Bus on first request, allowing posts from any thread, and
 * returns that instance afterwards.
 */
package com.sellaza.sellaza.di;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Provides;

import javax.inject.Singleton;

@Deprecated
@dagger.Module
public class BusModule {
    private Bus bus;

    @Provides
    @Singleton
    public Bus provideBus() {

        if (bus == null) {
            bus = new Bus(ThreadEnforcer.ANY);
        }

        return bus;
    }
}
