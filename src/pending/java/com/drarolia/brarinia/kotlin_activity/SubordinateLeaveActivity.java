package com.drarolia.brarinia.kotlin_activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder until SubordinateLeaveActivity.kt joins the build (a later issue); deleted then.
 */
public class SubordinateLeaveActivity extends AppCompatActivity {
}
