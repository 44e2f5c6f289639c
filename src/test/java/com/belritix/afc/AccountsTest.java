/*
 * Drives the account screens through the app against the backend started for each test:
 * registering with an avatar, logging in, resetting a forgotten password and changing it from the
 * Mine tab. Helpers fill the forms, tap buttons and return the toast that each tap brings. Results
 * are read back from the local user table, the shared preferences, the push alias and the
 * backend's record of requested addresses. Other tests check the refusal each form shows for
 * missing, malformed or server-rejected input, and that a refusal leaves the screen open.
 */
package com.belritix.afc;

import android.view.View;

import com.belritix.afc.Common.AccountSharedPreferences;
import com.belritix.afc.DateBase.UserTable;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.UI.Login.FindForgetPasswordActivity;
import com.belritix.afc.UI.Login.ForgetPasswordActivity;
import com.belritix.afc.UI.Login.LoginActivity;
import com.belritix.afc.UI.Login.RegisterActivity;
import com.belritix.afc.UI.MainFragment;
import com.belritix.afc.UI.Mine.MineFragment;
import com.belritix.afc.databinding.ActivityFindForgetpasswordBinding;
import com.belritix.afc.databinding.ActivityForgetpasswordBinding;
import com.belritix.afc.databinding.ActivityLoginBinding;
import com.belritix.afc.databinding.ActivityRegisterBinding;
import com.ok.mvp.publishlibaray.utils.MD5Util;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: register, log in, forgotten password, change password. */
public class AccountsTest extends AppTestBase {

    /**
     * The fixed suffix is appended before MD5 encoding; the tests compare the stored password with
     * this value, so it checks that the plain password is never kept.
     */
    private static String hash(String password) {
        return MD5Util.MD5Encode(password + "YOUR_MD5_SALT");
    }

    private static UserTable user() {
        // Reads the first row of the local user table, which each test treats as the logged-in
        // user.
        return new UserTableDbManger().loadAll().get(0);
    }

    /** True if the login screen answered MainActivity and closed. */
    private static boolean logIn(LoginActivity login, String phone, String password) {
        login.mViewDataBinding.etAccountNumber.setText(phone);
        login.mViewDataBinding.etPassword.setText(password);
        // toastAfterTap serves only as the wait here: it returns once the login answer has shown a
        // toast, whether the login worked or was refused.
        toastAfterTap(login.mViewDataBinding.btLogin);
        // Both must hold: a refused login leaves the screen open, so logIn can be called again on
        // the same screen.
        return login.isFinishing() && shadowOf(login).getResultCode() == 1;
    }

    /** Passwords (and old passwords) go in the request body, never in an address that logs record. */
    private void assertNoPasswordInUrls() {
        // requestUris lists every address the app requested during the test; any one that carries
        // a password= query fails, with that address as the message.
        for (String uri : backend.requestUris()) {
            assertFalse(uri, uri.contains("password="));
        }
    }

    private RegisterActivity openRegister(LoginActivity login) {
        login.mViewDataBinding.tvRegister.performClick();
        // next asserts that the tap started RegisterActivity and builds it from that intent.
        return next(login, RegisterActivity.class);
    }

    /**
     * Every field is overwritten on each call, so a test can reuse the form and change only what
     * it is checking.
     */
    private static void fill(ActivityRegisterBinding b, String phone, String code, String password) {
        b.etRegisterPhoneNumber.setText(phone);
        b.etRegisterVerificationCode.setText(code);
        b.etRegisterNickname.setText("王五");
        b.etRegisterPassword.setText(password);
        b.etRegisterAddress.setText("广州市天河区");
    }

    /** From the login screen's forgotten-password link to the new-password screen (status 2). */
    private FindForgetPasswordActivity resetScreen(LoginActivity login, String phone) {
        login.mViewDataBinding.tvForgetPassword.performClick();
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        ActivityForgetpasswordBinding b = forget.mViewDataBinding;
        b.etForgetPhoneNumber.setText(phone);
        // The sent message must appear before lastCode is read, because the backend issues a code
        // only after accepting the phone.
        assertEquals(forget.getString(R.string.version_send), toastAfterTap(b.btForgetVerificationCode));
        // lastCode gives the code most recently issued for that phone, so the test types the real
        // one.
        b.etForgetVerificationCode.setText(backend.lastCode(phone));
        b.btForgetNext.performClick();
        // The next screen is opened only after the backend has checked the code, so the test waits
        // for this screen to close.
        waitUntil(forget::isFinishing);
        return next(forget, FindForgetPasswordActivity.class);
    }

    @Test
    public void registerWithAvatarThenLogIn() throws Exception {
        LoginActivity login = next(startApp(), LoginActivity.class);
        RegisterActivity register = openRegister(login);
        ActivityRegisterBinding b = register.mViewDataBinding;
        // 头像：从相册选一张图，上传
        b.ivRegisterAvatar.performClick();
        // Answers the gallery pick that the avatar tap started, so the register screen uploads a
        // real picture file.
        pickGalleryPicture(register);
        waitUntil(() -> b.ivRegisterAvatar.getTag() != null);   // 上传后 Glide 开始显示新头像
        b.etRegisterPhoneNumber.setText("13900000009");
        assertEquals(register.getString(R.string.version_send), toastAfterTap(b.btRegisterVerificationCode));
        // Once a code is sent the button is disabled; after a refused phone it stays enabled, as
        // the refusal test checks.
        assertFalse(b.btRegisterVerificationCode.isEnabled());
        fill(b, "13900000009", backend.lastCode("13900000009"), "pass99");
        assertEquals(register.getString(R.string.sc_register_success), toastAfterTap(b.btRegister));
        // Registering closes only the register screen, so the login screen underneath is still
        // there for logIn.
        assertTrue(register.isFinishing());
        assertTrue(logIn(login, "13900000009", "pass99"));
        assertEquals("王五", user().getNickName());
        // The stored avatar is an address under the backend's files/ path, so the uploaded
        // picture's address reached the saved user.
        assertTrue(user().getAvatar(), user().getAvatar().startsWith(backend.baseUrl() + "files/"));
        assertNoPasswordInUrls();
    }

    @Test
    public void logInStoresUserAndSetsPushAliasWrongPasswordStays() {
        LoginActivity login = next(startApp(), LoginActivity.class);
        // The wrong password fails logIn, and the toast that follows carries the server's refusal
        // text.
        assertFalse(logIn(login, "13800000001", "abc999"));
        assertEquals("密码错误", toast());
        // startLoggedIn starts a new app run and logs in a second account, whose data is then
        // checked.
        MainActivity main = startLoggedIn("13800000002", "abc456");
        UserTable u = user();
        // The id comes from the backend's login answer; the same id is expected as the push alias
        // below.
        assertEquals("2", u.getUserId());
        assertEquals("1", u.getIsLogin());
        // The local table holds the hash, not the typed password.
        assertEquals(hash("abc456"), u.getPassword());
        assertTrue(AccountSharedPreferences.getIsLogin());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof MainFragment);
        assertEquals("2", JPushInterface.getAlias());
        assertNoPasswordInUrls();
    }

    @Test
    public void forgottenPasswordResetThenLogInWithNewOnly() {
        LoginActivity login = next(startApp(), LoginActivity.class);
        // resetScreen passes the phone and code steps and opens the new-password screen.
        FindForgetPasswordActivity find = resetScreen(login, "13800000001");
        ActivityFindForgetpasswordBinding f = find.mViewDataBinding;
        // In the reset flow the old-password row is hidden; from the Mine tab it is shown.
        assertEquals(View.GONE, f.llOldPassword.getVisibility());
        f.etNewPassword.setText("newpw77");
        f.etSureNewPassword.setText("newpw77");
        assertEquals(find.getString(R.string.modify_password_success), toastAfterTap(f.btForgetNext));
        assertTrue(find.isFinishing());
        // The old password is now refused by the server, so the reset reached the backend and not
        // only the local table.
        assertFalse(logIn(login, "13800000001", "abc123"));
        assertEquals("密码错误", toast());
        // The same login screen is reused, since the refusal above left it open.
        assertTrue(logIn(login, "13800000001", "newpw77"));
    }

    @Test
    public void changePasswordFromMineChecksOldHash() {
        MainActivity main = startLoggedIn("13800000001", "abc123");
        FindForgetPasswordActivity find = changeScreen(main);
        ActivityFindForgetpasswordBinding f = find.mViewDataBinding;
        // Changing from the Mine tab shows the old-password row that the reset flow hides.
        assertEquals(View.VISIBLE, f.llOldPassword.getVisibility());
        f.etOldPassword.setText("abc124");
        f.etNewPassword.setText("xyz789");
        f.etSureNewPassword.setText("xyz789");
        // The refusal is the app's own resource text, unlike the server's text checked at the end
        // of changePasswordRefusesMissingMismatchedOrMalformed.
        assertEquals(find.getString(R.string.old_password_error), toastAfterTap(f.btForgetNext));
        f.etOldPassword.setText("abc123");
        assertEquals(find.getString(R.string.modify_password_success), toastAfterTap(f.btForgetNext));
        assertTrue(find.isFinishing());
        // After success the local table holds the hash of the new password.
        assertEquals(hash("xyz789"), user().getPassword());
        assertNoPasswordInUrls();
        // 服务器已换成新密码
        assertEquals(200, ApiFactory.getLoginService("13800000001", hash("xyz789")).toBlocking().first().getCode());
    }

    /** 我的 tab 的“修改密码” */
    private FindForgetPasswordActivity changeScreen(MainActivity main) {
        // Tab 3 of the bottom bar is Mine.
        MineFragment mine = openTab(main, 3);
        mine.mViewDataBinding.tvMineModifyPassword.performClick();
        return next(main, FindForgetPasswordActivity.class);
    }

    @Test
    public void registerRefusesBadFieldsAndServerRefusals() {
        RegisterActivity register = openRegister(next(startApp(), LoginActivity.class));
        ActivityRegisterBinding b = register.mViewDataBinding;
        // With the phone empty, the code button refuses first.
        assertEquals(register.getString(R.string.phone_number_not_null), toastAfterTap(b.btRegisterVerificationCode));
        b.etRegisterPhoneNumber.setText("12900000009");
        // A number starting with 12 is refused as malformed, and the button stays enabled because
        // no code was sent.
        assertEquals(register.getString(R.string.phone_number_format_error), toastAfterTap(b.btRegisterVerificationCode));
        assertTrue(b.btRegisterVerificationCode.isEnabled());
        fill(b, "13900000009", "", "pass99");
        assertEquals(register.getString(R.string.code_not_null), toastAfterTap(b.btRegister));
        // The underscore makes the password malformed, while pass99 with only letters and digits
        // is accepted.
        fill(b, "13900000009", "123456", "pass_99");
        assertEquals(register.getString(R.string.password_format_error), toastAfterTap(b.btRegister));
        // A real code is requested so the backend has one to compare against; the toast it brings
        // is not checked.
        toastAfterTap(b.btRegisterVerificationCode);
        // Picks a code that surely differs from the issued one: 111111 when the issued code is
        // 000000, otherwise 000000.
        fill(b, "13900000009", "000000".equals(backend.lastCode("13900000009")) ? "111111" : "000000", "pass99");
        // The wrong code is refused by the server, with its own text.
        assertEquals("验证码错误", toastAfterTap(b.btRegister));
        fill(b, "13800000001", "123456", "pass99");
        // A phone that already has an account is refused by the server with its own text.
        assertEquals("该手机号已注册", toastAfterTap(b.btRegister));
        // None of the refusals above closed the register screen.
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgetPasswordRefusesBadCodeAndNewPasswords() {
        LoginActivity login = next(startApp(), LoginActivity.class);
        login.mViewDataBinding.tvForgetPassword.performClick();
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        ActivityForgetpasswordBinding b = forget.mViewDataBinding;
        // The phone is checked before the code.
        assertEquals(forget.getString(R.string.phone_number_not_null), toastAfterTap(b.btForgetNext));
        b.etForgetPhoneNumber.setText("13800000002");
        assertEquals(forget.getString(R.string.code_not_null), toastAfterTap(b.btForgetNext));
        b.etForgetVerificationCode.setText("000000");
        // 000000 was never issued for this phone, so the server refuses it.
        assertEquals("验证码错误", toastAfterTap(b.btForgetNext));
        assertFalse(forget.isFinishing());

        // A second forgotten-password screen is opened from the same login screen, this time with
        // a real code.
        FindForgetPasswordActivity find = resetScreen(login, "13800000002");
        ActivityFindForgetpasswordBinding f = find.mViewDataBinding;
        // The new-password screen checks in this order: new empty, confirmation empty, pair not
        // equal, then format.
        assertEquals(find.getString(R.string.password_not_null), toastAfterTap(f.btForgetNext));
        f.etNewPassword.setText("newpw77");
        assertEquals(find.getString(R.string.affirm_password_not_null), toastAfterTap(f.btForgetNext));
        f.etSureNewPassword.setText("newpw78");
        assertEquals(find.getString(R.string.password_not_equal), toastAfterTap(f.btForgetNext));
        f.etNewPassword.setText("newpw");
        f.etSureNewPassword.setText("newpw");
        // Five letters are refused as malformed, while the seven-character newpw77 passes the
        // format check in forgottenPasswordResetThenLogInWithNewOnly.
        assertEquals(find.getString(R.string.password_format_error), toastAfterTap(f.btForgetNext));
        assertFalse(find.isFinishing());
    }

    @Test
    public void changePasswordRefusesMissingMismatchedOrMalformed() {
        MainActivity main = startLoggedIn("13800000002", "abc456");
        FindForgetPasswordActivity find = changeScreen(main);
        ActivityFindForgetpasswordBinding f = find.mViewDataBinding;
        f.etNewPassword.setText("xyz789");
        f.etSureNewPassword.setText("xyz789");
        // A missing old password is refused even when the new pair is valid.
        assertEquals(find.getString(R.string.old_password_not_null), toastAfterTap(f.btForgetNext));
        f.etOldPassword.setText("abc456");
        f.etSureNewPassword.setText("xyz788");
        // With the old password filled in, the mismatched pair is refused next.
        assertEquals(find.getString(R.string.password_not_equal), toastAfterTap(f.btForgetNext));
        f.etNewPassword.setText("xyz_789");
        f.etSureNewPassword.setText("xyz_789");
        assertEquals(find.getString(R.string.password_format_error), toastAfterTap(f.btForgetNext));
        assertFalse(find.isFinishing());
        // None of the refusals changed the locally stored hash.
        assertEquals(hash("abc456"), user().getPassword());
        // 另一台手机已改了密码：服务器拒绝，本地存的密码不变
        ApiFactory.postForgetPassword("13800000002", null, hash("other1"), hash("abc456")).toBlocking().first();
        // The new pair is valid again and the old password matches the local hash, so only the
        // server can refuse.
        f.etNewPassword.setText("xyz789");
        f.etSureNewPassword.setText("xyz789");
        // This is the server's text, not the resource used by changePasswordFromMineChecksOldHash.
        assertEquals("原密码错误", toastAfterTap(f.btForgetNext));
        assertFalse(find.isFinishing());
        // The server's refusal leaves the local hash as it was.
        assertEquals(hash("abc456"), user().getPassword());
    }
}
