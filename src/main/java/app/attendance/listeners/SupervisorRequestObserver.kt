/*
 * Turns a supervisor-request response into either the approval screen or a toast of the server
 * message. On success, the notification at the given list position and the response object are
 * passed to the screen. The screen is started for a result with the notification screen's
 * requestCode.
 */
package app.attendance.listeners

import android.content.Intent
import androidx.lifecycle.Observer
import app.common.ToastUtils
import com.drarolia.brarinia.kotlin_activity.NotificationActivity
import com.drarolia.brarinia.kotlin_activity.SupervisorApprovalActivity
import com.drarolia.brarinia.model.SupervisorRequestMain

class SupervisorRequestObserver<T>(val activity: NotificationActivity,val position:Int): Observer<T> {
    override fun onChanged(response: T) {
        val supReq = (response as SupervisorRequestMain)
        // Only an exact, case-sensitive "success" opens the approval screen.
        if ((supReq.status as java.lang.String).contentEquals("success")) {
            var i = Intent(activity, SupervisorApprovalActivity::class.java)
            // position must still be a valid index into activity.pgList when the response
            // arrives.
            i.putExtra("notification", activity.pgList[position])
            i.putExtra("supReq", supReq)
            activity.startActivityForResult(i, activity.requestCode)
        } else {
            ToastUtils.showToast(activity, supReq.message)
        }
    }
}
