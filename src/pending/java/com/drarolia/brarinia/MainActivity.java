package com.drarolia.brarinia;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder until MainActivity.java joins the build (a later issue); deleted then.
 */
public class MainActivity extends AppCompatActivity {
}
