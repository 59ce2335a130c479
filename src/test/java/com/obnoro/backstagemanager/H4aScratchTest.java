package com.obnoro.backstagemanager;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.obnoro.backstagemanager.ui.activitys.home.ActivityDeviceBind;
import com.obnoro.backstagemanager.ui.activitys.home.OffLineTop100Activity;
import com.obnoro.backstagemanager.ui.activitys.home.index.OtherStoreActivity;
import com.obnoro.backstagemanager.ui.activitys.home.store.StoreListActivity;
import com.obnoro.backstagemanager.ui.activitys.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class H4aScratchTest {
    static List<String> log = new ArrayList<>();
    static int chairCalls = 0;

    static String chairs(int n) {
        StringBuilder sb = new StringBuilder("{\"code\":1,\"contents\":{\"result\":[");
        for (int i = 0; i < n; i++) sb.append(i == 0 ? "" : ",").append("{\"machineId\":\"M" + i + "\",\"name\":\"椅" + i + "\",\"machineState\":\"故障\",\"maintainer\":\"张\",\"maintainerPhone\":\"1\",\"model\":\"X\"}");
        return sb.append("]}}").toString();
    }

    void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
    }

    @Test
    public void all() throws Exception {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 8086), 0);
        s.createContext("/", ex -> {
            String p = ex.getRequestURI().getPath();
            log.add(ex.getRequestURI().toString());
            String q = ex.getRequestURI().getQuery();
            String body;
            if (p.endsWith("frontLogin")) body = q.contains("bad") ? "{\"code\":401,\"contents\":\"用户名或密码错误\"}" : "{\"code\":1,\"contents\":{\"token\":\"T1\"}}";
            else if (p.endsWith("users/login")) body = "{\"code\":1,\"contents\":{\"token\":\"T2\"}}";
            else if (p.endsWith("sendSms")) body = "{\"code\":1,\"contents\":{\"smsId\":\"S9\"}}";
            else if (p.endsWith("queryChair") || p.endsWith("queryChairBrokenNetWorkRate")) body = chairs(chairCalls++ % 2 == 0 ? 10 : 3);
            else if (p.endsWith("queryStores")) body = "{\"code\":1,\"contents\":{\"totalCount\":2,\"allChairCount\":5,\"result\":[{\"storeId\":1,\"storeName\":\"A店\",\"storeType\":\"内厅门店\",\"times\":\"t\"}]}}";
            else body = "{\"code\":1,\"contents\":{}}";
            byte[] b = body.getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        s.start();
        try {
            LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
            a.findViewById(R.id.mLoginBtn).performClick();
            idle(200);
            System.out.println("empty toast: " + ShadowToast.getTextOfLatestToast() + " started=" + shadowOf(a).getNextStartedActivity());
            ((EditText) a.findViewById(R.id.mLoginUserName)).setText("bad");
            ((EditText) a.findViewById(R.id.mLoginPsw)).setText("x");
            a.findViewById(R.id.mLoginBtn).performClick();
            idle(1500);
            System.out.println("bad toast: " + ShadowToast.getTextOfLatestToast() + " started=" + shadowOf(a).getNextStartedActivity() + " finishing=" + a.isFinishing());
            ((EditText) a.findViewById(R.id.mLoginPhone)).setText("13800000000");
            a.findViewById(R.id.mLoginGetCode).performClick();
            idle(1500);
            System.out.println("sms: " + BaseApplication.getInstance().getSmsId() + " btn=" + ((android.widget.Button) a.findViewById(R.id.mLoginGetCode)).getText() + " toast=" + ShadowToast.getTextOfLatestToast());
            ((EditText) a.findViewById(R.id.mLoginCode)).setText("1234");
            a.findViewById(R.id.mLoginCodeBtn).performClick();
            idle(1500);
            System.out.println("code login: token=" + BaseApplication.getInstance().getToken() + " started=" + shadowOf(a).getNextStartedActivity() + " finishing=" + a.isFinishing());

            Intent i = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class).putExtra("title", "故障").putExtra("workFlag", 9);
            StoreListActivity sl = Robolectric.buildActivity(StoreListActivity.class, i).setup().get();
            idle(1500);
            RecyclerView rv = sl.findViewById(R.id.mStoreListRecycler);
            System.out.println("list count " + rv.getAdapter().getItemCount());
            sl.onLoadMoreRequested();
            idle(1500);
            System.out.println("list count after more " + rv.getAdapter().getItemCount());
            sl.findViewById(R.id.mStoreListSearch).performClick();
            Intent n = shadowOf(sl).getNextStartedActivity();
            System.out.println("search: " + n.getComponent().getShortClassName() + " type=" + n.getIntExtra("request_type", 0));
            AppLauncher.print(sl.getWindow().getDecorView());

            chairCalls = 0;
            OffLineTop100Activity t = Robolectric.buildActivity(OffLineTop100Activity.class).setup().get();
            idle(1500);
            RecyclerView rv2 = t.findViewById(R.id.mOffLineTopRecycler);
            System.out.println("top count " + rv2.getAdapter().getItemCount());

            ActivityDeviceBind d = Robolectric.buildActivity(ActivityDeviceBind.class,
                    new Intent(RuntimeEnvironment.getApplication(), ActivityDeviceBind.class).putExtra("userID", "U7").putExtra("url", "http://x/bind?a=1")).setup().get();
            System.out.println("web: " + shadowOf((WebView) d.findViewById(R.id.mDeviceBindWeb)).getLastLoadedUrl());

            OtherStoreActivity o = Robolectric.buildActivity(OtherStoreActivity.class).setup().get();
            idle(800);
            o.findViewById(R.id.mOtherRebellion).performClick();
            idle(1500);
            RecyclerView rv3 = o.findViewById(R.id.mRebellionRecyclerView);
            System.out.println("rebellion count " + (rv3 == null ? "no view" : rv3.getAdapter() == null ? "no adapter" : rv3.getAdapter().getItemCount()));
            for (String l : log) System.out.println("REQ " + java.net.URLDecoder.decode(l, "UTF-8"));
        } finally {
            s.stop(0);
        }
    }
}
