/*
 * Builds activities straight from their classes under Robolectric: one test checks that the
 * package's launch intent names LoginActivity and that its form is ready, and the other builds
 * HomeActivity with no backend running and waits for the failure toast before checking its views.
 */
package com.obnoro.backstagemanager;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.obnoro.backstagemanager.ui.activitys.home.HomeActivity;
import com.obnoro.backstagemanager.ui.activitys.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app starts: the launcher shows its login form; the home screen builds with no server yet. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheLoginForm() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher is read from the manifest through the package manager, so this fails if
        // another activity becomes the launcher.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // Hints are checked by length, which catches a missing hint without tying the test to its
        // wording.
        assertTrue(((EditText) login.findViewById(R.id.mLoginUserName)).getHint().length() > 0);
        assertTrue(((EditText) login.findViewById(R.id.mLoginPsw)).getHint().length() > 0);
        assertTrue(login.findViewById(R.id.mLoginBtn).isShown());
    }

    @Test
    public void homeShowsHeaderListAndSideMenuAndTheNetworkErrorWithoutServer() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With no server the home screen's requests fail. Waiting for this toast lets that failure
        // reach the screen before the views are checked.
        Screens.waitUntil(() -> "网络连接失败,请检查您的网络".equals(Screens.lastToast()));
        RecyclerView list = home.findViewById(R.id.mHomeRecyclerView);
        assertNotNull(list.getAdapter());
        // This view is looked up through the list rather than the activity, so it must sit among
        // the list's own views.
        assertNotNull(list.findViewById(R.id.mHomeTotalMassageNum));
        assertNotNull(home.findViewById(R.id.mHomeSlideRecyclerView));
        assertNotNull(home.findViewById(R.id.layoutCheckUpdate));
    }
}
