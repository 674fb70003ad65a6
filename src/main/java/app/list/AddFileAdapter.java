/*
 * Recycler adapter for a list of attached files that shows at most the first entry of the list it
 * is given. Each bound row gets three click handlers, on its browse, cross and file-name views.
 * Each handler is an ItemClickListener built with a code of 0, 1 or 2, the row position and this
 * adapter. A single FileItemClickListener, set through setClickListener, receives a position and
 * an action int, and the public action constants give callers values to compare that action with.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;
import app.di.DaggerDataComponent;
import app.viewholder.AddFileViewHolder;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.AddFile;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemClickListener;

public final class AddFileAdapter extends RecyclerView.Adapter {

    public AddFileAdapter(ArrayList<AddFile> addFileList) {
        if (addFileList == null) {
            Intrinsics.checkNotNullParameter(null, "addFileList");
            throw null;
        }

        Context mContext = ((DaggerDataComponent) MyApplication.appComponent).contextProvider.get();

        // The caller's list is kept by reference, so later changes to it appear after a notify
        // call rather than being copied.
        files = addFileList;
    }

    /**
     * This empty list is replaced in the constructor, because field initializers run before the
     * constructor body.
     */
    public ArrayList<AddFile> files = new ArrayList<>();
    /**
     * Public action codes with the distinct values 1, 2 and 3, there to compare with the action
     * int passed to onFileAction.
     */
    public int actionAddFile = 1;
    public int actionRemoveFile = 2;
    public int actionViewFile = 3;

    /**
     * Null until setClickListener is called. Handlers built in onBindViewHolder hold this adapter,
     * so they can reach the current listener when clicked.
     */
    public AddFileAdapter.FileItemClickListener clickListener;

    public final void setClickListener(AddFileAdapter.FileItemClickListener fileItemClickListener) {
        if (fileItemClickListener == null) {
            Intrinsics.checkNotNullParameter(null, "fileItemClickListener");
            throw null;
        }
        clickListener = fileItemClickListener;
    }



    @Override
    public int getItemCount() {
        // At most one file is shown
        if (files.size() > 1) {
            return 1;
        }

        return files.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(null, "parent");
            throw null;
        }

        View view;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because the RecyclerView attaches the row itself.
        view = inflater.inflate(R.layout.single_add_file, parent, false);

        return new AddFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }

        // With a list of 3 files getItemCount returns 1, so position is always 0 here.
        Object item = files.get(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "addFileList.get(position)");
        AddFile addFile = (AddFile) item;
        AddFileViewHolder dataView = (AddFileViewHolder) holder;

        ViewDataBinding dataBinding = dataView.binding;
        if (dataBinding != null) {
            dataBinding.setVariable(9, addFile);
        }

        dataBinding = dataView.binding;
        if (dataBinding != null) {
            // This evaluates the binding now rather than on the next frame, so the row shows the
            // new file before it is measured or drawn.
            dataBinding.executePendingBindings();

        }

        View itemView = dataView.itemView;

        // The position is captured at bind time. A handler keeps that index until the row is bound
        // again.
        itemView.findViewById(ViewIds.layoutBrowse).setOnClickListener(new ItemClickListener(0, position, this));
        itemView = dataView.itemView;

        itemView.findViewById(ViewIds.layoutCross).setOnClickListener(new ItemClickListener(1, position, this));


        itemView = dataView.itemView;

        itemView.findViewById(ViewIds.layoutFileName).setOnClickListener(new ItemClickListener(2, position, this));


    }

    /**
     * Row action callback that receives the row position and an int action code.
     */
    public interface FileItemClickListener {
        void onFileAction(int position, int action);
    }
}
