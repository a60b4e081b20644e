/*
 * Dagger Factory that forwards each get() to VimeoRepositoryModule.provideService without caching;
 * the component's ScopedProvider keeps the single shared instance.
 */
package com.sellaza.sellaza.di;

import com.sellaza.sellaza.data.datastores.net.VimeoRepository;

import dagger.internal.Factory;

public final class VimeoRepositoryModule_ProvideServiceFactory
    implements Factory<VimeoRepository> {
  private final VimeoRepositoryModule module;

  public VimeoRepositoryModule_ProvideServiceFactory(VimeoRepositoryModule module) {
    this.module = module;
  }

  @Override
  public VimeoRepository get() {
    VimeoRepository provided = module.provideService();
    // A null result throws NullPointerException here rather than passing null on to callers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VimeoRepository> create(VimeoRepositoryModule module) {
    return new VimeoRepositoryModule_ProvideServiceFactory(module);
  }
}
