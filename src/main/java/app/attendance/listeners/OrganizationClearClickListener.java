/*
 * Click handler that empties the organization search field in OrganizationSearchActivity.
 */
package app.attendance.listeners;

import android.view.View;
import android.widget.EditText;

import app.core.ViewIds;
import com.drarolia.brarinia.kotlin_activity.OrganizationSearchActivity;

public final class OrganizationClearClickListener implements View.OnClickListener {
    public final OrganizationSearchActivity activity;

    public final void onClick(View view) {
        EditText searchField = (EditText) this.activity.findCachedView(ViewIds.etSearchOrg);
        // Clearing the field's Editable in place notifies any TextWatcher attached to it, just as
        // typing would.
        searchField.getText().clear();
    }

    public OrganizationClearClickListener(OrganizationSearchActivity activity) {
        this.activity = activity;
    }
}
