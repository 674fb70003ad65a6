/*
 * Shows notices in a paged, pull-to-refresh list and opens a detail screen for the tapped one.
 * onCreate sets the layout, then builds the view model and RecyclerView, the swipe layout and the
 * toolbar, and last attaches LiveData observers for the list and its loading state. Taps reach
 * onItemClick, which reads pgList, the list stored through setPgList. A swipe invalidates the
 * current DataSource so the data is loaded again. Views are found once and kept in viewCache.
 */
package com.drarolia.brarinia.kotlin_activity;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.locale.util.LocaleHelper;
import androidx.paging.DataSource;

import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Notice;

import androidx.recyclerview.widget.DefaultItemAnimator;
import app.util.ResourceHelper;
import app.core.ViewIds;
import app.list.NoticeBoardAdapter;
import app.adapter.LoadableRepository;
import app.attendance.listeners.NoticeLoadingObserver;
import app.attendance.listeners.NoticeObserver;
import app.viewmodel.NoticeViewModel;

import java.util.HashMap;

public final class NoticeActivity extends AppCompatActivity implements LoadableRepository, NoticeBoardAdapter.OnNoticeClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null until setPgList is called; onItemClick does nothing while it is null.
     */
    public PagedList<Notice> pgList;
    public NoticeBoardAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Built here so the field holds an instance even if ViewModelProviders throws; initViewModel
     * then replaces it with the lifecycle-scoped one.
     */
    public NoticeViewModel viewModel = new NoticeViewModel();
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public HashMap viewCache;

    public final void setPgList(PagedList<Notice> pgList) {
        this.pgList = pgList;
    }

    public final void initViewModel() {
        try {
            // If this throws, the catch skips setupRecyclerView, so adapter stays null and the
            // instance created with the field stays in use.
            this.viewModel = ViewModelProviders.of(this).get(NoticeViewModel.class);
            this.setupRecyclerView();
        } catch (Exception e) {
        }

    }

    /**
     * After the first lookup, findCachedView answers each repeat call from the map; a missing
     * RecyclerView just skips that step.
     */
    public final void setupRecyclerView() {
        this.adapter = new NoticeBoardAdapter();
        this.layoutManager = new LinearLayoutManager(this.getApplicationContext());
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.recycle_view);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(this.layoutManager);
        }

        recyclerView = (RecyclerView) this.findCachedView(ViewIds.recycle_view);
        if (recyclerView != null) {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        recyclerView = (RecyclerView) this.findCachedView(ViewIds.recycle_view);
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }

        recyclerView = (RecyclerView) this.findCachedView(ViewIds.recycle_view);
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(true);
        }

        NoticeBoardAdapter noticeAdapter = this.adapter;
        if (noticeAdapter != null) {
            noticeAdapter.listener = this;
        }

    }

    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        return this.mSwipeRefreshLayout;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity, including the toolbar title, goes through the
        // context that LocaleHelper.wrap returns.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_notice);
        this.initViewModel();
        this.initSwipeRefresh();
        this.setupToolbar();
        // Runs last so the view model, adapter and refresh layout exist before any observer is
        // attached.
        this.observeData();
    }

    public final void initSwipeRefresh() {
        // The layout must contain swipe_container; a null here makes the next call throw a
        // NullPointerException.
        View container = this.findViewById(R.id.swipe_container);
        this.mSwipeRefreshLayout = (SwipeRefreshLayout) container;
        SwipeRefreshLayout refreshLayout = this.mSwipeRefreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout = this.mSwipeRefreshLayout;
        refreshLayout.setProgressBackgroundColorSchemeColor(ResourcesCompat.getColor(this.getResources(), R.color.white, null));
        refreshLayout = this.mSwipeRefreshLayout;
        refreshLayout.setColorSchemeResources(new int[]{R.color.app_edit_text_color, R.color.app_edit_hint_color, R.color.app_edit_hint_color, R.color.app_edit_text_color});
    }

    public final void setupToolbar() {
        TextView title = (TextView) this.findCachedView(ViewIds.toolBarTitle);
        if (title != null) {
            title.setText(this.getResources().getString(R.string.notice_board));
        }

        this.setSupportActionBar((Toolbar) this.findCachedView(ViewIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        Toolbar toolbar = (Toolbar) this.findCachedView(ViewIds.toolbar);
        if (toolbar != null) {
            // Set after setDisplayHomeAsUpEnabled, which installs the default up indicator, so
            // this drawable replaces it.
            toolbar.setNavigationIcon(ResourcesCompat.getDrawable(this.getResources(), R.drawable.back, null));
        }

        toolbar = (Toolbar) this.findCachedView(ViewIds.toolbar);
        if (toolbar != null) {
            toolbar.invalidate();
        }

    }

    @Override
    public void onRefresh() {
        SwipeRefreshLayout refreshLayout = this.mSwipeRefreshLayout;
        refreshLayout.setRefreshing(true);
        NoticeViewModel model = this.viewModel;
        if (model != null) {
            LiveData<PagedList<Notice>> pagedData = model.getNoticePagedList();
            if (pagedData != null) {
                PagedList<Notice> list = pagedData.getValue();
                if (list != null) {
                    DataSource dataSource = list.getDataSource();
                    if (dataSource != null) {
                        // Marks the current list's source invalid, which is the paging library's
                        // signal to load the data again. Each step above stops on null, for
                        // example before any list has arrived.
                        dataSource.invalidate();
                    }
                }
            }
        }

    }

    /**
     * Network availability is checked only here, so a connection that returns later does not start
     * the list until the activity is created again.
     */
    public final void observeData() {
        // The paged list is observed only when ResourceHelper.isNetworkAvailable(this) is true at creation. Otherwise the error
        // layout is shown and the list is never observed. Network state is observed in both cases.
        if (ResourceHelper.isNetworkAvailable(this)) {
            this.viewModel.getPagedList().observe(this, new NoticeObserver(this));
        } else {
            LinearLayout errorLayout = (LinearLayout) this.findCachedView(ViewIds.layoutError);
            errorLayout.setVisibility(View.VISIBLE);
        }

        this.viewModel.getNetworkState().observe(this, new NoticeLoadingObserver(this));
    }

    /**
     * Sizes supplied to LoadableRepository: 500 here, 200 for batches and 100 for pages, so a
     * batch spans two pages and the maximum spans five.
     */
    public int getMaxCount() {
        return 500;
    }

    public int getBatchSize() {
        return 200;
    }

    public int getPageSize() {
        return 100;
    }

    /**
     * A pos past the end of the list makes get throw, and the catch turns the tap into a no-op.
     */
    @Override
    public void onItemClick(int pos) {
        try {
            PagedList<Notice> list = this.pgList;
            if (list != null) {
                // Read the item and remember it as the last one accessed
                Notice notice = list.get(pos);

                // PagedList.get gives null for a placeholder that is not yet loaded; every extra
                // is then null and the detail screen still opens. The extra keys must match the
                // ones NoticeDetailsActivity reads.
                Intent intent = new Intent(this, NoticeDetailsActivity.class);
                intent.putExtra("nType", notice != null ? notice.getFile_type() : null);
                intent.putExtra("nDetails", notice != null ? notice.getDetails() : null);
                intent.putExtra("nTitle", notice != null ? notice.getTitle() : null);
                intent.putExtra("nPath", notice != null ? notice.getFile_path() : null);
                this.startActivity(intent);
            }

        } catch (Exception e) {
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Integer itemId;
        if (item != null) {
            itemId = item.getItemId();
        } else {
            itemId = null;
        }

        if (itemId != null && itemId.intValue() == android.R.id.home) {
            // The toolbar's up arrow arrives as android.R.id.home and closes this screen; super
            // still runs and its result is returned.
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds each view once and serves later calls from viewCache, keyed by boxed id. A null result
     * reads back as null, so an absent view is searched for again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static accessor for the adapter, which is null until setupRecyclerView runs.
     */
    public static final NoticeBoardAdapter getAdapter(NoticeActivity activity) {
        return activity.adapter;
    }
}
