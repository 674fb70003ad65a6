/*
 * Shows a short toast centred on screen. Its custom view is a padded layout with the toast_bg
 * drawable, holding one centred blue text label that shows the given message.
 */
package app.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.drarolia.brarinia.R;

public class ToastUtils {

    public static void showToast(Context context, String message) {
        LinearLayout toastLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margin and padding values are raw pixels, not dp, so their size on screen changes
        // with display density.
        layoutParams.setMargins(15, 0, 15, 0);
        toastLayout.setLayoutParams(layoutParams);
        toastLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.toast_bg,null));
        toastLayout.setPadding(20, 20, 20, 20);

        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setGravity(Gravity.CENTER);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);

        // The plain setTextSize overload reads 18 as scaled pixels (sp), so it follows the user's
        // font-size setting.
        textView.setTextSize(18);
        textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.app_color_blue, null));

        toastLayout.addView(textView);
        // The view tree must be fully built before setView and show, because nothing here changes
        // it after the toast is displayed.
        toast.setView(toastLayout);
        toast.show();
    }
}
