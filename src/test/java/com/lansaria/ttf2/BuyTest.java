/*
 * Tests buying, prices and restore as the native game asks for them through GameBridge, with
 * shadows in place of the store and carrier billing. Buy results reaching the game are recorded as
 * id x result, the store's inventory is served from static lists the test fills, and optional
 * shadows make carrier billing answer paid or store setup fail. All of this state is static and
 * outlives a test, so freshProcess clears it before building the activity. That includes
 * GoogleBillingHelper's private static skuPrices map, which is cleared by reflection.
 * Store.queries is zeroed only after setup, so it counts just the inventory reads a test causes.
 */
package com.lansaria.ttf2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import com.lansaria.ttf2.utils.IabHelper;
import com.lansaria.ttf2.utils.IabResult;
import com.lansaria.ttf2.utils.Inventory;
import com.lansaria.ttf2.utils.Purchase;
import com.lansaria.ttf2.utils.SkuDetails;
import com.payment.sdk.pay.PayMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** N3: buying from the native game, prices and restore, from the ttf2 start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BuyTest.Native.class, BuyTest.Store.class})
public class BuyTest {
	@Implements(GameBridge.class)
	public static class Native {
		static List<String> buys = new ArrayList<String>();

		@Implementation
		protected static void native_google_buy_result(int aId, int aResult) {
			// Written as the id, then x, then the second argument, so a paid
			// GoogleBillingHelper_doBuy(5, 2) shows as 5x2.
			buys.add(aId + "x" + aResult);
		}
	}

	/** The store's inventory: what a test puts here is owned or priced. */
	@Implements(Inventory.class)
	public static class Store {
		static List<Purchase> owned = new ArrayList<Purchase>();
		static Map<String, String> prices = new HashMap<String, String>();
		static int queries;

		@Implementation
		protected List<Purchase> getAllPurchases() {
			// Counts each inventory read, so a test can prove whether restore asked the store at
			// all.
			queries++;
			return owned;
		}

		@Implementation
		protected SkuDetails getSkuDetails(String sku) {
			// An sku with no price gives null, which is why index 0 has no price in the prices
			// test.
			return prices.containsKey(sku) ? new SkuDetails(prices.get(sku)) : null;
		}
	}

	/** Carrier billing that answers paid and keeps the billing codes asked for. */
	@Implements(GameInterface.class)
	public static class PaidBilling {
		static List<String> bills = new ArrayList<String>();

		@Implementation
		protected static void doBilling(Context context, boolean flag1, boolean flag2, String billingIndex,
				String cpParam, GameInterface.IPayCallback callback) {
			bills.add(billingIndex);
			// Result 1 is this shadow's paid answer; it is delivered inside doBilling, so the
			// outcome is ready once the looper idles.
			callback.onResult(1, billingIndex, null);
		}
	}

	@Implements(IabHelper.class)
	public static class FailedSetup {
		@Implementation
		protected void startSetup(IabHelper.OnIabSetupFinishedListener listener) {
			// Response code 3 makes setup finish unsuccessfully, after which restore must not read
			// the inventory.
			listener.onIabSetupFinished(new IabResult(3, "Billing unavailable"));
		}
	}

	private ActivityController<TapTheFrog2Activity> controller;

	@Before
	public void freshProcess() throws Exception {
		Native.buys.clear();
		Store.owned.clear();
		Store.prices.clear();
		PaidBilling.bills.clear();
		// skuPrices is static, so prices cached by an earlier test would otherwise still be
		// answered here.
		Field f = GoogleBillingHelper.class.getDeclaredField("skuPrices");
		f.setAccessible(true);
		((Map<?, ?>) f.get(null)).clear();
		controller = Robolectric.buildActivity(TapTheFrog2Activity.class).setup();
		// Zeroed after setup, so any inventory reads made while starting are not counted.
		Store.queries = 0;
	}

	@Test
	public void unpaidBuyShowsFailureAndReportsNothing() {
		// Without PaidBilling the bill is not paid: the failure toast is shown and no result
		// reaches the game.
		GameBridge.GoogleBillingHelper_doBuy(1, 3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals("[]", Native.buys.toString());
	}

	@Test
	@Config(shadows = PaidBilling.class)
	public void paidBuyReportsIndexAndCountToTheGame() {
		GameBridge.GoogleBillingHelper_doBuy(5, 2);
		shadowOf(Looper.getMainLooper()).idle();
		// Item 5 maps to billing code 001, matching the remap test.
		assertEquals("[001]", PaidBilling.bills.toString());
		assertEquals("[5x2]", Native.buys.toString());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(shadows = PaidBilling.class)
	public void idRemapAndBillingCodes() {
		for (int id : new int[] {0, 1, 2, 3, 4, 5, 6, 9}) {
			PayMethod.getInstance().pay(id, 1);
		}
		// The ids map to codes as follows: 0 to 003, 1 to 004, 2 to 005, 3 to 006, 4 to 005, 5 to
		// 001, 6 to 002 and 9 to 010, so ids 2 and 4 share 005.
		assertEquals("[003, 004, 005, 006, 005, 001, 002, 010]", PaidBilling.bills.toString());
	}

	@Test
	public void pricesAreNullUntilTheInventoryGivesOne() throws Exception {
		assertNull(GameBridge.BillingHelper_getPrices(1));
		// Prices enter the cache only on restore. Index n reads purchase n+1, so purchase2 answers
		// index 1, and the euro sign comes back as the word Euro, encoded as UTF-8.
		Store.prices.put("purchase2", "0,99 €");
		Store.prices.put("purchase3", "$1.99");
		GameBridge.GoogleBillingHelper_restore();
		assertArrayEquals("0,99 Euro".getBytes("UTF-8"), GameBridge.BillingHelper_getPrices(1));
		assertArrayEquals("$1.99".getBytes("UTF-8"), GameBridge.BillingHelper_getPrices(2));
		assertNull(GameBridge.BillingHelper_getPrices(0));
	}

	@Test
	public void restoreReportsOwnedItems() {
		// Each owned purchase is reported in inventory order as index x 0, so purchase4 gives 3x0
		// and purchase1 gives 0x0.
		Store.owned.add(new Purchase("purchase4", "order-1"));
		Store.owned.add(new Purchase("purchase1", "order-2"));
		GameBridge.GoogleBillingHelper_restore();
		assertEquals("[3x0, 0x0]", Native.buys.toString());

		// gone with the activity: restore asks nothing
		controller.pause().stop().destroy();
		// After destroy, restore leaves the store alone: queries stays at the single read from the
		// first restore.
		GameBridge.GoogleBillingHelper_restore();
		assertEquals(1, Store.queries);
	}

	@Test
	@Config(shadows = FailedSetup.class)
	public void restoreOnlyAfterSetup() {
		Store.owned.add(new Purchase("purchase4", "order-1"));
		// Setup failed, so the owned purchase is neither queried nor reported.
		GameBridge.GoogleBillingHelper_restore();
		assertEquals(0, Store.queries);
		assertEquals("[]", Native.buys.toString());
	}
}
