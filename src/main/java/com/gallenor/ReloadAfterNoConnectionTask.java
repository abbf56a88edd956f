/*
 * Recovers when the download server can't be reached by dropping the current song and loaded plan,
 * reloading base, shared and menu assets, and landing on the classic music selection screen with a
 * toast. All steps run in order inside run(). The type of the shared package depends on whether
 * the game's config is a CustomConfig.
 */
package com.gallenor;

import com.gallenor.assets.packages.SharedPackage;
import com.gallenor.assets.packages2.SharedResourcePackage;
import com.gallenor.game.rockhero.CustomConfig;
import com.selrotra.BaseConfig;
import com.selrotra.BaseGame;
import com.selrotra.enums.Screens;
import com.selrotra.lang.LanguageManager;
import com.selrotra.resources.ResourcePackage;
import com.selrotra.resources.Resources;

class ReloadAfterNoConnectionTask implements Runnable{
    final RockHeroAssets assets;

    ReloadAfterNoConnectionTask(RockHeroAssets assets) {
        this.assets = assets;
    }

    @Override
    public void run() {
        Resources resources = Resources.getInstance();
        assets.setLoadingMessage(LanguageManager.getInstance().getString("NoConnectionToDownloadServer"));
        BaseConfig.actualSong = null;
        // The current plan is read before the swap below, so the plan released here is the one
        // that was active when the failure happened.
        resources.unloadPackagePlan(resources.getCurrentPlan());
        assets.UnloadGame();
        assets.load();
        ResourcePackage sharedPack;
        if (BaseGame.instance.config instanceof CustomConfig) {
            sharedPack = new SharedResourcePackage();
        } else {
            sharedPack = new SharedPackage();
        }
        resources.loadPackage(sharedPack);
        resources.loadPlanFor(Screens.CLASSIC_MUSIC_SELECTION);
        assets.LoadMenu();
        resources.swapPlan(Screens.LOADING, Screens.CLASSIC_MUSIC_SELECTION);
        // Waits for queued loads to finish so that the set() calls below find their assets.
        resources.getManager().finishLoading();
        assets.setResourcesMainMenu();
        resources.getPackage("SharedPackage").set();
        resources.getCurrentPlan().set();
        assets.game.goToScreen(Screens.CLASSIC_MUSIC_SELECTION);
        assets.game.getActivityHandler().showToast(LanguageManager.getInstance().getString("NoConnectionToDownloadServer"));
    }
}
