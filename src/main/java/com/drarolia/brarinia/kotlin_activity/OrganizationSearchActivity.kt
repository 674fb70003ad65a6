/*
 * Lets the user pick a school from a list filled by the presenter, or add a new one, and returns
 * the choice to the caller as an activity result. The presenter calls back into showSchools or
 * showError, which stop the spinner and swipe indicator, refill the shared schools list that the
 * adapter was built on, and toggle the empty-state layout. A tapped row returns its organization
 * id and name. The add-school card launches AddSchoolActivity with requestCode; when that returns
 * OK, its name, coordinates, location and address are forwarded with orgId -1. The search watcher,
 * scroll listener and clear button receive this activity and reach its state through the public
 * members and companion accessors.
 */
package com.drarolia.brarinia.kotlin_activity

import android.content.Context
import android.content.Intent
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
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.ViewIds
import app.attendance.listeners.OrganizationClearClickListener
import app.attendance.listeners.OrganizationScrollListener
import app.attendance.listeners.OrganizationSearchWatcher
import app.auth.presenter.OrganizationPresenter
import app.list.SchoolAdapter
import app.ui.contract.OrganizationContract
import app.ui.view.SchoolListView
import butterknife.ButterKnife
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.School
import org.json.JSONObject
import base.locale.util.LocaleHelper
import androidx.recyclerview.widget.DefaultItemAnimator

class OrganizationSearchActivity : AppCompatActivity(), SchoolListView, SchoolAdapter.OnSchoolClickListener, View.OnClickListener {

    var schoolAdapter: SchoolAdapter? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    var presenter: OrganizationContract? = null
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    /**
     * This single list instance is shared with SchoolAdapter and read by onItemClick, so it is
     * cleared and refilled in place; adapter positions index into it.
     */
    var schools: ArrayList<School> = ArrayList()
    /**
     * This pairs the startActivityForResult call in onClick with the check in onActivityResult.
     */
    val requestCode = 1466
    var address: String? = ""
    var name: String? = ""
    var location: String? = ""
    /**
     * These stay 0.0 until an added school returns from AddSchoolActivity.
     */
    var latitude = 0.0
    var longitude = 0.0

    private fun setUpToolbar() {
        val toolbarTitle = findViewById<TextView>(ViewIds.toolBarTitle)
        toolbarTitle?.text = resources.getString(R.string.search_your_school)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar?.navigationIcon = ResourcesCompat.getDrawable(
            resources,
            R.drawable.back,
            null
        )
        toolbar?.invalidate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_org_search)
        ButterKnife.bind(this)
        presenter = OrganizationPresenter(this, this)
        setUpToolbar()
        setUpAddSchoolCard()
        schoolAdapter = SchoolAdapter(this, schools)
        layoutManager = LinearLayoutManager(applicationContext)
        findViewById<RecyclerView>(ViewIds.recycle_view)?.layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.recycle_view)?.let { it.itemAnimator = DefaultItemAnimator() }
        findViewById<RecyclerView>(ViewIds.recycle_view)?.adapter = schoolAdapter
        schoolAdapter?.listener =(this)
        // The empty-state layout stays visible until the first result arrives and
        // updateErrorVisibility decides.
        findViewById<LinearLayout>(ViewIds.layoutError)?.visibility= View.VISIBLE
        // showSchools and showError use the lateinit mSwipeRefreshLayout. A callback that arrives
        // before this line throws inside their try blocks, and the rest of that update is skipped.
        setUpSwipeRefresh()
        // The layout must contain etSearchOrg; the non-null assertion throws otherwise.
        findViewById<EditText>(ViewIds.etSearchOrg)!!.addTextChangedListener(
            OrganizationSearchWatcher(this)
        )
        findViewById<RecyclerView>(ViewIds.recycle_view)?.addOnScrollListener(
            OrganizationScrollListener(this)
        )
        findViewById<LinearLayout>(ViewIds.layoutSearchCancel)
            .setOnClickListener(OrganizationClearClickListener(this))
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                hideKeyboard()
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }


    private fun hideKeyboard() {
        // Only a focused view has a window token to close the keyboard against, so with nothing
        // focused the call is skipped.
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }


    /**
     * position comes from the adapter, which shows this same schools list, so it indexes the row
     * the user tapped.
     */
    override fun onItemClick(position: Int) {
        val intent = Intent()
        intent.putExtra("orgId", schools[position].organizationid)
        intent.putExtra("orgName", schools[position].schoolName)
        setResult(RESULT_OK, intent)
        hideKeyboard()
        finish()
    }

    private fun setUpAddSchoolCard() {
        findViewById<CardView>(ViewIds.card_viewAddSchool).setOnClickListener(this)
    }

    override fun showSchools(context: Context, message: String, schoolList: ArrayList<School>) {
        try {
            if (findViewById<ProgressBar>(ViewIds.progressBar).visibility == View.VISIBLE)
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            mSwipeRefreshLayout.isRefreshing = false
            // clear then addAll keeps the same list object the adapter holds. For example, a
            // result of 3 schools replaces the old entries and then hides the empty-state layout.
            schools.clear()
            schools.addAll(schoolList)
            schoolAdapter?.setSchools(schools)
            updateErrorVisibility()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showError(
        context: Context,
        code: Int,
        message: String,
        jsonObject: JSONObject
    ) {
        try {
            findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            mSwipeRefreshLayout.isRefreshing = false
            schools.clear()
            schoolAdapter?.setSchools(schools)
            // The list was just emptied, so codes 200 and 500 make updateErrorVisibility show the
            // empty-state layout. Any other code leaves its visibility unchanged.
            when (code) {
                200 -> updateErrorVisibility()
                500 -> updateErrorVisibility()
                else -> {
                }
            }
        } catch (e: Exception) {
        }
    }


    override fun onPause() {
        super.onPause()
    }

    private fun setUpSwipeRefresh() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_container)
        // Pull-to-refresh is disabled for the user. The indicator can still appear through
        // isRefreshing, which both result callbacks turn off.
        mSwipeRefreshLayout.isEnabled = false
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            ResourcesCompat.getColor(
                mSwipeRefreshLayout.resources,
                R.color.white,
                null
            )
        )
        mSwipeRefreshLayout.setColorSchemeResources(
            R.color.app_edit_text_color,
            R.color.app_edit_hint_color,
            R.color.app_edit_hint_color,
            R.color.app_edit_text_color
        )
    }

    private fun updateErrorVisibility() {
        try {
            val linearLayoutError = findViewById<LinearLayout>(ViewIds.layoutError)
            // For example, 3 schools hide the layout and 0 schools show it.
            linearLayoutError.visibility =
                if (schools.size > 0) View.GONE else View.VISIBLE
        } catch (ignored: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The requestCode parameter shadows the field, so this.requestCode refers to the value
        // used in onClick. Results from any other request are ignored.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            latitude = data?.extras?.get("lat") as Double
            longitude = data?.extras?.get("lng") as Double
            location = data?.extras?.getString("location")
            address = data?.extras?.getString("address")
            name = data?.extras?.getString("name")
            val intent = Intent()
            // -1 takes the place of an organization id, because this result comes from
            // AddSchoolActivity and not from a list row.
            intent.putExtra("orgId", -1)
            intent.putExtra("orgName", name)
            intent.putExtra("lat", latitude)
            intent.putExtra("lng", longitude)
            intent.putExtra("location", location)
            intent.putExtra("address", address)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.card_viewAddSchool -> {
                hideKeyboard()
                startActivityForResult(
                    Intent(this, AddSchoolActivity::class.java),
                    requestCode
                )
            }
        }
    }

    /**
     * This calls findViewById on every call and returns null when the id is absent from the
     * layout.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    fun getSwipeRefreshLayout(): SwipeRefreshLayout = mSwipeRefreshLayout

    /**
     * What the search field's watcher and the list's scroll listener reach from outside.
     */
    companion object {
        /**
         * This returns the activity's live list, so changes made through it show up in
         * onItemClick's lookups.
         */
        @JvmStatic
        fun getSchools(activity: OrganizationSearchActivity) = activity.schools

        @JvmStatic
        fun getSchoolAdapter(activity: OrganizationSearchActivity) = activity.schoolAdapter

        @JvmStatic
        fun hideKeyboardFor(activity: OrganizationSearchActivity) = activity.hideKeyboard()
    }
}
