/*
 * Shows the paged attendance history of one subordinate at a time, with a horizontal strip of
 * subordinates for switching. readSubordinateExtras takes the list and the preselected user id
 * from the intent. It must run before initViewModel, because the view model factory is keyed on
 * that userId. loadAttendance attaches observers for the view model's paged list and network
 * state. A tap on the strip goes through onItemSelected, which moves the selection flag, retitles
 * the toolbar and reloads. Tapping a row opens either a leave or an attendance detail screen,
 * depending on the row's status.
 */
package com.drarolia.brarinia.kotlin_activity

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.appcompat.app.AppCompatActivity
import base.locale.util.LocaleHelper
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.Attendance
import com.drarolia.brarinia.model.Subordinate
import androidx.recyclerview.widget.DefaultItemAnimator
import app.util.ResourceHelper
import app.core.ViewIds
import app.adapter.LoadableRepository
import app.adapter.PositionListener
import app.list.AttendanceAdapter
import app.list.SubordinateAdapter
import app.attendance.listeners.SubordinateAttendanceObserver
import app.attendance.listeners.SubordinateAttendanceStatusObserver
import app.viewmodel.TeamAttendanceViewModel
import app.viewmodel.SubordinateViewModel
import app.viewmodel.ViewModelFactory
import java.util.ArrayList

class SubordinateAttendanceActivity : AppCompatActivity(), LoadableRepository, PositionListener, AttendanceAdapter.AttendanceItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private var viewModel: TeamAttendanceViewModel? = null
    /**
     * onItemClick reads this to resolve a tapped row. It must be assigned before any tap, or the
     * access throws inside onItemClick's catch.
     */
    lateinit var pagedList: PagedList<Attendance>
    private var attendanceAdapter: AttendanceAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var teamAdapter: SubordinateAdapter? = null
    private var teamLayoutManager: RecyclerView.LayoutManager? = null
    /**
     * Replaced on every loadAttendance call after the old observers are removed.
     */
    private lateinit var pagedListObserver: Observer<PagedList<Attendance>>
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Stays empty when the "subordinate" extra is missing. Loading and the toolbar title are then
     * skipped.
     */
    private var subordinates: MutableList<Subordinate> = arrayListOf()
    /**
     * Stays 0 when no subordinate matches the "selectSub" extra, so the first one is shown.
     */
    private var selectedIndex: Int = 0
    /**
     * Assigned only when the list is non-empty. If it is empty, initViewModel throws when it reads
     * this value and leaves viewModel null.
     */
    private lateinit var userId: String


    fun getPageSize() = 200

    fun getRetryDelay() = 500

    fun getPrefetchDistance() = 100

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    /**
     * Order matters: extras, then view model, then swipe layout, then the first load. The adapters
     * are created after that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_subordinate_wise_attendance)
        readSubordinateExtras()
        initViewModel()
        setupSwipeRefresh()
        if (subordinates.size > 0) setToolbarTitle(subordinates[selectedIndex].requestedUserData.fullName)
        loadInitialData()
        attendanceAdapter = AttendanceAdapter()
        layoutManager = LinearLayoutManager(applicationContext)
        findViewById<RecyclerView>(ViewIds.recycle_view)?.run {
            layoutManager = this@SubordinateAttendanceActivity.layoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = attendanceAdapter
            isNestedScrollingEnabled = true
        }
        attendanceAdapter?.setItemClickListener(this)

        teamAdapter = SubordinateAdapter(subordinates)
        // Horizontal strip of subordinates. Its taps arrive in onItemSelected.
        teamLayoutManager = LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)

        findViewById<RecyclerView>(ViewIds.recycle_viewTeam)?.run {
            layoutManager = teamLayoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = teamAdapter
            isNestedScrollingEnabled = false
        }
        teamAdapter?.setItemClickListener(this)
        // Scrolls the strip so that the preselected subordinate is visible.
        findViewById<RecyclerView>(ViewIds.recycle_viewTeam).scrollToPosition(selectedIndex)
    }

    fun loadInitialData() {
        try {
            // With no subordinates, userId was never set, so this returns before loadAttendance
            // reads it.
            if (subordinates.size <= 0) return
            loadAttendance(userId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> finish()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun setToolbarTitle(title: String) {
        findViewById<TextView>(ViewIds.toolBarTitle)?.text = title
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Swaps in the back drawable and invalidates the toolbar so that the new icon is drawn.
        findViewById<Toolbar>(ViewIds.toolbar)?.navigationIcon =
                ResourcesCompat.getDrawable(resources, R.drawable.back, null)
        findViewById<ViewGroup>(ViewIds.toolbar)?.invalidate()
    }

    /**
     * Matches the int "selectSub" against each user_id. Example: ids [4, 7, 9] and selectSub 7
     * give selectedIndex 1, userId "7", and that entry is flagged with setSelected(1). If an extra
     * is missing the exception is swallowed and the list stays as it was.
     */
    fun readSubordinateExtras() {
        try {
            subordinates =
                    (intent.extras.getSerializable("subordinate") as ArrayList<Subordinate>).toMutableList()
            for (position in 0 until subordinates.size) {
                val bundle = intent.extras
                if (bundle.getInt("selectSub") == subordinates[position].user_id) {
                    selectedIndex = position
                    break
                }
            }
            if (subordinates.size > 0) {
                val subordinate = subordinates[selectedIndex]
                subordinate.setSelected(1)
                userId = subordinate.user_id.toString()
                subordinates[selectedIndex] = subordinate
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * The provider returns an existing TeamAttendanceViewModel if one exists for this activity, so
     * the factory's userId only takes effect when it is first created.
     */
    fun initViewModel() {
        try {

            val viewModel =
                    ViewModelProviders.of(this).get(SubordinateViewModel::class.java)

            this.viewModel = ViewModelProviders.of(this, ViewModelFactory(userId))
                .get(TeamAttendanceViewModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadAttendance(userId: String) {
        // Each strip tap calls this, so the previous subordinate's list and state stop being
        // observed first.
        viewModel?.getPagedList()?.removeObservers(this)
        viewModel?.networkState?.removeObservers(this)
        // When offline, this shows the error layout and fetches nothing. The network-state
        // observer below is attached anyway.
        if (ResourceHelper.isNetworkAvailable(this)) {
            pagedListObserver = SubordinateAttendanceObserver(this)
            this.viewModel?.getAttendance(userId)
                ?.observe(this, pagedListObserver)
        } else {
            findViewById<LinearLayout>(ViewIds.layoutError).visibility = View.VISIBLE
        }
        viewModel?.networkState?.observe(this, SubordinateAttendanceStatusObserver(this))
    }

    fun setupSwipeRefresh() {
        swipeRefreshLayout = findViewById(R.id.swipe_container)
        // A pull calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            ResourcesCompat.getColor(
                resources,
                R.color.white,
                null
            )
        )
        swipeRefreshLayout.setColorSchemeResources(
            R.color.app_edit_text_color, R.color.app_edit_hint_color,
            R.color.app_edit_hint_color, R.color.app_edit_text_color
        )
    }

    /**
     * Clears the selected flag on every subordinate and pushes the list to the strip. userId ends
     * as the last subordinate's id, and onItemSelected overwrites it right afterwards.
     */
    fun resetSelection() {
        for (i in 0 until subordinates.size) {
            val subordinate = subordinates[i]
            subordinate.setSelected(0)
            userId = subordinate.user_id.toString()
            subordinates[i] = subordinate
        }
        this.teamAdapter?.setSubordinates(subordinates)
    }

    /**
     * Status 3 opens the leave view with the row's leave_data, and any other status opens the
     * attendance view with the row itself. Both receive the current subordinate and
     * isSubordinate=true. Errors from a bad position or an unset pagedList are swallowed.
     */
    override fun onItemClick(position: Int) {
        try {
            val attendance = pagedList[position]
            if (attendance != null && attendance.status == 3) {
                val intent = Intent(this, LeaveViewActivity::class.java)
                intent.putExtra("subordinate", subordinates[selectedIndex])
                intent.putExtra("leave", attendance.leave_data)
                intent.putExtra("isSubordinate", true)
                startActivity(intent)
            } else {
                val intent = Intent(this, AttendanceViewActivity::class.java)
                intent.putExtra("subordinate", subordinates[selectedIndex])
                intent.putExtra("attendance", pagedList[position])
                intent.putExtra("isSubordinate", true)
                startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Invalidating the current data source makes paging rebuild the list from a fresh source.
     */
    override fun onRefresh() {
        swipeRefreshLayout.isRefreshing = true
        viewModel?.getPagedList()?.value?.dataSource?.invalidate()
    }

    override fun onItemSelected(position: Int) {
        // Bounds check. With 3 subordinates, position 2 passes and position 3 is ignored.
        if (subordinates.size - 1 >= position) {
            resetSelection()
            selectedIndex = position
            val subordinate = subordinates[position]
            subordinate.setSelected(1)
            userId = subordinate.user_id.toString()
            findViewById<TextView>(ViewIds.toolBarTitle)?.text =
                subordinate.requestedUserData.fullName
            subordinates[position] = subordinate
            this.teamAdapter?.setSubordinates(subordinates)
            // Drops the old observers and loads the newly selected subordinate's attendance.
            this.loadAttendance(userId)
        }
    }

    /** The status observer's view lookup. */
    fun getCachedView(id: Int): View? = findViewById(id)

    companion object {
        // Static access to the private adapter for code that only holds the activity.
        @JvmStatic
        fun getAttendanceAdapter(activity: SubordinateAttendanceActivity): AttendanceAdapter? = activity.attendanceAdapter
    }
}
