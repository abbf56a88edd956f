/*
 * Lays out the top bar of a CoinOfferWindow in place. It positions the coin and star counters and
 * attaches their icons from the given resource package. It then shifts their number labels by
 * rules based on the coin count and the star text length, and shrinks and places the screen name
 * label. The window's counters, top HUD image and labels must already exist, because each one is
 * read and moved.
 */
package com.gallenor.screens.rockhero;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.gallenor.Config;
import com.gallenor.game.windows.elements.CoinDisplay;
import com.gallenor.game.windows.elements.CoinOfferWindow;
import com.gallenor.game.windows.elements.IconCounter;
import com.selrotra.BaseConfig;
import com.selrotra.resources.ResourcePackage;

public class RockHeroUI {

    public static void setTopBar(CoinOfferWindow coinOfferWindow, ResourcePackage rp){
        CoinDisplay coinCounter = coinOfferWindow.getCoinCounter();
        IconCounter starCounter = coinOfferWindow.getStarCounter();

        // Counters are placed at 44% and 70% of the screen width, with small vertical offsets
        // taken from their own heights.
        coinOfferWindow.setCoinPosition(BaseConfig.screenWidth * 0.44f, coinCounter.getHeight() * 0.40f);
        coinOfferWindow.setStarPosition(BaseConfig.screenWidth * 0.7f, starCounter.getHeight() * 0.33f);

        coinCounter.setLeadingImage(rp.get("coinIconBg", Image.class), coinCounter.getWidth() * 0.29f, coinCounter.getHeight() * 0.22f);
        Label coinCounterLabel = coinCounter.getCoinLabel();
        coinCounterLabel.setY((coinCounter.getHeight() - coinCounterLabel.getHeight()) * 1.1f);

        if (Config.getCoins() < 100) {
            coinCounter.getCoinLabel().setY(((coinCounter.getHeight() - coinCounter.getCoinLabel().getHeight()) * 1.1f));
        } else if (Config.getCoins() < 1000) {
            // From 100 up to 999 coins the label moves right: with a 200-wide counter and a
            // 60-wide label, x = 200 - 140 * 0.35 = 151. At 1000 or more the label keeps its
            // default x.
            coinCounterLabel.setX(coinCounter.getWidth() - ((coinCounter.getWidth() - coinCounterLabel.getWidth()) * 0.35f));
        }

        Image star = rp.get("starIconBg", Image.class);
        star.setScaleX(1.1f);
        starCounter.attachIcon(star, starCounter.getWidth() * 0.28f, starCounter.getHeight() * 0.078f);
        starCounter.getCountLabel().setY((starCounter.getHeight() - starCounter.getCountLabel().getHeight()) * 0.12f);
        starCounter.getCountLabel().setAlignment(Align.left);
        // Star text of up to three characters starts at 1.4 icon widths, so for a 40-wide icon x
        // is 56; longer text starts at 40, right at the icon's width.
        if (starCounter.getCountLabel().getText().length() <= 3) {
            starCounter.getCountLabel().setX(starCounter.getIconImage().getWidth() * 1.4f);
        } else {
            starCounter.getCountLabel().setX(starCounter.getIconImage().getWidth());
        }
        Image top = coinOfferWindow.getTopHud();
        Label screenNameLabel = coinOfferWindow.getScreenNameLabel();
        screenNameLabel.setSize(screenNameLabel.getWidth() * 0.5f, screenNameLabel.getHeight() * 0.5f);
        // The halved name label sits at 35% of the free width beside it in the top HUD image and
        // at 57% of the window's height.
        screenNameLabel.setPosition((top.getWidth() - screenNameLabel.getWidth()) * 0.35f, (coinOfferWindow.getHeight() * 0.57f));
    }
}
