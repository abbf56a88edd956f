/*
 * Puts each texture loaded with GameResourcePackage's parameters into that package's resources,
 * keyed by its file path.
 */
package com.gallenor.assets.packages;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

class TextureLoadedCallback implements AssetLoaderParameters.LoadedCallback {

    final GameResourcePackage owner;

    TextureLoadedCallback(GameResourcePackage owner){
        this.owner = owner;
    }

    @Override
    public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
        // The cast holds because load attaches this callback only to Texture loads.
        owner.resources.put(fileName, (Texture)assetManager.get(fileName, type));
    }
}
