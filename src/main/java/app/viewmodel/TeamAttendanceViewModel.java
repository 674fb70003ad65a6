/*
 * Backs a team attendance screen with two independent feeds. A
 * SubordinateAttendanceDataSourceFactory for one user id feeds a LivePagedListBuilder, which loads
 * pages of ten on the IO executor; its sourceLiveData is switch-mapped into an Integer network
 * state. A TeamAttendanceRepository supplies the date-based team summary and its own loadingState.
 * Because the fields are public and replaced on reload, readers should go through the getters each
 * time rather than keep references.
 */
package app.viewmodel;

import androidx.paging.LivePagedListBuilder;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.Transformations;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.drarolia.brarinia.model.Attendance;
import com.drarolia.brarinia.model.TeamAttendanceMain;

import app.attendance.paging.SubordinateAttendanceDataSourceFactory;

import app.leave.data.TeamAttendanceRepository;

import java.util.concurrent.Executor;

/**
 * Holds one user's paged attendance and the team attendance for a date. reloadAttendance switches
 * the user by rebuilding the factory and both LiveData fields.
 */
public final class TeamAttendanceViewModel extends ViewModel {
    /**
     * Its sourceLiveData emits the current data source, and both LiveData fields below are built
     * from this exact instance, so replacing it alone would leave them on the old one.
     */
    public SubordinateAttendanceDataSourceFactory attendanceDataSourceFactory;
    public TeamAttendanceRepository teamAttendanceRepository;
    public LiveData<Integer> networkStateLiveData;
    public LiveData<PagedList<Attendance>> pagedList;

    public TeamAttendanceViewModel(String userId) {
        super();
        // The repository is created once and kept across reloads, unlike the attendance feed.
        teamAttendanceRepository = new TeamAttendanceRepository();
        this.attendanceDataSourceFactory = new SubordinateAttendanceDataSourceFactory(userId);
        SubordinateAttendanceDataSourceFactory factory = this.attendanceDataSourceFactory;

        // the network state follows whichever data source is current
        LiveData networkState = Transformations.switchMap(factory.sourceLiveData, RequestStatusMapper.INSTANCE);
        this.networkStateLiveData = networkState;
        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        // With placeholders on, the list can report its full size with nulls for rows not yet
        // loaded, when the data source supplies a total count.
        configBuilder.setEnablePlaceholders(true);
        // Page size and initial load hint are both 10, so the first request fetches exactly one
        // page; reloadAttendance sets the same values.
        configBuilder.setPageSize(10);
        configBuilder.setInitialLoadSizeHint(10);
        PagedList.Config config = configBuilder.build();
        factory = this.attendanceDataSourceFactory;

        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
        // Pages are fetched on the shared IO pool; the built LiveData does not start loading until
        // it has an active observer.
        LiveData livePagedList = new LivePagedListBuilder(factory, config).setFetchExecutor(fetchExecutor).build();
        this.pagedList = livePagedList;
    }

    public final MutableLiveData<TeamAttendanceMain> getTeamAttendance(String date) {
        TeamAttendanceRepository repository = this.teamAttendanceRepository;
        // Delegates to the repository for the given date; this is the feed whose state
        // getTeamNetworkState reports.
        return repository.getTeamAttendance(date);
    }

    /**
     * Every call rebuilds the source for userId, so the LiveData returned is a new object.
     * Observers of an earlier one keep the old user.
     */
    public final LiveData<PagedList<Attendance>> getAttendance(String userId) {
        this.reloadAttendance(userId);
        return this.pagedList;
    }

    public final void reloadAttendance(String userId) {
        // This replaces the factory, networkStateLiveData and pagedList together. Anything already
        // observing the previous values must read the getters again.
        this.attendanceDataSourceFactory = new SubordinateAttendanceDataSourceFactory(userId);
        SubordinateAttendanceDataSourceFactory factory = this.attendanceDataSourceFactory;

        LiveData networkState = Transformations.switchMap(factory.sourceLiveData, RequestResultMapper.INSTANCE);
        this.networkStateLiveData = networkState;
        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setEnablePlaceholders(true);
        configBuilder.setPageSize(10);
        configBuilder.setInitialLoadSizeHint(10);
        PagedList.Config config = configBuilder.build();
        factory = this.attendanceDataSourceFactory;

        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        Executor notifyExecutor = ArchTaskExecutor.getMainThreadExecutor();
        // Built with the same configuration as in the constructor, so the new user's first load is
        // also one page of 10 rows.
        LiveData livePagedList = new LivePagedListBuilder(factory, config).setFetchExecutor(fetchExecutor).build();
        this.pagedList = livePagedList;
    }

    /**
     * The team loading state comes from the repository and is separate from the paged attendance
     * state.
     */
    public final LiveData<Integer> getTeamNetworkState() {
        TeamAttendanceRepository repository = this.teamAttendanceRepository;
        return repository.loadingState;
    }

    /**
     * Set in the constructor, so it is never null; it reflects whichever factory the last
     * construction or reload created.
     */
    public final LiveData<Integer> getNetworkState() {
        return this.networkStateLiveData;
    }

    public final LiveData<PagedList<Attendance>> getPagedList() {
        return this.pagedList;
    }
}
