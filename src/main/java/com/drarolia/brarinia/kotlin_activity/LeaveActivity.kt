/*
 * Shows the user's own leave report as a list and gives an entry to the team's leaves. onCreate
 * gets two activity-scoped view models, makes this activity the adapter's row listener, and
 * observes the report, the subordinate list and the state of the subordinate request. Those
 * observers write back through the leaveWrapper setter and the companion's static accessors. A
 * swipe asks both models again after the subordinate list is emptied, and a leave saved in the
 * form returns through onActivityResult under requestCode 1300. Row taps go to onItemSelected,
 * which opens either the history screen or a single leave.
 */
package com.drarolia.brarinia.kotlin_activity

import base.locale.util.LocaleHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.LeaveWrapper
import com.drarolia.brarinia.model.Subordinate
import app.adapter.PositionListener
import app.attendance.listeners.LeaveListObserver
import app.attendance.listeners.LeaveRefreshObserver
import app.attendance.listeners.SubordinateObserver
import app.list.LeaveReportAdapter
import app.util.ResourceHelper
import app.viewmodel.LeaveViewModel
import app.viewmodel.SubordinateViewModel
import brarinia.prefs.LocalStore
import kotlinx.android.synthetic.main.layout_leave.*
import unnamed.LeaveListener
import java.util.ArrayList

/**
 * Leave home: the leave report (days available, expiry, the latest leaves and a "see all" row) and
 * the team entry when the user supervises anyone. The add button opens the leave form for a result.
 */
class LeaveActivity : AppCompatActivity(),
    PositionListener,
    SwipeRefreshLayout.OnRefreshListener {
    private lateinit var localStoreData: LocalStore

    /*
     * the leave form's request code, and the subordinate request's states: loading, done, failed
     */
    val requestCode = 1300
    val refreshingState = 100
    val doneState = 200
    val failedState = 500
    private var adapter: LeaveReportAdapter? = null
    private lateinit var leaveViewModel: LeaveViewModel
    private lateinit var subordinateModel: SubordinateViewModel
    /**
     * Created once and never reassigned, so the list handed out by getSubordinates stays the same
     * object across refreshes.
     */
    private val subordinates: MutableList<Subordinate> = ArrayList()
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /*
     * the latest leave report; its days available and expiry are shown as it arrives
     */
    var leaveWrapper: LeaveWrapper? = null
        set(value) {
            field = value
            // The setter reaches the synthetic views, so leaveWrapper must be assigned only after
            // setContentView has run in onCreate.
            tvAvail.text = ResourceHelper.toAppLanguage(this, value?.leave_avail)
            tvExpired.text = ResourceHelper.formatTime(this, value?.getExpired_on())
        }

    /*
     * the report list and the team entry are observed as soon as the screen exists
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_leave)
        // Supplies the user name and picture that onItemSelected sends to the leave view.
        localStoreData = LocalStore(this)
        // ViewModelProviders scopes both models to this activity and returns the same instances
        // after a configuration change.
        leaveViewModel = ViewModelProviders.of(this).get(LeaveViewModel::class.java)
        subordinateModel = ViewModelProviders.of(this).get(SubordinateViewModel::class.java)
        toolBarTitle.text = resources.getString(R.string.leave)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This is set after the action bar is configured, so the icon replaces the up arrow from
        // setDisplayHomeAsUpEnabled; a tap on it still arrives as android.R.id.home.
        toolbar.setNavigationIcon(R.drawable.ic_cancel)

        // Starts with an empty list, so onItemSelected has no rows to resolve until a report
        // arrives.
        adapter = LeaveReportAdapter(ArrayList())
        adapter?.listener = this
        recycle_view.layoutManager = LinearLayoutManager(applicationContext)
        recycle_view.itemAnimator = DefaultItemAnimator()
        recycle_view.adapter = adapter
        // One LeaveListener class serves both views. It is given 0 for the request button and 1
        // for the team entry.
        btnRequestLeave.setOnClickListener(LeaveListener(0, this))
        imageviewTeamLayout.setOnClickListener(LeaveListener(1, this))
        // This must be assigned here, before getSwipeRefreshLayout is called; reading the lateinit
        // field any earlier throws.
        swipeRefreshLayout = findViewById(R.id.swipe_container)
        swipeRefreshLayout.setOnRefreshListener(this)

        leaveViewModel.getLeaveWrapper().observe(this, LeaveListObserver(this))
        subordinateModel.getSubordinates().observe(this, SubordinateObserver(this))
        // The swipe spinner follows the subordinate request's state (100, 200, 500).
        subordinateModel.networkState.observe(this, LeaveRefreshObserver(this))
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
        }
        // After finish, the home item still goes on to the superclass, and every other item is
        // left to it entirely.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The "see all" row (track 1200) opens the whole history; any other row opens that leave.
     */
    override fun onItemSelected(position: Int) {
        // Returns without doing anything when the adapter or its list is null.
        val leave = adapter?.leaves?.get(position) ?: return
        if (leave.leaveTrackId == 1200) {
            startActivity(Intent(this, LeaveHistoryActivity::class.java))
        } else {
            val intent = Intent(this, LeaveViewActivity::class.java)
            intent.putExtra("leave", leave)
            // false marks the leave as the user's own rather than a subordinate's; the title and
            // image come from the stored user.
            intent.putExtra("isSubordinate", false)
            intent.putExtra("title", localStoreData.getUserData().fullName)
            intent.putExtra("image", localStoreData.getUserData().profileImage)
            startActivity(intent)
        }
    }

    /**
     * A leave saved by the form reloads the report.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            leaveViewModel.getLeaveWrapper()
        }
    }

    /**
     * Reloads the report and the subordinates; the list is emptied first, as the observer appends.
     */
    override fun onRefresh() {
        swipeRefreshLayout.isRefreshing = true
        leaveViewModel.getLeaveWrapper()
        subordinates.clear()
        subordinateModel.getSubordinates()
    }

    /*
     * @return swipeRefreshLayout
     */
    fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return swipeRefreshLayout
    }

    companion object {
        /**
         * JvmStatic makes these static methods of LeaveActivity, callable as
         * LeaveActivity.getAdapter(activity). They give other classes the private adapter, the
         * synthetic team view and the subordinate list.
         */
        @JvmStatic
        fun getAdapter(activity: LeaveActivity): LeaveReportAdapter? {
            return activity.adapter
        }

        @JvmStatic
        fun getSubordinateLayout(activity: LeaveActivity): View {
            // Exposes the team layout, which this file otherwise only gives a click listener.
            return activity.imageviewTeamLayout
        }

        /*
         * the subordinate list SubordinateObserver fills and clears, handed to the team's leave screen
         */
        @JvmStatic
        fun getSubordinates(activity: LeaveActivity): MutableList<Subordinate> {
            return activity.subordinates
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Applies the stored language before any resources load, as the login screen does.
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }
}
