/*
 * Collects a nickname, birth date, city, email, password and acceptance of the conditions, checks
 * them, and registers the account through dataStoreMediator. onStart links three ranges of the
 * conditions text to WebDialog pages and wires the city field to CityPickerActivity, whose result
 * comes back in onActivityResult, while the date arrives through actionSelectDate from
 * DatePickerDialogFragment. Those two callbacks fill selectedCityModel and selectedDate, which
 * nextStep requires before it calls startRegisterProcess. On success the returned tokens are
 * stored in Preferences and the activity moves on to YourGender; on failure a snackbar explains
 * and the form stays usable.
 */
package com.sellaza.sellaza.fragments.onboarding.email;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.MarketingServices;
import com.sellaza.sellaza.NotificationCenter;
import com.sellaza.sellaza.R;
import com.sellaza.sellaza.data.datastores.net.entities.RegisterUser;
import com.sellaza.sellaza.data.datastores.net.entities.Token;
import com.sellaza.sellaza.data.datastores.preferences.Preferences;
import com.sellaza.sellaza.domain.models.CityModel;
import com.sellaza.sellaza.events.SelectedDate;
import com.sellaza.sellaza.fragments.BaseFragment;
import com.sellaza.sellaza.fragments.onboarding.YourGender;
import com.sellaza.sellaza.managers.OnboardingActivity;
import com.sellaza.sellaza.ui.features.citypicker.CityPickerActivity;
import com.sellaza.sellaza.utils.DateUtils;
import com.sellaza.sellaza.utils.KeyboardUtils;
import com.sellaza.sellaza.utils.StepFragment;
import com.sellaza.sellaza.utils.snackbar.WPSnackbar;
import com.sellaza.sellaza.views.dialogs.DatePickerDialogFragment;
import com.sellaza.sellaza.views.dialogs.WebDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.functions.Action1;

/**
 * Implements StepFragment.Zero; the view fields stay package-private because
 * CreateWithEmailAccount_ViewBinding assigns them directly.
 */
public class CreateWithEmailAccount extends BaseFragment implements StepFragment.Zero {

    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.createemail_title)
    TextView title;
    @BindView(R.id.createusername_textname)
    TextView textname;
    @BindView(R.id.createusername_editname)
    EditText editname;
    @BindView(R.id.createemail_textdate)
    TextView textdate;
    @BindView(R.id.createemail_editdate)
    EditText editdate;
    @BindView(R.id.createemail_textcity)
    TextView textcity;
    @BindView(R.id.createemail_editcity)
    TextView editcity;
    @BindView(R.id.createemail_textemail)
    TextView textemail;
    @BindView(R.id.createemail_editemail)
    EditText editemail;
    @BindView(R.id.createemail_textpassword)
    TextView textpassword;
    @BindView(R.id.createemail_editpassword)
    EditText editpassword;
    /**
     * Off-form field used as the target when hiding the keyboard and as a place to park focus once
     * a city is picked.
     */
    @BindView(R.id.hidden)
    EditText hidden;
    @BindView(R.id.createemail_textpassword_desc)
    TextView textpasswordDesc;
    @BindView(R.id.createemail_important)
    TextView createMailImportant;
    @BindView(R.id.createemail_conditions_check)
    CheckBox conditionsCheck;
    @BindView(R.id.createemail_conditions_text)
    TextView conditionsText;
    @BindView(R.id.next)
    Button next;

    /**
     * Null until the date picker reports a choice; nextStep rejects the form while it is null, and
     * startRegisterProcess reads it, including its zero-based monthOfYear.
     */
    private SelectedDate selectedDate;
    /**
     * Null until CityPickerActivity returns; its id becomes the city sent with the registration.
     */
    private CityModel selectedCityModel;
    /**
     * Request code that onActivityResult matches to recognise the city picker's result.
     */
    private final int CITY_SELECTOR = 555;

    public CreateWithEmailAccount() {
        // Required empty public constructor
    }

    /**
     * Binds the views right after inflating, before anything touches them, logs the screen to both
     * marketing services, and lets the IME done action on the nickname field close the keyboard.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_with_email_account, container, false);
        ButterKnife.bind(this, view);

        MarketingServices.get().sendAppsFlyerEvent(getContext(), "sc_formulario_registro");
        MarketingServices.get().sendGoogleAnalyticsScreen("formulario_registro");

        // Returning true consumes only the done action; any other action falls through to default
        // handling.
        editname.setOnEditorActionListener(( textView, actionId, keyEvent ) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard(getActivity());
                return true;
            }
            return false;
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        SpannableString conditions = new SpannableString(context.getString(R.string.fragment_create_with_email_account_conditions));

        // Each of the three spans opens a WebDialog whose "type" argument is 0, 1 or 2, so one
        // dialog class serves all three links.
        ClickableSpan clickableSpanTermsConditions = new ClickableSpan() {
            @Override
            public void onClick( View widget ) {
                WebDialog dialog = new WebDialog();
                Bundle args = new Bundle();
                args.putInt("type", 0);
                dialog.setArguments(args);
                dialog.show(getFragmentManager(), "showit!");
            }

            public void updateDrawState( TextPaint ds ) {// override updateDrawState
                super.updateDrawState(ds);
            }
        };

        ClickableSpan clickableSpanPrivacyPolicy = new ClickableSpan() {
            @Override
            public void onClick( View widget ) {
                WebDialog dialog = new WebDialog();
                Bundle args = new Bundle();
                args.putInt("type", 1);
                dialog.setArguments(args);
                dialog.show(getFragmentManager(), "showit!");
            }

            public void updateDrawState( TextPaint ds ) {// override updateDrawState
                super.updateDrawState(ds);
            }
        };

        ClickableSpan clickableSpanCookiesPolicy = new ClickableSpan() {
            @Override
            public void onClick( View widget ) {
                WebDialog dialog = new WebDialog();
                Bundle args = new Bundle();
                args.putInt("type", 2);
                dialog.setArguments(args);
                dialog.show(getFragmentManager(), "showit!");
            }

            public void updateDrawState( TextPaint ds ) {// override updateDrawState
                super.updateDrawState(ds);
            }
        };

        // Offsets are character positions in the localized string, so they must move whenever its
        // wording changes; the last span always runs to the end of the text, however long it is.
        conditions.setSpan(clickableSpanTermsConditions, 11, 29, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        conditions.setSpan(clickableSpanPrivacyPolicy, 32, 42, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        conditions.setSpan(clickableSpanCookiesPolicy, 45, conditions.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        conditionsText.setText(conditions);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        conditionsText.setMovementMethod(LinkMovementMethod.getInstance());
        // Registered in onStart, so it is set again each time the fragment restarts; the picker's
        // answer returns to onActivityResult under CITY_SELECTOR.
        editcity.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(getActivity(), hidden);
            editdate.requestFocus();
            Intent intent = new Intent(getContext(), CityPickerActivity.class);
            startActivityForResult(intent, CITY_SELECTOR);
        });
    }

    /**
     * Hides the keyboard each time the fragment becomes visible, including after returning from
     * the city picker.
     */
    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.hideKeyboard(getActivity(), hidden);
    }

    @Override
    protected void onNetworkQueueFinish() {
        dismissLoader();
    }

    /**
     * Also wired as the date field's click in the view binding; the chosen date comes back through
     * actionSelectDate, not as a return value.
     */
    @OnClick( R.id.createemail_editdate )
    public void openDatePicker() {
        KeyboardUtils.hideKeyboard(getActivity(), editdate);
        DatePickerDialogFragment newFragment;
        newFragment = new DatePickerDialogFragment();
        newFragment.setActionSelectDate(actionSelectDate);
        newFragment.show(getActivity().getSupportFragmentManager(), "start_date_picker");
    }

    /**
     * Every check runs even after one fails, so each failing field still sends its own tracker
     * event, but the valid flag lets only the first failure show a snackbar. The nickname check
     * comes first and shows its snackbar unconditionally, and the empty-fields check sends no
     * event. The button is disabled only while this pass runs and is enabled again before any
     * request starts.
     */
    @OnClick( R.id.next )
    public void nextStep() {
        next.setEnabled(false);
        String password = editpassword.getText().toString().trim();
        String birthdate = editdate.getText().toString().trim();
        String city = editcity.getText().toString().trim();
        String email = editemail.getText().toString().trim();
        String name = editname.getText().toString().trim();
        boolean valid = true;

        if (name.isEmpty() || name.equals("")) {
            new WPSnackbar(context).make(getView(), R.string.fragment_create_user_name_validation_username_empty, -1).show();
            MarketingServices.get().sendGATrackerEvent("formulario_registro", "tu_apodo_KO", "continuar_KO");
            valid = false;
        }

        if (selectedCityModel == null) {
            if (valid) {
                new WPSnackbar(context).overlaysStatusbar().make(parent, R.string.fragment_create_user_city_validation_empty, -1).show();
            }
            MarketingServices.get().sendGATrackerEvent("formulario_registro", "donde_vives_KO", "continuar_KO");
            valid = false;
        }

        if (password.isEmpty() || birthdate.isEmpty() || city.isEmpty() || email.isEmpty() || selectedDate == null) {
            if (valid) {
                new WPSnackbar(context).make(parent, R.string.fragment_create_with_email_account_validation_empty_fields, -1).show();
            }
            valid = false;
        }

        if (!email.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}")) {
            if (valid) {
                new WPSnackbar(context).make(parent, R.string.fragment_create_with_email_account_validation_invalid_email, -1).show();
            }
            MarketingServices.get().sendGATrackerEvent("formulario_registro", "email_KO", "continuar_KO");
            valid = false;
        }

        // Length is counted after trimming, so surrounding spaces do not count toward the six
        // characters.
        if (password.length() < 6) {
            if (valid) {
                new WPSnackbar(context).make(parent, R.string.fragment_create_with_email_account_validation_short_password, -1).show();
            }
            MarketingServices.get().sendGATrackerEvent("formulario_registro", "password_KO", "continuar_KO");
            valid = false;
        }

        if (!conditionsCheck.isChecked()) {
            if (valid) {
                new WPSnackbar(context).make(parent, R.string.fragment_create_with_email_account_validation_unaccept_conditions, -1).show();
            }
            MarketingServices.get().sendGATrackerEvent("formulario_registro", "aceptar_condiciones_KO", "continuar_KO");
            valid = false;
        }

        if (selectedDate != null) {
            // Age counts whole calendar years, one less while this year's birthday is still ahead.
            // Calendar.MONTH is zero-based, which is what SelectedDate.monthOfYear holds.
            Calendar today = new GregorianCalendar();
            // With a year difference of 18 and the birthday one day away, age drops to 17 and the
            // form is rejected; on the birthday itself it stays 18 and passes.
            int age = today.get(Calendar.YEAR) - selectedDate.year;
            if (today.get(Calendar.MONTH) < selectedDate.monthOfYear || (today.get(Calendar.MONTH) == selectedDate.monthOfYear && today.get(Calendar.DAY_OF_MONTH) < selectedDate.dayOfMonth))
                age--;
            if (age < 18) {
                if (valid) {
                    new WPSnackbar(context).make(parent, getString(R.string.fragment_create_with_email_account_validation_min_age, String.valueOf(18)), -1).show();
                }
                MarketingServices.get().sendGATrackerEvent("formulario_registro", "cuando_naciste_KO", "continuar_KO");
                valid = false;
            }
        } else {
            if (valid) {
                new WPSnackbar(context).make(parent, getString(R.string.fragment_create_with_email_account_validation_min_age, String.valueOf(18)), -1).show();
            }
            MarketingServices.get().sendGATrackerEvent("formulario_registro", "cuando_naciste_KO", "continuar_KO");
            valid = false;

        }
        next.setEnabled(true);

        if (valid)
            startRegisterProcess(email);
    }

    /**
     * Reads email, password and nickname from the fields again; the email parameter is used only
     * for the stored preference. Gender is always sent as "1".
     */
    private void startRegisterProcess( String email ) {
        showLoader();
        RegisterUser body = new RegisterUser();
        body.gender = "1";
        // The stored month is zero-based, hence the +1; parts are not zero-padded, so monthOfYear
        // 2 and dayOfMonth 5 end in "-3-5".
        body.birthDate = selectedDate.year + "-" + (selectedDate.monthOfYear + 1) + "-" + selectedDate.dayOfMonth;
        body.city = String.valueOf(selectedCityModel != null ? selectedCityModel.id.intValue() : 0);
        body.email = editemail.getText().toString().trim();
        body.password = editpassword.getText().toString().trim();
        body.nickname = editname.getText().toString().trim();


        // Callbacks run once the request completes, and both paths dismiss the loader shown above.
        dataStoreMediator.createRegister(body, new Callback<Token>() {
            @Override
            public void success( Token token, Response response ) {
                // Every value from the Token is persisted before NotificationCenter connects and
                // before navigation to YourGender.
                Preferences.saveString(Preferences.USER_TOKEN, token.access_token);
                Preferences.saveString(Preferences.USER_EMAIL, email);
                Preferences.saveString(Preferences.REFRESH_TOKEN, token.refresh_token);
                Preferences.saveString(Preferences.INBOX_NAME, token.inbox_name);
                Preferences.saveString(Preferences.INBOX_AUTH_URL, token.inbox_auth_url);
                Preferences.saveInt(Preferences.USER_ID, token.userId);
                Preferences.saveInt(Preferences.ONBOARDING_POINT, 1);
                Preferences.saveBoolean(Preferences.NOT_FRESH_START, true);
                NotificationCenter.get().connect();
                MarketingServices.get().sendGATrackerEvent("formulario_registro", "continuar_OK", "continuar_OK");
                // The age band comes from DateUtils using the SelectedDate's date field,
                // separately from the age nextStep calculated.
                MarketingServices.get().sendRegisterByEmail(getContext(), token.userId + "", DateUtils.getAgeRange(DateUtils.getAge(selectedDate.date)));

                dismissLoader();
                ((OnboardingActivity) getActivity()).setCurrentFragment(new YourGender(), "FRAGMENT_TAG");
            }

            @Override
            public void failure( RetrofitError error ) {

                // Only a 400 whose reason phrase contains "bad request" in any letter case is read
                // as an email already in use; a null error, a missing response, another status or
                // a null reason all give the generic message.
                if (error == null || error.getResponse() == null ||
                        error.getResponse().getStatus() != 400 ||
                        error.getResponse().getReason() == null ||
                        !error.getResponse().getReason().toLowerCase().contains("bad request")) {
                    new WPSnackbar(getContext()).make(getView(), R.string.error_unknown, -1).show();
                } else {
                    new WPSnackbar(getContext()).make(getView(), R.string.error_email_already_exist, 0).show();
                }

                // Enabling the button and hiding the loader let the user correct the form and
                // submit again.
                next.setEnabled(true);
                dismissLoader();
            }
        });
    }

    /**
     * Ignores results that are not RESULT_OK; for CITY_SELECTOR it reads the parcelable "city"
     * extra, shows its name in the app_title colour and moves focus to the hidden field.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CITY_SELECTOR) {
                selectedCityModel = data.getParcelableExtra("city");
                editcity.setText(selectedCityModel.name);
                editcity.setTextColor(getResources().getColor(R.color.app_title));
                hidden.requestFocus();
            }
        }
    }

    /**
     * Callback handed to DatePickerDialogFragment: it keeps the chosen SelectedDate, shows it
     * through the edittext_date format with day, one-based month and year, then hides the keyboard
     * from the email field.
     */
    private Action1<SelectedDate> actionSelectDate = new Action1<SelectedDate>() {
        @Override
        public void call( SelectedDate selectedDate ) {
            CreateWithEmailAccount.this.selectedDate = selectedDate;
            editdate.setText(getString(R.string.edittext_date, String.valueOf(CreateWithEmailAccount.this.selectedDate.dayOfMonth), String.valueOf(CreateWithEmailAccount.this.selectedDate.monthOfYear + 1), String.valueOf(CreateWithEmailAccount.this.selectedDate.year)));

            KeyboardUtils.hideKeyboard(getActivity(), editemail);
        }
    };
}
