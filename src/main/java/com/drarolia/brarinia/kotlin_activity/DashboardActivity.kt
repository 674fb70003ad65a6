/*
 * Hosts the home screen, which has three cards that open leave, attendance or notice screens, a
 * navigation drawer and a confirm dialog for exiting or logging out. The drawer header shows the
 * user's name, login id, photo and app version, plus a language picker. onCreate must call
 * initViews before setupCardClicks, the version lookup and setupLanguageSpinner, because those
 * read notificationIcon and the header views that initViews assigns. User details come from
 * LocalStore and are reloaded on every onResume. Drawer, spinner, profile and notification events
 * go to separate listener classes that receive this activity, and the dialog reports choices back
 * through onSelected.
 */
package com.drarolia.brarinia.kotlin_activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.RequestBuilder
import com.google.android.material.navigation.NavigationView
import com.drarolia.brarinia.R
import com.drarolia.brarinia.activity.LoginActivity
import de.hdodenhof.circleimageview.CircleImageView
import app.core.ViewIds
import app.attendance.listeners.DashboardNavigationListener
import app.attendance.listeners.DashboardTouchListener
import app.attendance.listeners.LanguageSelectedListener
import app.attendance.listeners.NotificationClickListener
import app.attendance.listeners.ProfileClickListener
import app.dialog.DialogHelper
import brarinia.prefs.LocalStore
import app.util.ResourceHelper
import base.locale.util.LocaleHelper
import java.util.Arrays

class DashboardActivity : AppCompatActivity(), View.OnClickListener, DialogHelper.SelectionCallback {
    var language: String = "en"

    /**
     * Created in initViews. onClick, refreshUserInfo and the logout path all read it through null
     * checks.
     */
    var dataManager: LocalStore? = null
    var notificationIcon: ImageView? = null

    // Navigation Drawer Header
    var nameView: TextView? = null
    var loginIdView: TextView? = null
    var versionView: TextView? = null
    var profileImageView: CircleImageView? = null
    var languageSpinner: Spinner? = null

    /**
     * onBackPressed passes exitRequestCode as the dialog's code, and onSelected compares
     * resultCode against both values.
     */
    val exitRequestCode = 6340
    val logoutRequestCode = 3456

    var selectedIndex = 0

    /**
     * Its callback is set to this activity in initViews, so dialog choices arrive at onSelected.
     */
    val dialogHelper = DialogHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_page)

        initViews()
        setupToolbar()
        setupCardClicks()

        // App Version fetch
        try {
            // The versionName is shown after the localized word for version and passed through
            // toAppLanguage. A null versionName leaves the text unchanged.
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName

            if (version != null) {
                if (versionView != null) {
                    versionView!!.text = resources.getString(R.string.version) + " " + ResourceHelper
                        .toAppLanguage(this, version)
                }
            }
        } catch (e1: PackageManager.NameNotFoundException) {
            e1.printStackTrace()

            // When the package cannot be found, the version_1_0_0 string is shown instead.
            if (versionView != null) {
                versionView!!.text = ResourceHelper.toAppLanguage(
                    this,
                    resources.getString(R.string.version_1_0_0)
                )
            }
        }

        setupLanguageSpinner()
        setupNavigation()
    }

    @Override
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(LocaleHelper.wrap(base))
    }

    @Override
    override fun onBackPressed() {
        // Back never closes the screen directly. It opens the exit confirmation, and the activity
        // finishes only if onSelected later receives exitRequestCode.
        dialogHelper.showDialog(
            this, resources.getString(R.string.exit), resources.getString
                (R.string.sure_you_want_exit), resources.getString(R.string.exit), resources
                .getString(R.string.wait), exitRequestCode
        )
    }

    fun initViews() {
        dataManager = LocalStore(this)
        dialogHelper.callback = this

        notificationIcon = findViewById(R.id.imageNotification)

        // Navigation Drawer Header
        val navigationView = findViewById<View>(R.id.navigation_view) as NavigationView
        // Header views live inside the NavigationView's first header, so they are looked up from
        // that view.
        val headerView = navigationView.getHeaderView(0)
        val layoutProfile = headerView.findViewById<LinearLayout>(R.id.layoutProfile)
        layoutProfile.setOnClickListener(ProfileClickListener(this))
        versionView = headerView.findViewById(R.id.tvVersion)
        languageSpinner = headerView.findViewById(R.id.spinner_language)
        loginIdView = headerView.findViewById(R.id.tvLoginId)
        nameView = headerView.findViewById(R.id.tvName)
        profileImageView = headerView.findViewById(R.id.ivProfile)
    }

    fun setupToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar))

        val title = findViewById<TextView>(ViewIds.toolBarTitle)
        title.text = resources.getString(R.string.app_name)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        val actionBar1 = supportActionBar
        if (actionBar1 != null) {
            actionBar1.setDisplayShowHomeEnabled(true)
        }

        val actionBar2 = supportActionBar
        if (actionBar2 != null) {
            actionBar2.setHomeButtonEnabled(true)
        }

        // The up button shows a menu icon, and onOptionsItemSelected opens the drawer for it
        // instead of going back.
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationIcon(R.drawable.ic_menu)
    }

    fun closeDrawer() {
        val drawerLayout = findViewById<DrawerLayout>(ViewIds.drawer)
        drawerLayout.closeDrawer(Gravity.LEFT)
    }

    // Does nothing
    fun setRefreshEnabled(enabled: Boolean) {}

    fun loadProfileImage(image: CircleImageView, profile_image: String) {
        try {
            image.refreshDrawableState()

            // The image is center-cropped and then circle-cropped, with ic_user shown until
            // loading ends. Memory caching is skipped while the disk cache keeps everything, so a
            // reload comes from disk or the network, not from memory.
            val options = RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(R.drawable.ic_user)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)

            val load: RequestBuilder<Drawable>
            load = Glide.with(this).load(profile_image)

            load.apply(options)
            load.into(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupLanguageSpinner() {
        try {
            val items = resources.getStringArray(R.array.language)

            // listOf(*items) spreads the string array into a list for the adapter.
            val adapter = ArrayAdapter(this, R.layout.simple_spinner_item, listOf(*items))
            languageSpinner?.adapter = adapter

            val lang = LocaleHelper.getLanguage(this)

            // The stored language picks the initial item: bn selects index 1 and anything else
            // selects index 0, so the entries in R.array.language must follow that order.
            if (lang.contentEquals("bn")) {
                languageSpinner?.setSelection(1)
            } else {
                languageSpinner?.setSelection(0)
            }

            // Touch and selection are handled by separate listeners that receive this activity.
            languageSpinner?.setOnTouchListener(DashboardTouchListener(this))

            languageSpinner?.onItemSelectedListener = (LanguageSelectedListener(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupCardClicks() {
        findViewById<CardView>(ViewIds.card_viewLeave).setOnClickListener(this)
        findViewById<CardView>(ViewIds.card_viewAttendance).setOnClickListener(this)
        findViewById<CardView>(ViewIds.card_viewNotice).setOnClickListener(this)

        notificationIcon?.setOnClickListener(NotificationClickListener(this))
    }

    fun refreshUserInfo() {
        try {
            // The name and login id are set before the image. If userData or its profileImage is
            // null, the !! throws after the text is set, and the catch only logs it. A null
            // dataManager leaves both texts blank.
            val userData = dataManager?.userData
            nameView?.text = userData?.fullName
            loginIdView?.text = userData?.username

            loadProfileImage(profileImageView!!, userData?.profileImage!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupNavigation() {
        val navViewDrawer = findViewById<NavigationView>(ViewIds.navigation_view)
        navViewDrawer.setNavigationItemSelectedListener(DashboardNavigationListener(this))
    }

    @Override
    override fun onClick(view: View?) {
        val intent: Intent

        when (view?.id) {
            R.id.card_viewLeave -> {
                // A prof_status equal to 1 sends the user to SelectSchoolActivity with fromWhere
                // set to the card's name. Otherwise, including when the store, user data or status
                // is null, the matching screen opens directly. The other two cards repeat this
                // pattern.
                val isProf = dataManager?.userData?.prof_status?.toInt() == 1

                if (isProf) {
                    intent = Intent(this@DashboardActivity, SelectSchoolActivity::class.java)
                    intent.putExtra("fromWhere", "leave")
                } else {
                    intent = Intent(this@DashboardActivity, LeaveActivity::class.java)
                }
            }
            R.id.card_viewAttendance -> {
                val isProf = dataManager?.userData?.prof_status?.toInt() == 1

                if (isProf) {
                    intent = Intent(this@DashboardActivity, SelectSchoolActivity::class.java)
                    intent.putExtra("fromWhere", "attendance")
                } else {
                    intent = Intent(this@DashboardActivity, AttendanceActivity::class.java)
                }
            }
            R.id.card_viewNotice -> {
                val isProf = dataManager?.userData?.prof_status?.toInt() == 1

                if (isProf) {
                    intent = Intent(this@DashboardActivity, SelectSchoolActivity::class.java)
                    intent.putExtra("fromWhere", "notice")
                } else {
                    intent = Intent(this@DashboardActivity, NoticeActivity::class.java)
                }
            }
            else -> return
        }

        // Only the three cards reach this line, because any other view id returns earlier. That
        // early return is also what lets intent be a val assigned in every branch.
        startActivity(intent)
    }


    @Override
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            // The home item opens the left drawer, and the event still goes to super.
            findViewById<DrawerLayout>(ViewIds.drawer).openDrawer(Gravity.LEFT)
        }

        return super.onOptionsItemSelected(item)
    }


    @Override
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the header shows any user data changed while another
        // screen was in front.
        refreshUserInfo()
    }

    override fun onSelected(requestCode: Int, resultCode: Int) {
        try {
            when (requestCode) {
                // Only requestCode 1 acts. For logout, is_logged is written as false with a
                // synchronous commit before LoginActivity opens, so the flag is stored before the
                // new task starts. exitRequestCode finishes the activity.
                1 -> if (resultCode == logoutRequestCode) {
                    try {
                        val store = dataManager
                        if (store != null) {
                            store.editor = store.prefs.edit()
                            store.editor.putBoolean("is_logged", false)
                            store.editor.commit()
                        }

                        try {
                            val intent = Intent(
                                this@DashboardActivity,
                                LoginActivity::class.java
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            // This second flags assignment replaces the first, leaving NEW_TASK
                            // and CLEAR_TASK. That clears the existing task, so back cannot return
                            // to the dashboard.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (resultCode == exitRequestCode) {
                    finish()
                }
                2 -> if (resultCode == logoutRequestCode) {
                } else if (resultCode == exitRequestCode) {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
