/*
 * Base for the game class. The constructor copies the screen size into the shared config and Scr
 * statics, then installs dummy tracking, music metadata, file discovery and social adapters, which
 * setters can later replace. Tracking calls are forwarded to whichever handler is current.
 * Per-screen settings maps are created on first request and cleared on dispose. Subclasses supply
 * screen navigation, song feedback, assets and create.
 */
package com.selrotra;

import com.selrotra.engine.Scr;
import com.selrotra.enums.GameModes;
import com.selrotra.enums.Screens;
import com.selrotra.enums.enumGraphicQuality;
import com.selrotra.file.DesktopFileDiscover;
import com.selrotra.file.IFileDiscover;
import com.selrotra.game.AbstractGdxGame;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.integration.DummyActivityHandler;
import com.selrotra.integration.IActivityHandler;
import com.selrotra.integration.IAdsProvider;
import com.selrotra.integration.achievements.AchievementsHandler;
import com.selrotra.integration.social.DummyFacebookAdapter;
import com.selrotra.integration.social.FacebookIntegration;
import com.selrotra.media.music.DummyMusicMetadata;
import com.selrotra.media.music.MusicMetadataHandler;
import com.selrotra.screens.ScreenHandler;
import com.selrotra.tracking.DummyTrackingHandler;
import com.selrotra.tracking.TrackingHandler;

import java.util.HashMap;

public abstract class BaseGame extends AbstractGdxGame implements TrackingHandler{

	protected IAdsProvider adsProvider; 
	protected float secondsToShowBanner;
	public Screens actualScreen, goingToScreen;
	public ScreenHandler refToScreenActual;
	protected boolean running;	
	/**
	 * One map of named values per screen, created lazily by getScreenBag and goToScreen.
	 */
	protected HashMap<Screens, HashMap<String, Object>> screenSettingsBag = new HashMap<Screens, HashMap<String,Object>>();
	private DifficultyConfiguration difficultySetting;
	public BaseConfig config;
	public IAssets assets;
	protected String preferencesFileName;
	public IActivityHandler activityHandler;
	public AchievementsHandler achievementsHandler;
	private TrackingHandler trackingHandler;
	private MusicMetadataHandler musicMetadataHandler;
	protected String lang;
	public IFileDiscover fileDiscover;
	private FacebookIntegration facebookAdapter;
	
	private GameModes actualMode;
		 	
	 public static volatile BaseGame instance;
	 
	 /**
	  * Stores width and height in both BaseConfig and Scr before anything else reads them.
	  * adsProvider is not set here and stays null until setAdProvider is called.
	  */
	 public BaseGame(String preferencesName, IActivityHandler activityHandler, String lang, int screenWidth, int screenHeight, float secondsToShowMapBanner, AchievementsHandler achievementsHandler, IAssets assets, BaseConfig config) {
		 this.config = config;
		 BaseConfig.screenWidth = screenWidth;
		 BaseConfig.screenHeight = screenHeight;
		 Scr.realHeigth = BaseConfig.screenHeight;
		 Scr.realWidth = BaseConfig.screenWidth;
		 this.assets = assets;
		 preferencesFileName  = preferencesName;
		 this.activityHandler = activityHandler;
		 this.achievementsHandler = achievementsHandler;
		 this.trackingHandler = new DummyTrackingHandler();
		 this.musicMetadataHandler = new DummyMusicMetadata();
		 this.setSecondsToShowBanner(secondsToShowMapBanner);
		 this.lang = lang;
		 fileDiscover = new DesktopFileDiscover();
		 facebookAdapter = new DummyFacebookAdapter();
	}
	 
	/**
	 * Creates an empty map on first use, so callers never get null, and values put into it persist
	 * until dispose.
	 */
	public HashMap<String, Object> getScreenBag(Screens screen){			
		if (!screenSettingsBag.containsKey(screen))
			screenSettingsBag.put(screen, new HashMap<String, Object>()); 	
		 
		return screenSettingsBag.get(screen);
	}

	/**
	 * Only ensures the target screen has a settings map; no screen change happens here.
	 */
	public void goToScreen(Screens screenToGo){							 
		if (!screenSettingsBag.containsKey(screenToGo))
			screenSettingsBag.put(screenToGo, new HashMap<String, Object>());
	}
	
	public void resetStory(){
		
	}	
	
	public abstract void BackScreen();		
	
	public abstract void NextScreen();

	public abstract void onLikeSong(SongInfo likedSong);
	
	public abstract void onDontLikeSong(SongInfo dontLikedSong);
	
	@Override
	public abstract void create ();
	
	public void setDifficulty(DifficultyConfiguration newConfig){
		difficultySetting = newConfig; 
	}
	
	public DifficultyConfiguration getDifficultySetting(){
		return difficultySetting;
	}
		
	public String getLanguage(){
		return lang;
	}

	public GameModes getActualMode(){
		return actualMode;
	}

	public void setActualMode(GameModes newMode){
		actualMode = newMode;
	}

	public float getSecondsToShowBanner() {
		return secondsToShowBanner;
	}

	public void setSecondsToShowBanner(float secondsToShowBanner) {
		this.secondsToShowBanner = secondsToShowBanner;
	}
	
	public IFileDiscover getFileDiscover(){
		return fileDiscover;
	}

	public void setFileDiscover(IFileDiscover fileDiscover){
		this.fileDiscover = fileDiscover;
	}

	/**
	 * Updates the shared static and reports the new value by enum name. It does not write
	 * preferences; BaseConfig.save does that.
	 */
	public void setGraphicsSettings(enumGraphicQuality graphicsConf) {
		BaseConfig.graphicsConf = graphicsConf;			
		trackEvent("settings", "graphics_changed", "value", graphicsConf.name());
	}

	/**
	 * Every track method below forwards to this handler, so a null here makes the next tracking
	 * call fail.
	 */
	public void setTrackingHandler(TrackingHandler handler){
		this.trackingHandler = handler;
	}

	public TrackingHandler getTrackingHandler(){
		return trackingHandler;
	}
	
	@Override
	public void trackScreen(String sreenName){
		this.trackingHandler.trackScreen(sreenName);
	}
	
	@Override
	public void trackTiming(String category, long intervalInMillis){
		this.trackingHandler.trackTiming(category, intervalInMillis);
	}
	
	@Override
	public void trackTiming(String category, long intervalInMillis, String variable, String label){
		this.trackingHandler.trackTiming(category, intervalInMillis, variable, label);
	}
	
	@Override
	public void trackEvent(String category, String action, String label, String value){
		this.trackingHandler.trackEvent(category, action, label, value);
	}

	@Override
	public void trackEvent(String category, String action){
		this.trackingHandler.trackEvent(category, action);
	}

	public abstract IAssets getAssets();

	public void setAchievementsHandler(AchievementsHandler achievementsHandler){
		this.achievementsHandler = achievementsHandler;
		
	}

	public AchievementsHandler getAchievementsHandler(){
		return achievementsHandler;
	}

	public void setMusicMetadataHandler(MusicMetadataHandler musicMetadataHandler){
		this.musicMetadataHandler = musicMetadataHandler;
	}

	public MusicMetadataHandler getMusicMetadataHandler(){
		return musicMetadataHandler;
	}

	public String getPreferences(){
		return preferencesFileName;
	}
	
	/**
	 * Clears only the screen maps; the handlers and adapters are left as they are.
	 */
	@Override
	public void dispose() {
		this.screenSettingsBag.clear();		
	}
	
	public IAdsProvider getAdProvider() {
		return adsProvider;
	}

	public void setAdProvider(IAdsProvider adProvider) {
		this.adsProvider = adProvider;
	} 
	
	public FacebookIntegration getFacebookAdapter() {
		return facebookAdapter;
	}

	public void setFacebookAdapter(FacebookIntegration facebookAdapter) {
		this.facebookAdapter = facebookAdapter;
	}

	public abstract void incrementPlayedTimes();
	
	/**
	 * Short-circuits, so when offline the ad provider is not queried. Both activityHandler and
	 * adsProvider must be non-null, since the field is read directly rather than through
	 * getActivityHandler.
	 */
	@Override
	public boolean canShowAds(){
		return (this.activityHandler.isConnectedToInternet() && this.adsProvider.isAdAvailable());
	}
	
	@Override
	public void addCoinsFromRewardedVideo() {
		
	}
	
	@Override
	public void showMessageRewardedVideoFail() {
		
	}

	public abstract String getInviteMessage();
	
	/**
	 * Falls back to a dummy handler when none was given, and keeps it for later calls.
	 */
	public IActivityHandler getActivityHandler(){
		if (this.activityHandler == null){
			this.activityHandler = new DummyActivityHandler();
		}
		
		return this.activityHandler;
	}
	
	public static BaseGame getInstance(){
		return instance;
	}
	
	public BaseConfig getConfig(){
		return config;
	}
	
	public Screens getActualScreen(){
		return actualScreen;
	}
	public abstract void setActualScreen(Screens screen);
	
	public ScreenHandler getActualScreenHandler(){
		return refToScreenActual;
	}
	
	public boolean isRunning(){
		return running;
	}
}
