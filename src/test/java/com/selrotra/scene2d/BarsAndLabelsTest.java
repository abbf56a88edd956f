/*
 * Drives the loading and HUD bars and the animated labels by calling act with chosen times and
 * reading back values, texture regions and positions. All tests share one sprite made from a blank
 * 100 by 20 pixmap, so widths and heights can be read as percentages of 100 and 20.
 */
package com.selrotra.scene2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.gallenor.HeadlessGdx;
import com.gallenor.game.windows.elements.SegmentedBar;

/**
 * The bars the loading screen and the game's HUD fill, and the scrolling labels of the song rows.
 */
public class BarsAndLabelsTest {
	static Sprite sprite;

	@BeforeClass
	public static void gdx() {
		HeadlessGdx.init();
		sprite = new Sprite(new Texture(new Pixmap(100, 20, Pixmap.Format.RGBA8888)));
	}

	@Test
	public void progressBarJumpsOrMovesSmoothlyAndCutsItsTexture() {
		ProgressBarOfDeath loading = new ProgressBarOfDeath(sprite, sprite, 100, 20, 100, 20, 0, 0);
		// Without smooth mode the value jumps at once, without act: 0.4 of the 100-pixel width
		// gives a region 40 wide, and the bar's left position is 40.
		loading.changeValue(0.4f, ProgressBarOfDeath.TIME_ANIM);
		assertEquals(0.4f, loading.getValue(), 1e-6f);
		assertEquals(40, loading.barTexture.getRegionWidth());
		assertEquals(40f, loading.getBarLeftPosition(), 1e-4f);

		ProgressBarOfDeath mania = new ProgressBarOfDeath(sprite, sprite, 0, 0);
		mania.setSmoothMode(true);
		// The target of 2 is expected to end clamped at 1: after 0.25 of the 0.5 s the value is
		// halfway, at 0.5, and further act calls stop at 1.
		mania.changeValue(2f, 0.5f);
		mania.act(0.25f);
		assertEquals(0.5f, mania.getValue(), 1e-4f);
		mania.act(1f);
		assertEquals(1f, mania.getValue(), 1e-6f);
		// With a duration of 0 the change applies at once, and the region width drops to 0.
		mania.changeValue(0f, 0f);
		assertEquals(0, mania.barTexture.getRegionWidth());
	}

	@Test
	public void segmentedStarBarFillsItsSegmentsInOrder() {
		SegmentedBar stars = new SegmentedBar(sprite, sprite, 3, 0, 30, 2);
		stars.setFillLevel(0.5f, 1f);
		// The fill level does not move before act is called.
		assertEquals(0f, stars.getFillLevel(), 1e-6f);
		stars.act(1f);
		assertEquals(0.5f, stars.getFillLevel(), 1e-4f);
		// With three segments, a fill of 0.5 covers 1.5 segments, so the bar at child index 2 is
		// half full: 10 of the 20 pixels high.
		VerticalFillBar second = (VerticalFillBar) stars.getChildren().get(2);
		assertEquals(0.5f, second.getValue(), 1e-4f);
		assertEquals(10, second.barTexture.getRegionHeight());
		// The bottom half of the texture stays: the cut starts half way down.
		assertEquals(10, second.barTexture.getRegionY());
	}

	@Test
	public void longNameScrollsAndComesBackWhileShortOneStays() {
		LabelStyle style = new LabelStyle(new BitmapFont(), Color.WHITE);
		AnimatedLabel name = new AnimatedLabel("A rather long song name to scroll", style, 50, AnimatedLabel.AnimatedLabelMode.Scrolleable);
		name.start();
		name.act(0.5f);
		// Half a second is enough for the long name to move left of 0.
		assertTrue(name.getLabel().getX() < 0);
		for (int i = 0; i < 200; i++)
			name.act(0.1f);
		// After 20 s more the label must still overlap the 50-wide area, which shows it came back
		// and did not run away.
		assertTrue(name.getLabel().getX() <= 50 && name.getLabel().getRight() >= 0);
		name.stop();
		// stop puts the label back at x 0.
		assertEquals(0f, name.getLabel().getX(), 0f);

		AnimatedLabel genre = new AnimatedLabel("Rock", style, 50, AnimatedLabel.AnimatedLabelMode.Scrolleable);
		// With movement disabled, the short label stays at 0 even after a full second.
		genre.disableMovement();
		genre.start();
		genre.act(1f);
		assertEquals(0f, genre.getLabel().getX(), 0f);
		// stop on a label made with the no-argument constructor must not throw.
		new AnimatedLabel().stop();
	}
}
