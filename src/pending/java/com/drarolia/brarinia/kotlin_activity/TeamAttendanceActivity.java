package com.drarolia.brarinia.kotlin_activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder until TeamAttendanceActivity.kt joins the build (a later issue); deleted then.
 */
public class TeamAttendanceActivity extends AppCompatActivity {
}
