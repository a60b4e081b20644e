/*
 * Obtains one location fix after a runtime permission check, reports it to the server and hands
 * callers a LocationModel. startRegisteringLocation wraps a LocationListener in an Observable.
 * When permission is granted, it records gpsActive true on the profile and listens to the GPS and
 * network providers. On any refusal it records false and fails with LocationError, which is turned
 * into an inactive model. Once the server update finishes, with or without success, the listener
 * is removed, and callers can also remove it themselves.
 */
package com.sellaza.sellaza.ui.helpers;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.sellaza.sellaza.domain.models.LocationModel;
import com.sellaza.sellaza.domain.usecases.profile.ObtainMyProfileUseCase;
import com.sellaza.sellaza.domain.usecases.profile.RefreshProfileLocationUseCase;
import com.sellaza.sellaza.domain.usecases.profile.UpdateProfileUseCase;
import com.sellaza.sellaza.utils.PermissionUtils;

import java.util.Arrays;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class UserLocationSendHelper {
  private LocationListener locationListener;
  private LocationManager locationManager;
  private Context context;

  public UserLocationSendHelper(Context context) {
    this.context = context;
  }

  @RxLogObservable public Observable<LocationModel> startRegisteringLocation() {
    return Observable.create(new Observable.OnSubscribe<Location>() {
      @Override public void call(Subscriber<? super Location> subscriber) {
        // The first fix is emitted and the stream completed at once, so the source yields a single
        // location.
        locationListener = new LocationListener() {
          @Override public void onLocationChanged(Location location) {
            subscriber.onNext(location);
            subscriber.onCompleted();
          }

          @Override public void onStatusChanged(String provider, int status, Bundle extras) {

          }

          @Override public void onProviderEnabled(String provider) {

          }

          @Override public void onProviderDisabled(String provider) {

          }
        };
        PermissionUtils.checkPermissions(new PermissionUtils.PermissionsCallback() {
          @Override public void allGranted() {
            super.allGranted();
            setupLocationManager();
            // The profile flag is saved as active even when the device has neither provider.
            saveUserLocationPreference(true);
          }

          @Override public void notAllGranted() {
            saveUserLocationPreference(false);
            subscriber.onError(new LocationError());
          }

          @Override public void permissionPermanentlyDenied() {
            saveUserLocationPreference(false);
            subscriber.onError(new LocationError());
          }

          @Override public void error() {
            saveUserLocationPreference(false);
            subscriber.onError(new LocationError());
          }
        }, Arrays.asList("android.permission.ACCESS_COARSE_LOCATION",
          "android.permission.ACCESS_FINE_LOCATION"));
      }
    }).last()

      .doOnNext(this::sendLocationUpdate)
      .map(l -> new LocationModel(1, l.getLatitude(), l.getLongitude(),
        System.currentTimeMillis()))
      // A denied location permission yields an inactive location instead of an error
      .onErrorResumeNext(t -> {
        // A fix becomes a model with 1 and its coordinates. Only LocationError becomes one with
        // -1, zero coordinates and the current time, and any other error still reaches the
        // subscriber.
        if (t instanceof LocationError) {
          return Observable.just(
            new LocationModel(-1, 0.0, 0.0, System.currentTimeMillis()));
        }
        return Observable.error(t);
      })
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .unsubscribeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Registers the same listener with each provider the device has, asking for updates at most
   * every 1000 ms and only after 50 m of movement. A SecurityException is swallowed.
   */
  private void setupLocationManager() {
    locationManager =
      (LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE);
    //noinspection MissingPermission
    try {
      if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000,
          50, locationListener);
      }
      if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000,
          50, locationListener);
      }
    } catch (SecurityException ignore) {

    }

  }

  /**
   * Reads the profile without the cache and writes it back only when gpsActive differs, so
   * repeated grants send no redundant updates.
   */
  private void saveUserLocationPreference(boolean locationActive) {
    new ObtainMyProfileUseCase()
      .noCache()
      .execute(profile -> {
        if (profile.gpsActive != locationActive) {
          profile.gpsActive = locationActive;
          new UpdateProfileUseCase(profile).execute(profile1 -> {
          }, Throwable::printStackTrace);
        }
      }, Throwable::printStackTrace);
  }

  /**
   * The listener is removed on either outcome, which stops further updates once the fix has been
   * sent.
   */
  private void sendLocationUpdate(Location location) {
    new RefreshProfileLocationUseCase(location.getLatitude(), location.getLongitude()).execute(
      o -> removeUpdateLocationListener(), e -> {
        removeUpdateLocationListener();
        e.printStackTrace();
      });
  }

  /**
   * Does nothing before the manager and listener exist. A SecurityException is rethrown unchecked
   * through RxJava's Exceptions.propagate.
   */
  public void removeUpdateLocationListener() {

    try {
      if (locationManager != null && locationListener != null) {
        locationManager.removeUpdates(locationListener);
      }
    } catch (SecurityException e) {
      throw Exceptions.propagate(e);
    }
  }
}
