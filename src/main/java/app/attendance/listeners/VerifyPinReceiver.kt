package app.attendance.listeners

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.AppCompatEditText
import app.core.ViewIds
import com.drarolia.brarinia.kotlin_activity.VerifyPinActivity

/**
 * Copies the "pin" extra of a received broadcast into the verify-PIN screen's PIN field. A
 * broadcast with no extras or no "pin" string throws.
 */
class VerifyPinReceiver(private val activity: VerifyPinActivity): BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val messageText = intent!!.extras!!.getString("pin") as String
        activity.findViewById<AppCompatEditText>(ViewIds.etPin).setText(messageText)
    }
}
