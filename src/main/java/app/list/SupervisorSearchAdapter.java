/*
 * Recycler adapter for supervisor search results. Each AddSupervisor is bound into a
 * supervisor_search_item row, and the row's add button gets a SupervisorAddClickListener carrying
 * the row position. Clicking that button reports the position to the optional listener. Callers
 * set that listener directly on the public field and may change it at any time, because it is read
 * at click time.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PositionListener;
import app.core.ViewIds;
import app.di.DaggerDataComponent;
import app.viewholder.SupervisorSearchViewHolder;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.AddSupervisor;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public  final class SupervisorSearchAdapter extends RecyclerView.Adapter {
    public SupervisorSearchAdapter(ArrayList<AddSupervisor> addSupervisorList) {
        if (addSupervisorList == null) {
            Intrinsics.checkNotNullParameter(null, "addSupervisorList");
            throw null;
        }
        Context mContext = ((DaggerDataComponent) MyApplication.appComponent).contextProvider.get();
        // The caller's list is kept by reference, so changes to it appear only after a notify
        // call.
        this.supervisors = addSupervisorList;
    }

    public PositionListener listener;
    /**
     * This empty list is replaced in the constructor, because field initializers run before the
     * constructor body.
     */
    public ArrayList<AddSupervisor> supervisors = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else {
            Context context = parent.getContext();

            // These rows use SupervisorSearchViewHolder with the supervisor_search_item layout.
            View view = LayoutInflater.from(context).inflate(R.layout.supervisor_search_item, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…arch_item, parent, false)");


            return new SupervisorSearchViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return this.supervisors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        } else {
            // position runs from 0 to supervisors.size() - 1, as set by getItemCount.
            Object item = this.supervisors.get(position);
            Intrinsics.checkExpressionValueIsNotNull(item, "addSupervisorList.get(position)");
            AddSupervisor addSupervisor = (AddSupervisor)item;
            SupervisorSearchViewHolder dataView = (SupervisorSearchViewHolder)holder;
            ViewDataBinding binding = dataView.getBinding();
            if (binding != null) {
                binding.setVariable(2, addSupervisor);
            }

            binding = dataView.getBinding();
            if (binding != null) {
                // This evaluates the binding now rather than on the next frame, so the row shows
                // this result before it is drawn.
                binding.executePendingBindings();
            }

            // The row must contain a Button with the ViewIds.btnAdd id, or the lookup or the cast
            // throws. The new handler set on each bind replaces the one from the row's previous
            // position.
            View itemView =  dataView.itemView;
            ((Button)itemView.findViewById(ViewIds.btnAdd)).setOnClickListener(new SupervisorAddClickListener(this, position));

        }
    }
}
