/*
 * Robolectric tests for the message flow between two seeded users: the Messages tab list, one
 * conversation, the holder agreeing to a sale, and push-driven badges. Each test seeds the backend
 * first with requestPurchase or callBackend, and only then logs in with startLoggedIn, so the
 * app's first load already sees that data. Screen contents arrive asynchronously, so every check
 * that depends on the server goes through waitUntil or a helper that waits for rows. The private
 * helpers find the list rows, simulate the buyer's own device, reach the Wallet's held products
 * and collect the bottom bar's badge views.
 */
package com.belritix.afc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.belritix.afc.Common.AccountSharedPreferences;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.UI.Home.SearchDetailActivity;
import com.belritix.afc.UI.Message.MessageDetailActivity;
import com.belritix.afc.UI.Message.MessageFragment;
import com.belritix.afc.UI.Wallet.WalletDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the message list, a conversation, consent to a sale, push notifications. */
public class MessagesTest extends AppTestBase {
    /**
     * The seeded product's title; the tests match it in the request text of a message row and in
     * both users' wallets after a sale.
     */
    private static final String MAOTAI = "贵州茅台 53度 飞天 500ml";

    /** The message list's rows once it shows count of them. */
    private static RecyclerView messageRows(MessageFragment f, int count) {
        // Passes the fragment's bound list to rows, which returns once count rows are shown, so
        // callers can read them without waiting again.
        return rows(f.mViewDataBinding.ryvMessageList, count);
    }

    /** The buyer's own phone: a fresh install of the app. */
    private static MainActivity onOtherPhone(String phone, String password) {
        // Clearing the stored user rows and account preferences before logging in keeps the first
        // user's saved state from leaking into the second session, as on a separate device.
        AFCApplication.getDaoSession().getUserTableDao().deleteAll();
        AccountSharedPreferences.clear();
        return startLoggedIn(phone, password);
    }

    /** The Wallet tab's held products, once their rows are laid out. */
    private static WalletDetailFragment heldProducts(MainActivity main) {
        // The Wallet is tab 2 and held products are its page 0. The binding's views exist only
        // after the fragment has created its view, so that wait comes first; the child-count wait
        // makes sure callers read rows that are laid out, not an empty list.
        WalletDetailFragment held = walletPage(openTab(main, 2), 0);
        waitUntil(() -> held.getView() != null);
        waitUntil(() -> recyclerView(held.mViewDataBinding.walletRecyclerView).getChildCount() > 0);
        return held;
    }

    /** The badge views of the bottom bar's tabs, in tab order. */
    private static List<TextView> badges(View view, List<TextView> found) {
        // Matches on the simple class name rather than a type, so any view class named
        // BadgeTextView counts. The recursion visits a parent before its children, in child order,
        // which yields the badges in tab order; index 1 is the Messages tab.
        if (view.getClass().getSimpleName().equals("BadgeTextView")) {
            found.add((TextView) view);
        }
        // The instanceof test sits in the loop condition, so a leaf view runs zero iterations and
        // the cast is evaluated only for real ViewGroups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            badges(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    @Test
    public void messageRowOpensItsConversation() throws Exception {
        // The first argument is the requesting user and the second the product: the assertions
        // below show fromUid "2" and a request from 李四 for product 1, MAOTAI.
        requestPurchase(2, 1);
        MainActivity main = startLoggedIn("13800000001", "abc123");
        RecyclerView list = messageRows(openTab(main, 1), 1);
        // texts joins each text with a newline: the sender's name, one line of any content, the
        // request sentence, then the unread count 1.
        assertTrue(texts(row(list, 0)).matches("李四\n.*\n李四 申请购买「" + MAOTAI + "」\n1\n"));
        row(list, 0).performClick();
        // Clicking the row must start MessageDetailActivity with the sender's name, the avatar URL
        // under the backend's base URL, and the ids it needs to load the conversation.
        Intent extras = next(main, MessageDetailActivity.class).getIntent();
        assertEquals("李四", extras.getStringExtra("name"));
        assertEquals(backend.baseUrl() + "files/avatar.png", extras.getStringExtra("avatar"));
        assertEquals("2", extras.getStringExtra("fromUid"));
        assertEquals("2", extras.getStringExtra("type"));
        assertEquals("1", extras.getStringExtra("id"));
    }

    @Test
    public void emptyListShowsSavedAdsAndAgainAsksOnceMore() throws Exception {
        MainActivity main = startLoggedIn("13800000001", "abc123");
        MessageFragment f = openTab(main, 1);
        View noData = f.getView().findViewById(R.id.no_data_message);
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", toast());
        // Tapping "again" is only worth testing once the ads are stored, because the no-data grid
        // is filled from them.
        waitUntilAdsSaved();
        toastAfterTap(f.getView().findViewById(R.id.tv_no_data_again));
        GridView ads = f.getView().findViewById(R.id.lv_no_data);
        // Three ads are saved, so the grid is complete once it has three children; clicking the
        // first opens its search detail with id "1".
        waitUntil(() -> ads.getChildCount() == 3);
        ads.performItemClick(ads.getChildAt(0), 0, 0);
        Intent ad = startedIntent(main, SearchDetailActivity.class);
        assertEquals("1", ad.getStringExtra("id"));
        // After a request exists, the same "again" button must reload the list, and the no-data
        // view must hide once the row appears.
        requestPurchase(2, 1);
        f.getView().findViewById(R.id.tv_no_data_again).performClick();
        messageRows(f, 1);
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void listLoadsNextPagesUntilAnEmptyOne() throws Exception {
        // Registers users 13900000003 to 13900000007 (phone prefix plus u), each using the code
        // the backend just generated, and has each request product 1. With user 2's request that
        // makes six conversations.
        for (int u = 3; u <= 7; u++) {
            callBackend("GET", "user/send-code?phone=1390000000" + u);
            callBackend("POST", "user/register?avatar=&nick_name=u" + u + "&phone=1390000000" + u + "&code="
                    + backend.lastCode("1390000000" + u) + "&password=x&address=");
            requestPurchase(u, 1);
        }
        requestPurchase(2, 1);
        MainActivity main = startLoggedIn("13800000001", "abc123");
        MessageFragment f = openTab(main, 1);
        // The first page shows five rows; scrolling far down must fetch a second page holding the
        // sixth.
        RecyclerView list = messageRows(f, 5);
        list.scrollBy(0, 5000);
        messageRows(f, 6);
        list.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        // Rows are ordered newest first, so the earliest sender, u3, ends up at position 5.
        assertTrue(texts(row(list, 5)).startsWith("u3\n"));
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 5000);
        // An empty last page changes nothing on screen, so the test waits a fixed 1.5 s for that
        // answer before checking that the list kept six rows and did not switch to the no-data
        // view.
        long answered = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > answered);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(View.GONE, f.getView().findViewById(R.id.no_data_message).getVisibility());
    }

    @Test
    public void conversationShowsOlderPagesAboveAndMarksRead() throws Exception {
        // Six requests from user 2, alternating product 1 (even i) and product 3. For the first
        // four, user 1 confirms the request, and user 1's reverse request to user 2 is confirmed
        // by user 2, which adds more messages to the same conversation.
        for (int i = 0; i < 6; i++) {
            int order = requestPurchase(2, i % 2 == 0 ? 1 : 3);
            if (i < 4) {
                callBackend("GET", "w/confirm?user_id=1&order_id=" + order);
                callBackend("GET", "w/confirm?user_id=2&order_id=" + requestPurchase(1, i % 2 == 0 ? 1 : 3));
            }
        }
        MainActivity main = startLoggedIn("13800000001", "abc123");
        MessageFragment f = openTab(main, 1);
        RecyclerView list = messageRows(f, 2);
        // Before the conversation is opened, the first row's unread number reads 6.
        assertEquals("6", ((TextView) row(list, 0).findViewById(R.id.tv_item_message_number)).getText().toString());
        row(list, 0).performClick();
        MessageDetailActivity detail = next(main, MessageDetailActivity.class);
        // The conversation first shows five messages, and row 0 is the oldest of them once the
        // list is scrolled to the top.
        RecyclerView talk = rows(detail.mViewDataBinding.ryvMessageDetailList, 5);
        talk.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(row(talk, 0)).contains("0003\n"));
        detail.onRefresh(); // what pulling the list down calls; the pull's spinner animation does not end here
        // The refresh adds the one older message above the others, so the list holds six and the
        // previous top row moves to position 1.
        waitUntil(() -> talk.getAdapter().getItemCount() == 6);
        talk.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(row(talk, 0)).contains("购买申请\n") && texts(row(talk, 0)).contains("0001\n"));
        assertTrue(texts(row(talk, 1)).contains("0003\n"));
        // Opening the conversation marks it read, so the list row's unread number becomes
        // INVISIBLE rather than showing zero.
        waitUntil(() -> row(list, 0).findViewById(R.id.tv_item_message_number).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void holderConsentsToSaleAndBothWalletsShowTheNewHolder() throws Exception {
        requestPurchase(2, 1);
        MainActivity main = startLoggedIn("13800000001", "abc123");
        row(messageRows(openTab(main, 1), 1), 0).performClick();
        MessageDetailActivity detail = next(main, MessageDetailActivity.class);
        RecyclerView talk = recyclerView(detail.mViewDataBinding.ryvMessageDetailList);
        // The single message is the purchase request; tapping it opens the consent dialog that the
        // assertion below reads from the decor view.
        waitUntil(() -> talk.getChildCount() == 1);
        talk.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("购买申请\n李四\n"));
        dialog.findViewById(R.id.bt_message_ok).performClick();
        assertFalse(dialog.isShowing());
        waitUntil(() -> "已同意转出".equals(toast()));
        WalletDetailFragment sellerWallet = heldProducts(main);
        // The wallet is fetched again after the consent. The wait checks both that the other
        // product is still held and that MAOTAI is gone, since either alone could pass on a stale
        // list.
        sellerWallet.onRefresh();
        View seller = sellerWallet.mViewDataBinding.walletRecyclerView;
        waitUntil(() -> texts(seller).contains("汾酒 青花30 53度 500ml\n") && !texts(seller).contains(MAOTAI));
        // The buyer is checked last because onOtherPhone wipes the seller's locally stored user
        // data.
        MainActivity buyer = onOtherPhone("13800000002", "abc456");
        View bought = heldProducts(buyer).mViewDataBinding.walletRecyclerView;
        waitUntil(() -> texts(bought).contains(MAOTAI + "\n"));
    }

    @Test
    public void pushRaisesTabBadgeAndRefreshesListTabClearsIt() throws Exception {
        requestPurchase(2, 3);
        MainActivity main = startLoggedIn("13800000001", "abc123");
        // Logging in stores the pending request count, "1", in the local user table.
        assertEquals("1", new UserTableDbManger().loadAll().get(0).getMsgCount());
        // The Messages fragment is looked up by its tag "1" instead of being opened, so the badge
        // stays in play; opening the tab clears it, as shown below.
        RecyclerView list = messageRows((MessageFragment) main.getSupportFragmentManager().findFragmentByTag("1"), 1);
        TextView badge = badges(mainFragment(main).mViewDataBinding.bottomNavigationBar, new ArrayList<>()).get(1);
        // A count of 1 stored at login does not make the badge visible; only pushes raise it.
        assertEquals(View.GONE, badge.getVisibility());
        requestPurchase(2, 1);
        // After a second request and one push, the list refreshes its row count to 2, while the
        // badge shows 1: the badge counts pushes received, not requests.
        JPushInterface.pushNotification(main, "1");
        waitUntil(() -> "2".equals(((TextView) row(list, 0).findViewById(R.id.tv_item_message_number)).getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        // A second push with no new request raises the badge to 2.
        JPushInterface.pushNotification(main, "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", badge.getText().toString());
        openTab(main, 1);
        // Opening the Messages tab hides the badge and empties the stored count; the next push
        // starts counting again at 1.
        waitUntil(() -> badge.getVisibility() == View.GONE);
        assertEquals("", new UserTableDbManger().loadAll().get(0).getMsgCount());
        JPushInterface.pushNotification(main, "1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", badge.getText().toString());
    }
}
