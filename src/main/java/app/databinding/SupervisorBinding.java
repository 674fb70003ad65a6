/*
 * Abstract base for a supervisor card binding. It keeps the bound Supervisor, the outer CardView
 * and the circular profile image. SupervisorBindingImpl shows or hides these views and sets the
 * image border from the supervisor's fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.drarolia.brarinia.model.Supervisor;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SupervisorBinding extends ViewDataBinding {
    public Supervisor supervisor;
    public final CircleImageView profileImage;
    public final CardView cardView;

    public SupervisorBinding(Object bindingComponent, View root, int localFieldCount,
                             CardView cardView, LinearLayout imLayout,
                             LinearLayout layoutAdd, LinearLayout layoutMain,
                             LinearLayout layoutUserName, CircleImageView profileImage) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.profileImage = profileImage;
    }

}
