/*
 * Dagger members injector for BaseActivity: injectMembers first runs the AppCompatActivity
 * injector, then sets bus from its provider, and create builds an instance from those two
 * dependencies.
 */
package com.sellaza.sellaza.managers;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {

    private final MembersInjector<AppCompatActivity> supertypeInjector;

    private final Provider<Bus> busProvider;

    public BaseActivity_MembersInjector(
        MembersInjector<AppCompatActivity> supertypeInjector, Provider<Bus> busProvider) {
        this.supertypeInjector = supertypeInjector;
        this.busProvider = busProvider;
    }

    @Override public void injectMembers(BaseActivity instance) {
        // A null instance fails fast with a NullPointerException.
        if (instance == null) {
            throw new NullPointerException(
                "Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Each injection asks the provider again, so whether activities share one bus depends on
        // that provider's scope.
        instance.bus = busProvider.get();
    }

    public static MembersInjector<BaseActivity> create(
        MembersInjector<AppCompatActivity> supertypeInjector, Provider<Bus> busProvider) {
        return new BaseActivity_MembersInjector(supertypeInjector, busProvider);
    }
}
