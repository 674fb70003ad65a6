/*
 * The profile presenter's one operation, which receives the edited UserData.
 */
package app.ui.contract;

import com.drarolia.brarinia.model.UserData;

/**
 * Implemented by the profile presenter.
 */
public interface ProfileContract {
    void updateProfile(UserData userData);
}
