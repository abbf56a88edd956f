package com.selrotra.game.windows.elements;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.selrotra.BaseAssets;

import java.util.Observable;
import java.util.Observer;

/**
 * Top bar sized to its background image, with a centred title.
 */
public class ScreenTopBar extends Group implements Observer {
	
	private Label titleLabel;// Label con el titulo
	private boolean shortcutBarOpen=false;
	public ScreenTopBar(String title,boolean withShortcutBar){
		Image bg=new Image(BaseAssets.sprBgHudTop);
		setSize(bg.getWidth(),bg.getHeight());
		addActor(bg);
		// A null title gives an empty label.
		if(title==null){
			titleLabel=new Label("",BaseAssets.styleCommonTitle);
		}else{
			titleLabel=new Label(title,BaseAssets.styleCommonTitle);
		}
		// Centred once, using the label's width at this point; the alignment keeps a title set
		// later through changeTitle centred on the same point.
		titleLabel.setAlignment(Align.bottom);
		titleLabel.setPosition(getWidth()/2-titleLabel.getWidth()/2,getHeight()*0.4f);
		addActor(titleLabel);
		
	}
	
	public void changeTitle(String title){
		titleLabel.setText(title);
	}
	/**
	 * Reapplies whatever style BaseAssets.styleCommonTitle currently refers to.
	 */
	public void reinitTextures(){
		titleLabel.setStyle(BaseAssets.styleCommonTitle);
	}
	
	
	@Override
	public void update(Observable obs, Object data) {
	}
	public void openShortcutBar(){
		shortcutBarOpen=true;
	}
	
	

}
