/*
 * Holds the Subordinate model and the round profile image view used by SubordinateItemBinding,
 * which sets the image's border from the model on each pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.drarolia.brarinia.model.Subordinate;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SubordinateBindingBase extends ViewDataBinding {

    /**
     * Comes from slot 1 of the item binding's array; the item constructor clears its tag after
     * this constructor returns.
     */
    public final CircleImageView ivProfileImage;
    public Subordinate mSubordinate;


    public SubordinateBindingBase(final Object o, final View view, final int n, final CardView cardView, final LinearLayout linearLayout, final LinearLayout linearLayout2, final CircleImageView circleImageView) {
        super(o, view, n);
        this.ivProfileImage = circleImageView;
    }
}
