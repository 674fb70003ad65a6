/*
 * Receives push messages and, when the device has a logged-in user whose id matches the message's
 * receiverid field, posts a notification that opens DashboardActivity. onMessageReceived reads the
 * login flag and the user data from LocalStore. It picks a Bangla or a default title and body
 * according to the current LocaleHelper language, then hands them to showNotification, which
 * builds and posts the notification on one shared channel. onNewToken saves each refreshed
 * messaging token to the same LocalStore under fcm_token. Any exception while handling a message
 * is printed, and no notification is shown for that message.
 */
package com.drarolia.brarinia

import androidx.core.content.res.ResourcesCompat

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import brarinia.prefs.LocalStore

import base.locale.util.LocaleHelper

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.drarolia.brarinia.kotlin_activity.DashboardActivity

import app.util.ResourceHelper

class MyFirebaseMessagingService : FirebaseMessagingService() {
    val logTag = "MyFirebaseMsgService"
    /**
     * lateinit and assigned only in onMessageReceived, so reading it before the first message
     * arrives throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * A new LocalStore is created on every message and every token refresh, so nothing read
     * earlier is reused.
     */
    var sessionPrefs: LocalStore? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            context = applicationContext
            sessionPrefs = LocalStore(applicationContext)

            // If receiverid is absent this is null, and the !! check below then throws; the catch
            // block swallows it.
            val receiverId: String? = remoteMessage?.data?.get("receiverid")

            if (sessionPrefs!!.prefs.getBoolean("is_logged", false)) {
                // Only notify when the message is addressed to the logged-in user
                if (receiverId!!.contentEquals(sessionPrefs!!.userData?.user_id.toString())) {
                    var title = ""
                    var body = ""
                    // For "bn", the title_bn and body_bn keys are used, each falling back to the
                    // plain key on its own; e.g. data with title_bn but no body_bn gives a Bangla
                    // title with the default body.
                    val isBanglaContent = LocaleHelper.getLanguage(context) == "bn"
                    if (isBanglaContent) {
                        title = if (remoteMessage!!.data?.containsKey("title_bn")!!) remoteMessage.data?.get(
                            "title_bn"
                        )!! else remoteMessage.data?.get("title")!!
                        body = if (remoteMessage.data?.containsKey("body_bn")!!) remoteMessage.data?.get(
                            "body_bn"
                        )!! else remoteMessage.data?.get("body")!!
                    } else {
                        // Outside Bangla, both title and body are required; a missing key throws
                        // here and the message is dropped by the catch.
                        title = remoteMessage!!.data?.get("title")!!
                        body = remoteMessage.data?.get("body")!!
                    }
                    val landingIntent = Intent(context, DashboardActivity::class.java)
                    showNotification(context, title, body, landingIntent, true)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(refreshedToken: String) {
        // commit writes the token synchronously before the log line runs.
        sessionPrefs = LocalStore(applicationContext)
        sessionPrefs?.let {
            it.editor = it.prefs.edit()
            it.editor.putString("fcm_token", refreshedToken)
            it.editor.commit()
        }
        Log.d(logTag, "Refreshed token received")
    }

    fun showNotification(
        context: Context,
        title: String,
        body: String,
        resultIntent: Intent,
        playSound: Boolean
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id comes from the current time cut to an Int, so each message normally gets a new id
        // and adds a notification instead of replacing the previous one.
        val notificationId = System.currentTimeMillis().toInt()
        val notificationChannelId = "btracsl_brarinia"
        // Channels only exist from Android O; creating the same channel id again leaves the
        // existing channel as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                notificationChannelId,
                ResourceHelper.getString(applicationContext, R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val mBuilder = NotificationCompat.Builder(context, notificationChannelId)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.ic_launcher)
            mBuilder.color = ResourcesCompat.getColor(
                applicationContext.resources,
                R.color.app_color_blue, null
            )
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_launcher)
        }

        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
        mBuilder.setContentTitle(title)
        mBuilder.setContentText(body)
        // Every notification is both a group summary and a member of the group named after the
        // app.
        mBuilder.setGroupSummary(true)
        mBuilder.setGroup(ResourceHelper.getString(applicationContext, R.string.app_name))
        mBuilder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
        mBuilder.setAutoCancel(true)
        val pendingIntent = PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            resultIntent,
            0
        )
        mBuilder.setContentIntent(pendingIntent)
        notificationManager.notify(notificationId, mBuilder.build())
    }
}
