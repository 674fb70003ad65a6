/*
 * Runs the leave-application screen, where the user picks a leave type, a start and end date, a
 * full or half day, a reason and optional photo attachments, then submits them as one multipart
 * request. On creation the activity builds its presenter through Dagger and requests the leave
 * types from the server; showLeaveTypes fills the spinner when the names arrive. Date choice is
 * tracked in dateSelectionState, which onDateSet and setDayType move between none, start, end and
 * both, and which submitLeaveRequest checks before sending. Attachments live in one list whose
 * last entry is an add-file placeholder: camera and gallery results go in ahead of it, and each
 * one is compressed to a cache copy when the form is sent. Server outcomes come back through
 * showSuccess, which closes the screen with RESULT_OK, or through showError and showErrorResponse,
 * which only show a toast.
 */
package com.drarolia.brarinia.kotlin_activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.drarolia.brarinia.MyApplication
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.AddFile
import com.drarolia.brarinia.model.AuthDataRequestBody
import com.drarolia.brarinia.model.Leave
import com.drarolia.brarinia.model.LeaveRequestBody
import com.drarolia.brarinia.model.LeaveType
import app.attendance.listeners.LeaveDialogDismissListener
import app.attendance.listeners.PhotoSourceDialogListener
import app.auth.presenter.LeaveTypePresenter
import app.auth.presenter.ResultViewCallback
import app.common.ApiEndpoints
import app.common.GenerateAuthorizationCode
import app.common.ToastUtils
import app.di.DaggerAppComponent
import app.office.attendance.core.di.ActivityPresenterModule
import app.office.attendance.core.di.LeaveTypePresenterModule
import app.list.AddFileAdapter
import app.network.RetrofitServiceProvider
import app.network.api.ApiClient
import app.ui.contract.LeaveTypeContract
import app.ui.view.LeaveTypeView
import base.locale.util.LocaleHelper
import app.util.ResourceHelper
import app.viewmodel.LeaveViewModel
import brarinia.prefs.LocalStore
import kotlinx.android.synthetic.main.layout_leave_application.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

class LeaveApplicationActivity : AppCompatActivity(),View.OnClickListener,DatePickerDialog.OnDateSetListener,AddFileAdapter.FileItemClickListener,LeaveTypeView {
    /**
     * Holds one of the companion constants: 0 for none, 1 for start only, 2 for end only, 3 for
     * both. Any value other than 3 fails validation in submitLeaveRequest.
     */
    private var dateSelectionState = noSelectionState
    /**
     * Either fullDayType (1) or halfDayType (2). It is sent as day_type through toString. In
     * half-day mode the date picker is pinned to the other chosen date.
     */
    private var dayType = fullDayType
    private var attachmentAdapter: AddFileAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private lateinit var leaveTypePresenter: LeaveTypeContract
    /**
     * Absolute path of the temp file given to the camera. createImageFile fills it and
     * onActivityResult reads it; an empty value means no capture target was created.
     */
    private var cameraImagePath = ""
    private val cameraRequestCode = 1
    private val galleryRequestCode = 2
    /**
     * Path of the most recently added attachment, whether it came from the camera or the gallery.
     */
    private var selectedFilePath = ""
    /**
     * Kept newest first, with the placeholder (isAdd 1) always last; real files carry isAdd 2.
     * Every change is followed by notifyDataSetChanged on the adapter built from this list.
     */
    private val attachments = ArrayList<AddFile>()
    /**
     * Action codes that arrive in onFileAction.
     */
    private val actionAddFile = 1
    private val actionRemoveFile = 2
    private val actionViewFile = 3
    /**
     * The image preview; onFileAction dismisses any earlier one before creating a new one, so at
     * most one is on screen.
     */
    private var imageDialog: Dialog? = null
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    /**
     * Which field the open picker edits, stateStart or stateEnd. showDatePicker sets it and
     * onDateSet reads it, because the date-set callback has no other way to know the target.
     */
    private var pickingTarget = stateStart
    /**
     * Start date passed in through the "date" extra; stays empty when the screen was opened
     * without one.
     */
    private var preselectedDate = ""
    /**
     * Spinner labels. They must stay in the same order as presenter.leaveTypes, because
     * submitLeaveRequest indexes that list by spinner position.
     */
    var leaveTypeNames: List<String> = emptyList()
    private var leaveViewModel: LeaveViewModel = LeaveViewModel()
/**
 * Shared by both date fields. onClick seeds it from the tapped field's text and onDateSet writes
 * the pick back, so an empty field opens on the date last set, or on today at first.
 */
private var calendar: Calendar? = null

    /**
     * The picking-target values stateStart and stateEnd double as dateSelectionState values;
     * stateBoth and noSelectionState are used only as selection states.
     */
    companion object {
        private const val stateStart = 1
        private const val stateEnd = 2
        private const val stateBoth = 3
        private const val noSelectionState = 0
        private const val fullDayType = 1
        private const val halfDayType = 2

        @JvmStatic
        fun startCamera(activity: LeaveApplicationActivity) {
            activity.launchCamera()
        }
    }
    override fun showSuccess(
        context: Context,
        message: String
    ) {
        // Stops both progress indicators, shows the server message and closes the screen with
        // RESULT_OK, so the opener can tell that a leave was filed. Any exception here is only
        // printed.
        try {
            if(progressBar.visibility.equals(View.VISIBLE)) {
                progressBar.visibility = View.GONE
            }
            if (this.mSwipeRefreshLayout.isRefreshing) {
                this.mSwipeRefreshLayout.isRefreshing = false
            }
            ToastUtils.showToast(this,message)
            setResult(Activity.RESULT_OK)
            finish()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    override fun showError(
        context: Context,
        code: Int,
        message: String,
        jsonObject: JSONObject
    ) {
        // Does the same cleanup as showSuccess but leaves the screen open, so the user can change
        // the form and submit again. Neither code nor jsonObject is read.
        try {
            if(progressBar.visibility.equals(View.VISIBLE)) {
                progressBar.visibility = View.GONE
            }
            if (this.mSwipeRefreshLayout.isRefreshing) {
                this.mSwipeRefreshLayout.isRefreshing = false
            }
            ToastUtils.showToast(this,message)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    override fun showLeaveTypes(
        context: Context,
        message: String,
        leaveTypeList: ArrayList<LeaveType>,
        leaveNameList: List<String>
    ) {
        // Only leaveNameList is used. Its order has to match presenter.leaveTypes, because the
        // selected position later picks the id from that list.
        try {
            if(progressBar.visibility.equals(View.VISIBLE)) {
                progressBar.visibility = View.GONE
            }
            if (this.mSwipeRefreshLayout.isRefreshing) {
                this.mSwipeRefreshLayout.isRefreshing = false
            }
            leaveTypeNames  = leaveNameList
            populateLeaveTypeSpinner()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    override fun showErrorResponse(context: Context, code: Int, message: String,jsonObject: JSONObject) {
        // Handled exactly like showError: the indicators stop and the message is shown as a toast.
        try {
            if(progressBar.visibility.equals(View.VISIBLE)) {
                progressBar.visibility = View.GONE
            }
            if (this.mSwipeRefreshLayout.isRefreshing) {
                this.mSwipeRefreshLayout.isRefreshing = false
            }
            ToastUtils.showToast(this,message)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    private fun initComponent()
    {
        // Builds the app component with this activity in the presenter module, then the leave-type
        // subcomponent, and takes the LeaveTypeContract from its provider. This must run before
        // loadLeaveTypes and submitLeaveRequest, which cast that contract to LeaveTypePresenter.
        val injector = DaggerAppComponent.builder()
        injector.appComponent(MyApplication.appComponent)
        injector.activityPresenterModule(ActivityPresenterModule(this))


       val appComponent =injector.build()
         val daggerComponent =appComponent.createLeaveTypeSubcomponent(LeaveTypePresenterModule(this))
        leaveTypePresenter = daggerComponent.leaveTypeContractProvider.get()

        // Replaces the directly constructed default with the provider-scoped instance tied to this
        // activity.
        leaveViewModel = ViewModelProviders.of(this).get(LeaveViewModel::class.java)
    }
    private fun loadLeaveTypes()
    {
        // The swipe layout serves only as a loading spinner here. A view callback turns it off
        // again.
        mSwipeRefreshLayout.isRefreshing=true
        val presenter=leaveTypePresenter as LeaveTypePresenter
        try {
            val localStore                  =   LocalStore(this)
            val params: MutableMap<String, String> = HashMap()

            params[presenter.deviceKeyParam]    =   localStore.fcmToken

            params[presenter.deviceTypeParam]    =   2.toString()
            // When userData is null, these values become the text "null", because Kotlin's
            // toString on a null receiver returns that string.
            params[presenter.sessionKeyParam]    =   localStore.userData?.session_key.toString()
            params["organizationId"]    =   localStore.userData?.organizationId.toString()
            params["user_id"]           =   localStore.userData?.user_id.toString()
            val url = ResourceHelper.getBaseUrl(this)+  ApiEndpoints.getLeaveTypesPath
            // The authorization code is built from the params map as it stands at this point, so
            // every signed value must be added before this call.
            val authorizationCode   =   GenerateAuthorizationCode.generate(params)
                val headerMap: MutableMap<String, String> = HashMap()
                headerMap["Authorization"] = authorizationCode

                // Prompt entry with id -1, added to presenter.leaveTypes before the request.
                // submitLeaveRequest rejects spinner position 0, where this prompt is meant to
                // appear.
                val leaveType = LeaveType()
                leaveType.id = -1
                leaveType.title= resources.getString(R.string.select_leave_type)

                presenter.leaveTypes.add(leaveType)
                val apiClient                   =   ApiClient()
                apiClient.callback = presenter
                apiClient.sendRequest(this, params, url, 2, presenter.listRequestCode,headerMap)

            } catch (e: Exception) {
            // A failure while building the request reports a connection error through the view and
            // leaves the screen open.
            if(presenter.leaveTypeView!=null)
            {
                // Reports through showError, which only toasts and stops the spinner; the
                // screen stays open.
                presenter.leaveTypeView!!.showError(this,0, ResourceHelper.getString(presenter.context, R.string.connection_error), JSONObject())
            }
            e.printStackTrace()

        }
    }

    private fun setupToolbar() {
        // Back navigation from the home icon is handled in onOptionsItemSelected.
        setSupportActionBar(toolbar)
        toolBarTitle.text=resources.getString(R.string.leave)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(true)
        }
        toolbar!!.setNavigationIcon(R.drawable.back)
    }

    /**
     * submit data to server
     */
    private fun submitLeaveRequest()
    {
        // Validation marks every failing field at once rather than stopping at the first one, so
        // the user sees all the problems together.
        var isValidate  =   true
        // Position 0 is the prompt, so any value below 1 means no leave type has been chosen.
        if(spinnerLeave.selectedItemPosition<1)
        {
            layoutLeaveType.background =   ResourcesCompat.getDrawable(resources, R.drawable.red_curve, null)
            isValidate  =   false
        }
        else
        {
            layoutLeaveType.background =   ResourcesCompat.getDrawable(resources, R.drawable.blue_curve, null)
        }
        // Each state colours the two date cards, red for a missing date and white for a set one.
        // Only stateBoth lets the request through.
        when(dateSelectionState)
        {
            noSelectionState    ->  {
                card_viewStartDate.setCardBackgroundColor(ResourcesCompat.getColor(resources, R.color.red, null))
                card_viewEndDate.setCardBackgroundColor(ResourcesCompat.getColor(resources, R.color.red, null))
                isValidate  =   false
            }
            stateStart           ->  {
                card_viewStartDate.setCardBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, null))
                card_viewEndDate.setCardBackgroundColor(ResourcesCompat.getColor(resources, R.color.red, null))
                isValidate  =   false
            }
            stateEnd   ->  {
                card_viewStartDate.setCardBackgroundColor(ResourcesCompat.getColor(resources, R.color.red, null))
                card_viewEndDate.setCardBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, null))
                isValidate  =   false
            }
            stateBoth  ->  {
                card_viewStartDate.setCardBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, null))
                card_viewEndDate.setCardBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, null))
            }
        }

        if (isValidate) {
            val leave = Leave()
            // The presenter's leave types are in spinner order, prompt first, so the selected
            // position gives the LeaveType whose id is sent as leave_type_id.
            leave.leaveId = (leaveTypePresenter as LeaveTypePresenter).leaveTypes[spinnerLeave.selectedItemPosition].id
            leave.startDate = tvStartDate.text.toString()
            leave.endDate = tvEndDate.text.toString()
            leave.fullOrHalf = dayType.toString()
            leave.leaveCause = etLeaveCause.text.toString()
            // The replacement happens before both the signed params and the multipart body are
            // built, so the two carry the same reason text.
            leave.leaveCause = leave.leaveCause.replace("*", "(asterisk)")

            // the last entry is the add-file placeholder
            val leaveFileList = leave.getFileList()
            // The placeholder is skipped, and isAdd 2 marks a user-added file, so only real
            // attachments reach the upload list.
            for (i in 0 until attachments.size - 1) {
                if (attachments[i].isAdd == 2)
                    leaveFileList.add(attachments[i].filePath)
            }

            // The form is checked and coloured even when offline; only sending needs a connection.
            if (ResourceHelper.isNetworkAvailable(this)) {
                mSwipeRefreshLayout.isRefreshing=true

                val presenter=leaveTypePresenter as LeaveTypePresenter
                try {
                    val localStore                  =   LocalStore(presenter.context)
                    val params: MutableMap<String, String> = HashMap()

                    // These values are sent again as multipart parts below. The authorization
                    // header is derived from this map alone, and the attached files are not part
                    // of it.
                    params["device_key"]                        =   localStore.fcmToken
                    params["device_type"]                       =   2.toString()
                    params["session_key"]                       =   localStore.userData?.session_key.toString()
                    params["leave_type_id"]                                 =   leave.leaveId.toString()
                    params["user_id"]                           =   localStore.userData?.user_id.toString()

                    params["from_date"]                         =   ResourceHelper.convertDigitsToEnglish(ResourceHelper.convertDate (leave.startDate, "MMMM dd,yy", "yyyy-MM-dd"))!!
                    params["to_date"]                           =   ResourceHelper.convertDigitsToEnglish(ResourceHelper.convertDate (leave.endDate, "MMMM dd,yy", "yyyy-MM-dd"))!!
                    params["day_type"]                          =   leave.fullOrHalf
                    params["leave_reason"]                      =   leave.leaveCause
                    val  authorizationCode              =   GenerateAuthorizationCode.generate(params)
                    val headerMap: MutableMap<String, String> = HashMap()
                    headerMap["Authorization"] = authorizationCode

                    // The path prefix is "api/v1/" followed by the current app language from
                    // LocaleHelper.
                    val version= "api/v1/"+ LocaleHelper.getLanguage(presenter.context)


                    val authRequestBody             = AuthDataRequestBody()
                    authRequestBody.device_type     = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), 2.toString())
                    authRequestBody.device_key      = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), localStore.fcmToken)
                    authRequestBody.session_key     = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), localStore.userData?.session_key.toString())
                    authRequestBody.user_id     = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), localStore.userData?.user_id.toString())

                            var files   : MutableList<MultipartBody.Part> = ArrayList()

                            // Each attachment is scaled through ResourceHelper.compressImage with
                            // 612 and 816, then re-encoded as JPEG at quality 80, and that cache
                            // copy is what gets uploaded.
                            for(i in leave.fileList){

                                // Copies go to cacheDir/images/<attachment index> under the source
                                // file's name, so two attachments with the same name from different
                                // folders keep separate copies (OkHttp reads a file body only when
                                // the request is written).
                                val compressedImagePath    =  presenter.context.cacheDir.path + File.separator + "images" + File.separator + leave.fileList.indexOf(i) + File.separator + File(i).name

                                val externalFile = File(compressedImagePath)
                                val parentDir: File = externalFile.parentFile
                                // Creates the per-index cache folder on first use, so the
                                // FileOutputStream below can open its path.
                                if (!parentDir.exists()) {
                                    parentDir.mkdirs()
                                }
                                val os = FileOutputStream(compressedImagePath)
                                try {
                                    ResourceHelper.compressImage(File(i), 612, 816).compress(Bitmap.CompressFormat.JPEG, 80, os)
                                } finally {
                                    os.flush()
                                    os.close()
                                }


                                val file=File(compressedImagePath)
                                val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                                // Every part uses the field name "file", so the server receives
                                // them as repeated values of one field, in list order.
                                files.add(MultipartBody.Part.createFormData("file", file.name, requestFile))

                            }

                    val leaveRequestBody            = LeaveRequestBody()
                    leaveRequestBody.leaveId        = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), leave.leaveId.toString())
                    leaveRequestBody.startDate      = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), ResourceHelper.convertDigitsToEnglish(ResourceHelper.convertDate (leave.startDate, "MMMM dd,yy", "yyyy-MM-dd"))!!)
                    leaveRequestBody.endDate        = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), ResourceHelper.convertDigitsToEnglish(ResourceHelper.convertDate (leave.endDate, "MMMM dd,yy", "yyyy-MM-dd"))!!)
                    leaveRequestBody.fullOrHalf     = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), leave.fullOrHalf)
                    leaveRequestBody.leaveCause     = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), leave.leaveCause)

                    val apiService                              =   RetrofitServiceProvider.createApiService()
                    // This request goes through the Retrofit service rather than ApiClient, and
                    // the reply is handed to a ResultViewCallback that wraps the presenter.
                    apiService.submitLeave(authorizationCode,version,authRequestBody.device_type,authRequestBody.device_key,authRequestBody.session_key,authRequestBody.user_id
                    ,leaveRequestBody.leaveId, leaveRequestBody.startDate, leaveRequestBody.endDate, leaveRequestBody.fullOrHalf
                    ,leaveRequestBody.leaveCause,files).enqueue(ResultViewCallback(presenter))


                    } catch (e: Exception) {
                    // Any failure while building parts or bodies, including a null reaching a !!,
                    // shows a connection error. showError also stops the refresh spinner set
                    // above.
                    if(presenter.leaveTypeView!=null)
                    {
                        presenter.leaveTypeView!!.showError(presenter.context,0, presenter.context.getResources().getString(R.string.connection_error), JSONObject())
                    }
                    e.printStackTrace()

                }


            } else {
                // Offline: only a toast is shown; no spinner was started and nothing is sent.
                ToastUtils.showToast(this, getResources().getString(R.string.connection_error))
            }
        }
    }
    /**
     *
     * method to set the selectable date range on the date picker
     */
    @SuppressLint("SimpleDateFormat")
    private fun applyDatePickerLimits(state: Int, datePickerDialog: DatePickerDialog)
    {
        // Parses the other date field as yyyy-MM-dd to bound the picker. When picking the start,
        // the end date becomes the maximum; when picking the end, the start date becomes the
        // minimum. In half-day mode both bounds equal the other date, so only that one day can be
        // chosen. If the other field is empty or unparsable, parse throws, the catch prints it,
        // and the picker opens unbounded.
        try{
            val dateFormat  =   SimpleDateFormat("yyyy-MM-dd")
                if(state== stateStart)
                {
                    val endDate       =   dateFormat.parse(tvEndDate.text.toString())
                    if(dayType==halfDayType)
                    {
                        datePickerDialog.datePicker.maxDate     =   endDate.time
                        datePickerDialog.datePicker.minDate = endDate.time
                    }
                    else
                    {

                        datePickerDialog.datePicker.maxDate = endDate.time
                    }
                }
                else if(state== stateEnd)
                {
                    val startDate   =   dateFormat.parse(tvStartDate.text.toString())
                    if(dayType==halfDayType)
                    {
                        datePickerDialog.datePicker.maxDate     =   startDate.time
                        datePickerDialog.datePicker.minDate     =   startDate.time
                    }
                    else
                    {

                        datePickerDialog.datePicker.minDate     =   startDate.time
                    }

                }
        }
        catch (exception: java.lang.Exception)
        {
            exception.printStackTrace()
        }
    }


    private fun populateLeaveTypeSpinner()
    {
        // Rebuilds the adapter from leaveTypeNames each time, so a later call replaces the earlier
        // list entirely.
        val adapterDepartment = ArrayAdapter(this, R.layout.simple_spinner_item, leaveTypeNames)

        spinnerLeave.adapter = adapterDepartment
    }

    private fun initSwipeRefresh()
    {
        mSwipeRefreshLayout = findViewById(R.id.swipe_container)

        // Pull gestures are disabled, and the layout is driven only through isRefreshing. This
        // must run before loadLeaveTypes, which reads this lateinit field.
        mSwipeRefreshLayout.setEnabled(false)

        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ResourcesCompat.getColor(getResources(), R.color.white, null))

        mSwipeRefreshLayout.setColorSchemeResources(R.color.app_edit_text_color,R.color.app_edit_hint_color,R.color.app_edit_hint_color,R.color.app_edit_text_color)
    }

    private fun refreshAttachmentList() {
        try {
            // Undoes the reversal that onActivityResult makes before appending, so the new file
            // ends up first and the placeholder last. For example, [A, P] becomes [P, A],
            // appending B gives [P, A, B], and reversing here gives [B, A, P]. Any exception is
            // ignored.
            Collections.reverse(this.attachments)
            this.attachmentAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }


    override fun onFileAction(position: Int, action: Int) {
        // Position comes from the adapter. Adding opens the camera-or-gallery chooser, removing
        // drops the entry, and viewing opens a preview.
        when (action) {
            this.actionAddFile -> this.showImageSourceDialog()
            this.actionRemoveFile -> {
                this.attachments.removeAt(position)
                this.attachmentAdapter?.notifyDataSetChanged()
            }
            this.actionViewFile ->
            {
                // isAdd 1 is the placeholder, which has no image to show.
                if (this.attachments[position].isAdd != 1) {
                    val file = this.attachments[position].filePath
                    try {
                        if (imageDialog != null)
                            imageDialog?.dismiss()
                        imageDialog = AppCompatDialog(this)
                        imageDialog?.setContentView(R.layout.layout_image_view_dialog)
                        // Back presses and outside taps cannot close the preview; taps on the ll
                        // layout go to LeaveDialogDismissListener.
                        imageDialog?.setCanceledOnTouchOutside(false)
                        imageDialog?.setCancelable(false)
                        val photoImageView: ImageView = imageDialog!!.findViewById(R.id.ivProfile)
                        val parentLayout: LinearLayout = imageDialog!!.findViewById(R.id.ll)
                        parentLayout.setOnClickListener(LeaveDialogDismissListener(this));
                        imageDialog!!.show()
                        // The image loads after show(), so the dialog is already on screen while
                        // Glide fetches it.
                        this.loadImage(photoImageView, file)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }
    private fun showImageSourceDialog() {
        // The items come in a fixed order: camera, gallery, cancel. The index that
        // PhotoSourceDialogListener receives from setItems refers to this order.
        val items = arrayOfNulls<CharSequence>(3)
        items[0] = ResourceHelper.customTextInput(this, resources.getString(R.string.take_photo))
        items[1] = ResourceHelper.customTextInput(this, resources.getString(R.string.choose_from_gallery))
        items[2] = ResourceHelper.customTextInput(this, resources.getString(R.string.cancel))
        val builder = AlertDialog.Builder(this)
        builder.setTitle(ResourceHelper.customTextInput(this, resources.getString(R.string.add_photo)))
        builder.setItems(items, PhotoSourceDialogListener(this))
        val dialog = builder.create()
        dialog.show()
    }

    private fun loadImage(imageView: ImageView, path: String) {
        try {
            imageView.refreshDrawableState()
            // Memory and disk caching are both off, so the file is read from its path every time
            // and a changed file at the same path shows its current content.
            val commonGlideOptions = RequestOptions()
                    .centerCrop()
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.HIGH)
            val fullRequest = Glide
                    .with(this)
                    .load(path)
                    .apply(commonGlideOptions)
            fullRequest.into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {
        // Gallery and camera results are told apart only by the request code; any other code is
        // ignored.
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)
        if (requestCode == this.galleryRequestCode) {
            if (imageReturnedIntent != null && resultCode == Activity.RESULT_OK) {
                val imageUri = imageReturnedIntent.data
                // imageUri is not null-checked, so a result with no data throws here.
                val path = getPathFromUri(imageUri!!)

                // An empty path means the MediaStore lookup failed, so nothing is added.
                if (path.contentEquals("")) {
                    return
                }
                val imgFile = File(path)
                selectedFilePath = path
                // Reversed before appending so that refreshAttachmentList's second reversal puts
                // the new file in front of the placeholder.
                Collections.reverse(this.attachments)
                this.attachments.add(AddFile(imgFile.name, this.selectedFilePath, 2))
                this.refreshAttachmentList()
            }
        } else if (requestCode == this.cameraRequestCode && resultCode == Activity.RESULT_OK) {
            try {
                // Empty means createImageFile never ran for this capture, so there is no file to
                // attach.
                if (this.cameraImagePath.contentEquals("")) {
                    return
                }
                this.selectedFilePath = this.cameraImagePath
                val imgFile = File(this.cameraImagePath)
                Collections.reverse(this.attachments)
                this.attachments.add(AddFile(imgFile.name, this.selectedFilePath, 2))
                this.refreshAttachmentList()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun getPathFromUri(uri: Uri): String {
        // Reads the MediaStore DATA column for the URI. An empty string comes back when the query
        // throws or the cursor is null. If the column is absent, getColumnIndex gives -1,
        // getString fails, and the catch leaves the result empty.
        var path = ""
        try {
            @Suppress("LocalVariableName") val filePathColumn_= arrayOf(MediaStore.Images.Media.DATA);
            // Get the cursor
            val cursor = contentResolver.
                    query(uri, filePathColumn_, null, null, null)
            try {
                // Move to first row
                cursor?.moveToFirst()
                @Suppress("LocalVariableName")
                val i = cursor?.getColumnIndex(filePathColumn_[0]);
                if (i != null) {
                    path = cursor.getString(i)
                }
            } finally {
                // The cursor is closed even when reading it throws.
                cursor?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return path
    }

    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // createTempFile inserts its own unique digits after this prefix, so two captures in the
        // same second still get different files.
        val imageFileName = ("JPEG_" + timeStamp + "_")
        // An app-specific external directory; if storage is unavailable, createTempFile may throw
        // IOException.
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        )

        // path read back when the camera returns
        this.cameraImagePath = image.absolutePath
        return image
    }

    internal fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Capture starts only if some app can handle ACTION_IMAGE_CAPTURE and the temp file was
        // created; otherwise the method returns with nothing shown.
        if (intent.resolveActivity(packageManager) != null) {

            var photoFile: File? = null
            try {
                photoFile = createImageFile()

            } catch (ex: IOException) {
            }

            if (photoFile != null) {
                // The camera writes to this FileProvider URI through EXTRA_OUTPUT, so
                // onActivityResult reads cameraImagePath and ignores the returned intent.
                // getUriForFile needs a provider registered under exactly this authority string.
                val photoURI = FileProvider.getUriForFile(this,
                        applicationContext.packageName + ".com.drarolia.brarinia.utils.GenericFileProvider",
                        photoFile)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(intent, cameraRequestCode)
            }
        }
    }

    override fun attachBaseContext(newContext: Context) {
        // Wraps the base context through LocaleHelper, so the resources this screen reads come
        // from the wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(newContext))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the layout must be set before the synthetic view lookups,
        // initDefaultState creates the calendar, and initComponent and initSwipeRefresh fill the
        // lateinit fields that loadLeaveTypes uses.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_leave_application)
        readIntentDate()
        initDefaultState()
        initComponent()
        initSwipeRefresh()
        loadLeaveTypes()
        setupToolbar()
        setClickListeners()
        // The placeholder goes in before the adapter is created and stays last in the list for as
        // long as the screen lives.
        this.attachments.add(AddFile(resources.getString(R.string.attachment), resources.getString(R.string.attachment), 1))

        attachmentAdapter   = AddFileAdapter(this.attachments)
        layoutManager       = LinearLayoutManager(applicationContext)
        recycle_view?.layoutManager =   layoutManager

        recycle_view?.itemAnimator  =   DefaultItemAnimator()
        recycle_view?.adapter       =   attachmentAdapter
        recycle_view?.isNestedScrollingEnabled = false
        attachmentAdapter?.setClickListener(this)
        refreshAttachmentList()

    }
    fun getImageDialog(): Dialog? {
        // Returns the current preview dialog, which is null until the first file is viewed.
        return imageDialog
    }
    /**
     * read necessary ui initialising data passed from activity opening intent
     */
    private fun readIntentDate()
    {
        try{
            // With a "date" extra, the start date is fixed to that value and its card can't be
            // tapped. A non-string or null value makes the !! throw, and the catch then leaves the
            // defaults in place.
            if(intent.hasExtra("date"))
            {
                preselectedDate = intent.extras!!.getString("date")!!
                tvStartDate.text = preselectedDate
                dateSelectionState  =   stateStart
                card_viewStartDate.isEnabled = false;
            }
            else
            {
                card_viewStartDate.isEnabled = true
            }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }

    }
    //getting start activity for result request code
    fun getGalleryRequestCode(): Int {
        // Gives callers the code that onActivityResult expects for gallery picks.
        return galleryRequestCode
    }
    fun setDayType(type: Int)
    {
        // Updates the selection look of the two layouts. Switching to half day while a start date
        // is set (stateStart or stateBoth) copies the start into the end field and marks both
        // dates set, because a half day covers one date. With only an end date (stateEnd), nothing
        // is copied.
        if(type== fullDayType)
        {
            layoutFullDay.isSelected = true
            layoutHalfDay.isSelected = false
        }
        else
        {
            layoutFullDay.isSelected = false
            layoutHalfDay.isSelected = true
            if(dateSelectionState!= noSelectionState)
            {
                if(dateSelectionState!= stateEnd)
                {
                    dateSelectionState = stateBoth
                    tvEndDate.text= tvStartDate.text.toString()
                }
            }
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The home arrow closes the screen without setting a result.
        if (id == android.R.id.home) {
            this.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    // click listeners of the form views
    private fun setClickListeners()
    {
        card_viewStartDate.setOnClickListener(this)
        card_viewEndDate.setOnClickListener(this)
        layoutFullDay.setOnClickListener(this)
        layoutHalfDay.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
    }

    /**
     * initialise default state once
     */
    private fun initDefaultState()
    {
        // The calendar starts at the current time. Full day is selected to match the default
        // dayType.
        calendar        =   Calendar.getInstance()
        layoutFullDay.isSelected    =   true
        layoutHalfDay.isSelected    =   false
    }

    /*
    method in onClick callback
     */
    override fun onClick(v: View?) {

        // The date cards seed the calendar and fall through to showDatePicker. The day-type views
        // and the submit button act and then return, and any other id returns without opening a
        // picker.
        var state=stateStart

        when (v?.id) {
            R.id.card_viewStartDate -> {
                var timeToSplit     =   tvStartDate.text.toString()
                // Text in yyyy-MM-dd form splits into three parts. The month is lowered by one
                // because Calendar counts months from 0, so "07" becomes 6. Empty or malformed
                // text leaves the calendar unchanged.
                var timeAr          =   timeToSplit.split("-")
                try {
                    if(timeAr.size==3)
                    {
                        calendar?.set(Calendar.YEAR,timeAr[0].toInt())
                        calendar?.set(Calendar.MONTH,timeAr[1].toInt()-1)
                        calendar?.set(Calendar.DAY_OF_MONTH, timeAr[2].toInt())
                    }
                }catch (e: Exception) {

                }
                state=stateStart
            }
            R.id.card_viewEndDate    -> {
                var timeToSplit     =   tvEndDate.text.toString()
                // Same parsing as for the start card, but from the end field.
                var timeAr          =   timeToSplit.split("-")
                try {
                    if(timeAr.size==3)
                    {
                        calendar?.set(Calendar.YEAR,timeAr[0].toInt())
                        calendar?.set(Calendar.MONTH,timeAr[1].toInt()-1)
                        calendar?.set(Calendar.DAY_OF_MONTH, timeAr[2].toInt())
                    }
                }catch (e: Exception) {

                }
                state=stateEnd
            }
            R.id.layoutFullDay       -> {
                dayType=  fullDayType
                setDayType(dayType)
                return
            }
            R.id.layoutHalfDay       -> {
                dayType=  halfDayType
                setDayType(dayType)
                return
            }
            R.id.btnSubmit           -> {
                submitLeaveRequest()
                return
            }
            else                     -> return
        }


        this.showDatePicker(state)

    }



    fun showDatePicker(pickingTarget: Int) {

        try {
            // The target is stored before the dialog is built, so onDateSet knows which field to
            // fill. The dialog opens on the calendar's current date, and any failure means no
            // picker appears.
            this.pickingTarget = pickingTarget
            val mYear   =   calendar!!.get(Calendar.YEAR)
            val mMonth  =   calendar!!.get(Calendar.MONTH)
            val mDay    =   calendar!!.get(Calendar.DAY_OF_MONTH)
            val datePickerDialog = DatePickerDialog(this,
                    this, mYear, mMonth, mDay)

            applyDatePickerLimits(pickingTarget, datePickerDialog)
            datePickerDialog.show()

        } catch (exception: Exception) {
        }

    }
    /**
     * it fires when user by picking date what he/she is doing when he/she sets date on datepicker
     */
    @SuppressLint("SimpleDateFormat")
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        try {
            //apply date to calendar
            this.calendar?.set(Calendar.YEAR,year)
            this.calendar?.set(Calendar.MONTH,month)
            this.calendar?.set(Calendar.DAY_OF_MONTH,dayOfMonth)
            val dateFormat          =   SimpleDateFormat("yyyy-MM-dd", Locale.US)
            if (this.pickingTarget== stateStart)  //start pickingTarget
            {
                // The state only moves toward both: from none or stateStart it becomes stateStart,
                // and from stateEnd or stateBoth it becomes stateBoth.
                dateSelectionState          =   if(dateSelectionState== noSelectionState||dateSelectionState== stateStart)stateStart else stateBoth
                this.tvStartDate.text       =   dateFormat.format(this.calendar?.time)
            }
            else
            {
                // This mirrors the start case: none or stateEnd gives stateEnd, and any other
                // state gives stateBoth.
                dateSelectionState  =   if(dateSelectionState== noSelectionState||dateSelectionState== stateEnd)stateEnd else stateBoth
                this.tvEndDate.text         =   dateFormat.format(this.calendar?.time)
            }
        } catch (e: Exception) {

        }

    }
}
