/*
 * Checks the store list by state, a store's detail with its chairs and QR codes, and the distance
 * and map worked out from the device position, against the backend that the Server rule starts.
 * Before each test, setUp clears the process-wide LocationHelper and signs in, so every request
 * carries a token. The helpers find views by type and position: list() and find() search the view
 * tree depth first, row() lays out a list so that a position has a bound holder, shown() picks the
 * visible pager page and cursorX() reads where the tab cursor's slide ends. Requests are answered
 * on other threads, so each check that follows one waits through Screens.waitUntil.
 */
package com.obnoro.backstagemanager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obnoro.backstagemanager.ui.activitys.home.StoreDetailActivity;
import com.obnoro.backstagemanager.ui.activitys.home.index.OtherStoreActivity;
import com.obnoro.backstagemanager.ui.activitys.home.store.ActivityMapView;
import com.obnoro.backstagemanager.ui.bean.store.StoreBean;
import com.obnoro.backstagemanager.ui.bean.store.StoreBean.StoreDescript.StoreData;
import com.obnoro.backstagemanager.ui.contract.store.StoreContract;
import com.obnoro.backstagemanager.utils.LocationHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stores by state, a store's detail with its chairs and their QR codes, its distance and map. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * WHY is how a row or header shows REASON with a remark date six days back; the list test
     * expects the server's store S7 to carry that date and reason, while the detail test sets them
     * itself.
     */
    private static final String REASON = "合同续签洽谈中，暂缓撤场", WHY = "原因 (" + LocalDate.now().minusDays(6) + ")：" + REASON;
    @Rule
    public final Screens.Server server = new Screens.Server();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // the location helper is process-wide; each test has a new device
        Field helper = LocationHelper.class.getDeclaredField("locationHelper");
        // The static field is private, so it is made accessible before being nulled; this keeps a
        // helper left by an earlier test from being reused.
        helper.setAccessible(true);
        helper.set(null, null);
        // Every request below needs the token that this sign-in stores.
        Screens.signIn();
    }

    @Test
    public void fourTabsListTheirStoresAndSwitchByTabAndBySwipe() throws Exception {
        OtherStoreActivity a = Robolectric.buildActivity(OtherStoreActivity.class, new Intent(app, OtherStoreActivity.class)).setup().get();
        ViewGroup pager = a.findViewById(R.id.other_store_frame);
        // Tabs and the first store each one lists, in the order of pager pages 0 to 3.
        int[] tabs = {R.id.mOtherWaitIn, R.id.mOtherRebellion, R.id.mOtherProtecting, R.id.mOtherNoRebellion};
        String[] stores = {"天一广场", "南京南站候车厅", "观前影城", "鼓楼影城"};
        float step = 0;
        for (int tab = 0; tab < 4; tab++) {
            // Tabs 1 and 3 are reached by click and tab 2 by a swipe; tab 0 is the page the screen
            // opens on.
            if (tab % 2 == 1) a.findViewById(tabs[tab]).performClick();
            // Dragging from x 300 to 20 moves left, which brings up the next page, here page 2
            // after page 1.
            if (tab == 2) swipe(pager, 300, 20);
            // A page is added only when first shown, so after reaching tab n the pager holds n + 1
            // children.
            assertEquals(tab + 1, pager.getChildCount());
            // Each page shown for the first time opens a loading dialog; this is not checked on
            // the first page.
            assertTrue(tab == 0 || ShadowDialog.getLatestDialog().isShowing());
            View page = shown(pager);
            // Waits until the page's first answer is in: the dialog is closed and the list has its
            // adapter.
            Screens.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && list(page).getAdapter() != null);
            for (int i = 0; i < 4; i++) assertEquals(i == tab, ((RadioButton) a.findViewById(tabs[i])).isChecked());
            // The cursor's step is measured on the first move, and each tab must then sit at tab
            // times step, e.g. tab 3 at 3 × step.
            if (tab == 1) step = cursorX(a);
            assertEquals(tab * step, cursorX(a), 0.01);
            assertEquals("1", text(page, R.id.mTotalStoreNum));
            // The chair total is checked only on the first three pages.
            if (tab < 3) assertEquals("3", text(page, R.id.mTotalChairNum));
            View row = row(list(page), 0);
            assertEquals(stores[tab], text(row, R.id.mItemStoreName));
            // Only the fourth page's rows show a reason.
            assertEquals(tab == 3, row.findViewById(R.id.mItemStoreReason).getVisibility() == View.VISIBLE);
        }
        // Four tabs share the width, so a step is width / 4, e.g. 270 on a 1080-pixel screen,
        // within one pixel.
        assertEquals(a.getResources().getDisplayMetrics().widthPixels / 4f, step, 1);
        assertEquals(WHY, text(row(list(shown(pager)), 0), R.id.mItemStoreReason));
        row(list(shown(pager)), 0).performClick();
        // The row sends its store as a serializable extra under "detail", with the remarks as they
        // came rather than in the dated form.
        StoreData sent = (StoreData) shadowOf(a).getNextStartedActivity().getSerializableExtra("detail");
        assertEquals("S7", sent.getStoreId());
        assertEquals(REASON, sent.getRemarks());

        a.findViewById(tabs[0]).performClick(); // shown before: no new page, no dialog
        // An always-true condition just idles the main looper once.
        Screens.waitUntil(() -> true);
        assertEquals(4, pager.getChildCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((RadioButton) a.findViewById(tabs[0])).isChecked());
        assertEquals(0, cursorX(a), 0.01);
        // an empty later page keeps the rows, a refresh replaces them, an empty first page shows "no stores"
        View page = shown(pager);
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so this is
        // the first page's fragment, which also acts as its load-more, refresh and view listener.
        Object wait = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.other_store_frame + ":0");
        // The load-more answer is an empty later page, which adds no rows.
        answer(page, ((BaseQuickAdapter.RequestLoadMoreListener) wait)::onLoadMoreRequested);
        assertEquals(1, rows(page).size());
        SwipeRefreshLayout refresh = page.findViewById(R.id.mSwipeRefreshWait);
        // Setting refreshing first lets the test see that the refresh answer turns the spinner
        // off.
        refresh.setRefreshing(true);
        answer(page, ((SwipeRefreshLayout.OnRefreshListener) wait)::onRefresh);
        assertFalse(refresh.isRefreshing());
        assertEquals(1, rows(page).size());
        assertEquals(View.GONE, page.findViewById(R.id.mOtherEmptyLayout).getVisibility());
        ((StoreContract.View) wait).showStoreList(new Gson().fromJson("{\"contents\":{\"totalCount\":0,\"allChairCount\":0,\"result\":[]}}", StoreBean.class));
        // An answer with no stores on the first page shows the empty layout.
        assertEquals(View.VISIBLE, page.findViewById(R.id.mOtherEmptyLayout).getVisibility());
        // the page's view made anew, as a pager does for a page it let go, lists the stores again
        FragmentManager fm = a.getSupportFragmentManager();
        // Detaching and then attaching destroys and rebuilds the fragment's view while the
        // fragment itself lives on; the new list must load again and show the first store.
        fm.beginTransaction().detach((Fragment) wait).commitNow();
        fm.beginTransaction().attach((Fragment) wait).commitNow();
        RecyclerView again = list(((Fragment) wait).getView());
        Screens.waitUntil(() -> again.getAdapter() != null);
        assertEquals(stores[0], text(row(again, 0), R.id.mItemStoreName));
    }

    @Test
    public void detailShowsHeaderChairsWithBadgesAndQrCodes() throws Exception {
        StoreData data = store("S7");
        data.setRemarks(REASON);
        // A remark date six days back, so the header shows WHY.
        data.setRemarkTime(LocalDate.now().minusDays(6).toString());
        StoreDetailActivity d = detail(data);
        RecyclerView list = list(root(d));
        // No loading dialog is left once detail() has seen the chairs.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("鼓楼影城", text(root(d), R.id.mHomeToolBarTitle));
        assertEquals("27.00", text(root(d), R.id.mHomeMoneyNumber));
        // Header fields are read from the adapter's header layout, with ids and expected values
        // paired by index.
        View head = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout();
        int[] ids = {R.id.mDetailStoreName, R.id.mDetailStoreId, R.id.mDetailPersonName, R.id.mDetailPersonWayNum, R.id.mDetailClerkName,
                R.id.mDetailClerkWayNum, R.id.mDetailBusinessNum, R.id.mDetailInTimeNum, R.id.mDetailAddressNum, R.id.mDetailReason};
        // The opening date is expected 300 days back, so like the remark it follows the current
        // date.
        String[] values = {"鼓楼影城", "S7", "赵师傅", "13900000013", "钱店长", "0574-87000007", "09:00-23:00", LocalDate.now().minusDays(300).toString(),
                "宁波市海曙区公园路12号", WHY};
        for (int i = 0; i < ids.length; i++) assertEquals(values[i], text(head, ids[i]));
        assertEquals(View.VISIBLE, head.findViewById(R.id.mDetailReason).getVisibility());
        // When a reason is shown, its separator line is hidden.
        assertEquals(View.GONE, head.findViewById(R.id.mDetailReasonLine).getVisibility());

        // Each chair is expected as number, name, state badge and the badge's color in ARGB hex;
        // each of the three states has its own color.
        String[] chairs = {"MC7001 鼓楼影城 3号厅-01 工作 ff5d8cef", "MC7002 鼓楼影城 3号厅-02 空闲 ff70ae31", "MC7003 鼓楼影城 大厅-01 维护 ffac66dc"};
        // getData holds only the chairs, while the list puts the header at position 0, so chair i
        // sits at position i + 1.
        assertEquals(3, rows(list).size());
        for (int i = 0; i < 3; i++) {
            View row = row(list, i + 1);
            TextView badge = row.findViewById(R.id.mItemStoreDetailState);
            assertEquals(chairs[i], text(row, R.id.mItemStoreDetailNumber) + " " + text(row, R.id.mItemStoreDetailName) + " " + badge.getText()
                    + " " + Integer.toHexString(badge.getCurrentTextColor()));
        }
        // The first chair's QR button opens a dialog with the chair's store and name and the code
        // image.
        row(list, 1).findViewById(R.id.mItemStoreDetailQRCode).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        View box = qr.getWindow().getDecorView();
        assertEquals("鼓楼影城 3号厅-01", find(box, TextView.class).getText().toString());
        Bitmap code = ((BitmapDrawable) find(box, ImageView.class).getDrawable()).getBitmap();
        int w = code.getWidth(), h = code.getHeight();
        int[] pixels = new int[w * h];
        // The bitmap's ARGB pixels feed ZXing's luminance source, and the decoded text must be the
        // scan link carrying the chair's machine id MC7001.
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        assertEquals("http://127.0.0.1:8086/scan?machineId=MC7001",
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText());
    }

    @Test
    public void distanceFromTheDevicePositionAndTheMap() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With location granted but no known position, the distance stays hidden.
        assertEquals(View.GONE, distance(detail(store("S8"))).getVisibility()); // no fix
        LocationManager device = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(device).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(31.321, 120.67));
        // A near fix is shown in whole metres, 333 here; the far one below is shown in kilometres
        // with two decimals, 128.54.
        assertEquals("距离您大约333米", distance(detail(store("S8"))).getText().toString());
        shadowOf(device).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(30.2592, 120.13));
        StoreDetailActivity d = detail(store("S8"));
        TextView distance = distance(d);
        assertEquals(View.VISIBLE, distance.getVisibility());
        assertEquals("距离您大约128.54千米", distance.getText().toString());

        // Clicking the distance opens the map with the intent that the detail screen built.
        distance.performClick();
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals(ActivityMapView.class.getName(), open.getComponent().getClassName());
        ActivityMapView map = Robolectric.buildActivity(ActivityMapView.class, open).setup().get();
        assertEquals("苏州中心商场", text(root(map), R.id.mScreenTitle));
        assertEquals("苏州市工业园区苏绣路58号", text(root(map), R.id.mMapAddress));
        // the store's marker shows its name, the user's its position
        ViewGroup marks = (ViewGroup) ((ViewGroup) map.findViewById(R.id.mMapView)).getChildAt(0);
        assertEquals(2, marks.getChildCount());
        assertEquals("苏州中心商场", ((TextView) marks.getChildAt(0)).getText().toString());
        // The user's marker shows latitude and longitude with six decimals each.
        assertEquals("30.259200,120.130000", ((TextView) marks.getChildAt(1)).getText().toString());
    }

    private static StoreData store(String id) {
        StoreData data = new StoreData();
        // Only the id is set; the name, figures and chairs the tests check come from the server's
        // answer.
        data.setStoreId(id);
        return data;
    }

    /** The detail as a store row opens it, once its chairs show. */
    private StoreDetailActivity detail(StoreData data) throws Exception {
        StoreDetailActivity d = Robolectric.buildActivity(StoreDetailActivity.class, new Intent(app, StoreDetailActivity.class).putExtra("detail", data)).setup().get();
        // The chairs' adapter is set only once their answer is in.
        Screens.waitUntil(() -> list(root(d)).getAdapter() != null);
        return d;
    }

    private static TextView distance(StoreDetailActivity d) {
        return ((BaseQuickAdapter<?, ?>) list(root(d)).getAdapter()).getHeaderLayout().findViewById(R.id.mDetailDistance);
    }

    private static Location fix(double latitude, double longitude) {
        // A location from the gps provider with only latitude and longitude; the tests set it as
        // the last known GPS fix.
        Location l = new Location("gps");
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        return l;
    }

    /** Runs a list request and waits for its answer. */
    private static void answer(View page, Runnable request) throws Exception {
        // The total is blanked first so that its refill marks the answer's arrival; otherwise an
        // unchanged total would end the wait at once.
        TextView total = page.findViewById(R.id.mTotalStoreNum);
        total.setText("");
        request.run();
        Screens.waitUntil(() -> total.length() > 0);
    }

    private static List<?> rows(View list) {
        return ((BaseQuickAdapter<?, ?>) list(list).getAdapter()).getData();
    }

    private static View shown(ViewGroup pager) {
        // Returns the first visible child; the loop has no bound, so the pager must hold a visible
        // page.
        for (int i = 0; ; i++) if (pager.getChildAt(i).getVisibility() == View.VISIBLE) return pager.getChildAt(i);
    }

    private static RecyclerView list(View page) {
        return find(page, RecyclerView.class);
    }

    private static View row(RecyclerView list, int position) {
        // An exact 20000-pixel square lets the list lay out every row checked here, so
        // findViewHolderForAdapterPosition finds a holder for each one; positions that were not
        // laid out have none.
        int size = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 20000, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T> T find(View v, Class<T> type) {
        // Searches depth first in preorder, v itself and then each child in order, and returns
        // null when nothing matches.
        if (type.isInstance(v)) return (T) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Where the cursor's slide ends (0 before any). */
    private static float cursorX(OtherStoreActivity a) {
        Animation slide = a.findViewById(R.id.iv_tab_bottom_img).getAnimation();
        if (slide == null) return 0;
        // Starting the animation at 0 and sampling it at 10000 ms gives its end state for any
        // slide shorter than that; the matrix's x translation is where the cursor stops.
        slide.initialize(0, 0, 0, 0);
        slide.setStartTime(0);
        Transformation t = new Transformation();
        slide.getTransformation(10000, t);
        float[] v = new float[9];
        t.getMatrix().getValues(v);
        return v[Matrix.MTRANS_X];
    }

    private static void swipe(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // Down, a move to the midpoint and up, 20 ms apart, all at a fixed y of 100.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, 100, 0));
    }
}
