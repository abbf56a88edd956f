/*
 * Declares the services the game code can request from its host platform: lifecycle and exit,
 * vibration, banner and plus-one button control, sharing, rating and comments, leaderboards and
 * achievements, storage permissions, dialogs and toasts, screen-change reports, connectivity and
 * crash reporting. DummyActivityHandler implements every call with logging, no action or fixed
 * replies.
 */
package com.selrotra.integration;

public interface IActivityHandler {
    void onExit();
    void vibrate(long time);
    void onMoreGamesClick();
    void showScoreLoop(int score);
    void submitScoreIfConnected(int score);
    void onRateClick();
    void showFileDialog();
    void showBanner(boolean show);
    void hideBanner();
    void hideNavigationButtons();
    int getCores();
    void onGameOver();
    void onLevelWin();
    void showPlusOne();
    void hidePlusOne();
    void afterFirstLoading();
    void showMainMenuContent();
    void onMesageClick();
    void showToast(String message);
    String getShareMessage();
    String getShareGameLink();
    String getLikeLink();
    void onResume();
    void onDestroy();
    void onAchievementsPressed();
    void onLeaderBoardsPressed();
    boolean hasWritePermission();
    void cantAccessExternalStorage();
    /**
     * The result comes back through one of the two runnables rather than a return value.
     */
    void requestPermissions(String type,Runnable onPermissionGranted,Runnable onPermissionDenied,boolean showNoPermissionMessage);
    void showDialog(String title,String message,Runnable onAccept);
    int[] getResolution();
    void setPlusOneButtonX(float x);
    void setPlusOneButtonScale(float scale);
    void sendComment(String login,String comment);
    void screenChanged(String currentScreen);
    /**
     * Overload reporting a main screen together with a popup that is opening or closing.
     */
    void screenChanged(String mainScreen,String popUpScreen,boolean showing);
    void submitRate(int rate);
    void submitRate(int rate,String comment);
    void showCoinOfferVideoAd();//coin offer
    boolean isConnectedToInternet();
    void openGooglePlaystore();
    boolean shouldIShowPopupRate();
    ICrashlytics getCrashlytics();
}
