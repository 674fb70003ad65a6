/*
 * Handles the organization-list reply for a SchoolListView. It parses the "organizations" array
 * nested under "data" and passes it, with the server message, to showSchools. Replies with a code
 * other than 1 are ignored. Parse failures and transport errors both end in showError with the
 * localized connection_error text.
 */
package app.auth.presenter;

import android.content.Context;

import app.adapter.ApiListener;
import app.network.api.ApiCallback;
import app.network.api.ApiSender;
import app.ui.contract.OrganizationContract;
import app.ui.view.SchoolListView;
import app.util.ResourceHelper;

import com.google.gson.Gson;
import com.drarolia.brarinia.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrganizationPresenter implements OrganizationContract, ApiCallback, ApiSender, ApiListener {
    public Context context;
    public SchoolListView organizationView;

    public OrganizationPresenter(@NotNull Context context, @NotNull SchoolListView organizationView) {
        this.requestCode = 1;
        this.context = context;
        this.organizationView = organizationView;
    }

    @Override
    public void onSuccess(@NotNull JSONObject jsonObject, int requestCode) {
        int expectedCode;
        // Leaving the labeled block with break has the same effect as return: the view call is
        // skipped.
        handled: {
            Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
            expectedCode = this.requestCode;
            if (requestCode != expectedCode) {
                return;
            }

            try {
                String message = "";
                // Stays empty when the reply has no "data", so showSchools then receives an empty
                // list.
                ArrayList serioes = new ArrayList();
                if (ResourceHelper.hasKey("message", jsonObject)) {
                    message = jsonObject.getString("message");
                    Intrinsics.checkExpressionValueIsNotNull(message, "jsonObject?.getString(\"message\")");
                }
                if (ResourceHelper.hasKey("data", jsonObject)) {
                    // getJSONObject and get throw JSONException when "data" is not an object or
                    // lacks "organizations", and either case reaches onError with code 500.
                    JSONObject json = jsonObject.getJSONObject("data");
                    Gson gson = new Gson();
                    SchoolListTypeToken tkn = new SchoolListTypeToken();
                    Type listType = tkn.getType();
                    // String.valueOf turns the organizations array back into JSON text for Gson;
                    // json is never null here because getJSONObject throws rather than returning
                    // null.
                    Object parsed = gson.fromJson(String.valueOf(json != null ? json . get("organizations") : null), listType);
                    Intrinsics.checkExpressionValueIsNotNull(parsed, "gson.fromJson(json?.get(\u2026oString(), groupListType)");
                    serioes = (ArrayList)parsed;
                }

                SchoolListView view = this.organizationView;
                if (view == null) {
                    break handled;
                }

                Context ctx = this.context;
                if (ctx == null) {
                    Intrinsics.throwNpe();
                }

                view.showSchools(ctx, message, serioes);
            } catch (JSONException e) {
                // The empty errorMessage passed below does not matter, because onError shows
                // connection_error in every case.
                e.printStackTrace();
                onError(jsonObject, requestCode, 500, "");
            }

        }
    }

    /**
     * errorMessage is ignored, so any server text is replaced by connection_error; only errorCode
     * is passed through.
     */
    @Override
    public void onError(@NotNull JSONObject jsonObject, int requestCode, int errorCode, @NotNull String errorMessage) {
        SchoolListView view = this.organizationView;
        if (view != null) {
            Context ctx = this.context;
            if (ctx == null) {
                Intrinsics.throwNpe();
            }

            String connectionError = ResourceHelper.getString(ctx, R.string.connection_error);
            Intrinsics.checkExpressionValueIsNotNull(connectionError, "GetStringFromXml.getStri\u2026.string.connection_error)");
            view.showError(ctx, errorCode, connectionError, new JSONObject());
        }

    }

    /**
     * Set to 1 in the constructor, and the only code onSuccess accepts.
     */
    public final int requestCode;
}
