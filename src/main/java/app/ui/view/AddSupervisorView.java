/*
 * AddSupervisorPresenter reports here; in showError the error code comes before the text.
 */
package app.ui.view;

import android.content.Context;

public interface AddSupervisorView {
    public void showSuccess(Context context, String message);
    public void showError(Context context, int errorCode,String error);
}
