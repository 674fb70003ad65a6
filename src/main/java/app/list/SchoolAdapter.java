/*
 * Lists School entries from an ArrayList held by the adapter. getItemCount and onBindViewHolder
 * read that list directly, and setSchools swaps it for another and redraws every row. Each bound
 * row gets a SchoolClickListener that forwards clicks to the optional OnSchoolClickListener. Rows
 * are inflated with the Context given to the constructor.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.School;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import app.viewholder.SchoolViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class SchoolAdapter extends RecyclerView.Adapter<SchoolViewHolder> {

    public Context context;
    /**
     * Every constructor call that succeeds overwrites this empty default with the caller's list.
     */
    public ArrayList<School> schools = new ArrayList<>();

    public interface OnSchoolClickListener {
        void onItemClick(int position);
    }

    /**
     * May stay null, since SchoolClickListener checks it before use, and a school row clicked
     * while it is unset does nothing.
     */
    public OnSchoolClickListener listener;

    public SchoolAdapter(Context context, ArrayList<School> schoolList) {
        super();
        // Both checks run before any field is set, so a null argument leaves no partly built
        // adapter behind.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (schoolList == null) {
            Intrinsics.checkNotNullParameter(null, "schoolList");
            throw null;
        }
        this.context = context;
        // The caller's list is stored rather than copied, so later edits to it show up on the next
        // bind or count but are not announced to RecyclerView.
        this.schools = schoolList;
    }


    public final void setSchools(ArrayList<School> schoolList) {
        if (schoolList == null) {
            Intrinsics.checkNotNullParameter(null, "schoolList");
            throw null;
        }
        this.schools = schoolList;
        // With no per-row changes computed, every visible row is rebound and item animations are
        // skipped.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(SchoolViewHolder holder, int position) {

        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }

        Object entry = schools.get(position);
        // A null element makes this throw IllegalStateException before anything is bound to the
        // row.
        Intrinsics.checkExpressionValueIsNotNull(entry, "schoolList.get(position)");
        School item = (School) entry;
        if (holder.getBinding() != null) {
            // setVariable takes the layout's generated variable id and changes nothing if the row
            // layout has no variable with that id.
            holder.getBinding().setVariable(4, item);
        }
        if (holder.getBinding() != null) {
            holder.getBinding().executePendingBindings();
        }

        holder.itemView.setOnClickListener(new SchoolClickListener(this, position));
    }

    @Override
    public @NotNull
    SchoolViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }

        // Inflates with the stored context instead of the parent's, so rows take that context's
        // theme.
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.org_list_item, parent, false);

        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont…list_item, parent, false)");
        return new SchoolViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // For example, a list of 3 schools gives RecyclerView positions 0 to 2 to bind.
        return this.schools.size();
    }

}
