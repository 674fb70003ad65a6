/*
 * Lets the user pick a point on a map, by Places autocomplete or by moving the map camera, and
 * returns its coordinates and address line to the calling activity. onCreate sets up the toolbar,
 * click handlers, Places and the map fragment, and onMapReady then attaches camera listeners. An
 * autocomplete result moves the camera, and updateAddress copies the camera target into latitude
 * and longitude and reverse-geocodes it into address and the search field. The Done button sends
 * those three shared fields back through setResult.
 */
package com.drarolia.brarinia.kotlin_activity

import android.app.Activity
import base.locale.util.LocaleHelper
import app.util.ResourceHelper
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.drarolia.brarinia.R
import app.core.ViewIds
import app.attendance.listeners.SearchlocationListener
import app.attendance.listeners.SearchlocationCameraListener
import app.common.PlaceFieldHolder
import app.common.ToastUtils
import brarinia.prefs.LocalStore
import java.util.Arrays
import java.util.Locale

class SearchlocationActivity : AppCompatActivity(),
    View.OnClickListener,OnMapReadyCallback {
    /**
     * Assigned in initMapFragment; it only serves to request the map asynchronously.
     */
    private var mapFragment: SupportMapFragment? = null
    /**
     * latitude and longitude hold the chosen point. They stay 0.0 until an autocomplete result or
     * updateAddress sets them, and btnDone returns whatever they hold.
     */
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Null until onMapReady runs, so every use goes through ?. and is skipped before then.
     */
    var map: GoogleMap? = null
    var searchActive = false
    private lateinit var localStoreData: LocalStore
    /**
     * Links the startActivityForResult call in onClick to the matching branch of onActivityResult.
     */
    private val autocompleteRequestCode = 1133
    var followLocation = true
    /**
     * Zoom applied with animateCamera after the camera jumps to an autocomplete result.
     */
    private var zoomLevel = 15.5f
    /**
     * Returned as the location extra unless a geocode reply has replaced it.
     */
    private var address: String? = "Undefined"

    /**
     * Called once getMapAsync in initMapFragment has finished. The camera listeners are attached
     * only when a map exists; otherwise the user sees a toast.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        map = googleMap
        if (map == null) {
            ToastUtils.showToast(this, resources.getString(R.string.unable_to_create_maps))
        } else {
            map?.setOnCameraMoveListener(SearchlocationListener(this))

            map?.setOnCameraIdleListener(SearchlocationCameraListener(this))
        }
    }

    /**
     * Reads the key from LocalStore prefs, falling back to the given default string. It
     * initializes Places only once per process, and it must run before onClick builds an
     * autocomplete intent.
     */
    private fun initPlaces() {
        val apiKey =
            localStoreData.prefs.getString(
                "api_key_brarinia",
                "YOUR_PLACES_API_KEY"
            )
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, apiKey)
        }
    }

    private fun setupToolbar() {
        val tvTitle = findViewById<TextView>(ViewIds.toolBarTitle)
        tvTitle?.text = resources.getString(R.string.search_location)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(ViewIds.toolbar)?.navigationIcon =
            androidx.core.content.res.ResourcesCompat.getDrawable(
                resources,
                R.drawable.back,
                null
            )
        findViewById<Toolbar>(ViewIds.toolbar)?.invalidate()
    }

    /**
     * Only the autocomplete request code is handled. Every outcome hides the keyboard. On success
     * the place's coordinates are required non-null, and an exception here is not caught.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == autocompleteRequestCode) {
            if (resultCode == RESULT_OK) {
                val place: Place = Autocomplete.getPlaceFromIntent(data!!)
                place.latLng!!.let {
                    latitude = it.latitude
                    longitude = it.longitude
                }
                try {
                    // Clears any shapes, then jumps to the place before zooming, so the zoom
                    // animation runs around the new point.
                    map?.clear()
                    val latLng = LatLng(latitude, longitude)
                    val moveToPlace = CameraUpdateFactory.newLatLng(latLng)
                    val zoom = CameraUpdateFactory.zoomTo(zoomLevel)
                    map?.moveCamera(moveToPlace)

                    map?.animateCamera(zoom)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                hideKeyboard()
                // Re-reads the camera target, so latitude and longitude end up as the camera's
                // position rather than the place's raw values.
                updateAddress()
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                val status: Status = Autocomplete.getStatusFromIntent(data!!)
                hideKeyboard()
            } else if (resultCode == RESULT_CANCELED) { // The user canceled the operation.
                hideKeyboard()
            }
        }
        // Runs for every request code, so results meant for fragments or other requests still pass
        // through.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Dispatches on the clicked view's R.id. Both views are registered in setClickListeners, and
     * any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.etSearchOrg -> {
                // Requests every Place.Field value, which includes the coordinates
                // onActivityResult reads. Each field is wrapped in a PlaceFieldHolder and then
                // mapped back through placeField.
                val fields: MutableList<Place.Field> =
                    ArrayList(Arrays.asList(*Place.Field.values()))

                val iv: Iterator<Place.Field> = fields.iterator()
                val lv: MutableList<PlaceFieldHolder> =
                    java.util.ArrayList<PlaceFieldHolder>()
                while (iv.hasNext()) {
                    lv.add(PlaceFieldHolder(iv.next()))
                }

                // Opens the overlay autocomplete with results limited to country "BD" and the
                // address type filter.
                val autocompleteIntent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY,
                    lv.map {
                        it.placeField
                    }
                )
                    .setCountry("BD")
                    .setTypeFilter(TypeFilter.ADDRESS)
                    .build(this)
                startActivityForResult(autocompleteIntent, autocompleteRequestCode)
            }
            R.id.btnDone -> {
                val returnIntent =
                    Intent()
                // the formatted coordinates are converted to the app's language before parsing
                returnIntent.putExtra("lat",
                    ResourceHelper.convertDigitsToEnglish(
                        String.format("%.6f",
                            latitude
                        )
                    ).toDouble()
                )
                returnIntent.putExtra(
                    "lng", ResourceHelper.convertDigitsToEnglish(
                        String.format("%.6f",
                            longitude
                        )
                    ).toDouble()
                )
                returnIntent.putExtra("location", address)
                // Hands the result to the caller, then closes this screen.
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
            else -> {

            }
        }
    }

    /**
     * Wraps the context before resources are loaded, so strings and layouts follow LocaleHelper's
     * locale.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.wrap(newBase))
    }

    /**
     * The camera target is the chosen point. If the map is null, the !! throws before the
     * coordinates change. If the geocoder finds nothing, addresses[0] throws after the coordinates
     * change, so address keeps its old value. Either exception is caught below. The lookup may
     * wait on the network, so it runs off the UI thread, and a reply for a point the camera has
     * since left is dropped.
     */
    fun updateAddress() {
        try {
            val position: CameraPosition? = map?.cameraPosition
            val target: LatLng? = position?.target
            latitude = target?.latitude!!
            longitude = target?.longitude!!
            val lat = latitude
            val lng = longitude
            // Asks for at most one result in the device locale; getFromLocation may block, which
            // is why the call happens inside the thread.
            val geoCoder = Geocoder(this, Locale.getDefault())
            Thread {
                try {
                    val addresses: List<Address> = geoCoder.getFromLocation(
                        lat,
                        lng, 1)
                    val line = addresses[0].getAddressLine(0)
                    runOnUiThread {
                        if (lat == latitude && lng == longitude) {
                            address = line
                            // Only the first address line is kept and shown in the search field.
                            findViewById<EditText>(ViewIds.etSearchOrg).setText(address)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Does nothing when no view has focus, since hiding needs a focused view's window token.
     */
    private fun hideKeyboard() {
        try {
            val view = this.currentFocus
            if (view != null) {
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both views must exist in layout_search_location, because findViewById here is not
     * null-checked.
     */
    private fun setClickListeners() {
        findViewById<Button>(ViewIds.btnDone).setOnClickListener(this)
        findViewById<EditText>(ViewIds.etSearchOrg).setOnClickListener(this)
    }

    /**
     * The cast is non-nullable and throws if the layout has no map fragment. getMapAsync later
     * calls onMapReady on this activity.
     */
    private fun initMapFragment() {
        mapFragment =
            supportFragmentManager.findFragmentById(ViewIds.map) as SupportMapFragment
        mapFragment?.getMapAsync(this )
    }

    /**
     * setContentView must come before any findViewById call, and localStoreData must be set before
     * initPlaces reads prefs from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_search_location)
        localStoreData = LocalStore(this)
        setupToolbar()
        setClickListeners()
        initPlaces()
        initMapFragment()
    }

    /**
     * Home closes the screen without setResult, so the caller gets the default canceled result.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    fun setAutoFocus(autoFocus: Boolean) {
    }

    /**
     * hideKeyboardOf lets code outside this class trigger the private hideKeyboard.
     */
    companion object {
        @JvmStatic
        fun hideKeyboardOf(activity: SearchlocationActivity) {
            activity.hideKeyboard()
        }
    }



}
