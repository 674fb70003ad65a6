/*
 * Application object that wraps its base context with the locale helper and installs multidex,
 * then in onCreate initialises Firebase and builds the dependency component. The component and the
 * application context are exposed through public static fields.
 */
package com.drarolia.brarinia;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import base.locale.util.LocaleHelper;
import com.google.firebase.FirebaseApp;
import app.di.AppDependencies;
import app.di.DaggerDataComponent;
import app.office.attendance.core.di.ApplicationModule;

public class MyApplication extends Application {

    private static final String LOG_TAG = MyApplication.class.getSimpleName();

    /**
     * Stays null if Firebase setup or the builder throws, because onCreate only prints the
     * exception.
     */
    public static AppDependencies appComponent;

    public static Context appContext;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
        try {
            MultiDex.install(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            FirebaseApp.initializeApp(this);
            appComponent = DaggerDataComponent.builder()
                    .setAppContextModule(new ApplicationModule(this))
                    .build();

            // Assigned after the component is built, so the same failure leaves this null too.
            appContext = getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
