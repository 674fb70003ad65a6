/*
 * Shows a list of supervisors, letting the user tap a row to make that supervisor the default,
 * swipe a row left to remove it, or tap the last row to open the add screen. onCreate wires the
 * pull-to-refresh, then builds the presenter, which starts the first fetch at once. It then sets
 * up the toolbar and the RecyclerView, whose adapter shares supervisorList. The presenter answers
 * through showSupervisors, showError and showSuccess. Confirmations go through DialogHelper, whose
 * onSelected callback matches request codes with the stored row positions and sends
 * changeSupervisor to the presenter.
 */
package com.drarolia.brarinia.kotlin_activity;

import android.content.Context;
import base.locale.util.LocaleHelper;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarolia.brarinia.MyApplication;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.Supervisor;

import app.core.ViewIds;
import app.list.SupervisorListAdapter;
import app.attendance.listeners.SwipeCallbackHandler;
import app.ui.contract.MultipleSupervisorContract;
import app.di.AppComponent;
import app.di.DaggerAppComponent;
import app.office.attendance.core.di.ActivityPresenterModule;
import app.office.attendance.core.di.MultipleSupervisorPresenterModule;
import app.dialog.DialogHelper;
import app.adapter.PositionListener;
import app.auth.presenter.SupervisorPresenter;
import app.common.ToastUtils;
import app.ui.view.SupervisorListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the presenter's view, the adapter's tap listener, the dialog's result callback and the
 * pull-to-refresh listener, so all user and network events end up in this one class.
 */
public final class MultipleSupervisorActivity extends AppCompatActivity implements SupervisorListView,
        PositionListener,
        DialogHelper.SelectionCallback,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Every call site casts this to SupervisorPresenter, so the injected contract object must be
     * that type or the cast throws.
     */
    public MultipleSupervisorContract multipleSupervisorPresenter;

    public RecyclerView.LayoutManager layoutManager;
    /**
     * The adapter is built with this same list instance, and results are copied into it in place
     * rather than replacing it, so the adapter's reference stays current.
     */
    public ArrayList<Supervisor> supervisorList = new ArrayList<>();

    public SupervisorListAdapter adapter;
    /**
     * These three request codes have distinct values. The add code goes to startActivityForResult,
     * and the other two go to the dialog and come back in onSelected, where they are forwarded to
     * changeSupervisor so the presenter can tell making a default from removing.
     */
    public final int addSupervisorRequestCode = 1230;
    public final int defaultRequestCode = 1232;
    public final int removeRequestCode = 1134;

    public DialogHelper dialogHelper = new DialogHelper();

    /**
     * Both stay -1 until a row is chosen; if a confirmation arrived before that,
     * supervisorList.get(-1) would throw and be caught in onSelected.
     */
    public int defaultPosition = -1;
    public int removePosition = -1;

    public Paint paint = new Paint();

    /**
     * Order matters: initViews must set mSwipeRefreshLayout before initPresenter, because
     * initPresenter ends with refreshSupervisors, which uses it without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_multiple_supervisor);
        initViews();
        initPresenter();
        setupToolbar();
        // Any exception while building the list is swallowed, which can leave adapter null;
        // notifyAdapterChanged and showError check for that.
        try {
            adapter = new SupervisorListAdapter(this.supervisorList);
            this.layoutManager = new LinearLayoutManager(this.getApplicationContext());
            // findViewCached returns the same stored view on each of these lookups, so the three
            // calls below act on one RecyclerView.
            RecyclerView recyclerView = (RecyclerView)this.findViewCached(ViewIds.recycle_view);
            if (recyclerView != null) {
                recyclerView.setLayoutManager(this.layoutManager);
            }
            RecyclerView animatedView = (RecyclerView)this.findViewCached(ViewIds.recycle_view);
            if (animatedView != null) {
                animatedView.setItemAnimator(new DefaultItemAnimator());
            }
            RecyclerView adapterView = (RecyclerView)this.findViewCached(ViewIds.recycle_view);
            if (adapterView != null) {
                adapterView.setAdapter(this.adapter);
            }
            SupervisorListAdapter listAdapter = this.adapter;
            if (listAdapter != null) {
                // Setting the listener routes row taps to onItemSelected.
                listAdapter.listener = this;
            }
        } catch (Exception ignored) {
        }
        // ItemTouchHelper takes drag directions then swipe directions, so 0 disables dragging and
        // ItemTouchHelper.LEFT allows only left swipes.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeCallbackHandler(this, 0, ItemTouchHelper.LEFT));
        // If the lookup returned null, the touch helper is attached to no list.
        RecyclerView recyclerView = (RecyclerView)this.findViewCached(ViewIds.recycle_view);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }
    /**
     * The same layout field is read back before each setting; the four colour resources are the
     * colours the refresh spinner shows while it animates.
     */
    public final void initViews() {
        this.mSwipeRefreshLayout = findViewById(R.id.swipe_container);
        SwipeRefreshLayout refreshLayout = this.mSwipeRefreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout = this.mSwipeRefreshLayout;
        refreshLayout.setProgressBackgroundColorSchemeColor(ResourcesCompat.getColor(this.getResources(), R.color.white, null));
        refreshLayout = this.mSwipeRefreshLayout;
        refreshLayout.setColorSchemeResources(
                R.color.app_edit_text_color,
                R.color.app_edit_hint_color,
                R.color.app_edit_hint_color,
                R.color.app_edit_text_color
        );
    }
    /**
     * Turns the spinner on before the fetch. Each of the three result callbacks turns it off
     * again, so a fetch that never reports back leaves it spinning.
     */
    public final void refreshSupervisors() {
        SwipeRefreshLayout refreshLayout = this.mSwipeRefreshLayout;
        refreshLayout.setRefreshing(true);

        MultipleSupervisorContract presenter = this.multipleSupervisorPresenter;
        ((SupervisorPresenter) presenter).fetchSupervisors();
    }
    @Override
    public void onRefresh() {
        this.refreshSupervisors();
    }
    public final void setupToolbar() {
        try {
            TextView titleView = (TextView)this.findViewCached(ViewIds.toolBarTitle);
            if (titleView != null) {
                titleView.setText(this.getResources().getString(R.string.supervisor));
            }
            Toolbar toolbar = (Toolbar)this.findViewCached(ViewIds.toolbar);
            this.setSupportActionBar(toolbar);
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            ActionBar homeActionBar = this.getSupportActionBar();
            if (homeActionBar != null) {
                homeActionBar.setHomeButtonEnabled(true);
            }
            Toolbar navigationToolbar = (Toolbar)this.findViewCached(ViewIds.toolbar);
            if (navigationToolbar != null) {
                navigationToolbar.setNavigationIcon(ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_cancel, null));
            }
            navigationToolbar = (Toolbar) this.findViewCached(ViewIds.toolbar);
            if (navigationToolbar != null) {
                navigationToolbar.invalidate();
            }
        } catch (Exception ignored) { }
    }

    /**
     * Reassigns the adapter's supervisors to the shared list before a full rebind, so the adapter
     * always draws supervisorList even if its own field was changed elsewhere.
     */
    public final void notifyAdapterChanged() {
        try {
            SupervisorListAdapter listAdapter = this.adapter;
            if (listAdapter == null) {
                return;
            }
            ArrayList<Supervisor> list = this.supervisorList;
            if (list != null) {
                listAdapter.supervisors = list;
                listAdapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }
    @Override
    public void showSupervisors(Context context, ArrayList<Supervisor> superVisorList) {
        try {
            ProgressBar progressBar = (ProgressBar)this.findViewCached(ViewIds.progressBar);
            // If the progress bar cannot be found this throws a NullPointerException, which is
            // caught, and the list update below is skipped.
            int visibility = progressBar.getVisibility();
            // The loading bar is hidden once any response arrives.
            if (visibility == View.VISIBLE) {
                ProgressBar visibleBar = (ProgressBar)this.findViewCached(ViewIds.progressBar);
                visibleBar.setVisibility(View.GONE);
            }
            SwipeRefreshLayout refreshLayout = this.mSwipeRefreshLayout;
            if (refreshLayout.isRefreshing()) {
                SwipeRefreshLayout refreshingLayout = this.mSwipeRefreshLayout;
                refreshingLayout.setRefreshing(false);
            }

            // The list is cleared before the copy, so a null argument makes addAll throw after the
            // clear, leaving an empty list that the adapter is not told about.
            this.supervisorList.clear();
            this.supervisorList.addAll(superVisorList);
            this.notifyAdapterChanged();
        }
        catch (Exception ignored){}

    }

    @Override
    public void showSupervisors(Context context, int resultCode, String message, ArrayList<Supervisor> superVisorList) {
        try {
            ProgressBar progressBar = (ProgressBar)this.findViewCached(ViewIds.progressBar);
            int visibility = progressBar.getVisibility();
            if (visibility == View.VISIBLE) {
                ProgressBar visibleBar = (ProgressBar)this.findViewCached(ViewIds.progressBar);
                visibleBar.setVisibility(View.GONE);
            }
            SwipeRefreshLayout refreshLayout = this.mSwipeRefreshLayout;
            if (refreshLayout.isRefreshing()) {
                SwipeRefreshLayout refreshingLayout = this.mSwipeRefreshLayout;
                refreshingLayout.setRefreshing(false);
            }
            this.supervisorList.clear();
            this.supervisorList.addAll(superVisorList);
            this.notifyAdapterChanged();
        }
        catch (Exception ignored){}
    }
    @Override
    public void showError(Context context, int resultCode, String message) {
        try {
            ProgressBar progressBar = (ProgressBar)this.findViewCached(ViewIds.progressBar);
            int visibility = progressBar.getVisibility();
            if (visibility == View.VISIBLE) {
                ProgressBar visibleBar = (ProgressBar)this.findViewCached(ViewIds.progressBar);
                visibleBar.setVisibility(View.GONE);
            }
            SwipeRefreshLayout refreshLayout = this.mSwipeRefreshLayout;
            if (refreshLayout.isRefreshing()) {
                SwipeRefreshLayout refreshingLayout = this.mSwipeRefreshLayout;
                refreshingLayout.setRefreshing(false);
            }
            ToastUtils.showToast(context, message);
            RecyclerView.Adapter listAdapter = this.adapter;
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception ignored){}
    }

    @Override
    public void showSuccess(Context context, String message) {
        try {
            ProgressBar progressBar = (ProgressBar)this.findViewCached(ViewIds.progressBar);
            int visibility = progressBar.getVisibility();
            if (visibility == View.VISIBLE) {
                ProgressBar visibleBar = (ProgressBar)this.findViewCached(ViewIds.progressBar);
                visibleBar.setVisibility(View.GONE);
            }
            SwipeRefreshLayout refreshLayout = this.mSwipeRefreshLayout;
            if (refreshLayout.isRefreshing()) {
                SwipeRefreshLayout refreshingLayout = this.mSwipeRefreshLayout;
                refreshingLayout.setRefreshing(false);
            }
            ToastUtils.showToast(context, message);
            // Every success starts a new fetch after the toast, so the list is reloaded from the
            // presenter.
            this.refreshSupervisors();
        }
        catch (Exception ignored){}
    }

    /**
     * Stores the row position before showing the dialog, because onSelected receives only a code
     * and a request code and reads the row from removePosition.
     */
    public final void showRemoveDialog(int position, final Supervisor supervisor) {
      try {
          removePosition = position;
          String message = this.getResources().getString(R.string.do_you_want_to_remove) + " " + supervisor.getFullName() + " " + this.getResources().getString(R.string.from_supervisor_list);
          this.dialogHelper.showDialog(this, this.getResources().getString(R.string.remove), message, this.getResources().getString(R.string.remove), this.getResources().getString(R.string.wait), this.removeRequestCode);
      } catch (Exception e) {
          e.printStackTrace();
      }
    }
    @Override
    public void onSelected(int codeNo, int requestCode) {
        try {
            if (codeNo != 1) {
                if (codeNo == 2) {
                    if (requestCode != this.defaultRequestCode) {
                        if (requestCode == this.removeRequestCode) {
                            RecyclerView.Adapter listAdapter = this.adapter;
                            if (listAdapter != null) {
                                // Rebinding redraws the row that was swiped for removal, since the
                                // list itself was never changed.
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } else {
                SwipeRefreshLayout refreshLayout;
                Supervisor supervisor;
                if (requestCode == this.defaultRequestCode) {
                    refreshLayout = this.mSwipeRefreshLayout;
                    refreshLayout.setRefreshing(true);
                    supervisor = this.supervisorList.get(this.defaultPosition);
                    MultipleSupervisorContract presenter = this.multipleSupervisorPresenter;
                    SupervisorPresenter supervisorPresenter = (SupervisorPresenter)presenter;
                    supervisorPresenter.changeSupervisor(this.defaultRequestCode,supervisor);
                } else if (requestCode == this.removeRequestCode) {
                    refreshLayout = this.mSwipeRefreshLayout;
                    refreshLayout.setRefreshing(true);
                    supervisor = this.supervisorList.get(this.removePosition);
                    MultipleSupervisorContract presenter = this.multipleSupervisorPresenter;
                    ((SupervisorPresenter)presenter).changeSupervisor(this.removeRequestCode,supervisor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemSelected(int position) {
        try {
            Supervisor supervisor = this.supervisorList.get(position);
            // The last row opens the add-supervisor screen
            if (this.supervisorList.size() - 1 == position) {
                this.startActivityForResult(new Intent(this, AddSupervisorActivity.class), this.addSupervisorRequestCode);
            }else if(supervisor.is_default()!=1&&supervisor.getApproval_status()==1) {
                this.defaultPosition = position;
                String message = this.getResources().getString(R.string.do_you_want_to_make) + " " + supervisor.getFullName() + " " + this.getResources().getString(R.string.as_default_supervisor);
                this.dialogHelper.showDialog(this, this.getResources().getString(R.string.alert), message, this.getResources().getString(R.string.confirm), this.getResources().getString(R.string.wait), this.defaultRequestCode);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the add screen reports success.
        if (resultCode == RESULT_OK && requestCode == this.addSupervisorRequestCode) {
            this.refreshSupervisors();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Integer itemId = item != null ? item.getItemId() : null;
        if (itemId != null && itemId.intValue() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * Builds a component from the application-wide component and a module bound to this activity,
     * then creates the supervisor subcomponent and takes the presenter from its provider. The
     * dialog callback is set before the first fetch, so confirmations reach onSelected.
     */
    public final void initPresenter(){
        DaggerAppComponent.DaggerAppComponentBuilder builder = DaggerAppComponent.builder();
        builder.appComponent(MyApplication.appComponent);
        builder.appModule = new ActivityPresenterModule(this);
        AppComponent dagger = builder.build();
        MultipleSupervisorPresenterModule presenterModule = new MultipleSupervisorPresenterModule(this);
        multipleSupervisorPresenter = ((DaggerAppComponent.MultipleSupervisorComponentImpl) ((DaggerAppComponent) dagger).createMultipleSupervisorSubcomponent(presenterModule)).multipleSupervisorContractProvider.get();
        this.dialogHelper.callback = this;
        refreshSupervisors();
    }
    // Caches looked-up views by id
    public View findViewCached(int id) {
        // The map is created on first use, so calls before onCreate still work.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        // A missing view is stored as null, and since a null entry looks like a miss, such ids are
        // searched for again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id,view);
        }
        return view;
    }

    public final Paint getPaint() {
        return paint;
    }

    /**
     * Static bridges that give outside code the shared list and the remove dialog of a given
     * activity instance.
     */
    public static final ArrayList getSupervisorList(MultipleSupervisorActivity activity) {
        return activity.supervisorList;
    }

    public static final void showRemoveDialog(MultipleSupervisorActivity activity, int position, Supervisor supervisor) {
        activity.showRemoveDialog(position, supervisor);
    }

    /**
     * A raw map keyed by boxed view ids; it holds view references for as long as the activity
     * lives.
     */
    public HashMap viewCache;

    /**
     * Set only in initViews; refreshSupervisors and the result callbacks use it without a null
     * check.
     */
    public SwipeRefreshLayout mSwipeRefreshLayout;
}
