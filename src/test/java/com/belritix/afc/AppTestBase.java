package com.belritix.afc;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belritix.afc.Adapter.WalletTagPageAdapter;
import com.belritix.afc.DateBase.NewsTableDaoDbManger;
import com.belritix.afc.UI.Login.LoginActivity;
import com.belritix.afc.UI.MainFragment;
import com.belritix.afc.UI.Wallet.WalletFragment;
import com.belritix.afc.Utils.C;
import com.belritix.afc.databinding.ActivityLoginBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh backend stand-in per test. Robolectric starts no
 * activity by itself: {@link #next} takes the intent the current screen started and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Width and height of the picture {@link #pickGalleryPicture} puts into the gallery (no placeholder has it). */
    protected static final int PICKED_PICTURE_SIZE = 37;

    protected Backend backend;
    private int purchaseRequests;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("afc.baseUrl", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Lets the main looper run, and time pass, until the condition holds (answers come on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts MainActivity and waits out its splash. */
    protected static MainActivity startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return main;
    }

    /** Takes the intent {@code from} started last, which must open the given activity class. */
    protected static Intent startedIntent(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the activity that {@code from} started last, which must be of the given class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = startedIntent(from, type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the app and logs in on its login screen; answers the app with MainFragment shown. */
    protected static MainActivity startLoggedIn(String phone, String password) {
        MainActivity main = startApp();
        LoginActivity login = next(main, LoginActivity.class);
        ActivityLoginBinding binding = login.mViewDataBinding;
        binding.etAccountNumber.setText(phone);
        binding.etPassword.setText(password);
        binding.btLogin.performClick();
        waitUntil(login::isFinishing);
        shadowOf(main).receiveResult(new Intent(main, LoginActivity.class),
                shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks and waits for the toast the click brings, now or after the network answers. */
    protected static String toastAfterTap(View view) {
        ShadowToast.reset();
        view.performClick();
        waitUntil(() -> toast() != null);
        return toast();
    }

    /** Waits until the Home tab has saved the stand-in's three ads (the no-data views show the saved ads). */
    protected static void waitUntilAdsSaved() {
        waitUntil(() -> new NewsTableDaoDbManger().loadAll().size() == 3);
    }

    /** The texts shown under a view, one per line. */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() > 0 ? text + "\n" : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Setup through the backend over HTTP, as another client would call it; the call must succeed. */
    protected void callBackend(String method, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            assertTrue(s.next().contains("\"code\":200"));
        }
    }

    /**
     * The buyer asks the product's holder to sell (the product page's buy call); answers the order id
     * (the stand-in numbers the orders of each test from 1).
     */
    protected int requestPurchase(int buyer, int product) throws Exception {
        callBackend("GET", "w/request-code?user_id=" + buyer + "&product_id=" + product + "&position=x");
        return ++purchaseRequests;
    }

    protected static MainFragment mainFragment(MainActivity main) {
        return (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    /** Taps a tab of the bottom bar (0 Home, 1 Message, 2 Wallet, 3 Mine); answers that tab's fragment. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T openTab(MainActivity main, int tab) {
        mainFragment(main).mViewDataBinding.bottomNavigationBar.selectTab(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return (T) main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
    }

    /** A page of the Wallet tab (0 held products, 1 monthly account). */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T walletPage(WalletFragment wallet, int page) {
        return (T) ((WalletTagPageAdapter) wallet.mViewDataBinding.viewPager.getAdapter()).getItem(page);
    }

    /** The activity's fragment of the given class. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The RecyclerView inside a PullLoadMoreRecyclerView (it sits in the pull's SwipeRefreshLayout). */
    protected static RecyclerView recyclerView(View pullLoadMoreRecyclerView) {
        ViewGroup swipe = (ViewGroup) ((ViewGroup) pullLoadMoreRecyclerView).getChildAt(0);
        for (int i = 0; ; i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) swipe.getChildAt(i);
            }
        }
    }

    /** The RecyclerView inside a PullLoadMoreRecyclerView, once its adapter has count rows and they are laid out. */
    protected static RecyclerView rows(View pullLoadMoreRecyclerView, int count) {
        RecyclerView list = recyclerView(pullLoadMoreRecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The view of a laid-out RecyclerView row (performClick on it is the user's tap on the row). */
    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of a ListView's row as its adapter builds it. */
    protected static String rowTexts(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list));
    }

    /**
     * Answers the gallery pick {@code from} started last with a new {@link #PICKED_PICTURE_SIZE} PNG put into
     * Robolectric's MediaStore, so the app reads the picture's file through its real content Uri.
     */
    protected static void pickGalleryPicture(Activity from) throws Exception {
        ShadowActivity.IntentForResult pick = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(C.Photo.ACTIVITY_REQUEST_SELECT, pick.requestCode & 0xffff);
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = from.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        Cursor c = from.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        c.moveToFirst();
        File file = new File(c.getString(0));
        c.close();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(PICKED_PICTURE_SIZE, PICKED_PICTURE_SIZE, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(from).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
