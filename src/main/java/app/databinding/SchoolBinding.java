/*
 * Abstract base for the school card binding. It holds the bound School, which SchoolBindingImpl
 * reads during executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.drarolia.brarinia.model.School;

public abstract class SchoolBinding extends ViewDataBinding {
    public School school;

    public SchoolBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView) {
        super(bindingComponent, root, localFieldCount);
    }

}
