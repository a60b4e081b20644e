package com.sellaza.sellaza.di;

import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.datastores.net.SellazaRepository;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

@dagger.Module
public class SellazaRepositoryModule {

    @Provides
    @Singleton
    public SellazaRepository provideService() {
        return new RestAdapter.Builder()
                .setEndpoint(SellazaApplication.server("https://api.app.example"))
                .setClient(new OkClient())
                // The stored access token is read on every request, so a login or refresh
                // applies from the next call on.
                .setRequestInterceptor(request -> {
                    String token = Preferences.loadString(Preferences.USER_TOKEN);
                    if (token != null)
                        request.addHeader("Authorization", "Bearer " + token);
                })
                .build()
                .create(SellazaRepository.class);
    }
}
