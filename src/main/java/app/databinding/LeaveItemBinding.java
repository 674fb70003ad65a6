/*
 * Abstract base for the leave list row binding. It holds the bound Leave and the root
 * LinearLayout, whose background LeaveItemBindingImpl sets from the leave's track id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.drarolia.brarinia.model.Leave;

public abstract class LeaveItemBinding extends ViewDataBinding {
    public Leave leave;
    public final LinearLayout rootLayout;

    public LeaveItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

}
