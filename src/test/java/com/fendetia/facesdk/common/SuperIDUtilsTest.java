/*
 * Checks SuperIDUtils' phone validation, phone storage format and the app rights read from the
 * cached app_action JSON.
 */
package com.fendetia.facesdk.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuperIDUtilsTest {

	@Test
	public void phoneNumbersAreCheckedStoredAndShownBack() {
		// Without the international flag a number must have 11 digits and an accepted prefix;
		// 12800138000 and a 10-digit number fail.
		assertTrue(SuperIDUtils.isMobileNO("13800138000", false));
		assertFalse(SuperIDUtils.isMobileNO("12800138000", false));
		assertFalse(SuperIDUtils.isMobileNO("1380013800", false));
		assertFalse(SuperIDUtils.isMobileNO("7700900123", false));
		// With the flag set any all-digit string passes, but letters or null do not.
		assertTrue(SuperIDUtils.isMobileNO("7700900123", true));
		assertFalse(SuperIDUtils.isMobileNO("77009a0123", true));
		assertFalse(SuperIDUtils.isMobileNO(null, true));
		// The stored code-dash-number form is accepted as well.
		assertTrue(SuperIDUtils.isMobileNO("86-13800138000", false));

		// The plus sign and spaces are dropped, and code and number are joined by a dash.
		String stored = SuperIDUtils.subStringPhone("+44", "7700 900123");
		assertEquals("44-7700900123", stored);
		assertArrayEquals(new String[] { "44", "7700900123" }, SuperIDUtils.resolveStringPhone(stored));
		// A number an app passes without a code is a Chinese one.
		assertArrayEquals(new String[] { "86", "13800138000" }, SuperIDUtils.resolveStringPhone("13800138000"));
		// Null resolves to code 86 and an empty number.
		assertArrayEquals(new String[] { "86", "" }, SuperIDUtils.resolveStringPhone(null));
	}

	@Test
	public void appActionRightReadsTheCachedRights() {
		Context ctx = RuntimeEnvironment.getApplication();
		// Nothing cached yet, so every right is false.
		assertFalse(SuperIDUtils.appActionRight(ctx, "canUseCoreFaceSDK"));
		Cache.saveCached(ctx, "app_action", "{\"canUseCoreFaceSDK\":true,\"onekeySignup\":false}");
		assertTrue(SuperIDUtils.appActionRight(ctx, "canUseCoreFaceSDK"));
		assertFalse(SuperIDUtils.appActionRight(ctx, "onekeySignup"));
		// A key missing from the JSON reads as false.
		assertFalse(SuperIDUtils.appActionRight(ctx, "internationalSMS"));
		Cache.saveCached(ctx, "app_action", "canUseCoreFaceSDK");
		// A cached value that is not a JSON object grants nothing.
		assertFalse(SuperIDUtils.appActionRight(ctx, "canUseCoreFaceSDK"));
	}
}
