/*
 * Bridges the repository module to Dagger as a Factory, checking the module's result before
 * returning it.
 */
package com.sellaza.sellaza.di;

import com.sellaza.sellaza.data.datastores.net.SellazaRepository;

import dagger.internal.Factory;

/**
 * Adapts SellazaRepositoryModule.provideService to Dagger. Each get() asks the module again; sharing
 * comes from the component's ScopedProvider.
 */
public final class SellazaRepositoryModule_ProvideServiceFactory
    implements Factory<SellazaRepository> {
  private final SellazaRepositoryModule module;

  public SellazaRepositoryModule_ProvideServiceFactory(SellazaRepositoryModule module) {
    this.module = module;
  }

  @Override
  public SellazaRepository get() {
    SellazaRepository provided = module.provideService();
    if (provided == null) {
      // A null from the module surfaces as NullPointerException on first use, not at build time,
      // because the component only creates this factory eagerly and calls get() later.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SellazaRepository> create(SellazaRepositoryModule module) {
    return new SellazaRepositoryModule_ProvideServiceFactory(module);
  }
}
