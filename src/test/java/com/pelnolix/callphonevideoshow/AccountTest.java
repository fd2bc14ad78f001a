package com.pelnolix.callphonevideoshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.pelnolix.callphonevideoshow.show.main.Login;
import com.pelnolix.callphonevideoshow.show.main.Register;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Binding a phone with the server's SMS code, the records screen, and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() throws Exception {
		Host.reset();
	}

	@Test
	public void loginLeadsToPhoneAndQqRegistration() {
		// nothing in the app starts Login: it is opened here as Android would
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.login).performClick();
		assertNull(shadowOf(login).getNextStartedActivity());

		Register phone = PayTest.open(login, R.id.register, Register.class);
		assertEquals(0, phone.getIntent().getIntExtra("type", -1));
		assertEquals("手机注册", ((TextView) phone.findViewById(R.id.register_title)).getText().toString());
		Register qq = PayTest.open(login, R.id.loginByQQ, Register.class);
		assertEquals("QQ用户注册", ((TextView) qq.findViewById(R.id.register_title)).getText().toString());
	}
}
