/*
 * Lets the user request a password-reset OTP by entering a mobile number or email. onCreate builds
 * the presenter, configures the swipe-refresh spinner and toolbar, and registers click listeners.
 * The reset button leads to resetPassword, which validates the input and posts it through
 * ApiClient with the presenter as callback. The presenter answers through showSuccess or
 * showError, which stop the spinners and move on to another screen. initSwipeRefresh must run
 * before any of these, because they read the lateinit spinner.
 */
package com.drarolia.brarinia.kotlin_activity

import androidx.core.content.res.ResourcesCompat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import base.locale.util.LocaleHelper

import com.google.android.material.textfield.TextInputLayout
import com.drarolia.brarinia.R
import com.drarolia.brarinia.RegistrationActivity

import app.auth.presenter.ForgotPasswordPresenter
import app.common.ApiEndpoints
import app.common.GenerateAuthorizationCode
import app.common.ToastUtils
import app.network.api.ApiClient
import app.ui.contract.ForgotPasswordContract
import app.ui.view.ForgotPasswordView

import app.util.ResourceHelper

import kotlinx.android.synthetic.main.layout_forgot_password.*

import java.util.HashMap

import org.json.JSONObject

class ForgotPasswordActivity : AppCompatActivity(), View.OnClickListener, ForgotPasswordView {

    /**
     * Assigned in initPresenter; resetPassword casts it to ForgotPasswordPresenter outside its try
     * block, so any other implementation would throw there.
     */
    var presenter: ForgotPasswordContract? = null
    /**
     * Reading this before initSwipeRefresh assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_forgot_password)
        initPresenter()
        initSwipeRefresh()
        initToolbar()
        btnResetPassword?.setOnClickListener(this)
        tvLogin?.setOnClickListener(this)
    }

    /**
     * Clears both progress indicators, toasts the message, and for a 404 opens
     * RegistrationActivity with the trimmed input under "emlormbl". Any exception is only logged.
     * Example: the responseCode 0 sent from resetPassword's catch produces only the toast.
     */
    override fun showError(context: Context, message: String, responseCode: Int, errorJSONObject: JSONObject) {
        try {
            run {
                if (progressBar.visibility == View.VISIBLE) {
                    progressBar.visibility = View.GONE
                }
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }
                ToastUtils.showToast(applicationContext, message)

                //If an credential is not registered, redirect to the RegistrationActivity
                if (responseCode == 404){
                    val intent = Intent(this, RegistrationActivity::class.java)
                    intent.putExtra("emlormbl", etMobileorEmail.text.toString().trim())
                    startActivity(intent)
                    finish()
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Unlike showError, this passes the input untrimmed, under "mbloreml", and always leaves for
     * ResetPasswordActivity.
     */
    override fun showSuccess(context: Context, message: String) {
        try {
            run {
                if (progressBar.visibility == View.VISIBLE) {
                    progressBar.visibility = View.GONE
                }
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }
                ToastUtils.showToast(context, message)

                //Redirect to the ResetPasswordActivity
                val intent = Intent(context, ResetPasswordActivity::class.java)
                intent.putExtra("mbloreml", etMobileorEmail.text.toString())
                startActivity(intent)
                finish()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * The wrapped context is handed to super, so the activity's resources come from whatever
     * LocaleHelper.wrap returns.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    fun initPresenter(){
        presenter = ForgotPasswordPresenter(this, this)
    }

    fun initToolbar() {
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar?.setNavigationIcon(R.drawable.ic_cancel)
    }

    fun initSwipeRefresh() {
        swipeRefreshLayout = findViewById(R.id.swipe_container) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
        // Disabled so the pull gesture never starts it; resetPassword turns it on in code and the
        // view callbacks turn it off.
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ResourcesCompat.getColor(swipeRefreshLayout.resources, R.color.white, null))
        swipeRefreshLayout.setColorSchemeResources(R.color.app_edit_text_color,
            R.color.app_edit_hint_color,
            R.color.app_edit_hint_color,
            R.color.app_edit_text_color)
    }

    /**
     * Home closes the screen, and super is still called for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId){
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.btnResetPassword -> resetPassword()
            R.id.tvLogin -> finish()
        }
    }

    fun resetPassword() {
        // The && short-circuits, so ResourceHelper.validate runs only after validateInput has
        // confirmed the field is not empty.
        if (validateInput(etMobileorEmail, tilMobileorEmail) && ResourceHelper.validate(this, tilMobileorEmail, etMobileorEmail.text.toString())){

            //Hide the keyboard
            try {
                val view = currentFocus
                if (view != null) {
                    // Hiding the keyboard is best effort; a failure is logged and the request
                    // still goes out.
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }catch (ex: Exception){
                ex.printStackTrace()
            }

            // Stays on until showSuccess or showError clears it.
            swipeRefreshLayout.isRefreshing = true
            presenter?.run {
                val credential = etMobileorEmail.text.toString()
                val forgotPasswordPresenter = this as ForgotPasswordPresenter
                //Send the credential with the device key and an authorization header
                try {
                    val sharedPreferences = getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE)
                    val params = HashMap<String, String>()
                    // A missing token is sent as "Not_Found"; a null from getString makes !!
                    // throw, which the catch below reports as a connection error.
                    params["device_key"] = sharedPreferences.getString("fcm_token", "Not_Found")!!
                    params["device_type"] = 2.toString()
                    params["username"] = credential
                    val url = ResourceHelper.getBaseUrl(this@ForgotPasswordActivity) + ApiEndpoints.forgotPasswordSendOtpPath
                    // The header is computed from the params map, so every param has to be set
                    // before this line for it to be included.
                    val authorization = GenerateAuthorizationCode.generate(params)
                    val headers = HashMap<String, String>()
                    headers["Authorization"] = authorization
                    val apiClient = ApiClient()
                    apiClient.callback = forgotPasswordPresenter
                    // The response reaches the presenter through the callback set above; the
                    // presenter's requestCode goes along with the request.
                    apiClient.sendRequest(this@ForgotPasswordActivity, params, url, 1, forgotPasswordPresenter.requestCode, headers)
                } catch (e: Exception) {
                    // Responds with code 0 and an empty JSONObject, so showError only toasts and
                    // never redirects; nothing happens if the presenter's view is null.
                    forgotPasswordPresenter.view?.showError(this@ForgotPasswordActivity, resources.getString(R.string.connection_error), 0, JSONObject())
                    e.printStackTrace()
                }
            }
        }
    }

    fun focusEditText(editText: EditText){
        editText.requestFocus()
    }

    /**
     * An empty field gets the required-field error and focus and yields false. Any other input
     * clears a previous error and yields true, leaving format checks to ResourceHelper.validate.
     */
    fun validateInput(editText: EditText, textInputLayout: TextInputLayout): Boolean{
        return when{
            ResourceHelper.isEmpty(editText) -> {
                textInputLayout.error = ResourceHelper.customTextInput(this, resources.getString(R.string.required_field))
                focusEditText(editText)
                false
            }
            else -> {
                textInputLayout.error = null
                true
            }
        }
    }
}
