/*
 * Asset manager callback that fills or refreshes the ParticleFactory holder for each particle file
 * that finishes loading. If the factory has no holder under the file name, a new one is created
 * and stored. Otherwise the existing holder is kept and only its prototype is replaced. In both
 * cases the loaded ParticleEffect is used when the manager reports the file as loaded, and a
 * DummyParticleEffect is used when it does not.
 */
package com.selrotra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

class ParticleLoadCallback implements AssetLoaderParameters.LoadedCallback {

    final ParticleFactory factory;

    ParticleLoadCallback(ParticleFactory factory) {
        this.factory = factory;
    }

    @Override
    public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
        ParticleFactory.ParticleEffectHolder holder;
        if (!factory.particles.containsKey(fileName)) {
            if (assetManager.isLoaded(fileName)) {
                holder = new ParticleFactory.ParticleEffectHolder(assetManager.get(fileName, ParticleEffect.class));
            } else
                holder = new ParticleFactory.ParticleEffectHolder(new DummyParticleEffect());
            factory.particles.put(fileName, holder);
        } else {
            holder = factory.particles.get(fileName);
            if (assetManager.isLoaded(fileName))
                holder.setPrototype(assetManager.get(fileName, ParticleEffect.class));
            else
                holder.setPrototype(new DummyParticleEffect());
        }
        Gdx.app.log("Setting particle pool prototype", "File:" + fileName);
    }
}
