/*
 * Forwards a click on an AddFileAdapter item to the adapter's clickListener, passing the stored
 * value and one of the adapter's three action fields.
 */
package unnamed;

import android.view.View;

import app.list.AddFileAdapter;

/**
 * i chooses the action passed to onFileAction, 0, 1 or 2 mapping to add, remove or view. value is
 * forwarded unchanged, and any other i throws.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int i;
    public final int value;
    /**
     * Cast to AddFileAdapter on every click, so any other type fails with ClassCastException.
     */
    public final Object obj;

    public ItemClickListener(int i, int value, Object obj) {
        this.i = i;
        this.value = value;
        this.obj = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (i) {
            case 0:
                AddFileAdapter.FileItemClickListener clickListener = ((AddFileAdapter)obj).clickListener;
                // If the adapter has no listener set, the tap is silently dropped.
                if (clickListener != null) {
                    clickListener.onFileAction(value, ((AddFileAdapter)obj).actionAddFile);
                }
                break;
            case 1:
                AddFileAdapter.FileItemClickListener clickListener1 = ((AddFileAdapter)obj).clickListener;
                if (clickListener1 != null) {
                    clickListener1.onFileAction(value, ((AddFileAdapter)obj).actionRemoveFile);
                }
                break;
            case 2:
                AddFileAdapter.FileItemClickListener clickListener2 = ((AddFileAdapter)obj).clickListener;
                if (clickListener2 != null) {
                    clickListener2.onFileAction(value, ((AddFileAdapter)obj).actionViewFile);
                }
                break;
            default:
                // throw null raises a NullPointerException for any i other than 0, 1 or 2.
                throw null;
        }
    }
}
