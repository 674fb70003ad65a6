/*
 * Turns a leave-details response into either the leave view screen or a toast of the server
 * message. The leave object is passed unchanged, alongside a Subordinate carrying the requester's
 * name and user id. The screen is started for a result with the notification screen's requestCode.
 */
package app.attendance.listeners

import android.content.Intent
import androidx.lifecycle.Observer
import app.common.ToastUtils
import com.drarolia.brarinia.kotlin_activity.LeaveViewActivity
import com.drarolia.brarinia.kotlin_activity.NotificationActivity
import com.drarolia.brarinia.model.LeaveDetailsMain
import com.drarolia.brarinia.model.Subordinate

class LeaveDetailsObserver<T>(private val activity: NotificationActivity): Observer<T> {
    override fun onChanged(response: T) {
        val detailResponse = (response as LeaveDetailsMain)
        // Only an exact, case-sensitive "success" opens the screen.
        if ((detailResponse.status as java.lang.String).contentEquals("success")) {
            var i = Intent(activity, LeaveViewActivity::class.java)
            i.putExtra("leave", detailResponse.leave)
            i.putExtra("isSubordinate", true)
            var subordinate = Subordinate()
            subordinate.set_default(1)
            subordinate.requestedUserData.fullName =
                detailResponse.leave.requestedUserData.fullName
            subordinate.user_id = detailResponse.leave.requestedUserData.userId
            i.putExtra("subordinate", subordinate)
            activity.startActivityForResult(i, activity.requestCode)
        } else {
            ToastUtils.showToast(activity, detailResponse.message)
        }
    }
}
