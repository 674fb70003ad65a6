/*
 * Click handler on a LeaveActivity that, depending on count, opens the leave application screen
 * for a result or shows the subordinate leave screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drarolia.brarinia.kotlin_activity.LeaveActivity;
import com.drarolia.brarinia.kotlin_activity.LeaveApplicationActivity;
import com.drarolia.brarinia.kotlin_activity.SubordinateLeaveActivity;

import java.util.ArrayList;

public final class LeaveListener implements View.OnClickListener {
    public final Object obj;
    public final int count;
    public LeaveListener(int count,Object obj) {
        this.count = count;
        this.obj = obj;
    }
    @Override
    public final void onClick(View view) {
        switch(count){
            case 0 :
                // Started for a result with getRequestCode, so the activity can match the
                // returning application in its result callback.
                Intent intent = new Intent((LeaveActivity)obj, LeaveApplicationActivity.class);
                ((LeaveActivity)obj).startActivityForResult(intent, ((LeaveActivity)obj).getRequestCode());
                break;
            case 1 :
                intent = new Intent((LeaveActivity)obj, SubordinateLeaveActivity.class);
                // The subordinates are copied into an ArrayList, which is Serializable and can
                // therefore travel as the "subordinate" extra.
                intent.putExtra("subordinate", new ArrayList(LeaveActivity.getSubordinates((LeaveActivity)obj)));
                ((LeaveActivity)obj).startActivity(intent);
                break;
            default:
                // Any count other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
