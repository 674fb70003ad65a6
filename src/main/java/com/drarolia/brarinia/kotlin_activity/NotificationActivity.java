/*
 * Shows notifications in a paged, pull-to-refresh list and, on a tap, fetches details for the
 * item's type through NotificationViewModel. onCreate sets the layout, builds the view model and
 * RecyclerView, then the toolbar and swipe layout, and last attaches observers for the list and
 * its loading state. Taps reach onItemClick, which reads pgList (stored through setPgList) and
 * registers one observer for the details and one for their loading state. A swipe, or an OK result
 * for requestCode, invalidates the DataSource behind the current list so the list loads again.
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
import com.drarolia.brarinia.model.Notification;

import androidx.recyclerview.widget.DefaultItemAnimator;
import app.util.ResourceHelper;
import app.core.ViewIds;
import app.list.NotificationAdapter;
import app.adapter.LoadableRepository;
import app.attendance.listeners.AttendanceDetailObserver;
import app.attendance.listeners.LeaveDetailsObserver;
import app.attendance.listeners.NotificationLoadingObserver;
import app.attendance.listeners.NotificationObserver;
import app.attendance.listeners.SupervisorRequestObserver;
import app.viewmodel.NotificationViewModel;

import kotlin.jvm.internal.Ref.ObjectRef;


import java.util.HashMap;

/**
 * Serves as the adapter's click listener, the swipe layout's refresh listener and a
 * LoadableRepository that supplies three size values.
 */
public final class NotificationActivity extends AppCompatActivity implements LoadableRepository, NotificationAdapter.OnNotificationClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null until setPgList is called; a tap before then throws inside onItemClick's try and is
     * ignored.
     */
    public PagedList<Notification> pgList;
    /**
     * Matched in onActivityResult; only results carrying this code reload the list.
     */
    public final int requestCode = 9484;
    public NotificationAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Holds an instance even if ViewModelProviders throws; initViewModel replaces it with the
     * lifecycle-scoped one on success.
     */
    public NotificationViewModel viewModel = new NotificationViewModel();
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Raw map from boxed view id to the View found for it, created on first use.
     */
    public HashMap viewCache;

    public final PagedList<Notification> getPgList() {
        return this.pgList;
    }

    public final void setPgList(PagedList<Notification> pgList) {
        this.pgList = pgList;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    @Override
    public void onItemClick(final int pos) {
        LiveData detailState;
        unnamed.NotificationObserver stateObserver;
        try {
            PagedList<Notification> list = this.pgList;
            if (pos >= list.size()) {
                return;
            }

            // Kotlin's ObjectRef wraps the item in a mutable element field; case 2 passes this
            // holder, not the item, to AttendanceDetailObserver.
            ObjectRef notification = new ObjectRef();
            // Read the item and remember it as the last one accessed
            notification.element = list.get(pos);

            // Type 1 loads a supervisor request, 2 attendance detail, and 3 leave details, each by
            // ref id and only while ResourceHelper.isNetworkAvailable(this) is true. Any other type ignores the tap. A null item
            // throws here, and the catch ignores the tap.
            switch (((Notification) notification.element).getType()) {
                case 1:
                    if (ResourceHelper.isNetworkAvailable(this)) {
                        // The supervisor-request observer receives pos. Its state observer gets 0,
                        // the attendance branch passes 1 and the leave branch 2, so each branch
                        // hands unnamed.NotificationObserver a distinct first argument.
                        this.viewModel.getSupervisorRequestDetails(String.valueOf(((Notification) notification.element).getRef_id())).observe(this, new SupervisorRequestObserver(this, pos));
                        // Every branch observes the same getDetailNetworkState LiveData; only the
                        // observer's first argument differs.
                        detailState = this.viewModel.getDetailNetworkState();
                        stateObserver = new unnamed.NotificationObserver<>(0, this);
                        detailState.observe(this, stateObserver);
                    }
                    break;
                case 2:
                    if (!ResourceHelper.isNetworkAvailable(this)) {
                        break;
                    }

                    this.viewModel.getAttendanceDetails(String.valueOf(((Notification) notification.element).getRef_id())).observe(this, new AttendanceDetailObserver(this, notification));
                    detailState = this.viewModel.getDetailNetworkState();
                    stateObserver = new unnamed.NotificationObserver<>(1, this);
                    detailState.observe(this, stateObserver);
                    break;
                case 3:
                    if (!ResourceHelper.isNetworkAvailable(this)) {
                        break;
                    }

                    // LeaveDetailsObserver receives only the activity, neither pos nor the item.
                    this.viewModel.getLeaveDetails(String.valueOf(((Notification) notification.element).getRef_id())).observe(this, new LeaveDetailsObserver(this));
                    detailState = this.viewModel.getDetailNetworkState();
                    stateObserver = new unnamed.NotificationObserver<>(2, this);
                    detailState.observe(this, stateObserver);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
        }

    }

    public final void initViewModel() {
        try {
            this.viewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);
            // If this throws, setupRecyclerView is skipped, leaving adapter null and the view
            // model created with the field in use.
            this.setupRecyclerView();
        } catch (Exception e) {
        }

    }

    /**
     * Repeat lookups after the first come from viewCache. A missing RecyclerView only skips its
     * step, and the listener is set regardless.
     */
    public final void setupRecyclerView() {
        this.adapter = new NotificationAdapter();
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

        NotificationAdapter notificationAdapter = this.adapter;
        if (notificationAdapter != null) {
            notificationAdapter.listener = this;
        }

    }

    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        return this.mSwipeRefreshLayout;
    }

    /**
     * Sizes supplied to LoadableRepository: batches of 200, a maximum of 500 and pages of 100, so
     * a batch covers two pages.
     */
    public int getBatchSize() {
        return 200;
    }

    public int getMaxCount() {
        return 500;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Resource lookups for this activity go through the context that LocaleHelper.wrap
        // returns, including the toolbar title.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    public int getPageSize() {
        return 100;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes first because every view lookup that follows needs the inflated layout.
        this.setContentView(R.layout.layout_notification);
        this.initViewModel();
        this.setupToolbar();
        this.initSwipeRefresh();
        // Last, so the view model, adapter and refresh layout exist before observers attach.
        this.observeData();
    }

    public final void setupToolbar() {
        TextView title = (TextView) this.findCachedView(ViewIds.toolBarTitle);
        if (title != null) {
            title.setText(this.getResources().getString(R.string.notification));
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
            // Set after setDisplayHomeAsUpEnabled installs the default up indicator, so this
            // drawable replaces it.
            toolbar.setNavigationIcon(ResourcesCompat.getDrawable(this.getResources(), R.drawable.back, null));
        }

        toolbar = (Toolbar) this.findCachedView(ViewIds.toolbar);
        if (toolbar != null) {
            toolbar.invalidate();
        }

    }

    public final void initSwipeRefresh() {
        // Uses findViewById directly; the layout must contain swipe_container, or the next call
        // throws a NullPointerException.
        View container = this.findViewById(R.id.swipe_container);
        this.mSwipeRefreshLayout = (SwipeRefreshLayout) container;
        SwipeRefreshLayout refreshLayout = this.mSwipeRefreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout = this.mSwipeRefreshLayout;
        refreshLayout.setProgressBackgroundColorSchemeColor(ResourcesCompat.getColor(this.getResources(), R.color.white, null));
        refreshLayout = this.mSwipeRefreshLayout;
        refreshLayout.setColorSchemeResources(new int[]{R.color.app_edit_text_color, R.color.app_edit_hint_color, R.color.app_edit_hint_color, R.color.app_edit_text_color});
    }

    @Override
    public void onRefresh() {
        SwipeRefreshLayout refreshLayout = this.mSwipeRefreshLayout;
        refreshLayout.setRefreshing(true);
        NotificationViewModel model = this.viewModel;
        if (model != null) {
            LiveData<PagedList<Notification>> pagedData = model.getNotificationPagedList();
            if (pagedData != null) {
                PagedList<Notification> list = pagedData.getValue();
                if (list != null) {
                    DataSource dataSource = list.getDataSource();
                    if (dataSource != null) {
                        // Marks the source of the current list invalid, which the paging library
                        // treats as a signal to load again. Each null along the way just stops the
                        // chain.
                        dataSource.invalidate();
                    }
                }
            }
        }

    }

    /**
     * Network is checked only at this call, so a connection that returns later does not start the
     * list.
     */
    public final void observeData() {
        // The paged list is observed only when ResourceHelper.isNetworkAvailable(this) is true at creation. Otherwise the error
        // layout is shown, and only network state is observed.
        if (ResourceHelper.isNetworkAvailable(this)) {
            this.viewModel.getPagedList().observe(this, new NotificationObserver(this));
        } else {
            LinearLayout errorLayout = (LinearLayout) this.findCachedView(ViewIds.layoutError);
            errorLayout.setVisibility(View.VISIBLE);
        }

        this.viewModel.getNetworkState().observe(this, new NotificationLoadingObserver(this));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this activity's own request code
        // triggers a reload.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            // Reads the same LiveData that observeData subscribes to. getValue is null until a
            // list has been set, and then nothing is invalidated.
            PagedList<Notification> list = this.viewModel.getPagedList().getValue();
            if (list != null) {
                DataSource dataSource = list.getDataSource();
                if (dataSource != null) {
                    // Invalidation makes the paging library load the list again with current data.
                    dataSource.invalidate();
                }
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Boxed so a null item yields null instead of throwing.
        Integer itemId;
        if (item != null) {
            itemId = item.getItemId();
        } else {
            itemId = null;
        }

        if (itemId != null && itemId.intValue() == android.R.id.home) {
            // The toolbar's up arrow arrives as android.R.id.home and closes the screen; super
            // still runs and its result is returned.
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds each view once, then answers from viewCache keyed by boxed id. A null result is stored
     * but reads back as null, so an absent view is looked up again on each call.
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
     * Static accessor for the adapter, null until setupRecyclerView runs.
     */
    public static final NotificationAdapter getAdapter(NotificationActivity activity) {
        return activity.adapter;
    }
}
