/*
 * Shows a searchable list of cities and hands the tapped city back to the caller as the activity
 * result under the extra "city". Text typed into the input is debounced and passed to the
 * presenter's searchCities, and the presenter then drives this screen through the CityPickerView
 * callbacks. Those callbacks swap the adapter's list, toggle the progress bar and show snackbars.
 * Back presses are swallowed unless the launching intent sets "back_enable" to true.
 */
package com.sellaza.sellaza.ui.features.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellaza.sellaza.R;
import com.sellaza.sellaza.domain.models.CityModel;
import com.sellaza.sellaza.utils.RxSearch;
import com.sellaza.sellaza.utils.StatusBarUtils;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.progressbar.RainbowProgressBar;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.webpartners.meigic.views.MeigicActivity;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Lets the user search for a city and returns the picked one as result.
 */
public class CityPickerActivity
    extends MeigicActivity<CityPickerPresenter, CityPickerView>
    implements CityPickerView {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.parent) View parent;
  @BindView(R.id.list_view) ListView listView;
  @BindView(R.id.input) EditText input;

  private CityPickerAdapter adapter;
  private RainbowProgressBar progressBar;
  /**
   * Starts false, so back does nothing unless the caller asks for it through the intent extra.
   */
  private boolean backEnable = false;

  @Override protected CityPickerPresenter initPresenter() {
    return new CityPickerPresenter(this);
  }

  @Override protected void initView() {
    StatusBarUtils.tintStatusBar(getWindow(), this);
    setContentView(R.layout.activity_cityselector);
    ButterKnife.bind(this);
    progressBar = RainbowProgressBar.build(this);

    if (getIntent().hasExtra("back_enable")) {
      backEnable = getIntent().getBooleanExtra("back_enable", false);
    }

    toolbar.setContentInsetsAbsolute(0, 0);

    adapter = new CityPickerAdapter(this);
    listView.setAdapter(adapter);
    // Reads the CityModel at the tapped position from the adapter's current list, returns it with
    // RESULT_OK and closes the screen.
    listView.setOnItemClickListener((adapterView, view, position, id) -> {
      Intent intent = new Intent();
      intent.putExtra("city", adapter.getItem(position));
      setResult(Activity.RESULT_OK, intent);
      finish();
    });

    // Only searches after 500 ms without new input, so typing "mad" quickly gives one search
    // rather than three; debounce emits off the main thread, so observeOn moves the call back to
    // where views may be touched.
    RxSearch.fromEditText(input)
        .debounce(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(s -> {
          // Skips the search while no presenter is set.
          if (presenter != null) {
            presenter.searchCities(s);
          }
        });
  }

  @Override public void onBackPressed() {
    if (backEnable) {
      super.onBackPressed();
    }
  }

  /**
   * The adapter takes this list as its own rather than appending, so each result set replaces the
   * previous one.
   */
  @Override public void showResults(ArrayList<CityModel> list) {
    adapter.addAll(list);
    adapter.notifyDataSetChanged();
  }

  @Override public void clearResults() {
    adapter.clear();
    adapter.notifyDataSetChanged();
  }

  @Override public void showError(String message) {
    new WPSnackbar(this).make(parent, message, -1).show();
  }

  @Override public void showGenericError() {
    new WPSnackbar(this).make(parent, R.string.error_unknown, -1).show();
  }

  @Override public void showNetworkError() {
    new WPSnackbar(this).make(parent, R.string.error_no_network, -1).show();
  }

  @Override public void showLoading() {
    progressBar.show();
  }

  @Override public void hideLoading() {
    progressBar.dismiss();
  }
}
