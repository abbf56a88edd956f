/*
 * Android side of IActivityHandler, turning calls from the game into actions on the stored
 * activity and into BxAds calls. It covers banners, leaderboards, achievements, rating and
 * game-over or win events. View work such as toasts and the plus-one button goes through
 * runOnUiThread. The leaderboard, achievement screens and score submission are used only when
 * Utils reports a network connection. Several methods cast the activity to RockHeroActivity, and
 * onDestroy clears the activity, so none of the activity-based methods may be called after it.
 */
package com.soltarix.guitarbts;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.boxit.BxAds;
import com.selrotra.BaseGame;
import com.selrotra.android.activity.AbstractGameActivity;
import com.selrotra.android.net.Utils;
import com.selrotra.integration.IActivityHandler;
import com.selrotra.integration.ICrashlytics;

public class AndroidActivityHandler implements IActivityHandler {

	private static final String TAG = "AndroidActivityHandler";
	/**
	 * Not final, because onDestroy sets it to null.
	 */
	private AbstractGameActivity activity;

	/**
	 * Read and written only inside the UI-thread Runnable in showToast, so each new toast cancels
	 * the one before it instead of queuing behind it.
	 */
	private Toast lastToast = null;

	/**
	 * Created once in the constructor and returned unchanged by getCrashlytics.
	 */
	private ICrashlytics crashlyticsImpl;

	/**
	 * Used both to open the board and to submit scores, so scores go to the same board that
	 * showScoreLoop shows.
	 */
	private String leaderboardId="YOUR_LEADERBOARD_ID";

	public AndroidActivityHandler(AbstractGameActivity activity) {
		this.activity = activity;
		crashlyticsImpl = new CrashlyticsImpl();
	}

	@Override
	public void onExit() {
		Gdx.app.log("Activity","Saliendo desde la actividad de android!");
		// Gdx.app.exit schedules libGDX to shut the application down rather than finishing the
		// activity directly.
		Gdx.app.exit();
	}

	@Override
	public void vibrate(long miliseconds) {
		Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrate for "miliseconds" milliseconds
		v.vibrate(miliseconds);
	}

	@Override
	public void onMoreGamesClick() {
		BaseGame.instance.setShowingAd(true);
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
		activity.startActivity(browserIntent);
	}

	@Override
	public void onMesageClick() {

	}

	@Override
	public void onRateClick() {
		// The market: URI uses this app's own package name, so it opens the store page for this
		// app when an installed app handles that scheme.
		Uri uri = Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// NEW_TASK is needed because the intent is started from the application context, not from
		// an activity.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try {
			activity.getApplicationContext().startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {

			// When no app handles the market: scheme, the user gets a toast instead of an uncaught
			// exception.
			showToast("Couldn't launch the market");
		}
	}

	@Override
	public void showScoreLoop(int mode) {
		// The mode argument is not used; the single leaderboardId is shown, and only when
		// connected.
		if (isConnectedToInternet())
		BxAds.ShowLeaderboard(leaderboardId);
	}

	@Override
	public void submitScoreIfConnected(int score){
		if (isConnectedToInternet()){
			// The toast is shown before the submit call, whether or not the submission then
			// succeeds.
			showToast(activity.getString(R.string.score_submitted));
			BxAds.SubmitScore(leaderboardId, score);
		}
	}

	@Override
	public void showFileDialog() {
		// Opens FileDialog at the external storage root, allows directories and filters mp3 in
		// either case. The result returns with request code FILE_DIALOG_REQUEST, and
		// onActivityResult here returns false for every request.
		Intent intent = new Intent(activity.getBaseContext(),FileDialog.class);
        
		//Define initial directory
		intent.putExtra(FileDialog.START_PATH, Environment.getExternalStorageDirectory().getPath());
        
        //Can user select directories or only files
        intent.putExtra(FileDialog.CAN_SELECT_DIR, true);
        
        //Define only formats restriction  (optional)
        intent.putExtra(FileDialog.FORMAT_FILTER, new String[] { "mp3", "MP3"});
        
        //Parent activity will wait for the result
        activity.startActivityForResult(intent, RockHeroActivity.FILE_DIALOG_REQUEST);
	}
	
	/**
	 * showBanner uses this to override the requested position while a game is running.
	 */
	public boolean isDuringGameplay() {
		return activity.getGame().isOnGame();
	}

	/**
	 * Shows a banner on top or bottom of the screen.
	 *
	 * @param top : True if banner should show on Top, False otherwise.
	 */
	@Override
	public void showBanner(boolean top) {

		Gdx.app.log("AndroidActivityHandler","showBanner(" + String.valueOf(top) +").");

		// During gameplay the banner always goes to the top, so showBanner(false) mid-game still
		// calls ShowBanner(true, true).
		if (isDuringGameplay()){
			BxAds.ShowBanner(true, true);
		} else {
			if (top) {
				BxAds.ShowBanner(true, true);
			} else {
				BxAds.ShowBanner(true, false);
			}
		}
	}

	@Override
	public void hideBanner() {
		Gdx.app.log("AndroidActivityHandler","hideBanner() called.");
		// This one-argument form hides the banner; showBanner uses the two-argument form with true
		// first.
		BxAds.ShowBanner(false);
	}

	@Override
	public int getCores() {
		return activity.getNumCores();
	}

	@Override
	public void onGameOver() {
		Gdx.app.log("DEBUG","On game Over called");
		// Reports the event to BxAds, then calls onAdDisplayEnd straight away instead of waiting
		// on an ad callback.
		BxAds.OnDie(1, 1);
		activity.getGame().onAdDisplayEnd();
	}

	@Override
	public void onLevelWin() {
		Gdx.app.log("DEBUG","On level win called");
		BxAds.OnWin(1, 1);
		activity.getGame().onAdDisplayEnd();
	}

	@Override
	public void showPlusOne() {
		// Posted to the UI thread, like the other view-related calls in this class.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				BxAds.ShowGooglePlusOne();
			}
		});

	}

	@Override
	public void hidePlusOne() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				BxAds.HideGooglePlusOne();
			}
		});
	}

	@Override
	public void hideNavigationButtons() {
		activity.hideNavigationButtons();
	}

	@Override
	public void afterFirstLoading() {
		Gdx.app.log("AndroidActivityHandler","Game finished loading...");
		// BxAds is told about the loading first, then the game is asked for the main menu.
		BxAds.OnLoaded();
		showMainMenuContent();
	}

	@Override
	public void showMainMenuContent() {
		Gdx.app.log("AndroidActivityHandler","Showing MainMenu");
		activity.getGame().showMainMenu();

	}

	@Override
	public void screenChanged(String screenName) {

	}

	@Override
	public void screenChanged(String screenName, String messageAlert, boolean forceRefresh) {
		
	}

	@Override
	public void showToast(String text) {
		// The application context is read on the caller's thread while the activity is still set,
		// and the Runnable captures only that context.
		final Context context = activity.getApplicationContext();

		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Cancelling the previous toast makes rapid calls replace the message on screen
				// instead of stacking several.
				if (lastToast!=null) {
					lastToast.cancel();
				}
				Toast currentToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
				currentToast.show();
				lastToast=currentToast;
			}
		});
		
	}

	@Override
	public void onAchievementsPressed() {
		if (isConnectedToInternet())
			BxAds.ShowAchievements();
	}

	@Override
	public void onLeaderBoardsPressed() {
		if (isConnectedToInternet())
			BxAds.ShowLeaderboards();

	}

	@Override
	public void cantAccessExternalStorage() {
		
	}

	@Override
	public String getLikeLink() {
		// The like link, share message and share link all come from string resources, so they
		// follow the device's locale.
		return activity.getString(R.string.facebook_fan_page);
	}

	@Override
	public String getShareMessage() {
		return activity.getString(R.string.facebook_share_game_message);
	}

	@Override
	public String getShareGameLink() {
		return activity.getString(R.string.facebook_share_game_link);
	}

	@Override
	public void submitRate(int rating) {
		Gdx.app.log("User rating", "User rated app with "+rating+" stars.");
		// The rating and comment are only logged; both overloads end by opening the store page
		// through onRateClick.
		onRateClick();
	}

	@Override
	public void submitRate(int rating, String comment) {
		Gdx.app.log("User rating", "User rated app with "+rating+" stars. Comment was:"+comment);
		onRateClick();
	}

	@Override
	public void showCoinOfferVideoAd() {
		// The next line casts the game to BaseGame to reach its ad provider, so getGame must
		// return a BaseGame here.
		Gdx.app.log("Coin offer ad", "Showing video ad for coin offer");
		((BaseGame) activity.getGame()).getAdProvider().showVideoReward();
	}

	@Override
	public boolean isConnectedToInternet() {
		// This one check decides whether leaderboards, achievements and score submission are used.
		return Utils.isConnectedToInternet(activity.getApplicationContext());
	}

	@Override
	public void onResume() {
		// Each resume forces sensor-based portrait and hides the navigation buttons again.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		activity.hideNavigationButtons();
		if(!isConnectedToInternet()){
		}
	}

	@Override
	public void onDestroy() {
		activity = null;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	@Override
	public boolean hasWritePermission() {
		// Requires the activity to be a RockHeroActivity, as do requestPermissions and showDialog;
		// any other subclass throws ClassCastException.
		return ((RockHeroActivity)activity).hasWritePermission();
	}

	@Override
	public void requestPermissions(String requestTitle, Runnable onPermissionGrantedCallback, Runnable onPermissionCancelled, boolean firstRequest) {
		((RockHeroActivity)activity).checkPermissions(requestTitle, onPermissionGrantedCallback,onPermissionCancelled, firstRequest);
	}

	@Override
	public void showDialog(String title, String content, Runnable onOk) {
		((RockHeroActivity)activity).showDialog(title, content, onOk);
	}

	@Override
	public int[] getResolution(){
		// Fills metrics from the default display and returns {width, height} in pixels, for
		// example [1080, 1920] on a 1080x1920 portrait screen.
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		return new int[]{width,height};
	}

	/**
	 * Null until setPlusOneButtonView is called; until then the X and scale setters do nothing.
	 */
	private RelativeLayout plusOneButtonView;

	public void setPlusOneButtonView(RelativeLayout v) {
		BxAds.BxLog("AndroidActivityHandler setPlusOneButtonView");
		plusOneButtonView = v;
	}

	@Override
	public void setPlusOneButtonX(float x) {
		if (plusOneButtonView != null)
			plusOneButtonView.setX(x);
	}

	@Override
	public void setPlusOneButtonScale(float scale) {
		if (plusOneButtonView != null) {
			// Scales both axes by the same factor, so the button keeps its aspect ratio.
			plusOneButtonView.setScaleX(scale);
			plusOneButtonView.setScaleY(scale);
		}
	}

	@Override
	public void sendComment(String subject, String content) {
		// The destination address comes from a string resource, never from the caller.
		activity.sendEmail(activity.getString(R.string.rate_comment_destination), subject, content);
	}

	@Override
	public void openGooglePlaystore() {
		activity.openPlaystore();
	}

	@Override
	public boolean shouldIShowPopupRate() {
		// Whether to offer the rate popup is left entirely to BxAds.
		return BxAds.IsRateAvailable();
	}

	@Override
	public ICrashlytics getCrashlytics() {
		return crashlyticsImpl;
	}

}
