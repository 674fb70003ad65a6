/*
 * Holds the AddSupervisor model used by the supervisor row binding and passes the binding
 * component, root view and observed-field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.drarolia.brarinia.model.AddSupervisor;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AddSupervisorBindingBase extends ViewDataBinding {
    /**
     * Set by setAddSupervisor in the item binding and read once at the start of each
     * executeBindings pass.
     */
    public AddSupervisor mAddSupervisor;

    public AddSupervisorBindingBase(final Object o, final View view, final int n, final Button button, final CardView cardView, final LinearLayout linearLayout, final LinearLayout linearLayout2, final LinearLayout linearLayout3, final CircleImageView circleImageView) {
        super(o, view, n);
    }
}
