package app.list;

import com.drarolia.brarinia.model.Notification;

/**
 * Diff rules for notifications: identity comes from ref_id and content comes from equals.
 */
public final class NotificationDiffCallback extends b.u.a.p.c_2 {

    @Override
    public boolean a(Object oldItem, Object newItem) {
        Notification oldNotification = (Notification) oldItem;
        Notification newNotification = (Notification) newItem;
        if (oldNotification == null) {
            j.b.b.d_2.a("oldItem");
            throw null;
        } else if (newNotification == null) {
            j.b.b.d_2.a("newItem");
            throw null;
        } else {
            // Contents match only when Notification.equals holds for the pair.
            return newNotification.equals(oldNotification);
        }
    }

    @Override
    public boolean b(Object oldItem, Object newItem) {
        Notification oldNotification = (Notification) oldItem;
        Notification newNotification = (Notification) newItem;
        if (oldNotification == null) {
            j.b.b.d_2.a("oldItem");
            throw null;
        } else if (newNotification == null) {
            j.b.b.d_2.a("newItem");
            throw null;
        } else {
            // Two notifications are the same entry when their ref_id values match, whatever their
            // other fields hold.
            return oldNotification.getRef_id() == newNotification.getRef_id();
        }
    }
}
