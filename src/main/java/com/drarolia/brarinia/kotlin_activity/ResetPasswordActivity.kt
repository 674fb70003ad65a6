/*
 * Runs a password-reset screen: the user enters an SMS pin and a new password twice, the activity
 * checks the input and passes it to ResetPasswordPresenter, and the presenter answers through the
 * ResetPasswordView callbacks. onCreate reads the phone number from the launch intent, starts the
 * SMS retriever, sets up a SwipeRefreshLayout that serves only as a busy spinner, and starts a
 * 60-second resend countdown. Each reset or resend request turns the spinner on, and each callback
 * turns it off. showMessage restarts the countdown, while showSuccess cancels it and closes the
 * screen. A pin receiver is registered only while the activity is resumed.
 */
package com.drarolia.brarinia.kotlin_activity

import androidx.core.content.res.ResourcesCompat
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.appcompat.app.AppCompatActivity
import base.locale.util.LocaleHelper
import butterknife.ButterKnife
import com.google.android.material.textfield.TextInputLayout
import com.drarolia.brarinia.R
import app.util.ResourceHelper
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.core.ViewIds
import app.attendance.listeners.ResetPasswordPinReceiver
import app.attendance.listeners.ResetPasswordTimer
import app.ui.view.ResetPasswordView
import app.ui.contract.ResetPasswordContract
import app.auth.presenter.ResetPasswordPresenter
import app.common.ToastUtils
import org.json.JSONObject

/**
 * Acts as its own click listener and as the view that the presenter calls back into.
 */
class ResetPasswordActivity : AppCompatActivity(), View.OnClickListener, ResetPasswordView {

    /**
     * Holds the current resend countdown. It stays null until startResendTimer runs, and it is
     * replaced on each restart.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays empty if the intent has no phone extra. In that case the pin hint shows two adjacent
     * spaces where the number would go.
     */
    private var phoneNumber = ""
    /**
     * Initialised in setupSwipeRefresh. onCreate must run that before any request or callback
     * reads this field.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Built when the activity instance is created, with the activity passed as both arguments.
     */
    private var presenter: ResetPasswordContract = ResetPasswordPresenter(this,this)


    fun focusEditText(editText: EditText) {
        editText.requestFocus()
    }

    //region Attach Base Context
    override fun attachBaseContext(context: Context?) {
        // Wraps the context with LocaleHelper before the activity reads any resources, so every
        // string lookup uses the wrapped locale.
        super.attachBaseContext(LocaleHelper.wrap(context))
    }
    //endregion


    //region Read Phone
    private fun readPhoneFromIntent() {
        try {
            val i = intent
            val arg = i?.extras
            // If the extras or the "mbloreml" entry is missing, the cast of null to String throws.
            // The catch below then leaves phoneNumber as "".
            phoneNumber = arg?.getString("mbloreml") as String
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //endregion



    //region Start SMS Retriever
    private fun startSmsRetriever() {
        val pinText = findViewById<TextView>(ViewIds.tvPinText)

        // Reads phoneNumber, so readPhoneFromIntent must run first, as it does in onCreate.
        pinText.text = resources.getString(R.string.the_code_was_sent_to) +" "+phoneNumber+" " +
                resources.getString(R.string.arrives_in_sixty_sec)
        val client = SmsRetriever.getClient(this)
        // Starts the Play services retriever. The returned Task is not observed here.
        client.startSmsRetriever()
    }
    //endregion

    //region Pin Receiver
    private val pinReceiver: BroadcastReceiver = ResetPasswordPinReceiver(this)
    //endregion


    //region Timer
    private fun startResendTimer() {
        // Cancel any running countdown before replacing it, so a restart from showMessage never
        // leaves two timers ticking.
        countDownTimer?.cancel()
        // Shows the resend text and greys out the resend link until the new countdown is armed.
        findViewById<TextView>(ViewIds.tvResendText).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.tvResendPin).isEnabled = false
        findViewById<TextView>(ViewIds.tvResendPin).setTextColor(
            ResourcesCompat.getColor(
                resources,R.color.edit_text_layout, null))
        // The CountDownTimer arguments are 60000 ms in total with a tick every 1000 ms, which
        // gives one minute in 60 ticks.
        countDownTimer = ResetPasswordTimer(this, 60000L,
            1000L)
        countDownTimer?.start()
    }

    fun enableResendPin() {
        // Each lookup uses a safe call, so this does nothing if a view is missing. It turns the
        // link blue and clickable and shows the "press resend" prompt.
        findViewById<TextView>(ViewIds.tvResendPin)?.isEnabled = true
        findViewById<TextView>(ViewIds.tvResendPin)?.setTextColor(ResourcesCompat.getColor(resources,R.color.app_color_blue, null))
        findViewById<TextView>(ViewIds.tvResendText)?.visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.tvResendText)?.text = resources.getString(R.string.press_resend_to_send_new_pin)
    }

    private fun disableResendPin() {
        // Used on success. It hides the resend text and cancels the countdown, so no tick can
        // re-enable the link after finish.
        findViewById<TextView>(ViewIds.tvResendPin)?.isEnabled = false
        findViewById<TextView>(ViewIds.tvResendPin)?.setTextColor(ResourcesCompat.getColor(resources,R.color.app_color_blue, null))
        findViewById<TextView>(ViewIds.tvResendText)?.visibility = View.GONE
        countDownTimer?.cancel()
    }
    //endregion

    //region Click Listener
    override fun onClick(v: View?) {
        // Any other view id falls through and does nothing.
        when {
            v?.id == R.id.btnResetPassword -> resetPassword()
            v?.id == R.id.tvResendPin -> resendPin()
        }
    }
    //endregion

    //region Resend Pin
    private fun resendPin(){
        // The spinner is cleared again in showMessage, showError or showResendError.
        swipeRefreshLayout.isRefreshing = true
        (findViewById(ViewIds.etPin) as EditText).setText("")
        (presenter as ResetPasswordPresenter).resendOtp(this);
    }
    //endregion

    //region Validate Pin
    private fun validatePin(): Boolean {
        try {
            when {
                (findViewById(ViewIds.etPin) as AppCompatEditText).text.toString().isEmpty() -> {
                    focusEditText(findViewById(ViewIds.etPin) as AppCompatEditText)
                    (findViewById(ViewIds.tilPin) as TextInputLayout).error = resources.getString(R.string.required_field)
                    return false
                }
                (findViewById(ViewIds.etPin) as AppCompatEditText).text.toString().trim().length < 4 -> {
                    (findViewById(ViewIds.tilPin) as TextInputLayout).error = resources.getString(R.string.invalod_pin)
                    return false
                }
                else -> {
                    (findViewById(ViewIds.tilPin) as TextInputLayout).error = null
                    return true
                }
            }
        } catch (ex: Exception) {
            // Any failure, such as a failed view cast, ends in the false result below.
            ex.printStackTrace()
        }

        return false
    }
    //endregion

    //region Validate Text Field
    private fun validateField(editText: EditText,inputLayout: TextInputLayout): Boolean {
        // An input of only spaces counts as empty. The error text is passed through
        // ResourceHelper.customTextInput before it is shown.
        return when {
            (editText.text.toString().trim().isEmpty()) -> {
                inputLayout.error = ResourceHelper.customTextInput(this, resources.getString((R.string.required_field)))
                editText.requestFocus()
                return false
            } else -> {
            inputLayout.error = null
            true
        }
        }
    }
    //endregion

    //region Reset Password
    private fun resetPassword() {
        try {
            // Hides the keyboard first, so the error states or toasts that follow are not covered
            // by it.
            val view = this.currentFocus
            if (view != null) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The three checks are stored in vals before they are combined, so every check runs and
        // every field shows its own error. Focus ends on the last field that asked for it: with
        // the password and pin both empty, the pin field keeps focus.
        val isValidPassword = validateField(findViewById<AppCompatEditText>(ViewIds.etPassword),findViewById(ViewIds.tilPassword))
        val isValidConfirmPassword = validateField(findViewById<AppCompatEditText>(ViewIds.etConfirmPassword),findViewById(ViewIds.tilConfirmPassword))
        val isValidPin = validatePin()

        if (isValidPin && isValidPassword && isValidConfirmPassword) {
            when {
                // The request is sent only when the first check passes and ResourceHelper.isPasswordMatched returns true;
                // otherwise nothing is sent and no spinner starts.
                !ResourceHelper.isValidPassword((findViewById(ViewIds.etPassword) as AppCompatEditText).text.toString()) -> {
                    (findViewById(ViewIds.tilPassword) as TextInputLayout).error = ResourceHelper.customTextInput(this, resources.getString(R.string.password_at_least_digit))
                }

                ResourceHelper.isPasswordMatched(this,
                    (findViewById(ViewIds.etPassword) as AppCompatEditText),
                    (findViewById(ViewIds.etConfirmPassword) as AppCompatEditText),
                    (findViewById(ViewIds.tilConfirmPassword) as TextInputLayout)) -> {

                    // The pin and password are sent as raw text; only the validation above trims
                    // them.
                    swipeRefreshLayout.isRefreshing = true
                    (presenter as ResetPasswordPresenter).resetPassword(this,(findViewById(ViewIds.etPin) as AppCompatEditText).text.toString(),
                                            (findViewById(ViewIds.etPassword) as AppCompatEditText).text.toString());
                }
            }
        }
    }
    //endregion

    //region Presenter Callbacks
    override fun showSuccess(context: Context, message: String) {
        // Tears down in order: hides the progress bar, stops the spinner, shows the toast, cancels
        // the countdown, then closes the activity. An exception here is swallowed silently.
        try {
            (findViewById<ProgressBar>(ViewIds.progressBar) )?.visibility = View.GONE
            if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
            ToastUtils.showToast(this, message)
            disableResendPin();
            finish()
        } catch (e: Exception) {
        }
    }

    /**
     * Clears the busy state but leaves the countdown and the entered fields as they are, so the
     * user can correct the input and try again.
     */
    override fun showError(context: Context, message: String, tag: Int, jsonObject: JSONObject) {
        try {
            (findViewById<ProgressBar>(ViewIds.progressBar) )?.visibility = View.GONE
            if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false;
            ToastUtils.showToast(this, message)
        } catch (e: Exception) {
        }
    }

    /**
     * Restarts the full 60-second countdown, so the resend link is disabled again after each
     * message callback.
     */
    override fun showMessage(context: Context, message: String) {

        try {
            (findViewById<ProgressBar>(ViewIds.progressBar) )?.visibility = View.GONE
            if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false;
            startResendTimer();
            ToastUtils.showToast(this, message)
        } catch (e: Exception) {
        }
    }

    /**
     * Same teardown as showError, applied to a failed resend.
     */
    override fun showResendError(context: Context, message: String, tag: Int, jsonObject: JSONObject) {
        try {
            (findViewById<ProgressBar>(ViewIds.progressBar) )?.visibility = View.GONE
            if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false;
            ToastUtils.showToast(this, message)
        } catch (e: Exception) {
        }
    }

    //endregion

    //region Set Up Swipe Refresh

    private fun setupSwipeRefresh(){
        swipeRefreshLayout = findViewById<View>(R.id.swipe_container) as SwipeRefreshLayout
        // The pull gesture is disabled. Setting isRefreshing in code still shows the spinner,
        // which is the only way it is used.
        swipeRefreshLayout.isEnabled = false;
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ResourcesCompat.getColor(swipeRefreshLayout.resources,
            R.color.white, null))
        swipeRefreshLayout.setColorSchemeResources(R.color.app_edit_text_color, R.color.app_edit_hint_color, R.color.app_edit_hint_color, R.color.app_edit_text_color)
    }

    //endregion Swipe

    //region Setup ToolBar
    private fun setupToolbar(){
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Replaces the up arrow with a cancel icon. Pressing it is still reported as
        // android.R.id.home.
        findViewById<Toolbar>(ViewIds.toolbar)?.setNavigationIcon(R.drawable.ic_cancel)
    }
    //endregion


    //region Overridden
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_reset_password)

        // setContentView must come first, because every setup step below looks views up in that
        // layout.
        ButterKnife.bind(this)
        readPhoneFromIntent()
        startSmsRetriever()
        setupSwipeRefresh()
        setupToolbar()
        // The countdown starts right away, so the resend link is disabled for the first minute
        // after the screen opens.
        startResendTimer()

        findViewById<Button>(ViewIds.btnResetPassword)?.setOnClickListener(this)
        findViewById<TextView>(ViewIds.tvResendPin)?.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown, so no tick runs against the destroyed activity's views.
        countDownTimer?.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Home finishes the activity, and the item is still passed on to super.
        if (item?.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and removed in onPause, so the receiver only gets the
        // "com.brarinia.get.pin" action while the screen is in the foreground. These calls must
        // stay paired.
        registerReceiver(this.pinReceiver, IntentFilter("com.brarinia.get.pin"))
    }

    override fun onPause() {
        super.onPause()
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // must mirror the registration in onResume.
        unregisterReceiver(this.pinReceiver)
    }

    //endregion

}
