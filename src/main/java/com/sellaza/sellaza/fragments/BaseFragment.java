/*
 * Deprecated base for fragments that run network work as a queue of BackgroundRunnable tasks and
 * show a shared loading dialog. Lifecycle order matters: onAttach injects the bus and Pusher,
 * onCreate captures the context, onStart registers on the bus, and onResume builds handlers. A
 * subclass enqueues tasks, then calls next(). Each task starts on its own thread and calls next()
 * again when done, and an empty queue ends in onNetworkQueueFinish. The loader goes to the host
 * BaseActivity when there is one, otherwise to a dialog this fragment owns.
 */
package com.sellaza.sellaza.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.pusher.client.Pusher;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.SellazaApplication;
import com.sellaza.sellaza.data.DataStoreMediator;
import com.sellaza.sellaza.managers.BaseActivity;
import com.sellaza.sellaza.utils.BackgroundRunnable;
import com.sellaza.sellaza.views.dialogs.LoadingDialog;
import com.sellaza.sellaza.views.dialogs.OpenSettingsDialog;
import com.squareup.otto.Bus;

import java.util.LinkedList;
import java.util.Queue;

import javax.inject.Inject;

@Deprecated
public abstract class BaseFragment extends Fragment {
  @Inject protected Bus bus;
  @Inject protected Pusher pusher;
  protected DataStoreMediator dataStoreMediator;
  /**
   * FIFO of pending tasks, drained one at a time by next(); the queue holds only tasks not yet
   * started.
   */
  protected Queue<BackgroundRunnable> queue;
  protected Handler backgroundThread;
  protected Handler uiThread;
  protected Context context;

  private ProgressDialog fragmentLoading;

  public BaseFragment() {
    // Built in the constructor so subclasses can enqueue before any lifecycle callback that uses
    // it.
    queue = new LinkedList<>();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Must run before onStart, which calls bus.register and would hit a null bus without this
    // injection.
    SellazaApplication.getComponent().inject(this);
    dataStoreMediator = SellazaApplication.getDataStoreMediator();
    this.setHasOptionsMenu(true);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Every dialog built here uses this context, so loaders cannot be built before onCreate.
    context = getContext();
  }

  @Override public void onStart() {
    super.onStart();
    try {
      // Swallowing the exception lets onStart be invoked again, as DefinitionPhrase.onRetry does,
      // without failing.
      bus.register(this);
    } catch (IllegalArgumentException e) {
      // Already registered
    }
  }

  @Override public void onStop() {
    super.onStop();
    try {
      bus.unregister(this);
    } catch (IllegalArgumentException e) {
      // Not registered
    }
  }

  @Override public void onResume() {
    super.onResume();

    // Rebuilt on every resume; both run on the main thread, because the no-argument Handler takes
    // the looper of the calling thread, and lifecycle callbacks run there.
    uiThread = new Handler(Looper.getMainLooper());
    backgroundThread = new Handler();
  }

  @Override public void onDestroy() {
    super.onDestroy();

    uiThread = null;
    this.dataStoreMediator = null;
    // Only cleans up if the fragment reached onResume; it drops pending callbacks for the queued
    // tasks and empties the queue so no further task is started.
    if (backgroundThread != null && this.queue != null) {
      for (Runnable runnable : queue) {
        backgroundThread.removeCallbacks(runnable);
      }
      this.queue.clear();
      backgroundThread = null;
    }
  }

  @Deprecated
  public void showLoader() {

    // Uses the activity loader only when the fragment is attached to a BaseActivity; any other
    // host gets the fragment's own dialog.
    if (isAdded() && getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).showLoader();
    } else {
      showFragmentLoading();
    }
  }

  @Deprecated
  public void dismissLoader() {

    // Checks the fragment's own dialog first, so while one exists the activity loader is left
    // alone.
    if (fragmentLoading != null) {
      dismissFragmentLoading();
    } else if (isAdded() && getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).dismissLoader();
    }
  }

  @Deprecated
  private void dismissFragmentLoading() {

    if (fragmentLoading != null && fragmentLoading.isShowing()) {
      try {
        fragmentLoading.dismiss();
      } catch (IllegalArgumentException e) {
        // Ignore if is not up or something
      }
    }

    // Cleared even when the dialog was not showing, so the next showFragmentLoading builds a new
    // one.
    fragmentLoading = null;
  }

  @Deprecated
  private void showFragmentLoading() {
    try {

      if (fragmentLoading == null) {

        // Above API 21 the device-default light alert theme is used; at 21 or below the
        // ProgressDialog light theme constant is used.
        if (Build.VERSION.SDK_INT > 21) {
          fragmentLoading = new LoadingDialog(context,
              android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        } else {
          fragmentLoading = new LoadingDialog(context,
              ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        }
      }

      fragmentLoading.setIndeterminate(true);
      fragmentLoading.setMessage(context.getString(R.string.loading_messages_default));
      if (!fragmentLoading.isShowing()) {
        fragmentLoading.show();
      }
    } catch (RuntimeException e) {
      // Any runtime failure while building or showing drops the reference, so the next call starts
      // from scratch.
      fragmentLoading = null;
    }
  }

  @Deprecated
  public ProgressDialog getLoading() {
    if (isAdded() && getActivity() instanceof BaseActivity) {
      return ((BaseActivity) getActivity()).getLoading();
    } else {
      // Returns a new dialog on each call that is never shown or stored, distinct from
      // fragmentLoading.
      return getNonNullLoading();
    }
  }

  @Deprecated
  private ProgressDialog getNonNullLoading() {
    ProgressDialog dialog;
    if (Build.VERSION.SDK_INT > 21) {
      dialog = new LoadingDialog(context,
          android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
    } else {
      dialog = new LoadingDialog(context,
          ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
    }
    dialog.setIndeterminate(true);
    dialog.setMessage(context.getString(R.string.loading_messages_default));
    return dialog;
  }

  @Deprecated
  protected void onNetworkQueueError() {
    dismissLoader();
  }

  @Deprecated
  protected void next() {
    try {
      if (!queue.isEmpty()) {
        // Each task runs on a new thread; the queue advances only when that task itself calls
        // next().
        Thread thread = new Thread(queue.poll());
        thread.start();
      } else {

        if (isAdded()) {
          // The finish hook fires only while attached, so a detached fragment ends the queue
          // silently.
          onNetworkQueueFinish();
        }
      }
    } catch (NullPointerException e) {
      // A NullPointerException anywhere in the step is reported through onNetworkQueueError, but
      // only if the fragment is attached and a loader can be obtained.
      if (isAdded()) {
        if (getLoading() != null) {
          onNetworkQueueError();
        }
      }
    }
  }

  @Deprecated
  public void showErrorRetryPopup() {
    // A null or non-BaseActivity host throws here and the popup is skipped.
    try {
      ((BaseActivity) getActivity()).showErrorRetryPopup();
    } catch (Exception e) {
      // Not attached to a BaseActivity
    }
  }

  @Deprecated
  public void showPermissionSettingsPopup() {
    try {
      // The tag string is only the fragment-manager tag for the dialog.
      new OpenSettingsDialog().show(getChildFragmentManager(), "showit!");
    } catch (Exception e) {
      // Dialog cannot be shown in the current state
    }
  }

  /**
   * Called once the queue of background tasks is empty.
   */
  @Deprecated
  protected abstract void onNetworkQueueFinish();
}
