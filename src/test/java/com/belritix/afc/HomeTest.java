/*
 * Checks the Home tab after a login: what its list, banner and ad grid show, which screen and
 * extras each tap opens, paging and refresh in the news list, retry after a failed load, the news
 * and ad web pages, and that ads are saved to the local news table once. openHome logs in and sets
 * the main field, which the other helpers read, so each test calls it first. started takes the
 * next started intent and turns it into short text, so each tap's target is checked one at a time.
 */
package com.belritix.afc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.belritix.afc.DateBase.NewsTable;
import com.belritix.afc.DateBase.NewsTableDaoDbManger;
import com.belritix.afc.UI.Home.AdvertisingDetailActivity;
import com.belritix.afc.UI.Home.HomeFragment;
import com.belritix.afc.UI.Home.NewsDetailActivity;
import com.belritix.afc.UI.Home.NewsListActivity;
import com.belritix.afc.UI.Home.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the Home tab, its click targets, the news list and the news and ad pages. */
public class HomeTest extends AppTestBase {

    /**
     * Set by openHome; homeList, bannerPager and tapBanner all read views from it.
     */
    private MainActivity main;

    /** Logs in and waits until the Home tab has shown its home/list answer. */
    private ListView openHome() {
        main = startLoggedIn("13800000001", "abc123");
        return homeList();
    }

    private ListView homeList() {
        HomeFragment home = fragment(main, HomeFragment.class);
        // The adapter is set only once the home answer has arrived, so waiting for it means the
        // data is on screen.
        waitUntil(() -> home.mViewDataBinding.lvHomeLs.getAdapter() != null);
        return home.mViewDataBinding.lvHomeLs;
    }

    private ViewPager bannerPager() {
        // Child 0 of the banner is its ViewPager; child 1 is the dot row that dot reads.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
    }

    /** Taps the banner on the given page. */
    private void tapBanner(int page) {
        ViewPager pager = bannerPager();
        // Jumping without animation and then idling lets the pager lay out the new page before the
        // tap.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals the scroll offset is the page on screen: with pages
            // w wide, page 1 sits at left w while scrollX is w, so only it is clicked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
    }

    private String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Reading the next intent consumes it, so each call checks only the latest tap; the
        // .UI.Home. package part is dropped and the extras follow in Bundle's text form.
        return intent.getComponent().getShortClassName().replace(".UI.Home.", "") + " " + intent.getExtras();
    }

    private static List<String> savedAds() {
        List<String> ads = new ArrayList<>();
        for (Object row : new NewsTableDaoDbManger().loadAll()) {
            // Each saved ad becomes id and title, in the order the table returns them.
            ads.add(((NewsTable) row).getMNewsId() + " " + ((NewsTable) row).getNTitle());
        }
        return ads;
    }

    private static int dot(ViewGroup banner, int i) {
        ImageView dot = (ImageView) ((ViewGroup) banner.getChildAt(1)).getChildAt(i);
        // The resource the dot's drawable came from tells the selected dot (banner_blue) from the
        // others (banner_gray).
        return shadowOf(dot.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeShowsBannerNewsAndSavesAds() {
        ListView list = openHome();
        // The list texts start with the search header, followed by each news title and its date.
        assertTrue(texts(list).startsWith("搜索商品、新闻\n茅台发布年度防伪升级公告\n2024-06-01\n五粮液品鉴会报名开启\n2024-05-31\n"));
        // One banner header, five news rows and the more-news footer make 7 items.
        assertEquals(1 + 5 + 1, list.getAdapter().getCount());
        assertEquals(3, ((GridView) main.findViewById(R.id.lv_ad)).getAdapter().getCount());
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.convenientBanner);
        assertEquals(3, bannerPager().getAdapter().getCount());
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        assertEquals(R.mipmap.banner_blue, dot(banner, 0));
        // After five seconds the banner has turned one page and the blue dot has moved from 0 to
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, bannerPager().getCurrentItem());
        assertEquals(R.mipmap.banner_blue, dot(banner, 1));
        assertEquals(R.mipmap.banner_gray, dot(banner, 0));
        // Each of the three ads is saved with its id and title.
        assertEquals("[11 茅台飞天限量供应, 12 五粮液官方商城, 13 汾酒青花新品]", savedAds().toString());
    }

    /** Every type code of the banner, the news rows and the ad grid, with the extras each screen reads. */
    @Test
    public void eachClickTargetOpensItsScreenByType() {
        ListView list = openHome();
        tapBanner(0);
        assertEquals("SearchDetailActivity Bundle[{id=2, title=五粮液 52度 普五}]", started(main));
        tapBanner(1);
        assertEquals("AdvertisingDetailActivity Bundle[{url=http://ad.afc.example/event.html}]", started(main));
        tapBanner(2);
        assertEquals("NewsDetailActivity Bundle[{url=http://news.afc.example/3.html, title=如何辨别白酒真伪}]", started(main));
        // row 0 is the banner header; news 1 is type 2, news 2 type 1
        list.performItemClick(null, 1, 0);
        assertEquals("NewsDetailActivity Bundle[{url=http://news.afc.example/1.html, title=茅台发布年度防伪升级公告}]", started(main));
        list.performItemClick(null, 2, 0);
        assertEquals("AdvertisingDetailActivity Bundle[{url=http://ad.afc.example/wly.html}]", started(main));
        // the banner header and the more-news footer have no item: a tap on them opens nothing
        list.performItemClick(null, 0, 0);
        // The last position is the more-news footer.
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        // A null intent means neither the header tap nor the footer tap started anything.
        assertNull(shadowOf(main).getNextStartedActivity());
        GridView ads = (GridView) main.findViewById(R.id.lv_ad);
        // The ad grid's positions open screens by type in the same way as the banner.
        ads.performItemClick(null, 0, 0);
        assertEquals("SearchDetailActivity Bundle[{id=1, title=茅台飞天限量供应}]", started(main));
        ads.performItemClick(null, 1, 0);
        assertEquals("AdvertisingDetailActivity Bundle[{url=http://ad.afc.example/shop.html}]", started(main));
    }

    @Test
    public void moreNewsPagesToTheLastPageThenStops() {
        openHome();
        main.findViewById(R.id.tv_more_news).performClick();
        NewsListActivity news = next(main, NewsListActivity.class);
        assertEquals("新闻资讯", news.titleTv.getText().toString());
        // rows waits until the adapter has the first page's 5 rows and they are laid out.
        RecyclerView rows = rows(news.mViewDataBinding.ryvList, 5);
        rows.scrollBy(0, 10000);
        // Scrolling to the end loads the next page, bringing the total to 7.
        waitUntil(() -> rows.getAdapter().getItemCount() == 7);
        // page 2 is empty: it is asked once, then scrolling asks no more (no loading dialog)
        int dialogs = ShadowDialog.getShownDialogs().size();
        rows.scrollBy(0, 10000);
        // Exactly one loading dialog is shown, for the single request of the empty page.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(rows).endsWith("区块链溯源走进酒行业\n2024-05-27\n茅台镇探访记\n2024-05-26\n"));
        // Scrolling up and down again after the empty page asks for nothing: the dialog count and
        // the row count stay the same.
        rows.scrollBy(0, -10000);
        rows.scrollBy(0, 10000);
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(7, rows.getAdapter().getItemCount());
        // pull to refresh starts again from page 0
        news.onRefresh();
        // The refresh starts again from the first page of 5; the same RecyclerView is reused, so
        // rows still points to it.
        rows(news.mViewDataBinding.ryvList, 5);
        // Row 2 is the third news item, which opens its detail page.
        row(rows, 2).performClick();
        assertEquals("NewsDetailActivity Bundle[{url=http://news.afc.example/3.html, title=如何辨别白酒真伪}]", started(news));
    }

    @Test
    public void newsListShowsTheNewsWhenARetryAfterAFailedLoadWorks() throws Exception {
        openHome();
        // With the backend stopped, the news list's first load fails and shows its error view.
        backend.stop();
        main.findViewById(R.id.tv_more_news).performClick();
        NewsListActivity news = next(main, NewsListActivity.class);
        // Child 1 of mPage is used as the error view; in LoadPager the spinner is child 0 and the
        // error text child 1.
        View error = news.mPage.getChildAt(1);
        waitUntil(error::isShown);
        // The new backend listens on a new port, so the property is set again before the retry.
        backend = Backend.start(0);
        System.setProperty("afc.baseUrl", backend.baseUrl());
        // Tapping the error view retries, and the list then shows the 5 rows.
        error.performClick();
        rows(news.mViewDataBinding.ryvList, 5);
        assertTrue(news.mViewDataBinding.ryvList.isShown());
    }

    @Test
    public void newsAndAdPagesShowTheirUrlWithBack() {
        ListView list = openHome();
        // Position 1 is the first news row, which opens the news detail page.
        list.performItemClick(null, 1, 0);
        NewsDetailActivity page = next(main, NewsDetailActivity.class);
        assertEquals("茅台发布年度防伪升级公告", page.titleTv.getText().toString());
        // The web view loads the address that came in the item's extras.
        assertEquals("http://news.afc.example/1.html", shadowOf(page.mViewDataBinding.webNewsDetail).getLastLoadedUrl());
        page.backIv.performClick();
        // The back icon closes the page.
        assertTrue(page.isFinishing());
        ((GridView) main.findViewById(R.id.lv_ad)).performItemClick(null, 1, 0);
        AdvertisingDetailActivity ad = next(main, AdvertisingDetailActivity.class);
        // The ad page shows the fixed title, not the ad's own title.
        assertEquals("详情", ad.titleTv.getText().toString());
        assertEquals("http://ad.afc.example/shop.html", shadowOf(ad.mViewDataBinding.webAdvertisingDetail).getLastLoadedUrl());
        ad.backIv.performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void searchBoxOpensSearch() {
        openHome();
        main.findViewById(R.id.ll_search_goods_news).performClick();
        // next fails unless the search box started SearchActivity.
        next(main, SearchActivity.class);
    }

    /** An ad already saved is neither stored again nor updated, on the first load or when the tab loads again. */
    @Test
    public void savedAdsAreStoredOnce() {
        NewsTable old = new NewsTable();
        old.setMNewsId("11");
        old.setNTitle("旧标题");
        // Ad 11 is saved before the home data loads, with a title that differs from the server's.
        new NewsTableDaoDbManger().insertOrReplace(old);
        openHome();
        String once = "[11 旧标题, 12 五粮液官方商城, 13 汾酒青花新品]";
        // Ad 11 keeps its old title, so a saved ad is not replaced; only 12 and 13 are added.
        assertEquals(once, savedAds().toString());
        openTab(main, 3);
        // After switching to the Mine tab the banner is no longer in the view tree.
        assertNull(main.findViewById(R.id.convenientBanner));
        openTab(main, 0);
        // Switching back waits until the Home tab has loaded its answer again.
        homeList();
        // The second load also leaves the saved ads unchanged.
        assertEquals(once, savedAds().toString());
    }
}
