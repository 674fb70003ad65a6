/*
 * Turns an attendance-detail response into either the attendance view screen for a subordinate's
 * request or a toast of the server message. The incoming value is cast to AttendanceDetail, its
 * nested attendance record is copied field by field into a new Attendance, and that copy goes into
 * the intent along with a Subordinate built from the requester's data. The notification is read
 * through a shared Ref holder, so its ref_id and id come from whatever the holder contains when
 * the response arrives, not when the observer was built.
 */
package app.attendance.listeners

import android.content.Intent
import androidx.lifecycle.Observer
import app.common.ToastUtils
import com.drarolia.brarinia.kotlin_activity.AttendanceViewActivity
import com.drarolia.brarinia.kotlin_activity.NotificationActivity
import com.drarolia.brarinia.model.Attendance
import com.drarolia.brarinia.model.AttendanceDetail
import com.drarolia.brarinia.model.Notification
import com.drarolia.brarinia.model.Subordinate
import kotlin.jvm.internal.Ref

class AttendanceDetailObserver<T>(private val activity: NotificationActivity, val notificationHolder: Ref.ObjectRef<Notification>): Observer<T> {
    override fun onChanged(response: T) {
        // Any T other than AttendanceDetail makes this cast throw ClassCastException.
        val detailResponse = (response as AttendanceDetail)
        // Only an exact, case-sensitive "success" opens the screen; any other status falls to the
        // toast branch.
        if ((detailResponse.status as java.lang.String).contentEquals("success")) {
            var i = Intent(activity, AttendanceViewActivity::class.java)
            var attendance = Attendance()
            attendance.date = detailResponse.attendance.date
            attendance.checkout_location = detailResponse.attendance.checkout_location
            attendance.checkin_location = detailResponse.attendance.checkin_location
            attendance.checkout_time = detailResponse.attendance.checkout_time
            attendance.checkin_time = detailResponse.attendance.checkin_time
            // The detail's status maps to attendance_status, while status_text and row_color are
            // fixed here rather than taken from the response.
            attendance.attendance_status = detailResponse.attendance.status
            attendance.status_text = ""
            attendance.row_color = "#4a4a4a"
            i.putExtra("attendance", attendance)
            i.putExtra("isSubordinate", true)
            i.putExtra("isRequest", true)
            // Both ids are sent as strings, so the receiving screen has to read them as string
            // extras.
            i.putExtra("ref_id", "" + notificationHolder.element.ref_id)
            i.putExtra("not_id", "" + notificationHolder.element.id)
            var subordinate = Subordinate()
            // The subordinate carries the requester's name and user id.
            subordinate.set_default(1)
            subordinate.requestedUserData.fullName =
                detailResponse.attendance.requestedUserData.fullName
            subordinate.user_id = detailResponse.attendance.requestedUserData.userId
            i.putExtra("subordinate", subordinate)
            // The shared requestCode sends the view screen's outcome back to the notification
            // screen's result handling.
            activity.startActivityForResult(i, activity.requestCode)
        } else {
            ToastUtils.showToast(activity, detailResponse.message)
        }
    }
}
