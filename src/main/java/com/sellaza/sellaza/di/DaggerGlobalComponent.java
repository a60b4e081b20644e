/*
 * Implements GlobalComponent by turning each module's provider method into a Factory and wrapping
 * it in a ScopedProvider, which caches the first get() result for the life of this component.
 * Objects are built lazily, on the first accessor call or injection that asks for them, not when
 * the component is built. The Builder supplies the six modules and defaults any that are not set.
 * Base activities receive the bus, and base fragments receive the bus and the Pusher client.
 */
package com.sellaza.sellaza.di;

import android.app.Dialog;

import com.pusher.client.Pusher;
import com.sellaza.sellaza.data.datastores.net.FoursquareRepository;
import com.sellaza.sellaza.data.datastores.net.SellazaRepository;
import com.sellaza.sellaza.data.datastores.net.VimeoRepository;
import com.sellaza.sellaza.data.datastores.net.WebSellazaRepository;
import com.sellaza.sellaza.fragments.BaseFragment;
import com.sellaza.sellaza.fragments.BaseFragment_MembersInjector;
import com.sellaza.sellaza.managers.BaseActivity;
import com.sellaza.sellaza.managers.BaseActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerGlobalComponent implements GlobalComponent {
  private Provider<Bus> provideBusProvider;

  private Provider<Pusher> providePusherProvider;

  private Provider<SellazaRepository> provideServiceProvider;

  /**
   * The numeric suffixes only tell the service providers apart; the type argument shows which
   * repository each one yields.
   */
  private Provider<FoursquareRepository> provideServiceProvider1;

  private Provider<VimeoRepository> provideServiceProvider2;

  private Provider<WebSellazaRepository> provideServiceProvider3;

  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private DaggerGlobalComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static GlobalComponent create() {
    return builder().build();
  }

  /**
   * Order matters here: provideBusProvider and providePusherProvider must be assigned before the
   * members injectors are created, because those injectors receive the provider references at
   * creation time and would otherwise get null.
   */
  private void initialize(final Builder builder) {
    this.provideBusProvider =
        ScopedProvider.create(BusModule_ProvideBusFactory.create(builder.busModule));
    this.providePusherProvider =
        ScopedProvider.create(PusherModule_ProvidePusherFactory.create(builder.pusherModule));
    this.provideServiceProvider =
        ScopedProvider.create(
            SellazaRepositoryModule_ProvideServiceFactory.create(builder.sellazaRepositoryModule));
    this.provideServiceProvider1 =
        ScopedProvider.create(
            FoursquareRepositoryModule_ProvideServiceFactory.create(
                builder.foursquareRepositoryModule));
    this.provideServiceProvider2 =
        ScopedProvider.create(
            VimeoRepositoryModule_ProvideServiceFactory.create(builder.vimeoRepositoryModule));
    this.provideServiceProvider3 =
        ScopedProvider.create(
            WebSellazaRepositoryModule_ProvideServiceFactory.create(builder.webSellazaRepositoryModule));
    // The noOp injector stands for the superclass, which has no members to inject.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(MembersInjectors.<androidx.appcompat.app.AppCompatActivity>noOp(), provideBusProvider);
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            MembersInjectors.<androidx.fragment.app.Fragment>noOp(), provideBusProvider, providePusherProvider);
  }

  @Override
  public Bus bus() {
    // Every call returns the same Bus, created by the first call.
    return provideBusProvider.get();
  }

  @Override
  public Pusher pusher() {
    // The first call runs PusherModule.providePusher, which reads stored preferences, so
    // Preferences.register must already have run; it connects only when an inbox name is stored,
    // and later calls return the cached client without reconnecting.
    return providePusherProvider.get();
  }

  @Override
  public SellazaRepository service() {
    return provideServiceProvider.get();
  }

  @Override
  public FoursquareRepository foursquare() {
    return provideServiceProvider1.get();
  }

  @Override
  public VimeoRepository vimeo() {
    return provideServiceProvider2.get();
  }

  @Override
  public WebSellazaRepository webshakn() {
    return provideServiceProvider3.get();
  }

  @Override
  public void inject(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment fragment) {
    baseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(Dialog dialog) {
    // Dialog has no injected members, so this does nothing.
    MembersInjectors.<Dialog>noOp().injectMembers(dialog);
  }

  /**
   * Collects module instances; each setter rejects null with a NullPointerException naming the
   * module and returns this for chaining.
   */
  public static final class Builder {
    private BusModule busModule;

    private PusherModule pusherModule;

    private SellazaRepositoryModule sellazaRepositoryModule;

    private FoursquareRepositoryModule foursquareRepositoryModule;

    private VimeoRepositoryModule vimeoRepositoryModule;

    private WebSellazaRepositoryModule webSellazaRepositoryModule;

    private Builder() {}

    /**
     * Any module left unset gets a default instance. Calling build twice yields two components
     * that share the same module objects, and since BusModule and PusherModule keep their instance
     * in a field, both components would then hand out the same Bus and Pusher.
     */
    public GlobalComponent build() {
      if (busModule == null) {
        this.busModule = new BusModule();
      }
      if (pusherModule == null) {
        this.pusherModule = new PusherModule();
      }
      if (sellazaRepositoryModule == null) {
        this.sellazaRepositoryModule = new SellazaRepositoryModule();
      }
      if (foursquareRepositoryModule == null) {
        this.foursquareRepositoryModule = new FoursquareRepositoryModule();
      }
      if (vimeoRepositoryModule == null) {
        this.vimeoRepositoryModule = new VimeoRepositoryModule();
      }
      if (webSellazaRepositoryModule == null) {
        this.webSellazaRepositoryModule = new WebSellazaRepositoryModule();
      }
      return new DaggerGlobalComponent(this);
    }

    public Builder busModule(BusModule busModule) {
      if (busModule == null) {
        throw new NullPointerException("busModule");
      }
      this.busModule = busModule;
      return this;
    }

    public Builder pusherModule(PusherModule pusherModule) {
      if (pusherModule == null) {
        throw new NullPointerException("pusherModule");
      }
      this.pusherModule = pusherModule;
      return this;
    }

    public Builder sellazaRepositoryModule(SellazaRepositoryModule sellazaRepositoryModule) {
      if (sellazaRepositoryModule == null) {
        throw new NullPointerException("sellazaRepositoryModule");
      }
      this.sellazaRepositoryModule = sellazaRepositoryModule;
      return this;
    }

    public Builder foursquareRepositoryModule(
        FoursquareRepositoryModule foursquareRepositoryModule) {
      if (foursquareRepositoryModule == null) {
        throw new NullPointerException("foursquareRepositoryModule");
      }
      this.foursquareRepositoryModule = foursquareRepositoryModule;
      return this;
    }

    public Builder vimeoRepositoryModule(VimeoRepositoryModule vimeoRepositoryModule) {
      if (vimeoRepositoryModule == null) {
        throw new NullPointerException("vimeoRepositoryModule");
      }
      this.vimeoRepositoryModule = vimeoRepositoryModule;
      return this;
    }

    public Builder webSellazaRepositoryModule(WebSellazaRepositoryModule webSellazaRepositoryModule) {
      if (webSellazaRepositoryModule == null) {
        throw new NullPointerException("webSellazaRepositoryModule");
      }
      this.webSellazaRepositoryModule = webSellazaRepositoryModule;
      return this;
    }
  }
}
