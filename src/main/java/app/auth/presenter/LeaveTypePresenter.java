/*
 * Turns server replies about leave types into calls on a LeaveTypeView; the class holds no sending
 * method and only reacts to ApiCallback results. Replies are routed by request code: 1 carries the
 * leave-type list and 2 carries only a message. List replies are parsed into the shared leaveTypes
 * field, and a parallel list of titles is built for display. Errors under either code show the
 * localized connection_error text.
 */
package app.auth.presenter;

import android.content.Context;

import app.adapter.ApiListener;
import app.di.DaggerDataComponent;
import app.network.api.ApiCallback;
import app.network.api.ApiSender;
import app.ui.contract.LeaveTypeContract;
import app.ui.view.LeaveTypeView;
import app.util.ResourceHelper;

import com.google.gson.Gson;
import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.LeaveType;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class LeaveTypePresenter implements LeaveTypeContract, ApiCallback, ApiSender, ApiListener {
    public Context context;
    public LeaveTypeView leaveTypeView;
    /**
     * Both onSuccess and onError compare against these two codes, and a reply with any other code
     * is ignored by both.
     */
    public final int listRequestCode;
    public final int messageRequestCode;
    /**
     * List replies fill this with addAll and it is never cleared here, so a second reply appends
     * to the first; e.g. two replies of 3 types each leave 6 entries.
     */
    public ArrayList<LeaveType> leaveTypes;

    public LeaveTypePresenter(@NotNull LeaveTypeView leaveTypeView) {
        this.listRequestCode = 1;
        this.messageRequestCode = 2;
        this.leaveTypes = new ArrayList<>();
        // The context comes from the app-wide Dagger component, so MyApplication.appComponent must
        // be built before this constructor runs.
        DaggerDataComponent component = (DaggerDataComponent) MyApplication.appComponent;
        this.context = component.contextProvider.get();
        component.localStoreProvider.get();
        this.leaveTypeView = leaveTypeView;
    }

    @Override
    public void onSuccess(@NotNull JSONObject jsonObject, int requestCode) {
        if (requestCode == listRequestCode) {
            try {
                String message = "";
                if (ResourceHelper.hasKey("message", jsonObject))
                    message = jsonObject.getString("message");

                if (ResourceHelper.hasKey("data", jsonObject)) {
                    Gson gson = new Gson();
                    LeaveTypeListToken tkn = new LeaveTypeListToken();
                    Type listType = tkn.getType();
                    // "data" must hold a JSON array of leave types; Gson builds
                    // ArrayList<LeaveType> from the token's captured generic type.
                    leaveTypes.addAll(gson.fromJson(jsonObject.get("data").toString(), listType));
                }
                // Titles are added in leaveTypes order, so index i in both lists refers to the
                // same leave type.
                ArrayList<String> leaveTitles = new ArrayList<>();
                for (LeaveType type : leaveTypes) {
                    leaveTitles.add(type.getTitle());
                }

                LeaveTypeView leaveTypeView = this.leaveTypeView;
                // With no view attached, the parsed list is kept but nothing is shown.
                if (leaveTypeView == null)
                    return;
                leaveTypeView.showLeaveTypes(context,message,leaveTypes,leaveTitles);
            } catch (JSONException e) {
                // A JSONException is only logged, and the view gets no callback for this reply.
                e.printStackTrace();
            }
        } else if (requestCode == messageRequestCode) {
            try {
                String message = "";
                if (ResourceHelper.hasKey("message", jsonObject))
                    message = jsonObject.getString("message");
                LeaveTypeView leaveTypeView = this.leaveTypeView;
                if (leaveTypeView == null)
                    return;
                // This branch gets the context through getContext(), which throws when it is null,
                // while the list branch passes the field directly.
                leaveTypeView.showSuccess(getContext(), message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the context, or throws Kotlin's UninitializedPropertyAccessException when it is
     * null.
     */
    public final Context getContext() {
        Context ctx = context;
        if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return ctx;
    }

    /**
     * The errorMessage argument is not shown: both codes display connection_error with the given
     * errorCode and an empty JSONObject, list failures through showErrorResponse and message
     * failures through showError.
     */
    @Override
    public void onError(@Nullable JSONObject jsonObject, int requestCode, int errorCode, @Nullable String errorMessage) {
        String connectionError;
        if (requestCode == listRequestCode) {
            LeaveTypeView leaveTypeView = this.leaveTypeView;
            if (leaveTypeView == null)
                return;
            connectionError = ResourceHelper.getString(context, R.string.connection_error);
            Intrinsics.checkExpressionValueIsNotNull(connectionError, "GetStringFromXml.getStri\u2026.string.connection_error)");
            leaveTypeView.showErrorResponse(context, errorCode, connectionError, new JSONObject());

        } else if (requestCode == messageRequestCode) {
            LeaveTypeView leaveTypeView = this.leaveTypeView;
            if (leaveTypeView == null)
                return;
            connectionError = ResourceHelper.getString(context, R.string.connection_error);
            Intrinsics.checkExpressionValueIsNotNull(connectionError, "GetStringFromXml.getStri\u2026.string.connection_error)");
            leaveTypeView.showError(context, errorCode, connectionError, new JSONObject());
        }
    }

    /**
     * Parameter-name constants that match the device_key, device_type and session_key keys the
     * other presenters put into their request maps.
     */
    @NotNull
    public String getDeviceKeyParam() {
        return "device_key";
    }

    @NotNull
    public String getDeviceTypeParam() {
        return "device_type";
    }

    @NotNull
    public String getSessionKeyParam() {
        return "session_key";
    }
}
