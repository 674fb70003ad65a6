package app.di;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;

import com.drarolia.brarinia.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.auth.presenter.ProfileUpdater;
import app.office.attendance.core.di.ActivityPresenterModule;
import app.office.attendance.core.di.UpdateProfilePresenterModule;
import app.ui.view.OrganizationView;

@RunWith(RobolectricTestRunner.class)
public class DaggerAppComponentTest {

    /** The profile screen's view, as UpdateProfileActivity is. */
    public static class ProfileScreen extends Activity implements OrganizationView {
        @Override
        public void showSuccess(Context context, String message) {
        }

        @Override
        public void showError(Context context, String error, int errorCode) {
        }
    }

    @Test
    public void handsTheActivityTheProfilePresenterBuiltForIt() {
        ProfileScreen screen = Robolectric.buildActivity(ProfileScreen.class).get();
        AppComponent component = DaggerAppComponent.builder()
                .appComponent(MyApplication.appComponent)
                .activityPresenterModule(new ActivityPresenterModule(screen))
                .build();

        ProfileUpdater presenter = (ProfileUpdater) component
                .createTeamLeaveSubcomponent(new UpdateProfilePresenterModule(screen))
                .profileContractProvider.get();

        assertSame(screen, presenter.getUpdateProfileView());
        assertSame(MyApplication.appContext, presenter.context);
    }
}
