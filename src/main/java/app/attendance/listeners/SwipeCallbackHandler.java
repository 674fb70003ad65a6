/*
 * Swipe handling for the supervisor list of MultipleSupervisorActivity. While an item is swiped
 * left, a red band with a delete icon is painted behind it, and a completed left swipe asks the
 * activity to confirm removal. Dragging never reorders items, and the last list item is excluded
 * from both the drawing and the removal.
 */
package app.attendance.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drarolia.brarinia.R;
import com.drarolia.brarinia.kotlin_activity.MultipleSupervisorActivity;
import com.drarolia.brarinia.model.Supervisor;

public final class SwipeCallbackHandler extends ItemTouchHelper.SimpleCallback {
    public final MultipleSupervisorActivity activity;

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // 1 is ItemTouchHelper.ACTION_STATE_SWIPE; other action states skip all drawing here,
        // including the default one.
        if (actionState == 1) {
            // Returning before the default onDraw also leaves the last item untranslated, so it
            // does not follow the finger.
            if (viewHolder.getAdapterPosition() >= MultipleSupervisorActivity.getSupervisorList(this.activity).size() - 1) {
                return;
            }

            View itemView = viewHolder.itemView;
            // A third of the item height sets the icon size and its margins. For example, a 90 px
            // row gives a 30 px icon, placed 30 px from the right edge and centred vertically.
            float height = ((float) itemView.getBottom() - (float) itemView.getTop()) / (float) 3;
            // red background with a delete icon while the item is swiped to the left
            if (!(dX > (float) 0)) {
                this.activity.getPaint().setColor(Color.parseColor("#D32F2F"));
                // dX is zero or negative here, so the band runs from the swiped-open edge to the
                // item's right side.
                RectF background = new RectF(((float) itemView.getRight() + dX), (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
                c.drawRect(background, this.activity.getPaint());
                Bitmap icon = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.ic_delete);
                RectF iconDest = new RectF((float) itemView.getRight() - 2 * height, (float) itemView.getTop() + height, (float) itemView.getRight() - height, (float) itemView.getBottom() - height);
                c.drawBitmap(icon, (Rect) null, iconDest, this.activity.getPaint());
            }

            ItemTouchUIUtil uiUtil = getDefaultUIUtil();
            View swipedView = viewHolder.itemView;
            // The default drawing runs last and moves the item by dX, uncovering the band painted
            // underneath it.
            uiUtil.onDraw(c, recyclerView, swipedView, dX, dY, actionState, isCurrentlyActive);
        }

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // 4 is ItemTouchHelper.LEFT; other directions and the last item are ignored, and the
        // removal itself is left to showRemoveDialog.
        if (direction == 4) {

            if (viewHolder.getAdapterPosition() < MultipleSupervisorActivity.getSupervisorList(this.activity).size() - 1) {
                Object item = MultipleSupervisorActivity.getSupervisorList(this.activity).get(position);
                Supervisor supervisor = (Supervisor) item;
                MultipleSupervisorActivity.showRemoveDialog(this.activity, position, supervisor);
            }

        }
    }

    public SwipeCallbackHandler(MultipleSupervisorActivity activity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.activity = activity;
    }
}
