/*
 * Receives a school list together with the name query it answers, or an error with its request
 * code and JSON.
 */
package app.ui.view;

import android.content.Context;

import com.drarolia.brarinia.model.School;

import java.util.ArrayList;

import org.json.JSONObject;

public interface SchoolListView {
    public void showSchools(Context context,String querySchoolName,ArrayList<School> schools);
    public void showError(Context context, int requestCode, String error, JSONObject jsonObject);
}
