/*
 * Builds the table that pairs each Screens value with the screen class to create and the
 * ResourcePackagePlan of assets it needs. Each registered class is a thin nested subclass of a
 * screen class. It passes its constructor arguments on unchanged and adds a static getPlan that
 * names one resource package. The constructor calls register once per Screens value, so every
 * getPlan runs when this object is created. Each call returns a new plan wrapping a new package
 * instance.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.gallenor.AbstractScreenDefinitions;
import com.gallenor.MyGame;
import com.gallenor.assets.packages.GameOverResourcePackage;
import com.gallenor.assets.packages.GameResourcePackage;
import com.gallenor.assets.packages.LevelWonPackage;
import com.gallenor.assets.packages.MenuPackage;
import com.gallenor.assets.packages.ModeSelectionPackage;
import com.gallenor.assets.packages.MusicSelectionPackage;
import com.gallenor.assets.packages.SettingsPackage;
import com.selrotra.enums.Screens;
import com.selrotra.resources.ResourcePackagePlan;

public class ScreenDefinitions extends AbstractScreenDefinitions {

    public ScreenDefinitions() {
        super();
        // The plan is produced here by calling the class's getPlan at registration time.
        register(Screens.MENU, MainMenuPrototype.class, MainMenuPrototype.getPlan());
        register(Screens.LOADING, LoadingPrototype.class, LoadingPrototype.getPlan());
        register(Screens.MODE_SELECTION, ModeSelectionPrototype.class, ModeSelectionPrototype.getPlan());
        register(Screens.SETTINGS, SettingsPrototype.class, SettingsPrototype.getPlan());
        register(Screens.LOCAL_MUSIC_SELECTION, LocalMusicSelectionPrototype.class, LocalMusicSelectionPrototype.getPlan());
        register(Screens.CLASSIC_MUSIC_SELECTION, ClassicMusicSelectionPrototype.class, ClassicMusicSelectionPrototype.getPlan());
        register(Screens.GAMEOVER, GameOverPrototype.class, GameOverPrototype.getPlan());
        register(Screens.LEVELCOMPLETED, LevelWonPrototype.class, LevelWonPrototype.getPlan());
        register(Screens.GAME, GamePrototype.class, GamePrototype.getPlan());

        // the tutorial runs on the regular game screen
        register(Screens.TUTORIAL, GamePrototype.class, GamePrototype.getPlan());

    }

    /**
     * Registered for Screens.MENU; it takes only the transitions flag and loads MenuPackage.
     */
    public static class MainMenuPrototype extends MainMenu {
        public MainMenuPrototype(boolean withTransitions) {
            super(withTransitions);
        }

        public static ResourcePackagePlan getPlan() {
            return new ResourcePackagePlan(new MenuPackage());
        }
    }

    public static class LoadingPrototype extends Loading {
        /**
         * Passes the target screen and both flags on to Loading unchanged.
         */
        public LoadingPrototype(Screens target, boolean showImages, boolean fromDummyScreen) {
            super(target, showImages, fromDummyScreen);
        }

        /**
         * Loading is registered with no package plan; null is passed to register as its plan.
         */
        public static ResourcePackagePlan getPlan() {
            return null;
        }
    }

    /**
     * No constructor is declared, so Java supplies a no-argument one that calls ModeSelection's
     * no-argument constructor; if ModeSelection ever loses that constructor, this class needs an
     * explicit one.
     */
    public static class ModeSelectionPrototype extends ModeSelection {
        public static ResourcePackagePlan getPlan() {
            return new ResourcePackagePlan(new ModeSelectionPackage());
        }
    }

    public static class SettingsPrototype extends Settings {
        public SettingsPrototype(boolean withTransitions) {
            super(withTransitions);
        }

        public static ResourcePackagePlan getPlan() {
            return new ResourcePackagePlan(new SettingsPackage());
        }
    }

    public static class LevelWonPrototype extends LevelWon {
        public LevelWonPrototype(boolean withTransitions) {
            super(withTransitions);
        }

        public static ResourcePackagePlan getPlan() {
            return new ResourcePackagePlan(new LevelWonPackage());
        }
    }

    public static class GameOverPrototype extends GameOver {
        public GameOverPrototype(boolean withTransitions) {
            super(withTransitions);
        }

        public static ResourcePackagePlan getPlan() {
            return new ResourcePackagePlan(new GameOverResourcePackage());
        }
    }

    /**
     * Backs both GAME and TUTORIAL; each of those registrations gets its own plan object with its
     * own GameResourcePackage.
     */
    public static class GamePrototype extends Game {
        public GamePrototype(boolean withTransitions) {
            super(withTransitions);
        }

        public static ResourcePackagePlan getPlan() {
            return new ResourcePackagePlan(new GameResourcePackage());
        }
    }

    public static class ClassicMusicSelectionPrototype extends ClassicMusicSelection {

        /**
         * All fifteen arguments go to ClassicMusicSelection unchanged and in the same order, so
         * any change to the superclass constructor's parameters must be repeated here.
         */
        public ClassicMusicSelectionPrototype(MyGame game, Sprite trackListBg, Sprite bgTransp, Texture bgTexture,
                                              NinePatch scrollbar9, NinePatch knob9, boolean withTransitions, boolean needsScoreTopWindow,
                                              Sprite btnSearchBg, BitmapFont fontTxt, BitmapFont fontBtn, Sprite bgPopup, Sprite btnGreen,
                                              Sprite btnRed, float upcutSpace) {
            super(game, trackListBg, bgTransp, bgTexture, scrollbar9, knob9, withTransitions, needsScoreTopWindow, btnSearchBg, fontTxt, fontBtn, bgPopup, btnGreen, btnRed, upcutSpace);
        }

        /**
         * Classic and local music selection both load MusicSelectionPackage, though each getPlan
         * call creates a separate package object.
         */
        public static ResourcePackagePlan getPlan() {
            return new ResourcePackagePlan(new MusicSelectionPackage());
        }
    }

    public static class LocalMusicSelectionPrototype extends LocalMusicSelection {

        public LocalMusicSelectionPrototype(MyGame game, Sprite trackListBg, Sprite bgTransp, Texture bgTexture,
                                              NinePatch scrollbar9, NinePatch knob9, boolean withTransitions, boolean needsScoreTopWindow,
                                              Sprite btnSearchBg, BitmapFont fontTxt, BitmapFont fontBtn, Sprite bgPopup, Sprite btnGreen,
                                              Sprite btnRed, float upcutSpace) {
            // Same fifteen parameters as the classic variant, passed on to LocalMusicSelection in
            // the same order.
            super(game, trackListBg, bgTransp, bgTexture, scrollbar9, knob9, withTransitions, needsScoreTopWindow, btnSearchBg, fontTxt, fontBtn, bgPopup, btnGreen, btnRed, upcutSpace);
        }

        public static ResourcePackagePlan getPlan() {
            return new ResourcePackagePlan(new MusicSelectionPackage());
        }
    }
}
