package com.belritix.afc;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.belritix.afc.UI.Home.AdvertisingDetailActivity;
import com.belritix.afc.UI.Home.SearchDetailActivity;
import com.belritix.afc.UI.Home.SweepDetailActivity;
import com.belritix.afc.UI.Wallet.WalletDetailFragment;
import com.belritix.afc.UI.Wallet.WalletFragment;
import com.belritix.afc.UI.Wallet.WalletMonthDetailActivity;
import com.belritix.afc.UI.Wallet.WalletTheDetailFragment;
import com.belritix.afc.databinding.ActivityWalletMonthDetailBinding;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the wallet's held products, monthly account and a month's entries. */
public class WalletTest extends AppTestBase {
    /**
     * The value the sweep detail intent must carry for the product held in the first row.
     */
    private static final String P1_CODE = "a7d5697b-88e7-4036-9e7f-2f65f30abbd5";
    /**
     * Rows for sales made during a test are expected under this month, computed once per test
     * instance.
     */
    private final String month = new SimpleDateFormat("yyyy-MM").format(new Date());

    /** A completed sale: the buyer asks for the product, the holder confirms the order. */
    private void sell(int product, int seller, int buyer) throws Exception {
        // The seller confirms the order id that requestPurchase counts, completing the sale to the
        // buyer.
        callBackend("GET", "w/confirm?user_id=" + seller + "&order_id=" + requestPurchase(buyer, product));
    }

    /** Swipes up to the end of the list (which asks for the next page where load-more is on). */
    private static void scrollDown(RecyclerView list) {
        // 5000 pixels reaches past the last row; idling then lets any load the scroll posted
        // begin.
        list.scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void heldProductsShowStateAndRowOpensSweepDetail() throws Exception {
        // User 1 sells product 1 to user 2, who then holds it as transferred in; user 2 only asks
        // for product 2, which stays a request.
        sell(1, 1, 2);
        requestPurchase(1, 2);
        MainActivity main = startLoggedIn("13800000002", "abc456");
        WalletDetailFragment held = walletPage(openTab(main, 2), 0);
        RecyclerView list = rows(held.mViewDataBinding.walletRecyclerView, 2);
        // The held row's number is today's date as yyyyMMdd followed by 0001, the serial of the
        // first order this test made.
        String orderNo = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "0001";
        // The message argument prints the actual row text when the prefix does not match.
        assertTrue(texts(row(list, 0)), texts(row(list, 0)).startsWith("贵州茅台 53度 飞天 500ml\n转入\n编号：" + orderNo + "\n"));
        // A product that is only requested has no number yet.
        assertTrue(texts(row(list, 1)), texts(row(list, 1)).startsWith("五粮液 52度 普五 500ml\n申请\n编号：\n"));
        row(list, 0).performClick();
        // The fragment starts the screen through MainActivity, so the intent is read from main.
        Intent intent = startedIntent(main, SweepDetailActivity.class);
        assertEquals(P1_CODE, intent.getStringExtra("code"));
    }

    @Test
    public void accountListsMonthsAndRowOpensMonth() throws Exception {
        sell(1, 1, 2);
        MainActivity main = startLoggedIn("13800000001", "abc123");
        WalletFragment w = openTab(main, 2);
        // This radio button switches the ViewPager to page 1, the monthly account.
        w.getView().findViewById(R.id.rb_the_detail).performClick();
        assertEquals(1, w.mViewDataBinding.viewPager.getCurrentItem());
        WalletTheDetailFragment account = walletPage(w, 1);
        RecyclerView list = rows(account.mViewDataBinding.recyclerWalletView, 1);
        // User 1 was the seller, so the 1499 sale counts as income and nothing as spending.
        assertEquals("合计：1499", account.mViewDataBinding.tvTotal.getText().toString());
        assertEquals("收入：1499", account.mViewDataBinding.tvIncome.getText().toString());
        assertEquals("支出：0", account.mViewDataBinding.tvSpending.getText().toString());
        // A month row shows the month, its total, the income with a plus and the spending with a
        // minus.
        assertEquals(month + "\n1499\n+1499\n-0\n", texts(row(list, 0)));
        row(list, 0).performClick();
        Intent intent = startedIntent(main, WalletMonthDetailActivity.class);
        assertEquals(month, intent.getStringExtra("time"));
        // The totals travel as string extras.
        assertEquals("1499 1499 0", intent.getStringExtra("total") + " " + intent.getStringExtra("total_in")
                + " " + intent.getStringExtra("total_out"));
        // The other radio button brings the pager back to page 0.
        w.getView().findViewById(R.id.rb_detail).performClick();
        assertEquals(0, w.mViewDataBinding.viewPager.getCurrentItem());
    }

    @Test
    public void monthShowsTotalsAndEntries() throws Exception {
        // Here user 2 is the buyer, so the current month reads a total of -1499: nothing in and
        // 1499 out.
        sell(1, 1, 2);
        MainActivity main = startLoggedIn("13800000002", "abc456");
        WalletFragment w = openTab(main, 2);
        w.getView().findViewById(R.id.rb_the_detail).performClick();
        WalletTheDetailFragment account = walletPage(w, 1);
        // This user's account list starts with five months, the current one at row 0.
        row(rows(account.mViewDataBinding.recyclerWalletView, 5), 0).performClick();
        ActivityWalletMonthDetailBinding b = next(main, WalletMonthDetailActivity.class).mViewDataBinding;
        assertEquals(month + " -1499 0 1499", b.tvWalletMonthTime.getText() + " " + b.tvWalletMonthTotal.getText() + " "
                + b.tvWalletMonthTotalIn.getText() + " " + b.tvWalletMonthTotalOut.getText());
        String entry = texts(row(rows(b.recyclerWalletMonthView, 1), 0));
        // The single entry is a spending with a date and time inside the month and the amount
        // shown twice as -1499.
        assertTrue(entry, entry.matches("支出\n" + month + "-\\d\\d .+\n-1499\n-1499\n"));
    }

    @Test
    public void furtherMonthsAndEntriesLoadOnScroll() throws Exception {
        // Six sales leave user 2 with six entries this month, four as buyer and two as seller.
        sell(1, 1, 2);
        sell(3, 1, 2);
        sell(1, 2, 1);
        sell(2, 2, 1);
        sell(1, 1, 2);
        sell(2, 1, 2);
        MainActivity main = startLoggedIn("13800000002", "abc456");
        WalletFragment w = openTab(main, 2);
        w.getView().findViewById(R.id.rb_the_detail).performClick();
        WalletTheDetailFragment account = walletPage(w, 1);
        // Five months arrive at first; scrolling to the end asks for more and the list grows to
        // seven.
        RecyclerView months = rows(account.mViewDataBinding.recyclerWalletView, 5);
        assertTrue(texts(row(months, 0)).startsWith(month + "\n"));
        scrollDown(months);
        rows(account.mViewDataBinding.recyclerWalletView, 7);
        // A second scroll lays out row 6, which row needs before it can return that row's view.
        scrollDown(months);
        assertEquals("2024-01\n1099\n+1099\n-0\n", texts(row(months, 6)));
        // A further scroll must add no months: seven is the whole list.
        scrollDown(months);
        assertEquals(7, months.getAdapter().getItemCount());

        // Row 0 scrolled out of view, so the list goes back to the top before tapping it.
        months.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        row(months, 0).performClick();
        ActivityWalletMonthDetailBinding b = next(main, WalletMonthDetailActivity.class).mViewDataBinding;
        // The month's six entries come as five first and the sixth after a scroll.
        RecyclerView entries = rows(b.recyclerWalletMonthView, 5);
        scrollDown(entries);
        rows(b.recyclerWalletMonthView, 6);
        scrollDown(entries);
        assertTrue(texts(row(entries, 5)), texts(row(entries, 5)).matches("支出\n.+\n-1499\n-1499\n"));
    }

    @Test
    public void emptyWalletShowsNoDataWithSavedAds() throws Exception {
        // User 2 sells its only product away, so its held list is empty.
        sell(2, 2, 1);
        MainActivity main = startLoggedIn("13800000002", "abc456");
        // The no-data grid shows the ads the Home tab saved, so they must be stored first.
        waitUntilAdsSaved();
        WalletDetailFragment held = walletPage(openTab(main, 2), 0);
        View noData = held.getView().findViewById(R.id.on_data_wallet);
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, held.mViewDataBinding.walletRecyclerView.getVisibility());
        assertEquals(main.getString(R.string.no_data), toast());
        GridView ads = (GridView) noData.findViewById(R.id.lv_no_data);
        assertEquals(3, ads.getAdapter().getCount());
        // The click passes a null view and relies on the position alone.
        ads.performItemClick(null, 0, 0);
        Intent intent = startedIntent(main, SearchDetailActivity.class);
        // The first ad opens the product page with its id and title; the second opens its url.
        assertEquals("1 茅台飞天限量供应", intent.getStringExtra("id") + " " + intent.getStringExtra("title"));
        ads.performItemClick(null, 1, 0);
        intent = startedIntent(main, AdvertisingDetailActivity.class);
        assertEquals("http://ad.afc.example/shop.html", intent.getStringExtra("url"));
    }

    @Test
    public void emptyAccountShowsNoDataAndZeroTotalsUntilARetryFindsEntries() throws Exception {
        // User 1 has no account entries yet, so the page shows no-data, hides the column titles
        // and list, and the total reads 0.
        WalletFragment w = openTab(startLoggedIn("13800000001", "abc123"), 2);
        w.getView().findViewById(R.id.rb_the_detail).performClick();
        WalletTheDetailFragment account = walletPage(w, 1);
        View noData = account.getView().findViewById(R.id.on_data_wallet);
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, account.mViewDataBinding.llWalletDetailTitle.getVisibility());
        assertEquals(View.GONE, account.mViewDataBinding.recyclerWalletView.getVisibility());
        assertEquals("合计：0", account.mViewDataBinding.tvTotal.getText().toString());
        // A sale made after the page loaded shows only once the retry link reloads, which then
        // hides the no-data view.
        sell(1, 1, 2);
        noData.findViewById(R.id.tv_no_data_again).performClick();
        rows(account.mViewDataBinding.recyclerWalletView, 1);
        assertEquals(View.GONE, noData.getVisibility());
    }
}
