package com.sellaza.sellaza.di;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.VimeoRepository;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

@dagger.Module
public class VimeoRepositoryModule {

    @Provides
    @Singleton
    public VimeoRepository provideService() {
        return new RestAdapter.Builder()
                .setEndpoint(SellazaApplication.server("https://player.vimeo.com"))
                .setClient(new OkClient())
                .build()
                .create(VimeoRepository.class);
    }
}
