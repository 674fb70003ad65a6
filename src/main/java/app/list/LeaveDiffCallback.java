package app.list;

import com.drarolia.brarinia.model.Leave;

import j.b.b.d_2;

/**
 * a compares with Leave.equals, and b hands both whole objects to d_2.a. A null argument throws; a
 * non-Leave argument fails the cast.
 */
public final class LeaveDiffCallback extends b.u.a.p.c_2 {
    @Override
    public boolean a(Object oldItem, Object newItem) {
        Leave oldLeave = (Leave)oldItem;
        Leave newLeave = (Leave)newItem;
        if (oldLeave == null) {
            d_2.a("oldItem");
            throw null;
        } else if (newLeave == null) {
            d_2.a("newItem");
            throw null;
        } else {
            return newLeave.equals(oldLeave);
        }
    }

    @Override
    public boolean b(Object oldItem, Object newItem) {
        Leave oldLeave = (Leave)oldItem;
        Leave newLeave = (Leave)newItem;
        if (oldLeave == null) {
            d_2.a("oldItem");
            throw null;
        } else if (newLeave == null) {
            d_2.a("newItem");
            throw null;
        } else {
            return d_2.a(oldLeave, newLeave);
        }
    }
}
