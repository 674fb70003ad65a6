/*
 * Opens ViewInWebViewActivity for the notice shown in NoticeDetailsActivity, copying the
 * activity's type, title and path into the intent.
 */
package app.attendance.listeners;

import android.content.Intent;
import android.view.View;

import com.drarolia.brarinia.kotlin_activity.NoticeDetailsActivity;
import com.drarolia.brarinia.kotlin_activity.ViewInWebViewActivity;

public final class NoticeDetailsClickListener implements View.OnClickListener {
    public final NoticeDetailsActivity activity;

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ViewInWebViewActivity.class);
        // The receiving screen must read these same three extra keys; renaming one here leaves
        // that value missing there.
        intent.putExtra("nType", NoticeDetailsActivity.getType(this.activity));
        intent.putExtra("nTitle", NoticeDetailsActivity.getTitle(this.activity));
        intent.putExtra("nPath", NoticeDetailsActivity.getPath(this.activity));
        this.activity.startActivity(intent);
    }

    public NoticeDetailsClickListener(NoticeDetailsActivity activity) {
        this.activity = activity;
    }
}
