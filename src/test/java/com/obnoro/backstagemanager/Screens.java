package com.obnoro.backstagemanager;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obnoro.backstagemanager.ui.activitys.login.LoginActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the screen tests: requests answer on io threads, screens show them on the main looper. */
public final class Screens {

    private Screens() {
    }

    /** The server stand-in on the app's port: started before each test, stopped after it unless the test did. */
    public static final class Server extends ExternalResource {
        public BackendServer backend;

        @Override
        protected void before() throws Exception {
            backend = BackendServer.start(8086);
        }

        @Override
        protected void after() {
            if (backend != null) backend.stop();
        }
    }

    /** Runs the main looper until the condition holds, as the answers of the server arrive. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for the screen");
            Thread.sleep(20);
        }
    }

    /** Signs in as admin through the login form and waits for the token. */
    public static void signIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.mLoginUserName)).setText("admin");
        ((EditText) login.findViewById(R.id.mLoginPsw)).setText("admin123");
        login.findViewById(R.id.mLoginBtn).performClick();
        waitUntil(() -> !BaseApplication.getInstance().getToken().isEmpty());
    }

    /** The text of the last ToastUtils toast, or null when none was shown. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.mUserLoginToastTxt)).getText().toString();
    }
}
