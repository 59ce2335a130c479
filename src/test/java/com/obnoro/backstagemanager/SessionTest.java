/*
 * Drives the login, home, person and password-change screens under Robolectric against the backend
 * that the Server rule starts on port 8086 before each test. Typing and clicking go through the
 * private helpers. Server answers arrive on other threads, so every check that depends on one goes
 * through Screens.waitUntil. The session shows up in BaseApplication's token: sign-in fills it,
 * and logout, a password change or a 405 answer empties it. next() takes each started screen from
 * Robolectric's record of started activities and builds the expected one with its intent, so the
 * test can carry on from it.
 */
package com.obnoro.backstagemanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.obnoro.backstagemanager.ui.activitys.home.ActivityChangePsw;
import com.obnoro.backstagemanager.ui.activitys.home.HomeActivity;
import com.obnoro.backstagemanager.ui.activitys.home.person.PersonActivity;
import com.obnoro.backstagemanager.ui.activitys.login.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, the person screen, password change and the session's error paths, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    /**
     * Tests may stop or swap server.backend; the rule stops whichever instance the field holds
     * when the test ends, and skips a null one.
     */
    @Rule
    public final Screens.Server server = new Screens.Server();

    @Test
    public void passwordLogin() throws Exception {
        LoginActivity login = launch();
        // An empty password is refused before any request, so the toast is already there once
        // click() has idled the looper and needs no wait.
        signIn(login, "admin", "");
        assertEquals(login.getString(R.string.str_login_account_empty), Screens.lastToast());
        signIn(login, "admin", "wrong");
        // A wrong password does reach the server, so its message arrives later; the screen stays
        // open and starts nothing.
        Screens.waitUntil(() -> "用户名或密码错误".equals(Screens.lastToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        signIn(login, "admin", "admin123");
        // A good password finishes the login screen and starts HomeActivity with a non-empty
        // token.
        Screens.waitUntil(login::isFinishing);
        next(HomeActivity.class);
        assertFalse(token().isEmpty());
    }

    @Test
    public void smsLoginRequestsTheCodeFirst() throws Exception {
        LoginActivity login = launch();
        type(login, R.id.mLoginPhone, "13800000002");
        type(login, R.id.mLoginCode, "123456");
        // Logging in with a typed code before any code was requested is refused with the
        // get-message-first toast.
        click(login, R.id.mLoginCodeBtn);
        assertEquals(login.getString(R.string.str_get_message_firest), Screens.lastToast());
        click(login, R.id.mLoginGetCode);
        // Requesting a code leaves a non-empty sms id in BaseApplication, which the code login
        // needs.
        Screens.waitUntil(() -> !BaseApplication.getInstance().getSmsId().isEmpty());
        assertEquals(login.getString(R.string.str_getmessage_succeed_msg), Screens.lastToast());
        // The code is the one the server last issued to this phone, so the login succeeds only if
        // the request reached it.
        type(login, R.id.mLoginCode, server.backend.lastSmsCode("13800000002"));
        click(login, R.id.mLoginCodeBtn);
        Screens.waitUntil(login::isFinishing);
        next(HomeActivity.class);
        assertFalse(token().isEmpty());
    }

    @Test
    public void personScreenShowsTheUserAndLogsOut() throws Exception {
        PersonActivity person = openPerson("admin", "admin123");
        assertEquals("admin", text(person, R.id.mIvName));
        assertEquals("13800000001", text(person, R.id.mTvConnectPhone));
        click(person, R.id.mBtnPersonInfoLoginOut);
        // Logout is done once the token is empty and a start is recorded; peek leaves the intent
        // for next() to take.
        Screens.waitUntil(() -> token().isEmpty() && shadowOf(person).peekNextStartedActivity() != null);
        next(LoginActivity.class);
    }

    @Test
    public void changePasswordChecksThenChangesWithTheSmsCode() throws Exception {
        PersonActivity person = openPerson("zhangsan", "zs2024");
        click(person, R.id.mTvChangePswLayout);
        ActivityChangePsw change = next(ActivityChangePsw.class);
        // Each row holds the new password, the confirmation and the expected toast, checked in
        // order: empty new password, empty confirmation, mismatch, 4 and 9 characters (both
        // refused, while 6 passes), and a valid pair that still needs the sms code requested
        // first.
        Object[][] checks = {{"", "", R.string.str_input_new_psw_firest}, {"new123", "", R.string.str_comfire_psw_firest},
                {"new123", "new124", R.string.str_comfire_psw_no_equal}, {"abcd", "abcd", R.string.str_psw_lenth_error},
                {"abcdefghi", "abcdefghi", R.string.str_psw_lenth_error}, {"new123", "new123", R.string.str_get_message_firest}};
        for (Object[] c : checks) {
            type(change, R.id.newPswText, (String) c[0]);
            type(change, R.id.mConfireNewPswText, (String) c[1]);
            click(change, R.id.mBtnChangePsw);
            assertEquals(change.getString((Integer) c[2]), Screens.lastToast());
        }
        click(change, R.id.mChangePswGetMsg);
        Screens.waitUntil(() -> change.getString(R.string.str_getmessage_succeed_msg).equals(Screens.lastToast()));
        String code = server.backend.lastSmsCode("13800000002");
        // Picks a wrong code that always differs from the issued one: 111111 when the issued code
        // is 000000, otherwise 000000.
        type(change, R.id.mMsgPswText, code.equals("000000") ? "111111" : "000000");
        click(change, R.id.mBtnChangePsw);
        Screens.waitUntil(() -> "验证码错误".equals(Screens.lastToast()));
        // A refused code leaves the user on this screen.
        assertNull(shadowOf(change).getNextStartedActivity());
        type(change, R.id.mMsgPswText, code);
        click(change, R.id.mBtnChangePsw);
        Screens.waitUntil(() -> change.getString(R.string.str_change_psw_succeed_msg).equals(Screens.lastToast()));
        // A successful change ends the session: the login screen is started and the token is
        // cleared.
        LoginActivity login = next(LoginActivity.class);
        assertEquals("", token());
        // The old password is now refused and the new one signs in.
        signIn(login, "zhangsan", "zs2024");
        Screens.waitUntil(() -> "用户名或密码错误".equals(Screens.lastToast()));
        signIn(login, "zhangsan", "new123");
        Screens.waitUntil(login::isFinishing);
        next(HomeActivity.class);
    }

    @Test
    public void answer405ClearsTheTokenAndReturnsToLogin() throws Exception {
        LoginActivity login = launch();
        signIn(login, "admin", "admin123");
        Screens.waitUntil(login::isFinishing);
        server.backend.stop();
        server.backend = BackendServer.start(8086); // a fresh server knows no token: the session has expired
        // Home's first request meets a server that does not know the token; its 405 answer clears
        // the token and starts the login screen with the server's message.
        HomeActivity home = next(HomeActivity.class);
        Screens.waitUntil(() -> token().isEmpty() && shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("禁止访问(未登录或非法登录状态)", Screens.lastToast());
        next(LoginActivity.class);
    }

    /** A failure code with its contents shown: the server's wrong-password message in passwordLogin. */
    @Test
    public void serverDownAndHttpErrorShowTheirMessages() throws Exception {
        server.backend.stop();
        // Nulling the field keeps the rule from stopping a server that is already stopped.
        server.backend = null;
        LoginActivity login = launch();
        signIn(login, "admin", "admin123");
        // With nothing listening on the port the connection fails and the network-failure toast
        // shows.
        Screens.waitUntil(() -> "网络连接失败,请检查您的网络".equals(Screens.lastToast()));
        // A bare server on the same port answers every path with 500 and no body (length -1), so
        // the app reaches a server yet gets an HTTP error.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8086), 0);
        http.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        http.start();
        try {
            signIn(login, "admin", "admin123");
            Screens.waitUntil(() -> "网络错误(500)".equals(Screens.lastToast()));
        } finally {
            // Stopping in finally frees the port even when the wait times out.
            http.stop(0);
        }
        // Neither failure lets the login screen finish.
        assertFalse(login.isFinishing());
    }

    /**
     * Builds LoginActivity with the package's launch intent, as the launcher would start it.
     */
    private static LoginActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    /** Signs in, waits for the side menu to show the user, and opens the person screen from its avatar. */
    private static PersonActivity openPerson(String name, String pwd) throws Exception {
        LoginActivity login = launch();
        signIn(login, name, pwd);
        Screens.waitUntil(login::isFinishing);
        HomeActivity home = next(HomeActivity.class);
        // The side menu fills in the user name from an answer, so the avatar is clicked only after
        // that answer has shown.
        Screens.waitUntil(() -> name.equals(text(home, R.id.txtUserName)));
        click(home, R.id.ivAvatar);
        return next(PersonActivity.class);
    }

    private static void signIn(LoginActivity login, String name, String pwd) {
        type(login, R.id.mLoginUserName, name);
        type(login, R.id.mLoginPsw, pwd);
        click(login, R.id.mLoginBtn);
    }

    /** Builds the activity that was started last, with the intent it was started with. */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Comparing class names first makes a wrong started screen fail with both names shown
        // rather than with a class cast.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks and lets the main looper run, as a user's next tap comes after this one is handled. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the click's main-thread work, so local checks and their toasts can be
        // asserted right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String token() {
        return BaseApplication.getInstance().getToken();
    }
}
