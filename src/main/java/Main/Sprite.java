package Main;

import javax.microedition.lcdui.Image;

/**
 * One photo of a stage, loaded with Helper.loadImage, and its size.
 */
public final class Sprite {
    Image image;
    int width;
    int height;

    public Sprite(final Board board, final String imageName) {
        this.image = Helper.loadImage(imageName);
        this.width = this.image.getWidth();
        this.height = this.image.getHeight();
    }
}
