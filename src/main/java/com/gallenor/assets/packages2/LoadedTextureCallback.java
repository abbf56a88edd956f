/*
 * Acts as an AssetManager load callback: as each texture finishes loading, it stores that texture
 * in the owning GamePackage's resources under its file name.
 */
package com.gallenor.assets.packages2;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

class LoadedTextureCallback implements AssetLoaderParameters.LoadedCallback {
	final GamePackage owner;
	LoadedTextureCallback(GamePackage gamePackage) {	
		owner = gamePackage; 
	}

	@Override
	public void finishedLoading(AssetManager assetManager, String fileName,Class type){
		owner.resources.put(fileName, (Texture)assetManager.get(fileName,type));
	}
	
}
