package com.sellaza.sellaza.di;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.WebSellazaRepository;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

@dagger.Module
public class WebSellazaRepositoryModule {

    @Provides
    @Singleton
    public WebSellazaRepository provideService() {
        return new RestAdapter.Builder()
                .setEndpoint(SellazaApplication.server("https://web.app.example"))
                .setClient(new OkClient())
                .build()
                .create(WebSellazaRepository.class);
    }
}
