/*
 * Reports the result of an ApiResponse Retrofit call as a success or error message on the
 * SupervisorPresenter's view. The view and context are read from the presenter when the callback
 * runs. If supervisorView is null by then, each report does nothing.
 */
package app.auth.presenter

import app.util.ResourceHelper
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessageViewCallback (private val messageHolder: SupervisorPresenter):Callback<ApiResponse> {

    override fun onFailure(call: Call<ApiResponse>, e: Throwable?) {
        try {
            e.toString()
            // When no reply arrives at all, the error code is 0 and the text is the generic
            // connection error. Anything thrown while showing it is swallowed.
            messageHolder.supervisorView?.showError(
                messageHolder.context, 0,ResourceHelper.getString(messageHolder.context,R.string.connection_error)
            )
            return
        }
        catch (e:Exception){

        }
    }

    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        try {
            // A null body or a null status makes the !! throw. The catch below then reports it the
            // same way as a connection failure.
            val apiResponse = response.body()!!
            if(apiResponse.status!!.contentEquals("success")){
                messageHolder.supervisorView?.showSuccess(messageHolder.context, apiResponse.message )
                return
            }
            else{
                messageHolder.supervisorView?.showError(messageHolder.context,apiResponse.error_code,apiResponse.message
                )
                return
            }
        }catch (e:Exception){
            "Error " + e.message
            messageHolder.supervisorView?.showError(
                messageHolder.context, 0,ResourceHelper.getString(messageHolder.context,R.string.connection_error)
            )
            return
        }


    }


}
