/*
 * Drives a PIN verification screen. It reads the mobile number and the calling flow from the
 * launching intent, starts the SMS retriever, and lets the user either submit the PIN or request a
 * new one through VerifyPinPresenter. The presenter answers through the VerifyPinView callbacks.
 * These hide the progress indicators, show a toast, and then either restart the sixty-second
 * resend countdown or, on success, stop it and open the next screen. The countdown keeps the
 * resend control disabled while it runs, and the broadcast receiver is registered only between
 * onResume and onPause.
 */
package com.drarolia.brarinia.kotlin_activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import base.locale.util.LocaleHelper

import butterknife.ButterKnife

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.textfield.TextInputLayout
import com.drarolia.brarinia.R

import app.core.ViewIds
import app.attendance.listeners.ResendPinTimer
import app.attendance.listeners.VerifyPinReceiver
import app.auth.presenter.VerifyPinPresenter
import app.common.ToastUtils
import app.ui.contract.VerifyPinContract
import app.ui.view.VerifyPinView

import org.json.JSONObject

class VerifyPinActivity : AppCompatActivity(), View.OnClickListener, VerifyPinView {

    /* Declare your variables */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Filled from the "mbloreml" extra, shown in the code-sent text and passed with the PIN for
     * verification; stays empty if the extra is missing.
     */
    private var mobileNumber = ""
    /**
     * Chooses the screen after a successful check: "forgot_password" opens ResetPasswordActivity
     * and finishes this one, "registration" opens DashboardActivity in a new cleared task, and any
     * other value stays on this screen.
     */
    private var fromWhere = ""
    /**
     * Built during field initialization, before onCreate, with this activity passed for both
     * constructor arguments.
     */
    private var presenter : VerifyPinContract = VerifyPinPresenter(this, this)

    /**
     * Set in setupSwipeRefresh; reading it earlier throws, which the try blocks in the view
     * callbacks swallow.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * One receiver object per activity, so the instance registered in onResume is the same one
     * unregistered in onPause.
     */
    private val smsReceiver: BroadcastReceiver = VerifyPinReceiver(this)

    private fun focusEditText(editText: EditText) {
        editText.requestFocus()
    }

    private fun startSmsRetriever() {
        // Relies on readIntentExtras having run first, otherwise the number in the message is
        // empty.
        findViewById<TextView>(ViewIds.tvPinText)!!.text = resources.getString(R.string.the_code_was_sent_to) + " " + mobileNumber + " " + resources.getString(R.string.arrives_in_sixty_sec)
        val smsRetrieverClient = SmsRetriever.getClient(this)
        smsRetrieverClient.startSmsRetriever()
    }

    /**
     * Hides both progress indicators, re-arms the resend countdown so the user must wait again,
     * then toasts the message; any exception, such as swipeRefreshLayout not yet being set, is
     * swallowed.
     */
    override fun showError(
        context: Context,
        message: String,
        responseCode: Int,
        jsonObject: JSONObject
    ) {
        try {
            findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.GONE
            if (swipeRefreshLayout.isRefreshing)
                swipeRefreshLayout.isRefreshing = false
            startResendCountdown()
            ToastUtils.showToast(this, message)
        } catch (e : Exception){

        }

    }

    /**
     * Same clean-up as showError, but the toast comes before the countdown restarts.
     */
    override fun showMessage(context: Context, message: String) {
        try {
            findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.GONE
            if (swipeRefreshLayout.isRefreshing)
                swipeRefreshLayout.isRefreshing = false
            ToastUtils.showToast(this, message)
            startResendCountdown()
        } catch (e : Exception){
        }
    }

    /**
     * Unlike showError this leaves the countdown untouched, so the resend control keeps whatever
     * enabled state it had.
     */
    override fun showResendError(
        context: Context,
        message: String,
        responseCode: Int,
        jsonObject: JSONObject
    ) {
        try {
            findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.GONE
            if (swipeRefreshLayout.isRefreshing)
                swipeRefreshLayout.isRefreshing = false
            ToastUtils.showToast(this, message)
        } catch (e : Exception){

        }
    }

    /**
     * Reverses the disabling done in startResendCountdown by re-enabling the resend control in
     * blue and showing the prompt text; nothing in this class calls it.
     */
    fun enableResendPin() {
        // Enable resend text and show alt message in tv Resend Text
        findViewById<TextView>(ViewIds.tvResendPin)?.isEnabled = true
        findViewById<TextView>(ViewIds.tvResendPin)?.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.app_color_blue,
                null
            )
        )
        findViewById<TextView>(ViewIds.tvResendText)?.visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.tvResendText)?.text =
            resources.getString(R.string.press_resend_to_send_new_pin)
    }

    /**
     * Returns true only when the trimmed PIN has at least four characters, clearing the field
     * error. For example "12 " trims to "12" with length 2 and gets the invalid-PIN error, while
     * an empty field gets the required-field error and focus. Whitespace-only input passes the
     * empty check and fails the length check. Any exception returns false.
     */
    private fun validatePin(): Boolean {
        try {
            val etPin = findViewById<AppCompatEditText>(ViewIds.etPin)

            if (etPin.text.toString().isEmpty()) {
                focusEditText(etPin)
                findViewById<TextInputLayout>(ViewIds.tilPin).error = resources.getString(R.string.required_field)
            } else if (etPin.text.toString().trim().length < 4) {
                findViewById<TextInputLayout>(ViewIds.tilPin).error = resources.getString(R.string.invalod_pin)
            } else {
                findViewById<TextInputLayout>(ViewIds.tilPin).error = null
                return true
            }
        }  catch (e : Exception){
            e.printStackTrace()
        }
        return false
    }

    private fun resendPin() {
        swipeRefreshLayout.isRefreshing = true

        // Clears any typed PIN so an old code is not submitted after the new request.
        findViewById<AppCompatEditText>(ViewIds.etPin).setText("")

        val appPref = getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE)
        // Falls back to the literal "Not_Found" when no user_id is stored, so the !! below does
        // not fail on a missing key.
        val usernameId = appPref.getString("user_id", "Not_Found")

        (presenter as VerifyPinPresenter).requestOtp(this, usernameId!!)
    }

    override fun showSuccess(context: Context, message: String) {
        try {
            findViewById<ProgressBar>(ViewIds.progressBar)?.visibility = View.GONE
            if (swipeRefreshLayout.isRefreshing)
                swipeRefreshLayout.isRefreshing = false
            // Cancels the countdown and hides its text before leaving the screen.
            stopResendCountdown()
            ToastUtils.showToast(this, message)
            if (fromWhere == "forgot_password") {
                startActivity(Intent(this , ResetPasswordActivity::class.java))
                finish()
            }
            else if (fromWhere == "registration") {
                val intent = Intent(this , DashboardActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        } catch (e : Exception){
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Routes the base context through LocaleHelper before the activity uses it, so resources
        // resolve against the wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    private fun readIntentExtras() {
        try {
            // A missing extra makes the cast to String throw. The catch then leaves that field and
            // every later one at "", so a missing mobile number also leaves fromWhere empty.
            mobileNumber = intent?.extras?.getString("mbloreml") as String
            fromWhere = intent?.extras?.getString("fromWhere") as String
        } catch (e : Exception){
            e.printStackTrace()
        }
    }

    private fun setupSwipeRefresh() {
        swipeRefreshLayout = findViewById(R.id.swipe_container)
        // Pull-to-refresh is turned off; the layout serves only as a spinner that code switches on
        // and off.
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            ResourcesCompat.getColor(
                swipeRefreshLayout.resources,
                R.color.white,
                null
            )
        )

        swipeRefreshLayout.setColorSchemeResources(
            R.color.app_edit_text_color,
            R.color.app_edit_hint_color,
            R.color.app_edit_hint_color,
            R.color.app_edit_text_color
        )
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(ViewIds.toolbar)?.setNavigationIcon(R.drawable.ic_cancel)
    }

    private fun startResendCountdown() {
        // Cancels any running timer first, so repeated calls from onCreate, showError and
        // showMessage never leave two countdowns running.
        countDownTimer?.cancel()

        findViewById<TextView>(ViewIds.tvResendText).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.tvResendPin).isEnabled = false
        findViewById<TextView>(ViewIds.tvResendPin).setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.edit_text_layout,
                null
            )
        )

        // 60000 ms in total with a 1000 ms interval gives sixty one-second ticks.
        countDownTimer = ResendPinTimer(this, 60000, 1000)
        countDownTimer?.start()
    }

    private fun stopResendCountdown() {
        // Keeps the resend control disabled while restoring its blue colour and hiding the
        // countdown text.
        findViewById<TextView>(ViewIds.tvResendPin)?.isEnabled = false
        findViewById<TextView>(ViewIds.tvResendPin)?.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.app_color_blue,
                null
            )
        )
        findViewById<TextView>(ViewIds.tvResendText)?.visibility = View.GONE
        countDownTimer?.cancel()
    }

    private fun submitPin() {
        // Nothing is sent unless validatePin passes; the spinner then stays on until a presenter
        // callback turns it off.
        if (validatePin()) {
            swipeRefreshLayout.isRefreshing = true

            val etPin = findViewById<AppCompatEditText>(ViewIds.etPin)

            (presenter as VerifyPinPresenter).verifyPin(
                this,
                mobileNumber,
                etPin.text.toString()
            )
        }
    }

    /**
     * Both listeners are attached in onCreate; clicks from any other id are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnSubmit -> submitPin()
            R.id.tvResendPin -> resendPin()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_only_verify_pin)
        ButterKnife.bind(this)

        // Order matters here. Extras come first because startSmsRetriever shows mobileNumber, and
        // setupSwipeRefresh must precede any click reaching submitPin or resendPin, which use
        // swipeRefreshLayout outside a try.
        readIntentExtras()
        startSmsRetriever()
        setupSwipeRefresh()
        setupToolbar()
        // The screen opens with resend disabled for the first sixty seconds.
        startResendCountdown()

        findViewById<Button>(ViewIds.btnSubmit)?.setOnClickListener(this)
        findViewById<TextView>(ViewIds.tvResendPin)?.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the timer so it cannot tick after the activity is destroyed.
        countDownTimer?.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                // The cancel icon in the toolbar closes the screen; super is still called
                // afterwards.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Listens for the custom "com.brarinia.get.pin" action only while the screen is in the
        // foreground.
        registerReceiver(
            smsReceiver,
            IntentFilter("com.brarinia.get.pin"),
        )
    }

    override fun onPause() {
        super.onPause()
        // Must pair with the registration in onResume, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(smsReceiver)
    }

}
