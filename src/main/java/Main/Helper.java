/*
 * Static utilities for the game: a small random number, a polling sleep, image loading from
 * resources, line wrapping by pixel width and colored text drawing. The only state is the counter
 * that varies random seeds between calls.
 */
package Main;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Helper {
    /**
     * Rises by three on each randomOffset call, so calls made in the same millisecond still get
     * different seeds.
     */
    private static int counter = 0;

    public static int randomOffset(final int baseX, final int baseY) {
        counter += 2;
        int value;
        // The parameters are not used. nextInt() % 16 lies in -15..15 and a negative result is
        // flipped, so the value is 0..15, e.g. -7 becomes 7.
        if ((value = (new Random(System.currentTimeMillis() + (counter << 1))).nextInt() % 16) < 0) {
            value = -value;
        }
        ++counter;
        return value;
    }

    public static void sleep(final long millis) {
        try {
            final long currentTimeMillis = System.currentTimeMillis();
            // Polls the elapsed time, so waits round up to whole steps: sleep(25) with a 10 ms
            // step lasts about 30 ms. An interrupt ends the wait early without notice.
            while (System.currentTimeMillis() - currentTimeMillis < millis) {
                Thread.sleep(Config.sleepStep);
            }
        } catch (InterruptedException ex) {
        }
    }

    // Image resources are stored with their bytes in reverse order.
    public static Image loadImage(final String name) {
        Image image = null;
        try {
            // Names must be absolute, such as "/finger".
            final InputStream in = new DataInputStream(Object.class.getResourceAsStream(name));
            // The buffer is sized by available() and filled by a single read, so the whole
            // resource must be readable at once.
            final byte[] array = new byte[in.available()];
            in.read(array);
            final byte[] array2 = new byte[array.length];
            for (int i = 0; i < array.length; ++i) {
                // Byte i of the result is byte length-1-i of the input, e.g. bytes 1,2,3 become
                // 3,2,1.
                array2[i] = array[array.length - 1 - i];
            }
            image = Image.createImage(new ByteArrayInputStream(array2));
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Null if reading or decoding throws an IOException.
        return image;
    }

    // Splits text into lines no wider than maxWidth, preferring to break after one of breakChars.
    public static Vector wrapText(final String text, final Font font, final int maxWidth, final String breakChars) {
        final Vector vector = new Vector();
        String string = text;
        // Holds the length of the previous line; each search for a break starts here, which keeps
        // the search short when lines have similar lengths.
        int lastCut = 1;
        try {
            while (!string.equals("")) {
                int cut = string.indexOf("\n");
                // A newline ends the line early only if the text before it fits. A newline at
                // index 0 yields an empty line and is then dropped.
                if (cut > 0) {
                    if (font.stringWidth(string.substring(0, cut)) > maxWidth) {
                        cut = -1;
                    }
                }
                split:
                {
                    if (cut != -1) {
                        break split;
                    }
                    // The rest is one line if it is no longer than the last line and fits.
                    if (lastCut >= string.length() && font.stringWidth(string) <= maxWidth) {
                        cut = string.length();
                        break split;
                    }
                    // A rest too wide for one line is searched from one character short of its end.
                    cut = Math.min(lastCut, string.length() - 1);
                    final int step = (font.stringWidth(string.substring(0, cut)) > maxWidth) ? -1 : 1;
                    if (cut < string.length()) {
                        do {
                            // Stops at the longest prefix that fits, or when the cut reaches the
                            // end of the text.
                            if ((font.stringWidth(string.substring(0, cut)) <= maxWidth && font.stringWidth(string.substring(0, cut + 1)) > maxWidth) || (cut += step) == string.length()) {
                                break;
                            }
                        } while (step != 0);
                    }
                    if (!breakChars.equals("")) {
                        final int fallback = cut;
                        if (cut < string.length()) {
                            do {
                                // Walks back to the nearest break character, which stays at the
                                // end of this line; if none is found, the pixel-based cut is
                                // restored. For example, with a font that fits ten characters and
                                // a space as the break character, "hello world again" gives "hello
                                // ", "world " and "again".
                                if (breakChars.indexOf(string.substring(cut - 1, cut)) != -1) {
                                    break split;
                                }
                            } while (--cut != 0);
                            cut = fallback;
                        }
                    }
                }
                lastCut = cut;
                vector.addElement(string.substring(0, cut));
                if (cut == string.length()) {
                    string = "";
                }
                else if ((string = string.substring(cut)).substring(0, 1).equals("\n")) {
                    string = string.substring(1);
                }
            }
        }
        catch (Exception ex) {
            // Any exception ends wrapping, and the lines found so far are returned.
            System.out.println("getSubsection:" + ex);
        }
        return vector;
    }

    public static void drawText(final String text, final int x, final int y, final int flags, final Graphics graphics) {
        // The flags argument is ignored; the text is drawn in a fixed color with anchor 0, which
        // MIDP treats as top-left.
        graphics.setColor(6702628);
        graphics.drawString(text, x, y, 0);
    }
}
