/*
 * Startup screen that settles where the server base URL comes from. If the local store already
 * holds one, the redirect task runs after three seconds. Otherwise Remote Config is fetched with
 * no minimum interval while the progress bar shows. applyRemoteConfig writes the API key, base URL
 * and policy URL into the store and then schedules the same redirect. The retry dialog's answer
 * comes back through onSelected, which fetches again or closes the screen.
 */
package com.drarolia.brarinia;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import app.core.SplashErrorListener;
import app.dialog.DialogHelper;
import app.common.RemoteConfigFetcher;
import app.core.SplashRedirectTask;
import brarinia.prefs.LocalStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SplashActivity extends AppCompatActivity implements DialogHelper.SelectionCallback {
    public ProgressBar progressBar;
    public LocalStore localStore;
    /**
     * Remote Config parameter names. Only the API key is stored under the same preference key; the
     * URLs go to "brarinia_base_url" and "brarinia_policy_url".
     */
    public final String baseUrlKey = "current_base_url_brarinia";
    public final String policyUrlKey = "current_base_url_policy_brarinia";
    public final String apiKeyName = "api_key_brarinia";

    /**
     * Passed to the dialog and returned in onSelected to recognise the retry dialog's answer.
     */
    public final int retryRequestCode = 3908;

    public DialogHelper dialogHelper = new DialogHelper();

    /**
     * Throws if called before onCreate assigns progressBar.
     */
    public final ProgressBar getProgressBar() {
        ProgressBar bar = this.progressBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        return bar;
    }

    /**
     * The root of the screen's content.
     */
    public final View getContentView() {
        return findViewById(android.R.id.content);
    }

    /**
     * The redirect task gets its own new LocalStore, not the field. new Handler() uses the calling
     * thread's looper, and the task runs 3000 ms later.
     */
    public final void scheduleMainNavigation() {
        Ref.ObjectRef storeRef = new Ref.ObjectRef<>();
        storeRef.element = new LocalStore(this);
        new Handler().postDelayed(new SplashRedirectTask(this, storeRef), 3000L);
    }

    // Stores the fetched values; navigation continues even when storing fails.
    public final void applyRemoteConfig(FirebaseRemoteConfig remoteConfig) {
        try {
            // A null config throws inside the try and is only printed, so nothing is stored but
            // navigation still goes ahead.
            if (remoteConfig != null) {
                String policyUrl = remoteConfig.getString(this.policyUrlKey);
                String baseUrl = remoteConfig.getString(this.baseUrlKey);
                Intrinsics.checkExpressionValueIsNotNull(baseUrl, "remoteConfig.getString(KEY_BASE_URL)");
                String apiKey = remoteConfig.getString(this.apiKeyName);
                Intrinsics.checkExpressionValueIsNotNull(apiKey, "remoteConfig.getString(API_KEY)");
                LocalStore store = this.localStore;
                if (store != null) {
                    // Each value gets its own edit and synchronous commit, so a later failure
                    // keeps the values already committed.
                    store.editor = store.prefs.edit();
                    store.editor.putString("api_key_brarinia", apiKey);
                    store.editor.commit();
                    store = this.localStore;
                    if (store != null) {
                        store.editor = store.prefs.edit();
                        store.editor.putString("brarinia_base_url", baseUrl);
                        store.editor.commit();
                        store = this.localStore;
                        if (store != null) {
                            store.editor = store.prefs.edit();
                            store.editor.putString("brarinia_policy_url", policyUrl);
                            store.editor.commit();
                            StringBuilder sb = (new StringBuilder()).append("DAta ");
                            store = this.localStore;
                            if (store != null) {
                                sb.append(store.prefs.getString("api_key_brarinia", "YOUR_API_KEY")).append(" ");
                                store = this.localStore;
                                if (store != null) {
                                    sb.append(store.getBaseUrl()).toString();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        scheduleMainNavigation();
    }

    public final void initRemoteConfig() {
        RemoteConfigFetcher fetcher = new RemoteConfigFetcher(new SplashErrorListener(this));
        try {
            getProgressBar().setVisibility(View.VISIBLE);
            // The instance is placed in RemoteConfigFetcher's static field before fetchConfig
            // runs.
            RemoteConfigFetcher.remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            // An interval of zero makes every fetch contact the server instead of reusing cached
            // values.
            settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
            RemoteConfigFetcher.remoteConfig.setConfigSettingsAsync(settingsBuilder.build());
            fetcher.fetchConfig();
        } catch (Exception e) {
            e.printStackTrace();
            // Setup failures are reported to the fetcher's host with the exception message, which
            // may be null.
            fetcher.host.onError(e.getMessage());
        }
    }

    public final void showNetworkError() {
        // Shows retry and exit choices tagged with retryRequestCode, so onSelected can tell this
        // dialog's answer apart.
        dialogHelper.showDialog(this, getResources().getString(R.string.internet_alert), getResources().getString(R.string.can_not_connect_to_server), getResources().getString(R.string.retry), getResources().getString(R.string.exit), retryRequestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash);
        localStore = new LocalStore(getApplicationContext());
        View view = this.findViewById(R.id.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.progressBar)");
        progressBar = (ProgressBar) view;

        // Routes dialog answers to onSelected.
        dialogHelper.callback = this;

        LocalStore store = localStore;
        if (store != null) {
            String baseUrl = store.getBaseUrl();
            Intrinsics.checkExpressionValueIsNotNull(baseUrl, "localStoreData.baseUrl");
            // A stored base URL equal to the empty string triggers the Remote Config fetch; any
            // other value goes straight to the delayed redirect.
            if (baseUrl.contentEquals("")) {
                initRemoteConfig();
            } else {
                scheduleMainNavigation();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
            throw null;
        }
    }

    @Override
    public void onSelected(int position, int requestCode) {
        try {
            switch (position) {
                case 1:
                    try {
                        if (requestCode == retryRequestCode) {
                            try {
                                initRemoteConfig();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                default:
                    try {
                        if (position != 2 || requestCode != retryRequestCode) {
                            return;
                        }
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
