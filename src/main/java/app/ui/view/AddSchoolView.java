/*
 * AddSchoolPresenter reports the add-school outcome here: a message, or error details.
 */
package app.ui.view;

import android.content.Context;

import org.json.JSONObject;

public interface AddSchoolView {
    public void showSuccess(Context context, String message);
    public void showError(Context context, String error,int errorCode,JSONObject jsonObject);
}
