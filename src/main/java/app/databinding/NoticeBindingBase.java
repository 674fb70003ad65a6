/*
 * Holds the Notice model that NoticeItemBinding writes into its views and forwards construction to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.drarolia.brarinia.model.Notice;

public abstract class NoticeBindingBase extends ViewDataBinding {

    public Notice mNotice;

    public NoticeBindingBase(final Object o, final View view, final int n, final CardView cardView) {
        super(o, view, n);
    }

}
