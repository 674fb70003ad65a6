/*
 * Receives the SMS Retriever broadcast and pulls a numeric code out of a successfully retrieved
 * message. It rebroadcasts that code under the "pin" extra, limited to this app's own package. Any
 * failure along the way is caught and only printed.
 */
package app.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrieverReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context?, it: Intent?) {
        try {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == it!!.action) {
                val extras = it.extras
                val status = extras!![SmsRetriever.EXTRA_STATUS] as Status
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get SMS message contents
                        val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                        // Keeps only digits and commas, so "Code 1234, valid 5 min" becomes
                        // "1234,5" and pin[0] is "1234".
                        val pureNumber = message.replace(Regex("[^0-9,]"), "")
                        val pin = pureNumber.split(",")
                        val intent1 = Intent("com.brarinia.get.pin")
                        intent1.putExtra("pin", pin[0])
                        intent1.setPackage(context!!.packageName)
                        context.sendBroadcast(intent1)
                    }
                }
            }
        } catch (e: Exception) {
            // A null intent, extras or context, or a wrong-typed extra, ends up here, and no
            // broadcast is sent.
            e.printStackTrace()
        }
    }
}
