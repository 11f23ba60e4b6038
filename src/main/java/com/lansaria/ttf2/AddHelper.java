/*
 * Sets up several ad networks for one Android activity and shows their ads behind numeric
 * banner-type codes. The constructor stores the instance in a static field so that the static
 * methods can reach it. It tries to set up Burstly's second zone and currency manager, PlayHaven's
 * launch placement and Supersonic. Only when startAds() ran before it does it also set up Vungle,
 * Chartboost, and the menu and level PlayHaven and first Burstly placements. The activity forwards
 * its lifecycle calls here. Game code asks canShowAds(type), queues one ad with showBanner(type),
 * and later calls executeBanner(), which shows it on the UI thread. Ad views are reported to
 * Flurry and Google Analytics through logAdEvent.
 */
package com.lansaria.ttf2;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.burstly.lib.conveniencelayer.Burstly;
import com.burstly.lib.conveniencelayer.BurstlyBaseAd;
import com.burstly.lib.conveniencelayer.BurstlyInterstitial;
import com.burstly.lib.conveniencelayer.BurstlyListenerAdapter;
import com.burstly.lib.conveniencelayer.events.AdCacheEvent;
import com.burstly.lib.conveniencelayer.events.AdDismissFullscreenEvent;
import com.burstly.lib.conveniencelayer.events.AdFailEvent;
import com.burstly.lib.conveniencelayer.events.AdPresentFullscreenEvent;
import com.burstly.lib.currency.CurrencyManager;
import com.burstly.lib.feature.currency.ICurrencyListener;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.flurry.android.FlurryAdSize;
import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.playhaven.src.common.PHAPIRequest;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHContent;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;
import com.playhaven.src.publishersdk.content.PHPurchase;
import com.playhaven.src.publishersdk.open.PHPublisherOpenRequest;
import com.lansaria.game1.R;
import com.supersonicads.sdk.android.BrandConnectParameters;
import com.supersonicads.sdk.android.SupersonicAdsPublisherAgent;
import com.supersonicads.sdk.android.listeners.OnBrandConnectStateChangedListener;
import com.vungle.sdk.VunglePub;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AddHelper {
	public static final String TAG = "TTF_ads";
	/**
	 * Set by the constructor. getCurrencyManager, getChartboost, checkForUpdatedBalanceTimerStatic
	 * and executeBanner dereference it, so they need a constructed instance. A second construction
	 * replaces the one stored here.
	 */
	private static AddHelper instance;
	private static final boolean DONT_USE_ADD = false;

	// Vungle:
	private final String VunglePubAppId = "YOUR_VUNGLE_APP_ID";
	
	// chartboost:
	private final String chartboostAppId = "YOUR_CHARTBOOST_APP_ID";
	private final String chartboostAppSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
	
	// chartboost ChartBoostDelegate
	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegateImp();
	/**
	 * Stays null unless initChartboost ran, which needs adsActive at construction time. onStart,
	 * onStop and onBackPressed check for null before using it.
	 */
	private Chartboost cb = null;

	// Burstly:
	private static final String burstlyAddId = "YOUR_BURSTLY_APP_ID";
	
	/**
	 * Registered with the Burstly currency manager in initBurstlyAny, and removed again with all
	 * other listeners in onDestroy.
	 */
	private ICurrencyListener currencyListener = new CurrencyListener();
	/**
	 * Set only by initBurstlyAny. It stays null if Burstly setup threw before reaching that line.
	 */
	private CurrencyManager mCurrencyManger; 

	/**
	 * Zone 4 backs mInterstitial, which is created only when ads are active. Zone 5 backs
	 * mInterstitial2, which the constructor always tries to create.
	 */
	private static final String burstlyZoneId = "YOUR_BURSTLY_ZONE_4_ID";	// Ad Zone-4 id
	private static final String burstlyZoneName = "Zone 4";	// Ad Zone-4 id
	private static final String burstlyZoneId2 = "YOUR_BURSTLY_ZONE_5_ID";	// Ad Zone-5 id
	private static final String burstlyZoneName2 = "Zone 5";
	
	/**
	 * The same targeting string is applied to both Burstly interstitials.
	 */
	private static final String burstlyTargetParameters = "appversion=1.2";
	
	private BurstlyInterstitial mInterstitial;
	private BurstlyListenerAdapter mListener = new BurstlyListenerAdapter() {

		// Failures of the zone 4 interstitial are ignored here, so canShowAds keeps reporting
		// hasCachedAd() for it.
		@Override
		public void onFail(BurstlyBaseAd ad, AdFailEvent event) {
		}

		@Override
		public void onPresentFullscreen(BurstlyBaseAd ad, AdPresentFullscreenEvent event) {
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "onPresentFullscreen: " + event.isExpandEvent());
			// Clears the activity's enableGLRender flag while the fullscreen ad is up.
			// onDismissFullscreen sets it back to true, so the two callbacks must stay paired.
			TapTheFrog2Activity.enableGLRender = false;
			logAdEvent(BannerTypeBurstly, EventLogType.view);
		}

		@Override
		public void onDismissFullscreen(BurstlyBaseAd ad, AdDismissFullscreenEvent event) {
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "onDismissFullscreen: " + event.isCollapseEvent());
			TapTheFrog2Activity.enableGLRender = true;
		}

		@Override
		public void onCache(BurstlyBaseAd ad, AdCacheEvent event) {
			// Keeps the adapter's default cache handling before adding the trace log.
			super.onCache(ad, event);
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "onCache: " + event);
		}
	};
	
	private BurstlyInterstitial mInterstitial2;
	/**
	 * Listener for the zone 5 interstitial. It matches mListener except that views are logged
	 * under BannerTypeBurstly2, and it adds no cache logging.
	 */
	private BurstlyListenerAdapter mListener2 = new BurstlyListenerAdapter() {

		@Override
		public void onFail(BurstlyBaseAd ad, AdFailEvent event) {
		}

		@Override
		public void onPresentFullscreen(BurstlyBaseAd ad, AdPresentFullscreenEvent event) {
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "onPresentFullscreen: " + event.isExpandEvent());
			TapTheFrog2Activity.enableGLRender = false;
			logAdEvent(BannerTypeBurstly2, EventLogType.view);
		}

		@Override
		public void onDismissFullscreen(BurstlyBaseAd ad, AdDismissFullscreenEvent event) {
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "onDismissFullscreen: " + event.isCollapseEvent());
			TapTheFrog2Activity.enableGLRender = true;
		}
	};
	
	// Flurry
	public static boolean flurryAddEnable = false;	// вкл/выкл показ flurry рекламы
	/**
	 * Makes onStart fetch the Flurry ad space once per instance, even though onStart runs on every
	 * activity start.
	 */
	private boolean flurryInited;
	/**
	 * Container handed to FlurryAds.fetchAd in onStart and reused by FlurryAds.displayAd when a
	 * Flurry banner is executed.
	 */
	private FrameLayout  adLayoutFlurry;
	private FlurryAdHalper flurryAdHelper = new FlurryAdHalper();
	// Flurry AdSpace name.
    private final String flurryAdSpaceName = "TTF Ad Space";
	
	// Supersonic
	private final String SupersonicApplicationKey = "YOUR_SUPERSONIC_APP_KEY";
	private SupersonicAdsPublisherAgent mSupersonicAdsAgent;
	final boolean SUPERSONIC_DEMO = false;
	
	// Play Heaven http://playhaven.com	
	private final String PlayHeavenToken = "YOUR_PLAYHAVEN_TOKEN";
	private final String PlayHeavenSecret = "YOUR_PLAYHAVEN_SECRET";
	private final static String PlayHeavenGameLaunch = "game_launch";
	private final static String PlayHeavenMainMenu = "main_menu";
	private final static String PlayHeavenLevelComplete = "level_complete";
	// end Play Heaven
	
	private int supersonicAdsCount;
	/**
	 * Cleared before each PlayHaven send in callBannerPlayHeaven and set by the content delegate's
	 * requestSucceeded.
	 */
	private boolean playHeavenShown;

	/**
	 * Public codes shared with callers. The PlayHeaven launch and level-end codes (101, 102) are
	 * handled by executeBannerInternal and logAdEvent but not by canShowAds, which falls to its
	 * default case and returns false for them.
	 */
	public static final int BannerTypeChartboost = 0;
	public static final int BannerTypeChartboost2 = 4;
	public static final int BannerTypeFlurry = 1;
	private static final int BannerTypeBurstly = 2;
	private static final int BannerTypeBurstly2 = 6;
	private static final int BannerTypeSupersonic = 3;
	private static final int BannerTypeVungle = 5;
	private static final int BannerTypePlayHeaven = 7; 
	
	private static final int BannerTypePlayHeavenGameLaunch = 101;
	private static final int BannerTypePlayHeavenLevelEnd = 102; 
	
	private static final int BannerTypeNone = -1;
	/**
	 * Pending banner request. BannerTypeNone means nothing is queued; showBanner sets it and
	 * executeBanner consumes it.
	 */
	private static int AdventureBannerType = BannerTypeNone;
	
	private Activity activity;
	/**
	 * Read by the constructor to decide which networks to set up, and by the lifecycle methods on
	 * every call. It must be set through startAds() before the constructor runs for the gated
	 * networks to be created.
	 */
	public static boolean adsActive = false;

	public static void startAds() {	
		if(TapTheFrog2Activity.TRACE)
			Log.d(TAG, "adsActive = true");
		adsActive  = true; 
	}
	
	public AddHelper(Activity activity) {
		// Published first so the static accessors can use this object even if a later setup step
		// throws.
		instance = this;
		this.activity = activity;
		
		// Each network's setup has its own try, so one failing network does not stop the ones
		// after it.
		try {
			// Burstly:
			if(TapTheFrog2Activity.TRACE)
				Log.d(TAG, "initBurstly");
			initBurstlyAny();
		} catch (Exception e) {
			if(TapTheFrog2Activity.TRACE)
				Log.e(TAG, "initBurstly failed", e);
		}
		
		try {
			// Play Heaven:
			if(TapTheFrog2Activity.TRACE)
				Log.d(TAG, "initPlayheaven");
			initPlayheavenAny();
		} catch (Exception e) {
			if(TapTheFrog2Activity.TRACE)
				Log.e(TAG, "initChartboost failed", e);
		}
		

		
		try {
			// Supersonic:
			if(TapTheFrog2Activity.TRACE)
				Log.d(TAG, "initSupersonic");
			initSupersonic();
		} catch (Exception e) {
			if(TapTheFrog2Activity.TRACE)
				Log.e(TAG, "initSupersonic failed", e);
		}
		
        // references the video loading layout resource; the result is not used
        int id = R.layout.video_loading_progress;
        if(id != 0) {
        	int t = 0;
        	int i = t + 1;
        }

        // Resetting flurryInited here makes the next onStart fetch the Flurry ad space.
        flurryAddEnable = false;
        flurryInited = false;
        
        if(TapTheFrog2Activity.TRACE)
			Log.d(TAG, "initAds, adsActive: " + adsActive);		

		// Everything below is created only for an ads-enabled session. initPlayheavenAds and
		// initBurstlyAds sit outside any try, so an exception from them leaves the constructor.
		if(adsActive) {
			try {
				//Vungle:
				if(TapTheFrog2Activity.TRACE)
					Log.d(TAG, "initVungle");
				initVungle();
			} catch (Exception e) {
				if(TapTheFrog2Activity.TRACE)
					Log.e(TAG, "initVungle failed", e);
			}


			try {
				// Chartboost:
				if(TapTheFrog2Activity.TRACE)
					Log.d(TAG, "initChartboost");
				initChartboost();
			} catch (Exception e) {
				if(TapTheFrog2Activity.TRACE)
					Log.e(TAG, "initChartboost failed", e);
			}
			
	
			initPlayheavenAds();
			initBurstlyAds();
		}
	}
	
	public void onStart() {
		try {
			// Chartboost is touched only when it was created and ads are active. The session start
			// must come before caching the next interstitial.
			if (cb != null) {
				if(adsActive) {
					cb.onStart(activity); // Notify the beginning of the user session
					cb.cacheInterstitial(); // Load an interstitial			
				}
			}
			
			// Runs whether or not ads are active. It installs the Flurry listener and starts
			// fetching one fullscreen ad into adLayoutFlurry.
			if(!flurryInited) {
				if(TapTheFrog2Activity.TRACE)
					Log.i(TAG, "init flurryAdHelper");
				adLayoutFlurry = new FrameLayout(activity);
				// Fetch an ad space.
				FlurryAds.setAdListener(flurryAdHelper);
				FlurryAds.fetchAd(TapTheFrog2Activity.getActivity(), flurryAdSpaceName, adLayoutFlurry, FlurryAdSize.FULLSCREEN);
				flurryInited = true;
			}
			


		} catch (Exception e) {
			if(TapTheFrog2Activity.TRACE)
				Log.e(TAG, "onStart failed", e);
		}
	}

	public void onStop() {
		try {
			// Ends the Chartboost session under the same conditions that onStart used to begin it.
			if (cb != null)
				if(adsActive) {
					cb.onStop(activity); // Notify the end of the user session
				}
		} catch (Exception e) {
			if(TapTheFrog2Activity.TRACE)
				Log.e(TAG, "onStop failed", e);
		}


	}
	
	public void onPause() {
		// Vungle and Burstly are told about pause and resume only in an ads-enabled session,
		// matching when they were set up.
		if(adsActive) {
			VunglePub.onPause(); 	
			Burstly.onPauseActivity(TapTheFrog2Activity.getActivity());
		}
	}
	
	public void onResume() {
		if(adsActive) {
			VunglePub.onResume();
			Burstly.onResumeActivity(TapTheFrog2Activity.getActivity());
		}
		// Runs on every resume, even with ads inactive, so a Burstly currency balance update is
		// checked about 4 seconds after returning.
		checkForUpdatedBalanceTimer();
	}
	
	public void onDestroy() {
		try {
			// Every step sits in one try, so an exception from any of them skips the steps that
			// follow it.
			mCurrencyManger.removeAllCurrencyListeners();	
			
			if(adsActive && mSupersonicAdsAgent != null) {
				// release the resources used by the adsAgent's thread pool
				mSupersonicAdsAgent.release(activity);
			}
			
			// Shadows the activity field with the activity returned by
			// TapTheFrog2Activity.getActivity(). Burstly's destroy call is posted to that
			// activity's UI thread.
			final TapTheFrog2Activity activity = TapTheFrog2Activity.getActivity();
			if( activity != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Burstly.onDestroyActivity(activity);			
					}
				});
			}
		}
		catch (Exception e) {
			if(TapTheFrog2Activity.TRACE)
				Log.e(TAG, "onDestroy failed", e);
		}
	}
	
	/**
	 * Returns false when ads are inactive or Chartboost was never set up, so the caller handles
	 * the back key itself. Otherwise Chartboost decides whether it consumed the press.
	 */
	public boolean onBackPressed() {
		if(!adsActive || getChartboost() == null)
			return false;
		
		return getChartboost().onBackPressed();
	}

	/**
	 * Supersonic begin 
	 */
	private OnBrandConnectStateChangedListener supersonitListner = new OnBrandConnectStateChangedListener() {

		@Override
		public void onInitSuccess (BrandConnectParameters brandConnectParameters) {
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "initSupersonic onInitSuccess: " + brandConnectParameters);
			// The available-ad count from Supersonic becomes the counter that canShowAds and
			// executeBannerInternal read.
			supersonicAdsCount = brandConnectParameters.getAvailableAds();


		}

		@Override
		public void onInitFail(int error, String description) {
			if(TapTheFrog2Activity.TRACE)
				Log.e(TAG, "initSupersonic onInitFail: " + description);
		}

		@Override
		public void onAdFinished(String action, int credimsEarned) {
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "initSupersonic onAdFinished: " + action + ", receivedCredits=" + credimsEarned);

			// Every finished Supersonic ad is logged as a view. The game is notified through
			// GameBridge only when credits were earned, for example 10 credits but not 0.
			logAdEvent(BannerTypeSupersonic, EventLogType.view);
			
			if(credimsEarned > 0) {
				GameBridge.videoAdsFinished(BannerTypeSupersonic, credimsEarned);
			}
		}

		@Override
		public void noMoreOffers() {
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "initSupersonic noMoreOffers");
			// No offers left, so canShowAds reports Supersonic as unavailable until a new init
			// succeeds.
			supersonicAdsCount = 0;
		}
	};
/**
 * Called once at construction and again whenever a show leaves supersonicAdsCount at 0 or below.
 * Each call zeroes the counter until onInitSuccess reports a new one.
 */
private void initSupersonic() {
		if(TapTheFrog2Activity.TRACE)
			Log.i(TAG, "initSupersonic");
		Map<String, String> params = new HashMap<String, String>();
		
		supersonicAdsCount = 0;
		
		// The user id passed to Supersonic comes from FacebookHelper.getNumber for the current
		// activity. The extra parameters map is passed empty.
		String userId = FacebookHelper.getNumber(TapTheFrog2Activity.getActivity());
		mSupersonicAdsAgent = SupersonicAdsPublisherAgent.getInstance();
		mSupersonicAdsAgent.initializeBrandConnnect(activity.getApplicationContext(),
				SupersonicApplicationKey,
				userId,
				supersonitListner,
				true,
				params);
	}

	/**
	 * Supersonic end
	 */
	
	/**
	 * Play Heaven begin
	 */
			
	private PHPublisherContentRequest.FailureDelegate PHFailureDelegate = new PHPublisherContentRequest.FailureDelegate() {
		
		@Override
		public void didFail(PHPublisherContentRequest request, String message) {
			if(TapTheFrog2Activity.TRACE)
				Log.e(TAG, "Playheaven didFail: " + message);
		}

		@Override
		public void contentDidFail(PHPublisherContentRequest request, Exception exception) {
			if(TapTheFrog2Activity.TRACE)
				Log.e(TAG, "Playheaven contentDidFail", exception);
		}
	};
	
	private PHPublisherContentRequest.ContentDelegate PHContentDelegate = new PHPublisherContentRequest.ContentDelegate() {

		@Override
		public void willGetContent(PHPublisherContentRequest request) {
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "Playheaven willGetContent");
		}

		@Override
		public void willDisplayContent(PHPublisherContentRequest request, PHContent content) {
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "Playheaven willDisplayContent");
		}

		@Override
		public void didDisplayContent(PHPublisherContentRequest request, PHContent content) {
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "Playheaven didDisplayContent");
		}

		@Override
		public void didDismissContent(PHPublisherContentRequest request, PHPublisherContentRequest.PHDismissType type) {
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "Playheaven didDismissContent: "+type+", "+request.placement);
			
			// When no content was triggered, the placement is marked empty. canShowAds then
			// reports false for the menu placement, and callBannerPlayHeaven skips sending. Any
			// other dismissal logs a view and preloads a fresh request, which replaces the entry
			// with hasAds true.
			if(type.equals(PHPublisherContentRequest.PHDismissType.NoContentTriggered)) {
				playHeavenRequests.get(request.placement).hasAds = false;
			}
			else {
				logAdEvent(BannerTypePlayHeaven, EventLogType.view);
				chachePlayHeaven(request.placement);
			}
		}

		@Override
		public void requestSucceeded(PHAPIRequest request, JSONObject responseData) {
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "Playheaven requestSucceeded");
			// Marks that a PlayHaven content request completed, following the false set in
			// callBannerPlayHeaven.
			playHeavenShown = true;
		}

		@Override
		public void requestFailed(PHAPIRequest request, Exception exception) {
			if(TapTheFrog2Activity.TRACE)
				Log.e(TAG, "Playheaven requestFailed", exception);
		}
	};
	
	private PHPublisherContentRequest.PurchaseDelegate PHPurchaseDelegate = new PHPublisherContentRequest.PurchaseDelegate() {
		
		@Override
		public void shouldMakePurchase(PHPublisherContentRequest request, PHPurchase purchase) {
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "PHPurchase.shouldMakePurchase");
			
		}
	};
	
	/**
	 * One entry per placement name, keyed by the same strings used to build the requests.
	 * chachePlayHeaven replaces the entry each time it runs.
	 */
	private Map<String, PlayHeavenInfo> playHeavenRequests = new HashMap<String, PlayHeavenInfo>();  
	
	/**
	 * Pairs a preloaded content request with whether its placement still has content. hasAds
	 * starts true and only a NoContentTriggered dismissal clears it.
	 */
	class PlayHeavenInfo {
		public PHPublisherContentRequest request;
		public boolean hasAds;
		
		public PlayHeavenInfo(PHPublisherContentRequest request, boolean hasAds) {
			this.request = request;
			this.hasAds = hasAds;
		}		
	}

	private void initPlayheavenAny() {
		// Configure Playhaven
		PHConfig.token = PlayHeavenToken;
		PHConfig.secret = PlayHeavenSecret;
		PHPublisherOpenRequest openRequest = new PHPublisherOpenRequest(activity);
		openRequest.setDelegate(new PHAPIRequest.Delegate() {

			@Override
			public void requestSucceeded(PHAPIRequest request, JSONObject responseData) {
				if(TapTheFrog2Activity.TRACE)
					Log.d(TAG,"Playheaven requestSucceeded: " + responseData);
			}

			@Override
			public void requestFailed(PHAPIRequest request, Exception exception) {
				if(TapTheFrog2Activity.TRACE)
					Log.e(TAG, "Playheaven requestFailed", exception);

			}
		});
		// The open request is sent first. Then only the game-launch placement is preloaded,
		// because the menu and level placements wait for an ads-enabled session.
		openRequest.send();
		
		// create первый баннер для заставки
		chachePlayHeaven(PlayHeavenGameLaunch);
	}	
	
	
	private void initPlayheavenAds() {
		// create баннеры для игрового процесса
		chachePlayHeaven(PlayHeavenMainMenu);
		chachePlayHeaven(PlayHeavenLevelComplete);
	}

	/**
	 * Builds a content request with all three delegates attached, preloads it, and stores it as
	 * available. A later call for the same placement discards the older request.
	 */
	private void chachePlayHeaven(String placement) {
		PHPublisherContentRequest request = new PHPublisherContentRequest(activity, placement);
		request.setOnFailureListener(PHFailureDelegate);
		request.setOnContentListener(PHContentDelegate);
		request.setOnPurchaseListener(PHPurchaseDelegate);
		request.preload();
		
		playHeavenRequests.put(placement, new PlayHeavenInfo(request, true));
	}
	/**
	 * Play Heaven end 
	 */
	
	/**
	 * Vungle begin
	 */	
	private void initVungle() {
		// Vungle is set up only in ads-enabled sessions, and the listener is registered right
		// after init so that every view is recorded.
		VunglePub.init(activity, VunglePubAppId);

		//set listener to record the views
		VunglePub.setEventListener(new VunglePub.EventListener() {
			@Override
			public void onVungleView(double watched, double length) {
				if(TapTheFrog2Activity.TRACE)
					Log.i(TAG, "onVungleView, watched=" + watched + ", length=" + length);

				logAdEvent(BannerTypeVungle, EventLogType.view);
				
				// A reward is signalled only for a fully watched video. For example, watched 30 of
				// length 30 notifies GameBridge with 0 credits, while 12 of 30 only logs the view.
				if(watched >= length) {
					GameBridge.videoAdsFinished(BannerTypeVungle, 0);
				}
			}

			@Override
			public void onVungleAdStart() {
				if(TapTheFrog2Activity.TRACE)
					Log.i(TAG, "onVungleAdStart");
			}

			@Override
			public void onVungleAdEnd() {
				if(TapTheFrog2Activity.TRACE)
					Log.i(TAG, "onVungleAdEnd");
			}

		});
	}
	/**
	 * Vungle end
	 */
	
	/**
	 * Burstly begin	
	 */

	private void initBurstlyAny() {		
		// Burstly must be set up before any interstitial is created. The zone 5 interstitial is
		// built here with true as its last argument, unlike zone 4.
		Burstly.init(activity, burstlyAddId);  
	
		mInterstitial2 = new BurstlyInterstitial(
		    	activity, burstlyZoneId2, burstlyZoneName2, true);

		mInterstitial2.setTargetingParameters(burstlyTargetParameters);
		
		//set listener to get call backs on the burstly ads events that are occurring
		mInterstitial2.addBurstlyListener(mListener2);
		
		// The currency manager is taken from Burstly after init, and the listener is attached so
		// that balance updates reach CurrencyListener.
		mCurrencyManger = Burstly.getCurrencyManager();
		mCurrencyManger.addCurrencyListener(currencyListener);
	}
	 
	private void initBurstlyAds() {		
		// Created only when ads are active, so mInterstitial is null otherwise. canShowAds then
		// catches the resulting exception and returns false.
		mInterstitial = new BurstlyInterstitial(activity, burstlyZoneId, burstlyZoneName, false); 

		mInterstitial.setTargetingParameters(burstlyTargetParameters);
		
		//set listener to get call backs on the burstly ads events that are occurring
		mInterstitial.addBurstlyListener(mListener);
		
		// This log is written at error level on every call, whether or not TRACE is set.
		Log.e(TAG, "mInterstitial.hasCachedAd=" + mInterstitial.hasCachedAd());
		
		// Starts a cache request only when no ad is cached yet.
		if(!mInterstitial.hasCachedAd()) {
			mInterstitial.cacheAd();
		}		
	}	
	
	/**
	 * Returns null if Burstly setup failed before the currency manager was obtained.
	 */
	public static CurrencyManager getCurrencyManager() {
		return instance.mCurrencyManger;
	}
	
	public static void checkForUpdatedBalanceTimerStatic() {	
		instance.checkForUpdatedBalanceTimer();		
	}
	
	/**
	 * Each call creates a new Timer that runs the check once, 1000 * 4 = 4000 ms later, on the
	 * Timer's own thread rather than the UI thread. The Timer is cancelled after the check, so its
	 * thread ends.
	 */
	private void checkForUpdatedBalanceTimer() {
	
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				checkForUpdatedBalance();
				timer.cancel();
			}

		}, 1000 * 4);
	}
	
	private void checkForUpdatedBalance() {
		try {
			// Errors from the balance check are logged and dropped. The check runs on the Timer's
			// thread.
			mCurrencyManger.checkForUpdate();
		}
		catch(Exception ex) {
			if(TapTheFrog2Activity.TRACE)
				Log.e(TAG, "Burstly.checkForUpdatedBalance", ex);
		}
	}
	
	/**
	 * Burstly end
	 */
	
	/**
	 * Chartboost begin
	 */
		
	public static Chartboost getChartboost() {
		// Null when ads were inactive at construction, which onBackPressed checks before use.
		return instance.cb;
	}
	
	private void initChartboost() {
		// Uses Chartboost's shared instance, registers the delegate, and opens a session. The
		// first interstitial is then cached, so canShowAds can report true before any show.
		cb = Chartboost.sharedChartboost();
		cb.onCreate(activity, chartboostAppId, chartboostAppSignature, chartBoostDelegate);
		cb.startSession();
		//Cache an interstitial
		cb.cacheInterstitial();
	}
	/**
	 * Chartboost end
	 */
	
	/**
	 * обобщение интерфейса для работы с рекламой
	 */
	public static boolean canShowAds(int advType) {
		// Any exception, such as a network whose object was never created, turns into false
		// instead of reaching the caller.
		boolean res = false;
		
		try {
			switch (advType) {
			case BannerTypeBurstly2:
				res = instance.mInterstitial2.hasCachedAd();
				break;
				
			case BannerTypeBurstly:
				res = instance.mInterstitial.hasCachedAd();
				break;

			case BannerTypeFlurry:
				res = flurryAddEnable;
				break;

			case BannerTypeChartboost:
			case BannerTypeChartboost2:
				res = instance.cb.hasCachedInterstitial();			
				break;

			case BannerTypeSupersonic:
				res = instance.supersonicAdsCount > 0;
				break;
				
			case BannerTypePlayHeaven:
				// Follows only the main-menu placement. A missing entry counts as available, and
				// otherwise its hasAds flag decides.
				res = true;
				PlayHeavenInfo info = instance.playHeavenRequests.get(PlayHeavenMainMenu);
				if(info != null) {
					res = info.hasAds;
				}
				break;
				
			case BannerTypeVungle:
				res = VunglePub.isVideoAvailable();
				break;
				
			default:
				if(TapTheFrog2Activity.TRACE)
					Log.w(TAG, "Unknown Banner type: "+advType);
			}
			
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "canShowAds for "+advType+": "+res);
		}
		catch(Exception ex) {
			res = false;
			if(TapTheFrog2Activity.TRACE)
				Log.e(TAG, "canShowAds failed", ex);
		}
		
		return res;
	}
	
	public static void showBanner(int advType) {
		// Only records the request, and a later call overwrites an earlier one. Nothing is shown
		// until executeBanner runs.
		AdventureBannerType = advType;
		
		if(TapTheFrog2Activity.TRACE)
			Log.i(TAG, "show adventure: " + AdventureBannerType);
	}
	
	public static void executeBanner() {
		// The pending type is cleared before executing, so a failed show is not retried. For
		// example, showBanner(5) followed by executeBanner twice runs Vungle once.
		if(AdventureBannerType != BannerTypeNone) {
			int type = AdventureBannerType;
			AdventureBannerType = BannerTypeNone;
			
			try {
				instance.executeBannerInternal(type);
			} catch (Exception e) {
				if(TapTheFrog2Activity.TRACE)
					Log.e(TAG, "Failed showBanner");
			}
		}
	}
	
	/**
	 * Values become the analytics action and the key of the Flurry parameter map.
	 */
	public enum EventLogType {
		view,
		click
	}
	
	public static void logAdEvent(int type,  EventLogType logType) {
		
		// Unknown types keep an empty network name but are still logged.
		String eventType = "";
		switch (type) {
		case BannerTypeBurstly:
		case BannerTypeBurstly2:
			eventType = "Burstly";
			break;
		case BannerTypeChartboost:
		case BannerTypeChartboost2:
			eventType = "Chartboost";
			break;
		case BannerTypeFlurry:
			eventType = "Flurry";
			break;
		case BannerTypeSupersonic:
			eventType = "Supersonic";
			break;
		case BannerTypePlayHeaven:
		case BannerTypePlayHeavenLevelEnd:
		case BannerTypePlayHeavenGameLaunch:
			eventType = "PlayHeaven";
			break;
		case BannerTypeVungle:
			eventType = "Vungle";
			break;
		}

		Map<String, String> articleParams = new HashMap<String, String>();

		// For example, type 6 with view gives Flurry the map {view=Burstly}. Google Analytics gets
		// category ShowAd, action view, label Burstly and value 0.
		articleParams.put(logType.toString(), eventType);
		
		FlurryAgent.logEvent("ShowAd", articleParams);
		EasyTracker.getTracker().sendEvent("ShowAd", logType.toString(), eventType, 0L);
		
		if (TapTheFrog2Activity.TRACE)
			Log.d(TAG, "logEvent: "+logType.toString());
	}
	
	/**
	 * Each SDK display call is posted to the activity's UI thread. The availability checks for
	 * Burstly and Vungle run on the calling thread first.
	 */
	public void executeBannerInternal(int type) {

		
		switch (type) {
		case BannerTypeChartboost:
		case BannerTypeChartboost2:
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "BannerTypeChartboost");
			activity.runOnUiThread(new Runnable() {  

	            @Override
	            public void run() { 		
					cb.showInterstitial();
					// Caches the next Chartboost interstitial right after showing one, so
					// canShowAds can turn true again.
					cb.cacheInterstitial();
	            }
			});			
			break;
			
		case BannerTypeFlurry:
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "BannerTypeFlurry");
            activity.runOnUiThread(new Runnable() {  

                @Override
                public void run() { 		
                	FlurryAds.displayAd(activity, flurryAdSpaceName, adLayoutFlurry);
                }
            });      
			break;
			
		case BannerTypeBurstly:
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "BannerTypeBurstly");
			// Skipped with a warning when nothing is cached. Otherwise
			// CurrencyListener.requestCounter is set to 5 before the show is posted.
			if(mInterstitial.hasCachedAd()) {
				
	    		CurrencyListener.requestCounter = 5;
				activity.runOnUiThread(new Runnable() {  

		            @Override
		            public void run() { 
						mInterstitial.showAd();
						// The zone 4 interstitial is re-cached after each show. The zone 5 case
						// below does not re-cache.
						mInterstitial.cacheAd();
		    			TapTheFrog2Activity.needRecreateGl = true;
		            }
				});	
				
			}		
			else {
				if(TapTheFrog2Activity.TRACE)
					Log.w(TAG, "Burstly not hasCachedAd");
			}
			break;
			
		case BannerTypeBurstly2:
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "BannerTypeBurstly2");
			if(mInterstitial2.hasCachedAd()) {
				CurrencyListener.requestCounter = 5;
				activity.runOnUiThread(new Runnable() {  

		            @Override
		            public void run() { 
						mInterstitial2.showAd();
		    			TapTheFrog2Activity.needRecreateGl = true;
		            }
				});
				

			}		
			else {
				if(TapTheFrog2Activity.TRACE)
					Log.w(TAG, "Burstly2 not hasCachedAd");
			}
			break;
			
		case BannerTypeSupersonic:
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "BannerTypeSupersonic");
			// Decremented on the calling thread before the show is posted. For example, count 1
			// becomes 0, the ad shows, and initSupersonic runs again and waits for a fresh count.
			--supersonicAdsCount;
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "supersonicAdsCount: " + supersonicAdsCount);
			
			activity.runOnUiThread(new Runnable() {  

	            @Override
	            public void run() { 
	    			mSupersonicAdsAgent.showBrandConnect(activity.getApplicationContext());
	    			
					if(supersonicAdsCount <= 0) {
						initSupersonic();
					}
	            }
			});		

			break;

		// The three PlayHaven cases differ only in placement: menu, game launch and level
		// complete.
		case BannerTypePlayHeaven:
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "BannerTypePlayHeaven");
			activity.runOnUiThread(new Runnable() {  

	            @Override
	            public void run() {
	            	callBannerPlayHeaven(PlayHeavenMainMenu);
	    			TapTheFrog2Activity.needRecreateGl = true;
	            }
			});		
			
			break;
			
		case BannerTypePlayHeavenGameLaunch:
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "BannerTypePlayHeavenGameLaunch");
			activity.runOnUiThread(new Runnable() {  

	            @Override
	            public void run() {
	            	callBannerPlayHeaven(PlayHeavenGameLaunch);
	    			TapTheFrog2Activity.needRecreateGl = true;
	            }
			});		
			
			break;
			
		case BannerTypePlayHeavenLevelEnd:
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "BannerTypePlayHeavenLevelEnd");
			activity.runOnUiThread(new Runnable() {  

	            @Override
	            public void run() {
	            	callBannerPlayHeaven(PlayHeavenLevelComplete);
	    			TapTheFrog2Activity.needRecreateGl = true;
	            }
			});		
			
			break;
			
			
		case BannerTypeVungle:
			if(TapTheFrog2Activity.TRACE)
				Log.i(TAG, "BannerTypeVungle");
			// Checked again at show time, because availability may have changed since canShowAds.
			if(VunglePub.isVideoAvailable()) {
				activity.runOnUiThread(new Runnable() {  

		            @Override
		            public void run() { 
		    			VunglePub.displayAdvert();
		    			TapTheFrog2Activity.needRecreateGl = true;
		            }
				});	
			}		
			else {
				if(TapTheFrog2Activity.TRACE)
					Log.w(TAG, "Vungle not isVideoAvailable");
			}
			break;

		default:
			if(TapTheFrog2Activity.TRACE)
				Log.w(TAG, "Unknown Banner type: "+type);
		}
	}

	private void callBannerPlayHeaven(String placement) {
		// A missing placement is only logged. A placement marked as having no ads is silently
		// skipped, and in both cases playHeavenShown stays false.
		playHeavenShown = false;
		PlayHeavenInfo request = playHeavenRequests.get(placement);
		
		if( request ==  null) {
			if(TapTheFrog2Activity.TRACE)
				Log.e(TAG, "PHPublisherContentRequest is null: " + placement);
		}
		else {
			if(request.hasAds)
				request.request.send();	
		}

	}

	private void showNextAd(int current) {

		if(TapTheFrog2Activity.TRACE)
			Log.i(TAG, "showNextAd: "+current);
		TapTheFrog2Activity.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
        });	
	}
	

}
