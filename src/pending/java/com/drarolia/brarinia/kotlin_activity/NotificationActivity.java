package com.drarolia.brarinia.kotlin_activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder until NotificationActivity.java joins the build (a later issue); deleted then.
 */
public class NotificationActivity extends AppCompatActivity {
}
