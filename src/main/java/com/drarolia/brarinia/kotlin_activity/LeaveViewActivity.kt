/*
 * Shows one leave request passed in through intent extras, either as a subordinate's request or
 * under a plain title and image, and can send an accept or reject decision for it. onCreate must
 * run readIntentExtras before bindViews and initViewModel, because initViewModel fills the bound
 * fields from the extras and adds any attachment to the shared files list. Only after that is the
 * list handed to the adapter. Tapping an attachment calls onFileAction, which opens an image
 * dialog. submitLeaveAction posts the status change through LeaveViewModel, and the companion
 * exposes fields to helper listener classes.
 */
package com.drarolia.brarinia.kotlin_activity

import androidx.core.content.res.ResourcesCompat
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatActivity
import base.locale.util.LocaleHelper
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.AddFile
import com.drarolia.brarinia.model.Leave
import com.drarolia.brarinia.model.Subordinate
import androidx.recyclerview.widget.DefaultItemAnimator
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.Glide
import app.util.ResourceHelper
import app.core.ViewIds
import app.adapter.LoadableRepository
import app.attendance.listeners.LeaveViewDismissListener
import app.attendance.listeners.LeaveViewObserver
import app.attendance.listeners.LeaveStatusObserver
import app.list.AddFileAdapter
import app.viewmodel.LeaveViewModel
import androidx.lifecycle.ViewModelProviders
import unnamed.LeaveViewListener
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

class LeaveViewActivity : AppCompatActivity(), LoadableRepository, AddFileAdapter.FileItemClickListener {
    /**
     * Starts true but is overwritten from the extras, and it decides which extras readIntentExtras
     * reads.
     */
    private var isSubordinate = true
    /**
     * Set only on the subordinate path, so it must be read only when isSubordinate is true.
     */
    private lateinit var mSubordinate: Subordinate
    lateinit var mLeave: Leave
    /**
     * Stays "0" unless the subordinate path sets it from the subordinate's user id.
     */
    var userId = "0"
    var refreshing = false
    /**
     * Action codes 1 and 2, read through the companion getters.
     */
    val actionAccept = 1
    val actionReject = 2

    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    private lateinit var mLeaveModel: LeaveViewModel

    private lateinit var mTVFullName: TextView

    private lateinit var mEtLeaveType: EditText
    private lateinit var mEtLeaveDuration: EditText
    private lateinit var mEtTotalDays: EditText
    private lateinit var mEtDayType: EditText
    private lateinit var mEtReason: EditText
    private lateinit var mLayoutButton: LinearLayout
    private lateinit var mButtonAccept: Button
    private lateinit var mButtonReject: Button

    private lateinit var mProfileImageView: CircleImageView

    private var shortName: String? = null

    private var displayName: String? = null

    private var profileImageUrl: String? = null

    /**
     * Same list instance the adapter gets in onCreate; initViewModel fills it before the adapter
     * exists.
     */
    private var files: ArrayList<AddFile> = ArrayList()
    /**
     * The same number 3 is passed as the last AddFile argument when the attachment is added in
     * initViewModel.
     */
    private val addFileType = 3
    /**
     * Kept so a dialog that is still open can be dismissed before a new one replaces it.
     */
    var dialog: Dialog? = null
    private var adapter: AddFileAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null

    /**
     * Kotlin's split always yields at least one piece, so "a/b/c.jpg" returns "c.jpg", "c.jpg"
     * returns itself and "a/b/" returns an empty string.
     */
    fun getFileName(filePath: String): String {
        filePath.split("/").apply {
            if (size > 0) {
                return get(size - 1)
            }
        }
        return ""
    }

    override fun onFileAction(
        position: Int,
        type: Int
    ) {
        // Acts only for type 3 items whose isAdd() is not 1; other taps are ignored.
        if (type == addFileType && files[position].isAdd() != 1) {
            val path = files[position].filePath
            try {
                if (dialog != null) dialog?.dismiss()
                dialog = AppCompatDialog(this)
                dialog?.setContentView(R.layout.layout_image_view_dialog)
                // With both outside touch and back cancelling off, the dialog closes only through
                // the listener set on ll.
                dialog?.setCanceledOnTouchOutside(false)
                dialog?.setCancelable(false)
                val ivProfile: ImageView = dialog?.findViewById(R.id.ivProfile) as ImageView
                val ll: LinearLayout = dialog?.findViewById(R.id.ll) as LinearLayout
                ll.setOnClickListener(LeaveViewDismissListener(this@LeaveViewActivity))
                dialog?.show()
                // The image loads after show, into the view inside the dialog; loadImage catches
                // its own failures.
                loadImage(ivProfile, path)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initViewModel() {
        try {
            // Needs bindViews and readIntentExtras done first, and any exception, such as mLeave
            // never having been set, silently skips the remaining fields and the attachment.
            mLeaveModel = ViewModelProviders.of(this).get(LeaveViewModel::class.java)
            mTVFullName.text = displayName
            loadCircleImage(mProfileImageView, profileImageUrl)
            mEtLeaveType.setText(mLeave.leaveType.title)
            // Builds text like "<start> <to> <end>", using the localized R.string.to between the
            // two dates.
            val durationString: String = mLeave.getStartDate().toString() + " " + resources.getString(
                R.string.to
            ) + " " + mLeave.getEndDate().toString()
            mEtLeaveDuration.setText(durationString)
            val totalDaysString: String? =
                ResourceHelper.getDaysBetween(mLeave.getStartDate(), mLeave.getEndDate(), "MMM dd,yy")
            mEtTotalDays.setText(totalDaysString)
            mEtReason.setText(mLeave.getLeave_rs())
            mEtDayType.setText(mLeave.fullOrHalf)
            // Accept and reject show only for status 0, a subordinate request and is_default() ==
            // 1; because && short-circuits, mSubordinate is never touched when isSubordinate is
            // false.
            if (mLeave.leave_status == 0 && isSubordinate && mSubordinate.is_default() == 1) {
                mLayoutButton.visibility = View.VISIBLE
            } else {
                mLayoutButton.visibility = View.GONE
            }
            // An empty file string means no attachment; at most one entry is added.
            if (!mLeave.file.contentEquals("")) {
                files.add(AddFile(getFileName(mLeave.file), mLeave.file, 3))
            }
        } catch (ignored: Exception) {
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar))
        findViewById<TextView>(ViewIds.toolBarTitle).text = resources.getString(R.string.leave_details)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setDisplayShowHomeEnabled(true)
        getSupportActionBar()?.setDisplayShowTitleEnabled(true)
        // Replaces the up arrow with a cancel icon, and the home press is handled in
        // onOptionsItemSelected.
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationIcon(R.drawable.ic_cancel)
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leave_approval_dialog)
        readIntentExtras()
        bindViews()
        initViewModel()
        setupSwipeRefresh()
        setupToolbar()
        setupButtons()
        // Created after initViewModel so the adapter starts with the attachment already in files.
        adapter = AddFileAdapter(files)
        layoutManager = LinearLayoutManager(this.applicationContext)
        findViewById<RecyclerView>(ViewIds.recycle_view)?.apply {
            layoutManager = this@LeaveViewActivity.layoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = this@LeaveViewActivity.adapter
            // Nested scrolling is off so the list scrolls with its parent.
            isNestedScrollingEnabled = false
        }
        // Routes item taps to onFileAction.
        adapter?.setClickListener(this)
    }

    fun submitLeaveAction(
        leave: Leave,
        spinnerSelected: Int,
        subordinateId: String
    ) {
        // Ids are sent as strings, and both observers are bound to this activity's lifecycle, so
        // they stop receiving updates once it is destroyed.
        mLeaveModel.updateLeaveStatus(leave.leaveId.toString(), spinnerSelected.toString(), subordinateId)
            .observe(this, LeaveViewObserver(this))
        mLeaveModel.getLeaveActionNetworkState().observe(this, LeaveStatusObserver(this))
    }

    fun loadImage(
        imageView: ImageView,
        url: String?
    ) {
        try {
            imageView.refreshDrawableState()
            // The memory cache is skipped, so each load goes to the disk cache or the network;
            // centerCrop is then followed by circleCrop.
            val options: RequestOptions = RequestOptions().centerCrop().circleCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
            val imageRequest: RequestBuilder<Drawable> =
                Glide.with(this).load(url)
            imageRequest.apply(options)
            imageRequest.into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadCircleImage(
        imageView: CircleImageView,
        url: String?
    ) {
        try {
            imageView.refreshDrawableState()
            // Same request as loadImage plus the ic_user placeholder, shown while the profile
            // image loads.
            val options: RequestOptions = RequestOptions().centerCrop().circleCrop().placeholder(R.drawable.ic_user)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
            val imageRequest: RequestBuilder<Drawable> =
                Glide.with(this).load(url)
            imageRequest.apply(options)
            imageRequest.into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context is wrapped by LocaleHelper before the superclass sees it, so resources
        // are resolved through the wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    fun getFailureStatus(): Int {
        return 500
    }

    private fun readIntentExtras() {
        try {
            // A missing leave extra makes this cast throw, and if extras is null the !! below
            // throws; either way the catch swallows it and leaves later fields unset.
            mLeave = intent.extras?.getSerializable("leave") as Leave
            // If the extras exist but lack this key, getBoolean returns false and the title/image
            // path is taken.
            isSubordinate = intent.extras?.getBoolean("isSubordinate")!!
            if (!isSubordinate) {
                shortName = intent.extras?.getString("title")
                displayName = shortName
                profileImageUrl = intent.extras?.getString("image")
            } else {
                mSubordinate = intent.extras?.getSerializable("subordinate") as Subordinate
                shortName = mSubordinate.getRequestedUserData().getShortName()
                displayName = mSubordinate.getRequestedUserData().getFullName()
                userId = mSubordinate.getUser_id().toString()
                profileImageUrl = mSubordinate.getProfileimage()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Fixed codes; with getSuccessStatus and getFailureStatus they give the distinct values 100,
     * 200 and 500.
     */
    fun getLoadingStatus(): Int {
        return 100
    }

    fun getSuccessStatus(): Int {
        return 200
    }

    private fun setupButtons() {
        // Accept passes 0 and reject passes 1 to LeaveViewListener.
        mButtonAccept.setOnClickListener(LeaveViewListener(0, this))
        mButtonReject.setOnClickListener(LeaveViewListener(1, this))
    }

    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_container)
        // Pull-to-refresh is disabled, so the spinner appears only when code drives it through
        // getSwipeRefreshLayout.
        mSwipeRefreshLayout.isEnabled = false
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ResourcesCompat.getColor(
            mSwipeRefreshLayout.resources,
            R.color.white,
            null
        ))
        mSwipeRefreshLayout.setColorSchemeResources(
            R.color.app_edit_text_color,
            R.color.app_edit_hint_color,
            R.color.app_edit_hint_color,
            R.color.app_edit_text_color
        )
    }

    /**
     * If a lookup fails, the remaining lateinit views stay unset and later use of them throws.
     */
    private fun bindViews() {
        try {
            mTVFullName = findViewById(R.id.tvFullName)
            mProfileImageView = findViewById(R.id.profile_image)
            mEtLeaveType = findViewById(R.id.etLeaveType)
            mEtLeaveDuration = findViewById(R.id.etDuration)
            mEtTotalDays = findViewById(R.id.etTotalDays)
            mEtDayType = findViewById(R.id.etDayType)
            mEtReason = findViewById(R.id.etReason)
            mLayoutButton = findViewById(R.id.layoutButton)
            mButtonAccept = findViewById(R.id.btnAccept)
            mButtonReject = findViewById(R.id.btnReject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Home finishes the activity but still passes the item to the superclass.
        if (item?.itemId == android.R.id.home) this.finish()
        return super.onOptionsItemSelected(item)
    }

    fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return mSwipeRefreshLayout
    }

    /*
     * what LeaveViewListener and LeaveStatusObserver read and set
     */
    companion object {
        @JvmStatic fun isRefreshing(activity: LeaveViewActivity) = activity.refreshing
        @JvmStatic fun setRefreshing(activity: LeaveViewActivity, refreshing: Boolean) { activity.refreshing = refreshing }
        @JvmStatic fun getLeave(activity: LeaveViewActivity) = activity.mLeave
        @JvmStatic fun getActionAccept(activity: LeaveViewActivity) = activity.actionAccept
        @JvmStatic fun getActionReject(activity: LeaveViewActivity) = activity.actionReject
        @JvmStatic fun getUserId(activity: LeaveViewActivity) = activity.userId
    }
}
