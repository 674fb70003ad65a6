package app.list;

import com.drarolia.brarinia.model.Notice;

import j.b.b.d_2;

/**
 * a compares with Notice.equals, and b passes both whole objects to d_2.a. A null argument throws;
 * a non-Notice argument fails the cast.
 */
public final class NoticeDiffCallback extends b.u.a.p.c_2 {
    @Override
    public boolean a(Object oldItem, Object newItem) {
        Notice oldNotice = (Notice)oldItem;
        Notice newNotice = (Notice)newItem;
        if (oldNotice == null) {
            d_2.a("oldItem");
            throw null;
        } else if (newNotice == null) {
            d_2.a("newItem");
            throw null;
        } else {
            return newNotice.equals(oldNotice);
        }
    }

    @Override
    public boolean b(Object oldItem, Object newItem) {
        Notice oldNotice = (Notice)oldItem;
        Notice newNotice = (Notice)newItem;
        if (oldNotice == null) {
            d_2.a("oldItem");
            throw null;
        } else if (newNotice == null) {
            d_2.a("newItem");
            throw null;
        } else {
            return d_2.a(oldNotice, newNotice);
        }
    }
}
