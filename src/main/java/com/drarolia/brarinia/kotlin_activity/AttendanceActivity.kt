/*
 * An Android screen that records office check-in and check-out and shows a paged attendance
 * history. Tapping the attendance button opens a confirmation dialog picked by currentAction.
 * Confirming sets requestedAction and runs the network, GPS and permission checks, after which
 * LocationService calls back into onLocation and the presenter is asked to submit "office_in" or
 * "office_out". The presenter replies through showSuccess or the error callbacks, which stop the
 * spinners and invalidate the paged data source so the list reloads. onCreate must call
 * initComponents before the listener and observer setup, because that is where the lateinit views,
 * services and view models are assigned.
 */
package com.drarolia.brarinia.kotlin_activity

import android.Manifest
import base.locale.util.LocaleHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.karumi.dexter.Dexter
import com.drarolia.brarinia.MyApplication
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.Attendance
import com.drarolia.brarinia.model.Indicator
import com.drarolia.brarinia.model.Subordinate
import com.drarolia.brarinia.model.TodayAttendance
import app.list.AttendanceAdapter
import app.ui.contract.OfficeInOrOutContract
import app.di.DaggerAppComponent
import app.office.attendance.core.di.ActivityPresenterModule
import app.office.attendance.core.di.OfficeInOrOutPresenterModule
import app.dialog.DialogHelper
import app.attendance.listeners.AttendanceLeaveObserver as AttendancePagedListObserver
import app.attendance.listeners.AttendancePermissionListener
import app.attendance.listeners.AttendanceStatusObserver
import app.attendance.listeners.AttendanceTeamClickListener
import app.attendance.listeners.AttendanceWrapperObserver
import app.attendance.listeners.EmptyAdapterDataObserver
import app.attendance.listeners.SubordinateListObserver
import app.adapter.LoadableRepository
import app.location.LocationService
import app.auth.presenter.AttendancePresenter
import brarinia.prefs.LocalStore
import app.common.ToastUtils
import app.ui.view.AttendanceView
import app.viewmodel.AttendanceHistoryViewModel
import app.viewmodel.AttendanceViewModel
import app.viewmodel.SubordinateViewModel as SubordinateModel
import app.util.ResourceHelper
import androidx.recyclerview.widget.DefaultItemAnimator
import kotlinx.android.synthetic.main.layout_attendance.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class AttendanceActivity : AppCompatActivity(),
    View.OnClickListener,
    AttendanceView,
    LoadableRepository,
    LocationService.LocationCallback,
    SwipeRefreshLayout.OnRefreshListener,
    DialogHelper.SelectionCallback,
    AttendanceAdapter.AttendanceItemClickListener {
    /**
     * Read in onItemClick for the signed-in user's name and profile image, which are passed to the
     * leave screen.
     */
    private lateinit var localStoreData: LocalStore

    /*
     * global variables, instances and constants
     */
    private val inRequestCode = 1200
    /**
     * Dialog codes: inRequestCode and outRequestCode are handed to confirmDialog.showDialog and
     * matched again in onSelected to tell check-in from check-out.
     */
    private val outRequestCode = 1201
    /**
     * Request code for AttendanceViewActivity; a RESULT_OK reply under it reloads the history in
     * onActivityResult.
     */
    private val attendanceRequestCode = 1367
    private var attendanceAdapter: AttendanceAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private lateinit var currentLocationService: LocationService
    private lateinit var officeInOrOutPresenter: OfficeInOrOutContract
    /**
     * Drives imAttendance.isEnabled through updateAttendanceButton; it is true both before
     * check-in and between check-in and check-out.
     */
    private var checkedIn: Boolean = false
    /**
     * What the button currently offers (in, out or none), derived from today's status in
     * showTodayAttendance; showConfirmDialog branches on it.
     */
    private var currentAction: Int = 0
    private var confirmDialog: DialogHelper = DialogHelper()
    private val gpsRequestCode: Int = 1
    private val inAction: Int = 1
    private val outAction: Int = 2
    private val noneAction: Int = 0
    private var attendanceViewModel: AttendanceViewModel? = null
    /**
     * Not assigned in this class; onItemClick indexes it, and if it is still uninitialized the
     * resulting exception is caught there.
     */
    lateinit var pagedList: PagedList<Attendance>
    private lateinit var observer: Observer<PagedList<Attendance>>
    private lateinit var observerAdapter: RecyclerView.AdapterDataObserver
    private lateinit var subordinateModel: SubordinateModel
    private val subordinates: MutableList<Subordinate> = ArrayList()
    private lateinit var imageViewTeamLayout: LinearLayout
    private lateinit var imageViewTeam: ImageView
    /**
     * The action the user confirmed and that is waiting for a location fix; it is set in
     * onSelected and read in submitAttendance, separately from currentAction.
     */
    private var requestedAction: Int = 0
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /*
     * override method for on click
     */
    override fun onClick(v: View?) {

        // Only the attendance button routes here; clicks on the team layout go to
        // AttendanceTeamClickListener instead.
        when (v?.id) {
            R.id.imAttendance -> {
                showConfirmDialog()
            }
        }
    }

    /*
	 * setup toolbar
	 */
    fun setupToolbar() {
        toolBarTitle?.text = resources.getString(R.string.attenendance)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The cancel drawable is assigned after the home-as-up flags are set, so it replaces the
        // default up arrow.
        toolbar?.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_cancel, null)
        toolbar?.invalidate()
    }

    /*
     * do activity operation when its get created
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_attendance)
        initComponents()
        setupListeners()
        setupToolbar()
        observeIndicators()
        observeAttendance()
        observeSubordinates()
    }

    /*
	 * handle the toolbar back button click operation
	 */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item?.itemId
        if (id == android.R.id.home) {
            finish()
        }

        // Home finishes the activity but still falls through to the superclass, so any other
        // handling of the item still runs.
        return super.onOptionsItemSelected(item)
    }

    /*
	 * this method will be triggered after fetching location from gps provider
	 * this method will be responsible to call corresponding attendance operation
	 * based on access current state of attendance
	 */
    override fun onLocation(latitude: Double, longitude: Double) {
        // An exact zero in either coordinate is treated as no fix. For example, (0.0, 51.5) is
        // rejected, the spinners are stopped, and nothing is submitted.
        if (latitude == 0.0 || longitude == 0.0)
        {
            ToastUtils.showToast(this, resources.getString(R.string.unable_to_locate_location))
            progressBar.visibility = View.GONE

            if (swipeRefreshLayout.isRefreshing)
                swipeRefreshLayout.isRefreshing = false

            return
        }
        // The coordinates sent come from currentLocationService's own fields, not from this
        // method's parameters.
        submitAttendance()
    }

    /*
	 * submit attendance after success full location
	 */
    fun submitAttendance() {
        // Only inAction and outAction submit; any other value is reset to noneAction with no
        // request made, so the swipe spinner is not started.
        if (requestedAction == this.inAction) {
            swipeRefreshLayout.isRefreshing = true
            officeInOrOutPresenter .let {
                (it as AttendancePresenter).submitAttendance(
                    currentLocationService.address,
                    currentLocationService.latitude.toString(),
                    currentLocationService.longitude.toString(),
                    "office_in"
                )

            }
        } else if (requestedAction == outAction) {
            swipeRefreshLayout.isRefreshing = true
            officeInOrOutPresenter .let {
                (it as AttendancePresenter).submitAttendance(
                    currentLocationService.address,
                    currentLocationService.latitude.toString(),
                    currentLocationService.longitude.toString(),
                    "office_out"
                )
            }
        } else {
            requestedAction = noneAction
        }
    }

    /*
     * handle result from confirmation dialog
     */
    override fun onSelected(requestCode: Int, resultCode: Int) {
        // The dialog's code arrives in resultCode and chooses check-in or check-out. Only a
        // requestCode of 1 goes on to locate; any other value leaves requestedAction unchanged.
        when (resultCode) {
            inRequestCode -> when (requestCode) {
                1 -> {
                    requestedAction = inAction
                    checkGpsAndLocate()
                }
            }
            outRequestCode -> when (requestCode) {
                1 -> {
                    requestedAction = outAction
                    checkGpsAndLocate()
                }
            }
        }
    }

    /*
	 * fetch location from gps and get full address from location
	 */
    fun fetchLocation() {
        // The spinner stays on until onLocation rejects the fix or a presenter callback turns it
        // off.
        swipeRefreshLayout.isRefreshing = true
        // The callback is registered before updateLocation so that the result reaches onLocation
        // on this activity.
        currentLocationService.callback = this
        currentLocationService.updateLocation()
    }

    /*
	 * check for granted permission to access gps location
	 */
    fun checkLocationPermission() {
        try {
            // From Android M on, location permission is a runtime request handled through Dexter
            // and AttendancePermissionListener; on older versions it is granted at install, so the
            // location is fetched directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val permissionListener = AttendancePermissionListener(this)
                Dexter.withActivity(this)
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(permissionListener)
                    .check()
            } else {
                fetchLocation()
            }
        } catch (e: Exception) {

        }
    }

    /*
	 * check for gps and fetch current location
	 */
    fun checkGpsAndLocate() {
        // Order of checks: network first, then the GPS provider, then permission. With no network
        // only a toast is shown and no location work starts.
        if (ResourceHelper.isNetworkAvailable(this)) {
            val manager = (currentLocationService.activity.getSystemService(Context.LOCATION_SERVICE)) as LocationManager
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // When GPS is off, the location service checks the device settings instead of
                // locating, so the permission check does not run on this pass.
                currentLocationService.checkLocationSettings()
            } else {
                checkLocationPermission()
            }
        } else {
            ToastUtils.showToast(
                this@AttendanceActivity,
                resources.getString(R.string.connection_error)
            )
        }
    }

    /*
	 * listeners triggered by attendance presenter after successful and failed attendance
	 * here we will manage the behavior of attendance on the basis of user interactions in attendance view
	 */
    override fun showSuccess(context: Context, message: String) {
        try {
            // Both indicators are cleared before the refresh, so a reload that follows starts from
            // a hidden spinner.
            if (progressBar.visibility == View.VISIBLE) {
                progressBar.visibility = View.GONE
            }

            if (swipeRefreshLayout.isRefreshing)
                swipeRefreshLayout.isRefreshing = false

            // Re-observes the indicator data and invalidates the current paged data source, so the
            // summary and the history both refetch after a submission.
            observeIndicators()
            attendanceViewModel?.attendancePagedList?.value?.dataSource?.invalidate()
            ToastUtils.showToast(this, message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
     * manage attendance button visibility on basis of checked attendance state
     */
    private fun updateAttendanceButton() {
        imAttendance.background = ResourcesCompat.getDrawable(resources, R.drawable.button_in_out, null)
        // Only the enabled state depends on checkedIn; the background is reset to the in/out
        // drawable every time.
        imAttendance.isEnabled = checkedIn
    }

    /*
     * init required component for activity
     */
    fun initComponents() {
        try {
            tvTodayDate.text = ResourceHelper.formatTime(this, getTodayDateText())
            setupRecyclerView()
            // The Dagger component is built on the application's component with this activity as
            // the presenter module's argument; the location service and presenter both come from
            // it.
            val activityComponent = DaggerAppComponent.builder().appComponent(MyApplication.appComponent).activityPresenterModule(ActivityPresenterModule(this)).build() as DaggerAppComponent
            val presenterSubcomponent = activityComponent.createOfficeInOrOutSubcomponent(OfficeInOrOutPresenterModule(this))
            currentLocationService = activityComponent.locationServiceProvider.get()
            officeInOrOutPresenter = presenterSubcomponent.officeInOrOutContractProvider.get()
            confirmDialog.callback = this

            imageViewTeam = findViewById(R.id.imageviewTeam)
            imageViewTeamLayout = findViewById(R.id.imageviewTeamLayout)

            swipeRefreshLayout = findViewById(R.id.swipe_container)
            // ViewModelProviders.of(this) scopes these view models to this activity, so they
            // outlive configuration changes rather than being recreated with the activity.
            subordinateModel = ViewModelProviders.of(this).get(
                SubordinateModel::class.java
            )
            attendanceViewModel = ViewModelProviders.of(this).get(
                AttendanceViewModel::class.java
            )
            val historyViewModel = ViewModelProviders.of(this).get(
                AttendanceHistoryViewModel::class.java
            )

            localStoreData = LocalStore(this)
        } catch (e: Exception) {

        }

    }

    fun setupRecyclerView() {
        // This must run before observeAttendance, because registerAdapterObserver uses a safe call
        // on attendanceAdapter and would skip registration while it is still null.
        attendanceAdapter = AttendanceAdapter()
        layoutManager = LinearLayoutManager(applicationContext)
        recycle_view?.layoutManager = layoutManager
        recycle_view?.let{

            it.itemAnimator = DefaultItemAnimator()
        }
        recycle_view?.adapter = attendanceAdapter
        recycle_view?.isNestedScrollingEnabled = true
        attendanceAdapter?.itemClickListener = this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // RESULT_OK after the GPS prompt reopens the confirmation dialog rather than locating
            // straight away, so the user confirms again with GPS on.
            gpsRequestCode -> when (resultCode) {
                Activity.RESULT_OK -> {
                    showConfirmDialog()
                }
                Activity.RESULT_CANCELED -> {
                    Log.e("Settings", "Result OK")
                    ToastUtils.showToast(
                        this@AttendanceActivity,
                        resources.getString(R.string.you_have_enable_your_gps)
                    )
                }
            }
            attendanceRequestCode -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // Invalidates the view model's pagedList source, so changes made in
                    // AttendanceViewActivity show up in the history.
                    attendanceViewModel?.pagedList?.value?.dataSource?.invalidate()
                }

            }
        }
    }

    override fun onItemClick(position: Int) {
        try {

            pagedList.let {
                val attendance = it[position]
                // A status of 3 opens the leave detail screen with the record's leave_data. Every
                // other record opens the attendance detail screen for a result under
                // attendanceRequestCode.
                if(attendance != null&&attendance.status==3){
                    val intent = Intent(this, LeaveViewActivity::class.java)
                    intent.putExtra("leave", attendance.leave_data)
                    intent.putExtra("isSubordinate", false)
                    localStoreData.let {
                        intent.putExtra("title", it.getUserData().fullName)
                        intent.putExtra("image", it.getUserData().profileImage)
                    }
                    startActivity(intent)

                }else {
                    val intent = Intent(this, AttendanceViewActivity::class.java)
                    pagedList.let {
                        intent.putExtra("attendance", it[position])
                        intent.putExtra("isSubordinate", false)
                        startActivityForResult(intent, attendanceRequestCode)
                    }
                }
            }

        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ee: Exception) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // observerAdapter is assigned only when observeAttendance found a network, so the
        // isInitialized guard avoids an exception when the screen was opened offline.
        if (::observerAdapter.isInitialized) {
            attendanceAdapter?.unregisterAdapterDataObserver(observerAdapter)
        }
    }

    /**
     * This only stops the loading indicators; its data parameters are not used here.
     */
    override fun showAttendance(
        context: Context,
        todayAttendance: TodayAttendance,
        indicatorList: ArrayList<Indicator>,
        attendanceList: ArrayList<Attendance>
    ) {
        try {

            if (progressBar.visibility == View.VISIBLE) {
                progressBar.visibility = View.GONE
            }
            if (swipeRefreshLayout.isRefreshing)
                swipeRefreshLayout.isRefreshing = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showInError(context: Context, status: Int, message: String) {
        try {
            if (progressBar.visibility == View.VISIBLE) {
                progressBar.visibility = View.GONE
            }
            if (swipeRefreshLayout.isRefreshing)
            {
                swipeRefreshLayout.isRefreshing = false
            }

            ToastUtils.showToast(this, message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
	 * get loading delay
	 */
    fun getLoadingDelay(): Int {
        // These three fixed delays are exposed as methods; no caller in this class uses them.
        return 500
    }

    /*
	 * get the retry delay interval
	 */
    fun getRetryDelay(): Int {
        return 100
    }

    /*
	 * get animation delay
	 */
    fun getAnimationDelay(): Int {
        return 200
    }

    /*
     * a view of the layout, for the Java observers
     */
    fun getCachedView(id: Int): View? = findViewById(id)

    /*
     * @return swipeRefreshLayout
     */
    fun getSwipeRefreshLayout(): SwipeRefreshLayout {

        // Exposed for code outside this class, for example the observers, which need to stop the
        // refresh spinner.
        return swipeRefreshLayout
    }

    /*
     * stop loading animation in case of loading complete
     */
    override fun showAttendanceError(context: Context, status: Int, message: String) {
        try {
            if (progressBar.visibility == View.VISIBLE) {
                progressBar.visibility = View.GONE
            }

            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
     * today date text
     */
    fun getTodayDateText(): String {
        val currentTime = Date()
        // SimpleDateFormat without a locale argument uses the device default locale: full month
        // name, two-digit day and four-digit year.
        val dateFormat = SimpleDateFormat("MMMM dd, yyyy")
        val todayDateText = dateFormat.format(currentTime)

        return todayDateText
    }

    fun showTodayAttendance(todayAttendance: TodayAttendance) {
        val date = (todayAttendance.date as CharSequence).trim().toString()
        date.isNullOrBlank().toString()
        // The server's date is replaced by the locally formatted date before it is shown.
        todayAttendance.date = getTodayDateText()
        tvTodayDate.text = todayAttendance.date
        tvOfficeInTime.text = ResourceHelper.formatTime(this, todayAttendance.checkin_at)
        tvOfficeOutTime.text = ResourceHelper.formatTime(this, todayAttendance.checkout_at)

        // Case trace: checkin 1 and checkout 0 gives checkedIn true and the out action. checkin 1
        // and checkout 1 gives the none action with the none icon. Neither flag 1 gives checkedIn
        // true and the in action.
        if (todayAttendance.checkin_status == 1) {
            checkedIn = true
            currentAction = outAction
            imAttendance.isSelected = true
            updateAttendanceButton()
        }

        // updateAttendanceButton is not called here, so the enabled state set by the check-in
        // branch stays in place; a tap then reaches showConfirmDialog with noneAction and shows
        // nothing.
        if (todayAttendance.checkout_status == 1) {
            checkedIn = false
            currentAction = noneAction
            imAttendance.background = ResourcesCompat.getDrawable(resources, R.drawable.ic_in_out_none, null)
        }

        if (todayAttendance.checkin_status == 1 || todayAttendance.checkout_status == 1) {
        } else {
            checkedIn = true
            currentAction = inAction
            updateAttendanceButton()
        }
    }

    // show confirmation dialog
    private fun showConfirmDialog() {
        if (currentAction == inAction) {
            // The message joins the prefix, the lowercased action label and the question suffix,
            // separated by single spaces.
            val message = resources.getString(R.string.are_you_sure_you_want_to_office_in_out) + " " + resources.getString(R.string.office_in_dialog).toLowerCase() + " " + resources.getString(R.string.are_you_sure_you_want_to_office_in_out_qs)
            confirmDialog.showDialog(this, resources.getString(R.string.office_in_dialog), message, resources.getString(R.string.office_in_dialog), resources.getString(R.string.wait), inRequestCode)
        } else if (currentAction == outAction) {
            val message = resources.getString(R.string.are_you_sure_you_want_to_office_in_out) + " " + resources.getString(R.string.office_out_dialog).toLowerCase() + " " + resources.getString(R.string.are_you_sure_you_want_to_office_in_out_qs)
            confirmDialog.showDialog(this, resources.getString(R.string.office_out_dialog), message, resources.getString(R.string.office_out_dialog), resources.getString(R.string.wait), outRequestCode)
        } else {
            // With no pending action no dialog is shown; only a running refresh spinner is
            // stopped.
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            return
        }
    }

    /*
	 * setup listeners for activity
	 */
    fun setupListeners() {
        // Depends on initComponents having assigned swipeRefreshLayout and imageViewTeamLayout;
        // otherwise accessing those lateinit fields throws.
        this.imAttendance.setOnClickListener(this)
        setupSwipeRefresh()
        imageViewTeamLayout.setOnClickListener(AttendanceTeamClickListener(this))
    }

    /*
     * setup default swipe refresh layout
     */
    private fun setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            ResourcesCompat.getColor(resources, R.color.white, null)
        )

        swipeRefreshLayout.setColorSchemeResources(
            R.color.app_edit_text_color, R.color.app_edit_hint_color,
            R.color.app_edit_hint_color, R.color.app_edit_text_color
        )
    }

    fun observeAttendance() {
        if (ResourceHelper.isNetworkAvailable(this)) {
            // Offline, the paged list is never observed and only the error layout is shown. A
            // later swipe refresh does not retry this subscription.
            observer = AttendancePagedListObserver(this)
            registerAdapterObserver()
            val pagedData = attendanceViewModel?.pagedList
            pagedData?.observe(this@AttendanceActivity, observer)
        } else {
            layoutError.visibility = View.VISIBLE
        }
        // Network state is observed whether or not the device is online, so status updates still
        // reach AttendanceStatusObserver.
        attendanceViewModel?.networkState
            ?.observe(
                this,
                AttendanceStatusObserver(
                    this
                )
            )
    }

    /**
     * Each call adds a new AttendanceWrapperObserver tied to this activity's lifecycle; offline,
     * nothing is observed.
     */
    fun observeIndicators() {
        if (ResourceHelper.isNetworkAvailable(this)) {
            attendanceViewModel?.attendanceWrapper
                ?.observe(
                    this,
                    AttendanceWrapperObserver(
                        this
                    )
                )
        }
    }

    fun observeSubordinates() {
        subordinateModel
            .subordinates
            .observe(
                this,
                SubordinateListObserver(
                    this
                )
            )
    }

    fun registerAdapterObserver() {
        // A new observer is created and registered on every call; onDestroy unregisters only the
        // one held last.
        observerAdapter = EmptyAdapterDataObserver()
        attendanceAdapter?.registerAdapterDataObserver(
            observerAdapter
        )
    }

    override fun onRefresh() {
        swipeRefreshLayout.isRefreshing = true
        // Invalidating the current data source makes the paged LiveData build a new source and
        // reload the history; the spinner is stopped by the callbacks.
        attendanceViewModel?.attendancePagedList?.value?.dataSource?.invalidate()
    }

    companion object {
        /**
         * Static accessors give callers outside the class, such as Java listeners, access to
         * private fields; getSubordinates returns the live mutable list itself as a read-only
         * List.
         */
        @JvmStatic
        @JvmName("getImageViewTeam")
        fun getImageViewTeam(activity: AttendanceActivity): ImageView {
            return activity.imageViewTeam
        }

        @JvmStatic
        @JvmName("getSubordinates")
        fun getSubordinates(activity: AttendanceActivity): List<Subordinate> {
            return activity.subordinates
        }
        @JvmStatic
        @JvmName("getAttendanceAdapter")
        fun getAttendanceAdapter(activity: AttendanceActivity): AttendanceAdapter? {
            return activity.attendanceAdapter
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Every resource lookup in this activity goes through the context returned by
        // LocaleHelper.wrap, which is installed before onCreate runs.
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }
}
