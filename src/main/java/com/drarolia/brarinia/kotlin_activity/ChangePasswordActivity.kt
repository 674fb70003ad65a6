/*
 * Collects the old, new and confirmation passwords, checks them locally, and sends a
 * change-password request whose reply arrives through the presenter. onCreate must build the
 * presenter and bind the refresh layout before the submit listener is set, because submitForm uses
 * both. submitForm builds the request parameters from shared preferences and the text fields,
 * turns them into an Authorization header, and hands everything to an ApiClient whose callback is
 * the presenter. The SwipeRefreshLayout serves only as a busy indicator: submitForm turns it on,
 * and showSuccess or showError turns it off. Success sends the user to LoginActivity in a new
 * task, while errors land on a field or in a toast.
 */
package com.drarolia.brarinia.kotlin_activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.drarolia.brarinia.R
import com.drarolia.brarinia.activity.LoginActivity
import com.drarolia.brarinia.model.UserData
import app.util.ResourceHelper
import app.core.ViewIds
import app.ui.contract.ChangePasswordContract
import app.network.api.ApiClient
import app.auth.presenter.ChangePasswordPresenter
import app.common.ApiEndpoints
import app.common.GenerateAuthorizationCode
import app.common.ToastUtils
import app.ui.view.ChangePasswordView
import base.locale.util.LocaleHelper
import org.json.JSONObject
import java.util.HashMap

/**
 * Screen for changing the password. The request runs through ChangePasswordPresenter, which
 * reports back through showSuccess and showError.
 */
class ChangePasswordActivity : AppCompatActivity(), View.OnClickListener,
    ChangePasswordView {

    /**
     * Bound in bindViews. Because it is lateinit, any use before onCreate reaches bindViews
     * throws. Pull-to-refresh is disabled, so only code toggles its spinner.
     */
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * Typed as the contract, but submitForm casts it to ChangePasswordPresenter to reach
     * requestCode and view, so any other implementation would fail that cast.
     */
    var presenter: ChangePasswordContract? = null

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_change_password)

        // The presenter comes first, then the views, then the listeners, so a tap can only reach
        // submitForm once the presenter and mSwipeRefreshLayout are both set.
        initPresenter()
        bindViews()
        setupToolbar()
        setupListeners()
    }

    fun initPresenter() {
        presenter = ChangePasswordPresenter(this, this)
    }

    @Override
    override fun attachBaseContext(base: Context?) {
        // This activity's resources, including every string used below, resolve through the
        // context that LocaleHelper.wrap returns.
        super.attachBaseContext(LocaleHelper.wrap(base))
    }

    fun bindViews() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_container)
        // Swipe gestures are turned off, so the layout's spinner is driven only by submitForm and
        // the two result callbacks.
        mSwipeRefreshLayout.setEnabled(false)
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            ResourcesCompat.getColor(
                resources,
                R.color.white,
                null
            )
        )
        mSwipeRefreshLayout.setColorSchemeResources(
            R.color.app_edit_text_color,
            R.color.app_edit_hint_color,
            R.color.app_edit_hint_color,
            R.color.app_edit_text_color
        )
    }

    fun setupToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar))

        val title = findViewById<TextView>(ViewIds.toolBarTitle)

        title.text = resources.getString(R.string.change_password)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        val actionBar1 = supportActionBar
        if (actionBar1 != null) {
            actionBar1.setDisplayShowHomeEnabled(true)
        }

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        // The up button shows ic_cancel. Tapping it reaches onOptionsItemSelected, which finishes
        // the activity.
        toolbar?.setNavigationIcon(R.drawable.ic_cancel)
    }

    fun setupListeners() {
        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener(this)
    }

    /**
     * Checks all three fields, then sends the old and new password. The spinner runs until
     * showSuccess or showError stops it.
     */
    fun submitForm() {
        // The keyboard is hidden first so that field errors and the spinner are not covered by it.
        val view = currentFocus

        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        // Each field is checked even after one fails, so every empty field gets its required_field
        // error. Since each failed check requests focus, focus ends on the last empty field in the
        // order old, new, confirm.
        var valid = true

        var validationField = findViewById<AppCompatEditText>(ViewIds.etOldPassword)
        var validationLayout = findViewById<TextInputLayout>(ViewIds.tilOldPassword)

        if (!validateField(validationField, validationLayout)) {
            valid = false
        }

        validationField = findViewById(ViewIds.etPassword)
        validationLayout = findViewById(ViewIds.tilPassword)

        if (!validateField(validationField, validationLayout)) {
            valid = false
        }

        validationField = findViewById(ViewIds.etConfirmPassword)
        validationLayout = findViewById(ViewIds.tilConfirmPassword)

        if (!validateField(validationField, validationLayout)) {
            valid = false
        }

        if (valid) {
            // When ResourceHelper.isValidPassword returns false for the new password, the password_at_least_digit error is
            // shown on tilPassword and nothing is sent.
            if (!ResourceHelper.isValidPassword(
                    findViewById<AppCompatEditText>(ViewIds.etPassword).text
                        .toString()
                )
            ) {
                val passwordLayout = findViewById<TextInputLayout>(ViewIds.tilPassword)
                passwordLayout.error = ResourceHelper.customTextInput(
                    this, resources.getString(R.string.password_at_least_digit)
                )
            } else {
                // isPasswordMatched receives tilConfirmPassword, so that helper reports a mismatch
                // on it. This method then simply returns without sending anything.
                if (!ResourceHelper.isPasswordMatched(
                        this,
                        findViewById<AppCompatEditText>(ViewIds.etPassword),
                        findViewById<AppCompatEditText>(ViewIds.etConfirmPassword),
                        findViewById<TextInputLayout>(ViewIds.tilConfirmPassword)
                    )
                ) {
                    return
                }

                // The spinner starts before the request is built. If building the request throws,
                // the catch below routes through showError, which stops the spinner again.
                mSwipeRefreshLayout.isRefreshing = true

                val currentPresenter = presenter
                if (currentPresenter != null) {
                    val oldPassword = findViewById<AppCompatEditText>(ViewIds.etOldPassword).text
                        .toString()
                    val newPassword = findViewById<AppCompatEditText>(ViewIds.etPassword).text
                        .toString()
                    // This cast sits outside the try, so it must succeed. The presenter supplies
                    // the request code and the view used for error reporting.
                    val changePasswordPresenter = currentPresenter as ChangePasswordPresenter
                    try {
                        val sharedPreferences = getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE)
                        val params = HashMap<String, String>()
                        // With no stored fcm_token, the literal Not_Found is sent as the device
                        // key. device_type is always the string 2.
                        params["device_key"] = sharedPreferences.getString("fcm_token", "Not_Found")!!
                        params["device_type"] = 2.toString()
                        // userdata is parsed from the stored JSON, and a parse error yields null.
                        // A null result makes the !! below throw, which the outer catch turns into
                        // a connection_error message with code 0.
                        val userData: UserData? = try {
                            Gson().fromJson(sharedPreferences.getString("userdata", ""), UserData::class.java)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            null
                        }
                        params["user_id"] = userData!!.user_id.toString()
                        val sessionUserData: UserData? = try {
                            Gson().fromJson(sharedPreferences.getString("userdata", ""), UserData::class.java)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            null
                        }
                        params["session_key"] = sessionUserData!!.session_key.toString()
                        params["old_password"] = oldPassword
                        params["new_password"] = newPassword
                        // The endpoint is the base URL from ResourceHelper followed by
                        // ApiEndpoints.changePasswordPath.
                        val url = ResourceHelper.getBaseUrl(this) + ApiEndpoints.changePasswordPath
                        // This runs only after every parameter, including both passwords, is in
                        // the map, because the header is generated from the complete params.
                        val authorization: String = GenerateAuthorizationCode.generate(params)
                        val headers = HashMap<String, String>()
                        headers["Authorization"] = authorization
                        val apiClient = ApiClient()
                        // The presenter receives the response and, per the class comment, then
                        // calls showSuccess or showError on this view.
                        apiClient.callback = changePasswordPresenter
                        apiClient.sendRequest(this, params, url, 1, changePasswordPresenter.requestCode, headers)
                    } catch (e: Exception) {
                        changePasswordPresenter.view?.showError(
                            this,
                            resources.getString(R.string.connection_error),
                            0,
                            JSONObject()
                        )
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    fun focusField(editText: EditText) {
        editText.requestFocus()
    }

    @Override
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            // finish is called for the home item, but the event is still passed to super and its
            // result returned.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View?) {
        // Only the submit button starts submitForm, and other clicks are ignored.
        if (view?.id == R.id.btnSubmit) {
            submitForm()
        }
    }

    override fun showSuccess(context: Context, message: String) {
        try {
            // The progress bar is hidden only if it is visible, and the spinner is stopped only if
            // it is running, so repeat calls change nothing further.
            if (findViewById<ProgressBar>(ViewIds.progressBar).visibility == View.VISIBLE) {
                findViewById<ProgressBar>(ViewIds.progressBar).setVisibility(
                    View.GONE
                )
            }
            if (mSwipeRefreshLayout.isRefreshing) {
                mSwipeRefreshLayout.isRefreshing = false
            }

            ToastUtils.showToast(context, message)

            try {
                val intent = Intent(this@ChangePasswordActivity, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // This second assignment replaces the flags set just above. The intent therefore
                // carries NEW_TASK and CLEAR_TASK, which removes this activity and the rest of the
                // task before LoginActivity opens.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showError(context: Context, message: String, code: Int, jsonObject: JSONObject) {
        try {
            if (findViewById<ProgressBar>(ViewIds.progressBar).visibility == View.VISIBLE) {
                findViewById<ProgressBar>(ViewIds.progressBar).setVisibility(
                    View.GONE
                )
            }
            if (mSwipeRefreshLayout.isRefreshing) {
                mSwipeRefreshLayout.isRefreshing = false
            }

            // Code 400 puts the message under the new password field and 606 puts it under the old
            // password field. Any other code, including the 0 passed from submitForm's catch,
            // shows a toast.
            when (code) {
                400 -> {
                    findViewById<TextInputLayout>(ViewIds.tilPassword).error =
                        message
                }

                606 -> {
                    findViewById<TextInputLayout>(ViewIds.tilOldPassword).error =
                        message
                }

                else -> {
                    ToastUtils.showToast(context, message)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * When ResourceHelper.isEmpty returns true for the field, the required_field error is set, focus moves to the
     * field, and false is returned. Otherwise any earlier error is cleared.
     */
    fun validateField(
        editText: EditText,
        textInputLayout: TextInputLayout
    ): Boolean {
        return if (ResourceHelper.isEmpty(editText)) {
            textInputLayout.error = ResourceHelper.customTextInput(
                this, resources
                    .getString(R.string.required_field)
            )
            focusField(editText)
            false
        } else {
            textInputLayout.error = null
            true
        }

    }
}
