package com.drarolia.brarinia.kotlin_activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder until AttendanceActivity.kt joins the build (a later issue); deleted then.
 */
public class AttendanceActivity extends AppCompatActivity {
}
