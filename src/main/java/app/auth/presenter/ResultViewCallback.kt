/*
 * Reports the result of an ApiResponse Retrofit call as a success or error message on the
 * LeaveTypePresenter's leave type view. The view and context are read from the presenter when the
 * reply arrives. Every showError call here passes a new empty JSONObject as its last argument.
 */
package app.auth.presenter

import app.util.ResourceHelper
import com.drarolia.brarinia.R
import com.drarolia.brarinia.model.ApiResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultViewCallback(private val resultHolder: LeaveTypePresenter):Callback<ApiResponse> {

    override fun onFailure(call: Call<ApiResponse>, t: Throwable?) {
        try {
            t.toString()
            resultHolder.leaveTypeView?.showError(
                resultHolder.context, 0,ResourceHelper.getString(resultHolder.context,R.string.connection_error) , JSONObject()
            )
            return
        }
        catch (e:Exception){

        }
    }

    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        try {
            val apiResponse = response.body()!!
            // Only the exact, case-sensitive status "success" counts as success. Any other status
            // sends the server's error_code and message to showError.
            if(apiResponse.status!!.contentEquals("success")){
                resultHolder.leaveTypeView?.showSuccess(resultHolder.context, apiResponse.message )
                return
            }
            else{
                resultHolder.leaveTypeView?.showError(resultHolder.context,apiResponse.error_code,apiResponse.message,
                    JSONObject()
                )
                return
            }
        }catch (e:Exception){
            "Error " + e.message
            // A null body or null status ends up here and is shown as a connection error with code
            // 0, the same as in onFailure.
            resultHolder.leaveTypeView?.showError(
                resultHolder.context, 0,ResourceHelper.getString(resultHolder.context,R.string.connection_error) , JSONObject()
            )
            return
        }


    }
}
