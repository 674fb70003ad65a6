/*
 * Handles responses for notice pages after the first, passing each page's list to the Paging load
 * callback with a next key one past the page requested.
 */
package app.attendance.paging;

import androidx.paging.PageKeyedDataSource;

import com.drarolia.brarinia.model.Notice;
import com.drarolia.brarinia.model.NoticeMain;

import java.util.List;

import app.util.ErrorLogger;
import kotlin.jvm.internal.Ref;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NoticeRangeCallback implements Callback<NoticeMain> {
    public final PageKeyedDataSource.LoadCallback<Integer, Notice> callback;
    public final Ref.IntRef params;

    @Override
    public void onResponse(final Call<NoticeMain> call, Response<NoticeMain> response) {
        try {
            // A non-2xx response returns without calling the callback, and with no data source
            // held, no status is posted.
            if (!response.isSuccessful()) {
                return;
            }
            NoticeMain noticeMain = response.body();
            if (noticeMain == null) {
                // A missing body becomes an exception so the catch logs it; the callback is not
                // called.
                throw new NullPointerException();
            }
            List<Notice> items = noticeMain.getNoticeWrapper().getNoticeList();
            // params is the holder loadAfter filled with the requested key; for key 2 the next key
            // is 3.
            this.callback.onResult(items, this.params.element + 1);
        } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.start("Error "));
        }
    }

    @Override
    public void onFailure(final Call<NoticeMain> call, Throwable t) {
        // On a failed call nothing is posted and the callback is not called.
        try {
            String.valueOf(t);
        } catch (Exception e) {
        }

    }

    public NoticeRangeCallback(PageKeyedDataSource.LoadCallback<Integer, Notice> callback, Ref.IntRef param2) {
        this.callback = callback;
        this.params = param2;
    }
}
