/*
 * Sends the leave approval request and exposes its progress and result as LiveData that
 * LeaveApprovalCallback completes. approveLeave gathers the device token and stored user record
 * from LocalStore. It computes the Authorization value from a map of those values plus the
 * caller's leave id, status and subordinate id, then passes the values again as arguments to
 * RetrofitApiService.leaveApproval. approvalStatus moves to 100 when the call is enqueued and
 * later to the callback's 200 or 500. The constructor takes LocalStore and Context from the
 * application's Dagger component.
 */
package app.leave.data;

import android.content.Context;
import base.locale.util.LocaleHelper;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

import com.naim.minimercari.retrofitpkg.RetrofitApiService;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.model.ApiResponse;
import com.drarolia.brarinia.model.UserData;

import app.adapter.ApiListener;
import app.adapter.LoadableRepository;
import app.common.GenerateAuthorizationCode;
import app.di.DaggerDataComponent;
import app.network.RetrofitServiceProvider;
import brarinia.prefs.LocalStore;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Repository for leave approval.
 */
public final class LeaveRepository implements ApiListener, LoadableRepository {
    /**
     * Re-read before each lookup in approveLeave; null makes the method throw an
     * uninitialized-property exception, which its catch turns into the failure code.
     */
    public LocalStore localStore;
    /**
     * Needed only for the locale language in the API path.
     */
    public Context context;
    public MutableLiveData<Integer> approvalStatus;
    /**
     * Set by LeaveApprovalCallback to the latest response body; approveLeave returns this
     * instance.
     */
    public MutableLiveData<ApiResponse> approvalResponse;

    /**
     *
     * Api call for leave approval.
     */
    public final MutableLiveData<ApiResponse> approveLeave(String leaveId, String leaveStatus, String subordinateId) {
        // Null arguments throw from the Kotlin check before the try block, so that case posts no
        // failure code.
        if(leaveId== null) {
            Intrinsics.checkNotNullParameter(null, "leaveId");
            throw null;
        }
        if(leaveStatus== null) {
            Intrinsics.checkNotNullParameter(null, "leaveStatus");
            throw null;
        }
        if(subordinateId== null) {
            Intrinsics.checkNotNullParameter(null, "subordinateId");
            throw null;
        }
        try{
            Map<String, String> params=new HashMap<String, String>();
            LocalStore localStoreDataLocal = localStore;
            if(localStoreDataLocal!=null) {
                String fcmToken = localStoreDataLocal.getFcmToken();
                Intrinsics.checkExpressionValueIsNotNull(fcmToken,"localStoreData.fcmToken");
                params.put("device_key", (fcmToken));
                // Device type is the fixed value 2, sent as the text "2" in both the map and the
                // call.
                int deviceType = 2;
                params.put("device_type", (String.valueOf(deviceType)));
                LocalStore localStoreDataLocal1 = localStore;
                if(localStoreDataLocal1!=null) {
                    UserData userDataLocal = localStoreDataLocal1.getUserData();
                    // A missing user record or session key becomes the literal string "null"
                    // through String.valueOf, and that text is sent.
                    String sessionKey = String.valueOf(userDataLocal != null ? userDataLocal.getSession_key() : null);
                    params.put("session_key", (sessionKey));
                    LocalStore localStoreDataLocal2 = localStore;
                    if(localStoreDataLocal2!=null) {
                        UserData userDataLocal2 = localStoreDataLocal2.getUserData();
                        // supervisor_id here, user_id below and the approver argument of the call
                        // all carry the same stored user id, while subordinate_id, id and
                        // leave_status come from the caller.
                        String supervisorId = String.valueOf(userDataLocal2 != null ? userDataLocal2.getUser_id() : null);
                        params.put("supervisor_id", (supervisorId));
                        params.put("subordinate_id",subordinateId);
                        LocalStore localStoreDataLocal3 = localStore;
                        if(localStoreDataLocal3!=null) {
                            UserData userDataLocal3 = localStoreDataLocal3.getUserData();
                            String userId = String.valueOf(userDataLocal3 != null ? userDataLocal3.getUser_id() : null);
                            params.put("user_id", (userId));

                            params.put("id",leaveId);
                            params.put("leave_status",leaveStatus);

                            String apiPath = "api/v1/";
                            Map map = new HashMap();
                            // Computed from the params map only; the call arguments are gathered
                            // separately below.
                            String authorization = GenerateAuthorizationCode.generate(params);
                            Intrinsics.checkExpressionValueIsNotNull(authorization,"GenerateAuthorizationCode.generate(params)");
                            map.put("Authorization",authorization);
                            Context contextLocal= context;
                            if(contextLocal!=null) {
                                // The locale language is appended to the prefix; for example,
                                // "api/v1/" plus "en" gives "api/v1/en".
                                apiPath = apiPath + LocaleHelper.getLanguage(contextLocal);
                                RetrofitApiService retrofitApiService = RetrofitServiceProvider.createApiService();
                                // The call's values are read from LocalStore again rather than
                                // taken from params. They equal the map's values only as long as
                                // the stored token and user record do not change in between.
                                LocalStore localStoreDataLocal4= localStore;
                                if(localStoreDataLocal4!=null) {
                                    UserData userDataLocal4 = localStoreDataLocal4.getUserData();
                                    String userId1 = String.valueOf(userDataLocal4 != null ? userDataLocal4.getUser_id() : null);
                                    LocalStore localStoreDataLocal5 = localStore;
                                    if(localStoreDataLocal5!=null) {
                                        String fcmToken1 = localStoreDataLocal5.getFcmToken();
                                        Intrinsics.checkExpressionValueIsNotNull(fcmToken1,"localStoreData.fcmToken");
                                        String deviceType1 = String.valueOf(2);
                                        LocalStore localStoreDataLocal6 = localStore;
                                        if(localStoreDataLocal6!=null) {
                                            UserData userDataLocal5 = localStoreDataLocal6.getUserData();
                                            String sessionKey1 = String.valueOf(userDataLocal5 != null ? userDataLocal5.getSession_key() : null);
                                            LocalStore localStoreDataLocal7 = localStore;
                                            if(localStoreDataLocal7!=null) {
                                                UserData userDataLocal6 = localStoreDataLocal7.getUserData();
                                                String approvedBy1 = String.valueOf(userDataLocal6 != null ? userDataLocal6.getUser_id() : null);
                                                // Positional arguments in this order: authorization,
                                                // path, user id, subordinate id, device key, device
                                                // type, session key, approver id, leave id, leave
                                                // status.
                                                Call<ApiResponse> call = retrofitApiService.leaveApproval(authorization,apiPath,userId1,subordinateId,fcmToken1,deviceType1,sessionKey1,approvedBy1,leaveId,leaveStatus);
                                                // Set only when a request is enqueued, so observers
                                                // see 100 before the callback's 200 or 500.
                                                approvalStatus.postValue(100);
                                                call.enqueue(new LeaveApprovalCallback(this));
                                            }
                                            else
                                                Intrinsics.throwUninitializedPropertyAccessException("localStoreData");

                                        }
                                        else
                                            Intrinsics.throwUninitializedPropertyAccessException("localStoreData");

                                    }
                                    else
                                        Intrinsics.throwUninitializedPropertyAccessException("localStoreData");

                                }
                                else
                                    Intrinsics.throwUninitializedPropertyAccessException("localStoreData");

                            }
                            else
                                Intrinsics.throwUninitializedPropertyAccessException("context");

                        }
                        else
                            Intrinsics.throwUninitializedPropertyAccessException("localStoreData");

                    }
                    else
                        Intrinsics.throwUninitializedPropertyAccessException("localStoreData");

                }
                else
                    Intrinsics.throwUninitializedPropertyAccessException("localStoreData");

            }
            else
                Intrinsics.throwUninitializedPropertyAccessException("localStoreData");

        }
        catch(Exception ex){
            // Exceptions are printed and approvalStatus gets the failure code; no callback runs.
            ex.printStackTrace();
            approvalStatus.postValue(getFailureCode());
        }
        // Returned at once, before any response arrives; LeaveApprovalCallback sets it later.
        return approvalResponse;
    }

    /**
     * Get failure status code
     */
    public int getFailureCode() {
        // Posted by this class when request setup throws, and by LeaveApprovalCallback on a null
        // body, a handling error or a transport failure.
        return 500;
    }

    /**
     * Get success status code
     */
    public int getSuccessCode() {
        // Posted by LeaveApprovalCallback right after it stores the response body.
        return 200;
    }

    /**
     * Both LiveData fields exist before localStore and context are fetched. The cast throws
     * ClassCastException if the application component is another type, and a null from either
     * provider surfaces later as the failure code from approveLeave.
     */
    public LeaveRepository() {
        this.approvalStatus = new MutableLiveData();
        this.approvalResponse = new MutableLiveData();
        DaggerDataComponent DaggerDataComponent=(DaggerDataComponent) MyApplication.appComponent;
        localStore=DaggerDataComponent.localStoreProvider.get();
        context=DaggerDataComponent.contextProvider.get();
    }

}
