package com.drarolia.brarinia.kotlin_activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder until SupervisorApprovalActivity.kt joins the build (a later issue); deleted then.
 */
public class SupervisorApprovalActivity extends AppCompatActivity {
}
