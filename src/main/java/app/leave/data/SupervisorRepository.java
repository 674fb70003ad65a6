/*
 * Starts supervisor-side network requests and exposes their results and progress through LiveData
 * fields created once in the constructor. Each public request method builds a parameter map from
 * the stored FCM token, session key and user id plus its own arguments. It derives an
 * Authorization value from that map, enqueues a Retrofit call against a language-specific path and
 * returns the matching LiveData at once. The response goes to a callback object that is handed
 * this repository, and all four requests share loadingState, which is set to 100 when one starts.
 * The constructor reads MyApplication.appComponent, so that must already be set.
 */
package app.leave.data;

import android.content.Context;
import base.locale.util.LocaleHelper;

import androidx.lifecycle.MutableLiveData;

import app.adapter.ApiListener;
import app.adapter.LoadableRepository;
import app.common.GenerateAuthorizationCode;
import app.di.DaggerDataComponent;
import brarinia.prefs.LocalStore;
import app.network.RetrofitServiceProvider;
import com.naim.minimercari.retrofitpkg.RetrofitApiService;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.model.ApiResponse;
import com.drarolia.brarinia.model.AttendanceDetail;
import com.drarolia.brarinia.model.LeaveDetailsMain;
import com.drarolia.brarinia.model.SupervisorRequestMain;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Each LiveData field is a single instance made in the constructor, and every call of the same
 * request method returns it, so an observer attached once keeps receiving whatever is later posted
 * to it.
 */
public final class SupervisorRepository implements ApiListener, LoadableRepository {
    public Context context;
    public MutableLiveData<SupervisorRequestMain> supervisorRequests;
    /**
     * All four request methods share this, so with two requests in flight it holds whichever
     * update was posted last.
     */
    public MutableLiveData<Integer> loadingState;
    public MutableLiveData<ApiResponse> approvalResponse;
    public MutableLiveData<LeaveDetailsMain> leaveDetails;
    public MutableLiveData<AttendanceDetail> attendanceDetails;
    /**
     * Supplies the FCM token and the user data behind the session key and user id, and is read
     * again on every request, so a change of stored user applies to the next call.
     */
    public LocalStore localStore;

    public SupervisorRepository() {
        this.supervisorRequests = new MutableLiveData<SupervisorRequestMain>();
        this.loadingState = new MutableLiveData<Integer>();
        this.approvalResponse = new MutableLiveData<ApiResponse>();
        this.leaveDetails = new MutableLiveData<LeaveDetailsMain>();
        this.attendanceDetails = new MutableLiveData<AttendanceDetail>();
        // The component is read at construction time; if it is not a DaggerDataComponent, the cast
        // throws ClassCastException.
        DaggerDataComponent component = (DaggerDataComponent) MyApplication.appComponent;
        localStore = component.localStoreProvider.get();
        context = component.contextProvider.get();
    }


    /**
     * Requests supervisor approval details for usr_sup_id and returns supervisorRequests before
     * any response arrives, so callers should observe it rather than read its current value.
     */
    public final MutableLiveData<SupervisorRequestMain> getSupervisorRequests(String usr_sup_id) {

        try {
            Map<String, String> params = new HashMap<String, String>();
            // These entries only feed the Authorization value, and the same values are passed
            // again as separate call arguments, so a parameter added or changed here must also
            // change in the call below.
            params.put("device_key", localStore.getFcmToken());
            params.put("device_type", String.valueOf(2));
            // With no stored user data, String.valueOf turns the missing session key into the text
            // "null", which is then signed and sent as is.
            params.put("session_key", String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getSession_key() : null));
            params.put("usr_sup_id", usr_sup_id);
            params.put("user_id", String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getUser_id() : null));
            // The result is computed from the whole map, so every entry above affects it.
            String Authorization = GenerateAuthorizationCode.generate(params);
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", Authorization);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("api/v1/");
            // For a language code of en the path becomes api/v1/en, and the language is read from
            // the context on every call.
            String url = stringBuilder.append(LocaleHelper.getLanguage(context)).toString();

            RetrofitApiService apiService = RetrofitServiceProvider.createApiService();
            // Arguments are positional and must follow the RetrofitApiService method: user id, FCM
            // token, device type, session key, then usr_sup_id.
            Call<SupervisorRequestMain> call = apiService.getSupervisorApprovalDetails(Authorization, url, String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getUser_id() : null), localStore.getFcmToken()
                    , String.valueOf(2),
                    String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getSession_key() : null),
                    usr_sup_id);

            // 100: request in progress
            loadingState.postValue(100);
            // The in-progress value is posted before enqueue so that it is queued ahead of
            // anything the callback posts.
            call.enqueue(new SupervisorRequestsCallback(this));
        } catch (Exception e) {
            // If this catch runs before the post above, loadingState keeps its previous value and
            // the returned LiveData gets nothing from this call.
            e.printStackTrace();
        }
        return supervisorRequests;
    }

   /**
    * Works the same way as getSupervisorRequests, except that the argument is signed under the key
    * id and the result goes to leaveDetails.
    */
   public final MutableLiveData<LeaveDetailsMain> getLeaveDetails(String id) {

        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("device_key", localStore.getFcmToken());
            params.put("device_type", String.valueOf(2));
            params.put("session_key", String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getSession_key() : null));
            params.put("id", id);
            params.put("user_id", String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getUser_id() : null));
            String Authorization = GenerateAuthorizationCode.generate(params);
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", Authorization);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("api/v1/");
            String url = stringBuilder.append(LocaleHelper.getLanguage(context)).toString();

            RetrofitApiService apiService = RetrofitServiceProvider.createApiService();
            Call<LeaveDetailsMain> call = apiService.getLeaveDetails(Authorization, url, String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getUser_id() : null), localStore.getFcmToken()
                    , String.valueOf(2),
                    String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getSession_key() : null),
                    id);

            // 100: request in progress
            loadingState.postValue(100);
            call.enqueue(new LeaveDetailsCallback(this));
        } catch (Exception e) {

        }
        // Returned on every path, including when building the request threw.
        return leaveDetails;
    }

    /**
     * The value arrives as usr_sup_id but is signed under the key id, as in getLeaveDetails, and
     * the result goes to attendanceDetails.
     */
    public final MutableLiveData<AttendanceDetail> getAttendanceDetails(String usr_sup_id) {

        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("device_key", localStore.getFcmToken());
            params.put("device_type", String.valueOf(2));
            params.put("session_key", String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getSession_key() : null));
            params.put("id", usr_sup_id);
            params.put("user_id", String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getUser_id() : null));
            String Authorization = GenerateAuthorizationCode.generate(params);
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", Authorization);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("api/v1/");
            String url = stringBuilder.append(LocaleHelper.getLanguage(context)).toString();

            RetrofitApiService apiService = RetrofitServiceProvider.createApiService();
            Call<AttendanceDetail> call = apiService.getAttendanceDetails(Authorization, url, String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getUser_id() : null), localStore.getFcmToken()
                    , String.valueOf(2),
                    String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getSession_key() : null),
                    usr_sup_id);

            // 100: request in progress
            loadingState.postValue(100);
            call.enqueue(new AttendanceDetailsCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attendanceDetails;
    }

  /**
   * approve_status is converted with String.valueOf both here and in the call, so a value of 1 is
   * signed and sent as "1".
   */
  public final MutableLiveData<ApiResponse> approveSubordinate(String usr_sup_id, String sub_id, int approve_status){
      try {
          // define:
          // device_key:FCM TOKEN
          // device_type: DEVICE_TYPE

          Map<String, String> params = new HashMap<String, String>();
          params.put("device_key", localStore.getFcmToken());
          params.put("device_type", String.valueOf(2));
          params.put("session_key", String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getSession_key() : null));
          params.put("usr_sup_id", usr_sup_id);
          params.put("subordinate_id", sub_id);
          params.put("approve_status", String.valueOf(approve_status));
          params.put("user_id", String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getUser_id() : null));
          // The logged-in user id is stored under both user_id and supervisor_id, so both sign the
          // same value.
          params.put("supervisor_id", String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getUser_id() : null));
          String Authorization = GenerateAuthorizationCode.generate(params);
          Map<String, String> headers = new HashMap<>();
          headers.put("Authorization", Authorization);

          StringBuilder stringBuilder = new StringBuilder();
          stringBuilder.append("api/v1/");
          String url = stringBuilder.append(LocaleHelper.getLanguage(context)).toString();

          RetrofitApiService apiService = RetrofitServiceProvider.createApiService();
          // Unlike the three fetch methods, this endpoint takes device type before the FCM token,
          // then session key, the user id twice (user id, supervisor id), usr_sup_id, sub_id and
          // approve_status, in that order.
          Call<ApiResponse> call = apiService.supervisorApproval(Authorization, url, String.valueOf(2), localStore.getFcmToken(), String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getSession_key() : null), String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getUser_id() : null), String.valueOf(localStore.getUserData() != null ? localStore.getUserData().getUser_id() : null), usr_sup_id, sub_id, String.valueOf(approve_status));

          // 100: request in progress
          loadingState.postValue(100);
          call.enqueue(new ApproveSubordinateCallback(this));
      }catch (Exception e){
          e.printStackTrace();
      }
        return  approvalResponse;
  }


	/**
	 * Fixed at 200, distinct from the 100 posted when a request starts and from the 500 of
	 * getErrorCode.
	 */
	@Override
	public int getSuccessCode() {
		return 200;
	}

	@Override
	public int getErrorCode() {
		return 500;
	}

}
