/*
 * Shows TeamAttendance rows from a list the adapter holds, inflating one row layout per holder and
 * pushing each item into the holder's data binding. setAttendances swaps the list and redraws
 * every row. Each bound row gets a TeamAttendanceClickListener, which hands its position to the
 * PositionListener stored by setItemClickListener, read at the moment of the click.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.TeamAttendance;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PositionListener;
import app.di.DaggerDataComponent;
import app.viewholder.TeamAttendanceViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class TeamAttendanceAdapter extends RecyclerView.Adapter<TeamAttendanceViewHolder> {

    public List<TeamAttendance> attendances = new ArrayList<>();


    /**
     * Null is refused with a NullPointerException naming attendanceList before the held list
     * changes.
     */
    public final void setAttendances(List<TeamAttendance> attendanceList) {

        if (attendanceList == null) {
            Intrinsics.checkNotNullParameter(null, "attendanceList");
            throw null;
        }
        this.attendances = attendanceList;

        // Rebinds every visible row, because no per-item diff is computed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TeamAttendanceViewHolder holder, final int position) {

        // getItemCount reads this same list, so valid positions run from 0 to its size minus one,
        // for example 0 to 4 for five records.
        TeamAttendance item = attendances.get(position);
        if (holder.getBinding() != null) {
            holder.getBinding().setVariable(8, item);
        }
        if (holder.getBinding() != null) {
            // Forces the binding to apply now, so a recycled row does not show the previous record
            // for a frame.
            holder.getBinding().executePendingBindings();
        }

        // A new listener is made on every bind, so a rebound row reports its current position.
        holder.itemView.setOnClickListener(new TeamAttendanceClickListener(this, position));
    }


    @Override
    public @NotNull
    TeamAttendanceViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else {
            // Inflating with the parent's context makes rows follow the hosting RecyclerView's
            // theme, and attachToRoot false leaves attaching to RecyclerView.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.single_team_attendance_item, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…ance_item, parent, false)");
            return new TeamAttendanceViewHolder(view);
        }
    }

    public int getItemCount() {
        return this.attendances.size();
    }

    /**
     * Holds null until setItemClickListener is called.
     */
    @NotNull
    public PositionListener itemClickListener;

    /**
     * Null is rejected with a NullPointerException naming adapterItemClick, so a listener can be
     * replaced but not removed.
     */
    public final void setItemClickListener(@NotNull PositionListener listener)
    {
        if(listener != null)
        {
            this.itemClickListener = listener;
        }
        else
        {
            Intrinsics.checkNotNullParameter(null, "adapterItemClick");
            throw null;
        }
    }


    public TeamAttendanceAdapter(List<TeamAttendance> attendanceList) {
        super();
        if (attendanceList == null) {
            Intrinsics.checkNotNullParameter(null, "attendanceList");
            throw null;
        }
        // The application context is fetched here but not kept.
        Context context = ((DaggerDataComponent) MyApplication.appComponent).contextProvider.get();
        // Keeps the caller's list without copying it.
        this.attendances = attendanceList;
    }
}
