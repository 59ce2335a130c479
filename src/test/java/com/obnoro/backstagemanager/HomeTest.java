/*
 * Tests the signed-in home screen against the BackendServer held by the Screens.Server rule: the
 * header figures, the paged store list, the side menu and the screens it opens, and store search
 * with its history. Each test signs in through home() and awaits asynchronous loads with
 * Screens.waitUntil. Lists are read through their BaseQuickAdapter data rather than their views.
 * The next screen is built from the intent Robolectric records as started. The click helper idles
 * the main looper after each tap so that the next tap is accepted.
 */
package com.obnoro.backstagemanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obnoro.backstagemanager.adapter.home.HomeAdapter;
import com.obnoro.backstagemanager.adapter.home.StoreListAdapter;
import com.obnoro.backstagemanager.ui.activitys.home.ActivityDeviceBind;
import com.obnoro.backstagemanager.ui.activitys.home.HomeActivity;
import com.obnoro.backstagemanager.ui.activitys.home.OffLineTop100Activity;
import com.obnoro.backstagemanager.ui.activitys.home.StoreDetailActivity;
import com.obnoro.backstagemanager.ui.activitys.home.store.SearchMassageActivity;
import com.obnoro.backstagemanager.ui.activitys.home.store.StoreListActivity;
import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.ui.bean.store.StoreBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The home screen against the server stand-in: header, store list, side menu, fault list and search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final Screens.Server server = new Screens.Server();

    @Test
    public void headerShowsIncomeChairsOfflineAndFaults() throws Exception {
        HomeActivity home = home();
        RecyclerView list = home.findViewById(R.id.mHomeRecyclerView);
        // The test treats the fault count showing 3 as a sign that the header is bound, then reads
        // the other figures without waiting.
        Screens.waitUntil(() -> list.getAdapter() != null && "3".equals(text(header(list), R.id.mHomeMalFuncNum)));
        // The income figure is looked up through the activity, while the other figures are read
        // from the list header.
        assertEquals("371.00", text(home, R.id.mHomeMoneyNumber));
        assertEquals("626.00", text(header(list), R.id.mHomeTotalNumber));
        assertEquals("30", text(header(list), R.id.mHomeTotalMassageNum));
        assertEquals("7", text(header(list), R.id.mHomeTotalOflineNum));
        header(list).findViewById(R.id.mHomeLableMalFuncLayout).performClick();
        Intent faults = shadowOf(home).getNextStartedActivity();
        assertEquals(StoreListActivity.class.getName(), faults.getComponent().getClassName());
        // The fault tile opens the store list with workFlag 9. The 0 here is only the fallback if
        // the extra is missing.
        assertEquals(9, faults.getIntExtra("workFlag", 0));
    }

    @Test
    public void storeListPagesRefreshesGoesTopAndOpensDetail() throws Exception {
        HomeActivity home = home();
        RecyclerView list = home.findViewById(R.id.mHomeRecyclerView);
        // Paging works like this: the first load brings 10 stores and a scroll to the end brings 5
        // more. A second scroll finds no more stores and shows the end footer.
        Screens.waitUntil(() -> list.getAdapter() != null && data(list).size() == 10);
        scrollToEnd(list);
        Screens.waitUntil(() -> data(list).size() == 15);
        scrollToEnd(list);
        // The last laid-out child is the footer, which shows the end text once no page is left.
        assertEquals("没有更多数据了", text(lastChild(list)));
        assertEquals(15, data(list).size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.mHomeGoToTop).getVisibility());
        click(home.findViewById(R.id.mHomeGoToTop));
        assertEquals(View.GONE, home.findViewById(R.id.mHomeGoToTop).getVisibility());
        // onRefresh reloads from the first page, so the list drops back to 10 rows and paging
        // starts over.
        home.onRefresh();
        Screens.waitUntil(() -> data(list).size() == 10);
        scrollToEnd(list);
        Screens.waitUntil(() -> data(list).size() == 15);

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 is the header, so position 1 is the first store, S1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals("S1", ((StoreBean.StoreDescript.StoreData) detail.getSerializableExtra("detail")).getStoreId());
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, detail).setup().get();
        Screens.waitUntil(() -> "星光影城(西湖店)".equals(text(store, R.id.mHomeToolBarTitle)));

        // A single back press only shows the exit hint, and the activity stays open.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.double_click_exit), Screens.lastToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void sideMenuOpensPowersFaultsAndUpdateCheck() throws Exception {
        HomeActivity home = home();
        RecyclerView slide = home.findViewById(R.id.mHomeSlideRecyclerView);
        Screens.waitUntil(() -> slide.getAdapter() != null && slide.getAdapter().getItemCount() == 3);
        assertEquals("admin", text(home, R.id.txtUserName));
        click(home.findViewById(R.id.mHomeToolBarMenu));
        assertEquals("离线TOP100", text(slide.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mItemSlideTextName)));

        slide.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent top = shadowOf(home).getNextStartedActivity();
        OffLineTop100Activity offline = Robolectric.buildActivity(OffLineTop100Activity.class, top).setup().get();
        RecyclerView offList = offline.findViewById(R.id.mOffLineTopRecycler);
        Screens.waitUntil(() -> offList.getAdapter() != null);
        // The order of the machine ids is the order the list keeps from the server's reply.
        assertEquals("MC5003,MC3004,MC4003,MC1003,MC6002,MC2003,MC8003", ids(offList));

        slide.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent bind = shadowOf(home).getNextStartedActivity();
        ActivityDeviceBind web = Robolectric.buildActivity(ActivityDeviceBind.class, bind).setup().get();
        // The bind screen loads the server's bind page, passing the signed-in user's id.
        assertEquals("http://127.0.0.1:8086/device/bind?userId=u1",
                shadowOf((WebView) web.findViewById(R.id.mDeviceBindWeb)).getLastLoadedUrl());

        home.findViewById(R.id.layoutException).performClick();
        Intent faults = shadowOf(home).getNextStartedActivity();
        StoreListActivity faultList = Robolectric.buildActivity(StoreListActivity.class, faults).setup().get();
        RecyclerView faultRows = faultList.findViewById(R.id.mStoreListRecycler);
        Screens.waitUntil(() -> faultRows.getAdapter() != null);
        assertEquals("故障", text(faultList, R.id.mStoreListTitle));
        assertEquals("MC1005,MC3003,MC6003", ids(faultRows));
        faultList.findViewById(R.id.mStoreListSearch).performClick();
        SearchMassageActivity search = Robolectric.buildActivity(SearchMassageActivity.class,
                shadowOf(faultList).getNextStartedActivity()).setup().get();
        search(search, "南京");
        RecyclerView found = search.findViewById(R.id.mSearchHistroy);
        Screens.waitUntil(() -> found.getAdapter() instanceof StoreListAdapter);
        // Searching within the fault list narrows it to one chair.
        assertEquals("MC6003", ids(found));

        home.findViewById(R.id.layoutCheckUpdate).performClick();
        // The update check ends in a toast.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeSearchPagesKeepsHistoryAndOpensDetail() throws Exception {
        HomeActivity home = home();
        click(home.findViewById(R.id.mHomeToolBarSearch));
        SearchMassageActivity search = Robolectric.buildActivity(SearchMassageActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = search.findViewById(R.id.mSearchHistroy);
        // An empty search term is refused with a toast.
        search(search, "");
        assertEquals(search.getString(R.string.str_search_empty), Screens.lastToast());

        search(search, "便民");
        // The results replace the history adapter with a HomeAdapter. The first page holds 10 of
        // the 11 matches, and the 11th arrives after a scroll.
        Screens.waitUntil(() -> list.getAdapter() instanceof HomeAdapter && data(list).size() == 10);
        scrollToEnd(list);
        Screens.waitUntil(() -> data(list).size() == 11);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("B01", ((StoreBean.StoreDescript.StoreData) shadowOf(search).getNextStartedActivity()
                .getSerializableExtra("detail")).getStoreId());

        search(search, "没有这家店");
        Screens.waitUntil(() -> search.findViewById(R.id.mSearchEmptyLayout).isShown());
        click(search.findViewById(R.id.search_massage_delete));
        // Clearing the box brings back the history, newest term first.
        assertEquals("没有这家店,便民", history(list));
        // Position 1 is the older term, and tapping it fills the box and searches again.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.waitUntil(() -> list.getAdapter() instanceof HomeAdapter && data(list).size() == 10);
        assertEquals("便民", ((EditText) search.findViewById(R.id.search_massage_edit)).getText().toString());

        click(search.findViewById(R.id.search_massage_delete));
        click(search.findViewById(R.id.mSearchDeleteHistroy));
        // The delete-history button empties the history, so the next search starts a new list.
        assertEquals("", history(list));
        search(search, "影城");
        Screens.waitUntil(() -> list.getAdapter() instanceof HomeAdapter && data(list).size() == 1);
        click(search.findViewById(R.id.search_massage_delete));
        assertEquals("影城", history(list));
    }

    /** Signs in through the login form, then opens the home screen. */
    private HomeActivity home() throws Exception {
        Screens.signIn();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void search(SearchMassageActivity search, String term) {
        ((EditText) search.findViewById(R.id.search_massage_edit)).setText(term);
        click(search.findViewById(R.id.search_massage_search));
    }

    /** Clicks, then idles: ButterKnife's listeners take no second click until the looper runs. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void scrollToEnd(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // A scroll far past the end reaches the last row, so the adapter asks for the next page.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<?> data(RecyclerView list) {
        // Each list used here has a BaseQuickAdapter, and getData gives only its data rows,
        // without header or footer.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static String ids(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        // Each row is cast to the chair item type, so only lists of chairs can be passed in.
        for (Object row : data(list)) sb.append(sb.length() > 0 ? "," : "").append(((MassageChair.Content.MassageList) row).getMachineId());
        return sb.toString();
    }

    private static String history(RecyclerView list) {
        // History entries are joined with commas through their toString.
        return TextUtils.join(",", data(list));
    }

    private static View header(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout();
    }

    private static View lastChild(RecyclerView list) {
        return list.getChildAt(list.getChildCount() - 1);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }
}
