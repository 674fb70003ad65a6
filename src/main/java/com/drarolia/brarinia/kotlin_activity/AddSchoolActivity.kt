/*
 * Collects a school's name, address and map location and returns them to the calling activity as
 * its result. Tapping the location field opens SearchlocationActivity for a result.
 * onActivityResult keeps the returned coordinates in latitude and longitude and fills the address
 * and location fields from them. On submit, the keyboard is hidden and the name and address are
 * checked as non-blank and the coordinates as set. Only when all three checks pass are RESULT_OK
 * and the lat, lng, address, name and location extras set before the activity finishes. The
 * swipe-refresh layout is styled but disabled.
 */
package com.drarolia.brarinia.kotlin_activity

import androidx.core.content.res.ResourcesCompat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.core.ViewIds

import base.locale.util.LocaleHelper

import com.google.android.material.textfield.TextInputLayout
import com.drarolia.brarinia.R

import app.util.ResourceHelper

class AddSchoolActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Passed to startActivityForResult and compared in onActivityResult to pick out the location
     * picker's reply.
     */
    val requestCode: Int = 3469
    /**
     * 0.0 marks "not picked yet"; saveSchool rejects the location when either coordinate is
     * exactly 0.0.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout


    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets resources resolve in the language LocaleHelper has
        // chosen.
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_add_school)
        setupToolbar()
        setClickListeners()
        setupSwipeRefresh()
    }

    fun setClickListeners() {
        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener(this)
        findViewById<AppCompatEditText>(ViewIds.etSchoolLocation).setOnClickListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item?.itemId
        // The toolbar's up arrow just closes the screen, with no result set.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    fun setupToolbar() {
        findViewById<TextView>(ViewIds.toolBarTitle)?.text = resources.getString(R.string.school_info)
        val mToolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(ViewIds.toolbar)?.navigationIcon =
            ResourcesCompat.getDrawable(resources, R.drawable.back, null)
        findViewById<Toolbar>(ViewIds.toolbar)?.invalidate()
    }

    fun setupSwipeRefresh() {
        mSwipeRefreshLayout = findViewById(R.id.swipe_container)
        // Disabled so a pull gesture does nothing; the colours only matter if it is enabled
        // elsewhere.
        mSwipeRefreshLayout.isEnabled = false
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            ResourcesCompat.getColor(
                mSwipeRefreshLayout.resources, R.color.white, null
            )
        )
        mSwipeRefreshLayout.setColorSchemeResources(
            R.color.app_edit_text_color,
            R.color.app_edit_hint_color,
            R.color.app_edit_hint_color,
            R.color.app_edit_text_color
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                // The extras are cast to Double directly, so a missing "lat" or "lng" throws
                // instead of leaving the old value.
                latitude = intent?.extras?.get("lat") as Double
                longitude = intent?.extras?.get("lng") as Double
                val location = intent?.extras?.getString(("location"))
                findViewById<AppCompatEditText>(ViewIds.etSchoolAddress)?.setText(location)
                // Shows the pair as "lat,lng"; e.g. 23.8 and 90.4 become "23.8,90.4".
                findViewById<AppCompatEditText>(ViewIds.etSchoolLocation)?.setText(
                    latitude.toString() + "," + longitude.toString()
                )
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnSubmit -> {
                saveSchool()
            }
            R.id.etSchoolLocation -> {
                // The picker's reply comes back through onActivityResult under this.requestCode.
                val intent = Intent(this, SearchlocationActivity::class.java)
                startActivityForResult(intent, this.requestCode)
            } else -> return
        }
    }

    fun saveSchool() {
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        val schoolName = findViewById<AppCompatEditText>(ViewIds.etSchoolName)
        val tilSchoolName = findViewById<TextInputLayout>(ViewIds.tilSchoolName)
        // Each check runs even after an earlier one fails, so all errors show at once. Because
        // each failing field requests focus, the last failure keeps it: with both name and address
        // empty, focus ends on the address.
        var isValid = validateField(schoolName, tilSchoolName)

        val schoolAddress = findViewById<AppCompatEditText>(ViewIds.etSchoolAddress)
        val tilSchoolAddress = findViewById<TextInputLayout>(ViewIds.tilSchoolAddress)
        if (!validateField(schoolAddress, tilSchoolAddress)) {
            isValid = false
        }
        // The location field's own text is not checked; only the stored coordinates count.
        if (latitude != 0.0 && longitude != 0.0) {
            val tilScolLocation = findViewById<TextInputLayout>(ViewIds.tilScolLocation)
            tilScolLocation.error = null
        } else {
            val tilScolLocation = findViewById<TextInputLayout>(ViewIds.tilScolLocation)
            tilScolLocation.error = ResourceHelper.customTextInput(this, resources.getString(R.string.required_field))
            isValid = false
        }
        if (isValid) {
            // The caller reads these extras by key, so the key names must stay in step with it.
            val returnIntent = Intent()
            returnIntent.putExtra("lat", latitude)
            returnIntent.putExtra("lng", longitude)
            returnIntent.putExtra("address", findViewById<AppCompatEditText>(ViewIds.etSchoolAddress)?.text.toString())
            returnIntent.putExtra("name", findViewById<AppCompatEditText>(ViewIds.etSchoolName)?.text.toString())
            returnIntent.putExtra("location", findViewById<AppCompatEditText>(ViewIds.etSchoolLocation)?.text.toString())
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }

    fun validateField(et: EditText, til: TextInputLayout): Boolean {
        val currentValue = et.text.toString()
        // Blank means empty after trimming, so "   " fails, shows the required-field error and
        // takes focus.
        return if (currentValue.trim().isEmpty()) {
            til.error = ResourceHelper.customTextInput(this, resources.getString(R.string.required_field))
            et.requestFocus()
            false
        } else {
            til.error = null
            true
        }
    }
}
