package app.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PositionListener;
import app.databinding.SupervisorBinding;
import app.di.DaggerDataComponent;
import app.viewholder.ActionViewHolder;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Supervisor;

import java.util.ArrayList;

import d.c.a.c.b.m_2;
import d.c.a.c_2;
import d.c.a.g.e_2;
import d.c.a.g_2;
import d.c.a.j_2;
import j.b.b.d_2;
import unnamed.ItemPositionListener;

/**
 * Supervisor rows with their profile images. Rows flagged isAddMore act as add entries instead of
 * selectable ones.
 */
public final class SupervisorListAdapter extends RecyclerView.Adapter {
    public SupervisorListAdapter(ArrayList<Supervisor> supervisorList) {
        if (supervisorList == null) {
            d_2.a("supervisorList");
            throw null;
        }
        // Kept as a field because the image request in onBindViewHolder is built from it, not from
        // the parent view.
        mContext = ((DaggerDataComponent) MyApplication.appComponent).contextProvider.get();

        // The caller's list is kept by reference, so later changes show up after a notify.
        this.supervisors =supervisorList;
    }

    public PositionListener listener;

    public Context mContext ;


    public ArrayList<Supervisor> supervisors = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vgroup, int viewType) {
        if (vgroup == null) {
            d_2.a("parent");
            throw null;
        } else {
            View view = LayoutInflater.from(vgroup.getContext()).inflate(R.layout.multiple_supervisor_item, vgroup, false);
            d_2.a(view, "LayoutInflater.from(pare…isor_item, parent, false)");

            return new ActionViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return this.supervisors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            d_2.a("holder");
            throw null;
        } else {
            Object item = this.supervisors.get(position);
            d_2.a(item, "supervisorList.get(position)");
            Supervisor supervisor = (Supervisor)item;
            ActionViewHolder dataView = (ActionViewHolder)holder;
            ViewDataBinding dataBinding =  dataView.binding;
            if (dataBinding != null) {
                dataBinding.setVariable(6, supervisor);
            }

            dataBinding = dataView.binding;
            if (dataBinding != null) {
                dataBinding.b();
            }

            // A regular row reports code 0 from the whole row. An add-more row reports code 1, and
            // only from layoutAdd.
            if(!supervisor.isAddMore()) {
                dataView.itemView.setOnClickListener(new ItemPositionListener(0,position,this));
            }

            if(supervisor.isAddMore()) {


                View itemView = dataView.itemView;

                ((LinearLayout)itemView.findViewById(R.id.layoutAdd)).setOnClickListener(new ItemPositionListener(1,position,this));
            }

            String profileImageUrl = supervisor.getProfileimage();
            ImageView profileImageView = null;
            SupervisorBinding item2 = dataView.binding;
            if (item2 != null) {
                profileImageView =item2.profileImage;
            }

            // A missing binding or profileImage throws here, before any image work starts.
            if (profileImageView == null) {
                d_2.a();
                throw null;
            } else {
                ImageView itemFileImage = profileImageView;
                d_2.a(itemFileImage, "holder.bindings?.profileImage!!");

                // An image load failure is printed and dropped, so the bound data and click
                // handlers set above stay in place.
                try {
                    itemFileImage.refreshDrawableState();
                    e_2 requestOptions = (new e_2())
                            .d().e().a(R.drawable.ic_user ).a(true).a(m_2.a)
                            .a(g_2.HIGH);

                    // The request uses the adapter's context, not the parent view's.
                    j_2<Drawable> request  = c_2.c( mContext).a(profileImageUrl);

                    request.a(requestOptions);
                    request.a(itemFileImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
