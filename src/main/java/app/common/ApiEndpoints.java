/*
 * Holds the server base URL, the policy URL, the request paths and a session timeout as public
 * static fields that are not final, so any code can reassign them. The two URLs are read from the
 * brarinia_prefs shared preferences during static initialisation. The paths are literals, and the
 * timeout is a millisecond count.
 */
package app.common;

import android.content.Context;

import com.drarolia.brarinia.MyApplication;

public class ApiEndpoints {

    /**
     * Read once, when the class first loads, so MyApplication.appContext must already be set.
     * Later writes to brarinia_prefs are not seen unless this field is reassigned.
     */
    public static String baseUrl = MyApplication.appContext.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE)
            .getString("brarinia_base_url", "");

    /**
     * Loaded in the same way as baseUrl, from the brarinia_policy_url key, with the same read-once
     * timing and the same fallback when the key is absent.
     */
    public static String policyUrl = MyApplication.appContext.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE)
            .getString("brarinia_policy_url", "");

    /**
     * Paths are relative and carry no leading slash. Nested ones join a group segment and an
     * action with "/".
     */
    public static String sendOtpPath = "registration/send_otp";

    public static String loginPath = "login";

    public static String getOrganizationsPath = "get_organizations";

    public static String submitOtpPath = "registration/submit_otp";

    public static String resendOtpPath = "registration/resend_otp";

    public static String addAndAssignOrganizationPath = "add_and_assign_organization";

    public static String forgotPasswordSendOtpPath = "forgot_password/send_otp";

    public static String forgotPasswordSubmitPath = "forgot_password/submit_otp_and_password";

    public static String forgotPasswordResendOtpPath = "forgot_password/resend_otp";

    public static String getSupervisorsByUserPath = "supervisor/get_supervisors_by_user";

    public static String addNewSupervisorPath = "supervisor/add_new_supervisor";

    public static String getSupervisorListPath = "supervisor/get_supervisor_list";

    public static String officeInPath = "attendance/officeIn";

    public static String officeOutPath = "attendance/officeOut";

    public static String officeInOutHistoryPath = "attendance/officeInOutHistory";

    public static String getLeaveTypesPath = "leave/get_leave_types";

    public static String addLeavePath = "leave/add";

    public static String changePasswordPath = "user/change_password";

    /**
     * 450000 ms is 450 s, or 7.5 minutes.
     */
    public static int sessionTimeoutMillis = 450000;

}
