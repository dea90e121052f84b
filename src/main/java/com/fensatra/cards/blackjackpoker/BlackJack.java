/*
 * Boots the AndEngine blackjack game inside an Android layout that also holds an ad banner, and
 * handles the menu, the Back key, the rating prompt and interstitial ads. The engine calls
 * onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in that order. The last of these
 * defers loadGameResources, scene creation and the switch to the menu to a one-shot timer, so only
 * the splash texture is loaded before the first scene appears. Textures, fonts and sounds are
 * stored in static Resources fields, and the balance and launch counters are static Preferences
 * fields that this class changes and then saves. handleAdPreLoading counts games to decide when to
 * preload and when to show an interstitial, trying Facebook first, then Chartboost, then AppLovin.
 */
package com.fensatra.cards.blackjackpoker;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fensatra.cards.blackjackpoker.constants.SceneType;
import com.fensatra.cards.blackjackpoker.core.Card;

import java.io.IOException;

import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * BlackJack is main class containing everything needed to play the game.
 * It implements onLoadEngine, onLoadResources, onLoadScene, onLoadComplete methods
 * which are callbacks of BaseGameActivity class.
 */
public class BlackJack extends BaseGameActivity {
	/**
	 * Set in onLoadScene, so it is null until the engine asks for the first scene; other classes
	 * reach the running activity through it.
	 */
	public static BlackJack self;
	/**
	 * Only incremented, by handleAdPreLoading. Its remainder against the configured interval
	 * chooses the preload step and the show step.
	 */
	private int ad_counter = 0;
	/**
	 * Holds one banner at a time: each banner callback clears it before adding its own view.
	 */
	private RelativeLayout adBannerRelative;
	/**
	 * Created in onSetContentView but only loaded and attached when the Facebook banner reports an
	 * error.
	 */
	public AppLovinAdView adView;
	private AppLovinSdk sdk;
	/**
	 * Stays null until a failed Chartboost interstitial load calls loadAppLovinInterAd;
	 * handleAdPreLoading checks for null before using it.
	 */
	AppLovinInterstitialAdDialog appLovindialog;
	private AdView FBAdView;
	private InterstitialAd FBInterstitialAd;
	/**
	 * Built once in onSetContentView and shown by onBackPressed while the menu scene is active.
	 */
	private AlertDialog backDialog;
	/**
	 * cameraWidth is fixed at 480 in onLoadEngine, and cameraHeight is scaled from the screen's
	 * aspect ratio.
	 */
	public int cameraWidth, cameraHeight;
	/**
	 * Log tag used by every Chartboost delegate callback below.
	 */
	protected static final String TAG = "CHARTBOOST";

	/**
	 * Here GUI elements which are defined in xml file are initialized.
	 */
	@Override
	protected void onSetContentView() {
		// The layout must provide the views ad_banner_relative and surfaceView, which are looked
		// up right after this call.
		setContentView(R.layout.activity_main);

		adBannerRelative = findViewById(R.id.ad_banner_relative);
		// Created up front so the Facebook banner's error callback can load and attach it without
		// a null check.
		adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);

		// Facebook ads
		FBAdView = new AdView(this, getString(R.string.BannerAd_unit_id),
				AdSize.BANNER_320_50);
		// Only constructed here; handleAdPreLoading does the loading and showing.
		FBInterstitialAd = new InterstitialAd(this,
				getString(R.string.InterstitialAd_unit_id));

		/*Load Facebook Ads*/
		FBAdView.loadAd();
		// Both callbacks replace the container's content, so the banner on screen comes from
		// whichever network answered.
		FBAdView.setAdListener(new AdListener() {

			@Override
			public void onError(Ad arg0, AdError arg1) {
				//If Facebook ad banner loading fails load AppLovin Ads

				adView.loadNextAd();
				// Clearing first stops the fallback banner from stacking next to an earlier view.
				adBannerRelative.removeAllViews();
				adBannerRelative.addView(adView);


			}

			@Override
			public void onAdLoaded(Ad arg0) {
				//load Facebook banner in adBannerRelative
				adBannerRelative.removeAllViews();
				adBannerRelative.addView(FBAdView);
			}

			@Override
			public void onAdClicked(Ad arg0) {

			}

		});

		/**
		 * For the rendering of graphics I use the AndEngine framework
		 * mRenderSurface view is already defined in andengine library so I just
		 * implemented it here.
		 */
		mRenderSurfaceView = findViewById(R.id.surfaceView);
		// Makes the engine the renderer of the layout's surface view, so the game draws inside the
		// same layout as the banner.
		mRenderSurfaceView.setRenderer(mEngine);

		/*
		 * Create an instance of AppLovinSdk so that we can initialize the SDK.
		 */
		sdk = AppLovinSdk.getInstance(this);

		/**
		 * Important! Always initialize the SDK when your application starts.
		 */
		AppLovinSdk.initializeSdk(this);

		// Sets a 10-second banner refresh on the SDK instance obtained through the application
		// context.
		AppLovinSdk.getInstance (getApplicationContext() ).getSettings ().setBannerAdRefreshSeconds (10);

		//INITIALIZE CHARTBOOST
		initChartboost();

		// Must run before startAppBrainMoreGames fetches the ad service.
		AppBrain.init(this);//Requred for AppBrain

		// Back confirmation dialog
		backDialog = new AlertDialog.Builder(this)
				.setMessage("Are you sure you want to exit the game?")
				.setTitle(getString(R.string.app_name))
				.setIcon(R.drawable.icon)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						// Yes closes the activity, and onDestroy then releases the ad views.
						finish();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog,
							final int which) {
						// Declining to exit passes the base context to MenuAd.showFBInterstitial,
						// then closes the dialog.
						MenuAd.showFBInterstitial(getBaseContext());


						dialog.dismiss();

					}
				}).create();

	}

	/**
	 * BackButton Press event handled here
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Only the Back key on API levels above ECLAIR is routed to onBackPressed. Returning true
		// consumes the event so the base handler does not act on it as well; every other key goes
		// to super.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Handle ads of showing AppBrain OfferWall
	 */
	public void startAppBrainMoreGames() {

		// Relies on AppBrain.init having run in onSetContentView.
		AdService ads = AppBrain.getAds();
		ads.showOfferWall(this);
	}

	/**
	 * cameraWidth, cameraHeight - width and height of camera
	 */
	@Override
	public Engine onLoadEngine() {
		// The width is fixed and the height follows the screen ratio. A 1080x1920 screen gives a
		// ratio of about 1.7778, so cameraHeight = (int)(480 * 1.7778) = 853.
		this.cameraWidth = 480;
		this.cameraHeight = (int) (cameraWidth * getScreenRatio());
		final Camera camera = new Camera(0, 0,
				cameraWidth, this.cameraHeight);

		// FillResolutionPolicy stretches the camera over the whole surface. Because the camera's
		// proportions were taken from the screen in portrait terms, the stretch stays close to
		// uniform.
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), camera);
				// Sound support must be enabled here because loadGameResources creates sounds
				// through the activity's sound manager.
				engineOptions.setNeedsSound(true);

		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		// These base paths stay in effect for every asset that loadGameResources loads later.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");

		// Only the 256x256 splash atlas is loaded at this stage; everything else waits until
		// onLoadComplete.
		Resources.splashTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR);
		Resources.splashTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(Resources.splashTextureAtlas, this,
						"splash.png", 0, 0);

		mEngine.getTextureManager().loadTexture(Resources.splashTextureAtlas);
	}

	/**
	 * self - static instance of BlackJack class that's needed to be used in other classes
	 */
	@Override
	public Scene onLoadScene() {
		// self is assigned before SceneManager.init, so code reached from there can already use
		// it.
		self = this;
		mEngine.registerUpdateHandler(new FPSLogger());

		return SceneManager.init();
	}

	@Override
	public void onLoadComplete() {
		// A 0.01-second timer runs the heavy loading on the engine's update thread after the
		// splash scene has been returned. Unregistering the handler first makes it fire only once.
		mEngine.registerUpdateHandler(new TimerHandler(0.01f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);

						// Resources are loaded before the scenes are built so that every Resources
						// field is set by the time createScenes runs; the menu scene is chosen
						// last.
						loadGameResources();
						SceneManager.createScenes();
						SceneManager.setMenuScene(true);
					}
				}));

	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem menuItem) {
		// val reports whether the item was handled; unknown ids return false so the caller does
		// not treat them as consumed.
		boolean val = true;
		switch (menuItem.getItemId()) {
		// The menu item ids are the string resource ids set in onPrepareOptionsMenu. A deposit
		// adds 1000 to the balance and saves it, so the table's reload keeps it.
		case R.string.menu_deposit:
			Preferences.currentBalance += 1000;
			Preferences.savePreference(Preferences.CURRENT_BALANCE);
			break;
		case R.string.menu_help:
			showInfoDialog(R.string.menu_help, "Bets are 25 to 500. The dealer draws to 16 and stands on 17. "
					+ "Blackjack pays 3:2. You may double or split on your first two cards, and surrender "
					+ "returns half the bet. The advice button shows the basic strategy for your hand.");
			break;
		case R.string.menu_about:
			// If the package lookup fails, version stays empty and About shows the app name
			// followed by a space.
			String version = "";
			try {
				version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (final PackageManager.NameNotFoundException e) {
			}
			showInfoDialog(R.string.menu_about, getString(R.string.app_name) + " " + version);
			break;
		default:
			val = false;
			break;
		}
		return val;
	}

	/**
	 * Builds and shows a one-button dialog with the given title resource and text. The OK button
	 * has no listener, so it only closes the dialog.
	 */
	private void showInfoDialog(final int titleId, final String message) {
		new AlertDialog.Builder(this)
				.setTitle(getString(titleId))
				.setMessage(message)
				.setIcon(R.drawable.icon)
				.setPositiveButton("OK", null)
				.show();
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		// The menu is rebuilt each time it is prepared, so the deposit item appears only while the
		// balance is under 1000. For example, a balance of 950 shows it and a balance of 1000
		// hides it.
		menu.clear();

		// item ids are the title resources so onOptionsItemSelected can match them
		if (Preferences.currentBalance < 1000) {
			menu.add(Menu.NONE, R.string.menu_deposit, Menu.NONE, R.string.menu_deposit).setIcon(android.R.drawable.ic_menu_add);
		}

		menu.add(Menu.NONE, R.string.menu_help, Menu.NONE, R.string.menu_help).setIcon(android.R.drawable.ic_menu_help);
		menu.add(Menu.NONE, R.string.menu_about, Menu.NONE, R.string.menu_about).setIcon(
				android.R.drawable.ic_menu_info_details);

		return true;
	}

	/**
	 * In this method I handle the press of back button
	 * the splash scene ignores it, the menu scene shows the exit confirmation dialog box,
	 * for all other scenes it leads to menu screen
	 */
	@Override
	public void onBackPressed() {
		// The splash scene ignores Back, the menu asks for confirmation before finishing, and any
		// other scene returns to the menu.
		switch (SceneManager.sceneType) {
		case SceneType.SPLASH_SCENE:
			break;

		case SceneType.MENU_SCENE:
			backDialog.show();
			break;

		default:
			SceneManager.setMenuScene(false);
		}
	}

	/**
	 * To find out screen ratio which I need to calculate the height of camera
	 */
	public double getScreenRatio() {
		DisplayMetrics dm = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Divides the longer side by the shorter one, so the result is at least 1 in either
		// orientation. A 1920x1080 screen and a 1080x1920 screen both give 1.7778.
		if (dm.heightPixels > dm.widthPixels) {
			return (double) dm.heightPixels / dm.widthPixels;
		} else {
			return (double) dm.widthPixels / dm.heightPixels;
		}
	}

	/**
	 * The dialog that asks player to rate the game after a number of launches
	 */
	public void showRateDialogIfNeeded() {
		// Settings are reloaded first so the counters below start from the stored values rather
		// than stale static ones.
		Preferences.loadSettings();

		if (!Preferences.showRateDialog) {
			return;
		}

		int cLaunchCount = Preferences.launchCount;
		long firstLaunch = Preferences.timeFirstLaunch;

		// Each call past the rating flag counts as a launch and is saved, even when the dialog
		// does not show.
		cLaunchCount++;
		Preferences.launchCount = cLaunchCount;

		// A stored value of zero means no first launch has been recorded yet; it is set once and
		// then kept.
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();

			Preferences.timeFirstLaunch = firstLaunch;
		}

		// Saving before the threshold checks means the new count persists even when the method
		// returns early.
		Preferences.saveSettings();

		// While the count is under the launch threshold, the method returns without showing
		// anything.
		if (cLaunchCount < GameApplication.LAUNCHES_UNTIL_PROMPT) {
			return;
		}

		// DAYS_UNTIL_PROMPT is 0, so this check only returns early if the system clock is set
		// earlier than timeFirstLaunch. Once at least two launches are counted, the dialog shows.
		if (System.currentTimeMillis() < (firstLaunch + GameApplication.DAYS_UNTIL_PROMPT * DateUtils.DAY_IN_MILLIS)) {
			return;
		}

		String appName = getResources().getString(R.string.app_name);
		// The builder is prepared on the calling thread; only create and show are posted to the UI
		// thread below.
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

		dialogBuilder.setTitle("Rate " + appName);
		dialogBuilder.setMessage("If you enjoy playing " + appName + ", please take a moment to give us 5 stars. You will be given $250 free chips if you give us 5 stars. Thanks for your support!");
		dialogBuilder.setPositiveButton("Rate app", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				// If no store app can handle the intent, the exception is swallowed and the
				// handler carries on to clear the flag and pay the reward.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

				try {
					startActivity(goToMarket);
				} catch (final ActivityNotFoundException e) {
				}

				Preferences.showRateDialog = false;
				Preferences.saveSettings();

				dialog.dismiss();

				// The 250 chip reward is added when the button is tapped, whether or not a store
				// opens or a rating is actually given. The rating flag is cleared first so the
				// reward can be collected only once.
				Preferences.currentBalance += 250;
				Preferences.savePreference(Preferences.CURRENT_BALANCE);
			}
		});
		dialogBuilder.setNeutralButton("Later", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				// Later resets the launch count to zero, so the prompt waits for the full
				// threshold again while showRateDialog stays true.
				Preferences.launchCount = 0;

				Preferences.saveSettings();

				dialog.dismiss();
			}
		});
		dialogBuilder.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				// Turns the prompt off for good; the launch count is left unchanged.
				Preferences.showRateDialog = false;
				Preferences.saveSettings();

				dialog.dismiss();
			}
		});

		// Posting to the UI thread lets this method be called from another thread, such as the
		// engine's update thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialogBuilder.create().show();
			}
		});
	}

	/**
	 * Fills every texture, font and sound field in Resources. Each atlas is created, regions are
	 * cut into it from assets at pixel offsets, and then it is handed to the texture manager.
	 * Regions that share an atlas must fit inside it and must not overlap.
	 */
	public void loadGameResources() {
		// MENU AND COMMON TEXTURES
		// background
		Resources.backgroundTextureAtlas = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR);
		Resources.backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(Resources.backgroundTextureAtlas, this,
						"background.jpg", 0, 0);
		mEngine.getTextureManager().loadTexture(
				Resources.backgroundTextureAtlas);

		// black jack title
		Resources.bgTitleTextureAtlas = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR);
		Resources.bgTitleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(Resources.bgTitleTextureAtlas, this,
						"bg_title.png", 0, 0);
		mEngine.getTextureManager().loadTexture(Resources.bgTitleTextureAtlas);

		// deck
		Resources.bgDeckTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR);
		Resources.bgDeckTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(Resources.bgDeckTextureAtlas, this,
						"bg_deck.png", 0, 0);
		mEngine.getTextureManager().loadTexture(Resources.bgDeckTextureAtlas);

		// chip stack background
		Resources.bgChipStackTextureAtlas = new BitmapTextureAtlas(32, 64,
				TextureOptions.BILINEAR);
		Resources.bgChipStackTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(Resources.bgChipStackTextureAtlas, this,
						"bg_chip_stack.png", 0, 0);
		mEngine.getTextureManager().loadTexture(
				Resources.bgChipStackTextureAtlas);

		// rules background
		Resources.bgRulesTextureAtlas = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR);
		Resources.bgRulesTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(Resources.bgRulesTextureAtlas, this,
						"bg_rules.png", 0, 0);
		mEngine.getTextureManager().loadTexture(Resources.bgRulesTextureAtlas);

		// bet place background
		Resources.bgBetplaceTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR);
		Resources.bgBetplaceTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(Resources.bgBetplaceTextureAtlas, this,
						"bg_betplace.png", 0, 0);
		mEngine.getTextureManager().loadTexture(
				Resources.bgBetplaceTextureAtlas);

		// cards
		Resources.cardsTextureAtlas = new BitmapTextureAtlas(2048, 1024,
				TextureOptions.BILINEAR);
		// There are 53 slots: 52 faces at index i * 13 + j, plus the back at 52. For example, i =
		// 2 and j = 10 gives index 36, placed at x = 1200 and y = 334. The face grid is 1560x668,
		// which fits the 2048x1024 atlas, and the back sits just below it at y = 668.
		Resources.cardsTextureRegion = new TextureRegion[53];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 13; j++) {
				Resources.cardsTextureRegion[i * 13 + j] = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(Resources.cardsTextureAtlas, this,
								Card.getCardAssetName(j, i), 120 * j, 167 * i);
			}
		}
		Resources.cardsTextureRegion[52] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(Resources.cardsTextureAtlas, this,
						"card_back.png", 0, 668);
		mEngine.getTextureManager().loadTexture(Resources.cardsTextureAtlas);

		// chips
		Resources.chipsTextureAtlas = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR);
		// Each chip is a 2x1 tiled region, giving two tiles side by side; the three chips are
		// stacked 80 pixels apart.
		Resources.chipsTextureRegion = new TiledTextureRegion[3];
		Resources.chipsTextureRegion[0] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.chipsTextureAtlas, this,
						"chip_5.png", 0, 0, 2, 1);
		Resources.chipsTextureRegion[1] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.chipsTextureAtlas, this,
						"chip_25.png", 0, 80, 2, 1);
		Resources.chipsTextureRegion[2] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.chipsTextureAtlas, this,
						"chip_100.png", 0, 160, 2, 1);
		mEngine.getTextureManager().loadTexture(Resources.chipsTextureAtlas);

		// menu buttons
		Resources.menuButtonsTextureAtlas = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR);
		// The five menu buttons are 1x2 tiled regions stacked 150 pixels apart, the last starting
		// at y = 600 within the 1024-pixel atlas.
		Resources.menuButtonsTextureRegion = new TiledTextureRegion[5];
		Resources.menuButtonsTextureRegion[0] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.menuButtonsTextureAtlas, this,
						"button_play.png", 0, 0, 1, 2);
		Resources.menuButtonsTextureRegion[1] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.menuButtonsTextureAtlas, this,
						"button_statistics.png", 0, 150, 1, 2);
		Resources.menuButtonsTextureRegion[2] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.menuButtonsTextureAtlas, this,
						"button_settings.png", 0, 300, 1, 2);
		Resources.menuButtonsTextureRegion[3] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.menuButtonsTextureAtlas, this,
						"button_more_games.png", 0, 450, 1, 2);
		Resources.menuButtonsTextureRegion[4] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.menuButtonsTextureAtlas, this,
						"button_back.png", 0, 600, 1, 2);
		mEngine.getTextureManager().loadTexture(
				Resources.menuButtonsTextureAtlas);

		// small buttons
		Resources.smallButtonsTextureAtlas = new BitmapTextureAtlas(256, 512,
				TextureOptions.BILINEAR);
		// The two small buttons are 1x2 tiled regions placed 130 pixels apart.
		Resources.smallButtonsTextureRegion = new TiledTextureRegion[2];
		Resources.smallButtonsTextureRegion[0] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.smallButtonsTextureAtlas, this,
						"button_reset.png", 0, 0, 1, 2);
		Resources.smallButtonsTextureRegion[1] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.smallButtonsTextureAtlas, this,
						"button_rate.png", 0, 130, 1, 2);
		mEngine.getTextureManager().loadTexture(
				Resources.smallButtonsTextureAtlas);

		// ---------------------------------------------------------------------------------
		// GAME SCENE TEXTURES
		// play buttons
		Resources.playButtonsTextureAtlas = new BitmapTextureAtlas(256, 1024,
				TextureOptions.BILINEAR);
		// The six play buttons are 2x1 tiled regions stacked 100 pixels apart, reaching y = 500 in
		// the 1024-pixel-tall atlas.
		Resources.playButtonsTextureRegion = new TiledTextureRegion[6];
		Resources.playButtonsTextureRegion[0] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.playButtonsTextureAtlas, this,
						"button_deal.png", 0, 0, 2, 1);
		Resources.playButtonsTextureRegion[1] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.playButtonsTextureAtlas, this,
						"button_hit.png", 0, 100, 2, 1);
		Resources.playButtonsTextureRegion[2] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.playButtonsTextureAtlas, this,
						"button_stand.png", 0, 200, 2, 1);
		Resources.playButtonsTextureRegion[3] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.playButtonsTextureAtlas, this,
						"button_double.png", 0, 300, 2, 1);
		Resources.playButtonsTextureRegion[4] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.playButtonsTextureAtlas, this,
						"button_split.png", 0, 400, 2, 1);
		Resources.playButtonsTextureRegion[5] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.playButtonsTextureAtlas, this,
						"button_surrender.png", 0, 500, 2, 1);
		mEngine.getTextureManager().loadTexture(
				Resources.playButtonsTextureAtlas);

		// advice buttons
		Resources.adviceButtonTextureAtlas = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR);
		Resources.adviceButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.adviceButtonTextureAtlas, this,
						"advice_button.png", 0, 0, 2, 1);
		mEngine.getTextureManager().loadTexture(
				Resources.adviceButtonTextureAtlas);

		// advice message
		Resources.adviceMessageTextureAtlas = new BitmapTextureAtlas(256, 512,
				TextureOptions.BILINEAR);
		// A single region split into five rows, one tile per row.
		Resources.adviceMessageTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.adviceMessageTextureAtlas,
						this, "advice_message.png", 0, 0, 1, 5);
		mEngine.getTextureManager().loadTexture(
				Resources.adviceMessageTextureAtlas);

		// games results
		Resources.gameResultTextureAtlas = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR);
		// A single region split into seven rows, one tile per row.
		Resources.gameResultTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.gameResultTextureAtlas, this,
						"game_result.png", 0, 0, 1, 7);
		mEngine.getTextureManager().loadTexture(
				Resources.gameResultTextureAtlas);

		// --------------------------------------------------------------------------------------
		// STATISTICS TEXTURES
		// statistics rows
		Resources.statisticsRowTextureAtlas = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR);
		// The same image is loaded ten times at 46-pixel steps, giving ten separate regions. The
		// last one starts at y = 414 in the 512-pixel atlas.
		Resources.statisticsRowTextureRegion = new TextureRegion[10];
		for (int i = 0; i < 10; i++) {
			Resources.statisticsRowTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(Resources.statisticsRowTextureAtlas, this,
							"statistics_row.png", 0, 46 * i);
		}
		mEngine.getTextureManager().loadTexture(
				Resources.statisticsRowTextureAtlas);

		// --------------------------------------------------------------------------------------
		// SETTINGS TEXTURES
		// checkbox
		Resources.checkboxTextureAtlas = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR);
		Resources.checkboxTextureRegion = new TiledTextureRegion[2];
		// Both checkbox regions come from the same image, placed at y = 0 and y = 45 in one atlas,
		// each as a 2x1 tiled region.
		Resources.checkboxTextureRegion[0] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.checkboxTextureAtlas, this,
						"checkbox.png", 0, 0, 2, 1);
		Resources.checkboxTextureRegion[1] = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(Resources.checkboxTextureAtlas, this,
						"checkbox.png", 0, 45, 2, 1);
		mEngine.getTextureManager().loadTexture(Resources.checkboxTextureAtlas);

		// number of decks
		Resources.numberOfDecksTextureAtlas = new BitmapTextureAtlas(512, 128,
				TextureOptions.BILINEAR);
		Resources.numberOfDecksTextureRegion = new TextureRegion[5];
		// The five deck-count images sit side by side, 56 pixels apart, from x = 0 to x = 224; the
		// array index is a slot, not a deck count.
		Resources.numberOfDecksTextureRegion[0] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(Resources.numberOfDecksTextureAtlas, this,
						"num_decks_1.png", 0, 0);
		Resources.numberOfDecksTextureRegion[1] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(Resources.numberOfDecksTextureAtlas, this,
						"num_decks_2.png", 56, 0);
		Resources.numberOfDecksTextureRegion[2] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(Resources.numberOfDecksTextureAtlas, this,
						"num_decks_4.png", 112, 0);
		Resources.numberOfDecksTextureRegion[3] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(Resources.numberOfDecksTextureAtlas, this,
						"num_decks_6.png", 168, 0);
		Resources.numberOfDecksTextureRegion[4] = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(Resources.numberOfDecksTextureAtlas, this,
						"num_decks_8.png", 224, 0);
		mEngine.getTextureManager().loadTexture(
				Resources.numberOfDecksTextureAtlas);

		// number of decks selector
		Resources.numDecksSelectorTextureAtlas = new BitmapTextureAtlas(128,
				128, TextureOptions.BILINEAR);
		Resources.numDecksSelectorTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(Resources.numDecksSelectorTextureAtlas, this,
						"num_decks_selector.png", 0, 0);
		mEngine.getTextureManager().loadTexture(
				Resources.numDecksSelectorTextureAtlas);

		// -----------------------------------------------------------------------------------------------------------
		// TEXT

		// player bet value text
		Typeface bold = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
		// Each font gets its own atlas, which must be loaded by the texture manager and registered
		// with the font manager before text can draw.
		Resources.betValueTextureAtlas = new BitmapTextureAtlas(512, 64,
				TextureOptions.BILINEAR);
		Resources.betValueFont = new Font(Resources.betValueTextureAtlas, bold,
				24, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(
				Resources.betValueTextureAtlas);
		mEngine.getFontManager().loadFont(Resources.betValueFont);

		// player balance value text
		Resources.balanceValueTextureAtlas = new BitmapTextureAtlas(512, 64,
				TextureOptions.BILINEAR);
		Resources.balanceValueFont = new Font(
				Resources.balanceValueTextureAtlas, bold, 24, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(
				Resources.balanceValueTextureAtlas);
		mEngine.getFontManager().loadFont(Resources.balanceValueFont);

		// dealer cards count text
		Resources.dealerCountTextureAtlas = new BitmapTextureAtlas(512, 64,
				TextureOptions.BILINEAR);
		Resources.dealerCountFont = new Font(
				Resources.dealerCountTextureAtlas, bold, 28, true, Color.rgb(
						242, 192, 64));
		mEngine.getTextureManager().loadTexture(
				Resources.dealerCountTextureAtlas);
		mEngine.getFontManager().loadFont(Resources.dealerCountFont);

		// player cards count text
		Resources.playerCountTextureAtlas = new BitmapTextureAtlas(512, 64,
				TextureOptions.BILINEAR);
		Resources.playerCountFont = new Font(
				Resources.playerCountTextureAtlas, bold, 28, true, Color.rgb(
						242, 182, 64));
		mEngine.getTextureManager().loadTexture(
				Resources.playerCountTextureAtlas);
		mEngine.getFontManager().loadFont(Resources.playerCountFont);

		// Statistics text
		Resources.statisticsTextTextureAtlas = new BitmapTextureAtlas[20];
		Resources.statisticsTextFont = new Font[20];

		for (int i = 0; i < 20; i++) {
			Resources.statisticsTextTextureAtlas[i] = new BitmapTextureAtlas(
					512, 64, TextureOptions.BILINEAR);
			Resources.statisticsTextFont[i] = new Font(
					Resources.statisticsTextTextureAtlas[i],
					Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 24,
					true, Color.rgb(204, 204, 204));
			mEngine.getTextureManager().loadTexture(
					Resources.statisticsTextTextureAtlas[i]);
			mEngine.getFontManager().loadFont(Resources.statisticsTextFont[i]);
		}

		// Settings text
		Resources.settingsTextTextureAtlas = new BitmapTextureAtlas[4];
		Resources.settingsTextFont = new Font[4];

		for (int i = 0; i < 4; i++) {
			Resources.settingsTextTextureAtlas[i] = new BitmapTextureAtlas(512,
					64, TextureOptions.BILINEAR);
			Resources.settingsTextFont[i] = new Font(
					Resources.settingsTextTextureAtlas[i],
					Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), 32,
					true, Color.WHITE);
			mEngine.getTextureManager().loadTexture(
					Resources.settingsTextTextureAtlas[i]);
			mEngine.getFontManager().loadFont(Resources.settingsTextFont[i]);
		}

		// fetch needed sounds
		try {
			Resources.cardDealingSound = SoundFactory.createSoundFromAsset(
					this.getSoundManager(), this, "card_dealing.mp3");
			Resources.chipEmptySound = SoundFactory.createSoundFromAsset(
					this.getSoundManager(), this, "chip_empty.mp3");
			Resources.chipStackingSound = SoundFactory.createSoundFromAsset(
					this.getSoundManager(), this, "chip_stacking.mp3");
			Resources.chipRemovingSound = SoundFactory.createSoundFromAsset(
					this.getSoundManager(), this, "chip_removing.mp3");
		} catch (final IOException e) {
		}
	}

	/**
	 * Each lifecycle override calls the base activity first and then the matching Chartboost hook.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Chartboost.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		// Only delegates to the base class; no game state is written to the bundle here.
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
		Chartboost.onPause(this);
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		Chartboost.onDestroy(this);
		// Releases all three ad objects created in onSetContentView when the activity is
		// destroyed.
		adView.destroy();
		FBAdView.destroy();
		FBInterstitialAd.destroy();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		Chartboost.onStart(this);
	}


	@Override
	protected void onStop()
	{
		super.onStop();
		Chartboost.onStop(this);
	}

	/**
	 * Called once per finished game; each call advances ad_counter and then may run the preload
	 * step, the show step, or neither.
	 */
	public void handleAdPreLoading() {

		// Preload the interstitial one game before it is due, show it every X games
		this.ad_counter++;
		// Java's % binds tighter than -, so this reads (ad_counter % X) - 1 == 0 and is true when
		// the remainder is 1, one game before the show step below. With X = 5, counters 1, 6, 11
		// preload and 5, 10, 15 show. If X is 1 the remainder is always 0, so this branch never
		// runs and nothing is ever loaded for the show step.
		if (ad_counter % getResources().getInteger (R.integer.ad_shows_every_X_gameovers) - 1 == 0) {


			// The load is posted to the UI thread, while the listener below is attached right away
			// on the calling thread.
			runOnUiThread(new Runnable() {
				public void run() {
					FBInterstitialAd.loadAd();


				}
			});

			// A new listener is attached on every preload step. Its only action is to cache a
			// Chartboost interstitial at the location "Default" when the Facebook load fails.
			FBInterstitialAd.setAdListener(new InterstitialAdListener() {

				@Override
				public void onAdClicked(Ad arg0) {

				}

				@Override
				public void onAdLoaded(Ad arg0) {

				}

				@Override
				public void onError(Ad arg0, AdError arg1) {
					//If Facebook ads fails to load try caching Chartboost ads
					Chartboost.cacheInterstitial("Default");
				}

				@Override
				public void onInterstitialDisplayed(Ad arg0) {

				}

				@Override
				public void onInterstitialDismissed(Ad arg0) {

				}
			});


		}

		// On the show step the code tries, in order, a loaded Facebook interstitial, then a cached
		// Chartboost one at "Default", then the AppLovin dialog if it exists and is ready. If none
		// is available, nothing shows and counting continues.
		if (this.ad_counter % getResources().getInteger(
				R.integer.ad_shows_every_X_gameovers) == 0) {
			if (FBInterstitialAd.isAdLoaded()) {
				FBInterstitialAd.show();

			} else if (Chartboost.hasInterstitial("Default")) {

				Chartboost.showInterstitial("Default");
			} else {
				//If chartboost and FB fails try showing applovin ads
				if(null != appLovindialog && appLovindialog.isAdReadyToDisplay())
				{
					appLovindialog.show();
				}
			}
		}

	}

	/**
	 * Each call creates a new AppLovin interstitial dialog that replaces the previous one; both
	 * load callbacks do nothing.
	 */
	private void loadAppLovinInterAd(){
		// Attach callbacks to the ad
		appLovindialog  = AppLovinInterstitialAd.create(sdk, this);
		appLovindialog.setAdLoadListener(new AppLovinAdLoadListener() {

			@Override
			public void adReceived(final AppLovinAd arg0) {
			}

			@Override
			public void failedToReceiveAd(final int arg0) {
			}

		});
	}

	/**
	 * Starts Chartboost with the app id and signature from string resources, enables full SDK
	 * logging, and then sets the delegate before onCreate.
	 */
	private void initChartboost(){
		// CHARTBOOST AD
		Chartboost.startWithAppId(this, getResources().getString(R.string.appId), getResources().getString(R.string.appSignature));

		// Logging level can be set for debugging - not necessary for release
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		// The delegate field is set by an instance initializer, which runs during construction, so
		// it is already non-null by the time onSetContentView calls this method.
		Chartboost.setDelegate(delegate);
		Chartboost.onCreate(this);

	}

	/**
	 * Allows every interstitial request and display and logs each step under TAG. A failed
	 * interstitial load creates the AppLovin dialog, the last fallback used by handleAdPreLoading.
	 */
	private ChartboostDelegate delegate = new ChartboostDelegate() {
		/**
		 * Called before requesting an interstitial via the Chartboost API server.
		 *
		 * @param location
		 *            The location for the interstitial.
		 * @return Whether or not to allow the interstitial request to proceed
		 */
		@Override
		public boolean shouldRequestInterstitial(String location) {
			Log.i(TAG, "SHOULD REQUEST INTERSTITIAL '" + (location != null ? location : "null"));
			return true;
		}

		/**
		 * Called before an interstitial will be displayed on the screen.
		 *
		 * @param location
		 *            The location for the interstitial where it will be displayed.
		 * @return Whether or not to allow the interstitial to show
		 */
		@Override
		public boolean shouldDisplayInterstitial(String location) {
			Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + (location != null ? location : "null"));
			return true;
		}

		/**
		 * Called after an interstitial has been cached.
		 *
		 * @param location
		 *            The location for the interstitial.
		 */
		@Override
		public void didCacheInterstitial(String location) {
			Log.i(TAG, "DID CACHE INTERSTITIAL '" + (location != null ? location : "null"));
		}

		@Override
		public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error){
			// fall back to AppLovin
			loadAppLovinInterAd();

		}

	};



}
