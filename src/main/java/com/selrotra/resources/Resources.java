/*
 * Keeps one shared registry of resource plans and packages and loads them through the AssetManager
 * given to setManager. configure maps screens to plans. swapPlan moves from one screen's plan to
 * another's: it unloads the packages that only the old plan holds and loads those that only the
 * new plan adds. activePlans holds the current plan at index 0, and loadedPackages lists every
 * package loaded by any path so it can be looked up by name. setManager and configure must be
 * called before any loading or swapping.
 */
package com.selrotra.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.selrotra.enums.Screens;

public class Resources {
    public static final String PathAtlasEndgame = "data/Atlas/Endgame/atlasEndgame.atlas";
    public static final String PathAtlasGame = "data/Atlas/Game/atlasGame.atlas";
    public static final String PathAtlasMenu = "data/Atlas/Menu/atlasMenu.atlas";

    /**
     * getInstance creates this on its first call.
     */
    private static volatile Resources instance;
    private Array<ResourcePackagePlan> activePlans = new Array<ResourcePackagePlan>();
    private Array<ResourcePackage> loadedPackages = new Array<ResourcePackage>();
    private AssetManager manager;

    /**
     * Adds the plan's packages to loadedPackages without checking whether they are already listed.
     */
    public void loadPlan(ResourcePackagePlan p) {
        p.load(manager);
        activePlans.add(p);
        for (ResourcePackage resourcePackage : p.getPackages()) {
            loadedPackages.add(resourcePackage);
        }
    }
    public void unloadPackagePlan(ResourcePackagePlan p) {
        p.unload();
        // The plan is removed by identity. Its packages are removed by equals, which matches on
        // name.
        activePlans.removeValue(p, true);

        for (ResourcePackage resourcePackage : p.getPackages()) {
            loadedPackages.removeValue(resourcePackage, false);
        }
    }
    public void loadPackage(ResourcePackage p) {
        p.load(manager);

        loadedPackages.add(p);
    }
    public void unloadPackage(ResourcePackage p) {
        p.unload();
        loadedPackages.removeValue(p, true);
    }

    /**
     * Scans the list in order and returns the first package with this name, or null if none
     * matches.
     */
    public ResourcePackage getPackage(String name) {
        ResourcePackage out = null;
        for (int i = 0, n = loadedPackages.size; i < n; i++) {
            ResourcePackage p = loadedPackages.get(i);
            if (p.getName().equals(name)) {
                out = p;
                break;
            }
        }
        return out;
    }

    /**
     * Delegates to AssetManager.update, which returns true once every queued asset has finished
     * loading.
     */
    public boolean update() {
        return manager.update();
    }

    public AssetManager getManager() {
        return manager;
    }

    public void dispose() {
        for (int i = 0, n = activePlans.size; i < n; i++) {
            activePlans.get(i).unload();
        }
        activePlans.clear();

        for (int i = 0, n = loadedPackages.size; i < n; i++) {
            loadedPackages.get(i).unload();
        }
        loadedPackages.clear();
    }
    public static Resources getInstance() {
        if (instance == null) {
            instance = new Resources();
        }

        return instance;
    }

    private ObjectMap<Screens, ResourcePackagePlan> planByScreen;

    public void configure(ObjectMap<Screens, ResourcePackagePlan> planByScreen) {
        this.planByScreen = planByScreen;
    }

    // Unloads packages only used by the current plan and loads packages only needed by the new one
    private void swapPlanInternal(ResourcePackagePlan currentPlan, ResourcePackagePlan newPlan) {
        if (currentPlan == null) {
            loadPlan(newPlan);
        } else {
            if (!currentPlan.equals(newPlan)) {
                // Both package lists are copied so the checks below compare fixed lists. Calling
                // contains with false uses equals, so packages match by name.
                Array<ResourcePackage> currentPackages = new Array<ResourcePackage>(currentPlan.getPackages());
                Array<ResourcePackage> newPackages = new Array<ResourcePackage>(newPlan.getPackages());

                for (int i = 0, n = currentPackages.size; i < n; i++) {
                    ResourcePackage currP = currentPackages.get(i);

                    if (!newPackages.contains(currP, false)) {
                        currP.unload();
                        loadedPackages.removeValue(currP, false);
                    }
                }

                for (int i = 0, n = newPackages.size; i < n; i++) {
                    ResourcePackage newP = newPackages.get(i);

                    // For example, with current packages {A,B} and new {B,C}: A was unloaded
                    // above, B stays loaded untouched, and only C is loaded here.
                    if (!currentPackages.contains(newP, false)) {
                        newP.load(manager);
                        loadedPackages.add(newP);
                    }
                }
                // Inserting the new plan at index 0 makes it what getCurrentPlan returns.
                activePlans.removeValue(currentPlan, false);
                activePlans.insert(0, newPlan);
            }
        }
    }

    public void swapPlan(Screens currentScreen, Screens newScreen) {
        // Nothing is swapped when newScreen has no plan, but the loaded list is still logged. If
        // currentScreen has no plan, the current plan is null and the new plan is simply loaded.
        if (planByScreen.containsKey(newScreen)) {
            swapPlan(planByScreen.get(currentScreen), planByScreen.get(newScreen));
        }
        String packages = "";
        for (ResourcePackage pkg : loadedPackages) {
            packages += "Package Loaded=" + pkg.getName() + "\n";
        }
        Gdx.app.log("Resources", "Loaded Packages list\n--------------\n" + packages);
    }

    public void swapPlan(ResourcePackagePlan currentPlan, ResourcePackagePlan newPlan) {
        if ((activePlans.size == 0) && currentPlan != null) {
            loadPlan(currentPlan);
        } else {
            swapPlanInternal(currentPlan, newPlan);
        }
    }

    public void loadPlanFor(Screens screen) {
        // Loads this screen's plan into the manager without recording it in activePlans or
        // loadedPackages.
        planByScreen.get(screen).load(manager);
    }

    public ResourcePackagePlan getCurrentPlan() {
        return activePlans.size > 0 ? activePlans.get(0) : null;
    }
    public void setManager(AssetManager manager) {
        this.manager = manager;
    }
}
