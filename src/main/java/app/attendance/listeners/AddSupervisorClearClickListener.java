/*
 * Clears the supervisor search box and hides the add layout on a click, reaching both views
 * through the activity's findCachedView lookup with ViewIds keys.
 */
package app.attendance.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.core.ViewIds;
import com.drarolia.brarinia.kotlin_activity.AddSupervisorActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AddSupervisorClearClickListener implements View.OnClickListener {

    public final AddSupervisorActivity activity;

    public AddSupervisorClearClickListener(AddSupervisorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ((EditText) activity.findCachedView(ViewIds.etSearch)).setText("");
        LinearLayout addLayout = (LinearLayout) activity.findCachedView(ViewIds.addLayout);
        // Fails fast under the name addLayout if the lookup found no such view.
        Intrinsics.checkExpressionValueIsNotNull(addLayout, "addLayout");
        // Hiding comes after setText, so a text watcher on this field that shows addLayout for
        // empty text cannot leave it visible.
        addLayout.setVisibility(View.GONE);
    }
}
