/*
 * Fills a BaseFragment's bus and Pusher fields from their providers, after first running the
 * injector for the Fragment supertype.
 */
package com.sellaza.sellaza.fragments;

import androidx.fragment.app.Fragment;

import com.pusher.client.Pusher;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private final MembersInjector<Fragment> supertypeInjector;

    private final Provider<Bus> busProvider;

    private final Provider<Pusher> pusherProvider;

    public BaseFragment_MembersInjector (MembersInjector<Fragment> supertypeInjector,
                               Provider<Bus> busProvider,
                               Provider<Pusher> pusherProvider) {
        this.supertypeInjector = supertypeInjector;
        this.busProvider = busProvider;
        this.pusherProvider = pusherProvider;
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        // Fails fast with a message instead of a later null dereference on the field assignments.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype members go first, so fields from the parent chain are set before the fields
        // declared here.
        supertypeInjector.injectMembers(instance);
        // Each injection asks the providers anew, so whether instances are shared depends on the
        // providers' scope.
        instance.bus = busProvider.get();
        instance.pusher = pusherProvider.get();
    }

    public static MembersInjector<BaseFragment> create (
            MembersInjector<Fragment> supertypeInjector,
            Provider<Bus> busProvider,
            Provider<Pusher> pusherProvider) {
        // Static factory that only forwards its three arguments to the constructor.
        return new BaseFragment_MembersInjector(
            supertypeInjector, busProvider, pusherProvider);
    }
}
