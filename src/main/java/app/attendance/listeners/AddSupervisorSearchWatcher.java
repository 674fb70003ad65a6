/*
 * Runs a supervisor search on the activity as the user types, and empties the shown results when
 * the field becomes empty. Every change, empty or not, ends by making addLayout visible. The
 * before and after callbacks do nothing but reject a null argument.
 */
package app.attendance.listeners;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import app.core.ViewIds;
import app.list.SupervisorSearchAdapter;
import com.drarolia.brarinia.kotlin_activity.AddSupervisorActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AddSupervisorSearchWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable editable) {
        // No work happens after a change; only a null argument is rejected with an exception.
        if (editable == null) {
            Intrinsics.checkNotNullParameter(null, "editable");
            throw null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (charSequence == null) {
            Intrinsics.checkNotNullParameter(null, "charSequence");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence == null) {
            Intrinsics.checkNotNullParameter(null, "charSequence");
            throw null;
        }
        String fullText = charSequence.toString();
        // Any non-empty text goes straight to searchSupervisor with no trimming or minimum length,
        // so typing "a" searches for "a" and a lone space also searches.
        if (fullText.length() > 0) {
            activity.searchSupervisor(fullText);
        } else {
            // On empty text the activity's list is cleared in place and the adapter, when present,
            // is told to redraw, so earlier results vanish from the list.
            AddSupervisorActivity.getSupervisorList(activity).clear();
            SupervisorSearchAdapter adapter = AddSupervisorActivity.getSupervisorAdapter(activity);
            if (adapter != null) {
                if (AddSupervisorActivity.getSupervisorList(activity) == null) {
                    Intrinsics.checkNotNullParameter(null, "supervisorList");
                    throw null;
                }
                adapter.supervisors = adapter.supervisors;
                adapter.notifyDataSetChanged();
            }
        }

        // Reached on every change, including right after the field is emptied.
        LinearLayout addLayout = (LinearLayout) activity.findCachedView(ViewIds.addLayout);
        Intrinsics.checkExpressionValueIsNotNull(addLayout, "addLayout");
        addLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Activity whose search method, supervisor list, adapter and views this watcher uses; set once
     * in the constructor.
     */
    public final AddSupervisorActivity activity;

    public AddSupervisorSearchWatcher(AddSupervisorActivity activity) {
        this.activity = activity;
    }
}
