/*
 * Signs in against the BackendServer held by the Screens.Server rule, taps a tile of the home
 * header and walks the statistics screens it opens. These are the pie list of chair types, the
 * offline-rate bar list and the expandable lists of groups, children and stores beneath them. Each
 * screen is built from the intent the previous screen started, and start first checks that the
 * intent targets the expected class. Lists are laid out on demand (rows, row, typeRow), and their
 * visible text is flattened into strings that are compared with fixed expected output. Drawn
 * records what a chart draws instead of pixels, and Screens.waitUntil awaits each asynchronous
 * load.
 */
package com.obnoro.backstagemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnoro.backstagemanager.adapter.home.AdapterTotalChair;
import com.obnoro.backstagemanager.adapter.home.HomeAdapter;
import com.obnoro.backstagemanager.ui.activitys.ActivityDiconnectedChair;
import com.obnoro.backstagemanager.ui.activitys.ActivityTotalChair;
import com.obnoro.backstagemanager.ui.activitys.home.HomeActivity;
import com.obnoro.backstagemanager.ui.activitys.home.store.ActivityOffLineProgress;
import com.obnoro.backstagemanager.ui.activitys.home.store.DisconnectedChairDetailActivity;
import com.obnoro.backstagemanager.ui.v2.activitys.analysis.MassageChairDataActivity;
import com.obnoro.backstagemanager.ui.v2.bean.massagechair.MassageChairEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Total chairs and offline chairs, from the home header's tiles down to their chair lists. */
@RunWith(RobolectricTestRunner.class)
public class ChairStatisticsTest {
    /**
     * The footer's end text. Every expected expandable-list string ends with it, because the
     * footer is the last child that rows reads.
     */
    private static final String END = "没有更多数据啦~ \n";
    /**
     * Gives each test a running backend as server.backend. Some tests stop that backend to make
     * loads fail and then start a new one.
     */
    @Rule
    public final Screens.Server server = new Screens.Server();

    @Test
    public void totalChairsShowsOnePieRowPerTypeAndOpensItsData() throws Exception {
        // The last argument names the list that must hold four type rows before the test
        // continues.
        ActivityTotalChair total = stats(ActivityTotalChair.class, R.id.mHomeLableTotalMassageLayout, R.id.mTotalChairRecyclerView);
        View row = typeRow(total, R.id.mTotalChairRecyclerView, 2);
        // This row's type has 6 normal, 2 waiting and 4 service chairs, 12 in all.
        assertEquals("6 2 4", text(row, R.id.mTotalChairAlreadyNum) + " " + text(row, R.id.mTotalChairWaitNum) + " " + text(row, R.id.mTotalChairMaintenanceNum));
        Drawn drawn = new Drawn();
        // Drawing onto Drawn records the arc colours and the drawn strings without rendering
        // anything.
        row.findViewById(R.id.mTotalTopChart).draw(drawn);
        // normal, waiting and service shares (service takes the rest of 100), the total and type name in the centre
        assertEquals("[437AEC, 00C87A, FF4358]", drawn.arcs.toString());
        // With 6 and 2 of 12, the labels are 50.0 and 16.7, so service gets 100 − 50.0 − 16.7 =
        // 33.3. The total 12 and the type name follow.
        assertEquals("50.0 %16.7 %33.3 %12影院内厅", drawn.text.toString());
        Intent data = open(total, R.id.mTotalChairRecyclerView, 2);
        assertEquals(MassageChairDataActivity.class.getName(), data.getComponent().getClassName());
        assertEquals("影院内厅", data.getStringExtra("title"));
        // The data screen receives the row's name as title and "12" as dateType, and both are read
        // back as strings.
        assertEquals("12", data.getStringExtra("dateType"));
    }

    @Test
    public void chairDataShowsTabsGroupsChildrenAndThirdLevel() throws Exception {
        ActivityTotalChair total = stats(ActivityTotalChair.class, R.id.mHomeLableTotalMassageLayout, R.id.mTotalChairRecyclerView);
        MassageChairDataActivity screen = start(MassageChairDataActivity.class, open(total, R.id.mTotalChairRecyclerView, 2));
        ExpandableListView list = screen.findViewById(R.id.listView);
        String provinces = " 浙江省 正常 6 停待 1 维修 2 \n 江苏省 正常 0 停待 1 维修 2 \n" + END;
        Screens.waitUntil(() -> rows(list).equals(provinces));
        // load more asks for page 2, which is empty: the list stays and the footer tells the end
        screen.findViewById(R.id.pull_to_load_footer_content).performClick();
        assertEquals("正在加载…", text(screen.getWindow().getDecorView(), R.id.pull_to_load_footer_hint_textview));
        // The rows must equal the first page again, because an empty page adds no groups.
        Screens.waitUntil(() -> rows(list).equals(provinces));
        // the other tabs: groups by normal count, no indicator
        screen.findViewById(R.id.rbSelectByModel).performClick();
        Screens.waitUntil(() -> rows(list).equals("MC-200 零重力款 正常 5 停待 1 维修 2 \nMC-100 标准款 正常 1 停待 1 维修 2 \n" + END));
        screen.findViewById(R.id.rbSelectByPlace).performClick();
        Screens.waitUntil(() -> rows(list).equals("影厅内 正常 5 停待 1 维修 3 \n影院大厅 正常 1 停待 1 维修 1 \n" + END));
        screen.findViewById(R.id.rbSelectByAll).performClick();
        Screens.waitUntil(() -> rows(list).equals(provinces));
        // a group's children load when it first opens, and only then; a child opens its stores under that group
        list.expandGroup(0);
        String cities = " 浙江省 正常 6 停待 1 维修 2 \n杭州市 正常 4 停待 1 维修 1 \n宁波市 正常 2 停待 0 维修 1 \n";
        Screens.waitUntil(() -> rows(list).startsWith(cities));
        list.expandGroup(1);
        Screens.waitUntil(() -> rows(list).contains("苏州市"));
        // Group 0 is already open, so this call must not start another load, and the check that
        // follows finds the last dialog closed.
        list.expandGroup(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Flat position 1 is group 0's first child row, and its top layout asks for that child's
        // stores.
        row(list, 1).findViewById(R.id.mChildCityTopLayout).performClick();
        // The store row's text appears inside the child's list row, right after the child's own
        // counts.
        Screens.waitUntil(() -> rows(list).startsWith(cities.replace("1 \n宁", "1 星光影城(西湖店) 正常 4 停待 1 维修 1 \n宁")));
        // a pull reloads the tab's groups
        SwipeRefreshLayout swipe = screen.findViewById(R.id.mDisconnectedRefresh);
        // Fires the refresh as a gesture would, so the screen's refresh listener runs.
        pull(swipe);
        Screens.waitUntil(() -> !swipe.isRefreshing());
        // After the reload the groups are closed, so only the province rows and the footer remain.
        assertEquals(provinces, rows(list));
    }

    @Test
    public void offlineShowsOneBarRowPerTypeRefreshesAndOpensItsChairs() throws Exception {
        ActivityOffLineProgress offline = stats(ActivityOffLineProgress.class, R.id.mHomeLableTotalOffLineLayout, R.id.mOffLineRecyclerView);
        String dealers = "经销商门店 离线率 28.57 % 离线 2 台 断电 2 台 ";
        View row = typeRow(offline, R.id.mOffLineRecyclerView, 1);
        assertEquals(dealers, texts(row));
        // The bar takes only the integer part of the rate, so 28.57 becomes 28, not 29.
        assertEquals(28, ((ProgressBar) row.findViewById(R.id.mOffLineHorizontalBar)).getProgress());
        SwipeRefreshLayout swipe = offline.findViewById(R.id.mOffLineSwipeRefreshLayout);
        pull(swipe);
        Screens.waitUntil(() -> !swipe.isRefreshing());
        // The same row text after the pull shows that the refresh rebinds the same four rows
        // instead of adding any.
        assertEquals(dealers, texts(typeRow(offline, R.id.mOffLineRecyclerView, 1)));
        Intent chairs = open(offline, R.id.mOffLineRecyclerView, 2);
        assertEquals(ActivityDiconnectedChair.class.getName(), chairs.getComponent().getClassName());
        // The title and dateType extras are joined with a space so that one assertion checks both.
        assertEquals("离线 12", chairs.getStringExtra("title") + " " + chairs.getStringExtra("dateType"));
    }

    @Test
    public void disconnectedChairsShowTabsGroupsChildrenAndOpenTheirOfflineChairs() throws Exception {
        ActivityOffLineProgress offline = stats(ActivityOffLineProgress.class, R.id.mHomeLableTotalOffLineLayout, R.id.mOffLineRecyclerView);
        ActivityDiconnectedChair screen = start(ActivityDiconnectedChair.class, open(offline, R.id.mOffLineRecyclerView, 2));
        ExpandableListView list = screen.findViewById(R.id.listView);
        String provinces = " 江苏省 离线率 33.33 % 离线    1台 断电   0台 \n 浙江省 离线率 11.11 % 离线    1台 断电   1台 \n";
        Screens.waitUntil(() -> rows(list).equals(provinces + END));
        screen.findViewById(R.id.pull_to_load_footer_content).performClick();
        // A load more on a list that has already ended leaves the rows unchanged.
        Screens.waitUntil(() -> rows(list).equals(provinces + END));
        // a group's children load once, by offline percent; a child shows its stores under that group (page 1 after a load more)
        list.expandGroup(1);
        String cities = provinces + "杭州市 离线率 16.67 % 离线    1台 断电   1台 \n宁波市 离线率 0.0 % 离线    0台 断电   0台 \n";
        Screens.waitUntil(() -> rows(list).equals(cities + END));
        list.expandGroup(0);
        Screens.waitUntil(() -> rows(list).contains("苏州市"));
        list.expandGroup(1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The expected rows show that group 0 closed when group 1 was expanded again, so flat row
        // 2 is group 1's first child.
        row(list, 2).findViewById(R.id.mChildRootLayout).performClick();
        Screens.waitUntil(() -> rows(list).equals(cities.replace("1台 \n宁", "1台 星光影城(西湖店) 离线率 16.67 % 离线    1台 断电   1台 \n宁") + END));
        // a store opens its offline chairs; the pull after it still reloads the tab
        row(list, 2).findViewById(R.id.mThirdLableLayout).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("S1 1", store.getStringExtra("Cond") + " " + store.getIntExtra("type", 0));
        SwipeRefreshLayout swipe = screen.findViewById(R.id.mDisconnectedRefresh);
        pull(swipe);
        Screens.waitUntil(() -> !swipe.isRefreshing());
        // The pull drops the opened children and the store row, leaving only the province rows.
        assertEquals(provinces + END, rows(list));
        // on the place and maintainer tabs a group opens its offline chairs
        screen.findViewById(R.id.rbSelectByPlace).performClick();
        Screens.waitUntil(() -> rows(list).equals("影院大厅 离线率 33.33 % 离线    1台 断电   0台 \n影厅内 离线率 11.11 % 离线    1台 断电   1台 \n" + END));
        // On this tab, clicking a group row starts an activity instead of expanding the group.
        list.performItemClick(row(list, 0), 0, 0);
        DisconnectedChairDetailActivity chairs = start(DisconnectedChairDetailActivity.class, shadowOf(screen).getNextStartedActivity());
        RecyclerView detail = chairs.findViewById(R.id.mDetailRecyclerView);
        Screens.waitUntil(() -> detail.getAdapter() != null);
        // Idles the looper one more second so delayed posts of the detail list run before its text
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The last-online time is matched only as digits, dashes, colons and spaces. The message
        // argument prints the actual text when the match fails.
        assertTrue(texts(detail), texts(detail).matches("观前影城 大厅-01 维护员： 赵师傅 13900000013 机器编号： MC4003 型号： MC-100 标准款 最后在线： [-0-9: ]+ 没有更多数据了 "));
        screen.findViewById(R.id.rbSelectByModel).performClick();
        Screens.waitUntil(() -> rows(list).equals("王师傅 离线率 16.67 % 离线    1台 断电   1台 \n赵师傅 离线率 16.67 % 离线    1台 断电   0台 \n" + END));
        list.performItemClick(row(list, 0), 0, 0);
        Intent maintainer = shadowOf(screen).getNextStartedActivity();
        // The maintainer row passes its id as Cond, "12" as affiliate and type 3, joined so that
        // one assertion checks all three.
        assertEquals("mt1 12 3", maintainer.getStringExtra("Cond") + " " + maintainer.getStringExtra("affiliate") + " " + maintainer.getIntExtra("type", 0));
    }

    @Test
    public void chairDataTabsAndPullsWorkAfterFailedLoads() throws Exception {
        // The intent is taken while the backend runs. The data screen is built only after the
        // backend stops, so its first load fails.
        Intent data = open(stats(ActivityTotalChair.class, R.id.mHomeLableTotalMassageLayout, R.id.mTotalChairRecyclerView), R.id.mTotalChairRecyclerView, 2);
        server.backend.stop();
        MassageChairDataActivity screen = start(MassageChairDataActivity.class, data);
        Screens.waitUntil(() -> "网络连接失败,请检查您的网络".equals(Screens.lastToast()));
        // The restart happens after the failure toast, so later loads reach a new server with a
        // fresh sign-in.
        restart();
        ExpandableListView list = screen.findViewById(R.id.listView);
        // a tab still loads after the first load failed
        screen.findViewById(R.id.rbSelectByPlace).performClick();
        Screens.waitUntil(() -> rows(list).equals("影厅内 正常 5 停待 1 维修 3 \n影院大厅 正常 1 停待 1 维修 1 \n" + END));
        screen.findViewById(R.id.rbSelectByAll).performClick();
        String provinces = " 浙江省 正常 6 停待 1 维修 2 \n 江苏省 正常 0 停待 1 维修 2 \n" + END;
        Screens.waitUntil(() -> rows(list).equals(provinces));
        // a pull after a failed group load reloads the tab, not that group's children
        server.backend.stop();
        // This group load fails with the server stopped, and waiting for the dialog to close shows
        // that the failed load has ended.
        list.expandGroup(0);
        Screens.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        restart();
        SwipeRefreshLayout swipe = screen.findViewById(R.id.mDisconnectedRefresh);
        pull(swipe);
        Screens.waitUntil(() -> !swipe.isRefreshing());
        // Equal rows mean group 0 did not stay open or refill its children after the failed load.
        assertEquals(provinces, rows(list));
    }

    /** Starts the server again; it knows no token, so signs in anew. */
    private void restart() throws Exception {
        // The fixed port 8086 is the one the app's requests use in these tests.
        server.backend = BackendServer.start(8086);
        BaseApplication.getInstance().cleanToken();
        Screens.signIn();
    }

    /** A type without chairs, a one-letter name and a comma-decimal locale: each row still draws its pie. */
    @Test
    public void pieRowsBindEmptyTypesShortNamesAndCommaDecimals() {
        // The default locale is saved and then restored in finally, so later tests keep their own
        // number format.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Context app = RuntimeEnvironment.getApplication();
            // Gson parses leniently, which accepts the unquoted keys and single quotes. Counts
            // left out of the JSON are not set by Gson, so the first type carries no chairs.
            List<MassageChairEntity.ContentsBean.ResultBean> types = new Gson().fromJson("[{typeName:'空',normalCount:0},{typeName:'A',normalCount:1,stayCount:1,service:1}]",
                    new TypeToken<List<MassageChairEntity.ContentsBean.ResultBean>>() { }.getType());
            RecyclerView list = new RecyclerView(app);
            list.setLayoutManager(new LinearLayoutManager(app));
            list.setAdapter(new AdapterTotalChair(app, types));
            // Measuring and laying out by hand makes the RecyclerView create and bind its rows
            // without an activity window.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 9000);
            Drawn empty = new Drawn(), one = new Drawn();
            list.getChildAt(0).findViewById(R.id.mTotalTopChart).draw(empty);
            list.getChildAt(1).findViewById(R.id.mTotalTopChart).draw(one);
            // A type with no chairs draws one arc in its own colour, while a type with one chair
            // of each kind draws the usual three slices.
            assertEquals("[999999] [437AEC, 00C87A, FF4358]", empty.arcs + " " + one.arcs);
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** What a pull on the list does: the spinner shows and the layout's listener is told. */
    private static void pull(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        // SwipeRefreshLayout offers no public way to fire its listener, so the listener is read by
        // reflection. The field name must match the library's.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /** The texts of the list's rows as laid out now, one row a line. */
    private static String rows(ExpandableListView list) {
        // Measuring at the current size and laying out again makes the list rebuild its children
        // from the adapter, so the text reflects the latest data.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        StringBuilder sb = new StringBuilder();
        // Only children that are laid out are read, so rows below the list's height are left out
        // of the string.
        for (int i = 0; i < list.getChildCount(); i++) sb.append(texts(list.getChildAt(i))).append('\n');
        return sb.toString();
    }

    /**
     * Returns the child at a flat position of groups and children, which must currently be on
     * screen.
     */
    private static View row(ExpandableListView list, int flat) {
        rows(list);
        // Child indexes start at the first visible position, so the flat position is shifted by
        // it.
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    private static String texts(View v) {
        // A hidden text view adds nothing, and each shown one adds its text followed by a space.
        if (v instanceof TextView) return v.isShown() ? ((TextView) v).getText() + " " : "";
        if (!(v instanceof android.view.ViewGroup)) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Signs in, taps the home header's tile and builds the statistics screen it starts, once its four type rows are in. */
    private <T extends Activity> T stats(Class<T> screen, int tileId, int listId) throws Exception {
        T stats = start(screen, tile(tileId));
        RecyclerView list = stats.findViewById(listId);
        // Four is the number of type rows that the position arguments of the callers assume.
        Screens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        return stats;
    }

    private static View typeRow(Activity stats, int listId, int position) {
        RecyclerView list = stats.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for rows that are not bound, so the row is
        // scrolled into view and the looper idled first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a type row: the intent it starts. */
    private static Intent open(Activity stats, int listId, int position) {
        typeRow(stats, listId, position).performClick();
        // Robolectric records started activities instead of launching them, and the caller builds
        // the next screen from this intent.
        return shadowOf(stats).getNextStartedActivity();
    }

    /** Records what a view draws: each slice's colour, and the text. */
    private static class Drawn extends Canvas {
        final List<String> arcs = new ArrayList<>();
        final StringBuilder text = new StringBuilder();

        @Override
        public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
            // Alpha is masked off and the colour printed as six hex digits, the form the
            // assertions compare.
            arcs.add(String.format("%06X", paint.getColor() & 0xFFFFFF));
        }

        @Override
        public boolean getClipBounds(Rect bounds) {
            // Reports a wide clip so the view's drawing code does not skip anything as falling
            // outside the canvas.
            bounds.set(-9999, -9999, 9999, 9999);
            return true;
        }

        @Override
        public void drawText(String s, float x, float y, Paint paint) {
            text.append(s);
        }

        @Override
        public void drawText(CharSequence s, int start, int end, float x, float y, Paint paint) {
            text.append(s, start, end);
        }

        @Override
        public void drawText(char[] s, int index, int count, float x, float y, Paint paint) {
            text.append(s, index, count);
        }

        /**
         * Text runs are recorded as well, so text reaches the same string whichever drawing call
         * the view uses.
         */
        @Override
        public void drawTextRun(CharSequence s, int start, int end, int cStart, int cEnd, float x, float y, boolean rtl, Paint paint) {
            text.append(s, start, end);
        }

        @Override
        public void drawTextRun(char[] s, int index, int count, int cIndex, int cCount, float x, float y, boolean rtl, Paint paint) {
            text.append(s, index, count);
        }
    }

    private static View header(RecyclerView homeList) {
        // The header is held by the home adapter, so tiles are looked up there rather than through
        // the activity.
        return ((HomeAdapter) homeList.getAdapter()).getHeaderLayout();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // A tap that opened a different screen fails here, with the two class names shown.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Signs in through the login form, then taps a tile of the home header: the intent it starts. */
    private Intent tile(int id) throws Exception {
        Screens.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.mHomeRecyclerView);
        // The tile is tapped only once it has a click listener, because a tap before that would
        // start nothing.
        Screens.waitUntil(() -> list.getAdapter() != null && header(list).findViewById(id).hasOnClickListeners());
        header(list).findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }
}
