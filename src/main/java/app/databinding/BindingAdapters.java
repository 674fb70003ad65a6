/*
 * Static helpers that the binding classes in this package call to turn model values into view
 * state: border widths, image resources, text colors, backgrounds, date-range text and formatted
 * times. Each helper takes the target view first and changes only that view.
 */
package app.databinding;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.drarolia.brarinia.R;

import app.util.ResourceHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BindingAdapters {
    public static final void setCircleBorder(CircleImageView circleImageView, int val) {
        // Only 1 gives a border of width 7. Any other value, including 0, removes the border.
        circleImageView.setBorderWidth(val == 1 ? 7 : 0);
    }

    public static final void setImageRes(ImageView imageView, int res) {
        imageView.setImageResource(res);
    }

    public static final void setLeaveStatusIcon(ImageView imageView, int leaveStatus) {
        // A status of 1 maps to the approved icon and 2 to the reject icon. Every other value,
        // such as 0, maps to the pending icon.
        imageView.setImageResource(leaveStatus == 1 ? R.drawable.ic_leave_approved : leaveStatus == 2 ? R.drawable.ic_reject : R.drawable.ic_leave_pending);
    }

    public static final void setTextColorHex(TextView textView, String color) {
        // A null color (no record bound) leaves the text color as it is. Color.parseColor throws
        // on a malformed color string, and nothing here catches it.
        if (color != null) textView.setTextColor(Color.parseColor(color));
    }

    public static final void setBackgroundCurve(LinearLayout linearLayout, int track) {
        // All three branches of the first argument yield the same Resources, so only the resource
        // id varies. Track 0 gives the top curve, 1200 gives the bottom curve, and any other value
        // gives white.
        linearLayout.setBackground(ResourcesCompat.getDrawable(track == 0 ? linearLayout.getContext().getResources() : track == 1200 ? linearLayout.getContext().getResources() : linearLayout.getContext().getResources(),
                track == 0 ? R.drawable.white_curve_top : track == 1200 ? R.drawable.white_curve_bottom : R.color.white, null));
    }

    public static final void setDateRange(TextView textView, String from, String to) {
        // With from "A" and to "B", the text is "A", a space, the R.string.to text, a space and
        // "B". A null from or to is appended as the word null.
        StringBuilder stringBuilder = new StringBuilder().append(from).append(" ");
        stringBuilder.append(ResourceHelper.getString(textView.getContext(), R.string.to));
        stringBuilder.append(" ");
        stringBuilder.append(to);
        textView.setText(stringBuilder.toString());
    }

    public static final void setTimeText(TextView textView, String time) {
        try {
            textView.setText(ResourceHelper.formatTime(textView.getContext(), time));
        } catch (Exception e) {
            // the text stays unchanged when the time cannot be formatted
        }

    }
}
