/*
 * Reports the outcome of a supervisor approval call. The server message is shown in every case,
 * but the approval screen closes only on success.
 */
package app.attendance.listeners

import android.app.Activity
import androidx.lifecycle.Observer
import app.common.ToastUtils
import com.drarolia.brarinia.kotlin_activity.SupervisorApprovalActivity
import com.drarolia.brarinia.model.ApiResponse

class SupervisorApprovalObserver<T>(private val activity: SupervisorApprovalActivity): Observer<T> {
    override fun onChanged(response: T) {
        val res = (response as ApiResponse)
        ToastUtils.showToast(activity, res.message)
        if ((res.status as java.lang.String).contentEquals("success")) {
            // RESULT_OK is set before finish so that the calling screen sees a success result.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
