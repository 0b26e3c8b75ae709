/*
 * Holds static layout, timing and audio settings tuned for a 240 by 320 screen. Board reads the
 * screen width, top margin and sprite shift, Helper reads the sleep step, and MusicPlayer reads
 * the audio format flag.
 */
package Main;

import javax.microedition.lcdui.Font;

public final class Config {
   static Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
   static int screenWidth = 240;
   static int screenHeight = 320;
   static int baseX = 0;
   static int lineHeight = 15;
   static int offsetTop = -10;
   static int gap = 2;
   static int baseY = 0;
   static int textWidth = 120;
   static int viewHeight = 170;
   static int topMargin = 40;
   static int toolX = 44;
   static int spotNumX = 182;
   static int toolY = 65;
   static int timeY = 240;
   static int boardX = 0;
   static int menuY = 260;
   static int spriteShiftY = 1;
   static int softKeyShiftY = -8;
   static int shiftY = -90;
   static int gridCols = 19;
   static int gridRows = 15;
   static boolean useMidi = true;
   static boolean useMp3 = false;
   /**
    * Helper.sleep polls in steps of this many milliseconds.
    */
   static int sleepStep = 10;
}
