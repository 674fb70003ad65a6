/*
 * Abstract view binding for an AddFile item. It passes the binding component, root view and local
 * field count to ViewDataBinding. It keeps the left and right LinearLayouts as final fields, and
 * the addFile field holds the bound model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.drarolia.brarinia.model.AddFile;

public abstract class AddFileBinding extends ViewDataBinding {
    public AddFile addFile;
    public final LinearLayout rightLayout;
    public final LinearLayout leftLayout;

    public AddFileBinding(Object bindingComponent, View root, int localFieldCount,
                          CardView cardView, LinearLayout rightLayout, LinearLayout leftLayout,
                          LinearLayout addFileLayout) {
        super(bindingComponent, root, localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

}
