package com.drarolia.brarinia.kotlin_activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder until ForgotPasswordActivity.kt joins the build (a later issue); deleted then.
 */
public class ForgotPasswordActivity extends AppCompatActivity {
}
