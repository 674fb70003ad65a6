/*
 * Screen for searching supervisors and adding one. A search key goes to searchSupervisorPresenter,
 * and results come back through showSupervisors or the four-argument showError, which refill
 * superVisorList in place so the adapter sharing that list can redraw. Tapping a row reaches
 * onItemSelected, which passes the chosen id and name to addSupervisorPresenter; showSuccess then
 * sets supervisorAdded, returns RESULT_OK and closes the screen. Response code 608 opens a dialog
 * whose answer comes back through onSelected and may open the messaging app. onCreate must run
 * initDependencies before any presenter callback, since that sets up the injected presenters and
 * the lateinit swipe layout.
 */
package com.drarolia.brarinia.kotlin_activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drarolia.brarinia.MyApplication
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.AddSupervisor
import app.core.ViewIds
import app.list.SupervisorSearchAdapter
import app.di.AppComponent
import app.di.DaggerAppComponent
import app.office.attendance.core.di.ActivityPresenterModule
import app.office.attendance.core.di.AddSupervisorPresenterModule
import app.office.attendance.core.di.SearchSupervisorPresenterModule
import app.dialog.DialogHelper
import app.adapter.PositionListener
import app.attendance.listeners.AddSupervisorClearClickListener
import app.attendance.listeners.AddSupervisorSearchWatcher
import app.ui.view.AddSupervisorView
import app.ui.view.AddSupervisorListView
import app.ui.contract.AddSupervisorContract
import app.auth.presenter.SearchSupervisorPresenter
import app.auth.presenter.AddSupervisorPresenter
import app.common.ToastUtils
import base.locale.util.LocaleHelper
import javax.inject.Inject

/**
 * The Add supervisor activity.
 */
class AddSupervisorActivity : AppCompatActivity(), AddSupervisorListView, AddSupervisorView, PositionListener, DialogHelper.SelectionCallback {
    /**
     * Filled by the inject call in initDependencies; onItemSelected casts it to
     * AddSupervisorPresenter to reach addSupervisor.
     */
    @Inject
    lateinit var addSupervisorPresenter: AddSupervisorContract
    /**
     * Filled by the same inject call; its results arrive through showSupervisors or the
     * four-argument showError.
     */
    @Inject
    lateinit var searchSupervisorPresenter: SearchSupervisorPresenter
    /**
     * Stays null until onCreate builds it, which is why notifyListChanged checks for null first.
     */
    private var supervisorAdapter: SupervisorSearchAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Set only by showSuccess; back and home navigation read it to decide whether to report
     * RESULT_OK.
     */
    private var supervisorAdded: Boolean = false
    /**
     * The M swipe refresh layout.
     */
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    /**
     * The Super visor list.
     */
    var superVisorList: ArrayList<AddSupervisor> = ArrayList()
    /**
     * Sent to showDialog as the request id and compared with requestedId in onSelected, so only
     * answers to that dialog are acted on.
     */
    private val requestCode = 1
    private var alertHelper: DialogHelper = DialogHelper()
    /**
     * Placed in the sms_body extra by onSelected.
     */
    private val smsMessage = "Get the free app https://play.google.com/store/apps/details?id=com.example.app ."

    /**
     * Search supervisors.
     *
     * @param searchKey Search key
     */
    fun searchSupervisor(searchKey: String) {
        // The spinner is cleared by showSupervisors or showError.
        mSwipeRefreshLayout.isRefreshing = true
        searchSupervisorPresenter.searchSupervisor(searchKey)
    }

    /**
     * Both progress indicators are stopped first. Code 608 shows the invite dialog and returns
     * before the toast; every other code, including 200 and 500 whose branches are empty, falls
     * through to the toast. For example, 404 gives a toast of message, while 608 gives only the
     * dialog.
     */
    override fun showError(context: Context, responseCode: Int, message: String) {
        try {
            if (findViewById<ProgressBar>(ViewIds.progressBar).visibility == View.VISIBLE) {
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            }
            if (mSwipeRefreshLayout.isRefreshing) {
                mSwipeRefreshLayout.isRefreshing = false
            }
            when (responseCode) {
                200 -> {
                }
                500 -> {
                }
                // 608: offer to invite the supervisor instead of showing a toast
                608 -> {
                    try {
                        // The button labels come from R.string.invite and R.string.wait; the
                        // choice returns through onSelected because initDependencies sets
                        // alertHelper.callback to this.
                        alertHelper.showDialog(this, this.resources.getString(R.string.alert), message, this.resources.getString(R.string.invite), this.resources.getString(R.string.wait), requestCode)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                }
            }
            ToastUtils.showToast(this, message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The callback is set before the dialog can be shown, and injection runs before
     * setupSwipeRefresh. This needs setContentView to have run already, because setupSwipeRefresh
     * looks up the swipe layout.
     */
    private fun initDependencies() {
        alertHelper.callback = this
        val activityComponent: AppComponent = DaggerAppComponent.builder()
                .appComponent(MyApplication.appComponent)
                .activityPresenterModule(ActivityPresenterModule(this))
                .build()
        // Chains the search subcomponent into the add subcomponent, so one inject call fills both
        // @Inject fields.
        activityComponent
                .createSearchSupervisorSubcomponent(SearchSupervisorPresenterModule(this))
                .createAddSupervisorSubcomponent(AddSupervisorPresenterModule(this))
                .inject(this)
        setupSwipeRefresh()
    }

    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_container)
        // Pull gestures are disabled, so the spinner appears only when code sets isRefreshing.
        mSwipeRefreshLayout.isEnabled = false
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ResourcesCompat.getColor(this.resources, R.color.white, null))
        mSwipeRefreshLayout.setColorSchemeResources(R.color.app_edit_text_color, R.color.app_edit_hint_color, R.color.app_edit_hint_color, R.color.app_edit_text_color)
    }

    /**
     * Sets the title, turns on the up arrow with a back drawable, and ignores any exception so a
     * missing toolbar view does not stop onCreate.
     */
    private fun setupToolbar() {
        try {
            val menuTitleText: TextView? = findViewById(ViewIds.toolBarTitle)
            menuTitleText?.text = this.resources.getString(R.string.search_supervisor)
            setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayShowHomeEnabled(true)
            }
            val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
            val resId = R.drawable.back
            toolbar?.navigationIcon = ResourcesCompat.getDrawable(this.resources, resId, null)
            findViewById<Toolbar>(ViewIds.toolbar)?.invalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * The layout must be set before initDependencies and setupToolbar, because both look up views
     * in it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_add_supervisor)
        initDependencies()
        setupToolbar()
        try {
            // The adapter holds this same list instance, so the result callbacks clear and refill
            // it rather than replacing it.
            supervisorAdapter = SupervisorSearchAdapter(superVisorList)
            layoutManager = LinearLayoutManager(applicationContext)
            findViewById<RecyclerView>(ViewIds.recycle_view)?.layoutManager = layoutManager
            findViewById<RecyclerView>(ViewIds.recycle_view)?.itemAnimator = DefaultItemAnimator()
            findViewById<RecyclerView>(ViewIds.recycle_view)?.adapter = supervisorAdapter
            // Sends row taps to onItemSelected.
            supervisorAdapter?.listener = this
            notifyListChanged()
        } catch (e: Exception) {
        }
        // The click listener and the text watcher both receive this activity.
        findViewById<LinearLayout>(ViewIds.addLayout).setOnClickListener(AddSupervisorClearClickListener(this))
        findViewById<EditText>(ViewIds.etSearch).addTextChangedListener(AddSupervisorSearchWatcher(this))
    }

    /**
     * Notify supervisor list changed.
     */
    fun notifyListChanged() {
        // Does nothing before the adapter exists; otherwise notifyDataSetChanged redraws every row
        // from superVisorList.
        try {
            if (supervisorAdapter == null) {
                return
            }
            supervisorAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Give outside code, such as the listeners that hold this activity, access to the private
     * adapter and the shared list.
     */
    companion object {
        @JvmStatic
        fun getSupervisorAdapter(addSupervisorActivity: AddSupervisorActivity): SupervisorSearchAdapter? {
            return addSupervisorActivity.supervisorAdapter
        }

        @JvmStatic
        fun getSupervisorList(addSupervisorActivity: AddSupervisorActivity): ArrayList<AddSupervisor> {
            return addSupervisorActivity.superVisorList
        }
    }

    /**
     * Replaces the whole list with the presenter's results; an empty list clears the rows.
     */
    override fun showSupervisors(context: Context, supervisorList: ArrayList<AddSupervisor>) {
        try {
            if (findViewById<ProgressBar>(ViewIds.progressBar).visibility == View.VISIBLE) {
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            }
            if (mSwipeRefreshLayout.isRefreshing) {
                mSwipeRefreshLayout.isRefreshing = false
            }
            superVisorList.clear()
            superVisorList.addAll(supervisorList)
            notifyListChanged()
        } catch (e: Exception) {
        }

    }

    /**
     * Unlike the three-argument showError, this one shows no toast and only swaps in the given
     * list, so a failed search can still show rows or clear them.
     */
    override fun showError(context: Context, responseCode: Int, message: String, supervisorList: ArrayList<AddSupervisor>) {
        try {
            if (findViewById<ProgressBar>(ViewIds.progressBar).visibility == View.VISIBLE) {
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            }
            if (mSwipeRefreshLayout.isRefreshing) {
                mSwipeRefreshLayout.isRefreshing = false
            }
            superVisorList.clear()
            superVisorList.addAll(supervisorList)
            notifyListChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Sets supervisorAdded before finishing, then toasts msg and closes with RESULT_OK.
     */
    override fun showSuccess(context: Context, msg: String) {
        try {
            if (findViewById<ProgressBar>(ViewIds.progressBar).visibility == View.VISIBLE) {
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            }
            if (mSwipeRefreshLayout.isRefreshing) {
                mSwipeRefreshLayout.isRefreshing = false
            }
            supervisorAdded = true
            ToastUtils.showToast(this, msg)
            setResult(RESULT_OK)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only callerId 1 together with requestedId equal to requestCode does anything: it finishes
     * and opens an ACTION_VIEW intent on an sms: URI with smsMessage as the body. Every other
     * combination returns without effect.
     */
    override fun onSelected(callerId: Int, requestedId: Int) {
        var intent: Intent?
        if (callerId != 1) {
            if (callerId == 2) {
                try {
                    if (requestedId != requestCode) {
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return
            }
            return
        } else
            try {
            if (requestedId == requestCode) {
                try {
                    finish()
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:"))
                    intent.putExtra("sms_body", smsMessage)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return
            } else {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The listeners look views up through this.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    /**
     * Wraps the base context with LocaleHelper before the activity uses it, so resources are read
     * through the wrapped context.
     */
    override fun attachBaseContext(baseContext: Context) {
        super.attachBaseContext(LocaleHelper.wrap(baseContext))
    }

    /**
     * Returns quietly when no view has focus, because hiding the keyboard needs a focused view's
     * window token.
     */
    private fun hideKeyboard() {
        val view = this.currentFocus ?: return
        val inputManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Hides the keyboard, then checks that pos is in range. With 3 rows, size - 1 is 2, so pos 3
     * returns early and pos 2 goes on.
     */
    override fun onItemSelected(pos: Int) {
        try {
            hideKeyboard()
            if (superVisorList.size - 1 < pos) {
                return
            }
            val supervisorId = superVisorList[pos].userId
            val supervisorName = superVisorList[pos].userName
            // The spinner started here is stopped by showSuccess or by either showError.
            mSwipeRefreshLayout.isRefreshing = true
            try {
                (addSupervisorPresenter as AddSupervisorPresenter).addSupervisor(supervisorId, supervisorName)
            } catch (e: Exception) {
            }

        } catch (e: Exception) {
        }

    }

    /**
     * Reports RESULT_OK only after an add has succeeded; otherwise the caller gets the default
     * cancelled result.
     */
    override fun onBackPressed() {
        if (supervisorAdded) {
            setResult(RESULT_OK)
        }
        finish()
    }

    /**
     * The home arrow follows the same path as back, but it also hides the keyboard and still
     * passes the item on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id: Int? = item?.itemId
        if (id == android.R.id.home) {
            hideKeyboard()
            if (supervisorAdded) {
                setResult(RESULT_OK)
            }
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
