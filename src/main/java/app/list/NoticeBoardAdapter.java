/*
 * Shows paged Notice items in a RecyclerView. PagedListAdapter supplies the items through getItem
 * and compares successive lists with the shared NoticeDiffCallback. onCreateViewHolder inflates
 * one row layout per holder. onBindViewHolder pushes the item into the holder's data binding and
 * attaches a NoticeClickListener. Clicks reach whichever OnNoticeClickListener sits in the public
 * listener field at the moment of the click.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Notice;

import org.jetbrains.annotations.NotNull;

import app.viewholder.NoticeViewHolder;
import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagedListAdapter;

public final class NoticeBoardAdapter extends PagedListAdapter<Notice,NoticeViewHolder> {



    /**
     * One instance is shared by every adapter of this type and passed to the superclass, which
     * uses it to work out row changes between lists.
     */
    public static final NoticeDiffCallback DIFF_CALLBACK = new NoticeDiffCallback();


    public interface OnNoticeClickListener {
        void onItemClick(int position);
    }
    /**
     * NoticeClickListener reads this at click time, not at bind time, so a listener assigned after
     * rows are bound still receives their clicks.
     */
    public OnNoticeClickListener listener;

    @Override
    public void onBindViewHolder(@NotNull NoticeViewHolder holder, int position) {
        try {
            // For a page that has not loaded yet, getItem may return null as a placeholder, and
            // that null is handed to the binding unchanged.
            Notice notice = getItem(position);
            if (holder.getBinding() != null) {
                holder.getBinding().setVariable(7, notice);
            }
            if (holder.getBinding() != null) {
                // Applies the new item now instead of on the next frame, so a recycled row does
                // not briefly show the notice it held before.
                holder.getBinding().executePendingBindings();
            }

            // The position is fixed when the row is bound, and a click reports that index rather
            // than looking the row up again.
            holder.itemView.setOnClickListener(
                    new NoticeClickListener(this, position));
        } catch (Exception e)
        {
            // Binding failures are ignored.
        }
    }

    @NotNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        // Kotlin's checkNotNullParameter throws a NullPointerException naming the parameter, so
        // the throw below is not reached.
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int noticeListItemResId = R.layout.single_notice_board;
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // but leaves attaching it to RecyclerView.
            View view = inflater
                    .inflate(noticeListItemResId, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");


            NoticeViewHolder viewHolder =  new NoticeViewHolder(view);
            return viewHolder;
        }
    }

    public NoticeBoardAdapter() {
        super(DIFF_CALLBACK);
    }
}
