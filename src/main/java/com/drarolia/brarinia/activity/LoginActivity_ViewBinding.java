/*
 * Looks up each view by id in the inflated layout and writes it into the matching LoginActivity
 * field. If a required view is missing or has the wrong type, the lookup fails at once, and the
 * quoted field or method name in the message identifies it. The login, forgot-password and
 * register clicks go to listener classes that are given both this binding and the activity.
 */
package com.drarolia.brarinia.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.drarolia.brarinia.R;

import app.ui.login.LoginForgotPasswordClickListener;
import app.ui.login.LoginRegisterClickListener;
import app.ui.login.LoginSubmitClickListener;

/**
 * Assigns LoginActivity's view fields from the inflated layout and its three click methods; the
 * language spinner is not among them.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    target.tilMobileorEmail = Utils.findRequiredViewAsType(source, R.id.tilMobileorEmail, "field 'tilMobileorEmail'", TextInputLayout.class);
    target.etMobileorEmail = Utils.findRequiredViewAsType(source, R.id.etMobileorEmail, "field 'etMobileorEmail'", EditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // The login button is found once as a plain View, so the same reference both fills btnLogin
    // and takes the click listener.
    View view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'loginToServer'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    view.setOnClickListener(new LoginSubmitClickListener(this, target));
    // The two text links are not kept in fields; only their listeners are attached, and each
    // receives the activity as target.
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'goToForgotPassword'");
    view.setOnClickListener(new LoginForgotPasswordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'goToRegister'");
    view.setOnClickListener(new LoginRegisterClickListener(this, target));
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
