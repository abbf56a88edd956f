/*
 * A horizontal scroll pane over a one-row Table that holds the pages. Each frame, act records
 * whether the pane is being panned, dragged or flung. On the first frame after that motion stops,
 * scrollToPage picks the first page whose midpoint lies past the current scroll x, or the last
 * page if none does. It then scrolls so that page is centred in the view.
 */
package com.selrotra.scene2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * A horizontal scroll pane of pages laid side by side. When a drag or fling ends it settles on the
 * page nearest to the centre.
 */
public class PagedScrollPane extends ScrollPane {
	private final Table content;
	private boolean moving;

	public PagedScrollPane() {
		super(null);
		content = new Table();
		setActor(content);
	}

	public void addPage(Actor page) {
		content.add(page).expandY().fillY();
	}

	public void setPageSpacing(float spacing) {
		content.defaults().space(spacing);
		for (Cell cell : content.getCells()) cell.space(spacing);
		content.invalidate();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isPanning() || isDragging() || isFlinging()) {
			// The flag makes scrollToPage run once, on the first still frame after a move, rather
			// than on every idle frame.
			moving = true;
		} else if (moving) {
			moving = false;
			scrollToPage();
		}
	}

	private void scrollToPage() {
		float scrollX = getScrollX(), maxX = getMaxX();
		// An empty pane returns at once, and a pane resting at either end (0 or maxX) is left
		// where it is.
		if (content.getChildren().size == 0 || scrollX <= 0 || scrollX >= maxX) return;
		Actor page = null;
		for (Actor a : content.getChildren()) {
			page = a;
			if (scrollX < a.getX() + a.getWidth() * 0.5f) break;
		}
		// Example: a page at x 500 with width 400 in a 480-wide view gives 500 - (480 - 400) / 2 =
		// 460, which is clamped into 0..maxX.
		setScrollX(MathUtils.clamp(page.getX() - (getWidth() - page.getWidth()) * 0.5f, 0, maxX));
	}
}
