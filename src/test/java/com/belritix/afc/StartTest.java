/*
 * Checks that the app shows a splash and then starts the login screen, and that login refuses
 * empty or malformed input with a toast while the screen stays open.
 */
package com.belritix.afc;

import com.belritix.afc.UI.Login.LoginActivity;
import com.belritix.afc.databinding.ActivityLoginBinding;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Issue 3: the app starts, and the login screen's own input rules. */
public class StartTest extends AppTestBase {

    @Test
    public void startShowsSplashThenLoginScreen() {
        // Built without idling the looper, the splash is still running: no activity has been
        // started yet, but MainActivity already holds a fragment in fl_main.
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity());
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.fl_main));
        // startApp lets three seconds pass, and by then the login screen has been started.
        LoginActivity login = next(startApp(), LoginActivity.class);
        assertEquals("登录", login.mViewDataBinding.btLogin.getText().toString());
    }

    @Test
    public void loginRefusesEmptyOrMalformedInput() {
        LoginActivity login = next(startApp(), LoginActivity.class);
        ActivityLoginBinding b = login.mViewDataBinding;
        // Both fields are empty here.
        b.btLogin.performClick();
        assertEquals(login.getString(R.string.please_input_information), toast());
        // A five-digit number fails the phone check even with a valid password.
        b.etAccountNumber.setText("12345");
        b.etPassword.setText("abc123");
        b.btLogin.performClick();
        assertEquals(login.getString(R.string.phone_number_not_null), toast());
        b.etAccountNumber.setText("13800000001");
        // The underscore makes this password fail the format check.
        b.etPassword.setText("abc_123");
        b.btLogin.performClick();
        assertEquals(login.getString(R.string.password_format_error), toast());
        // None of the three refusals closes the screen.
        assertFalse(login.isFinishing());
    }
}
