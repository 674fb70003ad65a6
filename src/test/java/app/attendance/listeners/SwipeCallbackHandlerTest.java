/*
 * Checks that a left swipe on the supervisor list asks to remove only a real supervisor row, and
 * that it asks about the row that was swiped. The test opens the supervisor screen, waits for its
 * first fetch, and puts two supervisors ahead of the row already there. It then refreshes the
 * adapter and lets the main looper bind the rows. Finally it calls SwipeCallbackHandler.onSwiped
 * directly on bound view holders, reading the screen's removePosition and the latest dialog as the
 * outcome.
 */
package app.attendance.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.drarolia.brarinia.kotlin_activity.MultipleSupervisorActivity;
import com.drarolia.brarinia.model.Supervisor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.TestBackend;
import app.core.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class SwipeCallbackHandlerTest {

    @Test
    public void swipingASupervisorLeftAsksToRemoveTheOneAtThatPosition() throws Exception {
        TestBackend.pointAppAt(RuntimeEnvironment.getApplication());
        MultipleSupervisorActivity screen = Robolectric.buildActivity(MultipleSupervisorActivity.class).setup().get();
        // the first fetch answers (no user is logged in) with only the add-more row
        TestBackend.await(() -> !screen.supervisorList.isEmpty());
        Supervisor first = new Supervisor();
        first.setFullName("Rahim Uddin");
        Supervisor second = new Supervisor();
        second.setFullName("Karim Ali");
        screen.supervisorList.add(0, second);
        // Both inserts go in at index 0, so the first supervisor ends at position 0, the second at
        // 1, and the add-more row at 2.
        screen.supervisorList.add(0, first);
        screen.notifyAdapterChanged();
        // Idling the main looper lets the RecyclerView bind all three rows; without it
        // findViewHolderForAdapterPosition below could return null.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(ViewIds.recycle_view);
        SwipeCallbackHandler handler = new SwipeCallbackHandler(screen, 0, ItemTouchHelper.LEFT);
        handler.onSwiped(list.findViewHolderForAdapterPosition(2), ItemTouchHelper.LEFT);
        // Position 2 is the add-more row, so removePosition must stay at -1: a swipe there asks
        // nothing.
        assertEquals(-1, screen.removePosition);

        handler.onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
        assertEquals(1, screen.removePosition);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirmation text must carry the second supervisor's name, which ties the dialog to
        // the swiped position and not to the first row.
        assertTrue(dialog.getContentView().getText().toString().contains("Karim Ali"));
    }
}
