package com.drarolia.brarinia;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.google.android.material.textfield.TextInputLayout;

import app.core.RegisterClickListener;
import app.core.SchoolClickListener;

/**
 * Assigns RegistrationActivity's view fields from the inflated layout; swipeContainer is not among
 * them. Every field used in onCreate must be assigned here first.
 */
public class RegistrationActivity_ViewBinding implements Unbinder {
  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    target.tilFullName = c_2.b(source, R.id.tilFullName, "field 'tilFullName'", TextInputLayout.class);
    target.tilMobileorEmail = c_2.b(source, R.id.tilMobileorEmail, "field 'tilMobileorEmail'", TextInputLayout.class);
    TextInputLayout tilSchoolName = c_2.b(source, R.id.tilSchoolName, "field 'tilSchoolName'", TextInputLayout.class);
    target.tilPassword = c_2.b(source, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
    target.tilConfirmPassword = c_2.b(source, R.id.tilConfirmPassword, "field 'tilConfirmPassword'", TextInputLayout.class);
    target.etFullName = c_2.b(source, R.id.etFullName, "field 'etFullName'", EditText.class);
    target.etMobileorEmail = c_2.b(source, R.id.etMobileorEmail, "field 'etMobileorEmail'", EditText.class);
    // The school field is fetched as a plain view first so that the same view gets the click
    // listener. Its description names getSchool.
    View view = c_2.a(source, R.id.etSchoolName, "field 'etSchoolName' and method 'getSchool'");
    target.etSchoolName = c_2.a(view, R.id.etSchoolName, "field 'etSchoolName'", EditText.class);
    view.setOnClickListener(new SchoolClickListener(this, target));
    target.etPassword = c_2.b(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = c_2.b(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.checkBoxTermsAndCondition = c_2.b(source, R.id.checkBoxTermsAndCondition, "field 'checkBoxTermsAndCondition'", CheckBox.class);
    // The register button follows the same pattern, and its description names registerToServer.
    view = c_2.a(source, R.id.btnRegister, "field 'btnRegister' and method 'registerToServer'");
    target.btnRegister = c_2.a(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    view.setOnClickListener(new RegisterClickListener(this, target));
    target.progressBar = c_2.b(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvRegText = c_2.b(source, R.id.tvRegText, "field 'tvRegText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
