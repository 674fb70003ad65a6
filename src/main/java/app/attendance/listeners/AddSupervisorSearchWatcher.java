package app.attendance.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import app.core.ViewIds;
import app.list.SupervisorSearchAdapter;
import com.drarolia.brarinia.kotlin_activity.AddSupervisorActivity;
import j.b.b.d_2;

/**
 * Searches on every non-empty edit. When the field is emptied, it clears the supervisor list and
 * refreshes the adapter. addLayout is made visible in both cases.
 */
public final class AddSupervisorSearchWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable editable) {
        // Null arguments end in a NullPointerException from throw null; apart from that check,
        // this callback does nothing.
        if (editable == null) {
            d_2.a("editable");
            throw null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (charSequence == null) {
            d_2.a("charSequence");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence == null) {
            d_2.a("charSequence");
            throw null;
        }
        String fullText = charSequence.toString();
        // Any non-empty text, even a single space, triggers a search.
        if (fullText.length() > 0) {
            activity.searchSupervisor(fullText);
        } else {
            AddSupervisorActivity.getSupervisorList(activity).clear();
            SupervisorSearchAdapter adapter = AddSupervisorActivity.getSupervisorAdapter(activity);
            if (adapter != null) {
                if (AddSupervisorActivity.getSupervisorList(activity) == null) {
                    d_2.a("supervisorList");
                    throw null;
                }
                adapter.supervisorList = adapter.supervisorList;
                adapter.notifyDataSetChanged();
            }
        }

        // Runs for both empty and non-empty text.
        LinearLayout addLayout = (LinearLayout) activity.findCachedView(ViewIds.addLayout);
        d_2.a(addLayout, "addLayout");
        addLayout.setVisibility(0);
    }

    public final AddSupervisorActivity activity;

    public AddSupervisorSearchWatcher(AddSupervisorActivity activity) {
        this.activity = activity;
    }
}
