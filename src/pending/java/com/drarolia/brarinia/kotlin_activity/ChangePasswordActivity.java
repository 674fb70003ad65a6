package com.drarolia.brarinia.kotlin_activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder until ChangePasswordActivity.kt joins the build (a later issue); deleted then.
 */
public class ChangePasswordActivity extends AppCompatActivity {
}
