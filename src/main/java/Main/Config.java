package Main;

import javax.microedition.lcdui.Font;

public final class Config {
   /**
    * Face 0, style 0 and size 8 are the system face, plain style and small size.
    */
   static Font smallFont = Font.getFont(0, 0, 8);
   /**
    * These layout values describe a 240x320 screen.
    */
   static int screenWidth = 240;
   static int screenHeight = 320;
   static int baseX = 0;
   static int lineHeight = 15;
   static int offsetTop = -10;
   static int gap = 2;
   static int baseY = 0;
   static int centerX = 120;
   static int centerY = 170;
   static int topMargin = 40;
   static int bottomMargin = 44;
   static int buttonY = 182;
   static int buttonHeight = 65;
   static int boardWidth = 240;
   static int boardX = 0;
   static int boardHeight = 260;
   static int stepSize = 1;
   static int shiftX = -8;
   static int shiftY = -90;
   static int cellWidth = 19;
   static int cellHeight = 15;
   static boolean useMidi = true;
   static boolean useMp3 = false;
   /**
    * This is the nap length, in milliseconds, used by Helper.sleep.
    */
   static int sleepStep = 10;
}
