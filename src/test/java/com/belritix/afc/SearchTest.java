package com.belritix.afc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belritix.afc.Common.AccountSharedPreferences;
import com.belritix.afc.UI.Home.AdvertisingDetailActivity;
import com.belritix.afc.UI.Home.HomeFragment;
import com.belritix.afc.UI.Home.NewsDetailActivity;
import com.belritix.afc.UI.Home.SearchActivity;
import com.belritix.afc.UI.Home.SearchDetailActivity;
import com.belritix.afc.Widget.HorizontalListView;
import com.belritix.afc.databinding.ActivitySearchDetailBinding;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: search (results, the screen each row opens, history, empty and no-result branches) and the product page. */
public class SearchTest extends AppTestBase {

    /** Taps the search box on the Home tab. */
    private static SearchActivity openSearch(MainActivity main) {
        // The box sits in HomeFragment, but the start goes through MainActivity, which is why next
        // reads the intent from main.
        fragment(main, HomeFragment.class).getView().findViewById(R.id.ll_search_goods_news).performClick();
        return next(main, SearchActivity.class);
    }

    /** Types the keyword, taps search and waits for the answer (the field is cleared when it is shown). */
    private static void search(SearchActivity s, String keyword) {
        s.mViewDataBinding.etInputMsg.setText(keyword);
        s.mViewDataBinding.tvSearch.performClick();
        waitUntil(() -> s.mViewDataBinding.etInputMsg.length() == 0);
    }

    /** Taps row i and answers the intent the screen started. */
    private static Intent tap(Activity screen, AdapterView<?> list, int i) {
        // The row view is built by the adapter, so a row can be tapped even if the ListView has
        // not laid it out yet; position and id are both i.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // Peeking leaves the intent queued, so next can still open this most recent one
        // afterwards.
        return shadowOf(screen).peekNextStartedActivity();
    }

    private static void assertOpens(Intent intent, Class<?> type, String extra, String value) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(extra));
    }

    @Test
    public void searchListsResultsOpensEachTypeAndShowsHistoryAgain() {
        MainActivity main = startLoggedIn("13800000001", "abc123");
        SearchActivity s = openSearch(main);
        search(s, "茅台");
        ListView lv = s.mViewDataBinding.lvSearch;
        assertEquals(3, lv.getAdapter().getCount());
        // A product row shows its name and then its brand line.
        assertEquals("贵州茅台 53度 飞天 500ml\n品牌：贵州茅台\n", rowTexts(lv, 0));
        // Only the title line of a news row is compared: its twelve characters plus the newline
        // make the first 13.
        assertEquals("茅台发布年度防伪升级公告\n", rowTexts(lv, 1).substring(0, 13));
        assertEquals(View.GONE, s.mViewDataBinding.llSearchHistory.getVisibility());
        // The row's type picks the screen: a product opens SearchDetailActivity with its id, and
        // news opens NewsDetailActivity with url and title.
        assertOpens(tap(s, lv, 0), SearchDetailActivity.class, "id", "1");
        Intent news = tap(s, lv, 1);
        assertOpens(news, NewsDetailActivity.class, "url", "http://news.afc.example/1.html");
        assertEquals("茅台发布年度防伪升级公告", news.getStringExtra("title"));
        // Opening the news intent must load its url in the page's WebView.
        NewsDetailActivity page = next(s, NewsDetailActivity.class);
        assertEquals("http://news.afc.example/1.html", shadowOf(page.mViewDataBinding.webNewsDetail).getLastLoadedUrl());

        // The same ListView is reused for the second keyword, so lv now reads the new results.
        search(s, "五粮液");
        // Ten characters plus the newline give the 11.
        assertEquals("五粮液品鉴会报名开启\n", rowTexts(lv, 1).substring(0, 11));
        // This keyword's second row is an ad, which opens AdvertisingDetailActivity instead.
        assertOpens(tap(s, lv, 1), AdvertisingDetailActivity.class, "url", "http://ad.afc.example/wly.html");

        SearchActivity again = openSearch(main);
        // A new search screen lists the earlier keywords in the order they were searched and shows
        // the history panel.
        assertEquals("茅台\n五粮液\n", texts(again.mViewDataBinding.flowViewGroup));
        assertEquals(View.VISIBLE, again.mViewDataBinding.llSearchHistory.getVisibility());
    }

    @Test
    public void productPageFromSearchShowsTheProduct() {
        SearchActivity s = openSearch(startLoggedIn("13800000002", "abc456"));
        search(s, "汾酒");
        tap(s, s.mViewDataBinding.lvSearch, 0);
        SearchDetailActivity page = next(s, SearchDetailActivity.class);
        ActivitySearchDetailBinding b = page.mViewDataBinding;
        // The product page fills its title only once the network answers, so the checks wait for
        // it.
        waitUntil(() -> b.tvSearchDetailTitle.length() > 0);
        assertEquals("汾酒 青花30 53度 500ml", b.tvSearchDetailTitle.getText().toString());
        assertEquals("汾酒 青花30 53度 500ml", page.titleTv.getText().toString());
        assertEquals("价格：¥899", b.tvSearchDetailPrice.getText().toString());
        ListView attrs = b.lvSearchDetailContent;
        // Each attribute row shows its name line and then its value line.
        assertEquals(2, attrs.getAdapter().getCount());
        assertEquals("产地\n山西汾阳\n", rowTexts(attrs, 0));
        assertEquals("香型\n清香型\n", rowTexts(attrs, 1));
    }

    @Test
    public void historyMovesARepeatToTheEndAndKeepsTheLastTen() {
        MainActivity main = startLoggedIn("13800000001", "abc123");
        SearchActivity s = openSearch(main);
        // Trace: the repeated first keyword moves behind the second, then k1 to k8 bring the list
        // to exactly ten.
        for (String k : new String[]{"茅台", "五粮液", "茅台", "k1", "k2", "k3", "k4", "k5", "k6", "k7", "k8"}) {
            search(s, k);
        }
        assertEquals(Arrays.asList("五粮液", "茅台", "k1", "k2", "k3", "k4", "k5", "k6", "k7", "k8"),
                AccountSharedPreferences.getChildModelList());
        // An eleventh distinct keyword drops the oldest entry, the second keyword.
        search(s, "k9");
        assertEquals(Arrays.asList("茅台", "k1", "k2", "k3", "k4", "k5", "k6", "k7", "k8", "k9"),
                AccountSharedPreferences.getChildModelList());
        // Repeating k3 takes it out of the middle and appends it, so the list keeps ten entries
        // and nothing is dropped.
        search(s, "k3");
        assertEquals("茅台\nk1\nk2\nk4\nk5\nk6\nk7\nk8\nk9\nk3\n", texts(openSearch(main).mViewDataBinding.flowViewGroup));
    }

    @Test
    public void emptyKeywordIsRefusedAndNoResultShowsSavedAds() {
        MainActivity main = startLoggedIn("13800000001", "abc123");
        // The no-result view lists the ads the Home tab saved, so they must be stored before
        // searching.
        waitUntilAdsSaved();
        SearchActivity s = openSearch(main);
        // Clicking with the field empty must toast and save nothing: the history list stays null
        // rather than empty.
        s.mViewDataBinding.tvSearch.performClick();
        assertEquals("请输入搜索内容", toast());
        assertNull(AccountSharedPreferences.getChildModelList());
        assertEquals(View.VISIBLE, s.mViewDataBinding.llSearchHistory.getVisibility());

        search(s, "不存在的酒");
        assertEquals(View.VISIBLE, s.mViewDataBinding.noData.getVisibility());
        assertEquals(View.GONE, s.mViewDataBinding.lvSearch.getVisibility());
        HorizontalListView ads = (HorizontalListView) s.findViewById(R.id.lv_no_data);
        // The three saved ads fill the strip; product ads open their page by id and the middle ad
        // opens its url.
        assertEquals(3, ads.getAdapter().getCount());
        assertOpens(tap(s, ads, 0), SearchDetailActivity.class, "id", "1");
        assertOpens(tap(s, ads, 1), AdvertisingDetailActivity.class, "url", "http://ad.afc.example/shop.html");
        assertOpens(tap(s, ads, 2), SearchDetailActivity.class, "id", "3");
    }
}
