/*
 * Builds the earned-stars reveal. Three star images and their particle actors are laid out, but
 * only the first starCount of each join the group. One action sequence on the first star drives
 * the show through helper runnables, which read starImages, starParticles and starCount directly.
 */
package com.gallenor.game.windows.animations;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.selrotra.BaseConfig;
import com.selrotra.scene2d.GroupImage;
import com.selrotra.ParticleFactory;
import com.selrotra.engine.ParticleActor;

public class StarsAnimation extends AnimationBase {

    /**
     * Stars earned from the hit rate. SecondStarScale pops the second star only when this is above
     * 1, and ThirdStarScale pops the third only when it is above 2.
     */
    final int starCount = BaseConfig.getStarsCant(BaseConfig.hitRate);
    final Image[] starImages = new Image[3];
    final ParticleActor[] starParticles;
    /**
     * Timeline of the first star's sequence: its peak and effect at 0.7s, the second star popped
     * at 1.05s with its effect at 1.25s, the third queued as its own action at 1.3s with its
     * effect near 1.5s, and the finisher at about 2.3s. It runs as the images act, not on start.
     */
    public StarsAnimation(WindowHost host, Group popupGroup, GroupImage colorRing) {
        super(host);
        // The side stars sit at 76.5% of screen height and the middle one at 77.2%. On a
        // 1000-pixel screen that is 765 and 772, with the first star at 766.
        final float smallHeight =  0.765f * BaseConfig.screenHeight;
        final float bigHeight = 0.772f * BaseConfig.screenHeight;

        final Sprite[] goldenStar = host.getResources().get("stars", Sprite[].class);

        // Images
        starImages[0] = new Image(goldenStar[0]);
        // Each star is offset from the screen centre by its own width: the first 1.62 widths left,
        // the second 0.51 left, and the third 0.55 right and tilted by -1.7 degrees.
        starImages[0].setPosition(BaseConfig.screenWidth / 2f - starImages[0].getWidth() * 1.62f, smallHeight+1);
        // A centred origin makes the pops grow from the middle, and scale zero hides each star
        // until its pop.
        starImages[0].setOrigin(goldenStar[0].getWidth() / 2, goldenStar[0].getHeight() / 2);
        starImages[0].setScale(0);

        starImages[1] = new Image(goldenStar[1]);
        starImages[1].setPosition(BaseConfig.screenWidth / 2f - starImages[1].getWidth() * 0.51f, bigHeight);
        starImages[1].setOrigin(goldenStar[1].getWidth() / 2, goldenStar[1].getHeight() / 2);
        starImages[1].setScale(0);

        starImages[2] = new Image(goldenStar[2]);
        starImages[2].setPosition(BaseConfig.screenWidth / 2f + starImages[2].getWidth() * .55f, smallHeight);
        starImages[2].rotateBy(-1.7f);
        starImages[2].setOrigin(goldenStar[2].getWidth() / 2, goldenStar[2].getHeight() / 2);
        starImages[2].setScale(0);

        //Particles
        starParticles = new ParticleActor[3];
        starParticles[0] = ParticleFactory.getInstance().createParticleActor(ParticleFactory.getInstance().particleStarsLevelWon);
        // Each particle actor is centred horizontally on its star, half a star height below the
        // star's bottom edge.
        starParticles[0].setPosition(starImages[0].getX() + starImages[0].getWidth() / 2, starImages[0].getY() - starImages[0].getHeight() / 2);
        starParticles[1] = ParticleFactory.getInstance().createParticleActor(ParticleFactory.getInstance().particleStarsLevelWon);
        starParticles[1].setPosition(starImages[1].getX() + starImages[1].getWidth() / 2, starImages[1].getY() - starImages[1].getHeight() / 2);
        starParticles[2] = ParticleFactory.getInstance().createParticleActor(ParticleFactory.getInstance().particleStarsLevelWon);
        starParticles[2].setPosition(starImages[2].getX() + starImages[2].getWidth() / 2, starImages[2].getY() - starImages[2].getHeight() / 2);

        // Sounds
        final Sound[] starSounds = host.getResources().get("starSounds", Sound[].class);

        // Action sequence
        starImages[0].addAction(
                Actions.sequence(
                        Actions.delay(0.5f),
                        Actions.scaleTo(1.1f, 1.1f, 0.2f),
                        Actions.run(new FirstStarEffect(this, starSounds)),
                        Actions.scaleTo(1, 1, 0.1f),
                        Actions.delay(0.25f),
                        Actions.run(new SecondStarScale(this, starSounds)),
                        Actions.delay(0.25f),
                        Actions.addAction(Actions.run(new ThirdStarScale(this, starSounds))),
                        Actions.delay(1f),
                        Actions.run(new StarsFinisher(this))));

        // Adding to popupGroup
        for (int i = 0; i< 3; i++)
            if(i < starCount)
                popupGroup.addActor(starImages[i]);

        // Particles are added after the images, so they draw above them.
        for (int i = 0; i< 3; i++)
            if(i < starCount)
                popupGroup.addActor(starParticles[i]);
    }

    @Override
    public boolean update(float delta) {
        // Everything is controlled by the actions
        return active;
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
        // Clearing every image's actions cancels any pops and helper runs still pending, so an
        // early stop halts the sequence.
        for (Image star : starImages) {
            star.clearActions();
        }
        // Shown stars get a zero-duration scale to 1, applied on their next act.
        for (int i = 0; i< 3; i++)
            if(i < starCount) {
                starImages[i].setVisible(true);
                starImages[i].addAction(Actions.scaleTo(1, 1));
            }
    }
}
