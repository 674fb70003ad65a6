/*
 * Sends office check-in and check-out requests for the signed-in user and turns the server's
 * replies into calls on an AttendanceView. The device token and session data come from the
 * injected LocalStore. submitAttendance builds the form fields, derives an Authorization header
 * from them and hands everything to a new ApiClient with this presenter as its callback. The
 * integer request type given to sendRequest comes back in onSuccess or onError, where it decides
 * which view method receives the result. Every view call is skipped when view is null.
 */
package app.auth.presenter;

import android.content.Context;

import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.TodayAttendance;
import com.drarolia.brarinia.model.UserData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ApiListener;
import app.common.ApiEndpoints;
import app.common.GenerateAuthorizationCode;
import app.di.DaggerDataComponent;
import app.network.api.ApiCallback;
import app.network.api.ApiClient;
import app.network.api.ApiSender;
import brarinia.prefs.LocalStore;
import app.ui.contract.OfficeInOrOutContract;
import app.ui.view.AttendanceView;
import com.google.gson.Gson;
import app.util.ResourceHelper;

public final class AttendancePresenter implements OfficeInOrOutContract, ApiCallback, ApiSender, ApiListener {

      /**
       * Request-type codes that ApiClient echoes back, so onSuccess and onError can tell the
       * replies apart.
       */
      public final int TYPE_IN = 1;
      public final int TYPE_OUT = 2;

      public LocalStore localStore;
      public Context context;
      public AttendanceView view;

      /**
       * MyApplication.appComponent must already be a DaggerDataComponent when this runs, or the
       * cast or the provider access throws before any field is set.
       */
      public AttendancePresenter(AttendanceView view) {
            this.view = view;
            DaggerDataComponent component = (DaggerDataComponent) MyApplication.appComponent;
            this.localStore = component.localStoreProvider.get();
            this.context = component.contextProvider.get();
      }

      public void submitAttendance(String location, String lat, String lng, String whichApi) {
            try {

                  String baseUrl = "";

                  final Map<String, String> params = new HashMap<>();
                  // Each request carries the same device fields, so the server can tie the
                  // attendance record to this install.
                  params.put("device_key", localStore.getFcmToken());

                  params.put("device_type", String.valueOf(2));

                  UserData userData = localStore.getUserData();
                  // With no stored user data, String.valueOf receives null and the literal text
                  // "null" is sent for session_key and user_id.
                  params.put("session_key", String.valueOf(userData != null ? userData.getSession_key() : null));

                  userData = localStore.getUserData();
                  params.put("user_id", String.valueOf(userData != null ? userData.getUser_id() : null));

                  // whichApi selects both the location field names (checkin_ or checkout_) and the
                  // endpoint path; the two branches must stay paired.
                  if (whichApi.contentEquals("office_in")) {
                        params.put("checkin_location", location);
                        params.put("checkin_lat", lat);
                        params.put("checkin_lng", lng);
                        baseUrl = ResourceHelper.getBaseUrl(context)+ApiEndpoints.officeInPath;
                  } else if (whichApi.contentEquals("office_out")) {
                        params.put("checkout_location", location);
                        params.put("checkout_lat", lat);
                        params.put("checkout_lng", lng);
                        baseUrl = ResourceHelper.getBaseUrl(context)+ApiEndpoints.officeOutPath;
                  }

                  final Map<String, String> headers = new HashMap<>();
                  // The header is generated from the finished params map, so every params.put has
                  // to happen before this call to be covered by it.
                  String authorization = GenerateAuthorizationCode.generate(params);
                  headers.put("Authorization", authorization);

                  ApiClient apiClient = new ApiClient();
                  apiClient.callback = this;
                  // The fifth argument is the request type that onSuccess and onError later switch
                  // on.
                  apiClient.sendRequest(context, params, baseUrl, 1, TYPE_IN, headers);

            } catch (Exception e) {
                  // Any failure while building or sending, such as a missing prefs value or a bad
                  // base URL, is reported like a server error with code 500.
                  if (view != null) {
                        view.showInError(context, 500, ResourceHelper.getString(context, R.string.connection_error));
                  }
            }
      }

      @Override
      public void onError(JSONObject jsonObject, int requestType, int errorCode, String message) {
            try {
                  // The message parameter is not used; the text is either the generic connection
                  // error or the server's own "message" field.
                  String mes = ResourceHelper.getString(context, R.string.connection_error);
                  // The server's "message" replaces the generic text only when ResourceHelper.hasKey returns true
                  // for that key.
                  if (ResourceHelper.hasKey("message", jsonObject)) {
                        mes = jsonObject.getString("message");
                  }

                  // A request type that matches neither code produces no view call.
                  if (requestType == TYPE_IN) {
                        if (view != null) {
                              view.showInError(context, errorCode, mes);
                        }
                  } else if(requestType == TYPE_OUT){
                        if (view != null) {
                              view.showAttendanceError(context, errorCode, mes);
                        }
                  }
            } catch (Exception e) {
                  // failures while reporting an error are ignored
            }
      }

      @Override
      public void onSuccess(JSONObject jsonObject, int requestType) {
            if(requestType == TYPE_IN){
                  try {

                        // A reply without "message" still reaches showSuccess, with an empty
                        // string.
                        String msg = "";

                        if(ResourceHelper.hasKey("message", jsonObject)){
                              msg = jsonObject.getString("message");
                        }

                        if(view == null) return;

                        view.showSuccess(context, msg);

                  } catch (JSONException e) {
                        e.printStackTrace();
                  }
            }
            else if(requestType == TYPE_OUT){
                  try {

                        String msg = "";
                        // Defaults stay in place when a key is absent, so the view always receives
                        // a non-null TodayAttendance and two lists, possibly empty.
                        TodayAttendance todayAttendance = new TodayAttendance();
                        ArrayList totalIndicatorStatisticsArrayList = new ArrayList<>();
                        ArrayList attendanceArrayList = new ArrayList<>();

                        if(ResourceHelper.hasKey("message", jsonObject)){
                              msg = jsonObject.getString("message");
                        }

                        if(ResourceHelper.hasKey("data", jsonObject)){
                              JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                              if(ResourceHelper.hasKey("today", jsonObject1)){
                                    Gson gson = new Gson();
                                    Object data = jsonObject1.get("today");
                                    // The nested JSON is re-serialized to text and parsed by Gson
                                    // into the model class.
                                    todayAttendance = gson.fromJson(String.valueOf(data), TodayAttendance.class);
                              }
                        }

                        if(ResourceHelper.hasKey("data", jsonObject)){
                              JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                              if(ResourceHelper.hasKey("indicators", jsonObject1)){
                                    Gson gson = new Gson();
                                    Object data = jsonObject1.get("indicators");
                                    // A TypeToken subclass keeps the list's element type, which
                                    // Gson needs to build typed elements rather than generic maps.
                                    Type type = new IndicatorListToken().getType();
                                    totalIndicatorStatisticsArrayList = gson.fromJson(data.toString(), type);
                              }
                        }

                        if(ResourceHelper.hasKey("data", jsonObject)){
                              JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                              // The attendance rows are nested one level deeper, under a second
                              // "data" key inside the outer "data" object.
                              if(ResourceHelper.hasKey("data", jsonObject1)){
                                    Gson gson = new Gson();
                                    Object data = jsonObject1.get("data");
                                    Type type = new AttendanceListToken().getType();
                                    attendanceArrayList = gson.fromJson(data.toString(), type);
                              }
                        }

                        // A view released while the request was in flight gets nothing. The parsed
                        // data is discarded.
                        if(view == null) return;

                        view.showAttendance(context, todayAttendance, totalIndicatorStatisticsArrayList, attendanceArrayList);

                  } catch (JSONException e) {
                        e.printStackTrace();
                  }
            }

      }
}
