/*
 * Handles the response to the first notice page: it posts a status to the data source's loadState
 * and, on success, passes the notice list to the Paging initial callback.
 */
package app.attendance.paging;

import androidx.paging.PageKeyedDataSource;

import com.drarolia.brarinia.model.Notice;
import com.drarolia.brarinia.model.NoticeMain;

import java.util.List;

import app.util.ErrorLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NoticeInitialCallback implements Callback<NoticeMain> {
    public final NoticeDataSource dataSource;
    public final PageKeyedDataSource.LoadInitialCallback<Integer, Notice> callback;

    @Override
    public void onResponse(final Call<NoticeMain> call, Response<NoticeMain> response) {
        try {
            List<Notice> items;

            // A non-2xx response posts 500 and returns without calling the paging callback.
            if (!response.isSuccessful()) {
                this.dataSource.loadState.postValue(dataSource.getErrorCode());
                return;
            }
            NoticeMain noticeMain = response.body();

            if (noticeMain != null) {
                items = noticeMain.getNoticeWrapper().getNoticeList();
            } else {
                // A missing body is turned into an exception so the catch posts 500 and logs it,
                // as with any failure while reading the list.
                throw new NullPointerException();
            }

            // 200 is posted before onResult; the null previous key means no earlier page, and the
            // next key is getFirstPage() + 1, that is 2.
            this.dataSource.loadState.postValue(dataSource.getSuccessCode());
            (this.callback).onResult(items, null, NoticeDataSource.getFirstPage() + 1);
        } catch (Exception e) {
            this.dataSource.loadState.postValue(dataSource.getErrorCode());
            ErrorLogger.logError(e, new StringBuilder().append("Error "));
        }
    }

    @Override
    public void onFailure(final Call<NoticeMain> call, Throwable t) {
        try {
            // A network or conversion failure posts 500, and the paging callback is not called.
            this.dataSource.loadState.postValue(dataSource.getErrorCode());
            String.valueOf(t);
        } catch (Exception e) {
        }

    }

    public NoticeInitialCallback(NoticeDataSource asset, PageKeyedDataSource.LoadInitialCallback<Integer, Notice> callback) {
        this.dataSource = asset;
        this.callback = callback;
    }
}
