package com.drarolia.brarinia.kotlin_activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder until ViewInWebViewActivity.kt joins the build (a later issue); deleted then.
 */
public class ViewInWebViewActivity extends AppCompatActivity {
}
