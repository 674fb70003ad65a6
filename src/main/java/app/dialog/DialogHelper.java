/*
 * Shows a two-button MaterialDialog with styled title, content and button text. It reports which
 * button was pressed to the callback field, together with the request code given to showDialog.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;

import app.common.FontFaceSpan;
import app.util.ResourceHelper;
import com.afollestad.materialdialogs.MaterialDialog;

public class DialogHelper {

    /**
     * Read when a button is clicked, not when the dialog is built, so it may be set after
     * showDialog; if it is null, clicks only dismiss the dialog.
     */
    public SelectionCallback callback;

    public void showDialog(Context context, String title, String content, String positive, String negative, int requestCode) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(ResourceHelper.customTextInput(context, title));
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "os_r.ttf");
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new FontFaceSpan(typeface), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // content text cannot be combined with a custom view; content() throws if one is set
        builder.content(spannableString);
        builder.positiveText(ResourceHelper.customTextInput(context, positive));
        builder.negativeText(ResourceHelper.customTextInput(context, negative));
        // Neither a back press nor an outside touch closes the dialog, so one of the two buttons
        // must end it.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.canceledOnTouchOutside(false);
        builder.onPositive(new PositiveClickListener(this, requestCode));
        builder.onNegative(new NegativeClickListener(this, requestCode));
        builder.build().show();
    }

    public interface SelectionCallback {
        /**
         * what is 1 for the positive button and 2 for the negative one; position carries the
         * request code.
         */
        void onSelected(int what, int position);
    }
}
