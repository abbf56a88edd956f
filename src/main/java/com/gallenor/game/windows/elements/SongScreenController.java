package com.gallenor.game.windows.elements;

import com.selrotra.enums.enumDifficultySettings;
import com.selrotra.game.data.classicmode.SongInfo;

/**
 * Controls that a song screen exposes for difficulty, the locked look, selection, start, reset and
 * layout height.
 */
public interface SongScreenController {
  public SongInfo getSongInfo();

  public void setDifficulty(enumDifficultySettings difficulty);

  public void setLocked(boolean locked);

  public void setSelected(boolean selected);

  public void start();

  public void reset();

  /**
   * Dispose any created resources.
   */
  public void dispose();

  public float getHeight();
}
