/*
 * Lets the user edit a profile: full name, an organization chosen on a separate screen, an
 * optional email and mobile number, and a photo taken with the camera or picked from the gallery.
 * The onCreate order matters: initPresenter creates localStoreData and the presenter,
 * initSwipeRefresh sets up the spinner that the result callbacks stop, and observeUserData reads
 * the stored user through localStoreData. onActivityResult fills profileImagePath,
 * currentPhotoPath and organizationId, which validateAndUpdate reads. validateAndUpdate checks the
 * fields, compares them with the stored user and, when something differs and the network is up,
 * hands a new UserData to the presenter. showSuccess then closes the screen, while showError keeps
 * it open.
 */
package com.drarolia.brarinia.kotlin_activity

import android.annotation.SuppressLint
import base.locale.util.LocaleHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.textfield.TextInputLayout
import com.drarolia.brarinia.MyApplication
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.UserData

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import app.util.ResourceHelper
import app.core.ViewIds
import app.di.DaggerAppComponent
import app.office.attendance.core.di.ActivityPresenterModule
import app.office.attendance.core.di.UpdateProfilePresenterModule
import app.attendance.listeners.UpdateProfileDataObserver
import app.attendance.listeners.UpdateProfilePhotoDialogListener
import app.ui.view.UpdateProfileView
import app.ui.contract.ProfileContract
import app.auth.presenter.ProfileUpdater
import app.common.ToastUtils
import brarinia.prefs.LocalStore

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class UpdateProfileActivity : AppCompatActivity(), UpdateProfileView {

  /**
   * Assigned in initPresenter, so it must be set before observeUserData, the click handlers or
   * onActivityResult read it.
   */
  lateinit var localStoreData: LocalStore

  lateinit var updateProfilePresenter: ProfileContract

  /**
   * Used only as a progress spinner; initSwipeRefresh disables the pull gesture, so only code
   * turns it on and off.
   */
  lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

  lateinit var liveData: LiveData<UserData>

  /**
   * The three request codes (1, 2 and 1134) tell the results apart in onActivityResult, so they
   * must stay distinct.
   */
  private val cameraRequestCode = 1

  val galleryRequestCode = 2

  /**
   * Set by createImageFile before the camera starts and read when the camera result arrives; it
   * stays empty if no file was created.
   */
  private var currentPhotoPath = ""

  /**
   * The photo path shown in ivProfile and sent with the update; only the gallery and camera
   * results assign it.
   */
  private var profileImagePath = ""

  /**
   * validateAndUpdate treats -1 as no organization chosen and shows a required-field error.
   */
  var organizationId = -1

  var organizationRequestCode = 1134

  override fun attachBaseContext(base: Context?) {
    // Wraps the context before super so that resources and strings come from the context
    // LocaleHelper returns.
    super.attachBaseContext(LocaleHelper.wrap(base))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.layout_update_profile)

    // Must run first, because observeUserData and later handlers use the localStoreData created
    // here.
    initPresenter()

    initSwipeRefresh()

    observeUserData()

    setupToolbar()

    setClickListeners()
  }

  /**
   * Hides the progress bar if it is visible, stops the spinner, shows the message and closes the
   * screen; if any step throws, the rest is skipped and the activity stays open.
   */
  override fun showSuccess(context: Context, message: String) {
    try {

      if (findViewById<ProgressBar>(ViewIds.progressBar).visibility == View.VISIBLE) {
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
      }

      if (mSwipeRefreshLayout.isRefreshing) {
        mSwipeRefreshLayout.isRefreshing = false
      }

      ToastUtils.showToast(context, message)
      finish()
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }

  /**
   * Same cleanup as showSuccess, but the screen stays open. errorCode is not used.
   */
  override fun showError(
      context: Context,
      message: String,
      errorCode: Int
  ) {
    try {

      if (findViewById<ProgressBar>(ViewIds.progressBar).visibility == View.VISIBLE) {
        findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
      }

      if (mSwipeRefreshLayout.isRefreshing) {
        mSwipeRefreshLayout.isRefreshing = false
      }

      ToastUtils.showToast(context, message)
    } catch (ex: Exception) {
      ex.printStackTrace()
    }

  }

  /**
   * Builds the Dagger component on top of the application component, passing this activity to both
   * modules, and takes the ProfileContract from the update-profile subcomponent.
   */
  fun initPresenter() {

    localStoreData = LocalStore(this)

    val appComponent = DaggerAppComponent.builder()
        .appComponent(MyApplication.appComponent)
        .activityPresenterModule(ActivityPresenterModule(this))
        .build()

    updateProfilePresenter =
      appComponent.createUpdateProfileSubcomponent(UpdateProfilePresenterModule(this))
          .profileContractProvider.get()
  }

  fun initSwipeRefresh() {
    mSwipeRefreshLayout = findViewById(R.id.swipe_container)
    // Turned off so the user cannot start a refresh by pulling; validateAndUpdate sets
    // isRefreshing itself.
    mSwipeRefreshLayout.isEnabled = false
    mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(
        androidx.core.content.res.ResourcesCompat.getColor(
            resources,
            R.color.white, null
        )
    )
    mSwipeRefreshLayout.setColorSchemeResources(
      R.color.app_edit_text_color, R.color.app_edit_hint_color, R
          .color.app_edit_hint_color, R.color.app_edit_text_color
    )
  }

  fun setClickListeners() {
    // The camera layout and the profile image both open the same photo option dialog.
    findViewById<LinearLayout>(ViewIds.imCameraLayout).setOnClickListener { v -> showImageOptions(); }
    findViewById<CircleImageView>(ViewIds.ivProfile).setOnClickListener { v -> showImageOptions() }
    findViewById<AppCompatEditText>(ViewIds.etSchoolName).setOnClickListener { v ->

      val intent = Intent(this, SelectSchoolActivity::class.java)
      // The result branch ignores the returned intent and reads the organization id and name from
      // localStoreData.
      startActivityForResult(intent, organizationRequestCode)

    }
    findViewById<Button>(ViewIds.btnUpdate).setOnClickListener { v -> validateAndUpdate() }

  }

  fun setupToolbar() {
    setSupportActionBar(findViewById(ViewIds.toolbar))
    findViewById<TextView>(ViewIds.toolBarTitle).setText(resources.getString(R.string.profile))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)

    // Replaces the default up arrow with a cancel icon when the toolbar is found.
    val upArrow = findViewById<Toolbar>(ViewIds.toolbar)
    if (upArrow != null) {
      upArrow.setNavigationIcon(R.drawable.ic_cancel)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem?): Boolean {

    // Home closes the screen without saving anything.
    if (item != null && item.getItemId() == android.R.id.home) {
      finish()
    }

    return super.onOptionsItemSelected(item)
  }

  fun observeUserData() {
    // Wraps one snapshot of the stored user in new LiveData; postValue delivers it on the main
    // thread, and the observer receives it once this activity is at least started. Later changes
    // in LocalStore are not pushed here.
    val userDataLiveData = androidx.lifecycle.MutableLiveData<UserData>()
    userDataLiveData.postValue(localStoreData.getUserData())
    liveData = userDataLiveData
    liveData.observe(this, UpdateProfileDataObserver(this))
  }

  @Throws(IOException::class)
  fun createImageFile(): File {
    // Create an image file name
    @SuppressLint("SimpleDateFormat")
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val imageFileName = "JPEG_${timeStamp}_"
    val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    return File.createTempFile(
        imageFileName, ".jpg", /* suffix */
        storageDir /* directory */
    ).apply {
      // Remember the path for the camera result
      currentPhotoPath = absolutePath
    }
  }

  /**
   * Does nothing unless a camera app can handle the intent and the image file could be created.
   * Passing the FileProvider URI as EXTRA_OUTPUT makes the camera write the full-size image into
   * that file.
   */
  fun dispatchCameraIntent() {
    Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
      // Ensure that there's a camera activity to handle the intent
      takePictureIntent.resolveActivity(packageManager)?.also {
        // Create the File where the photo should go
        val photoFile: File? = try {
          createImageFile()
        } catch (ex: IOException) {
          // Error occurred while creating the File
          null
        }
        // Continue only if the File was successfully created
        photoFile?.also {
          val photoURI: Uri = androidx.core.content.FileProvider.getUriForFile(
              this,
              "${applicationContext.packageName}.com.drarolia.brarinia.utils.GenericFileProvider",
              it
          )
          takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
          startActivityForResult(takePictureIntent, cameraRequestCode)
        }
      }
    }
  }

  override fun onActivityResult(
      requestCode: Int,
      resultCode: Int,
      data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)

    // A gallery result needs the returned intent for its URI, while the camera branch below does
    // not, because the image was written to currentPhotoPath.
    if (requestCode == galleryRequestCode && data != null) {

      if (resultCode == Activity.RESULT_OK) {
        val selectedImageUri: Uri = data.data
        val imagePath: String = getPathFromUri(selectedImageUri)
        // getPathFromUri returns an empty string on any failure; the previous image and path are
        // then kept.
        if (imagePath.contentEquals("")) {
          return
        }
        val imgFile = File(imagePath)
        profileImagePath = imagePath
        findViewById<CircleImageView>(ViewIds.ivProfile).refreshDrawableState()
        // decodeFile reads the full file into a bitmap and gives null when it cannot decode it,
        // which leaves the view empty.
        findViewById<CircleImageView>(ViewIds.ivProfile).setImageBitmap(
            android.graphics.BitmapFactory.decodeFile(imgFile.toString())
        )
      }
    } else if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
      try {

        if (currentPhotoPath.contentEquals("")) {
          return
        }

        profileImagePath = currentPhotoPath

        val file = File(currentPhotoPath)

        findViewById<CircleImageView>(ViewIds.ivProfile).refreshDrawableState()
        findViewById<CircleImageView>(ViewIds.ivProfile).setImageBitmap(
            android.graphics.BitmapFactory.decodeFile(
                file.toString()
            )
        )
      } catch (ex: Exception) {
        ex.printStackTrace()
      }
    } else if (requestCode == organizationRequestCode && resultCode == Activity.RESULT_OK) {
      // Reads the organization from the store instead of the result intent.
      organizationId = localStoreData.getUserData().getOrganizationId().toInt()
      val schoolName = localStoreData.getUserData().getOrganizationName()
      findViewById<EditText>(ViewIds.etSchoolName).setText(schoolName)
    }
  }

  /**
   * Any path that is empty or does not contain ".jpg" shows the default user icon; for example
   * "a.png" falls back, and "/pics/a.jpg" is loaded by Glide with a center and circle crop. The
   * memory cache is skipped so a file replaced at the same path is not shown stale. Other code
   * reaches this method through showProfileImage.
   */
  fun loadProfileImage(imagePath: String) {
    try {

      if (imagePath.contentEquals("") || imagePath.indexOf(".jpg") < 0) {
        findViewById<CircleImageView>(ViewIds.ivProfile).setImageResource(R.drawable.ic_user)
        return
      }

      findViewById<CircleImageView>(ViewIds.ivProfile).refreshDrawableState()
      val options = RequestOptions().centerCrop().circleCrop()
          .placeholder(R.drawable.ic_user)
          .skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
          .priority(Priority.HIGH)
      val requestBuilder: RequestBuilder<Drawable> = Glide
          .with(this)
          .load(imagePath)
      requestBuilder.apply(options)
      requestBuilder.into(findViewById<CircleImageView>(ViewIds.ivProfile))

    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }

  fun showImageOptions() {

    // Three entries, in order: take photo, choose from gallery, cancel; the listener receives the
    // index of the tapped entry.
    val options =
      arrayOf<CharSequence>(
          ResourceHelper.customTextInput(this, resources.getString(R.string.take_photo)), ResourceHelper.customTextInput(
          this, resources.getString(R.string.choose_from_gallery)
      ), ResourceHelper.customTextInput(this, resources.getString(R.string.cancel))
      )

    val builder = androidx.appcompat.app.AlertDialog.Builder(this)
    builder.setTitle(ResourceHelper.customTextInput(this, resources.getString(R.string.add_photo)))
    val listener = UpdateProfilePhotoDialogListener(this)
    builder.setItems(options, listener)
    builder.create().show()
  }

  /**
   * Every check runs even after one fails, so all field errors appear at once. Full name and
   * organization are required. Email and mobile are checked only when filled in, and an empty
   * field is sent as an empty string.
   */
  fun validateAndUpdate() {
    var isOk: Boolean = true

    isOk = validateRequired(
        findViewById<EditText>(ViewIds.etFullName),
        findViewById<TextInputLayout>(ViewIds.tilFullName)
    )

    if (organizationId == -1) {
      findViewById<TextInputLayout>(ViewIds.tilSchoolName)
          .setError(ResourceHelper.customTextInput(this, resources.getString(R.string.required_field)))
      // If both required checks fail, focus ends on the school field because this request comes
      // after the one for the name.
      focusView(findViewById<EditText>(ViewIds.etSchoolName))
      isOk = false
    } else {
      findViewById<TextInputLayout>(ViewIds.tilSchoolName).setError(null)
    }

    var email = ""
    if (TextUtils.isEmpty(findViewById<AppCompatEditText>(ViewIds.etEmail).getText().toString())) {
      //do not check it
    } else if (!ResourceHelper.validate(this, findViewById<TextInputLayout>(ViewIds.tilEmail), findViewById<EditText>(ViewIds.etEmail).getText().toString())) {
      isOk = false
    } else {
      email = findViewById<EditText>(ViewIds.etEmail).getText().toString()
    }

    var mobile = ""

    if (TextUtils.isEmpty(findViewById<AppCompatEditText>(ViewIds.etMobile).getText().toString())) {
      //do not check it
    } else if (!ResourceHelper.validate(this, findViewById<TextInputLayout>(ViewIds.tilMobile), findViewById<EditText>(ViewIds.etMobile).getText().toString())) {
      isOk = false
    } else {
      mobile = findViewById<EditText>(ViewIds.etMobile).getText().toString()
    }

    if (isOk) {
      val userData = UserData()
      userData.setUser_id(localStoreData.getUserData().getUser_id())
      userData.setOrganizationId(organizationId.toString())
      userData.setFullName(findViewById<EditText>(ViewIds.etFullName).text?.trim().toString())
      userData.setProfileImage(profileImagePath)
      userData.setEmail(email)
      userData.setMobileNo(mobile)

      //if data nothing to change, do not call update
      if (!isDataChanged(userData)) {
        return
      }

      if (ResourceHelper.isNetworkAvailable(this)) {
        // The spinner is turned off again in showSuccess or showError.
        mSwipeRefreshLayout.isRefreshing = true
        (updateProfilePresenter as ProfileUpdater).updateProfile(userData)
      } else {
        ToastUtils.showToast(
          this, resources.getString(R.string.connection_error)
        )
      }
    }

  }

  /**
   * Returns true as soon as any of name, mobile, email, organization id or profile image differs
   * from the stored value by exact text. The name is trimmed before this check, so a stored "Ann"
   * and an entered "Ann " count as unchanged.
   */
  fun isDataChanged(userDataTemp: UserData): Boolean {

    val localData = localStoreData.getUserData()

    if (!localData.getFullName()
          .contentEquals(userDataTemp.getFullName()) || !localData.getMobileNo()
            .contentEquals(
                userDataTemp.getMobileNo()
            ) || !localData.getEmail()
            .contentEquals(
                userDataTemp.getEmail()
            ) || !localData.getOrganizationId()
            .contentEquals(
                userDataTemp.getOrganizationId()
            ) || !localData.getProfileImage()
            .contentEquals(
                userDataTemp.getProfileImage()
            )
    ) {
      return true
    }

    return false
  }

  /**
   * On empty input, shows the required-field error and moves focus to the field; otherwise it
   * clears any earlier error on the layout.
   */
  fun validateRequired(
      editText: EditText,
      textInputLayout: TextInputLayout
  ): Boolean {
    if (ResourceHelper.isEmpty(editText)) {
      textInputLayout.setError(ResourceHelper.customTextInput(this, resources.getString(R.string.required_field)))
      focusView(editText)
      return false
    } else {
      textInputLayout.setError(null)
    }
    return true
  }

  fun focusView(editText: EditText) {
    editText.requestFocus()
  }

  /**
   * Looks up the file path in the MediaStore DATA column of the URI's first row. A null cursor is
   * turned into an exception, and any exception, such as an empty result or a missing column, is
   * printed and leaves the result as an empty string. The use block closes the cursor.
   */
  fun getPathFromUri(uri: Uri): String {

    var filePath = ""
    try {
      val filePathColumn =
        arrayOf(android.provider.MediaStore.Images.Media.DATA)
      val cursor: Cursor = contentResolver.query(uri, filePathColumn, null, null, null)
          ?: throw NullPointerException()
      cursor.use {
        cursor.moveToFirst()
        filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]))
      }

    } catch (ex: java.lang.Exception) {
      ex.printStackTrace()
    }

    return filePath
  }

  /**
   * Accessors for the data observer and the photo listeners, which work with this activity from
   * outside.
   */
  fun getLocalStore(): LocalStore {
    return localStoreData
  }

  fun getView(id: Int): View = findViewById(id)

  /**
   * What the data observer and the photo listeners reach from outside.
   */
  companion object {
    // Both methods only forward to the activity's own methods.
    @JvmStatic
    fun showProfileImage(activity: UpdateProfileActivity, imagePath: String) = activity.loadProfileImage(imagePath)

    @JvmStatic
    fun openCamera(activity: UpdateProfileActivity) = activity.dispatchCameraIntent()
  }
}
