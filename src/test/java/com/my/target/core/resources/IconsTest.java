/*
 * Checks that the icon drawing code renders its shapes by reading single pixels of the returned
 * bitmaps. NATIVE graphics mode makes Robolectric actually draw into bitmaps, so pixel colours can
 * be compared; each test checks a size, a filled point and, for some icons, a transparent corner.
 */
package com.my.target.core.resources;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconsTest
{
  /**
   * Colours are ARGB ints; DISC is translucent black, and 0 stands for a fully transparent pixel.
   */
  private static final int BLUE = 0xff00abf2;
  private static final int WHITE = 0xffffffff;
  private static final int DISC = 0x88000000;

  private static void assertPixel(int colour, Bitmap bitmap, int x, int y)
  {
    // Comparing hex strings makes a failure show both colours readably.
    assertEquals(Integer.toHexString(colour), Integer.toHexString(bitmap.getPixel(x, y)));
  }

  @Test
  public void playerIconsDrawTheirShapes()
  {
    Bitmap play = PlayerIcons.getPlayIcon(64);
    assertEquals(64, play.getWidth());
    assertPixel(BLUE, play, 32, 32);
    assertPixel(0, play, 0, 0);

    Bitmap volumeOn = PlayerIcons.getVolumeOnIcon(100);
    assertEquals(100, volumeOn.getHeight());
    assertPixel(WHITE, volumeOn, 23, 50);
    assertPixel(WHITE, volumeOn, 67, 50);

    Bitmap volumeOff = PlayerIcons.getVolumeOffIcon(100);
    assertPixel(WHITE, volumeOff, 72, 50);
    assertPixel(DISC, volumeOff, 67, 50);
  }

  @Test
  public void iconsExtraDrawTheirShapes()
  {
    assertPixel(BLUE, IconsExtra.getPlayIcon(64), 32, 32);
    assertPixel(WHITE, IconsExtra.getVolumeOnIcon(100), 67, 50);
    assertPixel(DISC, IconsExtra.getVolumeOffIcon(100), 67, 50);

    Bitmap back = IconsExtra.getBackIcon(100);
    assertPixel(WHITE, back, 60, 50);
    assertPixel(0, back, 5, 5);

    Bitmap shadowCircle = IconsExtra.getShadowCircle(100, 0xffff0000);
    // A size of 100 is expected to give a 110-wide bitmap with the given colour at its centre.
    assertEquals(110, shadowCircle.getWidth());
    assertPixel(0xffff0000, shadowCircle, 55, 55);
  }
}
