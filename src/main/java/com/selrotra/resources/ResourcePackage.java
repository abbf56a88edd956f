/*
 * Serves as the base for a named group of objects kept in a string-keyed map. Subclasses supply
 * the name, and equality, hashing and toString all use that name alone. set marks the package as
 * ready, and unload clears both the map and that mark.
 */
package com.selrotra.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.ObjectMap;

public abstract class ResourcePackage {
	public ObjectMap<String, Object> resources = new ObjectMap<String, Object>();
	private boolean loaded;

	public void load(AssetManager manager) {
		Gdx.app.log("ResourcePackage", getName() + " load() called.");
	}

	public void unload() {
		Gdx.app.log("ResourcePackage", getName() + " unload() called.");
		resources.clear();
		loaded = false;
	}

	public void set() {
		Gdx.app.log("ResourcePackage", getName() + " set() called.");
		if (!loaded) loaded = true;
	}

	public boolean isSet() {
		return loaded;
	}

	/**
	 * Casts whatever is stored under the key without checking it against type. A key that is not
	 * in the map gives null.
	 */
	public <T> T get(String key, Class<T> type) {
		return (T) resources.get(key);
	}

	public abstract String getName();

	@Override
	public boolean equals(Object o) {
		boolean equals = false;
		if (o != null) {
			if (o instanceof ResourcePackage) {
				equals = this.getName().equals(((ResourcePackage) o).getName());
			} else if (o == this) equals = true;
		}
		return equals;
	}

	@Override
	public int hashCode() {
		// By name only, as equals compares.
		return getName().hashCode() * 31;
	}
	
	@Override
	public String toString() {
		return getName();
	}
}
