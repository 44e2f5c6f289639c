package com.belritix.afc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.belritix.afc.Common.AccountSharedPreferences;
import com.belritix.afc.DateBase.NewsTableDaoDbManger;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.UI.Home.SearchDetailActivity;
import com.belritix.afc.UI.MainFragment;
import com.belritix.afc.UI.Message.MessageDetailActivity;
import com.belritix.afc.UI.Message.MessageFragment;
import com.belritix.afc.UI.Wallet.WalletDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the message list, a conversation, consent to a sale, push notifications. */
public class MessagesTest extends AppTestBase {
    private static final String MAOTAI = "贵州茅台 53度 飞天 500ml";
    private int orders;

    /** Setup through the backend over HTTP, as another client would call it. */
    private void call(String method, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            assertTrue(s.next().contains("\"code\":200"));
        }
    }

    /** The buyer asks the product's holder to sell (the product page's buy call); answers the order id. */
    private int buy(int buyer, int product) throws Exception {
        call("GET", "w/request-code?user_id=" + buyer + "&product_id=" + product + "&position=x");
        return ++orders;
    }

    private static MainFragment mainFragment(MainActivity main) {
        return (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    private static MessageFragment messageTab(MainActivity main) {
        mainFragment(main).mViewDataBinding.bottomNavigationBar.selectTab(1);
        return (MessageFragment) main.getSupportFragmentManager().findFragmentByTag("1");
    }

    private static RecyclerView recycler(View pullLoadMore) {
        ViewGroup swipe = (ViewGroup) ((ViewGroup) pullLoadMore).getChildAt(0);
        for (int i = 0; ; i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) swipe.getChildAt(i);
            }
        }
    }

    private static RecyclerView rows(MessageFragment f, int count) {
        RecyclerView list = recycler(f.mViewDataBinding.ryvMessageList);
        waitUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, int i) {
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The buyer's own phone: a fresh install of the app. */
    private static MainActivity onOtherPhone(String phone, String password) {
        AFCApplication.getDaoSession().getUserTableDao().deleteAll();
        AccountSharedPreferences.clear();
        return startLoggedIn(phone, password);
    }

    /** The Wallet tab's product list once its rows are laid out. */
    private static View walletList(MainActivity main) {
        mainFragment(main).mViewDataBinding.bottomNavigationBar.selectTab(2);
        waitUntil(() -> walletTab(main) != null);
        View list = walletTab(main).mViewDataBinding.walletRecyclerView;
        waitUntil(() -> recycler(list).getChildCount() > 0);
        return list;
    }

    private static WalletDetailFragment walletTab(MainActivity main) {
        Fragment wallet = main.getSupportFragmentManager().findFragmentByTag("2");
        for (Fragment f : wallet.getChildFragmentManager().getFragments()) {
            if (f instanceof WalletDetailFragment && f.getView() != null) {
                return (WalletDetailFragment) f;
            }
        }
        return null;
    }

    /** The badge views of the bottom bar's tabs, in tab order. */
    private static List<TextView> badges(View view, List<TextView> found) {
        if (view.getClass().getSimpleName().equals("BadgeTextView")) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            badges(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    @Test
    public void messageRowOpensItsConversation() throws Exception {
        buy(2, 1);
        MainActivity main = startLoggedIn("13800000001", "abc123");
        RecyclerView list = rows(messageTab(main), 1);
        assertTrue(texts(row(list, 0)).matches("李四\n.*\n李四 申请购买「" + MAOTAI + "」\n1\n"));
        row(list, 0).performClick();
        Intent extras = next(main, MessageDetailActivity.class).getIntent();
        assertEquals("李四", extras.getStringExtra("name"));
        assertEquals("http://img.afc.example/avatar/2.png", extras.getStringExtra("avatar"));
        assertEquals("2", extras.getStringExtra("fromUid"));
        assertEquals("2", extras.getStringExtra("type"));
        assertEquals("1", extras.getStringExtra("id"));
    }

    @Test
    public void emptyListShowsSavedAdsAndAgainAsksOnceMore() throws Exception {
        MainActivity main = startLoggedIn("13800000001", "abc123");
        MessageFragment f = messageTab(main);
        View noData = f.getView().findViewById(R.id.no_data_message);
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", toast());
        waitUntil(() -> new NewsTableDaoDbManger().loadAll().size() == 3);
        ShadowToast.reset();
        f.getView().findViewById(R.id.tv_no_data_again).performClick();
        waitUntil(() -> toast() != null);
        GridView ads = f.getView().findViewById(R.id.lv_no_data);
        waitUntil(() -> ads.getChildCount() == 3);
        ads.performItemClick(ads.getChildAt(0), 0, 0);
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("1", ad.getStringExtra("id"));
        buy(2, 1);
        f.getView().findViewById(R.id.tv_no_data_again).performClick();
        rows(f, 1);
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void listLoadsNextPagesUntilAnEmptyOne() throws Exception {
        for (int u = 3; u <= 7; u++) {
            call("GET", "user/send-code?phone=1390000000" + u);
            call("POST", "user/register?avatar=&nick_name=u" + u + "&phone=1390000000" + u + "&code="
                    + backend.lastCode("1390000000" + u) + "&password=x&address=");
            buy(u, 1);
        }
        buy(2, 1);
        MainActivity main = startLoggedIn("13800000001", "abc123");
        MessageFragment f = messageTab(main);
        RecyclerView list = rows(f, 5);
        list.scrollBy(0, 5000);
        rows(f, 6);
        list.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(row(list, 5)).startsWith("u3\n"));
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 5000);
        long answered = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > answered);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(View.GONE, f.getView().findViewById(R.id.no_data_message).getVisibility());
    }

    @Test
    public void conversationShowsOlderPagesAboveAndMarksRead() throws Exception {
        for (int i = 0; i < 6; i++) {
            int order = buy(2, i % 2 == 0 ? 1 : 3);
            if (i < 4) {
                call("GET", "w/confirm?user_id=1&order_id=" + order);
                call("GET", "w/confirm?user_id=2&order_id=" + buy(1, i % 2 == 0 ? 1 : 3));
            }
        }
        MainActivity main = startLoggedIn("13800000001", "abc123");
        MessageFragment f = messageTab(main);
        RecyclerView list = rows(f, 2);
        assertEquals("6", ((TextView) row(list, 0).findViewById(R.id.tv_item_message_number)).getText().toString());
        row(list, 0).performClick();
        MessageDetailActivity detail = next(main, MessageDetailActivity.class);
        RecyclerView talk = recycler(detail.mViewDataBinding.ryvMessageDetailList);
        waitUntil(() -> talk.getAdapter().getItemCount() == 5 && talk.getChildCount() > 0);
        talk.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(row(talk, 0)).contains("0003\n"));
        detail.onRefresh(); // what pulling the list down calls; the pull's spinner animation does not end here
        waitUntil(() -> talk.getAdapter().getItemCount() == 6);
        talk.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(row(talk, 0)).contains("购买申请\n") && texts(row(talk, 0)).contains("0001\n"));
        assertTrue(texts(row(talk, 1)).contains("0003\n"));
        waitUntil(() -> row(list, 0).findViewById(R.id.tv_item_message_number).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void holderConsentsToSaleAndBothWalletsShowTheNewHolder() throws Exception {
        buy(2, 1);
        MainActivity main = startLoggedIn("13800000001", "abc123");
        row(rows(messageTab(main), 1), 0).performClick();
        MessageDetailActivity detail = next(main, MessageDetailActivity.class);
        RecyclerView talk = recycler(detail.mViewDataBinding.ryvMessageDetailList);
        waitUntil(() -> talk.getChildCount() == 1);
        talk.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("购买申请\n李四\n"));
        dialog.findViewById(R.id.bt_message_ok).performClick();
        assertFalse(dialog.isShowing());
        waitUntil(() -> "已同意转出".equals(toast()));
        View seller = walletList(main);
        walletTab(main).onRefresh();
        waitUntil(() -> texts(seller).contains("汾酒 青花30 53度 500ml\n") && !texts(seller).contains(MAOTAI));
        MainActivity buyer = onOtherPhone("13800000002", "abc456");
        View bought = walletList(buyer);
        waitUntil(() -> texts(bought).contains(MAOTAI + "\n"));
    }

    @Test
    public void pushRaisesTabBadgeAndRefreshesListTabClearsIt() throws Exception {
        buy(2, 3);
        MainActivity main = startLoggedIn("13800000001", "abc123");
        assertEquals("1", new UserTableDbManger().loadAll().get(0).getMsgCount());
        RecyclerView list = rows((MessageFragment) main.getSupportFragmentManager().findFragmentByTag("1"), 1);
        TextView badge = badges(mainFragment(main).mViewDataBinding.bottomNavigationBar, new ArrayList<>()).get(1);
        assertEquals(View.GONE, badge.getVisibility());
        buy(2, 1);
        JPushInterface.pushNotification(main, "1");
        waitUntil(() -> "2".equals(((TextView) row(list, 0).findViewById(R.id.tv_item_message_number)).getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        JPushInterface.pushNotification(main, "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", badge.getText().toString());
        messageTab(main);
        waitUntil(() -> badge.getVisibility() == View.GONE);
        assertEquals("", new UserTableDbManger().loadAll().get(0).getMsgCount());
        JPushInterface.pushNotification(main, "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", badge.getText().toString());
    }
}
