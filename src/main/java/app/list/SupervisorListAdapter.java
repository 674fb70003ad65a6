/*
 * Recycler adapter that shows a list of supervisors in multiple_supervisor_item rows. Each row
 * binds its Supervisor and loads the profile image with Glide, using a context taken once from the
 * application component. Regular rows and add-more rows get different ItemPositionListener
 * handlers, each built with a code, the row position and this adapter. The public listener field
 * is there for callers to set.
 */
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
import app.viewholder.SupervisorViewHolder;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Supervisor;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemPositionListener;

public final class SupervisorListAdapter extends RecyclerView.Adapter {
    public SupervisorListAdapter(ArrayList<Supervisor> supervisorList) {
        if (supervisorList == null) {
            Intrinsics.checkNotNullParameter(null, "supervisorList");
            throw null;
        }
        // Every Glide request in onBindViewHolder uses this context, so it must be set here,
        // before any row is bound.
        mContext = ((DaggerDataComponent) MyApplication.appComponent).contextProvider.get();

        // The caller's list is kept by reference, so later changes appear only after a notify
        // call.
        this.supervisors =supervisorList;
    }

    public PositionListener listener;

    public Context mContext ;


    /**
     * This empty list is replaced in the constructor, because field initializers run before the
     * constructor body.
     */
    public ArrayList<Supervisor> supervisors = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup vgroup, int viewType) {
        if (vgroup == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else {
            View view = LayoutInflater.from(vgroup.getContext()).inflate(R.layout.multiple_supervisor_item, vgroup, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…isor_item, parent, false)");

            return new SupervisorViewHolder(view);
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
            Intrinsics.checkExpressionValueIsNotNull(item, "supervisorList.get(position)");
            Supervisor supervisor = (Supervisor)item;
            SupervisorViewHolder dataView = (SupervisorViewHolder)holder;
            ViewDataBinding dataBinding =  dataView.binding;
            if (dataBinding != null) {
                dataBinding.setVariable(6, supervisor);
            }

            dataBinding = dataView.binding;
            if (dataBinding != null) {
                dataBinding.executePendingBindings();
            }

            // A regular row reports code 0 from the whole row. An add-more row reports code 1, and
            // only from layoutAdd, so a recycled row drops its whole-row listener.
            if(!supervisor.isAddMore()) {
                dataView.itemView.setOnClickListener(new ItemPositionListener(0,position,this));
            } else {
                dataView.itemView.setOnClickListener(null);
            }

            // On add-more rows, the row must contain a layoutAdd view that is a LinearLayout, or
            // the lookup or the cast throws.
            if(supervisor.isAddMore()) {


                View itemView = dataView.itemView;

                ((LinearLayout)itemView.findViewById(R.id.layoutAdd)).setOnClickListener(new ItemPositionListener(1,position,this));
            }

            // Read from the model on every bind, so a recycled row loads this supervisor's image
            // and does not keep the previous one's.
            String profileImageUrl = supervisor.getProfileimage();
            ImageView profileImageView = null;
            SupervisorBinding item2 = dataView.binding;
            if (item2 != null) {
                profileImageView =item2.profileImage;
            }

            // A missing binding or image view throws here. This is outside the try block below, so
            // the exception is not caught.
            if (profileImageView == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                ImageView itemFileImage = profileImageView;
                Intrinsics.checkExpressionValueIsNotNull(itemFileImage, "holder.bindings?.profileImage!!");

                try {
                    itemFileImage.refreshDrawableState();
                    // Crops the image to a circle and shows ic_user while it loads. It skips the
                    // memory cache, so each bind reloads the image from the disk cache or the
                    // network, caches every version on disk and asks for high priority.
                    RequestOptions requestOptions = (new RequestOptions())
                            .centerCrop().circleCrop().placeholder(R.drawable.ic_user ).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH);

                    RequestBuilder<Drawable> request  = Glide.with( mContext).load(profileImageUrl);

                    request.apply(requestOptions);
                    // into starts the load and replaces any earlier request on this ImageView, so
                    // a recycled row does not end up showing an earlier supervisor's image.
                    request.into(itemFileImage);
                } catch (Exception e) {
                    // Image failures are only logged, and the row keeps its bound text data.
                    e.printStackTrace();
                }
            }
        }
    }

}
