package app.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;

import app.common.FontFaceSpan;
import d.a.a.h_2;
import d.d.a.a.d.c.r;

public class DialogHelper {

    /**
     * May be null, in which case either button only dismisses the dialog.
     */
    public SelectionCallback callback;

    /**
     * Shows a two-button dialog; requestCode comes back as the position in onSelected, with what 1
     * for positive and 2 for negative.
     */
    public void showDialog(Context context, String title, String content, String positive, String negative, int requestCode) {
        h_2.a_2 builder = new h_2.a_2(context);
        builder.b_4 = r.d(context, title);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "os_r.ttf");
        SpannableString spannableString = new SpannableString(content);
        // The font span covers the whole content text, from index 0 to its length.
        spannableString.setSpan(new FontFaceSpan(typeface), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // content text cannot be combined with a custom view
        if (builder.s != null) {
            throw new IllegalStateException("You cannot set content() when you're using a custom view.");
        }
        builder.k = spannableString;
        builder.m = r.d(context, positive);
        builder.o = r.d(context, negative);
        builder.L = false;
        builder.M = false;
        builder.M = false;
        builder.A = new PositiveClickListener(this, requestCode);
        builder.B = new NegativeClickListener(this, requestCode);
        new h_2(builder).show();
    }

    public interface SelectionCallback {
        void onSelected(int what, int position);
    }
}
