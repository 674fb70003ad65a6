package com.drarolia.brarinia;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder until RegistrationActivity.java joins the build (a later issue); deleted then.
 */
public class RegistrationActivity extends AppCompatActivity {
}
