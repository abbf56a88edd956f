/*
 * Applies each step to its packages in array order: load queues them on an AssetManager, set runs
 * after loading and unload releases them. The array passed in is kept as is and returned by
 * getPackages, so changing that array changes the plan.
 */
package com.selrotra.resources;

import java.util.Arrays;

import com.badlogic.gdx.assets.AssetManager;

/**
 * The resource packages one screen needs. Two plans are equal when they hold packages of the same
 * names in the same order.
 */
public class ResourcePackagePlan {
	private final ResourcePackage[] packages;

	public ResourcePackagePlan(ResourcePackage... packages) {
		this.packages = packages;
	}

	public ResourcePackage[] getPackages() {
		return packages;
	}

	public void load(AssetManager manager) {
		for (ResourcePackage p : packages)
			p.load(manager);
	}

	public void unload() {
		for (ResourcePackage p : packages)
			p.unload();
	}

	/**
	 * Called once the manager has finished loading, so each package takes its assets.
	 */
	public void set() {
		for (ResourcePackage p : packages)
			p.set();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ResourcePackagePlan && Arrays.equals(packages, ((ResourcePackagePlan) o).packages);
	}

	@Override
	public int hashCode() {
		int h = 1;
		// Combines the package names in order with the multiplier 31, so plans that list the same
		// names in the same order hash alike.
		for (ResourcePackage p : packages)
			h = 31 * h + p.getName().hashCode();
		return h;
	}
}
