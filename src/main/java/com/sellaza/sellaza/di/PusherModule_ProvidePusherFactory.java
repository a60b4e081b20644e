/*
 * Dagger Factory that calls PusherModule.providePusher on each get() and rejects a null result;
 * the component's ScopedProvider makes that call happen only once, so the connection attempt
 * inside runs once per component.
 */
package com.sellaza.sellaza.di;

import com.pusher.client.Pusher;

import dagger.internal.Factory;

public final class PusherModule_ProvidePusherFactory implements Factory<Pusher> {
  private final PusherModule module;

  public PusherModule_ProvidePusherFactory(PusherModule module) {
    this.module = module;
  }

  @Override
  public Pusher get() {
    Pusher provided = module.providePusher();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Pusher> create(PusherModule module) {
    return new PusherModule_ProvidePusherFactory(module);
  }
}
