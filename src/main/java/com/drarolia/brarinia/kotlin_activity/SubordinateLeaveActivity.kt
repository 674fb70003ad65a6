/*
 * Shows one subordinate's leave history as a paged list, with a horizontal strip of all
 * subordinates from the launching intent for switching between them. onCreate reads the list and
 * marks the first entry selected, then builds TeamLeaveModel with that user id and starts loading
 * its leaves before wiring both RecyclerViews. Tapping a subordinate clears every selection flag,
 * marks the tapped one and calls loadLeaves, which first drops the old observers. Pull-to-refresh
 * and an OK result from LeaveViewActivity both invalidate the current list's DataSource so it
 * loads again.
 */
package com.drarolia.brarinia.kotlin_activity

import android.app.Activity
import base.locale.util.LocaleHelper
import app.util.ResourceHelper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.Leave
import com.drarolia.brarinia.model.Subordinate
import androidx.recyclerview.widget.DefaultItemAnimator
import app.adapter.LoadableRepository
import app.adapter.PositionListener
import app.attendance.listeners.SubordinateLeaveObserver
import app.attendance.listeners.SubordinateLeaveStatusObserver
import app.list.LeaveHistoryAdapter
import app.list.SubordinateAdapter
import app.viewmodel.SubordinateViewModel as SubordinateModel
import app.viewmodel.TeamLeaveViewModel as TeamLeaveModel
import app.viewmodel.ViewModelFactory
import kotlinx.android.synthetic.main.layout_team_wise_leave.*

class SubordinateLeaveActivity: AppCompatActivity(),LoadableRepository,PositionListener,
    LeaveHistoryAdapter.LeaveItemClickListener,SwipeRefreshLayout.OnRefreshListener{

    // Read by onItemClick, so it must be assigned before any leave row can be clicked, or the
    // access throws UninitializedPropertyAccessException.
    lateinit var pagedList: PagedList<Leave>
    // Leave rows for the selected subordinate; code outside the class reaches it through the
    // companion getAdapter.
    private var subordinateAdapter:LeaveHistoryAdapter?=null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var teamAdapter: SubordinateAdapter?=null
    // Sent by onItemClick and compared in onActivityResult; a result only triggers a reload when
    // the two match.
    private val requestCode=1590
    private var teamLayoutManager: RecyclerView.LayoutManager? = null
    // Replaced by the intent's list in loadIntentData; each entry's selected flag is 1 for the
    // current subordinate and 0 for the others.
    private var subordinates= mutableListOf<Subordinate>()
    private lateinit var teamLeaveModel: TeamLeaveModel
    private lateinit var leaveObserver: Observer<PagedList<Leave>>
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    // Set from the subordinate list when it is non-empty; with an empty list initViewModels still
    // builds teamLeaveModel with "", and loadData loads nothing.
    var userId:String=""
    // Index of the selected subordinate, read by onItemClick and by the first scroll of the strip;
    // it starts at 0, the entry loadIntentData marks.
    private var selectedPosition=0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_team_wise_leave)
        // Order matters: loadIntentData sets userId, initViewModels passes that id to the factory,
        // and loadData needs the built teamLeaveModel.
        loadIntentData()
        initViewModels()
        initSwipeRefresh()
        if(subordinates.isNotEmpty()){
            setToolbarTitle(subordinates[0].requestedUserData.fullName)
        }

        // Observers are added before recycle_view gets its adapter; LiveData only delivers once
        // the activity is started, which comes after onCreate.
        loadData()

        subordinateAdapter= LeaveHistoryAdapter()
        layoutManager = LinearLayoutManager(applicationContext)
        recycle_view?.layoutManager=layoutManager
        recycle_view?.let { it.itemAnimator = DefaultItemAnimator() }
        recycle_view?.adapter = subordinateAdapter
        recycle_view?.isNestedScrollingEnabled=true

        subordinateAdapter?.setItemClickListener(this)

        teamAdapter= SubordinateAdapter(subordinates)
        // Horizontal, not reversed.
        teamLayoutManager= LinearLayoutManager(applicationContext,LinearLayoutManager.HORIZONTAL,false)
        recycle_viewTeam?.layoutManager=teamLayoutManager
        recycle_viewTeam?.let { it.itemAnimator = DefaultItemAnimator() }
        recycle_viewTeam?.adapter = teamAdapter
        recycle_viewTeam?.isNestedScrollingEnabled=false
        teamAdapter?.setItemClickListener(this)
        // On first open this scrolls to index 0.
        recycle_viewTeam.scrollToPosition(selectedPosition)
    }

    private fun loadIntentData(){
        try {
            // Any failure here, such as missing extras or a wrong type, leaves the empty list in
            // place. Then nothing is selected, userId stays "" and loadData returns early.
            subordinates=ResourceHelper.toList(intent.extras!!.getSerializable("subordinate") as ArrayList<Subordinate>)
            // Marks the first subordinate selected and takes its user_id as the id to load.
            if(subordinates.isNotEmpty()){
                val subordinate=subordinates[0]
                subordinate.selected=1
                userId=subordinate.user_id.toString()
                subordinates[0]=subordinate
            }
        }catch (e:Exception){
            // Missing or malformed extras are ignored
        }
    }

    // The factory captures the userId current at this point; later selections pass the new id to
    // getLeaves rather than building another model.
    private fun initViewModels(){
        try {
            val subordinateViewModel =
                ViewModelProviders.of(this).get(SubordinateModel::class.java)
            teamLeaveModel = ViewModelProviders.of(this, ViewModelFactory(userId)).get(TeamLeaveModel::class.java)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun initSwipeRefresh(){
        swipeRefreshLayout=findViewById(R.id.swipe_container)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ResourcesCompat.getColor(resources,R.color.white,null))
        swipeRefreshLayout.setColorSchemeResources(R.color.app_edit_text_color,R.color.app_edit_hint_color,R.color.app_edit_hint_color,R.color.app_edit_text_color)
    }

    private fun loadData(){

        try {
            // With no subordinates nothing is loaded; otherwise this loads the first subordinate's
            // leaves.
            if(subordinates.isEmpty()){
                return
            }

            loadLeaves(userId)

        }catch (e:Exception){
            e.printStackTrace()
        }


    }

    private fun loadLeaves(userId: String) {

        // onItemSelected calls this on each tap, so the previous subordinate's leaves and state
        // stop being observed first.
        teamLeaveModel.getPagedList()?.removeObservers(this)
        teamLeaveModel.getNetworkState()?.removeObservers(this)
        // Offline, no leave observer is attached and layoutError is shown; the network-state
        // observer below is attached either way.
        if(ResourceHelper.isNetworkAvailable(this)) {
            leaveObserver = SubordinateLeaveObserver(this)
            teamLeaveModel.getLeaves(userId)?.observe(this, leaveObserver)
        }else{
            layoutError.visibility= View.VISIBLE
        }
        teamLeaveModel.getNetworkState()?.observe(this, SubordinateLeaveStatusObserver(this))

    }

    fun getRefreshDelay(): Int {
        return 200
    }

    fun getInitialPage(): Int {
        return 100
    }

    fun getPageSize(): Int {
        return 500
    }

    // Shows the spinner and invalidates the DataSource behind the current PagedList, so Paging
    // builds a new one and emits a fresh list. Before any list exists the safe calls skip the
    // invalidate and only the spinner is set.
    override fun onRefresh() {
        swipeRefreshLayout.isRefreshing=true
        (teamLeaveModel.getPagedList()?.value as PagedList<*>?)?.dataSource?.invalidate()
    }

    // Every resource lookup in this activity goes through the context LocaleHelper.wrap returns.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    // Opens LeaveViewActivity with the selected subordinate, the leave at the tapped index and
    // isSubordinate=true, for a result that onActivityResult may use to reload.
    override fun onItemClick(position: Int) {
        val intent = Intent(this, LeaveViewActivity::class.java)
        intent.putExtra("subordinate", subordinates[selectedPosition])
        intent.putExtra("leave", pagedList.get(position))
        intent.putExtra("isSubordinate", true)
        startActivityForResult(intent, requestCode)
    }

    // Up finishes the activity, and the call still falls through to super for the return value.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onItemSelected(position: Int) {
        // Positions past the end are ignored: with 5 subordinates, 4 passes (4 >= 4) and 5 does
        // not.
        if(subordinates.size-1>=position){
            clearSelection()
            selectedPosition=position
            val subordinate=subordinates[position]
            subordinate.selected=1
            userId=subordinate.user_id.toString()
            toolBarTitle?.text=subordinate.requestedUserData.fullName
            subordinates[position]=subordinate
            // The strip is redrawn with the new flags before the leaves reload.
            teamAdapter?.setSubordinates(subordinates)
            loadLeaves(userId)
        }
    }


    private fun clearSelection(){
        // Also writes each entry's id into userId, so it ends as the last entry's; onItemSelected
        // sets it again right after this call.
        for((index,subordinate) in subordinates.withIndex()){
            subordinate.selected=0
            userId=subordinate.user_id.toString()
            subordinates[index]=subordinate
        }
        teamAdapter?.setSubordinates(subordinates)
    }



    /** The status observer's view lookup. */
    fun findCachedView(id: Int): View? = findViewById(id)

    // Gives code outside the class access to the private leave adapter.
    companion object {
        @JvmStatic
        fun getAdapter(activity: SubordinateLeaveActivity):LeaveHistoryAdapter? {
            return activity.subordinateAdapter
        }
    }

    // Sets the title, installs the toolbar as the action bar with Up enabled and swaps in the back
    // icon. onCreate calls it only when there are subordinates, so with none the toolbar is never
    // installed.
    private fun setToolbarTitle(title: String) {
        val view = findViewById<TextView>(R.id.toolBarTitle)
        view?.text = title
        val toolbar:Toolbar?=findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(R.id.toolbar)?.navigationIcon=ResourcesCompat.getDrawable(resources,R.drawable.back,null)

        toolbar?.invalidate()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an RESULT_OK result for the request started in onItemClick reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            swipeRefreshLayout.isRefreshing=true
            (teamLeaveModel.getPagedList().value as PagedList<*>?)?.dataSource?.invalidate()
        }
    }
}
