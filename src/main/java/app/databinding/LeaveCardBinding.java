/*
 * Abstract base for the leave card binding. It holds the bound Leave and the root LinearLayout,
 * which LeaveCardBindingImpl supplies from its view map.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.drarolia.brarinia.model.Leave;

public abstract class LeaveCardBinding extends ViewDataBinding {
    public Leave leave;
    public final LinearLayout rootLayout;

    public LeaveCardBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

}
