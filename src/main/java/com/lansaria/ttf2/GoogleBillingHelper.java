/*
 * Wraps IabHelper to sell and restore seven in-app items, then reports each completed purchase to
 * native code through GameBridge. init registers the items and starts setup asynchronously.
 * Successful setup queries inventory, which replays owned purchases and caches localized prices.
 * doBuy creates the instance if needed, waits for setup, and launches the purchase flow on the UI
 * thread. Results pass through processPurchase, which reports non-consumable items at once and
 * consumes the others first. The static skuList, skuPrices, Instance and LastSku/LastOrderId are
 * shared by the static entry points, the callbacks and the analytics logging.
 */
package com.lansaria.ttf2;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.lansaria.ttf2.utils.IabHelper;
import com.lansaria.ttf2.utils.IabResult;
import com.lansaria.ttf2.utils.Inventory;
import com.lansaria.ttf2.utils.Purchase;
import com.lansaria.ttf2.utils.SkuDetails;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleBillingHelper
{
	/**
	 * Pairs a SKU with whether it is consumed after purchase; consumable items reach native code
	 * only after consumption succeeds.
	 */
	static class BuyInfo
	{
		public String sku;
		public boolean consume;

		BuyInfo(String sku, boolean consume)
		{
			this.sku = sku;
			this.consume = consume;
		}
	}

	/**
	 * Set from the latest purchase or consume callback, and null before any; logEvent attaches
	 * both to every analytics event.
	 */
	public static String LastSku;
	public static String LastOrderId;

	private static final String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAog80eCh7Y8sL6j0TyfQS/RN+Ju7Ni+NQXzXOXf7HepKh8cvOtJOAWv+KIifTHsXnNf3v7WxPMouY3PHZMV92wSCEOjBrIMQJEMOXt9fCc+l1ASJvcdRUm/2GnILAJfrfIIxPE0oSIWHwA/PWszMdEUM/+v2vTQ7uHmd69rNkyxZZT5Rcqm7Z/5SikXcyBgeE6mPjtCMcnFbSBQVcyMj7T9Jj55/k//I9CA4Liz7hJcK0xwM1Bd1Y8JbCYLZoahnUXHSBBYqyf1LxvWCJCcmIlrdLAZhLyZdwkRrBeMrXFveoUZjbvRT6pPIJuDSi01nTfyN/rmav56jxpK8bl9zY8QIDAQAB";
	private static final boolean TEST = false;

	private static final String SKU_1 = "purchase1";
	private static final String SKU_2 = "purchase2";
	private static final String SKU_3 = "purchase3";
	private static final String SKU_4 = "purchase4";
	private static final String SKU_5 = "purchase5";
	private static final String SKU_6 = "purchase6";
	private static final String SKU_7 = "purchase7";

	/**
	 * The list order defines the integer index shared with native code: getSku, getIndex and
	 * getPrices all translate through it, so reordering entries changes which item an index refers
	 * to.
	 */
	private static List<BuyInfo> skuList = new ArrayList<BuyInfo>();
	/**
	 * Filled only by a successful inventory query, so getPrices returns null until setup and that
	 * query finish.
	 */
	private static Map<String, String> skuPrices = new HashMap<String, String>();

	private Activity activity;
	private String sku1;
	private IabHelper mHelper;
	/**
	 * Request code for launchPurchaseFlow; IabHelper matches activity results forwarded by
	 * handleActivityResult against it.
	 */
	final static int RC_REQUEST = 10001;
	/**
	 * Becomes true only on successful setup; restore and doBuyInternal do nothing while it is
	 * false.
	 */
	private boolean billingSetuped;
	private static final String TAG = "TTF1";

	/**
	 * Quantity from the latest doBuy (0 until then); both purchase callbacks report this value
	 * alongside the item index.
	 */
	private int number;

	private static GoogleBillingHelper Instance;

	public void init(Activity activity)
	{
		if (TapTheFrog2Activity.TRACE)
		{
			Log.i(TAG, "GoogleBillingHelper init");
		}

		// Set before anything else so dispose, restore and doBuy can reach this object.
		Instance = this;
		this.activity = activity;

		mHelper = new IabHelper(activity, base64EncodedPublicKey);
        mHelper.enableDebugLogging(true);
        
        // Cleared first so calling init again does not duplicate entries; afterwards indices run 0
        // to 6.
        skuList.clear();
        skuList.add(new BuyInfo(SKU_1, true));
        skuList.add(new BuyInfo(SKU_2, true));
        skuList.add(new BuyInfo(SKU_3, true));
        skuList.add(new BuyInfo(SKU_4, false));
        skuList.add(new BuyInfo(SKU_5, false));
        skuList.add(new BuyInfo(SKU_6, false));
        skuList.add(new BuyInfo(SKU_7, true));

		if (TapTheFrog2Activity.TRACE)
		{
			Log.d(TAG, "Starting setup.");
		}

		// Setup finishes asynchronously; notify runs on success and failure alike, so a waiting
		// doBuy wakes in either case rather than sitting out its timeout.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
		{
			@Override
			public void onIabSetupFinished(IabResult result)
			{
				if (TapTheFrog2Activity.TRACE)
				{
					Log.d(TAG, "Setup finished: " + result);
				}
				if (!result.isSuccess())
				{
					if (TapTheFrog2Activity.TRACE)
					{
						Log.e(TAG, "Problem setting up in-app billing: " + result);
					}
				}
				else
				{
					billingSetuped = true;
					getInfo();
				}

				// wake up doBuy, which waits for the setup to finish
				synchronized (myMonitorObject)
				{
					myMonitorObject.notify();
				}
			}
		});
	}

	/**
	 * Releases the helper and clears Instance so the next doBuy builds and sets up a new one; if
	 * dispose throws, the exception is logged and Instance is left as it was.
	 */
	public static void dispose()
	{
		if (Instance != null)
		{
			try
			{
				Instance.mHelper.dispose();
				Instance.mHelper = null;
				Instance = null;
			}
			catch (Exception e)
			{
				if (TapTheFrog2Activity.TRACE)
				{
					Log.e(TAG, "failed dispose", e);
				}
			}
		}
	}

	/**
	 * Re-runs the inventory query on the UI thread; skipped when there is no instance or setup did
	 * not succeed.
	 */
	public static void restore()
	{
		if (Instance != null && Instance.billingSetuped)
		{
			TapTheFrog2Activity.getActivity().runOnUiThread(new Runnable()
			{

				@Override
				public void run()
				{
					Instance.getInfo();

				}
			});
		}
	}

	private void getInfo()
	{
		if (TapTheFrog2Activity.TRACE)
		{
			Log.i(TAG, "start getInfo()");
		}
		
		// IabHelper runs one asynchronous operation at a time, so the query is skipped rather than
		// started alongside another.
		if (mHelper.isAsyncInProgress())
		{
			if (TapTheFrog2Activity.TRACE)
			{
				Log.e(TAG, "AsyncInProgress");
			}
			return;
		}

		List<String> skus = new ArrayList<String>();
        for (BuyInfo i : skuList)
        {
        	skus.add(i.sku);
        }
        
		// Passing true requests item details too, which is where the prices come from.
		mHelper.queryInventoryAsync(true, skus, new IabHelper.QueryInventoryFinishedListener()
		{
			@Override
			public void onQueryInventoryFinished(IabResult result, Inventory inv)
			{
				if (TapTheFrog2Activity.TRACE)
				{
					Log.i(TAG, "end getInfo()");
				}
								
				if (inv != null)
				{
					List<Purchase> allPurchases = inv.getAllPurchases();
					for (Purchase p : allPurchases)
					{
						if (TapTheFrog2Activity.TRACE)
						{
							Log.i(TAG, "Purchase: " + p);
						}						
						
						// Each owned purchase goes through the normal path: non-consumables are
						// reported to native code again and leftover consumables are consumed.
						processPurchase(p);
					}
					
					for (BuyInfo i : skuList)
					{
						SkuDetails sd = inv.getSkuDetails(i.sku);
						if (sd != null)
						{
							if (TapTheFrog2Activity.TRACE)
							{
								Log.i(TAG, "Info: " + i.sku + " = " + sd.getPrice());
							}
							
							skuPrices.put(i.sku, sd.getPrice());
						}
					}
				}
				else
				{				
					if (TapTheFrog2Activity.TRACE)
					{
						Log.e("TAG", "inv == null");
					}
				}
			}
		});
	}

	/**
	 * Returns the cached price for an item index as UTF-8 bytes, or null if no price is cached; an
	 * out-of-range index throws from skuList.get. For example, "€1,99" becomes "Euro1,99" before
	 * encoding.
	 */
	public static byte[] getPrices(int index)
	{
		byte[] result = null;

		String price = skuPrices.get(skuList.get(index).sku);
		if (price == null)
		{
			if (TapTheFrog2Activity.TRACE)
			{
				Log.e(TAG, "failed find price");
			}

			return null;
		}

		price = price.replace("€", "Euro");

        try
		{
			result = price.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
		}

		// Fallback that keeps only the low byte of each char; UTF-8 is a standard charset on every
		// Java platform.
		if (result == null)
		{
			result = new byte[price.length()];

			for (int i = 0; i < price.length(); i++)
			{
				result[i] = (byte) price.charAt(i);
			}
		}

		return result;
	}

	/**
	 * Returns null for an out-of-range index instead of throwing.
	 */
	public static BuyInfo getSku(int index)
	{
		return index >= 0 && index < skuList.size() ? skuList.get(index) : null;
	}

	/**
	 * Linear search by SKU; "purchase4" gives 3, and an unknown SKU gives -1.
	 */
	public static int getIndex(String sku)
	{
		for (int i = 0; i < skuList.size(); i++)
		{
			BuyInfo bi = skuList.get(i);
			if (bi.sku.equals(sku))
			{
				return i;
			}
		}

		return -1;
	}

	/**
	 * Shared by doBuy, which waits on it, and the setup callback, which notifies it.
	 */
	private static final Object myMonitorObject = new Object();

	public static void doBuy(final int index, int number)
	{
		if (TapTheFrog2Activity.TRACE)
		{
			Log.i(TAG, "GoogleBillingHelper doBuy: " + index);
		}

		if (Instance == null)
		{
			Instance = new GoogleBillingHelper();
			Instance.init(TapTheFrog2Activity.getActivity());

			synchronized (myMonitorObject)
			{
				try
				{
					// Returns on notify or after 10 seconds; after a timeout or failed setup,
					// doBuyInternal finds billingSetuped false and returns.
					myMonitorObject.wait(10000);
				}
				catch (InterruptedException e)
				{
					if (TapTheFrog2Activity.TRACE)
					{
						Log.e(TAG, "wait billing setup failed", e);
					}
				}
			}
		}

		// The purchase flow is started on the UI thread, and any exception from it is logged
		// instead of propagating to the caller.
		Instance.activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Instance.doBuyInternal(index, number);
				}
				catch (Exception e)
				{
					if (TapTheFrog2Activity.TRACE)
					{
						Log.e("TTF", "Failed doBuyInternal", e);
					}
				}
			}
		});
	}

	/**
	 * Checks, in order, that the index is valid, that setup succeeded and that no async operation
	 * is running; any failed check only logs and returns. number is stored before these checks.
	 */
	public void doBuyInternal(int index, int number)
	{
		if (TapTheFrog2Activity.TRACE)
		{
			Log.i(TAG, "GoogleBillingHelper doBuyInternal: " + index);
		}

		this.number = number;
		BuyInfo bi = getSku(index);
		if (bi == null)
		{
			if (TapTheFrog2Activity.TRACE)
			{
				Log.e(TAG, "failed find sku for index: " + index);
			}
			return;
		}

		if (!billingSetuped)
		{
			if (TapTheFrog2Activity.TRACE)
			{
				Log.e(TAG, "!billingSetuped");
			}
			return;
		}

		if (mHelper.isAsyncInProgress())
		{
			if (TapTheFrog2Activity.TRACE)
			{
				Log.e(TAG, "AsyncInProgress");
			}
			return;
		}

		sku1 = bi.sku;

		mHelper.launchPurchaseFlow(activity, sku1, RC_REQUEST, mPurchaseFinishedListener);
	}

	/**
	 * Receives the outcome of launchPurchaseFlow, delivered through handleActivityResult.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			if (TapTheFrog2Activity.TRACE)
			{
				Log.i(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
			}

			if (!result.isFailure())
			{
				LastOrderId = purchase.getOrderId();
				LastSku = purchase.getSku();

				GoogleBillingHelper.logEvent("PurchaseProcess");
			}

			if (result.isFailure())
			{
				if (TapTheFrog2Activity.TRACE)
				{
					Log.e(TAG, "Error purchasing: " + result);
				}

				// Only response -1005 sends native code a cancel notice; other failures are logged
				// only.
				if (result.getResponse() == -1005)
				{
					GameBridge.native_google_cancel(0);
				}

				// Clears IabHelper's in-progress flag so later queries and purchases are not
				// skipped.
				mHelper.flagEndAsync();
				return;
			}

			// A successful purchase shares the path used for purchases replayed by getInfo.
			processPurchase(purchase);
		}
	};

	/**
	 * Routes a purchase by its SKU's consume flag; an unknown SKU is only logged.
	 */
	private void processPurchase(Purchase purchase)
	{
		if (TapTheFrog2Activity.TRACE)
		{
			Log.d(TAG, "Purchase successful.");
		}

		int index = getIndex(purchase.getSku());
		if (index >= 0)
		{
			BuyInfo buyInfo = skuList.get(index);

			boolean consume = buyInfo.consume;

			if (TapTheFrog2Activity.TRACE)
			{
				Log.i(TAG, "index=" + index);
			}
			if (!consume)
			{
				TapTheFrog2Activity.getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						GameBridge.native_google_buy_result(GoogleBillingHelper.getIndex(purchase.getSku()),
								number);
					}
				});
			}
			else
			{
				if (TapTheFrog2Activity.TRACE)
				{
					Log.d(TAG, "Purchase is gas. Starting gas consumption.");
				}
				// Reporting to native code waits for mConsumeFinishedListener.
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
		}
		else
		{
			if (TapTheFrog2Activity.TRACE)
			{
				Log.e(TAG, "Unknown sku: " + purchase.getSku());
			}
		}
	}

	/**
	 * Reports the item to native code only if consumption succeeded; in both cases it records the
	 * purchase and sends a success or error analytics event.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
	{
		@Override
		public void onConsumeFinished(final Purchase purchase, IabResult result)
		{
			if (TapTheFrog2Activity.TRACE)
			{
				Log.i(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
			}

			if (result.isSuccess())
			{
				TapTheFrog2Activity.getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						GameBridge.native_google_buy_result(GoogleBillingHelper.getIndex(purchase.getSku()),
								number);
					}
				});
			}
			else
			{
				if (TapTheFrog2Activity.TRACE)
				{
					Log.e(TAG, "Error while consuming: " + result);
				}
			}

			if (TapTheFrog2Activity.TRACE)
			{
				Log.d(TAG, "End consumption flow.");
			}

			if (purchase != null)
			{
				LastOrderId = purchase.getOrderId();
				LastSku = purchase.getSku();
			}

			GoogleBillingHelper.logEvent(result.isSuccess() ? "PurchaseConsumeFinish"
					: "PurchaseConsumeError");
		}
	};

	public static void logEvent(String eventName)
	{
		logEvent(eventName, null);
	}

	/**
	 * Adds four fixed keys to the map, overwriting any the caller supplied under those names, then
	 * sends it to Flurry and to EasyTracker twice. Any exception is caught and only logged, so
	 * analytics never interrupts purchase handling.
	 */
	public static void logEvent(String eventName, Map<String, String> parameters)
	{
		try
		{
			if (parameters == null)
			{
				parameters = new HashMap<String, String>();
			}

			parameters.put("Android_ID", FacebookHelper.getNumber(TapTheFrog2Activity.getActivity()));
			parameters.put("Imei", getImei());
			parameters.put("OrderId", LastOrderId);
			parameters.put("Sku", LastSku);

			FlurryAgent.logEvent(eventName, parameters);

			EasyTracker.getTracker().send(eventName + "-", parameters);
			EasyTracker.getTracker().sendEvent(eventName, LastSku, LastOrderId, 0L);

			if (TapTheFrog2Activity.TRACE)
			{
				if (TapTheFrog2Activity.TRACE)
				{
					Log.i(TAG, "FlurryAgent.logEvent: " + eventName);
				}
				for (Map.Entry<String, String> entry : parameters.entrySet())
				{
					if (TapTheFrog2Activity.TRACE)
					{
						Log.i(TAG, "param " + entry.getKey() + "=" + entry.getValue());
					}
				}
			}
		}
		catch (Exception e)
		{
			if (TapTheFrog2Activity.TRACE)
			{
				Log.e(TAG, "logEvent failed", e);
			}
		}
	}

	/**
	 * Returns "Unknown" if the lookup throws; otherwise returns whatever getDeviceId gives.
	 */
	private static String getImei()
	{
		String imei = "Unknown";
		try
		{
			TelephonyManager tm = (TelephonyManager) TapTheFrog2Activity.getActivity().getSystemService(
					TapTheFrog2Activity.getActivity().TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
		}
		catch (Exception e)
		{
		}

		return imei;
	}

    /**
     * Returns true if IabHelper handled the result; returns false when there is no helper or it
     * throws.
     */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
    	if (Instance != null && Instance.mHelper != null) 
    	{
            // pass on the activity result to the helper for handling
    		try
    		{
    			return Instance.mHelper.handleActivityResult(requestCode, resultCode, data);
    		}
    		catch(Exception e)
    		{
    			if (TapTheFrog2Activity.TRACE)
				{
					Log.e(TAG, "handleActivityResult failed", e);
				}
    		}
        }
    	
    	return false;
	}
}
