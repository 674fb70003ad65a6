package com.drarolia.brarinia.kotlin_activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder until LeaveActivity joins the build (a later issue); deleted then.
 */
public class LeaveActivity extends AppCompatActivity {
}
