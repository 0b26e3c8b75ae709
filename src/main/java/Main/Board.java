/*
 * Positions a frame and two sprites on the screen and draws one sprite at a time. The constructor
 * loads the sprite, finger, frame and spot images and centers the frame horizontally at
 * Config.topMargin. It also derives the sprite draw origin, places a cursor at the sprite's center
 * and scales five level points from a 240-pixel-wide layout to Config.screenWidth. drawSprite then
 * uses those precomputed positions, and it reads the shared GameMID.canvas state to decide whether
 * to paint an overlay.
 */
package Main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Board
{
    Image spotImage;
    Image fingerImage;
    Image frameImage;
    int fingerWidth;
    int fingerHeight;
    int frameWidth;
    int frameHeight;
    int originY;
    private int spriteHeight;
    int spriteWidth;
    int originX;
    int cursorX;
    int cursorY;
    int drawY;
    int drawX;
    /**
     * Always holds two entries, and both are laid out with the first one's size, since spriteWidth
     * and spriteHeight are taken from sprites[0].
     */
    Sprite[] sprites;
    int selected;
    /**
     * Five rows of five values: columns 0 to 3 hold screen-scaled coordinates and column 4 starts
     * at 0.
     */
    int[][] scaledPoints;
    int frameLift;
    int cursorStep;
    int margin;
    long lastTime;
    
    public Board(final String firstImage, final String secondImage, final int[][] points) {
        this.scaledPoints = new int[5][5];
        this.frameLift = 5;
        this.cursorStep = 2;
        this.margin = 11;
        this.lastTime = 0L;
        this.sprites = new Sprite[2];
        this.sprites[0] = new Sprite(this, firstImage);
        this.sprites[1] = new Sprite(this, secondImage);
        this.fingerImage = Helper.loadImage("/finger");
        this.frameImage = Helper.loadImage("/gameFrame");
        this.spotImage = Helper.loadImage("/spot");
        this.selected = 0;
        this.frameWidth = this.frameImage.getWidth();
        this.frameHeight = this.frameImage.getHeight();
        this.originY = Config.topMargin;
        // Centers the frame, e.g. a 200-wide frame on a 240-wide screen starts at x 20.
        this.originX = (Config.screenWidth - this.frameWidth) / 2;
        this.spriteWidth = this.sprites[0].width;
        this.spriteHeight = this.sprites[0].height;
        // Centers the sprite vertically inside the frame, then moves it down by Config.spriteShiftY.
        this.drawY = this.originY + (this.frameHeight - this.spriteHeight) / 2 + Config.spriteShiftY;
        this.drawX = (Config.screenWidth - this.spriteWidth) / 2;
        // The cursor starts at the sprite's center, in coordinates relative to the sprite.
        this.cursorX = this.sprites[0].width / 2;
        this.cursorY = this.sprites[0].height / 2;
        this.fingerWidth = this.fingerImage.getWidth();
        this.fingerHeight = this.fingerImage.getHeight();
        for (int i = 0; i < 5; ++i) {
            for (int j = 0; j < 4; ++j) {
                // Multiplying before dividing keeps precision: on a 176-wide screen, 79 becomes
                // 79*176/240 = 57. points must have at least five rows of four values.
                this.scaledPoints[i][j] = points[i][j] * Config.screenWidth / 240;
            }
            this.scaledPoints[i][4] = 0;
        }
    }
    
    final void drawSprite(final int x, final Sprite sprite, final Graphics graphics) {
        // x is the frame's left edge, and the sprite is centered within the frame width from
        // there.
        final int spriteX = x + (this.frameWidth - this.spriteWidth) / 2;
        graphics.setClip(this.drawX, this.drawY, this.spriteWidth, this.spriteHeight);
        graphics.drawImage(sprite.image, spriteX, this.drawY, 0);
        graphics.setColor(255, 0, 0);
        // Widens the clip by margin on every side, so drawing done after this call can reach past
        // the sprite's edges.
        graphics.setClip(spriteX - this.margin, this.drawY - this.margin, this.spriteWidth + this.margin * 2, this.spriteHeight + this.margin * 2);
        // In state 8 the overlay image is drawn centered over the board.
        if ((GameMID.canvas.state == 8)) {
            final int width = GameMID.canvas.gamePassImage.getWidth();
            final int height = GameMID.canvas.gamePassImage.getHeight();
            final int overlayX = (Config.screenWidth - width) / 2;
            final int overlayY = this.drawY;
            graphics.setClip(overlayX, overlayY, width, height);
            graphics.drawImage(GameMID.canvas.gamePassImage, overlayX, overlayY, 0);
        }
    }
}
