/*
 * Dagger Factory that forwards each get() to FoursquareRepositoryModule.provideService without
 * caching; the component wraps it in a ScopedProvider to share a single instance.
 */
package com.sellaza.sellaza.di;

import com.sellaza.sellaza.data.datastores.net.FoursquareRepository;

import dagger.internal.Factory;

public final class FoursquareRepositoryModule_ProvideServiceFactory
    implements Factory<FoursquareRepository> {
  private final FoursquareRepositoryModule module;

  public FoursquareRepositoryModule_ProvideServiceFactory(FoursquareRepositoryModule module) {
    this.module = module;
  }

  @Override
  public FoursquareRepository get() {
    FoursquareRepository provided = module.provideService();
    // A null from the module fails here with NullPointerException, at first use rather than when
    // the component is built.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FoursquareRepository> create(FoursquareRepositoryModule module) {
    return new FoursquareRepositoryModule_ProvideServiceFactory(module);
  }
}
