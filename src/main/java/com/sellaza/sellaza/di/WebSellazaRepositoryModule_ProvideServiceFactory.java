/*
 * Bridges the web repository module to Dagger, throwing NullPointerException instead of returning
 * null.
 */
package com.sellaza.sellaza.di;

import com.sellaza.sellaza.data.datastores.net.WebSellazaRepository;

import dagger.internal.Factory;

/**
 * Adapts WebSellazaRepositoryModule.provideService to Dagger. Each get() asks the module again; the
 * component's ScopedProvider keeps one instance.
 */
public final class WebSellazaRepositoryModule_ProvideServiceFactory
    implements Factory<WebSellazaRepository> {
  private final WebSellazaRepositoryModule module;

  public WebSellazaRepositoryModule_ProvideServiceFactory(WebSellazaRepositoryModule module) {
    this.module = module;
  }

  @Override
  public WebSellazaRepository get() {
    WebSellazaRepository provided = module.provideService();
    if (provided == null) {
      // This failure happens on the first get(), not when the component is built, because
      // initialize only creates this factory and does not call it.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WebSellazaRepository> create(WebSellazaRepositoryModule module) {
    return new WebSellazaRepositoryModule_ProvideServiceFactory(module);
  }
}
