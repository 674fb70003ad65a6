package app.ui.view;

import android.content.Context;

/**
 * Outcome callbacks for organization requests; errors carry no response body.
 */
public interface OrganizationView {
    public void showSuccess(Context context, String message);
    public void showError(Context context, String error,int errorCode);
}
