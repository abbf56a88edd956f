/*
 * Maps each screen identifier to a screen class and the resource package plan that screen needs.
 * Each nested prototype subclasses one concrete screen and forwards its constructor arguments
 * unchanged. It also adds a static getPlan that wraps a new package object in a
 * ResourcePackagePlan. The constructor registers them all with the base definitions. Loading has
 * no plan, both music selection screens share one package type, and the tutorial reuses the game
 * screen class and package.
 */
package com.gallenor.screens.rockhero2;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.gallenor.AbstractScreenDefinitions;
import com.gallenor.MyGame;
import com.gallenor.screens.rockhero.GameOver;
import com.gallenor.screens.rockhero.LevelWon;
import com.gallenor.assets.packages2.GameOverPackage;
import com.gallenor.assets.packages2.GamePackage;
import com.gallenor.assets.packages2.LevelWonPackage;
import com.gallenor.assets.packages2.MenuPackage;
import com.gallenor.assets.packages2.ModeSelectionPackage;
import com.gallenor.assets.packages2.MusicSelectionResourcePackage;
import com.gallenor.assets.packages2.SettingsResourcePackage;
import com.selrotra.enums.Screens;
import com.selrotra.resources.ResourcePackagePlan;

public class ScreenDefinitions extends AbstractScreenDefinitions {

    /**
     * Adds only the menu package plan to MainMenu; the transitions flag is passed straight
     * through.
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

        public LoadingPrototype(Screens target, boolean showProgressBar, boolean fromDummyScreen) {
            super(target, showProgressBar, fromDummyScreen);
        }

        /**
         * Returns null, so the loading screen is registered without a resource package plan.
         */
        public static ResourcePackagePlan getPlan() {
            return null;
        }
    }

    /**
     * Declares no constructor, so the default one calls ModeSelection's no-argument constructor,
     * which builds the whole screen UI.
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
            return new ResourcePackagePlan(new SettingsResourcePackage());
        }
    }

    /**
     * LevelWon and GameOver come from the rockhero package; the other base screens are in this
     * package.
     */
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
            return new ResourcePackagePlan(new GameOverPackage());
        }
    }

    /**
     * With no import naming a Game class, this resolves to the Game class in this package, not
     * libGDX's Game.
     */
    public static class GamePrototype extends Game {
        public GamePrototype(boolean withTransitions) {
            super(withTransitions);
        }

        public static ResourcePackagePlan getPlan() {
            return new ResourcePackagePlan(new GamePackage());
        }
    }


    /**
     * Local and classic selection take the same fifteen arguments in the same order, and both
     * forward them untouched.
     */
    public static class LocalMusicSelectionPrototype extends LocalMusicSelection {
        public LocalMusicSelectionPrototype(MyGame game, Sprite trackListBg, Sprite bgTransp, Texture bgTexture,
                                             NinePatch scrollbar9, NinePatch knob9,
                                             boolean withTransitions, boolean needsScoreTopWindow, Sprite btnSearchBg, BitmapFont fontTxt,
                                             BitmapFont fontBtn, Sprite bgPopup, Sprite btnGreen, Sprite btnRed, float upcutSpace) {

            super(game, trackListBg, bgTransp, bgTexture, scrollbar9, knob9, withTransitions,
                    needsScoreTopWindow, btnSearchBg, fontTxt, fontBtn, bgPopup, btnGreen, btnRed, upcutSpace);
        }

        /**
         * Both music selection prototypes return plans over MusicSelectionResourcePackage, and
         * each call builds a new package object.
         */
        public static ResourcePackagePlan getPlan() {
            return new ResourcePackagePlan(new MusicSelectionResourcePackage());
        }
    }

    public static class ClassicMusicSelectionPrototype extends ClassicMusicSelection {
        public ClassicMusicSelectionPrototype(MyGame game, Sprite trackListBg, Sprite bgTransp, Texture bgTexture,
                                              NinePatch scrollbar9, NinePatch knob9,
                                              boolean withTransitions, boolean needsScoreTopWindow, Sprite btnSearchBg, BitmapFont fontTxt,
                                              BitmapFont fontBtn, Sprite bgPopup, Sprite btnGreen,
                                              Sprite btnRed, float upcutSpace) {

            super(game, trackListBg, bgTransp, bgTexture, scrollbar9, knob9, withTransitions,
                    needsScoreTopWindow, btnSearchBg, fontTxt, fontBtn, bgPopup, btnGreen, btnRed, upcutSpace);
        }

        public static ResourcePackagePlan getPlan() {
            return new ResourcePackagePlan(new MusicSelectionResourcePackage());
        }
    }

    /**
     * Each register call pairs an enum value with a class and a plan; getPlan is evaluated here,
     * once per registration.
     */
    public ScreenDefinitions() {
        register(Screens.MENU, MainMenuPrototype.class, MainMenuPrototype.getPlan());
        register(Screens.LOADING, LoadingPrototype.class, LoadingPrototype.getPlan());
        register(Screens.MODE_SELECTION, ModeSelectionPrototype.class, ModeSelectionPrototype.getPlan());
        register(Screens.SETTINGS, SettingsPrototype.class, SettingsPrototype.getPlan());
        register(Screens.LOCAL_MUSIC_SELECTION, LocalMusicSelectionPrototype.class, LocalMusicSelectionPrototype.getPlan());
        register(Screens.CLASSIC_MUSIC_SELECTION, ClassicMusicSelectionPrototype.class, ClassicMusicSelectionPrototype.getPlan());
        register(Screens.GAMEOVER, GameOverPrototype.class, GameOverPrototype.getPlan());
        register(Screens.LEVELCOMPLETED, LevelWonPrototype.class, LevelWonPrototype.getPlan());
        register(Screens.GAME, GamePrototype.class, GamePrototype.getPlan());
        // TUTORIAL registers the same class and plan type as GAME, so the two entries differ only
        // by their identifier.
        register(Screens.TUTORIAL, GamePrototype.class, GamePrototype.getPlan());
    }
}
