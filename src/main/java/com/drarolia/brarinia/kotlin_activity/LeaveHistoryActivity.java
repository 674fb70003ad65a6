/*
 * Shows a paged leave history in a pull-to-refresh list and opens a detail screen for a tapped
 * entry. onCreate runs setup in a fixed order: initViewModel fetches the view model and local
 * store and builds the RecyclerView, initSwipeRefresh wires the refresh control, setupToolbar
 * configures the action bar, and observeLeaves attaches observers to the view model's paged list
 * and network state. setLeaveList stores the list that onItemClick indexes into, and onRefresh
 * invalidates the data source behind the view model's current list. Most view lookups go through
 * findCachedView, which keeps findViewById results in viewCache.
 */
package com.drarolia.brarinia.kotlin_activity;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import base.locale.util.LocaleHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.DataSource;
import androidx.paging.PagedList;

import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Leave;

import app.util.ResourceHelper;
import app.core.ViewIds;
import app.list.LeaveHistoryAdapter;
import app.di.DaggerDataComponent;
import app.adapter.LoadableRepository;
import app.attendance.listeners.LeaveHistoryObserver;
import app.attendance.listeners.LeaveHistoryStateObserver;
import brarinia.prefs.LocalStore;
import app.viewmodel.LeaveViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.HashMap;

public final class LeaveHistoryActivity extends AppCompatActivity implements LoadableRepository,LeaveHistoryAdapter.LeaveItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Replaced in initViewModel by the instance from ViewModelProviders; this directly built one
     * stays only if that call throws.
     */
    public LeaveViewModel leaveModel = new LeaveViewModel();
    public LeaveHistoryAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefreshLayout;
    public PagedList<Leave> leaveList;

    /**
     * Raw map from view id to View, created lazily on the first findCachedView call.
     */
    public HashMap viewCache;
    public LocalStore localStoreData;

    /**
     * onItemClick reads this list; while it is still null, a tap throws inside the try block and
     * only a stack trace is printed.
     */
    public final void setLeaveList(@NotNull PagedList<Leave> list) {
        leaveList = list;

    }

    @Override
    public void onItemClick(int position) {
        try {
            int size = leaveList.size();
            // Positions outside the list are ignored; with 5 loaded items, position 5 returns here
            // without opening anything.
            if (position >= size) {
                return;
            }

            Intent intent = new Intent(this, LeaveViewActivity.class);

            Object obg = leaveList.get(position);

            // The item is sent as a Serializable extra, so the cast fails for items that are not
            // serializable, and that failure lands in the catch below.
            intent.putExtra("leave", (Serializable) obg);

            intent.putExtra("isSubordinate", false);

            // Title and image come from the user data in localStoreData, which initViewModel
            // fills.
            intent.putExtra("title", localStoreData.getUserData().getFullName());

            intent.putExtra("image", localStoreData.getUserData().getProfileImage());
            startActivity(intent);


        }catch (Exception e){
            e.printStackTrace();

        }

    }


    public final void initViewModel() {
        try {
            leaveModel = ViewModelProviders.of(this).get(LeaveViewModel.class);
            // Any exception from here on is swallowed, so localStoreData may stay null and
            // setupRecyclerView is then skipped.
            DaggerDataComponent component = (DaggerDataComponent) MyApplication.appComponent;
            localStoreData = component.localStoreProvider.get();

            setupRecyclerView();
        }catch (Exception e){
        }

    }

    public final void setupRecyclerView() {
        adapter = new LeaveHistoryAdapter();
        layoutManager = new LinearLayoutManager(getApplicationContext());

        // Every step looks the view up again, but after the first call it is served from
        // viewCache.
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recycle_view);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }

        recyclerView = (RecyclerView) findCachedView(ViewIds.recycle_view);
        if (recyclerView != null) {
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }

        recyclerView = (RecyclerView) findCachedView(ViewIds.recycle_view);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        recyclerView = (RecyclerView) findCachedView(ViewIds.recycle_view);
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(true);
        }
        // Routes adapter taps to onItemClick.
        if (adapter != null) {
            adapter.itemClickListener = this;
        }

    }

    public final void setupToolbar() {
        TextView toolBarTitle = (TextView) findCachedView(ViewIds.toolBarTitle);
        if (toolBarTitle != null) {
            toolBarTitle.setText( getResources().getString(R.string.leave_history));
        }

        // Must run before getSupportActionBar, which would otherwise return null and skip both
        // settings below.
        setSupportActionBar((Toolbar) findCachedView(ViewIds.toolbar));
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
        }

        Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.back, null));
        }

        toolbar = (Toolbar)findCachedView(ViewIds.toolbar);
        if (toolbar != null) {
            toolbar.invalidate();
        }

    }

    /**
     * Static accessor handing out the activity's adapter.
     */
    public static final LeaveHistoryAdapter getAdapter(@NotNull LeaveHistoryActivity leaveHistoryActivity) {

        return leaveHistoryActivity.adapter;
    }

    @Override
    public void onRefresh() {
        // Shows the spinner; invalidating the current list's data source tells the paging library
        // that this data is stale.
        swipeRefreshLayout.setRefreshing(true);

        PagedList<Leave> pagedList = this.leaveModel.getLeavePagedList().getValue();
        if (pagedList != null) {
            DataSource dataSource = pagedList.getDataSource();
            if (dataSource != null) {
                dataSource.invalidate();
            }
        }

    }

    @Override
    public void attachBaseContext( @NotNull Context newBase) {
        // Wraps the base context with LocaleHelper; attachBaseContext runs before onCreate, so
        // every resource lookup uses the wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    public int getTimeoutMillis() {
        return 500;
    }

    public final SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public int getPageSize() {
        return 100;
    }

    public int getBatchSize() {
        return 200;
    }

    // Looks up a view by id, caching the result.
    public View findCachedView( int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // The int id is boxed to an Integer key.
        View cachedView = (View)viewCache.get(viewId);

        // A missing view is stored as null and therefore looked up again on every call.
        if (cachedView == null) {
            cachedView = findViewById(viewId);
            viewCache.put(viewId,cachedView);
        }

        return cachedView;
    }

    public final void initSwipeRefresh() {
        // Looked up directly, bypassing viewCache.
        swipeRefreshLayout = findViewById(R.id.swipe_container);

        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ResourcesCompat.getColor(getResources(), R.color.white, null));

        // Four colors that the progress animation cycles through.
        swipeRefreshLayout.setColorSchemeResources(new int[]{R.color.app_edit_text_color, R.color.app_edit_hint_color, R.color.app_edit_hint_color, R.color.app_edit_text_color});
    }

    public final void observeLeaves() {
        // The network is checked once at creation; when offline the list observer is never
        // attached and the error layout is shown instead.
        if (ResourceHelper.isNetworkAvailable(this)) {
            leaveModel.getPagedList().observe(this, new LeaveHistoryObserver(this));
        } else {
            LinearLayout errorLayout = (LinearLayout)findCachedView(ViewIds.layoutError);

            errorLayout.setVisibility(View.VISIBLE);
        }

        // The network-state observer is attached whether or not the network was available.
        leaveModel.getNetworkState().observe(this, new LeaveHistoryStateObserver(this));
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_leave_history);
        initViewModel();
        initSwipeRefresh();
        setupToolbar();
        observeLeaves();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@Nullable MenuItem item) {
        // The item may be null, in which case itemId stays null and nothing is finished.
        Integer itemId = null;
        if (item != null) {
            itemId = item.getItemId();
        }

        // The home item is the up arrow enabled in setupToolbar; it closes the screen, and the
        // event is still passed on to super.
        if (itemId != null && itemId.intValue() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
