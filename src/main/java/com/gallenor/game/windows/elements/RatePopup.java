/*
 * Builds and drives a rating popup on a scene2d Stage as a small state machine. showCurrentPage
 * builds the page for the current state into a fresh Group, and the listener and runnable classes
 * in this package call advance with that page's result. advance removes the current group, picks
 * the next state or runs callbacks, then either shows the next page or animates the popup away.
 * The rate page sends the star count, the Google page a Boolean and the feedback page the typed
 * text. Callbacks default to a shared no-op, and a setter's handler applies to any advance made
 * after it is set.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.gallenor.MyGame;
import com.gallenor.RockHeroAssets;
import com.gallenor.game.LabelSetting;
import com.gallenor.game.LabelSettings;
import com.gallenor.game.styles.StyleFactory;
import com.selrotra.BaseConfig;
import com.selrotra.enums.BUTTONSTYLES;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;

/** Popup to ask the user to rate the app. Shows a series of popups to rate the app, and ask general feedback if the rating wasn't
 * high enough to be considered positive. */
public class RatePopup {
    /**
     * The page on screen. Each show method replaces it and advance removes it first thing, so
     * advance needs a page to have been shown before it is called.
     */
    private Group popupGroup;
    private ResourcePackage resources;
    private Stage stage;
    /**
     * Formatted into the Google page's title and message; set through setAppName.
     */
    private String appName;
    /**
     * Optional full-screen backdrop, set only by the second constructor; createPopupGroup puts it
     * on the stage and dismissAnimated removes it.
     */
    private Image background;
    private Label.LabelStyle titleStyle;
    private Label.LabelStyle messageStyle;
    private Label.LabelStyle scoreTitleStyle;
    /** The feedback page's field; its text is what Send passes on. */
    TextField commentField;
    private LabelSettings styles;

    /** Current state of the dialogs. It moves from popup rate, to either DialogInfo, feedback, and thanks. From feedback,
     * it always goes to thanks. These represent the opening application rate popup (RATE). If the user performed a good 
     * rating, it will present a popup for the Google Play rating (INFO). If it was bad, it will present a feedback window
     * (FEEDBACK), and finally a thanks for the feedback popup (THANKS). If a user rates badly and writes a feedback,
     * the feedback properties will be populated. */
    private int state = 0;

    /**
     * advance only moves forward: RATE goes to INFO or FEEDBACK, and FEEDBACK goes to THANKS. INFO
     * and THANKS keep their state and end the popup.
     */
    private static final int RATE=0, INFO=1, FEEDBACK=2, THANKS=3;

    /**
     * Shared no-op so advance can run every callback unchecked; handlers passed to the setters
     * must therefore not be null.
     */
    private Runnable noOpAction = new EmptyRunnable(this);
    /**
     * Stays empty until the feedback page is sent. advance stores the text before running
     * onFeedback, so that callback can read it through getFeedbackText.
     */
    private String feedbackText = "";
    private Runnable onFeedback = noOpAction;
    private Runnable onPositive = noOpAction;
    private Runnable onNegative = noOpAction;
    /**
     * RatePopup itself only stores this one; unlike the other callbacks it is package-private,
     * open to the classes in this package.
     */
    Runnable onClose = noOpAction;
    private Runnable onDone = noOpAction;

    /**
     * Parsed from hex with Color.valueOf; used for the rate page title and the comment field's
     * text.
     */
    private Color accentColor = Color.valueOf("0073cf");
    private Color textColor = Color.valueOf("464a4d");

    /**
     * Sets up the title and message styles from fonts in RockHeroAssets and takes the score-title
     * style from the resource package. It starts on the rate page, but nothing is shown until
     * showCurrentPage is called.
     */
    public RatePopup(ResourcePackage res, Stage stage){
        this.resources = res;
        this.stage = stage;

        titleStyle = new Label.LabelStyle();
        titleStyle.fontColor = accentColor;
        titleStyle.font = RockHeroAssets.getInstance().getFont("trackNameFont");

        messageStyle = new Label.LabelStyle();
        messageStyle.fontColor = textColor;
        messageStyle.font = RockHeroAssets.getInstance().getFont("musicListTopButtonsFont");

        scoreTitleStyle = res.get("styleScoreTitle", Label.LabelStyle.class);
        
        
        state = RATE;

        // Per-config lookup used by applyLabelStyle to override font scales by label key.
        styles = StyleFactory.create(MyGame.getInstance().getConfig());
    }

    /**
     * Also keeps a backdrop stretched to the whole screen. It is not put on the stage here;
     * createPopupGroup adds it when the first page is built.
     */
    public RatePopup(Image background, ResourcePackage res, Stage stage){
        this(res, stage);
        this.background = background;
        this.background.setSize(BaseConfig.screenWidth, BaseConfig.screenHeight);
    }

    public void setAppName(String name){
        this.appName = name;
    }

    /**
     * Each call builds a new Group for the current state, stores it in popupGroup and adds it to
     * the stage.
     */
    public void showCurrentPage()
    {
        switch (state)
        {
            case RATE:
                showRatePrompt();
                break;
            case INFO:
                showGooglePrompt();
                break;
            case FEEDBACK:
                showFeedbackPrompt();
                break;
            case THANKS:
                showThanksPrompt();
                break;
        }
    }

    /**
     * The result's type must match the page on screen: Integer on RATE, Boolean on INFO and String
     * on FEEDBACK, or the casts throw ClassCastException. THANKS ignores the result.
     */
    public void advance(Object result)
    {
        // when results is an Integer, it's the rating value
        // when result is a Boolean, it's the google prompt's result
        // when results is a String, it's the feedback text
        int index = state;
        // The old page leaves the stage before the next one is built, so only one page group is up
        // at a time.
        popupGroup.remove();

        switch (state)
        {
            case RATE:
                // Four or five stars count as positive, so 4 goes to INFO and 3 goes to FEEDBACK.
                // So would 0, though AcceptClickListener returns before sending it.
                state = ((Integer) result).intValue() >= 4 ? INFO : FEEDBACK;
                break;
            case INFO:
                // true runs onPositive and false runs onNegative. onDone runs either way, and
                // since the state stays INFO the popup is then dismissed.
                if ((Boolean)result) {
                    onPositive.run();
                }
                else {
                    onNegative.run();
                }
                onDone.run();
                break;
            case FEEDBACK:
                state = THANKS;
                // The text is stored before onFeedback runs, so the handler sees it through
                // getFeedbackText.
                this.feedbackText = (String)result;
                onFeedback.run();
                break;
            case THANKS:
                onDone.run();
                break;
        }

        // Only RATE and FEEDBACK change the state and show a next page; INFO and THANKS fall
        // through to dismissal.
        if (index != state){
            showCurrentPage();
        }
        else{
            dismissAnimated();
        }
    }

    /**
     * Jumps the group above the top of the screen (moveTo has no duration), fades it over 0.2
     * seconds, then removes it, but only while the group is still on a stage. The backdrop is
     * removed through a one-step sequence on its next act.
     */
    final void dismissAnimated(){
        if (popupGroup != null && popupGroup.getStage() != null){
            popupGroup.addAction(Actions.sequence(
                Actions.parallel(
                    Actions.moveTo(popupGroup.getX(), BaseConfig.screenHeight + popupGroup.getHeight()),
                    Actions.fadeOut(0.2f)
                ),
                Actions.removeActor(popupGroup)
            ));
        }

        if (background != null){
            background.addAction(Actions.sequence(
                Actions.removeActor()
            ));
        }
    }

    /**
     * Each setter replaces one callback. advance runs onFeedback when feedback is sent, onPositive
     * or onNegative from the Google page, and onDone after the Google or thanks page.
     */
    public void setOnFeedback(Runnable handler) {
        this.onFeedback = handler;
    }

    public void setOnPositive(Runnable handler) {
        this.onPositive = handler;
    }

    public void setOnNegative(Runnable handler) {
        this.onNegative = handler;
    }
    
    public void setOnClose(Runnable handler){
        this.onClose = handler;
    }

    public void setOnDone(Runnable handler) {
        this.onDone = handler;
    }

    /**
     * An empty string until the feedback page has been sent.
     */
    public String getFeedbackText() {
        return this.feedbackText;
    }

    /**
     * Builds the rate page in this order: backdrop image, close button, icon, two labels, the
     * Accept button and five stars. The group then fades in over 0.2 seconds.
     */
    private void showRatePrompt(){
        this.popupGroup = createPopupGroup();

        Image background = resources.get("rate_popup_main", Image.class);
        popupGroup.addActor(background);
        // The size must be set before createCloseButton and every relative position below, because
        // they all read the group's width and height.
        popupGroup.setSize(background.getWidth(), background.getHeight());

        ImageButton closeButton = createCloseButton();
        popupGroup.addActor(closeButton);

        // Centres the page; for example, a 600-wide page on a 720-wide screen gets x = (720 - 600)
        // * 0.5 = 60.
        popupGroup.setPosition((BaseConfig.screenWidth - popupGroup.getWidth()) * 0.5f,
                (BaseConfig.screenHeight - popupGroup.getHeight()) / 2.0f);

        Image icon = resources.get("rate_popup_icon", Image.class);
        popupGroup.addActor(icon);
        // The icon sits a little left of centre, using 0.45 rather than 0.5 of the spare width,
        // with its bottom at 86% of the page height.
        icon.setPosition((popupGroup.getWidth()-icon.getWidth())*0.45f, popupGroup.getHeight()*0.86f);

        LanguageManager lang = LanguageManager.getInstance();
        Label mainMessageLabel = new Label(lang.getString("rate-main"), titleStyle);
        mainMessageLabel.setAlignment(Align.center);
        mainMessageLabel.setPosition((popupGroup.getWidth()-mainMessageLabel.getWidth())*0.5f, popupGroup.getHeight()*61.0f);
        // setBounds replaces the position set above. The label starts 8% from the left and 38% up,
        // in a box 86% of the page wide, and wraps inside it.
        mainMessageLabel.setBounds(popupGroup.getWidth()*0.08f, popupGroup.getHeight()*0.38f, popupGroup.getWidth()-popupGroup.getWidth()*0.14f, popupGroup.getHeight()*0.76f);
        mainMessageLabel.setWrap(true);
        popupGroup.addActor(mainMessageLabel);

        Label bottomMessageLabel = new Label(lang.getString("rate-main-message"), messageStyle);
        bottomMessageLabel.setFontScale(0.3f);
        bottomMessageLabel.setAlignment(Align.center);
        bottomMessageLabel.setPosition((popupGroup.getWidth()-bottomMessageLabel.getWidth())*0.5f, popupGroup.getHeight()*0.1f);
        bottomMessageLabel.setBounds(popupGroup.getWidth()*0.08f, popupGroup.getHeight()*0.12f, popupGroup.getWidth()-popupGroup.getWidth()*0.14f, popupGroup.getHeight()*0.25f);
        bottomMessageLabel.setWrap(true);
        // A config override, if there is one, replaces the 0.3 font scale set above.
        applyLabelStyle("ratepopup_main_bottommessage", bottomMessageLabel);
        popupGroup.addActor(bottomMessageLabel);

        ImageButton[] stars = createStarButtons();
        
        float btnY = popupGroup.getHeight()*0.35F;
        float x = popupGroup.getWidth()*0.05f;
        
        TextButton acceptButton = new TextButton(lang.getString("btnAccept"), 
                resources.get("skinBtns", Skin.class), BUTTONSTYLES.popupRateAccept.name());
        acceptButton.getLabelCell().center();
        acceptButton.center();
        acceptButton.padBottom(10);
        // y is 2% of the page height minus half the button height, so about half the button hangs
        // below the page's bottom edge.
        acceptButton.setPosition((popupGroup.getWidth() - acceptButton.getWidth()) * 0.5f,
			popupGroup.getHeight()*0.02f - acceptButton.getHeight()*0.5f);
        // The listener shares the stars array, so it counts the selection as it stands when Accept
        // is tapped.
        acceptButton.addListener(new AcceptClickListener(this, stars, acceptButton));
        applyLabelStyle("ratepopup_main_acceptbutton",acceptButton.getLabel());
        popupGroup.addActor(acceptButton);
        
        // Stays gray until a star is touched; ButtonColorListener then turns it white.
        acceptButton.setColor(Color.GRAY);
        
        for (int i=0; i < stars.length; i++){
            // Each star steps 95% of the first star's width, so neighbours overlap slightly;
            // 100-wide stars on a 600-wide page sit at x = 30, 125, 220, 315 and 410.
            stars[i].setPosition(stars[0].getWidth() * i * 0.95f + x, btnY);
            // Added after the StarRatingListener from createStarButtons, so on a touch the
            // selection updates before the button turns white.
            stars[i].addListener(new ButtonColorListener(this, acceptButton));
            popupGroup.addActor(stars[i]);
        }

        // The group starts transparent so the fade-in can raise it to full opacity; the stars' own
        // alpha is separate and marks selection.
        popupGroup.getColor().a = 0;
        popupGroup.addAction(Actions.fadeIn(0.2f));
        stage.addActor(popupGroup);
    }

    /**
     * Builds the feedback page: backdrop, close button, a text field for the comment, the Send
     * button, a message label and a title. Unlike the rate page it has no fade-in.
     */
    private void showFeedbackPrompt() {
        this.popupGroup = createPopupGroup();

        Image background = resources.get("rate_popup_askcomment", Image.class);
        popupGroup.addActor(background);

        popupGroup.setSize(background.getWidth(), background.getHeight());

        ImageButton closeButton = createCloseButton();
        popupGroup.addActor(closeButton);

        popupGroup.setPosition((BaseConfig.screenWidth - popupGroup.getWidth()) * 0.5f,
                (BaseConfig.screenHeight - popupGroup.getHeight()) / 2.0f);

        TextField.TextFieldStyle tfs = new TextField.TextFieldStyle();
        tfs.font = resources.get("commentFieldFont", BitmapFont.class);
        tfs.font.getData().setScale(0.3f);
        tfs.fontColor = accentColor;
        tfs.messageFontColor = tfs.fontColor;
        tfs.cursor = new SpriteDrawable(resources.get("cursor", Sprite.class));
        // Each build replaces commentField with a new empty field, and FeedbackSentRunnable reads
        // this field's text when run.
        commentField = new TextField("", tfs);
        commentField.setBounds(popupGroup.getWidth()*0.08f, popupGroup.getHeight()*0.14f,
                popupGroup.getWidth()-popupGroup.getWidth()*0.14f, popupGroup.getHeight()*0.2f);
        popupGroup.addActor(commentField);

        // The close button now has two listeners: the one from createCloseButton and this one.
        closeButton.addListener(new IdleClickListener(this));
        
        LanguageManager lang = LanguageManager.getInstance();

        TextButton feedbackButton = new TextButton(lang.getString("rate-feedback-button"), 
                resources.get("skinBtns", Skin.class), BUTTONSTYLES.popupRateAccept.name());
        feedbackButton.getLabelCell().center();
        feedbackButton.center();
        feedbackButton.padBottom(10);
        feedbackButton.setPosition((popupGroup.getWidth() - feedbackButton.getWidth()) * 0.5f,
			popupGroup.getHeight()*0.02f - feedbackButton.getHeight()*0.5f);
        

        feedbackButton.addListener(new FeedbackClickListener(this, feedbackButton));
        popupGroup.addActor(feedbackButton);


        Label messageLabel = new Label(lang.getString("rate-feedback-message"), messageStyle);
        messageLabel.setFontScale(0.3f);
        messageLabel.setAlignment(Align.center);
        messageLabel.setPosition((popupGroup.getWidth()-messageLabel.getWidth())*0.5f, popupGroup.getHeight()*0.4f);
        messageLabel.setBounds(popupGroup.getWidth()*0.08f, popupGroup.getHeight()*0.24f,
                popupGroup.getWidth()-popupGroup.getWidth()*0.14f, popupGroup.getHeight()*0.38f);
        messageLabel.setWrap(true);
        // The label spans 24% to 62% of the height and overlaps the field (14% to 34%). It is
        // added after the field, so it is made untouchable to let taps reach the field below.
        messageLabel.setTouchable(Touchable.disabled);

        popupGroup.addActor(messageLabel);

        Label titleLabel = new Label(lang.getString("rate-feedback-title"), RockHeroAssets.getInstance().getStyleCommonTitle());
        titleLabel.setFontScale(0.3f);
        titleLabel.setAlignment(Align.center);
        // Untouchable for the same reason, so taps pass through to actors under it.
        titleLabel.setTouchable(Touchable.disabled);
        titleLabel.setBounds(popupGroup.getWidth()*0.075f, popupGroup.getHeight()*0.56f,
                popupGroup.getWidth()-popupGroup.getWidth()*0.14f, popupGroup.getHeight()*0.59f);
        popupGroup.addActor(titleLabel);

        stage.addActor(popupGroup);
    }

    /**
     * Builds the thanks page with its close button, an OK button whose tap leads advance to run
     * onDone and dismiss, and a message label.
     */
    private void showThanksPrompt() {
        this.popupGroup = createPopupGroup();

        Image background = resources.get("rate_popup_thankcomment", Image.class);
        popupGroup.addActor(background);

        popupGroup.setSize(background.getWidth(), background.getHeight());

        ImageButton closeButton = createCloseButton();
        popupGroup.addActor(closeButton);

        popupGroup.setPosition((BaseConfig.screenWidth - popupGroup.getWidth()) * 0.5f,
                (BaseConfig.screenHeight - popupGroup.getHeight()) / 2.0f);

        LanguageManager lang = LanguageManager.getInstance();

        // toUpperCase uses the default locale.
        TextButton okButton = new TextButton(lang.getString("ok").toUpperCase(),
                resources.get("skinBtns", Skin.class),
                BUTTONSTYLES.popupRateAccept.name());
        okButton.getLabel().setFontScale(0.3f);
        okButton.padBottom(0.2f);
        okButton.setPosition((popupGroup.getWidth() - okButton.getWidth()) * 0.5f,
			popupGroup.getHeight()*0.02f - okButton.getHeight()*0.5f);
        
        okButton.addListener(new OkClickListener(this, okButton));
        popupGroup.addActor(okButton);

        Label messageLabel = new Label(lang.getString("rate-feedbacksent-message"), messageStyle);
        messageLabel.setFontScale(0.3f);
        messageLabel.setAlignment(Align.center);
        messageLabel.setPosition((popupGroup.getWidth()-messageLabel.getWidth())*0.5f, popupGroup.getHeight()*0.10f);
        messageLabel.setBounds(0 + popupGroup.getWidth()*0.08f, popupGroup.getHeight()*0.35f, 
                popupGroup.getWidth()-popupGroup.getWidth()*0.14f, popupGroup.getHeight()*0.37f);
        messageLabel.setWrap(true);
        popupGroup.addActor(messageLabel);

        stage.addActor(popupGroup);
    }

    /**
     * Builds the Google page: a message and title formatted with appName, a rate-now button left
     * of centre and a later button right of centre. appName should be set before this page is
     * built.
     */
    private void showGooglePrompt() {
        this.popupGroup = createPopupGroup();

        Image background = resources.get("rate_popup_rategoogle", Image.class);
        popupGroup.addActor(background);

        popupGroup.setSize(background.getWidth(), background.getHeight());

        // Created here so its position uses the size just set, but it is added to the group last.
        ImageButton closeButton = createCloseButton();

        popupGroup.setPosition((BaseConfig.screenWidth - popupGroup.getWidth()) * 0.5f,
                (BaseConfig.screenHeight - popupGroup.getHeight()) / 2.0f);

        LanguageManager lang = LanguageManager.getInstance();

        Label messageLabel = new Label(String.format(lang.getString("rate-google-message"),
                 appName), messageStyle);
        messageLabel.setFontScale(0.3f);
        messageLabel.setAlignment(Align.center);
        messageLabel.setPosition((popupGroup.getWidth()-messageLabel.getWidth())*0.5f, popupGroup.getHeight()*0.1f);
        messageLabel.setBounds(popupGroup.getWidth()*0.08f, popupGroup.getHeight()*0.11f, 
                popupGroup.getWidth()-popupGroup.getWidth()*0.14f, popupGroup.getHeight()*0.6f);
        messageLabel.setWrap(true);
        applyLabelStyle("ratepopup_google_message", messageLabel);
        popupGroup.addActor(messageLabel);

        TextButton rateNowButton = new TextButton(lang.getString("rate-google-buttonnow"),
                resources.get("skinBtns", Skin.class),
                BUTTONSTYLES.popupRateNow.name());
        rateNowButton.getLabel().setFontScale(0.28f);
        rateNowButton.padBottom(0.2f);
        // For example, on a 600-wide page rate-now is 240 wide at x = 300 - 240 - 15 = 45, and
        // later is 285 wide at x = 315, leaving a 30-unit gap around the centre.
        rateNowButton.setWidth(popupGroup.getWidth() / 2.0f * 0.8F);
        rateNowButton.setPosition((popupGroup.getWidth() * 0.5F) - rateNowButton.getWidth() - 15,
			popupGroup.getHeight()*0.02f - rateNowButton.getHeight()*0.5f);
        
        rateNowButton.addListener(new RateNowClickListener(this, rateNowButton));
        applyLabelStyle("ratepopup_google_ratenow", rateNowButton.getLabel());
        popupGroup.addActor(rateNowButton);

        TextButton laterButton = new TextButton(lang.getString("rate-google-buttonlater"),
                resources.get("skinBtns", Skin.class),
                BUTTONSTYLES.popupRateLater.name());
        laterButton.getLabel().setFontScale(0.28f);
        laterButton.padBottom(0.2f);
        laterButton.setWidth(popupGroup.getWidth() / 2.0F * 0.95F);
        laterButton.setPosition(popupGroup.getWidth() * 0.5F + 15,
			popupGroup.getHeight()*0.02f - laterButton.getHeight()*0.5f);
        laterButton.addListener(new TextButtonClickListener(this, laterButton));
        applyLabelStyle("ratepopup_google_ratelater", laterButton.getLabel());
        popupGroup.addActor(laterButton);
        
        
        Label titleLabel = new Label(String.format(lang.getString("rate-google-title"),
                 appName), RockHeroAssets.getInstance().getStyleCommonTitle());
        titleLabel.setAlignment(Align.center);
               
        titleLabel.setBounds(popupGroup.getWidth()*0.075f, popupGroup.getHeight()*0.58f,
                popupGroup.getWidth()-popupGroup.getWidth()*0.14f, popupGroup.getHeight()*0.61f);
        applyLabelStyle("ratepopup_google_title", titleLabel);
        popupGroup.addActor(titleLabel);
        
        
        // added last so it is drawn above the other elements
        popupGroup.addActor(closeButton);

        stage.addActor(popupGroup);
    }

    /**
     * Overrides only when the lookup has a setting by this name and its scaleX is positive;
     * otherwise the label keeps whatever scale it already has.
     */
    private void applyLabelStyle(String name, Label label){
        if (styles.hasSetting(name)){
            LabelSetting setting = styles.getSetting(name);

            if (setting.scaleX > 0)
                label.setFontScale(setting.scaleX, setting.scaleY);
        }
    }

    /**
     * Must be called after the group has its size. x is -5% of the width, so the button sticks out
     * past the left edge, and 40% of its height rises above the top; on a 400-high page a 50-high
     * button sits at y = 370 and reaches 420.
     */
    private ImageButton createCloseButton() {
        ImageButton closeButton = new ImageButton(new SpriteDrawable(resources.get("rate_popup_close",
                Sprite.class)));
        closeButton.setPosition(popupGroup.getWidth() * -0.05f, popupGroup.getHeight() - closeButton.getHeight() * 0.6f);
        closeButton.addListener(new ImageButtonClickListener(this, closeButton));

        return closeButton;
    }

    private ImageButton[] createStarButtons(){
        // Makes five stars, each transparent with user object false so countSelectedStars can
        // unbox every entry; each star's listener knows that star's index.
        ImageButton[] btns = new ImageButton[5];
        for (int i = 0 ; i < btns.length; i++){
            btns[i] = new ImageButton(new SpriteDrawable(resources.get("rate_popup_star", Sprite.class)));
            btns[i].setTouchable(Touchable.enabled);
            btns[i].setUserObject(false);
            btns[i].getColor().a = 0;
            btns[i].addListener(new StarRatingListener(this, i, btns));

        }

        return btns;
    }

    /**
     * Counts stars whose user object is true. Every star from createStarButtons is given a
     * Boolean, so the cast and unboxing hold for that array.
     */
    int countSelectedStars(ImageButton[] stars){
        int count = 0;
        for (int i=0; i < stars.length; i++) {
            if ((Boolean)stars[i].getUserObject())
                count++;
        }

        return count;
    }

    /**
     * Returns an empty group without adding it; the show methods add it to the stage last. It also
     * puts the backdrop on the stage if it is not there yet, so the backdrop goes in before the
     * page and is drawn beneath it.
     */
    public Group createPopupGroup() {
        Group group = new Group();
        if (background != null && background.getStage() == null)
            stage.addActor(background);

        return group;
    }
}
