/*
 * Builds and sends two attendance requests, today's attendance and an attendance approval, and
 * exposes their results as LiveData that AttendanceCallback and AttendanceApprovalCallback fill in
 * later. Each request reads the device token and the stored user record from LocalStore. It puts
 * those values and the request arguments into a map from which GenerateAuthorizationCode derives
 * the Authorization value, then passes the values again as separate arguments to
 * RetrofitApiService. Both methods return their LiveData at once, before any response arrives, so
 * callers must observe it rather than read it. The constructor takes LocalStore and Context from
 * the application's Dagger component, and every request path depends on both being non-null.
 */
package app.leave.data;

import android.content.Context;
import base.locale.util.LocaleHelper;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

import com.naim.minimercari.retrofitpkg.RetrofitApiService;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.model.ApiResponse;
import com.drarolia.brarinia.model.AttendanceWrapper;
import com.drarolia.brarinia.model.TodayAttendance;
import com.drarolia.brarinia.model.UserData;

import app.adapter.ApiListener;
import app.adapter.LoadableRepository;
import app.common.ApiEndpoints;
import app.common.GenerateAuthorizationCode;
import app.di.DaggerDataComponent;
import app.network.RetrofitServiceProvider;
import brarinia.prefs.LocalStore;

import app.util.ResourceHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Repository for today's attendance and attendance approval.
 */
public final class AttendanceRepository implements ApiListener, LoadableRepository {
    /**
     * Source of the FCM token and the user record. Each request re-reads this field before every
     * lookup and treats null as an uninitialized property.
     */
    public LocalStore localStore;
    /**
     * Used only for the language code in the API path and for the base URL.
     */
    public Context context;
    /**
     * Written by AttendanceCallback with the wrapper from the latest response that had a body;
     * fetchTodayAttendance returns this same instance.
     */
    public MutableLiveData<AttendanceWrapper> attendanceData;
    /**
     * Approval progress: 100 when a request is enqueued, then 200 or 500 posted by
     * AttendanceApprovalCallback.
     */
    public MutableLiveData<Integer> approvalStatus;
    /**
     * Body of the latest approval response that had a body, set by AttendanceApprovalCallback
     * before it posts 200.
     */
    public MutableLiveData<ApiResponse> approvalResponse;


    /**
     * Api call for today's attendance.
     */
    public final MutableLiveData<AttendanceWrapper> fetchTodayAttendance() {
        // Any exception while building or enqueueing the request is swallowed, including the
        // uninitialized-property ones thrown below. The caller then receives attendanceData
        // unchanged, and no callback runs.
        try {
            final Map<String, String> params = new HashMap<String, String>();
            // Declared outside the nested checks so that the later Retrofit call can send the same
            // values that went into the params map.
            String fcmToken = "";
            String sessionKey = "";
            String userId = "";
            String employeeId = "";
            LocalStore localStoreDataLocal = localStore;
            if(localStoreDataLocal!= null) {
                fcmToken = localStoreDataLocal.getFcmToken();
                Intrinsics.checkExpressionValueIsNotNull(fcmToken, "localStoreData.fcmToken");
                params.put("device_key",fcmToken);
                // Device type is always 2, sent as the text "2" both in the map and as the call
                // argument.
                int deviceType = 2;
                params.put("device_type",String.valueOf(deviceType));
                        LocalStore localStoreDataLocal2= localStore;
                if(localStoreDataLocal2!= null) {
                    UserData userDataLocal = localStoreDataLocal2.getUserData();
                    // String.valueOf turns a missing user record or session key into the literal
                    // text "null", which is then sent as the value instead of being omitted.
                    sessionKey = String.valueOf(userDataLocal != null ? userDataLocal.getSession_key() : null);
                    params.put("session_key",sessionKey);
                            LocalStore localStoreDataLocal3= localStore;
                    if(localStoreDataLocal3 != null) {
                        UserData userDataLocal2 = localStoreDataLocal3.getUserData();
                        userId = String.valueOf(userDataLocal2 != null ? userDataLocal2.getUser_id() : null);
                        params.put("user_id",userId);
                                LocalStore localStoreDataLocal4= localStore;
                        if(localStoreDataLocal4!= null) {
                            UserData userDataLocal3 = localStoreDataLocal4.getUserData();
                            employeeId = String.valueOf(userDataLocal3!= null? userDataLocal3.getUser_id():null);
                            params.put("employee_id",employeeId);
                            // today is sent as the text "true" in the map and as boolean true in
                            // the call.
                            params.put("today",String.valueOf(true));
                            StringBuilder sb = new StringBuilder();
                            Context contextLocal = context;
                            if(contextLocal!= null) {
                                // The full URL is built here but not used.
                                sb.append(ResourceHelper.getBaseUrl(contextLocal)).append(ApiEndpoints.officeInOutHistoryPath).toString();
                                // The Authorization value is computed from the params map, not
                                // from the call arguments, so each value the call sends should
                                // also be put into params.
                                String authorization = GenerateAuthorizationCode.generate(params);
                                Intrinsics.checkExpressionValueIsNotNull(authorization, "GenerateAuthorizationCode.generate(params)");
                                new HashMap<String, String>().put("Authorization", authorization);
                                Context contextLocal2 = context;
                                if(contextLocal2 != null) {
                                    // The language code from LocaleHelper is appended to the
                                    // prefix; for example, a language "en" gives "api/v1/en",
                                    // which is passed to the service as the path argument.
                                    String apiPath = "api/v1/" + LocaleHelper.getLanguage(contextLocal2);
                                    RetrofitApiService retrofitApiService = RetrofitServiceProvider.createApiService();
                                    // enqueue runs the request asynchronously. AttendanceCallback
                                    // sets attendanceData later, so until then the returned
                                    // LiveData still holds the previous response's wrapper.
                                    retrofitApiService.getTodayAttendance(
                                            authorization,
                                            apiPath,
                                            userId,
                                            fcmToken,
                                            String.valueOf(deviceType),
                                            sessionKey,
                                            employeeId,
                                            true
                                        ).enqueue(new AttendanceCallback(this));
                                } else Intrinsics.throwUninitializedPropertyAccessException("context");
                            }
                            else Intrinsics.throwUninitializedPropertyAccessException("context");
                        } else Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
                    }else
                        Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
                }else
                    Intrinsics.throwUninitializedPropertyAccessException("localStoreData");
            } else Intrinsics.throwUninitializedPropertyAccessException("localStoreData");

        } catch (Exception ignored) {}

        // Returned whether or not a request was sent; on a first call it is usually still unset.
        return attendanceData;
    }

    /**
     *
     * Api call for attendance approval.
     */
    public final MutableLiveData<ApiResponse> approveAttendance(String attendance_id, String status, String notification_id) {
        // Each argument is null-checked up front, so a null throws from the Kotlin check before
        // any request work and outside the try block below.
        if(attendance_id== null) {
            Intrinsics.checkNotNullParameter(null, "attendance_id");
            throw null;
        }
        if(status== null) {
            Intrinsics.checkNotNullParameter(null, "status");
            throw null;
        }
        if(notification_id== null) {
            Intrinsics.checkNotNullParameter(null, "notification_id");
            throw null;
        }
        try {
            // Params for the Authorization value: device key, device type, session key,
            // approved_by and user_id (both the stored user id), notification id, attendance id
            // and status.
            Map<String, String> params=new HashMap<String, String>();
            LocalStore localStoreDataLocal = localStore;
            if(localStoreDataLocal!=null) {
                    String fcmToken = localStoreDataLocal.getFcmToken();
                    Intrinsics.checkExpressionValueIsNotNull(fcmToken,"localStoreData.fcmToken");
                    params.put("device_key", fcmToken );
                    String deviceType = String.valueOf(2);
                    params.put("device_type", (deviceType));
                    LocalStore localStoreDataLocal1 = localStore;
                    if(localStoreDataLocal1!=null) {
                            UserData userDataLocal = localStoreDataLocal1.getUserData();
                            String sessionKey = String.valueOf(userDataLocal != null ? userDataLocal.getSession_key() : null);
                            params.put("session_key", (sessionKey));
                            LocalStore localStoreDataLocal2 = localStore;
                            if(localStoreDataLocal2!=null) {
                                    UserData userDataLocal2 = localStoreDataLocal2.getUserData();
                                    String approvedBy = String.valueOf(userDataLocal2 != null ? userDataLocal2.getUser_id() : null);
                                    params.put("approved_by", (approvedBy));
                                    params.put("notification_id",notification_id);
                                    LocalStore localStoreDataLocal3 = localStore;
                                    if(localStoreDataLocal3!=null) {
                                            UserData userDataLocal3 = localStoreDataLocal3.getUserData();
                                            String userId = String.valueOf(userDataLocal3 != null ? userDataLocal3.getUser_id() : null);
                                            params.put("user_id", (userId));

                                            params.put("attendance_id",attendance_id);
                                            params.put("status",status);

                                            // Path prefix; the locale language is appended once
                                            // the context check passes.
                                            String apiPath = "api/v1/";
                                            Map map = new HashMap();
                                            String authorization = GenerateAuthorizationCode.generate(params);
                                            Intrinsics.checkExpressionValueIsNotNull(authorization,"GenerateAuthorizationCode.generate(params)");
                                            map.put("Authorization",authorization);
                                            Context contextLocal= context;
                                            if(contextLocal!=null) {
                                                apiPath = apiPath + LocaleHelper.getLanguage(contextLocal);
                                                RetrofitApiService retrofitApiService = RetrofitServiceProvider.createApiService();
                                                    // The call's values are re-read from LocalStore here
                                                    // rather than taken from params. They match the map
                                                    // only while the stored token and user record stay
                                                    // unchanged since it was built.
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
                                                                                // path, user id, attendance id, device key, device
                                                                                // type, session key, approver id, notification id,
                                                                                // status.
                                                                                Call<ApiResponse> call = retrofitApiService.attendanceApproval(authorization,apiPath,userId1,attendance_id,fcmToken1,deviceType1,sessionKey1,approvedBy1,notification_id,status);
                                                                                // 100 is posted only once a call has been created
                                                                                // and before enqueue, so observers see it ahead of
                                                                                // the callback's 200 or 500; postValue works from
                                                                                // any thread.
                                                                                approvalStatus.postValue(100);
                                                                                call.enqueue(new AttendanceApprovalCallback(this));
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
                    }else
                        Intrinsics.throwUninitializedPropertyAccessException("localStoreData");

            }
            else
                Intrinsics.throwUninitializedPropertyAccessException("localStoreData");

        }
        catch(Exception ex){
            // On any exception the trace is printed and approvalStatus keeps its previous value.
            // No callback is enqueued, so observers receive no failure code from this path.
            ex.printStackTrace();
        }
        // Returned at once; AttendanceApprovalCallback fills it when a response with a body
        // arrives.
        return approvalResponse;
    }

    /**
     * Get failure status code
     */
    public int getFailureCode() {
        // Posted to approvalStatus by AttendanceApprovalCallback on a null body, a handling
        // exception or a transport failure.
        return 500;
    }

    /**
     * Get success status code
     */
    public int getSuccessCode() {
        // Posted to approvalStatus by AttendanceApprovalCallback right after it stores the
        // response body.
        return 200;
    }

    /**
     * The LiveData fields are created here, before any request can run, so the callbacks never
     * find them null. The cast to DaggerDataComponent throws ClassCastException if the application
     * component has another type.
     */
    public AttendanceRepository() {
        this.approvalStatus = new MutableLiveData();
        this.approvalResponse = new MutableLiveData();
        // localStore and context come from the component's providers. If either yields null, every
        // request path throws an uninitialized-property exception, which is caught inside the
        // method.
        DaggerDataComponent DaggerDataComponent=(DaggerDataComponent) MyApplication.appComponent;
        localStore=DaggerDataComponent.localStoreProvider.get();
        context=DaggerDataComponent.contextProvider.get();
        this.attendanceData = new MutableLiveData();
    }

}
