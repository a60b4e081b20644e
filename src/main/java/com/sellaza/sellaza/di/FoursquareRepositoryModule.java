package com.sellaza.sellaza.di;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.FoursquareRepository;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

@dagger.Module
public class FoursquareRepositoryModule {

    @Provides
    @Singleton
    public FoursquareRepository provideService() {
        return new RestAdapter.Builder()
                .setEndpoint(SellazaApplication.server("https://api.foursquare.com"))
                .setClient(new OkClient())
                .build()
                .create(FoursquareRepository.class);
    }
}
