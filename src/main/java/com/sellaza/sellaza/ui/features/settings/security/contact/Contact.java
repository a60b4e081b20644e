/*
 * A contact form whose send action packs the entered fields into an email draft. onCreateView
 * inflates the form and lets ButterKnife fill the annotated fields and wire the cancel and send
 * clicks, which Contact_ViewBinding carries out. send then reads those bound fields when it is
 * clicked.
 */
package com.sellaza.sellaza.ui.features.settings.security.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellaza.sellaza.R;

public class Contact extends Fragment {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.contact_text)
    EditText text;
    @BindView(R.id.email_check)
    CheckBox emailCheck;
    @BindView(R.id.mobile_check)
    CheckBox mobileCheck;
    @BindView(R.id.header)
    TextView header;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        ButterKnife.bind(this, view);

        // Making the header focusable in touch mode and requesting focus gives it the initial
        // focus, so no EditText takes focus first when the form opens.
        header.setFocusableInTouchMode(true);
        header.requestFocus();

        return view;
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        // Cancel behaves like pressing back in the host activity.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.send)
    public void send() {
        String[] to = {"soporte@vendor.example"};
        // ACTION_SENDTO with a bare mailto: URI limits the choice to apps that handle mailto. The
        // recipient goes in EXTRA_EMAIL rather than in the URI.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("text/plain");
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.fragment_contact_email_subject));
        // Each body line carries a Spanish label and the field's current text. The two checkbox
        // states are appended as true or false, e.g. a ticked email box gives a line ending in
        // true.
        String message = "Nombre: " + name.getText().toString() +
                "\nEmail: " + email.getText().toString() +
                "\nMóvil: " + mobile.getText().toString() +
                "\nEnviar solo a email: " + emailCheck.isChecked() +
                "\nEnviar solo a móvil: " + mobileCheck.isChecked() +
                "\nTexto: " + text.getText().toString();
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        // createChooser asks the user to pick an app each time, under a localized title, instead
        // of using a default handler.
        startActivity(Intent.createChooser(emailIntent, getString(R.string.fragment_contact_email_select_app)));
    }
    
}
