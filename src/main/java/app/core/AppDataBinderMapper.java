/*
 * Connects data binding layouts to their generated binding classes for the data binding runtime.
 * getDataBinder turns a layout resource id into an index from 1 to 11 through layoutIds. It then
 * checks the root view's tag against the expected "layout/<name>_0" string before building the
 * matching binding. getLayoutId does the reverse lookup, from tag string to resource id, through
 * TagLookup. collectDependencies adds the base adapters mapper, and both tables are filled in
 * static initializers with the same eleven layouts, so an id found by tag here is also accepted by
 * getDataBinder.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.drarolia.brarinia.R;

import app.databinding.SupervisorBindingImpl;
import app.databinding.SchoolBindingImpl;
import app.databinding.AddFileItemBinding;
import app.databinding.AttendanceItemBinding;
import app.databinding.NoticeItemBinding;
import app.databinding.NotificationItemBinding;
import app.databinding.SubordinateItemBinding;
import app.databinding.TeamAttendanceItemBinding;
import app.databinding.AddSupervisorItemBinding;
import app.databinding.LeaveItemBindingImpl;
import app.databinding.LeaveCardBindingImpl;
import app.util.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Maps each layout resource id to the index that the switch in getDataBinder uses.
     * SparseIntArray.get returns 0 for a missing key, so any layout not listed here reads as not
     * handled by this mapper.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(11);

    /**
     * The tag table sits in a nested holder class, so its HashMap is built only when TagLookup is
     * first used, which here means the first call to getLayoutId.
     */
    private static class TagLookup {
        public static final HashMap<String, Integer> layoutTags = new HashMap<>(11);

        static {
            layoutTags.put("layout/leave_report_item_0", R.layout.leave_report_item);
            layoutTags.put("layout/leave_view_item_0", R.layout.leave_view_item);
            layoutTags.put("layout/multiple_supervisor_item_0", R.layout.multiple_supervisor_item);
            layoutTags.put("layout/org_list_item_0", R.layout.org_list_item);
            layoutTags.put("layout/single_add_file_0", R.layout.single_add_file);
            layoutTags.put("layout/single_attendance_item_0", R.layout.single_attendance_item);
            layoutTags.put("layout/single_notice_board_0", R.layout.single_notice_board);
            layoutTags.put("layout/single_notification_item_0", R.layout.single_notification_item);
            layoutTags.put("layout/single_subordinate_item_0", R.layout.single_subordinate_item);
            layoutTags.put("layout/single_team_attendance_item_0", R.layout.single_team_attendance_item);
            layoutTags.put("layout/supervisor_search_item_0", R.layout.supervisor_search_item);
        }
    }

    static {
        // Indices start at 1 because 0 is the value SparseIntArray.get reports for an absent key.
        // Each index here must match its case label in getDataBinder and its layout name in
        // TagLookup.
        layoutIds.put(R.layout.leave_report_item, 1);
        layoutIds.put(R.layout.leave_view_item, 2);
        layoutIds.put(R.layout.multiple_supervisor_item, 3);
        layoutIds.put(R.layout.org_list_item, 4);
        layoutIds.put(R.layout.single_add_file, 5);
        layoutIds.put(R.layout.single_attendance_item, 6);
        layoutIds.put(R.layout.single_notice_board, 7);
        layoutIds.put(R.layout.single_notification_item, 8);
        layoutIds.put(R.layout.single_subordinate_item, 9);
        layoutIds.put(R.layout.single_team_attendance_item, 10);
        layoutIds.put(R.layout.supervisor_search_item, 11);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list is sized for exactly one entry, the mapper from the library's base adapters
        // package, which the runtime can also consult.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.leave_view_item yields 2 and reaches case 2. An id from a layout
        // outside this table yields 0, skips the whole block and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // An untagged root view fails at once with an exception and never falls through to
            // null, so a handled layout always ends in either a binding or a thrown error.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its one exact tag string. Any other tag throws
            // IllegalArgumentException, with a message built from fixed text naming the layout
            // plus the tag that was received.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/leave_report_item_0".equals(tag)) {
                        return new LeaveItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ErrorLogger.concat("The tag for leave_report_item is invalid. Received: ", tag));
                case 2:
                    if ("layout/leave_view_item_0".equals(tag)) {
                        return new LeaveCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ErrorLogger.concat("The tag for leave_view_item is invalid. Received: ", tag));
                case 3:
                    if ("layout/multiple_supervisor_item_0".equals(tag)) {
                        return new SupervisorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ErrorLogger.concat("The tag for multiple_supervisor_item is invalid. Received: ", tag));
                case 4:
                    if ("layout/org_list_item_0".equals(tag)) {
                        return new SchoolBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ErrorLogger.concat("The tag for org_list_item is invalid. Received: ", tag));
                case 5:
                    if ("layout/single_add_file_0".equals(tag)) {
                        return new AddFileItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ErrorLogger.concat("The tag for single_add_file is invalid. Received: ", tag));
                case 6:
                    if ("layout/single_attendance_item_0".equals(tag)) {
                        return new AttendanceItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ErrorLogger.concat("The tag for single_attendance_item is invalid. Received: ", tag));
                case 7:
                    if ("layout/single_notice_board_0".equals(tag)) {
                        return new NoticeItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ErrorLogger.concat("The tag for single_notice_board is invalid. Received: ", tag));
                case 8:
                    if ("layout/single_notification_item_0".equals(tag)) {
                        return new NotificationItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ErrorLogger.concat("The tag for single_notification_item is invalid. Received: ", tag));
                case 9:
                    if ("layout/single_subordinate_item_0".equals(tag)) {
                        return new SubordinateItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ErrorLogger.concat("The tag for single_subordinate_item is invalid. Received: ", tag));
                case 10:
                    if ("layout/single_team_attendance_item_0".equals(tag)) {
                        return new TeamAttendanceItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ErrorLogger.concat("The tag for single_team_attendance_item is invalid. Received: ", tag));
                case 11:
                    if ("layout/supervisor_search_item_0".equals(tag)) {
                        return new AddSupervisorItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(ErrorLogger.concat("The tag for supervisor_search_item is invalid. Received: ", tag));
            }
        }
        // Returning null signals that this mapper does not own the layout, so the data binding
        // runtime can try its other mappers instead.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout here has a merge root, so there is no multi-view binding.
        return null;
    }

    /**
     * Returns null for every id, so this mapper offers no name lookup for binding ids.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is read, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = TagLookup.layoutTags.get(tag);
        // Unboxing is guarded because HashMap.get returns null for a missing key. For example,
        // "layout/single_add_file_0" gives R.layout.single_add_file, while
        // "layout/single_add_file_1" gives 0.
        return tmpVal != null ? tmpVal.intValue() : 0;
    }
}
