/*
 * Dagger Factory that forwards each get() to BusModule.provideBus and throws NullPointerException
 * on a null result; the module's own field makes every call yield the same Bus.
 */
package com.sellaza.sellaza.di;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

public final class BusModule_ProvideBusFactory implements Factory<Bus> {
  private final BusModule module;

  public BusModule_ProvideBusFactory(BusModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    Bus provided = module.provideBus();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Bus> create(BusModule module) {
    return new BusModule_ProvideBusFactory(module);
  }
}
