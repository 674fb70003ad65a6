package com.drarolia.brarinia.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder until the login screen joins the build (a later issue); deleted then.
 */
public class LoginActivity extends AppCompatActivity {
}
