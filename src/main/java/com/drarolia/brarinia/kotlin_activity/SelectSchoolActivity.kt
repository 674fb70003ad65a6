/*
 * Lets the user pick an organization on a search screen and submit it as a school through the
 * presenter. Tapping the name field opens OrganizationSearchActivity for a result, and
 * onActivityResult stores the returned id, coordinates, address and name. submit checks that an id
 * was chosen, shows the refresh spinner, builds a School and hands it to the presenter. The
 * showSuccess and showError callbacks stop the spinners and show a toast. On success the screen
 * may open a follow-up screen chosen by the "fromWhere" extra, then finishes with RESULT_OK.
 */
package com.drarolia.brarinia.kotlin_activity

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.appcompat.app.AppCompatActivity
import base.locale.util.LocaleHelper
import com.google.android.material.textfield.TextInputLayout
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.School
import app.core.ViewIds
import app.common.ToastUtils
import app.ui.contract.AddSchoolContract
import app.ui.view.AddSchoolView
import app.auth.presenter.AddSchoolPresenter
import org.json.JSONObject

class SelectSchoolActivity : AppCompatActivity(), View.OnClickListener, AddSchoolView {

    /**
     * Held as the contract type; submit casts it to AddSchoolPresenter to call addSchool.
     */
    private var presenter: AddSchoolContract? = null
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Links the result handled in onActivityResult to the search that onClick launches.
     */
    private val orgSearchRequestCode = 1134
    /**
     * -9 means no organization has been picked yet, and submit refuses to send while it holds.
     */
    private var orgId: Int = -9
    /**
     * Set only from the search result, so it stays "" if the result carries no address.
     */
    private var address: String? = ""
    private var orgName: String? = ""
    /**
     * Read from the launching intent and checked in showSuccess. It is null when the extra is
     * absent.
     */
    private var fromWhere: String? = ""

    /**
     * Presenter callback on success. For example, fromWhere "leave" opens LeaveActivity and then
     * finishes this screen. Any other value, null included, opens nothing and only finishes. Any
     * exception is swallowed, so the screen then stays open.
     */
    override fun showSuccess(context: Context, message: String) {
        try {
            if (findViewById<ProgressBar>(ViewIds.progressBar).visibility == View.VISIBLE) {
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            }
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            ToastUtils.showToast(this, message)
            if (fromWhere == "attendance") {
                val intent = Intent(this, AttendanceActivity::class.java)
                startActivity(intent)
            } else if (fromWhere == "leave") {
                val intent = Intent(this, LeaveActivity::class.java)
                startActivity(intent)
            } else if (fromWhere == "notice") {
                val intent = Intent(this, NoticeActivity::class.java)
                startActivity(intent)
            }
            setResult(RESULT_OK)
            finish()
        } catch (e: Exception) {
        }
    }

    /**
     * Clears both spinners and shows the message, but stays on this screen so the user can submit
     * again. statusCode and jsonObject are not read here.
     */
    override fun showError(context: Context, message: String, statusCode: Int, jsonObject: JSONObject) {
        try {
            if (findViewById<ProgressBar>(ViewIds.progressBar).visibility == View.VISIBLE) {
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            }
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            ToastUtils.showToast(this, message)
        } catch (e: Exception) {
        }
    }

    /**
     * Wraps the base context with LocaleHelper before resources are resolved.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    /**
     * initData must run first so the presenter and fromWhere exist. setupSwipeRefresh assigns the
     * lateinit layout that submit and both callbacks use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_select_school)
        initData()
        setupClickListeners()
        setupToolbar()
        setupSwipeRefresh()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> finish()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun setupToolbar() {
        findViewById<TextView>(ViewIds.toolBarTitle).text = resources.getString(R.string.add_school)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Replaces the default up arrow with a cancel icon. Tapping it still reaches
        // android.R.id.home in onOptionsItemSelected.
        findViewById<Toolbar>(ViewIds.toolbar)?.setNavigationIcon(R.drawable.ic_cancel)
    }

    /**
     * If nothing was picked, this puts the error on the name field and returns without a request.
     * Otherwise it clears the error and starts the spinner, which the presenter callbacks later
     * stop.
     */
    fun submit() {
        if (orgId == -9) {
            findViewById<TextInputLayout>(ViewIds.tilSchoolName).error =
                    resources.getString(R.string.required_field)
            return
        }
        try {
            findViewById<TextInputLayout>(ViewIds.tilSchoolName).error = null
            swipeRefreshLayout.isRefreshing = true
            // The name comes from whatever text the field currently shows, not from orgName.
            val school = School(
                orgId,
                findViewById<AppCompatEditText>(ViewIds.etSchoolName).text.toString(), latitude,
                longitude, address!!
            )
            (presenter as AddSchoolPresenter?)?.addSchool(this, school)
        } catch (e: Exception) {
        }
    }

    fun initData() {
        presenter = AddSchoolPresenter(this, this)
        fromWhere = intent?.extras?.getString("fromWhere")
    }

    fun setupClickListeners() {
        findViewById<AppCompatEditText>(ViewIds.etSchoolName).setOnClickListener(this)
        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener(this)
    }

    fun setupSwipeRefresh() {
        swipeRefreshLayout = findViewById(R.id.swipe_container)
        // Disabled so the user cannot pull it; it only serves as a progress indicator that the
        // code switches on and off.
        swipeRefreshLayout.isEnabled = false

        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            ResourcesCompat.getColor(
                swipeRefreshLayout.resources,
                R.color.white,
                null
            )
        )
        swipeRefreshLayout.setColorSchemeResources(
            R.color.app_edit_text_color, R.color.app_edit_hint_color,
            R.color.app_edit_hint_color, R.color.app_edit_text_color
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results from the organization search are handled. A cancelled search keeps the
        // earlier selection.
        if (requestCode == this.orgSearchRequestCode && resultCode == RESULT_OK) {
            try {
                // orgId is required here. If it is missing the cast throws, and the catch skips
                // every later field.
                orgId = (data?.extras?.get("orgId") as Int)

                // The remaining extras are optional, and each missing one keeps its previous
                // value.
                if (data?.hasExtra("lat") == true)
                    latitude = (data?.extras?.get("lat") as Double)

                if (data?.hasExtra("lng") == true)
                    longitude = (data?.extras?.get("lng") as Double)

                if (data?.hasExtra("address") == true)
                    address = data?.extras?.getString("address")

                if (data?.hasExtra("orgName") == true)
                    orgName = (data?.extras?.getString("orgName"))
                // Shows orgName, which is still "" if no search result has supplied one yet.
                findViewById<AppCompatEditText>(ViewIds.etSchoolName).setText(orgName)
            } catch (ex: java.lang.Exception) {
            }
        }

    }

    /**
     * Tapping the name field opens the search instead of accepting typing. The submit button runs
     * submit.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.etSchoolName) {
            val intent = Intent(this, OrganizationSearchActivity::class.java)
            startActivityForResult(intent, orgSearchRequestCode)
        } else if (v?.id == R.id.btnSubmit) {
            submit()
        }
    }

}
