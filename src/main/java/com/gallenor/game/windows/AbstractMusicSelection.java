/*
 * Runs the song-selection screen: it builds the search and add buttons, the options group and the
 * scrolling track list, then keeps that list in step with events about added, deleted and
 * rescanned songs. Selecting a track queues its audio on the asset manager, and act polls the
 * manager until the preview can play in place of the looping menu music. Locked songs go through a
 * coin-purchase or coin-offer popup instead of being selected. Subclasses supply the song data,
 * the options group, how a song path is queued and what happens on play. init reads
 * tracklistConfig and trackFactory, so both must be set before it runs.
 */
package com.gallenor.game.windows;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.gallenor.Config;
import com.gallenor.MyGame;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.AdShownListener;
import com.gallenor.game.rockhero2.RockHero2LabelSettings;
import com.gallenor.game.windows.builder.TrackFactoryInterface;
import com.gallenor.game.windows.builder.TrackListConfigInterface;
import com.gallenor.game.windows.elements.CoinOfferWindow;
import com.gallenor.game.windows.elements.PopupDialog;
import com.gallenor.game.windows.elements.SongScreenController;
import com.gallenor.game.windows.elements.TrackListScreen;
import com.selrotra.audio.SilentMusic;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.enums.BUTTONSTYLES;
import com.selrotra.enums.SONGS;
import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.event.AllThreadsInterruptedEvent;
import com.selrotra.event.AllThreadsInterruptedEventFilter;
import com.selrotra.event.DeletedSongEvent;
import com.selrotra.event.GenericEventFilter;
import com.selrotra.event.LocalSongAddedEvent;
import com.selrotra.event.LocalSongAddedEventFilter;
import com.selrotra.event.UpdateSongListEvent;
import com.selrotra.event.UpdateSongListEventFilter;
import com.selrotra.events.EventService;
import com.selrotra.events.Subscriber;
import com.selrotra.events.types.Event;
import com.selrotra.filter.Filter;
import com.selrotra.game.data.classicmode.SongInfo;
import com.selrotra.game.data.songs.SongDataLoader;
import com.selrotra.game.data.songs.SongLibrary;
import com.selrotra.lang.LanguageManager;
import com.selrotra.localsongs.SearchLocalSongsAloneThread;
import com.selrotra.media.music.ExternalMusicLoader;
import com.selrotra.media.music.IMusic;
import com.selrotra.media.music.InvalidAudioFileType;
import com.selrotra.media.music.MusicLoader;
import com.selrotra.media.music.MusicLoadingFailed;
import com.selrotra.media.music.MusicMetadataHandler;
import com.selrotra.media.music.MusicWrapper;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;
import com.selrotra.screens.MusicList;
import com.selrotra.screens.popup.SearchPopUp;
import com.selrotra.screens.popup.SimplePopup;

public abstract class AbstractMusicSelection extends TrackListScreen implements AdShownListener, Subscriber, MusicList {
    protected BitmapFont fontBtn;
    private PopupDialog rewardPopup;
    protected BitmapFont fontTxt;
    protected float upcutSpace;
    /**
     * Looping menu music, built in init from the package's "music" asset; it plays whenever no
     * preview is playing and sound is enabled.
     */
    protected IMusic music;
    protected SongLibrary localSongs;
    public Button btnBack;
    protected Button btnPlay;
    protected OptionsGroup optionGroup;
    protected TextButton btnAdd;
    protected Table topButtons;
    protected MyGame game;
    protected Image transparency;
    protected PopupDialog confirmPopup;
    protected PopupDialog noSpaceAvailablePopup;
    protected boolean dontCheckPermissionsAgain;
    public static final CharSequence NEW_SONG_TAG = "$";
    /**
     * Does-nothing callback, used as the refusal action of the permission prompt in goToPlay.
     */
    protected Runnable voidAction = new IdleRunnable(this);
    protected PopupDialog popupConfirmDownload;
    /**
     * Shared dismiss action for the buy and coin-offer popups; onScreenExit and keyUp run it
     * through the popup's accept callback.
     */
    protected Runnable popupConfirmDownloadCancel = new HideDownloadPopupRunnable(this);
    protected Sprite bgPopup = null;
    protected Sprite btnGreen, btnRed;
    protected Sprite btnSearchBg;
    /**
     * True while a preview path is queued on the asset manager; act polls the manager each frame
     * only while this is set.
     */
    private boolean loadingAsyncSong;
    private AssetManager manager;
    protected Sprite bgTransp;
    protected IMusic dummyMusic = new SilentMusic();
    /**
     * Starts as the silent dummy so pause, play and setVolume calls are harmless before any
     * preview has loaded; every cancel or failure puts it back to the dummy.
     */
    protected IMusic previewMusic = dummyMusic;
    /**
     * Asset path of the preview now loaded or loading; select compares against it to replay a song
     * without queuing it again, and it is cleared whenever loading is cancelled or fails.
     */
    protected String lastPreviewMusicPath = "";
    /**
     * Tells pause, resume and select whether the preview or the menu music is the one currently
     * heard.
     */
    protected boolean IsPreviewMusicPlaying;
    /** Set when the storage permission is granted: the next frame reloads the song list. */
    public volatile boolean forceRefresh;

    public AbstractMusicSelection() {

    }

    /**
     * Stores the shared sprites and fonts before initLocalTextures and init run, because init
     * reads btnSearchBg, bgTransp and upcutSpace to lay out the screen.
     */
    public AbstractMusicSelection(
            MyGame game,
            String screenName,
            Sprite trackListBg,
            Sprite bgTransp,
            Texture bgImgTexture,
            NinePatch scrollbar9,
            NinePatch knob9,
            boolean isTransition,
            boolean needsScoreTopWindow,
            Sprite btnSearchBg,
            BitmapFont fontTxt,
            BitmapFont fontBtn,
            Sprite bgPopup, Sprite btnGreen, Sprite btnRed, float upcutSpace) {

        super(screenName,
                trackListBg,
                bgTransp,
                bgImgTexture,
                scrollbar9,
                knob9, isTransition, "Phone", needsScoreTopWindow,
                RockHeroAssets.getInstance().getSndButton());

        this.bgTransp = bgTransp;
        this.fontBtn = fontBtn;
        this.fontTxt = fontTxt;
        this.btnGreen = btnGreen;
        this.btnRed = btnRed;
        this.bgPopup = bgPopup;
        this.btnSearchBg = btnSearchBg;
        this.upcutSpace = upcutSpace;
        this.game = game;
        // Runs before init and is empty here, so an override is the point where a subclass can
        // prepare anything init reads, such as the track factory and list config.
        initLocalTextures();
        init();
        // init takes scoreTopBar off the stage, so it is added back here, after the rest of the
        // layout, only when the screen asked for it.
        if (needsScoreTopWindow) {
            stage.addActor(scoreTopBar);
        }
    }

    protected TrackFactoryInterface trackFactory;
    protected TrackListConfigInterface tracklistConfig;

    public void setTrackFactory(TrackFactoryInterface trackFactory) {
        this.trackFactory = trackFactory;
    }

    public void setTrackListConfig(TrackListConfigInterface config) {
        this.tracklistConfig = config;
    }

    protected ResourcePackage resources;

    protected CoinOfferWindow scoreTopBar;
    protected TextButton btnSearch;

    protected SearchLocalSongsAloneThread searcher;
    protected SongDataLoader localSongsLoader;

    /**
     * Writes the local song library through its loader; a no-op until a loader has been assigned.
     */
    public void saveSongs() {
        if (localSongsLoader != null) {
            localSongsLoader.save();
        }
    }

    /**
     * Picks one of three outcomes by coin count: with 100 coins or more a purchase dialog, e.g.
     * 100 coins shows it and 99 does not; otherwise a coin-offer dialog when ads can be shown;
     * otherwise only a connection toast, and only when offline.
     */
    public void showPopupConfirmBuySong(final SongScreenController track, final Runnable callbackYes) {
        if (100 <= Config.getCoins()) {
            LanguageManager lang = LanguageManager.getInstance();
            popupConfirmDownload = new PopupDialog(
                    lang.getString("buyMsg"), lang.getString("yes"), lang.getString("no"));
            // The buy action is registered through setCancelCallback and the dismiss action
            // through setAcceptCallback; onScreenExit and keyUp run the accept callback, so they
            // always dismiss rather than buy.
            popupConfirmDownload.setCancelCallback(new BuySongRunnable(this, track, callbackYes));
            popupConfirmDownload.setAcceptCallback(popupConfirmDownloadCancel);
            popupConfirmDownload.setPosition(
                    (BaseConfig.screenWidth - popupConfirmDownload.getWidth()) * 0.5f,
                    (BaseConfig.screenHeight - popupConfirmDownload.getHeight()) * 0.5f
            );
            // Starting at zero alpha and hidden lets the sequence below make it visible and fade
            // it in over 0.4 seconds.
            popupConfirmDownload.getColor().a = 0;
            popupConfirmDownload.setVisible(false);
            // The dimming image goes onto the stage before the dialog so it is drawn underneath
            // it.
            stage.addActor(transparency);
            stage.addActor(popupConfirmDownload);
            transparency.setVisible(true);
            popupConfirmDownload.addAction(Actions.sequence(Actions.visible(true),
                    Actions.fadeIn(0.4f)));
        } else if (game.canShowAds()) {
            LanguageManager lang = LanguageManager.getInstance();
            popupConfirmDownload = new PopupDialog(
                    String.format(lang.getString("nomoneytobuysong"), Config.COIN_OFFER_VALUE), lang.getString("yes"), lang.getString("no"));
            // Same callback pairing as the purchase branch: the coin-offer action on the cancel
            // side, the dismiss action on the accept side.
            popupConfirmDownload.setCancelCallback(new ShowCoinOfferRunnable(this));
            popupConfirmDownload.setAcceptCallback(popupConfirmDownloadCancel);
            popupConfirmDownload.setPosition(
                    (BaseConfig.screenWidth - popupConfirmDownload.getWidth()) * 0.5f,
                    (BaseConfig.screenHeight - popupConfirmDownload.getHeight()) * 0.5f
            );
            popupConfirmDownload.getColor().a = 0;
            stage.addActor(transparency);
            stage.addActor(popupConfirmDownload);
            transparency.setVisible(true);
            popupConfirmDownload.addAction(Actions.sequence(
                    Actions.fadeIn(0.4f)));
        } else {
            if (!game.getSongListProvider().isConnectedToInternet()) {
                LanguageManager lang = LanguageManager.getInstance();
                game.getActivityHandler().showToast(
                        lang.getString("connectionError"));
            }
        }
    }

    /**
     * Convenience overload with no follow-up action after a purchase.
     */
    public void showPopupConfirmBuySong(SongScreenController track) {
        showPopupConfirmBuySong(track, new NoOpRunnable());
    }

    protected void init() {

        game.activityHandler.showBanner(false);
        setResources(Resources.getInstance().getPackage("MusicSelectionPackage"));
        manager = RockHeroAssets.getInstance().getManager();
        music = new MusicWrapper(getResources().get("music", Music.class));
        loadSongs();
        // Picks are hidden on this screen.
        super.showPicks(false);

        transparency = new Image(new SpriteDrawable(bgTransp));
        transparency.setSize(BaseConfig.screenWidth, BaseConfig.screenHeight);
        optionGroup = createOptions();
        topButtons = new Table();
        topButtons.setBackground(new SpriteDrawable(btnSearchBg));
        topButtons.setSize(BaseConfig.screenWidth, BaseConfig.screenHeight * 0.2f);
        topButtons.top();
        Skin skin = Resources.getInstance().getPackage("SharedPackage").get("skinBtns", Skin.class);
        btnSearch = new TextButton(LanguageManager.getInstance().getString("btnSearch"), skin, BUTTONSTYLES.violetSearch.name());

        // Bottom padding for both top buttons comes from the label settings when the
        // "musicselection_topbuttons" key exists, otherwise zero.
        final float padBottom;
        if (RockHero2LabelSettings.getInstance().hasSetting("musicselection_topbuttons")) {
            padBottom = RockHero2LabelSettings.getInstance().getSetting("musicselection_topbuttons").bottom;
        } else {
            padBottom = 0;
        }

        btnSearch.padBottom(padBottom).padRight(10).left();
        btnSearch.addListener(new SearchButtonListener(this));
        btnAdd = new TextButton(LanguageManager.getInstance().getString("btnAdd"), skin, BUTTONSTYLES.blueAdd.name());
        btnAdd.padBottom(padBottom).right();
        btnAdd.addListener(new AddSongButtonListener(this));
        stage.getRoot().removeActor(scoreTopBar);
        Table buttonsTable = new Table();
        buttonsTable.top();
        buttonsTable.add(btnSearch).center().expand().space(15);
        buttonsTable.add(btnAdd).center().expand().space(15);
        buttonsTable.pack();
        // Pads the inner button row by its own packed height minus 15, so the row is pushed down
        // inside the top bar.
        topButtons.add(buttonsTable).top().expand().pad(buttonsTable.getHeight() - 15);
        // Anchors the top bar to the top edge of the stage; moveButtons offsets from this same
        // position.
        topButtons.setPosition(0, stage.getHeight() - topButtons.getHeight());

        // The list config creates the back and play buttons through setBackButton and
        // setButtonPlay, so btnPlay must be set by this call before it is added below.
        tracklistConfig.initButtons(this);

        stage.addActor(topButtons);
        stage.addActor(optionGroup);
        if (btnBack != null) {
            stage.addActor(btnBack);
        }
        stage.addActor(btnPlay);
        // The list background fills exactly the gap between the top of the options group and the
        // bottom of the top bar.
        bgTable.setBounds(0, optionGroup.getY() + optionGroup.getHeight(), BaseConfig.screenWidth, topButtons.getY() - optionGroup.getY() - optionGroup.getHeight());

        loadTracklist();
        addTrackList(upcutSpace, tracklistConfig.getListBottomCut());

        // Restores the saved options after the list exists, since the difficulty they carry is
        // applied to tracks.
        optionGroup.restoreSettings();

        // One confirmation dialog is reused for every removal; showRemovalConfirmationPopup only
        // changes its message and callbacks.
        confirmPopup = new PopupDialog("", LanguageManager.getInstance().getString("yes"), LanguageManager.getInstance().getString("no"));
        confirmPopup.setPosition(
                (BaseConfig.screenWidth - confirmPopup.getWidth()) * 0.5f,
                (BaseConfig.screenHeight - confirmPopup.getHeight()) * 0.5f);

        String nospaceavailableMessage = String.format(
                LanguageManager.getInstance().getString("nospace-sdcard"), 100l);
        String messageOk = LanguageManager.getInstance().getString("ok");
        noSpaceAvailablePopup = new PopupDialog(nospaceavailableMessage, messageOk);
        noSpaceAvailablePopup.setPosition(
                (BaseConfig.screenWidth - noSpaceAvailablePopup.getWidth()) * 0.5f,
                (BaseConfig.screenHeight - noSpaceAvailablePopup.getHeight()) * 0.5f);
        noSpaceAvailablePopup.setVisible(false);
        noSpaceAvailablePopup.setCancelCallback(new HideNoSpacePopupRunnable(this));
        noSpaceAvailablePopup.setShowCallback(new ShowNoSpacePopupRunnable(this));
        // Each event type is registered with a filter, and inform then dispatches on the event's
        // exact class.
        subscribe(LocalSongAddedEvent.class, new LocalSongAddedEventFilter());
        subscribe(MusicLoadingFailed.class, new GenericEventFilter(MusicLoadingFailed.class));
        subscribe(UpdateSongListEvent.class, new UpdateSongListEventFilter());
        subscribe(AllThreadsInterruptedEvent.class, new AllThreadsInterruptedEventFilter());
        subscribe(DeletedSongEvent.class, new GenericEventFilter(DeletedSongEvent.class));

        // When the last played song is found and reselected its preview takes over, so the menu
        // music is started only when nothing was reselected.
        if (!selectLastMusicPlayed()) {
            game.getAssets().playMusic(music, 0.5f, true);
            game.getAssets().detachLastPlayedMusic();
        }

    }

    @Override
    public SongScreenController addSong(SongInfo information) {
        SongScreenController track = trackFactory.makeTrack(information, this, fontTxt);
        tracksContainer.row();
        Cell cell = tracksContainer.add((Actor) track).left().top();
        cells.add(cell);
        tracks.add(track);
        tracksContainer.row();
        // Validating now gives the container its real size before any scroll position is computed.
        tracksContainer.validate();

        // Locked songs are added in a locked state.
        if (information.id == SONGS.LOCKEDSONG) {
            track.setLocked(true);
        }
        return track;
    }

    public void initLocalTextures() {

    }

    @Override
    public void loadTracklist() {

    }

    /**
     * Rebuilds the scroll layout from the existing tracks without recreating them, then restores
     * the selection by comparing SongInfo with equals, so a track that is rebuilt but equal is
     * still found.
     */
    public void recreateSongList() {
        SongInfo actualSong;
        if (lastSelectedTrack != null) {
            actualSong = lastSelectedTrack.getSongInfo();
        } else {
            actualSong = null;
        }
        bgTable.clear();
        scrollContainer.clear();
        scroller.clear();
        for (final SongScreenController t : tracks) {
            // Each track is reset and restarted so its actor state matches the freshly built
            // layout.
            t.reset();
            t.start();
        }
        addTrackList(upcutSpace, cutBottom);
        int size = tracks.size;
        if (actualSong != null) {
            for (int i = 0; i < size; i++) {
                SongScreenController track = tracks.get(i);
                if (track.getSongInfo().equals(actualSong)) {
                    track.setSelected(true);
                    lastSelectedTrack = track;
                }
            }
        }
        // Runs after the manual reselection, so a song in BaseConfig.actualSong wins and also sets
        // the scroll position.
        selectLastMusicPlayed();
        // Reapplies the difficulty from the options group to every track after the rebuild.
        updateListDifficulty(optionGroup.difficulty);
    }

    @Override
    public void hidePopup() {
        super.hidePopup();
        if (searcher != null && searcher.isAlive()) {
            searcher.interrupt();
        }
    }

    @Override
    public void searchFinished(final int amount) {
        // Called on the search thread, so the popup and the button change on the render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                showSearchResult(amount);
            }
        });
    }

    /**
     * Runs on the render thread: with results the popup shows the count and an OK button; with
     * none it is closed.
     */
    private void showSearchResult(final int amount) {
        if (popup != null) {
            if (amount > 0) {
                popup.setMessage(LanguageManager.getInstance().getString("searchingCompleteMsg", amount));
                ((SearchPopUp) popup).changeToOkButton();
            } else {
                hidePopup();
            }
        }
        // publish the event on the next frame
        Gdx.app.postRunnable(new PublishUpdateSongListRunnable(this));
        if (amount > 0) {
            saveSongs();
        }

        // Re-enables the button that searchForSongs disabled when the search started.
        btnSearch.setTouchable(Touchable.enabled);
    }

    @Override
    public void removeSong(final SongScreenController track) {
        showRemovalConfirmationPopup(track.getSongInfo().name,
                new RemoveSongFromListRunnable(this, track),
                new FadeConfirmPopupRunnable(this));
    }

    @Override
    public void removeSong(final SongInfo info) {
        showRemovalConfirmationPopup(info.name,
                new RemoveSongInfoRunnable(this, info),
                new ConfirmPopupFadeRunnable(this));
    }

    /**
     * The caller's remove action goes into the cancel slot and the fade action into the accept
     * slot, the same pairing as the buy dialog.
     */
    private void showRemovalConfirmationPopup(String songName, Runnable acceptCallback, Runnable cancelCallback) {
        // Alpha is reset on every call because the dialog is reused and may still be opaque from
        // an earlier showing.
        confirmPopup.getColor().a = 0;
        confirmPopup.setMessage(
                String.format(LanguageManager.getInstance().getString("confimSongRemovalMsg"), songName));
        confirmPopup.addAction(Actions.fadeIn(0.25f));
        stage.addActor(confirmPopup);
        confirmPopup.setCancelCallback(acceptCallback);
        confirmPopup.setAcceptCallback(cancelCallback);
    }

    /**
     * Removes the track from songsList, cells and tracks at the same index; publishing
     * UpdateSongListEvent makes inform rebuild the list, and DeletedSongEvent shows the deletion
     * toast.
     */
    final void removeSongFromList(final SongScreenController track) {
        deselect();
        int index = getTrackIndex(track);
        if (index != -1) {
            // songsList is searched by identity here, so only the exact SongInfo object held by
            // the track is removed.
            songsList.removeValue(track.getSongInfo(), true);
            cells.removeIndex(index);
            tracks.removeIndex(index);
            game.publish(new UpdateSongListEvent());
            game.publish(new DeletedSongEvent(track.getSongInfo().name));
            updateListDifficulty(optionGroup.difficulty);
            // For any index found this is the index itself, so the view scrolls to the row that
            // now follows the removed one.
            scrollTo(index <= 0 ? 0 : index);
        }
    }

    /**
     * Matches on SongInfo equality or on the same file path, so a song re-read from disk into a
     * new object is still found; returns -1 when nothing matches.
     */
    private int getSongIndex(SongInfo info) {
        synchronized (tracks) {

            for (int i = 0; i < tracks.size; i++) {
                if (tracks.get(i).getSongInfo().equals(info) || tracks.get(i).getSongInfo().path.equals(info.path)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Matches on SongInfo equality only, unlike getSongIndex, and returns -1 when nothing matches.
     */
    private int getTrackIndex(SongScreenController track) {
        for (int i = 0; i < tracks.size; i++) {
            if (tracks.get(i).getSongInfo().equals(track.getSongInfo())) {
                return i;
            }
        }
        return -1;

    }

    /**
     * The announce flag decides whether a deletion toast follows; removeInvalidSong passes false
     * because it already shows its own toast.
     */
    final void removeSongFromList(final SongInfo info, boolean announce) {
        deselect();
        // The song leaves songsList even when no track matches, so the error branch below only
        // logs.
        songsList.removeValue(info, true);

        final int index = getSongIndex(info);
        if (index >= 0) {
            game.trackEvent("clicks", "remove_song");
            cells.removeIndex(index);
            tracks.removeIndex(index);
            game.publish(new UpdateSongListEvent());
            if (announce) {
                game.publish(new DeletedSongEvent(info.name));
            }
            updateListDifficulty(optionGroup.difficulty);
            // Scrolls to the row above the removed one, e.g. removing index 5 scrolls to row 4,
            // while index 0 stays at 0.
            scrollTo(index > 0 ? index - 1 : index);
        } else {
            Gdx.app.error("AbstractMusicSelection", "Invalid song removed.");
        }
    }

    /**
     * Converts a row index into a scroll percentage assuming every track has the height of the
     * first; an empty list is left unchanged.
     */
    protected void scrollTo(int index) {
        if (tracks.size > 0) {
            float height = tracks.get(0).getHeight();
            float totalHeight = height * tracks.size;
            // Laying out the scroller first gives it up-to-date bounds, so the percentage is taken
            // against the current content size.
            scroller.layout();
            if (index == 0) {
                scroller.setScrollY(0);

            } else {
                float scrollDelta = height * (tracks.size - index);

                // Example: 10 tracks of height 50 and index 4 give scrollDelta 300 and totalHeight
                // 500, so the scroll is 1 - 0.6 = 0.4, i.e. 40 percent.
                float scroll = 1 - (scrollDelta / totalHeight);
                scroller.setScrollPercentY(scroll);
            }
        }
    }

    /**
     * Rebuilds the scroll bar style from the current nine-patches and lays the list out again,
     * then restores the last played selection.
     */
    @Override
    protected void reinitTextures() {
        super.reinitTextures();

        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
        style.vScroll = new NinePatchDrawable(sprScrollbar9);
        style.vScrollKnob = new NinePatchDrawable(sprKnob9);
        bgTable.clear();
        scrollContainer.clear();
        scroller.clear();
        scroller.setStyle(style);
        addTrackList(cutTop, cutBottom);
        for (final SongScreenController t : tracks) {
            t.reset();
            t.start();
        }
        selectLastMusicPlayed();
    }


    /**
     * Offsets the top bar from its top-anchored position, e.g. y = -20 moves it 20 units below the
     * top edge.
     */
    public void moveButtons(int x, int y) {

        topButtons.setPosition(x, stage.getHeight() - topButtons.getHeight() + y);
    }

    /**
     * Removes a song that could not be played, with its own toast and without the deletion toast.
     */
    public void removeInvalidSong(SongInfo invalidSong) {
        game.getActivityHandler().showToast(LanguageManager.getInstance().getString("invalid-local-song"));
        removeSongFromList(invalidSong, false);

    }

    /**
     * Selects the track equal to BaseConfig.actualSong and scrolls to it, e.g. row 3 of 12 gives
     * 0.25; returns false when no song is set or none matches.
     */
    protected boolean selectLastMusicPlayed() {
        if (BaseConfig.actualSong != null) {
            for (int i = 0; i < tracks.size; i++) {
                if (tracks.get(i).getSongInfo().equals(BaseConfig.actualSong)) {
                    select(tracks.get(i));
                    scroller.layout();
                    scroller.setScrollPercentY((float) i / tracks.size);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void inform(Event e) {
        final int maxlen = BaseConfig.MAX_LENGHT_NAME;
        if (e.getClass().equals(MusicLoadingFailed.class)) {
            // A failed load ends the polling in act and drops the selected song, since that is the
            // one whose audio was being loaded.
            loadingAsyncSong = false;
            if (lastSelectedTrack != null) {
                removeInvalidSong(lastSelectedTrack.getSongInfo());
            }
            lastPreviewMusicPath = "";
        } else if (e.getClass().equals(LocalSongAddedEvent.class)) {
            // Before a manually added song is handled, the current preview is stopped and its
            // asset unloaded so the new one can take its place.
            stopPreviewMusic();
            previewMusic.stop();
            AssetManager manager = Resources.getInstance().getManager();
            if (manager.isLoaded(lastPreviewMusicPath)) {
                manager.unload(lastPreviewMusicPath);
            }
            LocalSongAddedEvent localSongAddedEvent = (LocalSongAddedEvent) e;
            SongInfo newSong = localSongAddedEvent.getSongInfo();
            Gdx.app.log("DEBUG",
                    "Song Added: " + newSong.code + "-" + newSong.name + "-" + newSong.path
            );
            FileHandle handle = new FileHandle(newSong.path);

            MusicMetadataHandler metadataHandler =
                    BaseGame.instance.getMusicMetadataHandler();
            try {
                newSong.name = metadataHandler.getName(handle.file());
                // Names are cut to BaseConfig.MAX_LENGHT_NAME characters, e.g. a 30-character
                // title with a limit of 20 keeps its first 20.
                newSong.name = newSong.name
                        .substring(0, newSong.name.length() < maxlen ? newSong.name.length() : maxlen);
                newSong.code = newSong.name;
                newSong.genre = metadataHandler.getGenre(handle.file());
                newSong.lenght = metadataHandler.getDuration(handle.file());
                // A duration of zero means the file is rejected and the song is not added.
                if (newSong.lenght == 0) {
                    Gdx.app.log("AbstractMusicSelection", "Invalid music file added manually.");
                    return;
                }
            } catch (InvalidAudioFileType audioFileType) {
                Gdx.app.log("AbstractMusicSelection", audioFileType.getMessage());
                return;
            }
            // A metadata name of one character or less is replaced by the file name without
            // extension, cut to the same limit.
            if (newSong.name.length() <= 1) {
                newSong.name = handle.nameWithoutExtension()
                        .substring(0, handle.nameWithoutExtension().length() < maxlen ? handle.nameWithoutExtension().length() : maxlen);
                newSong.code = newSong.name;
            }
            newSong.path = handle.path();
            // Contains with false compares by equality, so a song already in the list is not added
            // twice but is still selected below.
            if (!songsList.contains(localSongAddedEvent.getSongInfo(), false)) {
                addSong(newSong);
                songsList.add(newSong);
                songsList.sort();
                getSongIndex(newSong);
                // Clearing the last played song stops the rebuild started by UpdateSongListEvent
                // from reselecting an older track over the new one.
                BaseConfig.actualSong = null;
                game.publish(new UpdateSongListEvent());
            }
            // The index is looked up after any insertion, so it also covers a song that was
            // already in the list.
            int songIndex = getSongIndex(newSong);
            if (songIndex >= 0) {
                SongScreenController previewTrack = tracks.get(songIndex);
                if (newSong.path != null) {
                    loadAsyncSong(previewTrack);
                }
                previewTrack.setSelected(true);
                showPlayButton();
                lastSelectedTrack = previewTrack;
                // Starts the preview of the new song, marks it selected and scrolls to its row.
                scrollTo(songIndex > 0 ? songIndex : 0);
            }
        } else if (e.getClass().equals(UpdateSongListEvent.class) ||
                e.getClass().equals(AllThreadsInterruptedEvent.class)) {
            recreateSongList();
        } else if (e.getClass().equals(DeletedSongEvent.class)) {
            DeletedSongEvent deletedSongEvent = (DeletedSongEvent) e;
            BaseGame.instance.activityHandler.showToast(LanguageManager.getInstance().getString("deletedSong") + " - " + deletedSongEvent.getSongName());
        }
    }

    /**
     * Only a song that can be played is loaded; a downloaded song that cannot be played is turned
     * into a bought one, which goToPlay then handles as a song needing download.
     */
    protected void loadAsyncSong(SongScreenController previewTrack) {
        final SongInfo previewSongInfo = previewTrack.getSongInfo();

        if (SongInfo.canReproduceSong(previewSongInfo)) {
            // Downloaded and local songs need write permission first. The permission prompt
            // saves the options and loads the song on grant and deselects otherwise.
            if ((!game.activityHandler.hasWritePermission() && (previewSongInfo.id == SONGS.DOWNLOADEDSONG ||
                    previewSongInfo.id == SONGS.LOCALSONG))) {
                game.showRequiresPermissionsForInternetSongs(new SaveOptionsThenLoadSongRunnable(this), new DeselectRunnable(this));

            } else {
                loadNewSongTemplate(previewSongInfo);
            }
        } else if (previewSongInfo.id == SONGS.DOWNLOADEDSONG) {
            previewSongInfo.id = SONGS.BOUGHTSONG;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The flag is consumed once on the render thread: the song data is reloaded and the list
        // is rebuilt from it.
        if (forceRefresh) {
            forceRefresh = false;
            loadSongs();
            recreateSongList();
        }

        if (loadingAsyncSong) {
            // Advances the asset manager's queue one step per frame instead of blocking until the
            // preview has loaded.
            manager.update();
            if (manager.isLoaded(lastPreviewMusicPath)) {
                loadingAsyncSong = false;
                // An asset that finished loading but is not a Music object falls back to the
                // silent dummy and the menu music.
                if (manager.isLoaded(lastPreviewMusicPath, Music.class)) {
                    previewMusic = new MusicWrapper(manager.get(lastPreviewMusicPath, Music.class));
                    // The completion listener lets the screen react when the preview track ends.
                    previewMusic.setOnCompletionListener(new MenuMusicCompletionListener(this));

                    playPreviewMusic();
                } else {
                    previewMusic = dummyMusic;
                    playMenuMusic();
                }
            }
        }
    }

    @Override
    public void select(SongScreenController track) {
        // Selection is ignored while the buy popup is on screen.
        if ((popupConfirmDownload == null || !popupConfirmDownload.isVisible())) {
            if (track.getSongInfo().id == SONGS.LOCKEDSONG) {
                // Clicking a locked song selects nothing; the list config decides whether the
                // click opens the buy popup instead.
                if (tracklistConfig.unlockSongWithClick()) {
                    deselect();
                    showPopupConfirmBuySong(track);
                }
            } else {
                super.select(track);

                // Any pending load and playing preview are dropped before the new selection starts
                // its own.
                if (loadingAsyncSong) {
                    cancelLoadingSong();

                }
                if (IsPreviewMusicPlaying) {
                    stopPreviewMusic();
                }
                // Songs with only a download URL and no path get the play button but no preview.
                if (track.getSongInfo().path != null || track.getSongInfo().downloadUrl != null) {
                    if (track.getSongInfo().path != null) {
                        // Reselecting the song whose audio is already loaded resumes it instead of
                        // queuing it again.
                        if (track.getSongInfo().path.equals(lastPreviewMusicPath)) {
                            playPreviewMusic();
                        } else {
                            loadAsyncSong(track);
                        }
                    }
                    showPlayButton();
                }
            }
        }
    }

    @Override
    public void deselect() {
        super.deselect();

        // A pending load is cancelled; otherwise a playing preview is paused, and the menu music
        // always resumes.
        if (loadingAsyncSong) {
            cancelLoadingSong();
        } else if (IsPreviewMusicPlaying) {
            stopPreviewMusic();
        }
        playMenuMusic();
        hidePlayButton();
    }

    /**
     * Clears any running fade first so the fade-in does not fight a fade-out still in progress.
     */
    protected void showPlayButton() {
        if (btnPlay.hasActions()) {
            btnPlay.clearActions();
        }
        btnPlay.addAction(Actions.alpha(1, 0.4f));
    }

    protected void hidePlayButton() {
        if (btnPlay.hasActions()) {
            btnPlay.clearActions();
        }
        // The hidden alpha comes from the list config, so the button may stay partly visible.
        btnPlay.addAction(Actions.alpha(tracklistConfig.getHiddenPlayButtonAlpha(), 0.4f));
    }

    public void stopPreviewMusic() {
        previewMusic.pause();
        IsPreviewMusicPlaying = false;
    }


    /**
     * Pauses the menu music so only one track is heard.
     */
    private void playPreviewMusic() {
        music.pause();
        previewMusic.setVolume(0.5f);
        previewMusic.play();

        // Only a preview starting at position zero is handed to forwardMusic, so a resumed preview
        // keeps its place.
        if (previewMusic.getPosition() == 0) {
            forwardMusic(previewMusic);
        }
        IsPreviewMusicPlaying = true;
    }

    protected abstract void forwardMusic(IMusic music);

    /**
     * The preview is always stopped, but the menu music restarts only when sound is enabled.
     */
    final void playMenuMusic() {
        stopPreviewMusic();
        if (BaseConfig.isSoundEnabled()) {
            music.setVolume(0.5f);
            music.setLooping(true);
            music.play();
        }
    }

    @Override
    public void onScreenExit() {
        if (rewardPopup != null && rewardPopup.isVisible()) {
            rewardPopup.onAccept();
        } else if (popupConfirmDownload != null && popupConfirmDownload.isVisible()) {
            popupConfirmDownload.getAcceptCallback().run();
        } else if (noSpaceAvailablePopup != null && noSpaceAvailablePopup.isVisible()) {
            noSpaceAvailablePopup.getCancelCallback().run();
        } else {
            // Subscriptions are cleared first, so events published while tearing down no longer
            // reach this screen.
            EventService.instance().clearSubscriptions();

            BaseConfig.actualSong = null;
            cancelLoadingSong();
            unloadMusic();
            // Stops whatever song the music loader reports as current before the options are saved
            // and the screen exits.
            game.getAssets().stopMusic(MusicLoader.getInstance().getActualSong());
            optionGroup.saveSettings();
            super.onScreenExit();
        }
    }

    void updateListDifficulty(enumDifficultySettings difficulty) {
        for (SongScreenController track : tracks) {
            track.setDifficulty(difficulty);
        }
    }

    @Override
    public void subscribe(Class clazz, Filter filter) {
        EventService.instance().subscribe(clazz, filter, this);
    }

    @Override
    public SearchPopUp getPopUp() {
        return (SearchPopUp) popup;
    }

    /**
     * The search button stays disabled until showSearchResult turns it back on.
     */
    public void searchForSongs() {
        btnSearch.setTouchable(Touchable.disabled);
        game.trackEvent("clicks", "search_songs");

        if (Gdx.files.isExternalStorageAvailable()) {
            showPopUp(LanguageManager.getInstance().getString("searchingMsg"), 8);

            // A still-running earlier search is joined, which blocks the calling thread until it
            // ends, so only one searcher thread exists.
            if (searcher != null && searcher.isAlive()) {

                try {
                    searcher.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                searcher = null;
            }
            // Scans the device's music directory and compares against songsList; the search popup
            // is the one reported back to through searchFinished.
            searcher = new SearchLocalSongsAloneThread(
                    game.getFileDiscover().getMusicDirectory().getAbsolutePath(),
                    songsList,
                    this
            );

            searcher.start();


        } else {
            showPopUp(LanguageManager.getInstance().getString("cantSearch"), SimplePopup.TYPE_MESSAGE);
            ((SearchPopUp) popup).changeToOkButton();
            game.activityHandler.cantAccessExternalStorage();
        }
    }

    @Override
    public boolean keyDown(int keycode) {

        switch (keycode) {
            case Input.Keys.VOLUME_DOWN:
            case Input.Keys.VOLUME_UP:

                return true;
        }
        return super.keyDown(keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        boolean result = true;
        switch (keycode) {
            case Input.Keys.VOLUME_DOWN:
            case Input.Keys.VOLUME_UP:
                return true;
            case Input.Keys.BACK:
            case Input.Keys.ESCAPE:
                result = false;
                break;
            default:
                if (popupConfirmDownload != null && popupConfirmDownload.isVisible()) {
                    popupConfirmDownload.getAcceptCallback().run();
                } else if (noSpaceAvailablePopup != null && noSpaceAvailablePopup.isVisible()) {
                    noSpaceAvailablePopup.getCancelCallback().run();
                } else {
                    result = super.keyUp(keycode);
                }
        }
        return result;
    }

    /**
     * Pauses whichever track is active; resume plays the same one, checking the sound setting only
     * for the menu music.
     */
    @Override
    public void pause() {
        super.pause();
        if (IsPreviewMusicPlaying) {
            previewMusic.pause();
        } else {
            music.pause();
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (IsPreviewMusicPlaying) {
            previewMusic.play();
        } else {
            if (BaseConfig.isSoundEnabled()) {
                music.play();
            }
        }
        if (scoreTopBar != null) {
            // Refreshes the coin count on return, since coins may have changed while the app was
            // paused.
            scoreTopBar.setCoinCount(Config.getCoins());
        }
    }

    /**
     * A preview still queued is dropped with a loaded one, and the last preview path is cleared so
     * the same song reloads when selected again; the preview falls back to the silent dummy.
     */
    public void cancelLoadingSong() {
        loadingAsyncSong = false;
        if (manager.contains(lastPreviewMusicPath)) {
            manager.unload(lastPreviewMusicPath);
        }
        lastPreviewMusicPath = "";
        previewMusic = dummyMusic;
    }

    /**
     * The searcher is joined, which may block until the scan ends, before the music objects are
     * disposed.
     */
    @Override
    public void dispose() {
        super.dispose();
        // A disposed screen takes no more events (it leaves for the game without onScreenExit).
        EventService.instance().clearSubscriptions();
        try {
            if (searcher != null && searcher.isAlive()) {
                searcher.join();
            }
            searcher = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (dummyMusic != null) {
            dummyMusic.dispose();
        }
        if (previewMusic != null) {
            game.getAssets().disposeMusic(previewMusic);
        }
        // The field is reset to the dummy so no later call reaches the disposed preview.
        previewMusic = dummyMusic;
        if (Resources.getInstance().getManager().isLoaded(lastPreviewMusicPath)) {
            Resources.getInstance().getManager().unload(lastPreviewMusicPath);
        }
    }


    public ResourcePackage getResources() {
        return resources;
    }

    public void setResources(ResourcePackage resources) {

        this.resources = resources;
    }

    /**
     * Queues the song's audio only when its path differs from the loaded preview; a same path
     * skips straight to playing it.
     */
    protected void loadNewSongTemplate(SongInfo songInfo) {
        AssetManager manager = Resources.getInstance().getManager();

        if (!lastPreviewMusicPath.equals(songInfo.path)) {

            // The previous preview is unloaded before the new one is queued, so only one preview
            // asset is held at a time.
            if (manager.isLoaded(lastPreviewMusicPath)) {
                manager.unload(lastPreviewMusicPath);
                previewMusic = dummyMusic;
            }

            if (Config.overrideSongDataLoading) {
                return;
            }

            // The subclass queues the song and returns the asset path to poll for; null means it
            // could not, and the selection is dropped.
            String pathSong = loadNewSong(songInfo);
            if (pathSong == null) {
                deselect();
                return;
            }
            // Setting the flag and path hands the finished load to act, which swaps in the real
            // preview.
            loadingAsyncSong = true;
            lastPreviewMusicPath = pathSong;
        }
        try {
            playPreviewMusic();
        } catch (Exception e) {
            BaseGame.instance.activityHandler.showToast(
                    LanguageManager.getInstance().getString("cantReproduceSong"));
            removeSongFromList(songInfo, true);
            if (manager.isLoaded(lastPreviewMusicPath, Music.class)) {
                manager.unload(lastPreviewMusicPath);
            }
            previewMusic = dummyMusic;
        }
    }

    protected abstract String loadNewSong(SongInfo songInfo);

    protected void loadSongWithManagerFromInternal(String songPath) {
        Resources.getInstance().getManager().load(songPath, Music.class);
    }

    /**
     * Makes the file readable before queuing it with the external music loader; a
     * SecurityException publishes MusicLoadingFailed, which inform handles by removing the
     * selected song.
     */
    protected void loadSongWithManagerFromExternal(String absolutePath) {

        setReadPermissions(Gdx.files.absolute(absolutePath));
        Resources.getInstance().getManager().load(absolutePath,
                Music.class, new ExternalMusicLoader.ExternalMusicParameter(false, true));
    }


    private void setReadPermissions(FileHandle handle) {
        try {
            if (handle != null) {
                // setReadable with ownerOnly false grants read access to everyone, not just the
                // owner.
                handle.file().setReadable(true, false);
            }
        } catch (SecurityException e) {
            Gdx.app.log("AbstractMusicSelection", "Failed to set music file permissions:" + e.getMessage());
            EventService.instance().publish(new MusicLoadingFailed(e.getMessage()));
        }
    }

    public abstract void onplayAction(AbstractMusicSelection musicSelection);

    /**
     * Needs a selected track and a non-null BaseConfig.actualSong. New songs are marked as seen by
     * saving their code as a setting.
     */
    public void goToPlay() {
        final SongInfo songInfo = lastSelectedTrack.getSongInfo();
        if (songInfo.newSong) {
            BaseConfig.setBooleanSetting(songInfo.code, true);
            lastSelectedTrack.getSongInfo().newSong = false;
        }
        // Bought, downloaded and locked songs never go straight to the next screen.
        if (BaseConfig.actualSong.id == SONGS.BOUGHTSONG ||
                BaseConfig.actualSong.id == SONGS.DOWNLOADEDSONG ||
                BaseConfig.actualSong.id == SONGS.LOCKEDSONG) {
            // Downloaded songs, and bought songs whose file already exists, go through the
            // permission prompt, which saves the options and moves to the next screen on grant.
            if (BaseConfig.actualSong.id == SONGS.DOWNLOADEDSONG ||
                    (BaseConfig.actualSong.id == SONGS.BOUGHTSONG &&
                            game.getSongListProvider().externalFileExist(BaseConfig.actualSong.downloadUrl))) {

                game.showRequiresPermissionsForInternetSongs(new SaveOptionsThenNextScreenRunnable(this), voidAction);

            } else if (BaseConfig.actualSong.id == SONGS.BOUGHTSONG) {

                if (game.getSongListProvider().isConnectedToInternet()) {
                    game.getActivityHandler().showToast(
                            LanguageManager.getInstance().getString("NoConnectionToDownloadServer"));
                } else {
                    game.getActivityHandler().showToast(
                            LanguageManager.getInstance().getString("nointernettodownloadsong"));
                }

            }
        } else {
            // Options are saved and all music unloaded before the screen changes.
            optionGroup.saveSettings();
            unloadMusic();
            game.NextScreen();
        }
    }

    public SongScreenController getLastClicked() {
        return lastSelectedTrack;
    }

    public IMusic getPreviewMusic() {
        return previewMusic;
    }

    public SongScreenController getLastSelected() {
        return lastSelectedTrack;
    }

    /**
     * Cancels any preview load, then blocks until the manager's queue is empty so unload never
     * meets an asset still loading, and unloads the preview, the current song and the selected
     * track's audio.
     */
    public void unloadMusic() {
        cancelLoadingSong();
        previewMusic.dispose();
        manager.finishLoading();
        if (manager.isLoaded(lastPreviewMusicPath)) {
            manager.unload(lastPreviewMusicPath);
        }
        if (BaseConfig.actualSong != null) {
            if (manager.isLoaded(BaseConfig.actualSong.path)) {
                manager.unload(BaseConfig.actualSong.path);
            }
        }

        if (lastSelectedTrack != null && manager.isLoaded(lastSelectedTrack.getSongInfo().path)) {
            manager.unload(lastSelectedTrack.getSongInfo().path);
        }
    }

    public IMusic getMusic() {
        return music;
    }

    public void setButtonPlay(ImageButton btnPlay) {
        this.btnPlay = btnPlay;
    }

    public void setBackButton(ImageButton b) {
        btnBack = b;
    }

    public abstract void loadSongs();

    @Override
    public void unlockSong(SongScreenController track) {
        deselect();
        showPopupConfirmBuySong(track);
    }

    public void showAds() {

    }

    /**
     * Shows the coin reward popup after an ad; onScreenExit accepts it if it is still visible.
     */
    @Override
    public void afterAdsShown() {
        rewardPopup = RockHeroAssets.getInstance().getRewardPopup();
        rewardPopup.getColor().a = 0;
        rewardPopup.setMessage(String.format(LanguageManager.getInstance().getString("coinRewardMsg"), Config.COIN_OFFER_VALUE));
        rewardPopup.addAction(Actions.sequence(Actions.visible(true),
                Actions.fadeIn(0.4f)));
        stage.addActor(rewardPopup);

    }

    protected abstract OptionsGroup createOptions();

}
