/*
 * Robolectric tests for the Mine tab: profile and avatar, the collection list, the merchant
 * application form, and the password, guide and about screens. Each test logs in with
 * startLoggedIn, opens tab 3 through mineTab and taps a row, then checks the screen that next
 * reports as started, or waits for its asynchronous content. loaded accepts only images Glide has
 * fetched, so avatar and licence checks ignore placeholders. merchant fills the form field by
 * field from FORM, so the two arrays must keep the same order.
 */
package com.belritix.afc;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.belritix.afc.UI.Home.SweepDetailActivity;
import com.belritix.afc.UI.Login.FindForgetPasswordActivity;
import com.belritix.afc.UI.Mine.AboutUsActivity;
import com.belritix.afc.UI.Mine.CollectionActivity;
import com.belritix.afc.UI.Mine.IntroductionActivity;
import com.belritix.afc.UI.Mine.MerchantActivity;
import com.belritix.afc.UI.Mine.MineFragment;
import com.belritix.afc.databinding.ActivityMerchantBinding;
import com.belritix.afc.databinding.FragmentMineBinding;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Year;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: the Mine tab — profile and avatar, collection, merchant application, password, guide, about. */
public class MineTest extends AppTestBase {
    /** 商户表单：公司名、联系电话、区域、地址、邮箱、联系人、手机 */
    private static final String[] FORM = {"北京酒业有限公司", "010-88886666", "北京市朝阳区", "建国路 88 号",
            "shop@example.com", "张三", "13800000001"};

    private static MineFragment mineTab(MainActivity main) {
        // The Mine tab is the bottom bar's index 3.
        return openTab(main, 3);
    }

    /** 图片控件显示的是 Glide 从服务器取回的图（不是占位图或出错图） */
    private static Drawable loaded(ImageView view) {
        // getCurrent unwraps a container drawable to the one it currently shows; anything but a
        // GlideBitmapDrawable yields null, so placeholder and error images never count as loaded.
        Drawable d = view.getDrawable() == null ? null : view.getDrawable().getCurrent();
        return d instanceof GlideBitmapDrawable ? d : null;
    }

    private void collect(String productId) throws Exception {
        // Collects as user 1 straight through the backend, before any login, so the app finds the
        // items on its first load.
        callBackend("GET", "user/collect?user_id=1&product_id=" + productId);
    }

    @Test
    public void profileShowsUserAndUploadedAvatar() throws Exception {
        MainActivity main = startLoggedIn("13800000001", "abc123");
        FragmentMineBinding b = mineTab(main).mViewDataBinding;
        // The TextView's text is a CharSequence, hence contentEquals rather than equals.
        waitUntil(() -> "张三".contentEquals(b.tvMineNickname.getText()));
        assertEquals("13800000001", b.tvMinePhone.getText().toString());
        // the seed's 64 px avatar from the server, then the picked one
        waitUntil(() -> loaded(b.ivMineAvatar) != null && loaded(b.ivMineAvatar).getIntrinsicWidth() == 64);
        // Tapping the avatar starts picking an image, and pickGalleryPicture answers it. Waiting
        // for a width of PICKED_PICTURE_SIZE tells the new image apart from the 64 px seed avatar.
        b.ivMineAvatar.performClick();
        pickGalleryPicture(main);
        waitUntil(() -> loaded(b.ivMineAvatar) != null && loaded(b.ivMineAvatar).getIntrinsicWidth() == PICKED_PICTURE_SIZE);
    }

    @Test
    public void collectionListsNewestFirstAndOpensProduct() throws Exception {
        // Product 1 is collected before product 3, so the newest-first order puts product 3's
        // title, the 汾酒 one, at the top.
        collect("1");
        collect("3");
        MainActivity main = startLoggedIn("13800000001", "abc123");
        mineTab(main).mViewDataBinding.tvMineCollection.performClick();
        CollectionActivity collection = next(main, CollectionActivity.class);
        RecyclerView list = recyclerView(collection.mViewDataBinding.ryvCollectionList);
        waitUntil(() -> list.getChildCount() == 2);
        String shown = texts(collection.mViewDataBinding.ryvCollectionList);
        assertTrue(shown, shown.startsWith("汾酒 青花30 53度 500ml\n¥899\n"));
        assertTrue(shown, shown.contains("贵州茅台 53度 飞天 500ml\n¥1499\n"));
        // the next page is empty: the list stays, only loading ends
        collection.onLoadMore();
        // The loading dialog closing is the only visible sign that the empty page has come back.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(collection.mViewDataBinding.ryvCollectionList.isShown());
        assertFalse(collection.mViewDataBinding.noDataCollection.isShown());
        row(list, 0).performClick();
        SweepDetailActivity detail = next(collection, SweepDetailActivity.class);
        // The row hands the product's code, not its id, to the scan detail page.
        assertEquals("c589df69-d021-45fe-9382-b405023033aa", detail.getIntent().getStringExtra("code"));
    }

    @Test
    public void emptyCollectionShowsNoDataView() {
        // The second user has no collections here, so the no-data view replaces the list.
        MainActivity main = startLoggedIn("13800000002", "abc456");
        mineTab(main).mViewDataBinding.tvMineCollection.performClick();
        CollectionActivity collection = next(main, CollectionActivity.class);
        waitUntil(() -> collection.mViewDataBinding.noDataCollection.isShown());
        assertFalse(collection.mViewDataBinding.ryvCollectionList.isShown());
    }

    /** 从“我的”打开商户入驻，填好整张表 */
    private static MerchantActivity merchant(MainActivity main) {
        mineTab(main).mViewDataBinding.tvMineMerchant.performClick();
        MerchantActivity merchant = next(main, MerchantActivity.class);
        ActivityMerchantBinding b = merchant.mViewDataBinding;
        // The order of inputs matches FORM entry for entry: index i of one fills from index i of
        // the other.
        EditText[] inputs = {b.etMerchantCompanyName, b.etMerchantContactNumber, b.etMerchantArea,
                b.etMerchantAddress, b.etMerchantEmail, b.etMerchantContactName, b.etMerchantPhone};
        for (int i = 0; i < inputs.length; i++) {
            inputs[i].setText(FORM[i]);
        }
        return merchant;
    }

    @Test
    public void merchantApplicationSendsFormWithUploadedLicence() throws Exception {
        MainActivity main = startLoggedIn("13800000001", "abc123");
        MerchantActivity merchant = merchant(main);
        ActivityMerchantBinding b = merchant.mViewDataBinding;
        b.ivMerchantLicense.performClick();
        pickGalleryPicture(merchant);
        // The licence must finish uploading before submitting; a loaded Glide image shows the
        // upload returned a URL the app could display.
        waitUntil(() -> loaded(b.ivMerchantLicense) != null);
        b.btMerchantSubmit.performClick();
        waitUntil(merchant::isFinishing);
        assertEquals("申请已提交，请等待审核", toast());
        List<JsonObject> sent = backend.applications();
        assertEquals(1, sent.size());
        JsonObject a = sent.get(0);
        // Downloads the licence URL that was sent and decodes it; a width of PICKED_PICTURE_SIZE
        // proves the stored file is the picked picture.
        assertEquals(PICKED_PICTURE_SIZE, BitmapFactory.decodeStream(new URL(a.get("license_pic").getAsString()).openStream()).getWidth());
        // Joining the sent fields with "|" checks all eight of them, in order, in a single
        // assertion: user id 1 followed by the FORM values.
        assertEquals("1|北京酒业有限公司|010-88886666|北京市朝阳区|建国路 88 号|shop@example.com|张三|13800000001",
                String.join("|", a.get("user_id").getAsString(), a.get("name").getAsString(), a.get("contact_number").getAsString(),
                        a.get("area").getAsString(), a.get("address").getAsString(), a.get("email").getAsString(),
                        a.get("contacts_name").getAsString(), a.get("phone").getAsString()));
    }

    @Test
    public void merchantRefusesEmptyFieldAndMissingLicenceWhenUploadFails() throws Exception {
        MainActivity main = startLoggedIn("13800000001", "abc123");
        MerchantActivity merchant = merchant(main);
        ActivityMerchantBinding b = merchant.mViewDataBinding;
        // Blanking a single field, here the email, is enough to block submission with the "not
        // full" toast.
        b.etMerchantEmail.setText("");
        b.btMerchantSubmit.performClick();
        assertEquals(merchant.getString(R.string.sc_merchant_not_full), toast());
        b.etMerchantEmail.setText("shop@example.com");
        // 服务器不可达：营业执照上传失败，表单因缺执照被拒
        backend.stop();
        b.ivMerchantLicense.performClick();
        pickGalleryPicture(merchant);
        // A failed upload shows nothing to wait for, so the test gives it a fixed second before
        // submitting.
        long failed = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > failed);
        b.btMerchantSubmit.performClick();
        assertEquals(merchant.getString(R.string.sc_license_not_null), toast());
        // A refused form keeps the activity open and sends no application.
        assertFalse(merchant.isFinishing());
        assertTrue(backend.applications().isEmpty());
    }

    @Test
    public void modifyPasswordRowOpensFindPasswordWithStatus1() {
        MainActivity main = startLoggedIn("13800000001", "abc123");
        mineTab(main).mViewDataBinding.tvMineModifyPassword.performClick();
        // The password row reuses the forgot-password screen and tells it apart with the status
        // extra "1".
        assertEquals("1", next(main, FindForgetPasswordActivity.class).getIntent().getStringExtra("status"));
    }

    @Test
    public void guideLoadsItsPageAndAboutShowsVersionYearAndPage() {
        MainActivity main = startLoggedIn("13800000001", "abc123");
        FragmentMineBinding b = mineTab(main).mViewDataBinding;
        b.tvMineIntroduction.performClick();
        IntroductionActivity guide = next(main, IntroductionActivity.class);
        // The shadow WebView records the last URL loaded, so the test can check the page without
        // any network.
        assertEquals("http://www.vendor.example/Instructions/jfzs.html", shadowOf(guide.mViewDataBinding.wbIntroduction).getLastLoadedUrl());
        b.tvMineAboutUs.performClick();
        AboutUsActivity about = next(main, AboutUsActivity.class);
        assertEquals("当前版本：1.0", about.mViewDataBinding.tvVersion.getText().toString());
        assertEquals("Copyright @ " + Year.now().getValue(), about.mViewDataBinding.tvCopyright.getText().toString());
        assertEquals("http://www.vendor.example/Instructions/abouts.html", shadowOf(about.mViewDataBinding.wbAboutUs).getLastLoadedUrl());
    }
}
