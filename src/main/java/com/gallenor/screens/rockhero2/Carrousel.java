/*
 * Shows three game-mode buttons (classic, local and career) as pages of a horizontal paged scroll
 * pane, with three panel images and a selector image drawn over it. Every frame, act() turns the
 * pane's scroll percentage into a page index, grows the focused button, shrinks the previous one
 * and moves the selector onto that page's panel. The first click on an enabled button locks the
 * carousel, animates the buttons apart, scales the chosen one up and then runs its mode action. If
 * an exit action was set, everything also slides off, fades, and that action runs.
 */
package com.gallenor.screens.rockhero2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.selrotra.BaseGame;
import com.selrotra.enums.Screens;
import com.selrotra.BaseConfig;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;
import com.selrotra.scene2d.PagedScrollPane;
import com.selrotra.scene2d.ShadowedLabelTextButton;

class Carrousel extends Group {
    public static final String PAGE_POSITION = "PAGE_POSITION";
    /**
     * modeActions, modeButtons, modeLabels and modeBackgrounds are parallel arrays of three,
     * indexed by page: 0 classic, 1 local, 2 career. That is also the order in which pages are
     * added to the pager.
     */
    Runnable[] modeActions;
    ShadowedLabelTextButton[] modeButtons = new ShadowedLabelTextButton[3];
    /**
     * Set by the first accepted click. While it is non-null, act() stops animating page changes.
     */
    ShadowedLabelTextButton activeButton;
    /**
     * Index of the focused page. It is reset to -1 at the end of the constructor so the first
     * act() always sees a change.
     */
    int currentPage = 0;
    Runnable exitAction;
    private Image background;
    private Table transformTable;
    private Image selector;
    private String[] modeLabels;
    private SpriteDrawable normalDrawable;
    private SpriteDrawable selectedDrawable;
    private Image[] modeBackgrounds;
    private PagedScrollPane pager;

    public Carrousel() {
        modeLabels = new String[3];
        modeBackgrounds = new Image[3];

        ResourcePackage modeSelectionResources = Resources.getInstance().getPackage("ModeSelectionPackage");

        modeActions = new Runnable[3];
        modeActions[0] = new Runnable() {
            @Override
            public void run() {
                BaseGame.instance.setActualScreen(Screens.CLASSIC_MUSIC_SELECTION);
            }
        };
        // Career's action does nothing. Its button is also disabled, so the click guard never lets
        // it run.
        modeActions[2] = new Runnable() {
            @Override
            public void run() {
            }
        };
        modeActions[1] = new Runnable() {
            @Override
            public void run() {
                BaseGame.instance.setActualScreen(Screens.LOCAL_MUSIC_SELECTION);
            }
        };

        transformTable = new Table();
        transformTable.setTransform(true);
        normalDrawable = new SpriteDrawable(modeSelectionResources.get("shop-selector-bg", Sprite.class));
        selectedDrawable = new SpriteDrawable(modeSelectionResources.get("shop-selector-selected", Sprite.class));
        selector = new Image(selectedDrawable);


        modeBackgrounds[0] = new Image(normalDrawable);
        modeBackgrounds[1] = new Image(normalDrawable);
        modeBackgrounds[2] = new Image(normalDrawable);

        float panelsY = BaseConfig.screenHeight * 0.28f;


        // The middle panel is centred and the others sit 15 px to either side. With an 800 px
        // screen and 200 px panels, the x values are 85, 300 and 515.
        modeBackgrounds[1].setPosition((BaseConfig.screenWidth - normalDrawable.getMinWidth()) * 0.5f, panelsY);
        modeBackgrounds[0].setPosition(modeBackgrounds[1].getX() - 15f - normalDrawable.getMinWidth(), panelsY);
        modeBackgrounds[2].setPosition(modeBackgrounds[1].getX() + modeBackgrounds[1].getWidth() + 15f, panelsY);

        background = new Image(modeSelectionResources.get("background", Sprite.class));
        // The background spans the full width and half the screen height. Its top edge is later
        // placed at 84% of the screen height.
        background.setSize(BaseConfig.screenWidth, BaseConfig.screenHeight * 0.5f);

        LanguageManager languageManager = LanguageManager.getInstance();

        modeLabels[0] = languageManager.getString("btnClassic");
        modeLabels[1] = languageManager.getString("btnLocal");
        modeLabels[2] = languageManager.getString("btnCareer");

        Label.LabelStyle lblModeSelectionBtnStyle = modeSelectionResources.get("modeSelectionButtonStyle", Label.LabelStyle.class);
        TextButton.TextButtonStyle classicBtnStyle = new TextButton.TextButtonStyle(

                new SpriteDrawable(modeSelectionResources.get("btnClassic", Sprite.class)),
                new SpriteDrawable(modeSelectionResources.get("btnClassicTouched", Sprite.class)),
                null, lblModeSelectionBtnStyle.font);

        TextButton.TextButtonStyle localBtnStyle = new TextButton.TextButtonStyle(
                new SpriteDrawable(modeSelectionResources.get("btnLocal", Sprite.class)),
                new SpriteDrawable(modeSelectionResources.get("btnLocalTouched", Sprite.class)),
                null, lblModeSelectionBtnStyle.font);

        TextButton.TextButtonStyle careerBtnStyle = new TextButton.TextButtonStyle(

                new SpriteDrawable(modeSelectionResources.get("btnCareer", Sprite.class)),
                null,
                null, lblModeSelectionBtnStyle.font);
        // The career style has no pressed image and a grey font, which matches the disabled state
        // set on its button below.
        careerBtnStyle.fontColor = Color.GRAY;


        modeButtons[0] = new ShadowedLabelTextButton(modeLabels[0], classicBtnStyle);
        modeButtons[0].setTransform(true);
        modeButtons[2] = new ShadowedLabelTextButton(modeLabels[2], careerBtnStyle, -15);
        modeButtons[2].setTransform(true);
        modeButtons[1] = new ShadowedLabelTextButton(modeLabels[1], localBtnStyle);
        modeButtons[1].setTransform(true);


        float leftBtnY = (BaseConfig.screenHeight - modeButtons[0].getHeight()) * 0.5f;

        modeButtons[0].setPosition(0 - modeButtons[0].getWidth(), leftBtnY);
        // A top-aligned origin makes later scale actions grow and shrink each button around its
        // top centre.
        modeButtons[0].setOrigin(Align.top);
        alignLabel(modeButtons[0], 0, modeButtons[0].getHeight() - modeButtons[0].getLabel().getHeight());

        float rightBtnY = (BaseConfig.screenHeight - modeButtons[2].getHeight()) * 0.5f;
        modeButtons[2].setPosition(BaseConfig.screenWidth - modeButtons[2].getWidth(), rightBtnY);

        modeButtons[2].setOrigin(Align.top);
        modeButtons[2].setDisabled(true);
        //alineçamos el label
        alignLabel(modeButtons[2],
            modeButtons[2].getWidth() - modeButtons[2].getLabel().getWidth(),
            modeButtons[2].getHeight() - modeButtons[2].getLabel().getHeight());

        //SEGUNDO
        modeButtons[1].setPosition((BaseConfig.screenWidth - modeButtons[1].getWidth()) * 0.5f,
                                            (BaseConfig.screenHeight - modeButtons[1].getHeight()) * 0.5f);
        modeButtons[1].setOrigin(Align.top);
        alignLabel(modeButtons[1], 0, modeButtons[1].getHeight() - modeButtons[1].getLabel().getHeight());

        //selector box
        selector.setPosition(

                modeBackgrounds[currentPage].getX() + (modeBackgrounds[currentPage].getWidth() * 0.5f - selector.getWidth() * 0.5f),
                modeBackgrounds[currentPage].getY() + (modeBackgrounds[currentPage].getHeight() * 0.5f - selector.getHeight() * 0.5f)
        );

        //background mas arriba
        background.setPosition(0, BaseConfig.screenHeight * 0.84f - background.getHeight());


        pager = new PagedScrollPane();
        pager.setPageSpacing(0f);
        // Only horizontal scrolling is allowed, so dragging moves between the three pages.
        pager.setScrollingDisabled(false, true);

        pager.setupFadeScrollBars(0.0f, 0.0f);


        pager.setWidth(BaseConfig.screenWidth);
        pager.setHeight(BaseConfig.screenHeight);
        pager.setPosition(0, 0);
        pager.setSmoothScrolling(true);
        // Child order sets the drawing order: the background first, then the pager holding the
        // buttons, then the panels and the selector on top.
        addActor(background);


        addActor(pager);
        addActor(modeBackgrounds[0]);
        addActor(modeBackgrounds[1]);
        addActor(modeBackgrounds[2]);
        addActor(selector);


        for (int i = 0; i < modeButtons.length; i++) {
            modeButtons[i].addListener(new ClickListener() {
                int idx;

                // The index is stored through setIndex because the loop variable i changes each
                // iteration and cannot be captured by the anonymous class.
                ClickListener setIndex(int idx) {
                    this.idx = idx;
                    return this;
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // activeButton is only ever set here and is never cleared, so each Carrousel
                    // accepts just one selection. A disabled button (Career) is not selectable.
                    if (activeButton != null || modeButtons[idx].isDisabled()) {return;}
                    activeButton = modeButtons[idx];

                    // Choosing the first mode shifts the first two buttons 100 px left, and the
                    // third leaves to the right by its width plus 50.
                    if (idx == 0) {
                        modeButtons[idx].addAction(Actions.moveBy(-100, 0,0.5f));
                        modeButtons[idx + 1].addAction(Actions.moveBy(-100, 0,0.5f));
                        modeButtons[idx + 2].addAction(Actions.moveBy(modeButtons[idx + 2].getWidth() + 50, 0,0.5f));
                    } else if (idx ==2){
                        modeButtons[idx-2].addAction(Actions.moveBy(-(modeButtons[idx-2].getWidth() + 50), 0,0.5f));
                        modeButtons[idx-1].addAction(Actions.moveBy(100, 0,0.5f));
                        modeButtons[idx].addAction(Actions.moveBy(100, 0,0.5f));
                    } else{
                        modeButtons[idx-1].addAction(Actions.moveBy(-(modeButtons[idx-1].getWidth() + 50), 0,0.5f));
                        modeButtons[idx+1].addAction(Actions.moveBy(modeButtons[idx+1].getWidth() + 50, 0,0.5f));
                    }
                    // The mode's action runs only after the 0.4 s scale-up finishes.
                    modeButtons[idx].addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.4f), Actions.run(modeActions[idx])));

                    if (exitAction != null) {
                        // Buttons and panels slide towards x = -1000 minus 0, 1 or 2 widths, which
                        // keeps their left-to-right order off screen.
                        modeButtons[0].addAction(Actions.moveTo(-1000, modeButtons[0].getY(), 0.41f));
                        modeButtons[1].addAction(Actions.moveTo(-1000 - modeButtons[1].getWidth(), modeButtons[1].getY(), 0.41f));
                        modeButtons[2].addAction(Actions.moveTo(-1000 - 2 * modeButtons[2].getWidth(), modeButtons[2].getY(), 0.41f));

                        modeBackgrounds[0].addAction(Actions.moveTo(-1000, modeBackgrounds[0].getY(), 0.4f, Interpolation.fastSlow));
                        modeBackgrounds[1].addAction(Actions.moveTo(-1000 - modeBackgrounds[1].getWidth(), modeBackgrounds[1].getY(), 0.4f, Interpolation.fastSlow));
                        modeBackgrounds[2].addAction(Actions.moveTo(-1000 - 2 * modeBackgrounds[2].getWidth(), modeBackgrounds[2].getY(), 0.4f, Interpolation.fastSlow));

                        // The group fade starts after 0.2 s and lasts 0.15 s. So exitAction runs
                        // at about 0.35 s, just before the 0.4 s scale-up ends and the mode action
                        // fires.
                        addAction(Actions.sequence(Actions.delay(0.2f),Actions.alpha(0.0f,0.15f),Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                exitAction.run();

                            }
                        })));

                    }

                }
            }.setIndex(i));

            // Each button gets its own page table. Padding is top, left, bottom, right, and the
            // 160 px bottom padding lifts each button above the page's centre.
            Table table = new Table();
            table.add(modeButtons[i]).expand();
            if (i == 0) {
                table.pad(0, 100, 160, 5);

            } else if (i == 2) {
                table.pad(0, 32, 160, 100);

            } else {
                table.pad(0, 10, 160, 5);
            }
            pager.addPage(table);

        }

        // Lays out the pages now, so the pane's scroll extent is known before the first act() or
        // setPosition call.
        pager.validate();
        setSize(background.getWidth(), background.getHeight());
        // With previousPage at -1 on the first frame, act() grows the button for page 0 without
        // trying to shrink a nonexistent previous one.
        currentPage = -1;

        // Starting scales: the first button animates to 0.9 while the others snap to 0.8. The
        // first act() then sees page 0 and grows it to 1.1.
        modeButtons[0].addAction(Actions.scaleTo(0.9f, 0.9f, 0.4f));
        modeButtons[1].setScale(0.8f);
        modeButtons[2].setScale(0.8f);

    }

    /**
     * Sets the label's bottom alignment and its x offset inside the button. Callers pass 0 for the
     * left-aligned buttons, and width minus label width to push the career label to the right
     * edge.
     */
    private void alignLabel(ShadowedLabelTextButton button, float posX, float posY) {
        button.getLabel().setAlignment(Align.bottom);
        button.getLabel().setX(posX);
    }

    @Override
    public void act(float delta) {

        super.act(delta);

        // Scroll bands: above 0.65 is page 2, above 0.325 is page 1, and anything else is page 0.
        // For example, a percent of 0.5 gives page 1.
        int previousPage = currentPage;
        if (pager.getScrollPercentX() > 0.65f) {
            currentPage = 2;
        } else if (pager.getScrollPercentX() > 0.325f) {
            currentPage = 1;
        } else {
            currentPage = 0;
        }
        if (previousPage != currentPage) {
            // After a selection, the new page index is still stored. This return skips both the
            // rescale and the selector move for that frame.
            if (activeButton != null) {return;}
            if (previousPage != -1) {
                modeButtons[previousPage].addAction(Actions.scaleTo(0.8f, 0.8f, 0.4f));
            }
            modeButtons[currentPage].addAction(Actions.scaleTo(1.1f,1.1f,0.4f));

        }


        // Repositioned every frame, so the selector also follows its panel while the exit slide
        // moves it.
        selector.setPosition(

                modeBackgrounds[this.currentPage].getX() + (modeBackgrounds[this.currentPage].getWidth() * 0.5f - selector.getWidth() * 0.5f),
                modeBackgrounds[this.currentPage].getY() + (modeBackgrounds[this.currentPage].getHeight() * 0.5f - selector.getHeight() * 0.5f)
        );
    }

    /**
     * Returns -1 until the first act() has run.
     */
    public int getPosition() {
        return currentPage;
    }

    /**
     * Maps a page index to a scroll percent in steps of 0.5: 0 → 0, 1 → 0.5, 2 → 1.0, each inside
     * the band act() assigns to that page. This overloads Actor's two-argument setPosition rather
     * than replacing it.
     */
    public void setPosition(int idx) {
        pager.setScrollPercentX(idx * 0.5f);
    }

    /**
     * The action is only stored here. It is read when a click is accepted, so it must be set
     * before that click for the exit slide and fade to run.
     */
    public void setOnExit(Runnable exitAction) {

        this.exitAction = exitAction;

    }
}
