/*
 * Builds a message popup as a group made of a nine-patch background image, a wrapped message label
 * and one or two skinned TextButtons, all taken from a shared resource package. Each constructor
 * creates the label, background and buttons, sizes the group to the background, fits the
 * background height to the text in layoutMessage, and then places the buttons. The two-button
 * listeners pass acceptRunner and cancelRunner on as follow-ups; those runners call onAccept and
 * onCancel, which run the callbacks set through setAcceptCallback and setCancelCallback.
 * setMessage repeats the layout, and showPopup only runs the show callback.
 */
package com.gallenor.game.windows.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.gallenor.RockHeroAssets;
import com.selrotra.enums.BUTTONSTYLES;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

public class PopupDialog extends Group
{
    // Визуальные абджекты
    private NinePatch background;
    private Image backgroundImage;
    private Label messageLabel;
    TextButton acceptButton;
    TextButton cancelButton;
    /**
     * Guards the one-time 0.8 scale in the layout methods, so repeated setMessage calls do not
     * shrink the buttons again.
     */
    private boolean buttonsLaidOut;
    
    // Действия
    Runnable acceptRunner = new PopupAcceptAction(this);
    /**
     * Built once per dialog; the button listeners read these fields at each press.
     */
    Runnable cancelRunner = new PopupCancelAction(this);
    /**
     * These start as the shared no-op, so a press before a callback is set does nothing.
     * emptyAction is static, so it is already set when these instance fields initialize, even
     * though it is declared further down.
     */
    Runnable cancelCallback = emptyAction;
    private Runnable acceptCallback = emptyAction;
    
    // Пакет ресурсов
    private ResourcePackage resourcePackage;
    
    // Диалог с одной кнопкой?
    private boolean singleButtonMode = false;
    
    // Действие, которое показывает диалог
    private Runnable showCallback = emptyAction;
    
    // Пустое действие диалога
    private static final Runnable emptyAction = new EmptyDialogAction();
    
    public PopupDialog( String message, String acceptCaption, String cancelCaption)
    {
        // The two-button form prefers SharedPackage and falls back to GamePackage when that
        // package is missing.
        this.resourcePackage = Resources.getInstance().getPackage("SharedPackage");
        
        if( resourcePackage == null )
        {
            resourcePackage = Resources.getInstance().getPackage("GamePackage");
        }
        
        // Создадим лейбл
        createMessageLabel(message);
        // initBackground and createButtons must run before layoutMessage, which reads the
        // nine-patch and acceptButton's height.
        initBackground();
        createButtons(acceptCaption, cancelCaption);
        
        // The background is added first so it draws beneath the label and buttons added at the
        // end.
        this.addActor(backgroundImage);
        backgroundImage.setX(0);
        backgroundImage.setY(0);
        
        // setSize is overridden to resize only backgroundImage, so the setWidth and setHeight
        // calls are what size the group itself.
        this.setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
        this.setWidth(backgroundImage.getWidth());
        this.setHeight(backgroundImage.getHeight());
        
        // layoutMessage can shrink or grow the background to fit the text, so the buttons are
        // placed after it.
        layoutMessage();
        layoutTwoButtons();
        
        this.addActor(messageLabel);
        this.addActor(acceptButton);
        this.addActor(cancelButton);
    }
    
    
    public PopupDialog( String message, String acceptCaption)
    {
        // The single-button form loads only from SharedPackage.
        this.resourcePackage = Resources.getInstance().getPackage("SharedPackage");
        
        // Создадим лейбл
        createMessageLabel(message);
        initBackground();
        createSingleButton(acceptCaption);
        // Makes setMessage use layoutSingleButton later.
        singleButtonMode = true;
        
        this.addActor(backgroundImage);
        backgroundImage.setX(0);
        backgroundImage.setY(0);
        
        // Размер диалога
        this.setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
        this.setWidth(backgroundImage.getWidth());
        this.setHeight(backgroundImage.getHeight());
        
        layoutMessage();
        
        // This form does not call layoutSingleButton. It puts the label at half the dialog height,
        // drops the button by a quarter of its height and centres it, e.g. dialog width 400 and
        // button width 120 give x 140. buttonsLaidOut stays false, so the first setMessage applies
        // the 0.8 scale.
        messageLabel.setY(this.getHeight() * 0.5f );
        acceptButton.setY(acceptButton.getY() - acceptButton.getHeight() * 0.25f);
        acceptButton.setX((this.getWidth() - acceptButton.getWidth()) * 0.5f);
        
        this.addActor(messageLabel);
        this.addActor(acceptButton);
    }
    
    /**
     * Scales both buttons once, places them side by side about the background's centre at y 35,
     * then sets the label's y from its preferred height.
     */
    private void layoutTwoButtons()
    {
        // Если кнопки не расположены, масштабировать их
        if( buttonsLaidOut == false )
        {
            acceptButton.setSize(acceptButton.getWidth() * 0.8f, acceptButton.getHeight() * 0.8f );
            cancelButton.setSize(cancelButton.getWidth() * 0.8f, cancelButton.getHeight() * 0.8f );
            
            buttonsLaidOut = true;
        }
        
        // Accept sits left of centre and cancel sits right of it, leaving a gap of 9.5 units; e.g.
        // background width 400 and button width 100 give accept x 95.5 and cancel x 205.
        acceptButton.setPosition(backgroundImage.getWidth() * 0.5f - acceptButton.getWidth() + 0.5f - 5f, 35f);
        cancelButton.setPosition(backgroundImage.getWidth() * 0.5f + 5f, 35f);
        
        
        // Wrap TextLabel
        
        if( messageLabel.getPrefHeight() > backgroundImage.getHeight() * 0.6f )
        {
            // Taken when the text's preferred height is more than 60% of the background height;
            // the label's y becomes one button height.
            messageLabel.setY(acceptButton.getHeight());
        } else
        {
            // Shorter text is centred vertically and lifted by 70% of a button height, then
            // centre-aligned; e.g. dialog height 300, label height 100 and button height 60 give y
            // 100 + 42 = 142.
            messageLabel.setY( (getHeight() - messageLabel.getHeight()) * 0.5f + acceptButton.getHeight() * 0.7f);
            
            messageLabel.setAlignment(Align.center);
        }
    }
    
    /**
     * Same steps as layoutTwoButtons for a single centred accept button, except that short text is
     * lifted by half a button height.
     */
    private void layoutSingleButton()
    {
        // Если кнопки не расположены, масштабировать их
        if( buttonsLaidOut == false )
        {
            acceptButton.setSize(acceptButton.getWidth() * 0.8f, acceptButton.getHeight() * 0.8f );
            
            buttonsLaidOut = true;
        }
        
        // Кнопка посередине диалога
        acceptButton.setPosition( (backgroundImage.getWidth() - acceptButton.getWidth()) * 0.5f , 35f);
        
        
        // Wrap TextLabel
        
        if( messageLabel.getPrefHeight() > backgroundImage.getHeight() * 0.6f )
        {
            // Tall text: the label's y becomes one button height.
            messageLabel.setY(acceptButton.getHeight());
        } else
        {
            // Short text is centred and lifted by 50% of a button height; e.g. dialog height 300,
            // label height 100 and button height 60 give y 100 + 30 = 130.
            messageLabel.setY( (getHeight() - messageLabel.getHeight()) * 0.5f + acceptButton.getHeight() * 0.5f);
            
            messageLabel.setAlignment(Align.center);
        }
    }
    
    // Располагает лейбл с сообщением диалога
    private void layoutMessage()
    {
        // Scale, alignment and wrapping are set before the label is measured, because its
        // preferred height depends on them.
        messageLabel.setFontScale(0.3f);
        messageLabel.setAlignment(Align.top);
        messageLabel.setWrap(true);
        messageLabel.validate();
        
        // Высота фона без рамок
        float middleHeight = background.getMiddleHeight();
        
        // At first the label spans the nine-patch middle height, starting one button height up and
        // 35 units in.
        messageLabel.setBounds(this.getX() + 35f, this.getY() + acceptButton.getHeight(), this.getWidth() - 35f, middleHeight);
        
        // По-хорошему, уменьшить размер фона, или добавить кнопки
        
        float needBackgroundHeight = messageLabel.getPrefHeight();
        
        // Text shorter than the middle area shrinks the middle to the text height, and
        // resizeBackground raises it to at least 110; e.g. text 50 becomes 110.
        if( needBackgroundHeight < middleHeight )
        {
            resizeBackground(needBackgroundHeight);
            
            messageLabel.setBounds(this.getX() + 35f, needBackgroundHeight, this.getWidth() - 35f, acceptButton.getHeight());
        }
        
        // Both branches can run: starting from a middle of 220 with text 200 and a button of 60,
        // the first branch sets the middle to 200, then 200 > 140 grows it to 230. With text 50,
        // the middle is 110, and 50 is not above 110 - 60, so this branch is skipped.
        if( needBackgroundHeight > background.getMiddleHeight() - acceptButton.getHeight() )
        {
            resizeBackground(needBackgroundHeight + acceptButton.getHeight() * 0.5f );
            
            messageLabel.setBounds(this.getX() + 35f, needBackgroundHeight, this.getWidth() - 35f, acceptButton.getHeight());
        }
        
        // Centres the label horizontally within the background.
        messageLabel.setX((backgroundImage.getWidth() - messageLabel.getWidth()) * 0.5f );
    }
    
    /**
     * Sets the nine-patch middle height, raising it to 110 with top and bottom of 55 when it is
     * smaller, then swaps in a new Image of the patch and resizes the group to it.
     */
    private void resizeBackground(float newHeight)
    {
        background.setMiddleHeight(newHeight);
        
        if( background.getMiddleHeight() < 110f )
        {
            background.setTopHeight(55f);
            background.setBottomHeight(55f);
            background.setMiddleHeight(110f);
        }
        
        // The old image is removed and the new one is inserted at index 0, so it stays behind the
        // label and buttons.
        backgroundImage.remove();
        backgroundImage = new Image(background);
        
        // The overridden setSize resizes only the new image, while setHeight and setWidth size the
        // group.
        this.setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
        this.setHeight(backgroundImage.getHeight());
        this.setWidth(backgroundImage.getWidth());
        
        this.addActorAt(0, backgroundImage);
        
        backgroundImage.setY(0);
    }
    
    // Создать лэйбл
    private float createMessageLabel( String message )
    {
        // The label uses the settings font in white and is laid out later by layoutMessage.
        messageLabel = new Label(message,
                                 new Label.LabelStyle(RockHeroAssets.getInstance().getFontSettings(),
                                                Color.WHITE));
        return messageLabel.getGlyphLayout().height;
    }
    
    private void createButtons( String acceptCaption, String cancelCaption )
    {
        // Создаем кнопки
        Skin skin = resourcePackage.get("skinBtns", Skin.class);
        
        // Both buttons get their style from the skinBtns skin, named by the BUTTONSTYLES
        // constants.
        acceptButton = new TextButton(acceptCaption, skin, BUTTONSTYLES.acceptButton.name());
        acceptButton.addListener( new AcceptButtonListener(this));
        
        cancelButton = new TextButton(cancelCaption, skin, BUTTONSTYLES.cancelButton.name());
        cancelButton.addListener( new CancelButtonListener(this));
        
        acceptButton.getLabel().setFontScale(0.3f);
        cancelButton.getLabel().setFontScale(0.3f);
        
        // The labels' bottom pad is -2 when the language in use is ru and -5 for every other
        // language.
        if( LanguageManager.getInstance().getUsedLanguage().equals("ru") )
        {
            acceptButton.getLabelCell().padBottom(-2f);
            cancelButton.getLabelCell().padBottom(-2f);
        } else
        {
            acceptButton.getLabelCell().padBottom(-5f);
            cancelButton.getLabelCell().padBottom(-5f);
        }
    }
    
    // Создать единственную кнопку
    private void createSingleButton(String acceptCaption )
    {
        // Only an accept button is made, wired to SingleAcceptButtonListener instead of
        // AcceptButtonListener.
        final Skin skin = resourcePackage.get("skinBtns", Skin.class);
        acceptButton = new TextButton(acceptCaption, skin, BUTTONSTYLES.acceptButton.name());
        acceptButton.addListener( new SingleAcceptButtonListener(this) );
        acceptButton.getLabel().setFontScale(0.3f);
        
        if( LanguageManager.getInstance().getUsedLanguage().equals("ru") )
        {
            acceptButton.getLabelCell().padBottom(-2f);
        } else
        {
            acceptButton.getLabelCell().padBottom(-5f);
        }
        
        acceptButton.setX( (getWidth() - acceptButton.getWidth()) * 0.5f );
    }
    
    private void initBackground()
    {
        // The middle height starts at 220 on the patch taken from the package, and layoutMessage
        // later resizes it to the text.
        background = resourcePackage.get("bg-popup", NinePatch.class);
        background.setMiddleHeight(220f);
        backgroundImage = new Image(background);
    }
    
    @Override
	public void setSize(float width, float height)
    {
        // Only the background image is resized; the group's own width and height must be set with
        // setWidth and setHeight, as the constructors and resizeBackground do.
        backgroundImage.setSize(width, height);
    }
    
    // Устанавливает действие, которое запускает кнопка acceptButton
    public void setCancelCallback( Runnable callback )
    {
        // Run by onCancel; the single-button listener also reads this field at each press.
        this.cancelCallback = callback;
    }
    
    // Устанавливает действие, которое запускает кнопка cancelButton
    public void setAcceptCallback( Runnable callback )
    {
        // Run by onAccept.
        this.acceptCallback = callback;
    }
    
    // Вызывается когда нажата кнопка cancelButton
    public void onAccept()
    {
        acceptCallback.run();
    }
    
    // Вызывается когда нажата кнопка acceptButton в диалоге с двумя кнопками
    public void onCancel()
    {
        cancelCallback.run();
    }
    
    public Runnable getAcceptCallback()
    {
        return acceptCallback;
    }
    
    // Заменяет текст лейбла текстом message
    public void setMessage( String message )
    {
        // After the text changes, layoutMessage refits the background, then the button layout that
        // matches the constructor used is applied.
        messageLabel.setText(message);
        // Упаковать
        layoutMessage();
        // Упаковать кнопки
        if( singleButtonMode == true )
        {
            layoutSingleButton();
        } else
        {
            layoutTwoButtons();
        }
    }
    
    // Назначает действие, которое показывает диалог
    public void setShowCallback( Runnable callback )
    {
        showCallback = callback;
    }
    
    // Показать диалог
    public void showPopup()
    {
        // Only runs the show callback. Adding the dialog to the stage is left to that callback.
        showCallback.run();
    }

    public Runnable getCancelCallback()
    {
        return cancelCallback;
    }
    
}
