/*
 * Declares the server's endpoints for Retrofit, which builds an implementation whose methods each
 * return a Call; the caller executes or enqueues it, and the reply is deserialised into the named
 * model. The {url} path is marked encoded, so the slash inside the prefix reaches the URL as it is
 * rather than as %2F. The other arguments become form fields, multipart parts or query parameters
 * under the names in their annotations, not under the Java parameter names. Reads are GETs with
 * query parameters, and changes are form or multipart POSTs. All of them send the device, session
 * and user values, so a stored UserData is needed before any call.
 */
package com.naim.minimercari.retrofitpkg;

import com.drarolia.brarinia.model.ApiResponse;
import com.drarolia.brarinia.model.ApiResponseProfile;
import com.drarolia.brarinia.model.AttendanceDetail;
import com.drarolia.brarinia.model.AttendanceMain;
import com.drarolia.brarinia.model.AttendanceMainTemp;
import com.drarolia.brarinia.model.LeaveDetailsMain;
import com.drarolia.brarinia.model.LeaveMain;
import com.drarolia.brarinia.model.NoticeMain;
import com.drarolia.brarinia.model.NotificationMain;
import com.drarolia.brarinia.model.SubordinateWrapper;
import com.drarolia.brarinia.model.SupervisorRequestMain;
import com.drarolia.brarinia.model.TeamAttendanceMain;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The server's REST calls made through Retrofit. Each takes the Authorization code and the path
 * prefix ("api/v1/" + language), then the request's fields in the order the callers pass them.
 */
public interface RetrofitApiService {

    /**
     * A FormUrlEncoded POST sends these as key=value pairs in the body. The six String parameters
     * cannot be told apart by the compiler, so a swapped argument still compiles and goes out
     * under the wrong key.
     */
    @FormUrlEncoded
    @POST("{url}/supervisor/make_default")
    Call<ApiResponse> makeDefaultSupervisor(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Field("device_type") String deviceType, @Field("device_key") String deviceKey, @Field("session_key") String sessionKey,
            @Field("user_id") String userId, @Field("usr_sup_id") String usrSupId, @Field("supervisor_id") String supervisorId);

    /**
     * Takes exactly the same fields in the same order as makeDefaultSupervisor; only the route
     * differs.
     */
    @FormUrlEncoded
    @POST("{url}/supervisor/remove")
    Call<ApiResponse> removeSupervisor(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Field("device_type") String deviceType, @Field("device_key") String deviceKey, @Field("session_key") String sessionKey,
            @Field("user_id") String userId, @Field("usr_sup_id") String usrSupId, @Field("supervisor_id") String supervisorId);

    @Multipart
    @POST("{url}/user/update_profile")
    Call<ApiResponseProfile> updateProfile(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Part("device_key") RequestBody deviceKey, @Part("device_type") RequestBody deviceType, @Part("session_key") RequestBody sessionKey,
            @Part("user_id") RequestBody userId, @Part("fullName") RequestBody fullName, @Part("organizationId") RequestBody organizationId,
            @Part("email") RequestBody email, @Part("mobileNo") RequestBody mobileNo, @Part MultipartBody.Part profileImage);

    /**
     * Shares its route with getAttendanceHistoryTemp, but sends no page or limit and reads the
     * reply as AttendanceMain. The boolean today goes out as the text true or false.
     */
    @GET("{url}/attendance/officeInOutHistory")
    Call<AttendanceMain> getTodayAttendance(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Query("user_id") String userId, @Query("device_key") String deviceKey, @Query("device_type") String deviceType,
            @Query("session_key") String sessionKey, @Query("employee_id") String employeeId, @Query("today") boolean today);

    /**
     * Retrofit leaves out a form field whose String value is null instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("{url}/attendance/approval")
    Call<ApiResponse> attendanceApproval(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Field("user_id") String userId, @Field("attendance_id") String attendanceId, @Field("device_key") String deviceKey,
            @Field("device_type") String deviceType, @Field("session_key") String sessionKey, @Field("approved_by") String approvedBy,
            @Field("notification_id") String notificationId, @Field("status") String status);

    /**
     * Here the Java names differ from the wire names: approvedBy is sent as supervisor_id and
     * leaveId as id.
     */
    @FormUrlEncoded
    @POST("{url}/leave/approval")
    Call<ApiResponse> leaveApproval(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Field("user_id") String userId, @Field("subordinate_id") String subordinateId, @Field("device_key") String deviceKey,
            @Field("device_type") String deviceType, @Field("session_key") String sessionKey, @Field("supervisor_id") String approvedBy,
            @Field("id") String leaveId, @Field("leave_status") String leaveStatus);

    /**
     * A null query value is left out of the URL rather than sent as an empty parameter.
     */
    @GET("{url}/supervisor/request_details")
    Call<SupervisorRequestMain> getSupervisorApprovalDetails(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Query("user_id") String userId, @Query("device_key") String deviceKey, @Query("device_type") String deviceType,
            @Query("session_key") String sessionKey, @Query("usr_sup_id") String usrSupId);

    /**
     * Leave details are fetched by the leave's id, which is passed as a string.
     */
    @GET("{url}/leave/details")
    Call<LeaveDetailsMain> getLeaveDetails(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Query("user_id") String userId, @Query("device_key") String deviceKey, @Query("device_type") String deviceType,
            @Query("session_key") String sessionKey, @Query("id") String id);

    /**
     * Takes the same arguments as getLeaveDetails; only the route and the reply model differ.
     */
    @GET("{url}/attendance/details")
    Call<AttendanceDetail> getAttendanceDetails(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Query("user_id") String userId, @Query("device_key") String deviceKey, @Query("device_type") String deviceType,
            @Query("session_key") String sessionKey, @Query("id") String id);

    /**
     * Unlike the attendance and leave approvals, this call starts with device_type and then
     * device_key, so callers have to follow this order.
     */
    @FormUrlEncoded
    @POST("{url}/supervisor/approve_subordinate")
    Call<ApiResponse> supervisorApproval(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Field("device_type") String deviceType, @Field("device_key") String deviceKey, @Field("session_key") String sessionKey,
            @Field("user_id") String userId, @Field("supervisor_id") String supervisorId, @Field("usr_sup_id") String usrSupId,
            @Field("subordinate_id") String subordinateId, @Field("approve_status") String approveStatus);

    /**
     * date is sent as the caller formats it; this interface does no conversion.
     */
    @GET("{url}/attendance/team_attendance")
    Call<TeamAttendanceMain> getTeamAttendance(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Query("user_id") String userId, @Query("device_key") String deviceKey, @Query("device_type") String deviceType,
            @Query("session_key") String sessionKey, @Query("supervisor_id") String supervisorId, @Query("date") String date);

    /**
     * The report uses the same LeaveMain reply as the histories but takes no page or limit.
     */
    @GET("{url}/leave/report")
    Call<LeaveMain> getLeaveReport(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Query("user_id") String userId, @Query("device_key") String deviceKey, @Query("device_type") String deviceType,
            @Query("session_key") String sessionKey);

    @GET("{url}/supervisor/get_subordinates")
    Call<SubordinateWrapper> getSubordinate(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Query("user_id") String userId, @Query("device_key") String deviceKey, @Query("device_type") String deviceType,
            @Query("session_key") String sessionKey, @Query("supervisor_id") String supervisorId);

    /**
     * page and limit are ints sent as decimal text. The paged reply is read into
     * AttendanceMainTemp, not AttendanceMain.
     */
    @GET("{url}/attendance/officeInOutHistory")
    Call<AttendanceMainTemp> getAttendanceHistoryTemp(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Query("user_id") String userId, @Query("device_key") String deviceKey, @Query("device_type") String deviceType,
            @Query("session_key") String sessionKey, @Query("employee_id") String employeeId, @Query("today") boolean today,
            @Query("page") int page, @Query("limit") int limit);

    /**
     * The first page sent is whatever number the caller starts from; nothing here sets a base.
     */
    @GET("{url}/leave/history")
    Call<LeaveMain> getLeaveHistory(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Query("user_id") String userId, @Query("device_key") String deviceKey, @Query("device_type") String deviceType,
            @Query("session_key") String sessionKey, @Query("page") int page, @Query("limit") int limit);

    /**
     * subordinate_id chooses whose leave history the supervisor reads, paged like the user's own
     * history.
     */
    @GET("{url}/leave/team_history")
    Call<LeaveMain> getTeamLeaveHistory(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Query("user_id") String userId, @Query("device_key") String deviceKey, @Query("device_type") String deviceType,
            @Query("session_key") String sessionKey, @Query("subordinate_id") String subordinateId, @Query("page") int page,
            @Query("limit") int limit);

    /**
     * The only call that filters by organizationId; a user with a null organisation id sends the
     * query without it.
     */
    @GET("{url}/notice/list")
    Call<NoticeMain> getNotice(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Query("user_id") String userId, @Query("organizationId") String organizationId, @Query("device_key") String deviceKey,
            @Query("device_type") String deviceType, @Query("session_key") String sessionKey, @Query("page") int page,
            @Query("limit") int limit);

    /**
     * Paged in the same way as the notice list, but not filtered by organisation.
     */
    @GET("{url}/notification/list")
    Call<NotificationMain> getNotification(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Query("user_id") String userId, @Query("device_key") String deviceKey, @Query("device_type") String deviceType,
            @Query("session_key") String sessionKey, @Query("page") int page, @Query("limit") int limit);

    /**
     * A list of parts lets a leave carry any number of attachments, and an empty list adds none.
     * Each part brings its own name, as with the profile image.
     */
    @Multipart
    @POST("{url}/leave/add")
    Call<ApiResponse> submitLeave(@Header("Authorization") String authorization, @Path(value = "url", encoded = true) String url,
            @Part("device_type") RequestBody deviceType, @Part("device_key") RequestBody deviceKey, @Part("session_key") RequestBody sessionKey,
            @Part("user_id") RequestBody userId, @Part("leave_type_id") RequestBody leaveTypeId, @Part("from_date") RequestBody fromDate,
            @Part("to_date") RequestBody toDate, @Part("day_type") RequestBody dayType, @Part("leave_reason") RequestBody leaveReason,
            @Part List<MultipartBody.Part> files);
}
