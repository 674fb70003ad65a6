/*
 * Sends the user's edited profile to the server as a multipart request and passes the reply to
 * ProfileFetchCallback. updateProfile computes an Authorization secret from the text fields and
 * sends the same values as form parts. When an image path is set, it first re-encodes that image
 * as a JPEG copy in the cache and attaches the copy. The callback later reads this object's
 * updateProfileView and context.
 */
package app.auth.presenter

import android.content.Context
import android.graphics.Bitmap
import app.adapter.ApiListener
import app.common.GenerateAuthorizationCode
import app.di.DaggerDataComponent
import app.network.RetrofitServiceProvider
import app.ui.contract.ProfileContract
import app.ui.view.UpdateProfileView
import base.locale.util.LocaleHelper
import app.util.ResourceHelper
import com.drarolia.brarinia.MyApplication
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.UserData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import brarinia.prefs.LocalStore
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

class ProfileUpdater(updateProfileView: UpdateProfileView): ProfileContract, ApiListener {
    /**
     * Dagger fills this field in init. Reading it before injection throws, and the cast in init
     * fails unless appComponent is a DaggerDataComponent.
     */
    @Inject
    lateinit var context: Context
    init {
        (MyApplication.appComponent as DaggerDataComponent).inject(this)
    }
    var updateProfileView: UpdateProfileView? = updateProfileView

    override fun updateProfile(userData: UserData) {
        try {
            val localStoreData = LocalStore(context)
            // This map is used only to compute the Authorization secret; the same values are sent
            // again as the multipart parts built below.
            val params = HashMap<String, String>()
            params["device_key"] = localStoreData.fcmToken
            params["device_type"] = 2.toString()
            // If no user data is stored, the safe call gives null, and toString turns it into the
            // text "null", which is then signed and sent.
            val session_key = localStoreData.userData?.session_key.toString()
            params["session_key"] = session_key

            params["fullName"] = userData.fullName
            params["user_id"] = userData.user_id
            params["organizationId"] = userData.organizationId
            params["email"] = userData.email
            params["mobileNo"] = userData.mobileNo


            val secret = GenerateAuthorizationCode.generate(params)
            val headers = HashMap<String, String>()
            headers["Authorization"] = secret
            // The language from LocaleHelper ends the path, so a language code of en gives
            // api/v1/en.
            val url = "api/v1/" + LocaleHelper.getLanguage(context)

            val MEDIA_TYPE_TEXT = "multipart/form-data".toMediaTypeOrNull()

            val reqDeviceType = 2.toString().toRequestBody(MEDIA_TYPE_TEXT)
            val reqDeviceKey = localStoreData.fcmToken.toRequestBody(MEDIA_TYPE_TEXT)
            val reqSessionKey = localStoreData.userData?.session_key.toString().toRequestBody(MEDIA_TYPE_TEXT)

            val reqName = userData.fullName.toRequestBody(MEDIA_TYPE_TEXT)
            val reqOrganizationId = userData.organizationId.toRequestBody(MEDIA_TYPE_TEXT)
            val reqUserId = userData.user_id.toRequestBody(MEDIA_TYPE_TEXT)
            val reqEmail = userData.email.toRequestBody(MEDIA_TYPE_TEXT)
            val reqMobileNo = userData.mobileNo.toRequestBody(MEDIA_TYPE_TEXT)

            var fileToUpload: MultipartBody.Part? = null

            // A null path makes the !! throw into the outer catch. An empty path skips the image
            // and leaves fileToUpload null.
            if(!userData.profileImage!!.contentEquals("")){

                // Re-encode the picked image as a JPEG copy in the cache directory before upload
                var destinationPath = context.cacheDir.path + File.separator + "images"
                var mediaImage = File(userData.profileImage)
                val mediaName = mediaImage.name
                // For a picked file named a.png, the copy is written to <cacheDir>/images/a.png.
                // It keeps the original name even though JPEG data is written, and it overwrites
                // an earlier copy with the same name.
                destinationPath = destinationPath + File.separator + mediaName
                val path = File(destinationPath)
                val parent = path.parentFile
                if (!parent.exists()) {
                    parent.mkdirs()
                }

                var out: FileOutputStream? = null
                try {
                    out = FileOutputStream(destinationPath)
                    val peo = ResourceHelper.compressImage(mediaImage, 612, 816)
                    // Writes the resized bitmap at JPEG quality 80 out of 100. The finally block
                    // flushes and closes the stream even if this throws, and the exception then
                    // reaches the outer catch.
                    peo.compress(Bitmap.CompressFormat.JPEG, 80, out)
                } finally {
                    if (out != null) {
                        out.flush()
                        out.close()
                    }
                }


                val file = File(destinationPath)
                val requestFile = file.asRequestBody(MEDIA_TYPE_TEXT)
                fileToUpload = MultipartBody.Part.createFormData("profileImage", file.getName(), requestFile)
            }
            val retrofitClient = RetrofitServiceProvider.createApiService()
            val call = retrofitClient.updateProfile(
                secret, url, reqDeviceKey, reqDeviceType, reqSessionKey, reqUserId,
                reqName, reqOrganizationId, reqEmail, reqMobileNo, fileToUpload)
            // The request runs asynchronously. ProfileFetchCallback receives the same LocalStore
            // so it can save the returned profile.
            call.enqueue(ProfileFetchCallback(this,localStoreData))



        }
        catch (e:Exception){
            // Only failures while building or enqueuing the request land here; errors in the reply
            // are handled by ProfileFetchCallback.
            updateProfileView?.let {
                val connectionError = context.resources.getString(R.string.connection_error)
                it.showError(context,connectionError,0)
            }
        }
    }


}
