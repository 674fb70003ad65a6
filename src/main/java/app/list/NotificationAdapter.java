/*
 * Shows paged Notification items in a RecyclerView. NotificationDiffCallback decides which rows
 * changed between lists. Each created holder wraps a freshly inflated row. Each bind puts the item
 * into the holder's binding and hangs a NotificationClickListener on the row, which later hands
 * the bound position to the listener field.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Notification;

import org.jetbrains.annotations.NotNull;

import app.viewholder.NotificationViewHolder;
import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagedListAdapter;

public final class NotificationAdapter extends PagedListAdapter<Notification,NotificationViewHolder> {



    /**
     * Given to the superclass in the constructor, so ref_id equality decides row identity and
     * equals decides whether a row needs redrawing.
     */
    public static final NotificationDiffCallback DIFF_CALLBACK = new  NotificationDiffCallback();


    public interface OnNotificationClickListener {
        void onItemClick(int position);
    }
    /**
     * Looked up by NotificationClickListener when a click happens, so it can be assigned or
     * replaced at any time after binding.
     */
    public OnNotificationClickListener listener;

    @Override
    public void onBindViewHolder(@NotNull NotificationViewHolder holder, int position) {

        try {
            // When placeholders are enabled in the paged list, this can be null for a position
            // whose page is still loading.
            Notification item = getItem(position);


            if (holder.getBinding() != null) {
                // The binding's setVariable takes the layout's generated variable id, and sets
                // nothing if the row layout declares no variable with that id.
                holder.getBinding().setVariable(1, item);
            }
            if (holder.getBinding() != null) {
                holder.getBinding().executePendingBindings();
            }

            // A new listener is made on every bind, so rebinding a row refreshes the position it
            // reports.
            holder.itemView.setOnClickListener(
                    new NotificationClickListener(this, position)
            );

        } catch (Exception e)
        {
            // Binding failures are ignored.
        }

    }

    @NotNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (parent == null) {
            // checkNotNullParameter throws a NullPointerException naming "parent", so the throw
            // after it is not reached.
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else {


            // Inflating with the parent's context makes rows follow the hosting RecyclerView's
            // theme, and attachToRoot false leaves attaching to RecyclerView.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.single_notification_item, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");


            NotificationViewHolder viewHolder = new NotificationViewHolder(view);
            return viewHolder;
        }
    }

    public NotificationAdapter() {
        super(DIFF_CALLBACK);
    }


}
