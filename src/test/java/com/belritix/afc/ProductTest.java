/*
 * Robolectric tests for scanning a product's QR code and for the product detail page it opens.
 * frame draws a QR code into an NV21 camera frame; show feeds that frame to the scan activity's
 * shadow camera and relays the activity's result to MainActivity by hand; scan and open put these
 * steps together starting from the Home tab. answer plays the system permission screen for an
 * activity's pending request, and in the tests that use it that request has to exist before it is
 * called. Later tests exercise the product page for two users: goods and flow tabs, location
 * clients, collecting, reporting, the coating code and buying.
 */
package com.belritix.afc;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.belritix.afc.UI.Home.FlowInfoFragment;
import com.belritix.afc.UI.Home.GoodsInfoFragment;
import com.belritix.afc.UI.Home.HomeFragment;
import com.belritix.afc.UI.Home.SearchDetailActivity;
import com.belritix.afc.UI.Home.SweepActivity;
import com.belritix.afc.UI.Home.SweepDetailActivity;
import com.belritix.afc.View.InputCodeDialog;
import com.belritix.afc.databinding.ActivitySweepDetailBinding;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: scan a product's QR code, and the product page. */
public class ProductTest extends AppTestBase {
    /**
     * The code scanned by most tests; its page shows 贵州茅台 53度 飞天 500ml, product id 1.
     */
    static final String CODE1 = "a7d5697b-88e7-4036-9e7f-2f65f30abbd5";
    /**
     * The permission the product page asks for before a coating code can be entered.
     */
    static final String LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    /** An NV21 preview frame (640x480, the shadow camera's preview size) showing a QR code of text. */
    static byte[] frame(String text) throws Exception {
        // Must match the shadow camera's preview size, or the frame would not be read as 640 by
        // 480.
        int w = 640, h = 480;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
        // NV21 holds a full-size luma plane plus chroma at half that size: 640 × 480 × 3 / 2 =
        // 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is neutral chroma; the luma plane is overwritten below, so only the chroma keeps
        // this value.
        Arrays.fill(nv21, (byte) 128);
        for (int i = 0; i < w * h; i++) {
            // Pixel i sits at column i % w and row i / w. For example, i = 641 is (1, 1). A set
            // module becomes black (0) and any other pixel white (255).
            nv21[i] = (byte) (m.get(i % w, i / w) ? 0 : 255);
        }
        return nv21;
    }

    /** Shows the scan screen's camera a QR code of text and hands its answer to the Home tab, as the app does. */
    static void show(MainActivity main, SweepActivity sweep, String text) throws Exception {
        // The scan activity keeps its camera in a private field, read here by reflection. The
        // preview callback decodes the frame synchronously, so the activity is already finishing
        // when the call returns.
        shadowOf((Camera) ReflectionHelpers.getField(sweep, "mCamera")).invokePreviewCallback(frame(text));
        assertTrue(sweep.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the result
        // code and intent go to MainActivity directly, for the Home tab to handle.
        shadowOf(main).receiveResult(new Intent(main, SweepActivity.class), shadowOf(sweep).getResultCode(), shadowOf(sweep).getResultIntent());
    }

    /** Taps the Home tab's scan button (camera allowed) and shows it a QR code of text. */
    static void scan(MainActivity main, String text) throws Exception {
        // Granting the camera first means the scan activity opens straight to the camera, without
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        fragment(main, HomeFragment.class).mViewDataBinding.btSweep.performClick();
        show(main, next(main, SweepActivity.class), text);
    }

    /** Scans the product's code and waits until its page has loaded. */
    static SweepDetailActivity open(MainActivity main, String code) throws Exception {
        scan(main, code);
        SweepDetailActivity detail = next(main, SweepDetailActivity.class);
        // A non-empty title is the sign that the product has been fetched and bound.
        waitUntil(() -> detail.mViewDataBinding.tvSweepProductTitle.length() > 0);
        return detail;
    }

    static MainActivity user(int id) {
        // Id 1 logs in the first seeded account; any other id logs in the second.
        return id == 1 ? startLoggedIn("13800000001", "abc123") : startLoggedIn("13800000002", "abc456");
    }

    /** Answers the permission request the activity made last, as the system's permission screen does. */
    static void answer(Activity activity, String permission, boolean granted) {
        // The permission request shows up as an activity started for result with
        // ACTION_REQUEST_PERMISSIONS. Granting it in the shadow application as well keeps later
        // permission checks consistent with the answer; 0 and -1 are the granted and denied result
        // codes.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{permission})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{granted ? 0 : -1}));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The title of the alert shown last (the permission tip). */
    static String tip() {
        // The permission tip is an AlertDialog, and its title holds the message the tests compare.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** The texts of a list's rows. */
    static String rows(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Collects the text of every adapter position, so the result covers all rows whether
            // or not they are on screen.
            all.append(rowTexts(list, i));
        }
        return all.toString();
    }

    /** Fails unless the list, once the page is laid out, has a child on screen for every row. */
    static void allRowsLaidOut(ListView list) {
        // Idling the main looper lets layout run; a child count equal to the row count means no
        // row was cut off the visible list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.getAdapter().getCount(), list.getChildCount());
    }

    @Test
    public void scanAsksForCameraThenOpensTheCodesProduct() throws Exception {
        MainActivity main = user(1);
        View sweepButton = fragment(main, HomeFragment.class).mViewDataBinding.btSweep;
        sweepButton.performClick();
        // After a denial, the tip appears. A second tap opens a fresh scan activity, and once the
        // camera is granted there, the scanned URL's code alone reaches SweepDetailActivity.
        answer(next(main, SweepActivity.class), Manifest.permission.CAMERA, false);
        assertEquals("权限被拒绝", tip());
        sweepButton.performClick();
        SweepActivity sweep = next(main, SweepActivity.class);
        answer(sweep, Manifest.permission.CAMERA, true);
        show(main, sweep, "https://afc.example/p/" + CODE1);
        assertEquals(CODE1, next(main, SweepDetailActivity.class).getIntent().getStringExtra("code"));
    }

    @Test
    public void productPageShowsGoodsAndFlowInfo() throws Exception {
        SweepDetailActivity detail = open(user(1), CODE1);
        ActivitySweepDetailBinding b = detail.mViewDataBinding;
        assertEquals("贵州茅台 53度 飞天 500ml", text(b.tvSweepProductTitle));
        assertEquals("¥1499", text(b.tvSweepProductPrice));
        // The banner's first child is a ViewPager with one page for each of the product's two
        // images.
        assertEquals(2, ((ViewPager) b.sweepConvenientBanner.getChildAt(0)).getAdapter().getCount());
        // For user 1 the bottom buy and code buttons stay hidden, while user 2 sees them in
        // buyHidesBottomButtons.
        assertEquals(View.GONE, b.llBottomBut.getVisibility());
        ListView goods = fragment(detail, GoodsInfoFragment.class).mViewDataBinding.lvGoodsInfo;
        waitUntil(() -> goods.getAdapter() != null);
        // Each goods row reads as a label line followed by a value line.
        assertEquals("产地\n贵州仁怀\n度数\n53度\n净含量\n500ml\n", rows(goods));
        allRowsLaidOut(goods);
        detail.findViewById(R.id.rb_flow_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FlowInfoFragment flow = fragment(detail, FlowInfoFragment.class);
        waitUntil(() -> flow.mViewDataBinding.lvFlow.getAdapter() != null);
        String flowRows = rows(flow.mViewDataBinding.lvFlow);
        assertTrue(flowRows, flowRows.contains("贵州茅台酒厂") && flowRows.contains("北京市朝阳区"));
        assertEquals(2, flow.mViewDataBinding.lvFlow.getAdapter().getCount());
        allRowsLaidOut(flow.mViewDataBinding.lvFlow);
        // The flow time must start with a four-digit year followed by 年.
        assertTrue(text(flow.mViewDataBinding.tvFlowTime).matches("\\d{4}年.*"));
    }

    /** Location runs while the page and its flow tab live; a recreated flow tab sets up its map again. */
    @Test
    public void productPageStopsLocatingWhenClosedAndFlowMapSurvivesRecreation() throws Exception {
        SweepDetailActivity opened = open(user(1), CODE1);
        // A second instance is built from the same intent under an ActivityController so the test
        // can recreate it; setup runs it through create, start and resume.
        ActivityController<SweepDetailActivity> page = Robolectric.buildActivity(SweepDetailActivity.class, opened.getIntent()).setup();
        page.get().findViewById(R.id.rb_flow_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AMapLocationClient pageClient = ReflectionHelpers.getField(page.get(), "mLocationClient");
        AMapLocationClient flowClient = ReflectionHelpers.getField(fragment(page.get(), FlowInfoFragment.class), "mLocationClient");
        assertTrue(pageClient.isStarted() && flowClient.isStarted());
        // Recreating destroys the old instance: both location clients must stop, and the new flow
        // fragment must fill its map view again.
        page.recreate();
        assertFalse(pageClient.isStarted() || flowClient.isStarted());
        FlowInfoFragment flow = fragment(page.get(), FlowInfoFragment.class);
        assertTrue(flow.mViewDataBinding.map.getChildCount() > 0);
    }

    @Test
    public void collectTogglesBothWays() throws Exception {
        ActivitySweepDetailBinding b = open(user(1), CODE1).mViewDataBinding;
        assertEquals("收藏", text(b.tvSearchDetailCollection));
        b.llSearchDetailCollection.performClick();
        waitUntil(() -> "已收藏".equals(text(b.tvSearchDetailCollection)));
        assertEquals("收藏成功", toast());
        // The shadow drawable records the resource it was created from, which shows which icon is
        // displayed.
        assertEquals(R.mipmap.collection_selected, shadowOf(b.ivSearchDetailCollection.getDrawable()).getCreatedFromResId());
        b.llSearchDetailCollection.performClick();
        waitUntil(() -> "收藏".equals(text(b.tvSearchDetailCollection)));
        assertEquals("已取消收藏", toast());
        assertEquals(R.mipmap.collection_unselected, shadowOf(b.ivSearchDetailCollection.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void reportSendsChoicesPhoneAndText() throws Exception {
        // The page's right title button opens the report dialog.
        open(user(1), CODE1).rightTv.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cb_one).performClick();
        type(dialog, R.id.et_report_phone, "13900000000");
        type(dialog, R.id.et_report_content, "瓶盖破损");
        dialog.findViewById(R.id.bt_report_ok).performClick();
        assertFalse(dialog.isShowing());
        waitUntil(() -> backend.reports().size() == 1);
        JsonObject r = backend.reports().get(0);
        // The content sent is the first checkbox's label, 假冒伪劣, followed by the typed text,
        // together with product 1 and user 1.
        assertEquals("1 1 13900000000 假冒伪劣瓶盖破损", r.get("product_id").getAsString() + " " + r.get("user_id").getAsString()
                + " " + r.get("phone").getAsString() + " " + r.get("content").getAsString());
    }

    @Test
    public void rightCoatingCodeDisablesInputForGood() throws Exception {
        // Granting location beforehand lets the page proceed without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        MainActivity main = user(2);
        Button input = open(main, CODE1).mViewDataBinding.btInputCode;
        input.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("输入涂层码", text(dialog.findViewById(R.id.tv_input_code_title)));
        type(dialog, R.id.et_input_code_dialog, "836192");
        dialog.findViewById(R.id.bt_input_code_ok).performClick();
        assertFalse(dialog.isShowing());
        // An accepted code turns the button into an expired-code notice that can no longer be
        // clicked; opening the product again shows the same state, so it comes from the server.
        waitUntil(() -> "涂层码已失效".equals(text(input)));
        assertFalse(input.isClickable());
        Button again = open(main, CODE1).mViewDataBinding.btInputCode;
        assertEquals("涂层码已失效", text(again));
        assertFalse(again.isClickable());
    }

    @Test
    public void coatingCodeWaitsForLocationPermissionAndShowsServersRefusal() throws Exception {
        SweepDetailActivity detail = open(user(2), CODE1);
        Button input = detail.mViewDataBinding.btInputCode;
        // Opening the page made a location request, and it is denied here. While it stays denied,
        // tapping the button must not open InputCodeDialog.
        answer(detail, LOCATION, false);
        assertEquals("权限被拒绝", tip());
        input.performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof InputCodeDialog);
        answer(detail, LOCATION, true);
        input.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.et_input_code_dialog, "000000");
        dialog.findViewById(R.id.bt_input_code_ok).performClick();
        // A code the server rejects gives a toast and leaves the button's text unchanged.
        waitUntil(() -> "涂层码错误".equals(toast()));
        assertEquals("输入涂层码", text(input));
    }

    @Test
    public void buyHidesBottomButtons() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        ActivitySweepDetailBinding b = open(user(2), CODE1).mViewDataBinding;
        assertEquals(View.VISIBLE, b.llBottomBut.getVisibility());
        b.btMineBuy.performClick();
        // A purchase request hides the bottom buttons once the server has accepted it.
        waitUntil(() -> b.llBottomBut.getVisibility() == View.GONE);
        assertEquals("申请已发送，请等待持有人确认", toast());
    }

    @Test
    public void shortCodeIsRefusedAndUnknownCodeShowsSavedAds() throws Exception {
        MainActivity main = user(1);
        // This code is refused before any page opens: only a toast, and no activity is started.
        scan(main, "AFC-12345");
        assertEquals("无效的二维码", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        waitUntilAdsSaved();
        scan(main, "00000000-0000-0000-0000-000000000000");
        SweepDetailActivity detail = next(main, SweepDetailActivity.class);
        ActivitySweepDetailBinding b = detail.mViewDataBinding;
        // An unknown code opens the page but shows the no-data view and the saved ads instead of
        // product details, and hides the scroll view and the bottom buttons.
        waitUntil(() -> b.noDataSweepDetail.getVisibility() == View.VISIBLE);
        assertEquals("无效的二维码", text(detail.findViewById(R.id.tv_no_data_show)));
        assertEquals(View.GONE, b.sweepDetailScrollView.getVisibility());
        assertEquals(View.GONE, b.llBottomBut.getVisibility());
        detail.rightTv.performClick();
        // With no product loaded, the report button only shows a toast.
        assertEquals("商品信息未加载，暂不能举报", toast());
        GridView ads = detail.findViewById(R.id.lv_no_data);
        assertEquals(3, ads.getAdapter().getCount());
        // performItemClick is given a null view, so the grid's listener must rely on the position
        // alone.
        ads.performItemClick(null, 0, 0);
        assertEquals("1", next(detail, SearchDetailActivity.class).getIntent().getStringExtra("id"));
    }
}
