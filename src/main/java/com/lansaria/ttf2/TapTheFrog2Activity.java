/*
 * Runs the game's single screen: it loads the native engine, stacks an intro video view under a
 * full-screen GL view, and forwards lifecycle, back-key, billing, share and Google Play games
 * events to native code through GameBridge. Static methods reach the live instance through a weak
 * reference, so native callers need no handle of their own. Pause and resume are gated by two
 * flags: native_resume fires only once the activity is both resumed and focused, whichever event
 * comes last. A pending-screen state lets a leaderboard or achievements request survive a sign-in
 * round trip.
 */
package com.lansaria.ttf2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesClient;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.payment.sdk.pay.PayMethod;
import com.lansaria.ttf2.font.Cocos2dxBitmap;

import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Hosts the video intro and the GL game view and forwards lifecycle, back, billing and Google Play
 * games events to the native code through GameBridge.
 */
public class TapTheFrog2Activity extends BaseGameActivity implements OnCompletionListener, OnErrorListener
{
	/**
	 * Tracks which Google Play screen, if any, must open once sign-in finishes.
	 */
	enum GooglePlayState 
	{  		
		None,
		SignIn,
		OpenLeaderboard,
		OpenAchivments
	}	
	
    private static final String TAG_GC = "TTF_GC";
    private static final int REQUEST_LEADERBOARD = 452;
    private static final int REQUEST_ACHIVMENT = 453;
	
	/**
	 * Gates every debug log call guarded by TRACE in this class.
	 */
	public static boolean TRACE = false; 	
	/**
	 * Read by playVideo to pick the intro_low resource instead of intro.
	 */
	public static boolean useLowResolutionVideo = false;	
	/**
	 * Weak so that a static handle does not keep a destroyed activity alive; getActivity reads it.
	 */
	public static WeakReference<TapTheFrog2Activity> instance;	
	public static boolean activityActive = false;
	/**
	 * Cleared on pause, stop and exit, and set again on start, resume and after playVideo swaps
	 * views.
	 */
	public static boolean enableGLRender = true;
	
	/**
	 * Exit is set by exitGame so that the onPause triggered by finish skips the native pause and
	 * pause bookkeeping.
	 */
	public static enum ExitFlag
	{
		Non,
		ExitSignal,
		Exit		
	}
	
	/**
	 * Checked in onResume, which turns it into GlTTF2View.recreateGl and clears it.
	 */
	public static boolean needRecreateGl;

	public static ExitFlag exitFlag;
	
	/**
	 * True between onPause and onResume; together with hasFocus it decides when native pause and
	 * resume fire.
	 */
	private boolean paused = false;	
	private boolean hasFocus = false;
	private GooglePlayState googlePlayState = GooglePlayState.None;
	private boolean signInSucceeded = false;
	
	private VideoView videoView;
	private GlTTF2View myView;	
	
	private FacebookHelper facebookHelper;
	private AddHelper addHelper;
	private GetJarHelper getJarHelper;
	private SharedPreferences mPrefs;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {    	     	    	    	
    	// Window features must be requested before any content view is added, so this precedes
    	// super.onCreate and addContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        super.onCreate(savedInstanceState);
        PayMethod.getInstance().init(this);
    	System.out.println("++++++++++++++++++++++1");
        
        // Static state is reset here because it outlives a previous instance of the activity in
        // the same process.
        exitFlag = ExitFlag.Non;
        needRecreateGl = false;
        AddHelper.adsActive = false;
        instance = new WeakReference<TapTheFrog2Activity>(this);
       
        EasyTracker.getInstance().setContext(this);
	   	
        System.out.println("++++++++++++++++++++++2");
        // Reports the first stack frames of uncaught exceptions to analytics, then hands them on
        final UncaughtExceptionHandler priorHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler() {
			
			@Override
			public void uncaughtException(Thread thread, Throwable ex) 
			{				
				// The handler runs on whichever thread threw, then chains to the previously
				// installed handler so default crash handling still happens.
				if (TRACE) Log.e("TTF", "uncaughtException", ex);				
				StringBuilder sb = new StringBuilder();	
				int count = 0;
				// The check runs after the append, so at most three frames are kept: count goes 0,
				// 1, 2 and the third frame triggers the break.
				for (StackTraceElement e : ex.getStackTrace()) {
					sb.append(e.toString());
					sb.append("\n");
					if (count > 1) break;
					count++;
				}		
				String desc = sb.toString();														
				// Keeps the event label short; a 200-character trace becomes its first 149
				// characters.
				if (desc.length() > 150)
				{
					desc  = desc .substring(0, 149);
				}									
				
				EasyTracker.getTracker().sendEvent("uncaughtException", ex.getMessage(), desc, 0L);   
				EasyTracker.getTracker().trackException(ex.getMessage(), true);             
				if (priorHandler != null) priorHandler.uncaughtException(thread, ex);
			}
		});
           
    	// Turns a fixed landscape or portrait request into its sensor variant so the screen can
    	// flip 180 degrees on API 9 and above.
    	if (android.os.Build.VERSION.SDK_INT >= 9)
	    {
	    	if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
	    	{
	    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	    	}
	    	else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
	    	{
	    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
	    	}
	    }
    	System.out.println("++++++++++++++++++++++3");
    	mPrefs = getPreferences(Context.MODE_PRIVATE);    	    	
    	
    	facebookHelper = new FacebookHelper(this, mPrefs, savedInstanceState);
    	    	    	        	
    	// Logs the SHA hash of each signing certificate when tracing
    	try 
        {
    		// Each certificate is SHA-hashed and Base64-encoded only for the trace log; either
    		// lookup failure is logged and ignored.
    		PackageInfo info = getPackageManager().getPackageInfo("com.lansaria.ttf", PackageManager.GET_SIGNATURES);
    		for (Signature signature : info.signatures) 
    		{
    			MessageDigest md = MessageDigest.getInstance("SHA");	            
    			md.update(signature.toByteArray());	            
    			if (TRACE) Log.i("PXR", Base64.encodeBytes(md.digest()));
    		}
    	} 
        catch (NameNotFoundException e1) 
        {
    		if (TRACE) Log.e("TTF", "getPackageInfo", e1);
		} 
        catch (NoSuchAlgorithmException e) 
        {
    		if (TRACE) Log.e("TTF", "getPackageInfo", e);
		}

        
        System.out.println("++++++++++++++++++++++4");
        TapTheFrog2Sound.init();

        if (TRACE) Log.i("TTF","1111");
        // The native library must be loaded before the first GameBridge.native_* call below.
        System.loadLibrary("ttf2");               
        
        PackageManager pm = this.getPackageManager();
        ApplicationInfo appInfo = null;
        try 
        {
            // The APK path in sourceDir is handed to native_start; if the package cannot be found,
            // onCreate aborts with a RuntimeException.
            appInfo = pm.getApplicationInfo("com.lansaria.game1",0);
        } 
        catch (NameNotFoundException e1) 
        {
			e1.printStackTrace();
			throw new RuntimeException("Unable to locate assets, aborting...");
		}
        System.out.println("++++++++++++++++++++++5");
        
        // Starts the native engine with the APK path, asset manager, files directory, locale
        // string and the value FacebookHelper.getNumber returns.
        GameBridge.native_start(appInfo.sourceDir, 
        		this.getAssets(),
        		this.getFilesDir().toString(), 
        		Locale.getDefault().toString(),
        		FacebookHelper.getNumber(this));            

        // The video view is added first and the GL view second, so the GL view sits on top; the
        // video stays GONE until playVideo.
        videoView = new TTF2VideoView(this);
        FrameLayout.LayoutParams layout = 
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layout.gravity = Gravity.CENTER;
        addContentView(videoView, layout);
        
        myView = new GlTTF2View(this);        
        addContentView(myView,new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.FILL_PARENT));        
        videoView.setVisibility(View.GONE);
        myView.setVisibility(View.VISIBLE);
        System.out.println("++++++++++++++++++++++6");
        addHelper = new AddHelper(this);
        
        try
        {
        	// Billing setup failure is logged and swallowed so the game still starts without
        	// purchases.
        	new GoogleBillingHelper().init(this);
        }
        catch(Exception e)
        {
        	if (TRACE) Log.e("TTF", "GoogleBillingHelper fail", e);
        }
        
        Cocos2dxBitmap.setContext(this);
                
        AlarmService.setFirstAlarm(this);
        
        enableDebugLog(TRACE, TAG_GC);
        System.out.println("++++++++++++++++++++++7");
    }
    
    /**
     * Reports paused when the activity is gone, stopped by onPause, or without window focus.
     */
    public static boolean isPaused()
    {    	
    	 TapTheFrog2Activity activity = getActivity();            	
    	 return (activity == null || activity.paused || !activity.hasFocus);
    }
    
    /**
     * Returns the weak referent, which is null once the activity has been collected; both cases
     * are logged.
     */
    public static TapTheFrog2Activity getActivity()
    {
    	if (instance == null) Log.e("TTF", "tapTheFrog2Activity is null");    	
    	TapTheFrog2Activity activity = instance.get();
    	if (activity == null) Log.e("TTF", "activity is null");    	
    	return activity;
    }
        
    @Override
    protected void onPause()
    {
    	if (TRACE) Log.i("TTF", "App.onPause()");
    	    	    	  
    	super.onPause();
    	addHelper.onPause();
    	facebookHelper.onPause();
    	enableGLRender = false;
    	myView.onPause();
    	
    	// Skipped during exitGame so a deliberate exit does not pause native code or log a tray
    	// event.
    	if (exitFlag == ExitFlag.Non)
    	{
    		paused = true;
    		// A playing intro is stopped rather than paused, and the GL view is shown again.
    		if (videoView.isPlaying())
    		{
    			videoView.stopPlayback();
    			videoView.setVisibility(View.GONE);
                myView.setVisibility(View.VISIBLE);
    		}
    		
    		GameBridge.native_pause();
    		if (TRACE) Log.i("TTF", "onPause()");
    		activityActive = false;
    		FlurryAgent.logEvent("Application turned to tray", true);    		    		    
    	}    	
    }
    
    @Override
    protected void onResume() 
    {
    	if (TRACE) Log.i("TTF", "App.onResume()");
    	    	    	
		super.onResume();
		// The request is consumed once: the GL view sees recreateGl on its next use and the
		// activity flag resets.
		if (needRecreateGl)
		{
			Log.i("TTF_gl", "needRecreateGl");
			GlTTF2View.recreateGl = true;
			needRecreateGl = false;
		}
		
		myView.onResume();
		addHelper.onResume();
		facebookHelper.onResume();
		
		paused = false;
		
		// If focus has not returned yet, onWindowFocusChanged performs the resume instead.
		if (hasFocus)
		{
			doResume();
			if (TRACE) Log.i("TTF", "onResume()");
		}
		
		FlurryAgent.endTimedEvent("Application turned to tray");		
    }
    
    /**
     * Runs at most once per active stretch, since activityActive is cleared only by onPause,
     * onDestroy and exitGame. A stored restart count above zero fires the native alarm callback
     * and resets the count to 0.
     */
    public void resumeAlarm()
    {
		if (!activityActive)
		{
			activityActive = true;
			int restartCount = SQLHelper.readRecord(AlarmService.RECORD_RESTART_COUNT, this);
			if (TRACE) Log.i("TTF_am", "resumeAlarm: " + restartCount);
			if (restartCount > 0)
			{
				GameBridge.onAlarmTimer();
				SQLHelper.addOrUpdateRecord(AlarmService.RECORD_RESTART_COUNT, 0, this);
			}
		}
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
    	if (TRACE) Log.i("TTF", "onWindowFocusChanged: " + hasFocus);
    	super.onWindowFocusChanged(hasFocus);
    	this.hasFocus = hasFocus;
    	// Resumes only when onResume has already run; otherwise onResume handles it.
    	if (hasFocus)
    	{
    		if (!paused)
    		{
    			doResume();
    		}
    	}
    	
    	if (exitFlag == ExitFlag.Non)
    	{    	
	    	// Losing focus while resumed, such as under a dialog, pauses native code without going
	    	// through onPause.
	    	if (!hasFocus)
	    	{
	    		if (!paused) 
	    		{
	    			if (TRACE) Log.i("TTF", "native_pause");
	    			GameBridge.native_pause();
	    		}
	    	}
    	}
    } 
    
    @Override
    public void onBackPressed() 
	{
    	// A visible intro is dismissed first; otherwise the ad helper may consume the key before
    	// native code sees it.
    	if (videoView.getVisibility() == View.VISIBLE)
    	{
    		stopVideo();
    	}
    	else
    	{
        	if (!addHelper.onBackPressed())
        	{
        		GameBridge.native_back_pressed();
        	} 
    	}
	}
    
    @Override
    protected void onSaveInstanceState(Bundle outState) 
    {
    	super.onSaveInstanceState(outState);
        facebookHelper.onSaveInstanceState(outState);
    }
    
    /**
     * Shared by onResume and onWindowFocusChanged and reached when both resumed and focused. A
     * focused video view means the intro was still up, so it is stopped before native code
     * resumes.
     */
    private void doResume()
    {	    	
    	if (videoView.isFocused())
    	{
			videoView.stopPlayback();
			videoView.setVisibility(View.GONE);
            myView.setVisibility(View.VISIBLE);
    	}    	
    	GameBridge.native_resume();    	

    	enableGLRender = true;
    }
    
    @Override
    protected void onDestroy()
    {   
    	super.onDestroy();
    	facebookHelper.onDestroy();
    	activityActive = false;
    	GoogleBillingHelper.dispose();
    	addHelper.onDestroy();
    }
    
    @Override
    protected void onStop() 
    {  
    	// Rendering stops before the superclass call so no frame is drawn while the activity is
    	// stopping.
    	enableGLRender = false;
    	super.onStop();
    	addHelper.onStop();
    	FlurryAgent.endTimedEvent("Application Launched");
    	FlurryAgent.onEndSession(this);
    }
    
    @Override
    protected void onStart()
    {    	
    	super.onStart();
                
        // Opens the analytics session closed in onStop and starts the timed launch event ended
        // there.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.logEvent("Application Launched", true);
        
        addHelper.onStart();
        enableGLRender = true;
    }
    
    /**
     * Callable from native code. The exit flag is set before finish so onPause takes the exit
     * path, the alarm is rescheduled, and System.exit ends the process.
     */
    public static void exitGame()
    {
    	if (TRACE) Log.i("TTF", "-- exitGame()");    			
    	exitFlag = ExitFlag.Exit;
    	activityActive = false;
    	TapTheFrog2Activity activity = TapTheFrog2Activity.getActivity();
    	AlarmService.setFirstAlarm(activity);
    	activity.finish();        				    
    	enableGLRender = false;
    	System.exit(0);
    }
    
    /**
     * Can be called off the UI thread: rendering stops at once, and the view work is posted to the
     * UI thread. The activity receives completion and error callbacks, both of which end in
     * stopVideo.
     */
    public static void playVideo()
    {
    	enableGLRender = false;
    	final TapTheFrog2Activity activity = TapTheFrog2Activity.getActivity();		    	
        activity.runOnUiThread(new Runnable() 
        {							
			@Override
			public void run() 
			{    				
				activity.videoView.setOnCompletionListener(activity);    				
				activity.videoView.setOnErrorListener(activity);
				activity.videoView.setKeepScreenOn(true);
				if (useLowResolutionVideo)
	            {
					activity.videoView.setVideoPath("android.resource://com.lansaria.game1/raw/intro_low");
	            }
	            else
	            {
	            	activity.videoView.setVideoPath("android.resource://com.lansaria.game1/raw/intro");
	            }    				
	            activity.videoView.start();
	            activity.videoView.requestFocus();
	            activity.videoView.setVisibility(View.VISIBLE);
	            activity.myView.setVisibility(View.GONE);
	            enableGLRender = true;
			}
		});        
    }
    
    /**
     * A trailing '*' marks where the encoded text is appended.
     */
    public static void openShareUrl(String url, String text)
    {
    	// A trailing '*' marks where the encoded text is appended
    	if (url.endsWith("*"))
    	{
    		url = url.substring(0, url.length() - 1);
    	}
    	
    	// Without the marker the encoded text is appended directly to the url as given.
    	url = url + Uri.encode(text);    	
    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    	TapTheFrog2Activity activity = TapTheFrog2Activity.getActivity();	
    	activity.startActivity(browserIntent);	
    }
    
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) 
    {
    	super.onActivityResult(requestCode, responseCode, intent);
    	if (TRACE) Log.i("onActivityResult", "Callback received : " + intent);
    	// Each result goes to both the billing helper and the Facebook helper.
    	GoogleBillingHelper.handleActivityResult(requestCode, responseCode, intent);  
    	facebookHelper.onActivityResult(requestCode, responseCode, intent);
    }

    /**
     * Swaps the views back and gives focus to the GL view so it receives key input; playback
     * itself is not stopped here.
     */
    public static void stopVideo()
    {
		TapTheFrog2Activity activity = TapTheFrog2Activity.getActivity();
		activity.videoView.setVisibility(View.GONE);
		activity.myView.setVisibility(View.VISIBLE);
		activity.myView.requestFocus();
    }
    
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) 
    {
    	if (TRACE) Log.d("TTF2", "onCompletion");
    	stopVideo();
   	}
    
	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) 
	{				
		stopVideo();
		return false;
	}
	
	/**
	 * Only logs when tracing; GL recreation is driven by needRecreateGl in onResume.
	 */
	public static void recreateGl()
	{
		if (TRACE) Log.i("TTF_gl", "---recreateGl");
	}
	
	/**
	 * Clears any pending screen request so a later success does not open a screen the user no
	 * longer expects.
	 */
	@Override
	public void onSignInFailed() 
	{
		if (TRACE) Log.e(TAG_GC, "Sign-in failed.");
		signInSucceeded = false;
		GameBridge.onGameCenterSignIn(false);
		googlePlayState = GooglePlayState.None;
		ConnectionResult resurt = getSignInError(); 
		if (resurt == null)
		{
			if (TRACE) Log.e(TAG_GC, " getSignInError() = null");
		}
		else 
		{
			if (TRACE) Log.e(TAG_GC, "getSignInError()=" + resurt);
			if (TRACE) Log.e(TAG_GC, "ErrorCode=" + resurt.getErrorCode());
		}
	}
	
	/**
	 * The game view is told first, then any leaderboard or achievements screen requested before
	 * sign-in opens. signInSucceeded is already true, so the show method passes its check.
	 */
	@Override
	public void onSignInSucceeded() 
	{
		if (TRACE) Log.e(TAG_GC, "Sign-in succeeded.");
		signInSucceeded = true;
		GameBridge.onGameCenterSignIn(true);				
		// The screen asked for before sign-in opens now.
		if (googlePlayState == GooglePlayState.OpenLeaderboard) showLeaderboards();
		if (googlePlayState == GooglePlayState.OpenAchivments) showAchievements();
		// Reset after the show call so the pending request is consumed once.
		googlePlayState = GooglePlayState.None;
	}
	
	/**
	 * Both the games client state and this activity's success callback must agree.
	 */
	public boolean isGameCenterSignIn()
	{
		if (TRACE) Log.e(TAG_GC, "isGameCenterSignIn, signInSucceeded=" + signInSucceeded + ", isSignedIn()=" + isSignedIn());
		return isSignedIn() && signInSucceeded;
	}
	
	public void showLeaderboards()
	{
		if (TRACE) Log.i(TAG_GC, "showLeaderboard: " + googlePlayState);		
		// Requests are ignored while the state is SignIn.
		if (googlePlayState != GooglePlayState.SignIn)
		{
			if (TRACE) Log.e(TAG_GC, "showLeaderboards, signInSucceeded=" + signInSucceeded + ", isSignedIn()=" + isSignedIn());
			if (isSignedIn() && signInSucceeded)
			{										
				GameBridge.logFlurryEvent("Google Play Leaderboards");							
				GamesClient mGamesClient = getGamesClient();										
				startActivityForResult(mGamesClient.getAllLeaderboardsIntent(), REQUEST_LEADERBOARD);
			}
			else
			{
				// When signed out, the request is remembered and user-initiated sign-in starts on
				// the UI thread; onSignInSucceeded opens the leaderboards afterwards.
				googlePlayState = GooglePlayState.OpenLeaderboard;
				GameBridge.logFlurryEvent("Google Play SignIn");
				runOnUiThread(new Runnable() {								
					@Override
					public void run() {							
						beginUserInitiatedSignIn();
					}
				});				
			}
		}
	}
	
	public void showAchievements()
	{
		// Mirrors showLeaderboards: ignored during SignIn, opened at once when signed in,
		// otherwise queued behind a sign-in.
		if (googlePlayState != GooglePlayState.SignIn)
		{
			if (TRACE) Log.e(TAG_GC, "showAchievements, signInSucceeded=" + signInSucceeded + ", isSignedIn()=" + isSignedIn());
			if (isSignedIn() && signInSucceeded)
			{								
				GameBridge.logFlurryEvent("Google Play Achievements");			
				GamesClient mGamesClient = getGamesClient();										
				startActivityForResult(mGamesClient.getAchievementsIntent(), REQUEST_ACHIVMENT);
			}
			else
			{
				googlePlayState = GooglePlayState.OpenAchivments;
				GameBridge.logFlurryEvent("Google Play SignIn");
				runOnUiThread(new Runnable() {								
					@Override
					public void run() {							
						beginUserInitiatedSignIn();
					}
				});
				
			}
		}
	}
	
	public void unlockAchievement(String id)
	{
		// Calls made while signed out are dropped, not queued for later.
		if (!isSignedIn())
		{
			if (TRACE) Log.e(TAG_GC, "unlockAchivment, !isSignedIn");
		}
		else
		{
			GamesClient mGamesClient = getGamesClient();
			mGamesClient.unlockAchievement(id);
		}
	}
	
	public void updateScore(String id, int newScore)
	{
		// As with achievements, a score submitted while signed out is lost.
		if (!isSignedIn())
		{
			if (TRACE) Log.e(TAG_GC, "updateScore, !isSignedIn");
		}
		else
		{
			GamesClient mGamesClient = getGamesClient();
			mGamesClient.submitScore(id, newScore);
		}
	}
}
