/*
 * Each test builds one part directly and compares what comes back, without going through any app
 * screen. The parts run either against the backend of the Screens.Server rule or inside a bare
 * Robolectric Activity. View callbacks are written into the seen list as short strings, so both
 * their order and their text can be asserted. The presenter tests sign in first and then poll with
 * Screens.waitUntil, because callbacks arrive after the request call returns. The upload test
 * stops the rule's backend and answers with its own loopback HTTP server, so it can read the raw
 * request.
 */
package com.obnoro.backstagemanager;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallBean;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallMassageChairs;
import com.obnoro.backstagemanager.ui.bean.store.BaseDataBean;
import com.obnoro.backstagemanager.ui.contract.massagechair.MassageChairQueryContract;
import com.obnoro.backstagemanager.ui.contract.store.ConditionSearchContract;
import com.obnoro.backstagemanager.ui.presenter.massagechair.MassageChairQueryPresenter;
import com.obnoro.backstagemanager.ui.presenter.store.ConditionSearchPresenter;
import com.obnoro.backstagemanager.ui.v2.bean.massagechair.MassageChairEntity;
import com.obnoro.backstagemanager.utils.AutoUpdateHelper;
import com.obnoro.backstagemanager.utils.network.HttpHelper;
import com.obnoro.backstagemanager.utils.network.HttpResultFunc;
import com.obnoro.backstagemanager.utils.network.ServiceAPI;
import com.obnoro.backstagemanager.widget.scrollmenu.BaseAdapter;
import com.obnoro.backstagemanager.widget.scrollmenu.HorizontalScrollMenu;
import com.obnoro.backstagemanager.widget.scrollmenu.MyViewPager;
import com.obnoro.backstagemanager.widget.views.ConditionSelecterView;
import com.obnoro.backstagemanager.widget.views.SnackBarBuilder;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static java.nio.charset.StandardCharsets.UTF_8;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Parts that no screen reaches (presenters, widgets, snackbar, update checks) work when called. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedPartsTest {
    /**
     * The JUnit rule gives each test its backend; the base64 test stops that backend and serves
     * the requests itself.
     */
    @Rule
    public final Screens.Server server = new Screens.Server();
    /**
     * Records every callback as text in arrival order; JUnit 4 makes a new instance per test, so
     * the list starts empty in each test.
     */
    private final List<String> seen = new ArrayList<>();

    @Test
    public void baseDataReachesTheViewAndTheProgressIsShownAndHidden() throws Exception {
        // Signs in before the presenter sends any request.
        Screens.signIn();
        ConditionSearchPresenter presenter = new ConditionSearchPresenter();
        presenter.attachView(new ConditionSearchContract.View() {
            public void showBaseData(BaseDataBean bean) { seen.add(bean.toString()); }
            public void showProgressDialog(boolean show) { seen.add("progress " + show); }
            public void showError(int code, String msg) { seen.add(code + " " + msg); }
            public void complete() { }
        });
        presenter.loadBaseData(4, "p1"); // the cities of 浙江省 that have chairs
        // Four entries are expected; only the first, third and last are checked, so the second
        // entry may be anything.
        Screens.waitUntil(() -> seen.size() == 4);
        assertEquals("progress true", seen.get(0));
        assertEquals("progress false", seen.get(3));
        // The third entry is the bean's toString, checked for two cities of the requested province
        // and for no city of another.
        String data = seen.get(2);
        assertTrue(data, data.contains("杭州市") && data.contains("宁波市") && !data.contains("南京市"));
        seen.clear();
        // An unknown code with a null second argument must end in an error that comes after the
        // progress is hidden, giving three entries instead of four.
        presenter.loadBaseData(99, null);
        Screens.waitUntil(() -> seen.size() == 3);
        assertEquals(Arrays.asList("progress true", "progress false", "501 参数错误"), seen);
    }

    @Test
    public void hallsAndAHallsChairsReachTheView() throws Exception {
        Screens.signIn();
        final List<Object> beans = new ArrayList<>();
        MassageChairQueryPresenter presenter = new MassageChairQueryPresenter();
        presenter.attachView(new MassageChairQueryContract.View() {
            public void showMovieHallDescript(MovieHallBean bean) { beans.add(bean); }
            public void showMovieHallMassageChairs(MovieHallMassageChairs bean) { beans.add(bean); }
            public void showMassageChairs(MassageChair chairs) { }
            public void showMassageDataForV2(MassageChairEntity entity) { }
            public void showLoadingDialog(boolean show) { }
            public void showError(int code, String msg) { seen.add(code + " " + msg); }
            public void complete() { }
        });
        // Each request is sent only after the previous answer has arrived, so beans keeps a fixed
        // order: hall description first, then the hall's chairs.
        presenter.requestMovieHallDescript("S1");
        Screens.waitUntil(() -> beans.size() == 1);
        assertTrue(beans.get(0) instanceof MovieHallBean);
        presenter.requestMovieHallMassageChairs("S1", "1号厅");
        Screens.waitUntil(() -> beans.size() == 2);
        assertTrue(beans.get(1) instanceof MovieHallMassageChairs);
        presenter.requestMovieHallDescript("S99");
        presenter.requestMovieHallMassageChairs("S99", "1号厅");
        // Both failing requests give the same text, so the assertion holds whichever answer comes
        // first.
        Screens.waitUntil(() -> seen.size() == 2);
        assertEquals(Arrays.asList("550 门店不存在", "550 门店不存在"), seen);
        // Still two: an error answer hands no bean to the view.
        assertEquals(2, beans.size());
    }

    @Test
    public void secondTabStaysLockedUntilTheFirstNamesMoreThanChinaAndEachNewTabIsHeardOnce() {
        // A plain Activity hosts each widget, so no app layout or screen takes part.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConditionSelecterView selecter = new ConditionSelecterView(activity, null);
        activity.setContentView(selecter);
        selecter.addOnTabSelectListener(position -> seen.add("tab " + position));
        View tab1 = selecter.findViewById(R.id.layout), tab2 = selecter.findViewById(R.id.layout2);
        TextView name2 = selecter.findViewById(R.id.txTabName2);
        // No province is chosen yet, so this click changes nothing and reports nothing.
        tab2.performClick();
        selecter.setSelectTab("中国");
        // "中国" alone still keeps the second tab locked, so the selection stays at 0.
        tab2.performClick();
        assertEquals(0, selecter.getSelectedTabPosition());
        selecter.setSelectTab("浙江省");
        // With a province chosen, this click selects tab 1 and reports it; the repeated click on
        // the next line reports nothing because that tab is already selected.
        tab2.performClick();
        tab2.performClick();
        selecter.setSelectTab("杭州市");
        assertEquals("杭州市", name2.getText().toString());
        // The same rule holds for tab 0: the first click is reported, the second is not, which
        // leaves exactly ["tab 1", "tab 0"].
        tab1.performClick();
        tab1.performClick();
        assertEquals(Arrays.asList("tab 1", "tab 0"), seen);
        selecter.setSelectTab("江苏省"); // a new province resets the city
        // The city tab falls back to the placeholder text from R.string.city.
        assertEquals(activity.getString(R.string.city), name2.getText().toString());
    }

    @Test
    public void scrollMenuTakesItemsAndPagesFromTheAdapterAndReportsPageChanges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalScrollMenu menu = new HorizontalScrollMenu(activity, null);
        activity.setContentView(menu);
        final List<View> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) pages.add(new View(activity));
        BaseAdapter adapter = new BaseAdapter() {
            public List<String> getMenuItems() { return Arrays.asList("全部", "在线", "离线"); }
            public List<View> getContentViews() { return pages; }
            public void onPageChanged(int position, boolean isClick) { seen.add(position + " " + isClick); }
        };
        adapter.setHorizontalScrollMenu(menu);
        adapter.notifyDataSetChanged();
        // Measuring and laying out at 480 by 800 gives the pager a width, which the swipe below
        // needs before it can turn pages.
        menu.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY));
        menu.layout(0, 0, 480, 800);
        // The menu is expected to hold two children: child 0 is a HorizontalScrollView whose
        // single child holds one TextView per menu item, and child 1 is the pager.
        ViewGroup items = (ViewGroup) ((HorizontalScrollView) menu.getChildAt(0)).getChildAt(0);
        MyViewPager pager = (MyViewPager) menu.getChildAt(1);
        assertEquals(3, items.getChildCount());
        assertEquals("离线", ((TextView) items.getChildAt(2)).getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(pager.indexOfChild(pages.get(0)) >= 0);
        // Tapping the third label moves the pager to page 2 at once and reports "2 true", because
        // the change comes from a click.
        items.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager scrolls to the page
        // A drag of 360 px (from 40 to 400) on a 480-px pager is enough to turn back one page, and
        // it is reported with isClick false.
        swipe(pager, 40, 400); // to the right: the page before
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("2 true", "1 false"), seen);
        // With swiping off, the same drag leaves the page at 1 and adds no report.
        pager.setSwiped(false);
        swipe(pager, 40, 400);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, seen.size());
    }

    @Test
    public void snackBarsShowSuccessErrorAndWarningOnTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // All three bars are shown together; each one must be found by its exact text anywhere in
        // the decor view tree.
        SnackBarBuilder.showSnackToastSuccess(activity, "保存成功");
        SnackBarBuilder.showSnackToastError(activity, "保存失败");
        SnackBarBuilder.showSnackToastWARNING(activity, "请先选择门店");
        HashSet<Integer> colors = new HashSet<>();
        for (String text : new String[]{"保存成功", "保存失败", "请先选择门店"}) {
            TextView bar = find(activity.getWindow().getDecorView(), text);
            assertNotNull(text, bar);
            assertTrue(bar.isShown());
            // The cast expects each text view's own background to be a ColorDrawable; the set of
            // size 3 checks that the three kinds differ in colour.
            colors.add(((ColorDrawable) bar.getBackground()).getColor());
        }
        assertEquals(3, colors.size());
    }

    @Test
    public void bothSilentUpdateChecksReachTheUpdateService() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoUpdateHelper.checkForceUpdateSilent(activity);
        AutoUpdateHelper.checkUpdateSilent(activity);
        List<String> logs = new ArrayList<>();
        // ShadowLog keeps every Log call made during the test, so both checks can be read back
        // from the "UpdateHelper" tag in call order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UpdateHelper")) logs.add(item.msg);
        String pkg = activity.getPackageName();
        assertEquals(2, logs.size());
        // The forced check is called first, so its line must come first; both checks use the same
        // 15000 ms interval.
        assertTrue(logs.get(0), logs.get(0).contains(pkg + " (force=true, interval=15000ms)"));
        assertTrue(logs.get(1), logs.get(1).contains(pkg + " (force=false, interval=15000ms)"));
    }

    @Test
    public void base64UploadPostsItsFieldsAndItsSuccessAnswerGivesTheData() throws Exception {
        // The backend is stopped before the local server starts, and the rule is then left without
        // a backend.
        server.backend.stop();
        server.backend = null;
        List<String> got = new ArrayList<>();
        // Binds to loopback on port 8086 with backlog 0, which lets the system pick a default; the
        // assertions can only pass if the app's Retrofit client sends its request here.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8086), 0);
        http.createContext("/", ex -> {
            // Records the method, the path and the raw body of each request, so the form encoding
            // can be compared exactly.
            got.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + new String(ex.getRequestBody().readAllBytes(), UTF_8));
            // A reply with code 1 is turned by HttpResultFunc into its contents value, which is
            // what the first assertion expects.
            byte[] body = "{\"code\":1,\"contents\":\"avatar.png\"}".getBytes(UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        try {
            ServiceAPI api = new HttpHelper().getRetrofit().create(ServiceAPI.class);
            // toBlocking().first() waits for the RxJava result on this thread; no looper idling is
            // needed.
            assertEquals("avatar.png", api.upLoadFileBase64(Collections.singletonMap("base64json", "aGk=")).map(new HttpResultFunc<String>()).toBlocking().first());
            // The body is form-encoded, so the "=" of the base64 text arrives as %3D.
            assertEquals("[POST /userinfo/uploadbase64 base64json=aGk%3D]", got.toString());
        } finally {
            // This sits in finally so the port is freed even when an assertion fails.
            http.stop(0);
        }
    }

    /** A finger dragged across the view from x1 to x2 in 100 ms. */
    private static void swipe(View view, float x1, float x2) {
        // Every event shares one down time. Ten moves, 10 ms apart, each cover a tenth of the
        // distance; for 40 to 400 that gives 76, 112, and so on up to 400, all at y = 300, before
        // the finger lifts at 100 ms.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, 300, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, 300, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x2, 300, 0));
    }

    private static TextView find(View view, String text) {
        // Searches depth first in child order and returns the first TextView whose text matches
        // exactly, or null if none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
