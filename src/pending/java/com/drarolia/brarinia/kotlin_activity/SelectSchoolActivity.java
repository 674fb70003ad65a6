package com.drarolia.brarinia.kotlin_activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder until SelectSchoolActivity.kt joins the build (a later issue); deleted then.
 */
public class SelectSchoolActivity extends AppCompatActivity {
}
