/*
 * Shows one attendance record passed in through the launching Intent, either for the signed-in
 * user or for a subordinate, and lets the user act on it. onCreate inflates the layout, binds
 * views and the AttendanceViewModel, reads the extras, fills the fields, then wires the toolbar
 * and button listeners, in that order. For a subordinate request, accept and reject go through
 * submitAttendanceStatus, which sends refId, the code and notId to the view model and observes the
 * submission and network-state LiveData. The companion object exposes the record, the accept and
 * reject codes and the isSubmitting flag to outside helpers.
 */
package com.drarolia.brarinia.kotlin_activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import androidx.appcompat.app.AppCompatActivity
import base.locale.util.LocaleHelper

import com.drarolia.brarinia.MyApplication
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.Attendance
import com.drarolia.brarinia.model.Subordinate

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import app.util.ResourceHelper
import app.core.ViewIds
import app.di.DaggerDataComponent
import app.adapter.LoadableRepository
import app.attendance.listeners.AttendanceRefreshObserver
import app.attendance.listeners.AttendanceSubmitObserver
import brarinia.prefs.LocalStore
import app.viewmodel.AttendanceViewModel
import unnamed.AttendanceViewListener

import de.hdodenhof.circleimageview.CircleImageView

class AttendanceViewActivity : AppCompatActivity(), LoadableRepository {

    /**
     * The values 1 and 2 match the second argument given to AttendanceViewListener for btnAccept
     * and btnReject in setClickListeners.
     */
    private val acceptCode = 1
    private val rejectCode = 2
    /**
     * Defaults to true and is replaced by the "isSubordinate" extra; it decides whether the name
     * and image come from the subordinate or from localStore.
     */
    private var isSubordinate = true
    lateinit var subordinate: Subordinate

    private lateinit var attendance: Attendance
    lateinit var profileImageView: CircleImageView
    lateinit var tvFullName: TextView
    lateinit var etDate: EditText
    lateinit var etInTime: EditText
    lateinit var etOutTime: EditText
    lateinit var etInLocation: EditText
    lateinit var etOutLocation: EditText
    lateinit var etDuration: EditText
    lateinit var tvStatus: TextView

    private var shortName: String? = null
    private var fullName: String? = null
    private var profileImage: String? = null

    lateinit var localStore: LocalStore

    lateinit var layoutButton: LinearLayout
    lateinit var btnApplyLeave: Button

    //Attendance Request
    lateinit var layoutButtonRequest: LinearLayout
    lateinit var btnAccept: Button
    lateinit var btnReject: Button

    lateinit var attendanceViewModel: AttendanceViewModel
    lateinit var swipeRefreshLayout: SwipeRefreshLayout


    /**
     * Request code checked in onActivityResult; only a RESULT_OK carrying this code closes the
     * screen.
     */
    val attendanceRequestCode = 3469

    /**
     * refId and notId are assigned only in the subordinate branch of readIntentExtras, so
     * submitAttendanceStatus needs that branch to have run.
     */
    private lateinit var refId: String
    private lateinit var notId: String

    /**
     * Read and written only through the companion's isRefreshing and setRefreshing; nothing in
     * this class sets it.
     */
    private var isSubmitting = false
    private var isRequest = false
    private fun setUpToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar))
        findViewById<TextView>(ViewIds.toolBarTitle).text = resources.getString(R.string.attenendance_details)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        // Replaces the default up arrow with ic_cancel; the tap still arrives as android.R.id.home
        // in onOptionsItemSelected.
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationIcon(R.drawable.ic_cancel)
    }

    private fun bindViews() {
        try {
            // The cast throws if appComponent is another type; the catch below then leaves
            // localStore and all views unassigned, and their later use fails.
            val appComponent = MyApplication.appComponent as DaggerDataComponent
            localStore = appComponent.localStoreProvider.get()

            tvFullName = findViewById(R.id.tvFullName)
            profileImageView = findViewById(R.id.profile_image)
            etDate = findViewById(R.id.editTextDate)
            etInTime = findViewById(R.id.editTextInTime)
            etOutTime = findViewById(R.id.editTextOutTime)
            etInLocation = findViewById(R.id.editTextInLocation)
            etOutLocation = findViewById(R.id.editTextOutLocation)
            etDuration = findViewById(R.id.editTextDuration)
            tvStatus = findViewById(R.id.textViewAttendanceStatus)
            layoutButton = findViewById(R.id.layoutButton)
            btnApplyLeave = findViewById(R.id.btnApplyLeave)

            layoutButtonRequest = findViewById(R.id.layoutRequest)
            btnAccept = findViewById(R.id.btnAccept)
            btnReject = findViewById(R.id.btnReject)

            // The view model is scoped to this activity, so it is kept across configuration
            // changes.
            attendanceViewModel = ViewModelProviders.of(this).get(AttendanceViewModel::class.java)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun attachBaseContext(base: Context) {
        // Resources for this activity resolve through the context returned by LocaleHelper.wrap.
        super.attachBaseContext(LocaleHelper.wrap(base))
    }

    /**
     * These report 100, 500 and 200 as the refreshing, failed and done states to AttendanceRefreshObserver.
     */
    fun getStateRefreshing(): Int {
        return 100
    }

    fun getStateFailed(): Int {
        return 500
    }

    fun getStateDone(): Int {
        return 200
    }

    private fun readIntentExtras() {
        try {
            // Any missing extra throws; the empty catch then skips the rest, so later fields such
            // as isRequest keep their defaults.
            attendance = intent.extras!!.getParcelable("attendance")!!
            isSubordinate = intent.extras!!.getBoolean("isSubordinate")
            if (isSubordinate) {
                subordinate = intent.extras!!.getSerializable("subordinate") as Subordinate
                shortName = subordinate.requestedUserData.shortName
                fullName = subordinate.requestedUserData.fullName
                profileImage = subordinate.profileimage

                // The "as String" cast throws on a missing extra, which the catch below swallows,
                // leaving refId unset.
                refId = intent.extras!!.getString("ref_id") as String

                notId = intent.extras!!.getString("not_id") as String

                // isRequest is set only here, so it can be true only when subordinate was also
                // assigned, which populateViews relies on.
                isRequest = intent.extras!!.getBoolean("isRequest")

            } else {
                // Without a subordinate, both name fields take the signed-in user's fullName from
                // localStore, which bindViews must already have assigned.
                shortName = localStore.userData.fullName
                fullName = shortName
                profileImage = localStore.userData.profileImage
            }
        } catch (e: Exception) {
        }

    }

    private fun populateViews() {
        try {
            tvFullName.text = fullName
            // A null profileImage loads the placeholder.
            loadProfileImage(profileImageView, profileImage)
            // Every step runs in one try, so a throw partway through (for example unparsable
            // row_color) leaves the fields after it blank and the button layouts as inflated.
            etDate.setText(ResourceHelper.formatTime(this, attendance.date_data))
            etInTime.setText(ResourceHelper.formatTime(this, attendance.checkin_time))
            etOutTime.setText(ResourceHelper.formatTime(this, attendance.checkout_time))
            etInLocation.setText(attendance.checkin_location)
            etOutLocation.setText(attendance.checkout_location)
            etDuration.setText(ResourceHelper.formatTime(this, attendance.difference))
            tvStatus.text = attendance.status_text
            tvStatus.setTextColor(Color.parseColor(attendance.row_color))
            // Example: status 4 for the user's own record shows layoutButton; a subordinate
            // request whose is_default() is 1 shows the accept/reject row; any other case hides
            // layoutButton.
            if (attendance.status == 4 && !isSubordinate) {
                layoutButton.visibility = View.VISIBLE
            } else {
                if (isRequest) {
                    if (subordinate.is_default() == 1) {
                        layoutButtonRequest.visibility = View.VISIBLE
                    } else {
                        layoutButton.visibility = View.GONE
                    }
                } else {
                    layoutButton.visibility = View.GONE
                }
            }

        } catch (e: Exception) {
        }

    }

    private fun loadProfileImage(profileImage: CircleImageView, imagePath: String?) {
        try {
            profileImage.refreshDrawableState()
            // The image bypasses Glide's memory cache but is still stored on disk, and is
            // centre-cropped then cut to a circle, with ic_user shown while loading.
            val options = RequestOptions().centerCrop().circleCrop().placeholder(R.drawable.ic_user).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)

            val requestBuilder: RequestBuilder<Drawable> = Glide.with(this).load(imagePath)
            requestBuilder.apply(options)
            requestBuilder.into(profileImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun submitAttendanceStatus(accept: Int) {
        // The code is sent to the view model as a string, "1" for accept or "2" for reject; each
        // call adds new observers to both LiveData sources.
        attendanceViewModel.updateAttendanceStatus(refId, accept.toString(), notId).observe(this, AttendanceSubmitObserver(this))
        attendanceViewModel.repositoryNetworkState.observe(this, AttendanceRefreshObserver(this))
    }

    private fun setClickListeners() {
        // The first argument is 0, 1 or 2 per button; 1 and 2 equal acceptCode and rejectCode.
        btnApplyLeave.setOnClickListener(AttendanceViewListener(0, this))
        btnAccept.setOnClickListener(AttendanceViewListener(1, this))
        btnReject.setOnClickListener(AttendanceViewListener(2, this))
    }

    private fun setupSwipeRefresh() {
        swipeRefreshLayout = findViewById(R.id.swipe_container)
        // The swipe gesture is turned off; the colours are set for the progress spinner only.
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ResourcesCompat.getColor(swipeRefreshLayout.resources, R.color.white, null))
        swipeRefreshLayout.setColorSchemeResources( R.color.app_edit_text_color,  R.color.app_edit_hint_color,  R.color.app_edit_hint_color,  R.color.app_edit_text_color)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_attendance_details)
        // bindViews must precede readIntentExtras because the own-record branch reads localStore.
        bindViews()
        setupSwipeRefresh()
        readIntentExtras()
        populateViews()
        setUpToolbar()
        setClickListeners()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == attendanceRequestCode) {
            // Passes RESULT_OK back to whichever screen started this one before closing.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // super is still called after finish, so its result is returned for the home item too.
        if (item?.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach the private attendance, flag and codes without an
         * instance method.
         */
        @JvmStatic
        fun getAttendance(activity: AttendanceViewActivity): Attendance = activity.attendance

        @JvmStatic
        fun isRefreshing(activity: AttendanceViewActivity): Boolean = activity.isSubmitting

        @JvmStatic
        fun setRefreshing(activity: AttendanceViewActivity, refreshing: Boolean) {
            activity.isSubmitting = refreshing
        }

        @JvmStatic
        fun getAcceptCode(activity: AttendanceViewActivity): Int = activity.acceptCode

        @JvmStatic
        fun getRejectCode(activity: AttendanceViewActivity): Int = activity.rejectCode
    }
}
