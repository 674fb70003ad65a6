package com.drarolia.brarinia.kotlin_activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder until LeaveApplicationActivity.kt joins the build (a later issue); deleted then.
 */
public class LeaveApplicationActivity extends AppCompatActivity {
}
