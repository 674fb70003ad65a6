// Stand-in for the horizontal calendar library (not served): one date of the strip, three lines of
// text over a selector bar, built in code.
package devs.mulham.horizontalcalendar.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import devs.mulham.horizontalcalendar.model.CalendarItemStyle;

public class DateViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout layoutContent;
    public final TextView textTop, textMiddle, textBottom;
    public final View selectorView;
    private final ColorStateList ownTextColors;

    /**
     * The library's holder takes an item view inflated from its layout and finds the texts and
     * selector by id; this stub builds the three texts and the selector bar in code, and it also
     * takes on applying the item style.
     */
    public DateViewHolder(Context context, int width) {
        super(new LinearLayout(context));
        layoutContent = (LinearLayout) itemView;
        layoutContent.setOrientation(LinearLayout.VERTICAL);
        layoutContent.setGravity(Gravity.CENTER_HORIZONTAL);
        layoutContent.setLayoutParams(new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT));
        textTop = addText(context, 12);
        textMiddle = addText(context, 20);
        textBottom = addText(context, 12);
        selectorView = new View(context);
        selectorView.setBackgroundColor(0xFF1E88E5);
        layoutContent.addView(selectorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics())));
        ownTextColors = textMiddle.getTextColors();
    }

    private TextView addText(Context context, float sizeSp) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        layoutContent.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return text;
    }

    void applyStyle(CalendarItemStyle style, Integer configTextColor, boolean selected) {
        ColorStateList colors = style.textColor != 0 ? ColorStateList.valueOf(style.textColor)
                : configTextColor != null ? ColorStateList.valueOf(configTextColor) : ownTextColors;
        textTop.setTextColor(colors);
        textMiddle.setTextColor(colors);
        textBottom.setTextColor(colors);
        if (style.background != null) {
            layoutContent.setBackground(style.background);
        } else {
            layoutContent.setBackgroundColor(style.backgroundColor);
        }
        selectorView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
