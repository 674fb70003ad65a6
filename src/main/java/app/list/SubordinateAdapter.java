/*
 * Shows Subordinate rows from a list the adapter holds, binding each item's data and loading its
 * profile image with Glide into the binding's image view. The Context used for inflation and for
 * Glide comes from the application's Dagger component when the adapter is built. setSubordinates
 * replaces the list and redraws everything. Clicks go through SubordinateClickListener to the
 * optional PositionListener given to setItemClickListener.
 */
package app.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Subordinate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PositionListener;
import app.databinding.SubordinateBindingBase;
import app.di.DaggerDataComponent;
import app.viewholder.SubordinateViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Intrinsics;

public final class SubordinateAdapter extends RecyclerView.Adapter<SubordinateViewHolder> {

    public List<Subordinate> subordinates = new ArrayList<>();
    /**
     * Set before the constructor body runs; the cast needs MyApplication.appComponent to be a
     * DaggerDataComponent, or construction fails with ClassCastException.
     */
    public Context context = ((DaggerDataComponent) MyApplication.appComponent).contextProvider.get();


    public final void setSubordinates(List<Subordinate> subordinateList) {
        if (subordinateList == null) {
            Intrinsics.checkNotNullParameter(null, "subordinateList");
            throw null;
        }
        // Keeps the caller's list without copying it, then redraws all rows because no per-item
        // diff is computed.
        this.subordinates = subordinateList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SubordinateViewHolder holder, final int position) {

        assert holder != null;
        // Reads the held list at bind time, so the row shows the list last passed to the
        // constructor or setSubordinates.
        Subordinate item = subordinates.get(position);
        if (holder.binding != null) {
            holder.binding.setVariable(3, item);
        }
        if (holder.binding != null) {
            holder.binding.executePendingBindings();
        }

        // The item's data is bound and the click listener attached before the image step, so a
        // failure in that step leaves both in place.
        holder.itemView.setOnClickListener(new SubordinateClickListener(this, position));

        SubordinateBindingBase bindings;
        ImageView profileImage;
        bindings = holder.binding;
        if (bindings != null) {
            profileImage = bindings.ivProfileImage;
        } else {
            profileImage = null;
        }

        // A row binding without the profile image view ends binding with a NullPointerException
        // from throwNpe.
        if (profileImage == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(profileImage, "holder.bindings?.profileImage!!");
        ImageView imageView = profileImage;
        // The URL goes to Glide exactly as the item returns it, with no check made here.
        final String profile_imaeg_url = item.getProfileimage();
        // Any exception from the image setup is printed and swallowed, so a failed image request
        // does not stop the list from binding.
        try {
            imageView.refreshDrawableState();
            // centerCrop then circleCrop fill the view and clip it to a circle, ic_user shows
            // while loading, skipping the memory cache makes each bind reload from disk or
            // network, and DiskCacheStrategy.ALL keeps both the fetched and the transformed image
            // on disk.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .circleCrop()
                    .placeholder(R.drawable.ic_user)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            // With no context, no image request is made for this row.
            if (context != null) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(profile_imaeg_url);
                requestBuilder.apply(requestOptions);
                requestBuilder.into(imageView);

            }
        }
        catch (Exception e){e.printStackTrace();}

    }

    @NotNull
    @Override
    public SubordinateViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        } else {
            // Uses the injected context rather than the parent's, and attachToRoot false leaves
            // attaching the row to RecyclerView.
            LayoutInflater inflater = LayoutInflater.from(this.context);
            int childResId = R.layout.single_subordinate_item;
            View childView = inflater.inflate(childResId, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(childView, "LayoutInflater.from(cont…nate_item, parent, false)");
            return new SubordinateViewHolder(childView);
        }
    }

    @Override
    public int getItemCount() {
        return this.subordinates.size();
    }


    /**
     * Remains null until setItemClickListener runs; SubordinateClickListener checks for null, so
     * rows can be clicked but do nothing until then.
     */
    @Nullable
    public PositionListener itemClickListener;
    /**
     * Null is rejected with a NullPointerException naming sItemClick, so this can set a listener
     * but never clear one.
     */
    public final void setItemClickListener(@NotNull PositionListener listener)
    {
        if(listener != null)
        {
            this.itemClickListener = listener;
        }
        else
        {
            Intrinsics.checkNotNullParameter(null, "sItemClick");
            throw null;
        }
    }

    public SubordinateAdapter(List<Subordinate> subordinateList) {
        super();
        if (subordinateList == null) {
            Intrinsics.checkNotNullParameter(null, "subordinateList");
            throw null;
        }
        // The context field is already filled from the Dagger component here, and the caller's
        // list is kept without copying.
        this.subordinates = subordinateList;
    }
}
