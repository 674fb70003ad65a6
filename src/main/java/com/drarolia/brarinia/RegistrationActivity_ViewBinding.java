/*
 * Connects RegistrationActivity's view fields to the inflated layout. Each field is found by id
 * under the given root view and cast to its type, and the call fails if the view is missing or has
 * the wrong type. The school field and the register button also get click listeners that receive
 * this binding and the activity. swipeContainer is not bound here. unbind clears nothing, so the
 * fields keep their views.
 */
package com.drarolia.brarinia;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import app.core.RegisterClickListener;
import app.core.SchoolClickListener;

public class RegistrationActivity_ViewBinding implements Unbinder {
  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    target.tilFullName = Utils.findRequiredViewAsType(source, R.id.tilFullName, "field 'tilFullName'", TextInputLayout.class);
    target.tilMobileorEmail = Utils.findRequiredViewAsType(source, R.id.tilMobileorEmail, "field 'tilMobileorEmail'", TextInputLayout.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
    target.tilConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tilConfirmPassword, "field 'tilConfirmPassword'", TextInputLayout.class);
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.etFullName, "field 'etFullName'", EditText.class);
    target.etMobileorEmail = Utils.findRequiredViewAsType(source, R.id.etMobileorEmail, "field 'etMobileorEmail'", EditText.class);
    // The description string names both the field and getSchool and appears in the failure message
    // if the id is absent.
    View view = Utils.findRequiredView(source, R.id.etSchoolName, "field 'etSchoolName' and method 'getSchool'");
    target.etSchoolName = Utils.castView(view, R.id.etSchoolName, "field 'etSchoolName'", EditText.class);
    // Taps on the school field go to SchoolClickListener, which holds the activity.
    view.setOnClickListener(new SchoolClickListener(this, target));
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.checkBoxTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.checkBoxTermsAndCondition, "field 'checkBoxTermsAndCondition'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'registerToServer'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    // Taps on the register button go to RegisterClickListener, which is given the same activity.
    view.setOnClickListener(new RegisterClickListener(this, target));
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvRegText = Utils.findRequiredViewAsType(source, R.id.tvRegText, "field 'tvRegText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
