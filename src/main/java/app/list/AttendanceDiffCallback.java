package app.list;

import com.drarolia.brarinia.model.Attendance;

import j.b.b.d_2;

/**
 * a compares whole items with equals. b treats two entries with the same getDate() as matching. A
 * null argument throws, and a non-Attendance argument fails the cast.
 */
public final  class AttendanceDiffCallback extends b.u.a.p.c_2 {
    @Override
    public boolean a(Object oldItem, Object newItem) {
        Attendance oldAttendance = (Attendance)oldItem;
        Attendance newAttendance = (Attendance)newItem;
        if (oldAttendance == null) {
            d_2.a("oldItem");
            throw null;
        } else if (newAttendance == null) {
            d_2.a("newItem");
            throw null;
        } else {
            return newAttendance.equals(oldAttendance);
        }
    }

    @Override
    public boolean b(Object oldItem, Object newItem) {
        Attendance oldAttendance = (Attendance)oldItem;
        Attendance newAttendance = (Attendance)newItem;
        if (oldAttendance == null) {
            d_2.a("oldItem");
            throw null;
        } else if (newAttendance == null) {
            d_2.a("newItem");
            throw null;
        } else {
            return d_2.a((Object) oldAttendance.getDate(), (Object) newAttendance.getDate());
        }
    }
}
