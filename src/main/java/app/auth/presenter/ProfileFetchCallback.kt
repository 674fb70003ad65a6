/*
 * Handles the reply to the multipart profile update that ProfileUpdater enqueues. On success it
 * copies the returned profile fields into LocalStore and notifies the update view; otherwise it
 * shows the server's error. The view and context are read from the ProfileUpdater when the reply
 * arrives, so a null view drops the result.
 */
package app.auth.presenter

import app.util.ResourceHelper
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.ApiResponseProfile
import brarinia.prefs.LocalStore
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileFetchCallback(private val updater: ProfileUpdater, val localStore: LocalStore):Callback<ApiResponseProfile> {
    override fun onFailure(call: Call<ApiResponseProfile>, e: Throwable?) {
        try {
            e.toString()
            // UpdateProfileView.showError takes the message before the code; here the code is 0.
            updater.updateProfileView?.showError(updater.context,ResourceHelper.getString(updater.context,R.string.connection_error),0)

        }
        catch (e:Exception){

        }
    }

    override fun onResponse(call: Call<ApiResponseProfile>, response: Response<ApiResponseProfile>) {
        try {
            var apiResponseProfile = response.body()!!
            if(apiResponseProfile.status!!.contentEquals("success")){
                val userData = apiResponseProfile.userData
                // Fields are copied onto the stored object instead of replacing it, so stored
                // values that are not copied, such as session_key, are kept.
                val localUserData = localStore.userData
                localUserData.fullName = userData.fullName
                localUserData.profileImage = userData.profileImage
                localUserData.email = userData.email
                localUserData.mobileNo = userData.mobileNo
                localUserData.organizationId = userData.organizationId
                localUserData.organizationName = userData.organizationName
                // Saving happens before showSuccess, so anything the view reads back from
                // LocalStore already holds the new values.
                localStore.saveUserData(localUserData)
                updater.updateProfileView?.showSuccess(updater.context,apiResponseProfile.message)
                return
            }
            else{
                updater.updateProfileView?.showError(
                    updater.context,apiResponseProfile.message,apiResponseProfile.error_code)
                return
            }

        }catch (e:Exception){
            "Error " + e.message
            // This catch handles a null body or status, or any failure while copying or saving,
            // and reports it as a connection error with code 0.
            updater.updateProfileView?.showError(updater.context,ResourceHelper.getString(updater.context,R.string.connection_error),0)
            return

        }




    }

}
