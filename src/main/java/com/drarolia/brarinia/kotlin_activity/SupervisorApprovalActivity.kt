/*
 * Shows one supervisor request from a notification and lets the user accept or reject it. onCreate
 * reads the Notification and SupervisorRequestMain parcelables, binds and fills the views, then
 * sets up the toolbar and listeners. bindViews must run before bindData and setupListeners, which
 * use its lateinit views, and bindData creates the notificationModel that setupListeners observes.
 * The accept and reject buttons hand the activity to SupervisorApprovalListener with 0 and 1, and
 * loadNotification sends the status update and observes its result and progress.
 */
package com.drarolia.brarinia.kotlin_activity

import android.content.Context
import base.locale.util.LocaleHelper
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.Notification
import com.drarolia.brarinia.model.SupervisorRequestMain
import app.adapter.LoadableRepository
import app.attendance.listeners.SupervisorApprovalObserver
import app.attendance.listeners.SupervisorApprovalProgressObserver
import app.attendance.listeners.SupervisorApprovalRefreshObserver
import app.viewmodel.NotificationViewModel as NotificationModel
import kotlinx.android.synthetic.main.supervisor_approval_dialog.*
import unnamed.SupervisorApprovalListener

class SupervisorApprovalActivity: AppCompatActivity(),LoadableRepository{

    private lateinit var supervisorRequest: SupervisorRequestMain
    private lateinit var notification: Notification

    /**
     * 1 and 2 are read through getAcceptCode and getRejectCode; they are separate from the 0 and 1
     * given to SupervisorApprovalListener.
     */
    private val requestCodeAccept=1
    private val requestCodeReject=2
    private var isActionPending=false
    private lateinit var notificationModel: NotificationModel
    private lateinit var editTextTitle:EditText
    private lateinit var editTextMessage:EditText
    private lateinit var tvFullName:TextView
    private lateinit var buttonAccept:Button
    private lateinit var buttonReject:Button
    private lateinit var layoutButton: LinearLayout
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supervisor_approval_dialog)
        readIntentExtras()
        bindViews()
        bindData()
        setupToolbar()
        setupListeners()
        initSwipeRefresh()
    }

    private fun initSwipeRefresh(){
        swipeRefreshLayout=findViewById(R.id.swipe_container)
        // With the pull gesture off, the spinner shows only when code sets isRefreshing.
        swipeRefreshLayout.isEnabled=false
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ResourcesCompat.getColor(swipeRefreshLayout.resources,R.color.white,null))
        swipeRefreshLayout.setColorSchemeResources(R.color.app_edit_text_color,R.color.app_edit_hint_color,R.color.app_edit_hint_color,R.color.app_edit_text_color)
    }

    private fun bindViews(){
        try {
            tvFullName=findViewById(R.id.tvFullName)
            editTextTitle=findViewById(R.id.editTextTitle)
            editTextMessage=findViewById(R.id.editTextMessage)
            buttonAccept=findViewById(R.id.btnAccept)
            buttonReject=findViewById(R.id.btnReject)
            layoutButton=findViewById(R.id.layoutButton)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * notificationModel is assigned first, so it exists even if a later step throws. If an extra
     * failed to load, the lateinit access throws here and is caught, leaving the remaining views
     * unfilled.
     */
    private fun bindData(){
        try {
            notificationModel = ViewModelProviders.of(this).get(NotificationModel::class.java)
            editTextTitle.setText(notification.title)
            editTextMessage.setText(notification.body)
            tvFullName.setText(supervisorRequest.supervisorRequestedWrapper.requestedUserData.fullName)
            // The action buttons appear only while approval_status is 0; otherwise layoutButton
            // keeps its visibility from the layout.
            if(supervisorRequest.supervisorRequestedWrapper.approval_status==0){
                layoutButton.visibility=View.VISIBLE
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Reads the "notification" and "supReq" extras; on failure the error is printed and the fields
     * stay uninitialized.
     */
    private fun readIntentExtras(){
        try {
            notification= intent.extras!!.getParcelable("notification") as Notification
            supervisorRequest = intent.extras!!.getParcelable("supReq") as SupervisorRequestMain

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Uses the toolbar views from the layout; the ic_cancel navigation icon triggers the Up
     * handling in onOptionsItemSelected.
     */
    private fun setupToolbar(){
        setSupportActionBar(toolbar)
        toolBarTitle.text=resources.getString(R.string.supervisor_approval)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationIcon(R.drawable.ic_cancel)
    }

    private fun setupListeners(){
        buttonAccept.setOnClickListener(SupervisorApprovalListener(0,this))
        buttonReject.setOnClickListener(SupervisorApprovalListener(1,this))
        // This refresh observer stays registered for the whole life of the activity.
        notificationModel.getDetailNetworkState().observe(this,SupervisorApprovalRefreshObserver(this))
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    /**
     * Each call adds a SupervisorApprovalObserver to the LiveData that updateSubordinateRequest
     * returns and another SupervisorApprovalProgressObserver to the detail network state,
     * alongside the refresh observer from setupListeners.
     */
    fun loadNotification(userSupId:String,subId:String,status: Int){
        try {
            notificationModel.updateSubordinateRequest(userSupId,subId,status).observe(this, SupervisorApprovalObserver(this))
            notificationModel.getDetailNetworkState().observe(this,
                SupervisorApprovalProgressObserver(this))
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Gives code outside the class access to private state; getNotification and
     * getSupervisorRequest throw if readIntentExtras did not set their fields.
     */
    companion object {
        @JvmStatic
        fun getAcceptCode(activity: SupervisorApprovalActivity): Int {
            return activity.requestCodeAccept
        }
        @JvmStatic
        fun getNotification(activity: SupervisorApprovalActivity): Notification {
            return activity.notification
        }
        @JvmStatic
        fun getSupervisorRequest(activity: SupervisorApprovalActivity): SupervisorRequestMain {
            return activity.supervisorRequest
        }
        @JvmStatic
        fun getRejectCode(activity: SupervisorApprovalActivity): Int {
            return activity.requestCodeReject
        }
        @JvmStatic
        fun isActionPendingOf(activity: SupervisorApprovalActivity):Boolean {
            return activity.isActionPending
        }
    }

    fun getPageSize(): Int {
        return 500
    }

    fun getRefreshDelay(): Int {
        return 200
    }

    fun getInitialPage(): Int {
        return 100
    }

}
