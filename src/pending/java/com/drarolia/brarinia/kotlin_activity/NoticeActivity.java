package com.drarolia.brarinia.kotlin_activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder until NoticeActivity.java joins the build (a later issue); deleted then.
 */
public class NoticeActivity extends AppCompatActivity {
}
