/*
 * Holds the Notification model for NotificationItemBinding and passes the binding component, root
 * view and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.drarolia.brarinia.model.Notification;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class NotificationBindingBase extends ViewDataBinding {
    /**
     * Set through setNotification and read once at the start of each executeBindings pass.
     */
    public Notification mNotification;

    public NotificationBindingBase(final Object o, final View view, final int n, final CardView cardView, final LinearLayout linearLayout, final LinearLayout linearLayout2, final LinearLayout linearLayout3, final CircleImageView circleImageView) {
        super(o, view, n);
    }
}
