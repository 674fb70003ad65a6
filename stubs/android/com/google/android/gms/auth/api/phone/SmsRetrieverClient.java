// Stand-in for Google Play services' SMS Retriever client (needs Play services on a device): only the
// member the app calls. Starting always succeeds; no SMS_RETRIEVED broadcast follows on its own.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {

    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
