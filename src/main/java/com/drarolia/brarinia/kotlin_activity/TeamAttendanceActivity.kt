/*
 * Shows a team's attendance for one date, with a horizontal date picker, swipe-to-refresh and a
 * list whose rows open a subordinate's own attendance screen. onCreate reads the subordinate list
 * from the intent, binds views and the view model, wires the toolbar and list, then builds the
 * calendar and loads today's attendance. Data arrives through view-model LiveData watched by
 * observer classes that are handed this activity. The order matters: initViews must run before
 * setupToolbar and loadAttendance, because both use lateinit fields that initViews fills.
 */
package com.drarolia.brarinia.kotlin_activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.ViewIds
import app.list.TeamAttendanceAdapter
import app.adapter.LoadableRepository
import app.adapter.PositionListener
import app.attendance.listeners.TeamAttendanceDataObserver
import app.attendance.listeners.TeamAttendanceDateSetListener
import app.attendance.listeners.TeamAttendanceListObserver
import app.attendance.listeners.TeamAttendanceStatusObserver
import app.viewmodel.TeamAttendanceViewModel
import app.viewmodel.ViewModelFactory
import androidx.recyclerview.widget.DefaultItemAnimator
import app.util.ResourceHelper
import base.locale.util.LocaleHelper
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.Subordinate
import com.drarolia.brarinia.model.TeamAttendance
import calendar.HorizontalCalendar
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class TeamAttendanceActivity : AppCompatActivity(), LoadableRepository, PositionListener, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarTitle: TextView
    private lateinit var datePicker: HorizontalCalendar
    /**
     * Stays null until onCreate builds it; the companion accessor returns this field as it stands.
     */
    private var adapter: TeamAttendanceAdapter? = null
    private lateinit var layoutManager: RecyclerView.LayoutManager
    /**
     * Starts empty and is handed to the adapter at creation; nothing here reassigns it.
     */
    private var teamAttendances: List<TeamAttendance> = ArrayList()
    /**
     * Kept empty if the intent lacks a usable extra; onItemSelected indexes this list by row
     * position.
     */
    private var subordinates: ArrayList<Subordinate> = ArrayList()
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var teamAttendanceModel: TeamAttendanceViewModel



    /**
     * The pattern zero-pads, so any day becomes a ten-character year-month-day string before the
     * digit conversion is applied.
     */
    fun formatDate(date: Date): String {
        return ResourceHelper.convertDigitsToEnglish(SimpleDateFormat("yyyy-MM-dd").format(date))
    }

    /**
     * The picker spans six months back up to the current moment; adding zero to the end date
     * leaves it unchanged.
     */
    fun setupCalendar() {
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.MONTH, -6)
        val endDate = Calendar.getInstance()
        endDate.add(Calendar.MONTH, 0)
        endDate.add(Calendar.DAY_OF_MONTH, 0)

        val builder: HorizontalCalendar.Builder? =
            HorizontalCalendar.Builder(this, R.id.calendarView)
                .range(startDate, endDate)
                .datesNumberOnScreen(5)
        // The builder chain always yields an object, so the non-null assertion cannot fail here.
        datePicker = builder!!.build()

        datePicker.selectDate(Calendar.getInstance(), true)
        datePicker.setCalendarListener(TeamAttendanceDateSetListener(this))
    }

    /**
     * The local toolbar becomes the action bar, while the navigation icon goes on the field that
     * initViews looked up.
     */
    fun setupToolbar() {
        val toolbar: Toolbar = findViewById(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        toolbarTitle.text = resources.getString(R.string.team_attendance)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        this.toolbar.setNavigationIcon(R.drawable.ic_cancel)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_team_attendance)
        // Runs first so the subordinate list is ready before any row can be tapped.
        readSubordinatesFromIntent()
        initViews()
        initSwipeRefresh()
        setupToolbar()

        adapter = TeamAttendanceAdapter(teamAttendances)
        layoutManager = LinearLayoutManager(applicationContext)



        // Each safe call skips its step quietly if the layout has no view with this id.
        findViewById<RecyclerView>(ViewIds.recycle_view)?.setLayoutManager(layoutManager)
        findViewById<RecyclerView>(ViewIds.recycle_view)?.let { it.itemAnimator = DefaultItemAnimator() }
        findViewById<RecyclerView>(ViewIds.recycle_view)?.setAdapter(adapter);
        findViewById<RecyclerView>(ViewIds.recycle_view)?.isNestedScrollingEnabled = true ;

        // Routes row taps to onItemSelected through the PositionListener interface.
        adapter?.itemClickListener = this

        setupCalendar()
        loadAttendance(formatDate(Date()))
    }

    /**
     * Adds fresh observers on each call without removing earlier ones; the status observer is only
     * attached when the view model returns a network-state LiveData.
     */
    fun loadAttendance(date: String) {
        teamAttendanceModel.getTeamAttendance(date).observe(this, TeamAttendanceListObserver(this))
        teamAttendanceModel.getTeamNetworkState()?.observe(this, TeamAttendanceStatusObserver(this))
    }

    /**
     * Refresh reloads the date currently selected in the picker, not today. The reply comes on the
     * same LiveData, so its earlier observers go before the refresh's one is added.
     */
    override fun onRefresh() {
        swipeRefreshLayout.isRefreshing = true
        val cal = datePicker.selectedDate
        val dateString = formatDate(cal.time)
        val teamAttendance = teamAttendanceModel.getTeamAttendance(dateString)
        teamAttendance.removeObservers(this)
        teamAttendance.observe(this, TeamAttendanceDataObserver(this))
    }



    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    /**
     * Fixed values: 500 here, 100 and 200 in the two limits below; their units are not set in this
     * class.
     */
    fun getRefreshDelay(): Int {
        return 500
    }


    fun readSubordinatesFromIntent() {
        try {
            val intent: Intent = getIntent()

            val bundle = intent.getExtras()
            // If the extra is missing, the null result fails the cast to a non-null list; the
            // catch then leaves subordinates empty.
            subordinates = bundle?.getSerializable("subordinate") as ArrayList<Subordinate>
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    override fun onItemSelected(position: Int) {
        // Guards the upper bound only: with three subordinates, positions 0 to 2 open the detail
        // screen and 3 is ignored.
        if (subordinates.size - 1 >= position) {
            val intent = Intent(this, SubordinateAttendanceActivity::class.java)
            intent.putExtra("subordinate", subordinates);
            intent.putExtra("pos", position);
            intent.putExtra("selectSub", this.subordinates[position].user_id);
            startActivity(intent)
        }

    }

    fun getItemLimit(): Int {
        return 100
    }

    fun getMaxItems(): Int {
        return 200
    }

    fun initSwipeRefresh() {
        // initViews has already looked up the same id; this assignment only sets up the listener
        // and colors.
        swipeRefreshLayout = findViewById(R.id.swipe_container)
        swipeRefreshLayout.setOnRefreshListener(this)
        // Configure the refreshing colors
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            ResourcesCompat.getColor(
                resources,
                R.color.white,
                null
            )
        )
        // The spinner cycles through these four colors in the order listed.
        swipeRefreshLayout.setColorSchemeResources(
            R.color.app_edit_text_color,
            R.color.app_edit_hint_color,
            R.color.app_edit_hint_color,
            R.color.app_edit_text_color
        )
    }

    fun initViews() {
        toolbar = findViewById(R.id.toolbar)
        toolbarTitle = findViewById(R.id.toolBarTitle)
        swipeRefreshLayout = findViewById(R.id.swipe_container)

        // A view model fetched through ViewModelProviders is scoped to this activity, so it
        // outlives configuration changes.
        teamAttendanceModel = ViewModelProviders.of(this,ViewModelFactory("")).get(TeamAttendanceViewModel::class.java)
    }

    companion object {
        /**
         * Lets static callers reach the adapter; it returns null if called before onCreate has
         * built it.
         */
        @JvmStatic
        fun getAdapter(activity: TeamAttendanceActivity): TeamAttendanceAdapter? {
            return activity.adapter
        }
    }

    /** The status observer's view lookup. */
    fun getCachedView(id: Int): View? = findViewById(id)

    /**
     * Up navigation closes this screen, but super still runs and supplies the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }




}
