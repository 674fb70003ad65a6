/*
 * Runs the sign-in screen. onCreate inflates the layout, lets ButterKnife fill the view fields and
 * wire the three clicks, creates the presenter and fills the language spinner from the stored
 * locale. A login click reaches loginToServer, which checks both fields and the entry's format
 * before it shows the progress bar and hands the entry to LoginPresenter. The presenter answers
 * through showSuccess or showError, and both hide the bar again. Registration comes back through
 * onActivityResult under request code 1129, and the language field is read and written through
 * static accessors that take the activity as an argument.
 */
package com.drarolia.brarinia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import base.locale.util.LocaleHelper;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.RegistrationActivity;
import com.drarolia.brarinia.kotlin_activity.DashboardActivity;
import com.drarolia.brarinia.kotlin_activity.ForgotPasswordActivity;

import app.auth.presenter.LoginPresenter;
import app.common.ToastUtils;
import app.ui.login.LoginLanguageSelectListener;
import app.ui.login.LoginTouchListener;
import app.ui.view.LoginView;
import app.util.ResourceHelper;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Login with a mobile number or email and a password, sent by LoginPresenter; the spinner switches
 * the app's language. The view fields are assigned by LoginActivity_ViewBinding.
 */
public class LoginActivity extends AppCompatActivity implements LoginView {

    public TextInputLayout tilMobileorEmail;

    public TextInputLayout tilPassword;

    public EditText etMobileorEmail;

    public EditText etPassword;

    public Button btnLogin;

    public ProgressBar progressBar;

    public Spinner spinnerLanguage;

    public LoginPresenter loginPresenter;

    /**
     * The spinner's first selection comes from setting it up and is only counted, see
     * LoginLanguageSelectListener.
     */
    public int selectionCount = 0;

    /**
     * Starts as "en" and in this file is written only by setLanguage; it is not derived from the
     * stored locale that onCreate reads for the spinner.
     */
    public String language = "en";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout; every bound field used in loginToServer is null until this runs.
        ButterKnife.bind(this);
        // The activity fills both arguments; as a LoginView it is the one that receives
        // showSuccess and showError.
        loginPresenter = new LoginPresenter(this, this);

        // Not assigned by the view binding, as in DashboardActivity; index 0 is English, 1 Bangla.
        spinnerLanguage = findViewById(R.id.spinner_language);
        spinnerLanguage.setAdapter(new ArrayAdapter<>(this, R.layout.simple_spinner_item, Arrays.asList(getResources().getStringArray(R.array.language))));
        // Only a stored "bn" selects the second entry. Any other stored language falls back to
        // English at index 0.
        spinnerLanguage.setSelection(LocaleHelper.getLanguage(this).contentEquals("bn") ? 1 : 0);
        spinnerLanguage.setOnTouchListener(new LoginTouchListener(this));
        spinnerLanguage.setOnItemSelectedListener(new LoginLanguageSelectListener(this));
    }

    public void loginToServer() {
        // Both fields are checked, so each empty one shows its error; nothing is sent until they pass.
        boolean isValid = validateRequiredField(etMobileorEmail, tilMobileorEmail);
        // The call sits before the && so it runs even when the first field has already failed;
        // with the operands swapped, an empty entry would hide the password's error.
        isValid = validateRequiredField(etPassword, tilPassword) && isValid;
        // The format check runs only once both fields are filled, and it gets the trimmed entry
        // together with its layout.
        if (isValid && ResourceHelper.validate(this, tilMobileorEmail, etMobileorEmail.getText().toString().trim())) {
            progressBar.setVisibility(View.VISIBLE);
            // The entry is trimmed but the password is sent exactly as typed, so leading or
            // trailing spaces in it count.
            loginPresenter.login(this, etMobileorEmail.getText().toString().trim(), etPassword.getText().toString());
        }
    }

    public boolean validateRequiredField(EditText editText, TextInputLayout txtinputlayout) {
        boolean empty = ResourceHelper.isEmpty(editText);
        // A null error clears a message left by an earlier attempt, so a field that has been
        // corrected loses its error on the next press.
        txtinputlayout.setError(empty ? ResourceHelper.customTextInput(this, getResources().getString(R.string.required_field)) : null);
        return !empty;
    }

    public void goToForgotPassword() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    /**
     * Request code 1129 must match the check in onActivityResult.
     */
    public void goToRegister() {
        startActivityForResult(new Intent(this, RegistrationActivity.class), 1129);
    }

    /**
     * Registration answers an entry that is already registered with it under "emlormbl"; it is put
     * in the login field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when registration finishes without a result intent, and a cancelled result
        // never reaches this branch, so the field keeps what the user typed.
        if (requestCode == 1129 && resultCode == RESULT_OK && data != null) {
            etMobileorEmail.setText(data.getStringExtra("emlormbl"));
        }
    }

    public static void setLanguage(LoginActivity activity, String language) {
        activity.language = language;
    }

    public static String getLanguage(LoginActivity activity) {
        return activity.language;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped before any resources load, so the stored language applies to
        // every lookup, including the spinner strings in onCreate.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    /**
     * LoginPresenter has stored the user and is_logged; the home screen takes over from login.
     */
    @Override
    public void showSuccess(Context context, String message) {
        progressBar.setVisibility(View.GONE);
        ToastUtils.showToast(context, message);
        startActivity(new Intent(this, DashboardActivity.class));
        // finish removes login from the back stack, so pressing back on the dashboard does not
        // return here.
        finish();
    }

    @Override
    public void showError(Context context, String message, int statusCode, JSONObject jsonObject) {
        // Only the message is shown; statusCode and jsonObject are not read, and the typed fields
        // stay for another try.
        progressBar.setVisibility(View.GONE);
        ToastUtils.showToast(context, message);
    }
}
