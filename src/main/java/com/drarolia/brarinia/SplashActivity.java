package com.drarolia.brarinia;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import b.b.a.n;

import d.d.a.a.d.c.r;
import d.d.b.j.f_2;
import d.d.b.j.m_2;
import app.core.SplashErrorListener;
import app.dialog.DialogHelper;
import app.common.RemoteConfigFetcher;
import app.adapter.SplashErrorCallback;
import app.core.SplashRedirectTask;
import brarinia.prefs.LocalStore;

import j.b.b.d_2;
import j.b.b.g_2;

/**
 * Launch screen. With a stored base URL it navigates after a delay; otherwise it fetches remote
 * config and stores the values first.
 */
public final class SplashActivity extends n implements DialogHelper.SelectionCallback {
    public ProgressBar progressBar;
    public LocalStore localStore;
    /**
     * These are remote config keys. The values are stored locally under other names, except the
     * API key, whose local key equals apiKeyName.
     */
    public final String baseUrlKey = "current_base_url_brarinia";
    public final String policyUrlKey = "current_base_url_policy_brarinia";
    public final String apiKeyName = "api_key_brarinia";

    /**
     * Passed to the dialog and checked in onSelected to recognise this dialog's choices.
     */
    public final int retryRequestCode = 3908;

    public DialogHelper dialogHelper = new DialogHelper();

    /**
     * Throws if called before onCreate assigns progressBar.
     */
    public final ProgressBar getProgressBar() {
        ProgressBar bar = this.progressBar;
        if (bar == null) {
            d_2.b("progressBar");
            throw null;
        }
        return bar;
    }

    public final void scheduleMainNavigation() {
        g_2 storeRef = new g_2<>();
        storeRef.a = new LocalStore(this);
        // Navigation runs 3000 ms later on the calling thread's looper, using a new LocalStore
        // held in storeRef.
        new Handler().postDelayed(new SplashRedirectTask(this, storeRef), 3000L);
    }

    // Stores the fetched values; navigation continues even when storing fails.
    public final void applyRemoteConfig(d.d.b.j.a_2 remoteConfig) {
        try {
            // A null config throws here and is caught, so nothing is stored but navigation still
            // follows.
            if (remoteConfig != null) {
                String policyUrl = remoteConfig.a(this.policyUrlKey);
                String baseUrl = remoteConfig.a(this.baseUrlKey);
                d_2.a(baseUrl, "remoteConfig.getString(KEY_BASE_URL)");
                String apiKey = remoteConfig.a(this.apiKeyName);
                d_2.a(apiKey, "remoteConfig.getString(API_KEY)");
                LocalStore store = this.localStore;
                if (store != null) {
                    store.editor = store.preferences.edit();
                    // Each value commits separately, so a failure partway keeps the keys already
                    // written.
                    store.editor.putString("api_key_brarinia", apiKey);
                    store.editor.commit();
                    store = this.localStore;
                    if (store != null) {
                        store.editor = store.preferences.edit();
                        store.editor.putString("brarinia_base_url", baseUrl);
                        store.editor.commit();
                        store = this.localStore;
                        if (store != null) {
                            store.editor = store.preferences.edit();
                            store.editor.putString("brarinia_policy_url", policyUrl);
                            store.editor.commit();
                            StringBuilder sb = (new StringBuilder()).append("DAta ");
                            store = this.localStore;
                            if (store != null) {
                                sb.append(store.preferences.getString("api_key_brarinia", "YOUR_API_KEY")).append(" ");
                                store = this.localStore;
                                if (store != null) {
                                    sb.append(store.getBaseUrl()).toString();
                                } else {
                                    d_2.b("localStoreData");
                                    throw null;
                                }
                            } else {
                                d_2.b("localStoreData");
                                throw null;
                            }
                        } else {
                            d_2.b("localStoreData");
                            throw null;
                        }
                    } else {
                        d_2.b("localStoreData");
                        throw null;
                    }
                } else {
                    d_2.b("localStoreData");
                    throw null;
                }
            } else {
                d_2.a();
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
            SplashErrorCallback host = fetcher.host;
            SplashErrorListener listener = (SplashErrorListener) host;
            SplashActivity activity = listener.activity;
            activity.getProgressBar().setVisibility(View.VISIBLE);
            RemoteConfigFetcher.remoteConfig = d.d.b.j.a_2.a();
            f_2.a_2 settingsBuilder = new f_2.a_2();
            settingsBuilder.c = 0L;
            f_2 settings = new f_2(settingsBuilder, null);
            d.d.b.j.a_2 config = RemoteConfigFetcher.remoteConfig;
            r.a(config.b, new m_2(config, settings));
            fetcher.fetchConfig();
        } catch (Exception e) {
            // Any setup failure goes to the listener's onError with the exception message.
            e.printStackTrace();
            SplashErrorCallback host = fetcher.host;
            String message = e.getMessage();
            ((SplashErrorListener) host).onError(message);
        }
    }

    public final void showNetworkError() {
        dialogHelper.showDialog(this, getResources().getString(R.string.internet_alert), getResources().getString(R.string.can_not_connect_to_server), getResources().getString(R.string.retry), getResources().getString(R.string.exit), retryRequestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash);
        localStore = new LocalStore(getApplicationContext());
        View view = this.findViewById(R.id.progressBar);
        d_2.a(view, "findViewById(R.id.progressBar)");
        progressBar = (ProgressBar) view;

        // Set before any dialog can appear so retry and exit choices reach onSelected.
        dialogHelper.callback = this;

        LocalStore store = localStore;
        if (store != null) {
            String baseUrl = store.getBaseUrl();
            d_2.a(baseUrl, "localStoreData.baseUrl");
            // An empty stored base URL means no config has been saved, so it is fetched. Otherwise
            // navigation starts directly.
            if (baseUrl.contentEquals("")) {
                initRemoteConfig();
            } else {
                scheduleMainNavigation();
            }
        } else {
            d_2.b("localStoreData");
            throw null;
        }
    }

    /**
     * Position 1 with the retry code restarts the fetch, and position 2 with it finishes. Position
     * 1 with any other code falls through to default and returns; anything else is ignored.
     */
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
