/*
 * A full-screen game canvas for a spot-the-difference game, driven by the integer state field. The
 * constructor loads images, starts the music, sets state 21 (first logo) and starts a thread
 * running run(). keyPressed, called on key events, changes state, menu choices, stage, volume and
 * hits. run() loops forever: it polls held keys, checks for clear or timeout, scrolls text, moves
 * the pen and steps the logo fade, then paints through drawBackground, drawHud and drawTools
 * before flushGraphics and a sleep. The state codes are 0 menu, 1 full nine-stage run, 2 stage
 * select, 3 volume, 4 intro, 5 help, 6 exit, 8 all cleared, 9 time up, 10 single chosen stage, and
 * 21/22 the two logo screens.
 */
package Main;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The key handler and the loop thread share state, stage, spotsLeft, slideShift and the timer
 * fields; drawHud also advances some of them (timeLeft, slideShift, cursorStep, wrongFlash) while
 * it paints.
 */
public final class ScrapbookCanvas extends GameCanvas implements Runnable {

    private Image backImage;
    private Image frameImage;
    private Image mainBackImage;
    /**
     * Strip of 5 digit cells side by side; drawHud shows cell spotsLeft-1 through a one-cell clip.
     */
    private Image spotNumImage;
    private Image stageImage;
    /**
     * Strip of 9 cells, one per stage, shifted by stageNum-1 cells.
     */
    private Image stageNumImage;
    /**
     * Strip of 11 cells: cells 0-9 are indexed by digit value for the clock and by stageNum on the
     * stage-select screen, and cell 10 is drawn between minutes and seconds.
     */
    private Image timeNumImage;
    /**
     * Two halves side by side; the clip shows one half, and the image moves left by a half once
     * hintUsed is set.
     */
    private Image toolImage;
    /**
     * Two buttons stacked, each half the height; the right soft key shows the upper half and the
     * in-game left key the lower half.
     */
    private Image softRightImage;
    private Image softLeftImage;
    /**
     * Six labels stacked, each height/6; the menu picks row menuIndex-1 and the framed screens row
     * state-1.
     */
    private Image menuStrImage;
    private Image errImage;
    /**
     * Two banners stacked; the upper half is drawn for a cleared stage, the lower half for time
     * up.
     */
    private Image overImage;
    /**
     * Two arrows side by side, each width/2; the left arrow is the left half and the right arrow
     * is drawn a half-width left so its right half lands in the clip.
     */
    private Image stageArrowImage;
    /**
     * Two halves side by side: the left half is drawn for each volume step reached, the right half
     * for each step above volumeLevel.
     */
    private Image volumeImage;
    private Image logo1Image;
    private Image logo2Image;
    private Image exitImage;
    Image gamePassImage;
    /**
     * Wrapped into textLines by Helper.wrapText, splitting on spaces, when the intro screen opens.
     */
    private String introText =
            "Simple Love Scrapbook v1.0\nMobile Application\nCopyright, 2010\nSample Studio Ltd\nwww.studio.example\nAll rights reserved. \n";
    /**
     * Wrapped the same way when the help screen opens.
     */
    private String helpText =
            "Here\u2019s a tiny scrapbook app that seeks to remind us how simple love can be.  Spot the differences between each of the scenes, as you saviour the artifacts of an anonymous love story that may someday resemble your own.\nPress number 5 to Start. Press Shift to see the other photo. Find out the difference between the two photos. Use number" +
            " 2 for up, number 4 for left, 8 for down and 6 for right to move the pen around the area. Press number 5 to mark selected objects. Complete all 9 stages within the stipulated time.\n";
    /**
     * Strings produced by wrapText for the current intro or help screen; run() reads its size for
     * scrolling and drawHud draws each entry.
     */
    private Vector textLines = new Vector();
    /**
     * scrollOffset is in pixels, kept between 0 and the full text height minus viewHeight, where
     * each line takes 1.5 font heights.
     */
    private int scrollOffset = 0, scrollStep = Config.lineHeight; // 滚动时使用。
    private int textWidth = Config.textWidth;
    private int viewHeight = Config.viewHeight;
    private int screenWidth = Config.screenWidth; //初始化得到画布宽度
    private int screenHeight = Config.screenHeight; //初始化得到画布高度
    /**
     * When true, drawTools swaps the x positions of the left and right soft keys.
     */
    private static boolean mirrored = false; //左右软键是否对调
    private static Font textFont = Config.smallFont;
    private Board stage;
    /**
     * Read and written both by keyPressed and by the run loop; values as listed at the top.
     */
    int state;
    /**
     * Each cell of the logo grid holds a threshold from Helper.randomOffset(0, 15); while the
     * value exceeds fadeStep the cell stays painted white, so cells uncover at different steps.
     */
    private int gridCols = Config.gridCols,
            gridRows = Config.gridRows,
            gridCells[][] = new int[gridRows][gridCols];
    //主菜单选项代号：1 Start,2 Stage,3 Volume,4 Intro,5 Help, 6 Exit
    private int menuIndex = 1;
    /**
     * Pixel offset of the picture slide; a toggle sets it and drawHud lowers it by 25 per frame to
     * 0. It is static, so other classes reach it without the instance.
     */
    static int slideShift = 0;
    /**
     * Set by the '#' hint, cleared by nextStage and when a chosen stage starts.
     */
    private boolean hintUsed = false;
    /**
     * Screen positions of the tool row, spot counter, clock and menu label, taken from Config.
     */
    private int toolX = Config.toolX,
            spotNumX = Config.spotNumX,
            toolY = Config.toolY,
            timeY = Config.timeY,
            menuY = Config.menuY;
    /**
     * Differences still to find in the current stage; nextStage resets it to 5 and 0 means
     * cleared.
     */
    static int spotsLeft = 5;
    /**
     * stageNum is 1-based once nextStage has run. maxStage matches the 9 cells of stageNumImage,
     * and volumeLevel runs 0..maxVolume, sent to the player as 100*volumeLevel/maxVolume percent.
     */
    private int stageNum = 0,
            maxStage = 9,
            volumeLevel = 0,
            maxVolume = 6;
    private MusicPlayer music;
    /**
     * Both are in seconds: timeLeft = timeLimit - whole seconds since startTime, and each wrong
     * pick takes 10 from timeLimit.
     */
    private int timeLimit = 600,
            timeLeft = timeLimit;
    /**
     * Millisecond start of the current timed run; the clear pause moves it forward so the pause is
     * not charged.
     */
    private long startTime = 0;
    //以下两个变量用以在选错时闪现错误提示
    private boolean wrongFlash = false;
    private long wrongTime = 0;
    /**
     * Logo fade step, moving between 0 and 15; cells whose gridCells value is above it stay
     * covered.
     */
    private int fadeStep = 1; //探测logointro执行的步骤数
    /**
     * true while fadeStep climbs toward 15, false while it falls back to 0.
     */
    private boolean fadeUp = true; //渐显或渐隐标志

    //游戏画布的构造器
    protected ScrapbookCanvas(boolean suppressKeyEvents) {
        // false keeps keyPressed being called for each key, alongside the getKeyStates polling in
        // run().
        super(false);
        setFullScreenMode(true);
        int i, j;
        // Fills every grid cell before the first logo frame reads gridCells.
        for (i = gridCols - 1; i >= 0; i--) {
            for (j = gridRows - 1; j >= 0; j--) {
                gridCells[j][i] = Helper.randomOffset(0, 15);

            }
        }

        //加载图片
        logo1Image = Helper.loadImage("/logo1");
        logo2Image = Helper.loadImage("/logo2");
        backImage = Helper.loadImage("/back");
        frameImage = Helper.loadImage("/frame");
        mainBackImage = Helper.loadImage("/mainback");
        spotNumImage = Helper.loadImage("/spotNum");
        stageImage = Helper.loadImage("/stage");
        stageNumImage = Helper.loadImage("/stageNum");
        timeNumImage = Helper.loadImage("/timeNum");
        toolImage = Helper.loadImage("/tool");
        softLeftImage = Helper.loadImage("/softL");
        softRightImage = Helper.loadImage("/softR");
        menuStrImage = Helper.loadImage("/menuStr");
        errImage = Helper.loadImage("/err");
        overImage = Helper.loadImage("/over");
        stageArrowImage = Helper.loadImage("/stageArrow");
        volumeImage = Helper.loadImage("/volume");
        exitImage = Helper.loadImage("/exit");
        gamePassImage = Helper.loadImage("/gamepass");

        //设置播放器
        if (Config.useMidi) {
            music = new MusicPlayer("/spotMusic.mid");
        } else {
            music = new MusicPlayer("/spotMusic.mp3");
        }
        // Playback starts muted; the volume comes from volumeLevel when a game starts or the
        // volume screen changes it.
        music.play();
        music.setVolume(0);

        // The app opens on the first logo screen.
        state = 21;

        // The thread starts last, after every field it reads has been set.
        startTime = System.currentTimeMillis();
        (new Thread(this)).start();
    }

    //触发按键的事件处理
    protected final void keyPressed(int keyCode) {
        // Two passes over the key: the first times direction keys for pen speed-up, the second
        // acts on the current state. Judging by their pairing with number keys below, -3 goes with
        // 4 and -4 with 6; -5 acts as select, -6 as the left soft key and -7 as the right soft
        // key.
        int i;
        switch (keyCode) {

            //方向键按下时记录时间，用于光标加速
            case -1:
            case -2:
            case -3:
            case -4:
                // Before the first stage loads, on the logo screens, there is no pen to speed up.
                if (stage != null && stage.lastTime == 0) {
                    // Only the first press sets lastTime; drawHud grows cursorStep from it and
                    // sets it back to 0 when no direction is held.
                    stage.lastTime = System.currentTimeMillis();
                }
                break;
            default:
                break;
        }
        switch (state) {

            // The menu and the text and exit screens share one handler, so left and right still
            // move menuIndex there and the choice is kept on return to the menu.
            case 0: // 主菜单的
            case 4: // Introduction
            case 5: // Help
            case 6: // 退出
                switch (keyCode) {
                    case -5:
                    case KEY_NUM5:
                        if (state == 0) { //主菜单
                            // Menu items 1-6 use the same numbers as the states they open, so the
                            // selection becomes the next state directly.
                            state = menuIndex; //设置下一状态由被选择的菜单项决定
                            if (state == 1) { //开始
                                // Example: volumeLevel 3 gives 100*3/6 = 50 percent.
                                music.setVolume(100 * volumeLevel / maxVolume);
                                // stageNum 0 lets nextStage step to stage 1, and a full run gets
                                // 600 seconds for all nine stages.
                                stageNum = 0;
                                startTime = System.currentTimeMillis();
                                timeLimit = 600;
                                timeLeft = 600;
                                nextStage();
                            }//介绍
                            else if (state == 4) {
                                textLines = Helper.wrapText(introText, textFont,
                                        textWidth, " ");
                                // Each newly opened text screen starts scrolled to the top.
                                scrollOffset = 0;
                            }//帮助
                            else if (state == 5) {
                                textLines = Helper.wrapText(helpText, textFont,
                                        textWidth, " ");
                                scrollOffset = 0;
                            }
                        }
                        break;

                    case -3:
                    case KEY_NUM4:
                        //上翻菜单
                        menuIndex--;
                        // Moving left from item 1 wraps to item 6.
                        if (menuIndex == 0) {
                            menuIndex = 6;
                        }
                        break;
                    case -6:
                        if (state == 6) { //如果在退出菜单
                            // The exit screen's left soft key ends the MIDlet through
                            // GameMID.midlet.notifyDestroyed().
                            GameMID.midlet.notifyDestroyed();
                        }
                        break;
                    case -7:
                        // On the main menu this key does nothing; it only backs out of screens 4,
                        // 5 and 6.
                        switch (state) {
                            case 4: //介绍
                            case 5: //帮助
                            case 6: //退出
                                state = 0; //返回主菜单
                                break;
                        }
                        break;
                    case -4:
                    case KEY_NUM6:
                        //下翻菜单
                        menuIndex++;
                        // Moving right from item 6 wraps to item 1.
                        if (menuIndex == 7) {
                            menuIndex = 1;
                        }
                        break;
                }

                break;
            case 1: //小游戏
            case 10: //选关后的游戏
                switch (keyCode) {
                    case -6: //查看另一张图
                        // Once the stage is cleared or time is up the picture can no longer be
                        // switched.
                        if (spotsLeft == 0 || timeLeft == 0) {
                            break;
                        }

                        if (stage.selected == 0) {
                            stage.selected = 1;
                        } else {
                            stage.selected = 0;
                        }
                        // Starting from rest, slideShift becomes spriteWidth. Mid-slide it turns
                        // into the remaining distance: at 40 of a 100 px width it becomes 60, so
                        // the reversed slide picks up from where the pictures are.
                        slideShift = stage.spriteWidth - slideShift;
                        break;
                    case -5:
                    case KEY_NUM5: //标记所选物体

                        //如果按了“Fire”，做下列检查
                        Board cur = stage;
                        // Each of the 5 point rows holds x,y in the first picture (columns 0,1),
                        // x,y in the second (2,3) and a found flag (4).
                        int max = 5,
                                yInd = 0,
                                xInd = 0,
                                xCoord,
                                yCoord;

                        boolean notFound = true; //判断选取错误与否的标志

                        for (i = 0; i < max; i++) {

                            //使用圆形碰撞检测
                            if (cur.selected == 0) {
                                // Picks the coordinate columns for whichever picture is on view,
                                // matching the cursor's frame.
                                xInd = 0;
                                yInd = 1;
                            } else {
                                xInd = 2;
                                yInd = 3;
                            }

                            xCoord = (cur.scaledPoints[i][xInd] - cur.cursorX);
                            yCoord = (cur.scaledPoints[i][yInd] - cur.cursorY);
                            // The hit test compares squared distance with margin squared. Example:
                            // point (50,40), cursor (53,44), margin 5: 9+16=25 <= 25, a hit.
                            if ((xCoord * xCoord) + (yCoord * yCoord)
                                    <= (cur.margin * cur.margin)) {
                                // Only an unfound point lowers spotsLeft; hitting a found one
                                // still counts as a hit, with no penalty. Every point is checked,
                                // so one press can mark several overlapping spots.
                                if (cur.scaledPoints[i][4] == 0) {
                                    spotsLeft--;
                                }

                                notFound = false;
                                cur.scaledPoints[i][4] = 1;

                            } //inner if

                        }//outer for

                        // A press that touches no point is a miss.
                        wrongFlash = notFound; //按下错误的信号

                        if (wrongFlash) { //按下错误的按键，启动惩罚机制
                            wrongTime = System.currentTimeMillis();
                            // Because timeLeft is derived from timeLimit, the clock drops 10
                            // seconds on the next frame.
                            timeLimit -= 10;
                        }
                        break;

                    case -7:
                        // Leaves the game for the menu without resetting stage or timer; starting
                        // again resets them.
                        state = 0;

                        break;
                    case KEY_POUND:
                        // The '#' hint works once per stage. nextStage clears hintUsed, and
                        // drawHud shows the used tool frame while it is set.
                        if (hintUsed) {
                            break;
                        } //如果已经按下，忽略此按键事件
                        //按#键把第一个未找到的点标记为已找到（每关一次）
                        for (i = 0; i < 5; i++) {

                            //遍历直到找到需要的操作点
                            if (stage.scaledPoints[i][4] == 0) {
                                // Marks the first unfound point in index order, so a hint can
                                // finish a stage that had one spot left.
                                stage.scaledPoints[i][4] = 1;
                                spotsLeft--;
                                hintUsed = true;
                                break;
                            }
                        }
                        break;

                }
                break;

            // stageNum is kept between 1 and maxStage here, and the screen shows it through
            // timeNumImage.
            case 2: // Choosing Stage
                switch (keyCode) {
                    case -3:
                    case KEY_NUM4: //减少存储关卡的代号
                        // Stepping below 1 is undone right away.
                        stageNum--;
                        if (stageNum <= 0) {
                            stageNum = 1;
                            return;
                        }
                        break;
                    case -4:
                    case KEY_NUM6:
                        // The right key does nothing at the last stage.
                        if (stageNum < maxStage) {
                            stageNum++;
                            break;
                        }
                        break;
                    case -6:
                    case -5:
                    case KEY_NUM5: //开始尝试所选的关
                        // Stepped back because nextStage adds one again: choosing 4 gives 3, then
                        // nextStage loads stage 4 from row 3.
                        stageNum--;
                        startTime = System.currentTimeMillis();
                        // A single chosen stage gets 180 seconds.
                        timeLimit = 180;
                        timeLeft = 180;
                        nextStage();
                        hintUsed = false;
                        music.setVolume(100 * volumeLevel / maxVolume);

                        // State 10 ends at the cleared screen instead of moving to the next stage.
                        state = 10;
                        break;
                    case -7:
                        state = 0;
                        break;
                }
                break;

            case 3: //选择音量控制
                switch (keyCode) {
                    case -3:
                    case KEY_NUM4:
                        volumeLevel--;
                        // Volume is held within 0..maxVolume.
                        if (volumeLevel < 0) {
                            volumeLevel = 0;
                        }
                        break;
                    case -4:
                    case KEY_NUM6:
                        volumeLevel++;
                        if (volumeLevel > maxVolume) {
                            volumeLevel = maxVolume;
                        }
                        break;
                    case -5:
                    case KEY_NUM5:
                        state = 0;
                        break;
                    case -6:
                        state = 0;
                        break;
                }
                // Applied after any key on this screen, including the ones that leave it. Example:
                // level 6 gives 100 percent.
                music.setVolume(100 * volumeLevel / maxVolume);
                break;

            case 8: //通关
            case 9: //超时
                switch (keyCode) {
                    // Only the right soft key leaves the result screens; it also puts timeLeft
                    // back to 600.
                    case -7:
                        state = 0;
                        timeLeft = 600;
                        break;
                }
                break;
        }
    }

    //下列方法用以处理下一步命令触发下一关
    private void nextStage() {
        // Pre-increment makes stageNum 1-based; the LevelData rows use stageNum-1, so stageNum
        // must not pass the number of rows. The two resource names and the level data go to a new
        // Board.
        stageNum++;
        stage = new Board(LevelData.resourcePairs[stageNum - 1][0],
                LevelData.resourcePairs[stageNum - 1][1],
                LevelData.levels[stageNum - 1]);
        // The clock is not touched, so a full run's timer runs on across stages.
        hintUsed = false;
        // Matches the five point rows checked by the hit test and the hint.
        spotsLeft = 5;
    } //nextStage()

    //接口方法Runnable的运行实现
    public final void run() {
        // Never returns; each pass polls keys, updates state, paints one frame and sleeps.
        int keyStates;
        Graphics canvasGraphics;

        while (true) {

            canvasGraphics = getGraphics(); //初始化图形操作环境
            // Keys polled once per frame; drawHud polls again later in the frame to see if the pen
            // keys are still held.
            keyStates = getKeyStates();

            //根据当前状态切换状态
            if (state == 1) //玩游戏
            {
                // On a clear in a full run, draw one frame with the clear banner, hold it 1.5 s,
                // then move on, unless the player left or began again during the pause.
                if (spotsLeft == 0) //过关
                {
                    // Paints the clear banner before the pause, because this path skips the normal
                    // paint until the sleep is over.
                    drawBackground(canvasGraphics);
                    //再画其他，因为文本是在其他图片之上显示的
                    drawHud(canvasGraphics);
                    drawTools(canvasGraphics);

                    flushGraphics();
                    Helper.sleep(1500);

                    if (state != 1 || spotsLeft != 0) {
                        // The screen the player chose meanwhile stays as it is.
                    } else if (stageNum != 9) { //未到最后一关则进入下一关
                        // Pushes the start forward by the pause, so the 1.5 s banner does not
                        // count against the clock.
                        startTime += 1500;
                        nextStage();
                    } else {
                        state = 8;

                    }
                } else if (timeLeft == 0) //超时
                {
                    // Time up in a full run goes to state 9.
                    state = 9;
                }
            } else if (state == 10) //选关后的游戏
            {
                if (spotsLeft == 0) //过关
                {
                    // A single chosen stage goes straight to the result screen, with no pause
                    // frame.
                    state = 8;
                } else if (timeLeft == 0) {
                    state = 9;
                }
            }

            //介绍或帮助时上下滚动文本
            if (state == 4 || state == 5) //介绍或者帮助
            {

                if ((keyStates & UP_PRESSED) != 0) {
                    scrollOffset -= scrollStep;
                    if (scrollOffset < 0) {
                        scrollOffset = 0;
                    }
                }
                if ((keyStates & DOWN_PRESSED) != 0) {
                    scrollOffset += scrollStep;
                    // Largest offset = lines * fontHeight * 3/2 - viewHeight. Example: 20 lines of
                    // 12 px make 360 px; with a 200 px view the offset stops at 160. Text shorter
                    // than the view stays at 0.
                    if (scrollOffset > textLines.size()
                            * textFont.getHeight() * 3 / 2 - viewHeight) {
                        if (textLines.size() * textFont.getHeight() * 3 / 2
                                > viewHeight) {
                            scrollOffset = textLines.size() * textFont.getHeight()
                                    * 3 / 2 - viewHeight;
                        } else {
                            scrollOffset = 0;
                        }
                    }
                }
            }

            //如果是在Game玩游戏的过程中移动自己的瞄准镜
            if (state == 1 || state == 10) {
                // The pen moves by cursorStep each frame while a key is held, and the first
                // picture's size bounds it for both pictures.
                if ((keyStates & LEFT_PRESSED) != 0) {
                    // cursorStep is in pixels. The cursor is kept inside the picture, 0..sprite
                    // width and 0..sprite height, in the same coordinates as scaledPoints.
                    stage.cursorX -= stage.cursorStep;
                    if (stage.cursorX < 0) {
                        stage.cursorX = 0;
                    }

                }
                if ((keyStates & RIGHT_PRESSED) != 0) {
                    stage.cursorX += stage.cursorStep;
                    // Clamped to the right edge of the picture.
                    if (stage.cursorX > stage.sprites[0].width) {
                        stage.cursorX = stage.sprites[0].width;
                    }
                }

                if ((keyStates & UP_PRESSED) != 0) {
                    stage.cursorY -= stage.cursorStep;
                    if (stage.cursorY < 0) {
                        stage.cursorY = 0;
                    }
                }
                if ((keyStates & DOWN_PRESSED) != 0) {
                    stage.cursorY += stage.cursorStep;
                    // Clamped to the bottom edge of the picture.
                    if (stage.cursorY > stage.sprites[0].height) {
                        stage.cursorY = stage.sprites[0].height;
                    }
                }
            }

            // The fade climbs from 1 to 15 at 30 ms per frame, holds for 1200 ms at 15, then falls
            // to 0. At 0 the next logo starts, and the step rises again from 1.
            if (state == 21 || state == 22) //执行logointro
            {
                if (fadeStep == 15) {
                    Helper.sleep(1200);
                    fadeUp = false;
                } else if (fadeStep == 0) {
                    fadeUp = true;
                }

                if (fadeUp) {
                    fadeStep++;
                } else {
                    fadeStep--;
                }

                if (fadeStep == 0) { //完成第一屏时
                    switch (state) {
                        case 21:
                            // The first logo is no longer drawn, so its image is dropped.
                            logo1Image = null;
                            state = 22;
                            break;
                        case 22:
                            state = 0;
                            // Loads stage 1 so stage is no longer null for the game code, and
                            // leaves stageNum at 1 for the stage-select screen.
                            nextStage();

                            logo2Image = null;
                            break;
                    }
                }
            }

            //每屏重画
            canvasGraphics.setClip(0, 0, screenWidth, screenHeight);
            // A full-screen white fill clears the last frame before this frame is painted.
            canvasGraphics.setColor(0xffffff);
            canvasGraphics.fillRect(0, 0, screenWidth, screenHeight);


            // The order matters: background first, then the pictures and text, then the soft keys
            // on top.
            drawBackground(canvasGraphics);

            //然后画其他的，因为文字画在图像上
            drawHud(canvasGraphics);

            //画软键
            drawTools(canvasGraphics);

            flushGraphics();

            //按状态决定等待时间
            if (state == 9 || state == 8) {
                // The result screens are static and redraw every 1.5 s, the logo fade runs at 30
                // ms and everything else at 70 ms per frame.
                Helper.sleep(1500);
            } else if (state == 21 || state == 22) {
                Helper.sleep(30);
            } else {
                Helper.sleep(70); // 根据帧速的取值
            }
        }
    } //run()

    //画背景图片
    private void drawBackground(Graphics canvasGraphics) {

        // Resets the clip, since the last draw of the frame before left it narrowed.
        canvasGraphics.setClip(0, 0, screenWidth, screenHeight);

        // The menu has its own backdrop; every other state, the logo screens included, gets
        // backImage, which the logo screens then paint over in white.
        switch (state) {
            case 0:
                canvasGraphics.drawImage(mainBackImage, 0, 0,
                        Graphics.TOP | Graphics.LEFT);
                break;
            default:
                canvasGraphics.drawImage(backImage, 0, 0,
                        Graphics.TOP | Graphics.LEFT);
                break;
        }
    }

    //画软键
    private void drawTools(Graphics canvasGraphics) {

        //画软键
        int buttonSideWidth = softRightImage.getWidth();
        // One button is half the strip height. Example: a 40 px strip gives 20 px buttons with the
        // row top at screenHeight - 30, before Config.softKeyShiftY.
        int buttonSideHeight = softRightImage.getHeight() / 2;
        int y = screenHeight - (buttonSideHeight * 3 / 2);

        // Left key at the left edge unless mirrored.
        int x1 = (mirrored ? screenWidth - buttonSideWidth : 0);
        int y1 = y;

        y1 += Config.softKeyShiftY;

        // Both soft keys draw through a one-button clip.
        canvasGraphics.setClip(x1, y1, buttonSideWidth, buttonSideHeight);

        //右软键位置
        int x2 = (mirrored ? 0 : screenWidth - buttonSideWidth);
        int y2 = y1;
        //画左软键
        switch (state) {
            // In play the left key shows the lower half of softRightImage: the image is raised one
            // button so that half falls in the clip. It is hidden once the stage is cleared or
            // time is up.
            case 1: //玩游戏时
            case 10: //
                if (spotsLeft == 0 || timeLeft == 0) {
                    break;
                }
                y1 -= buttonSideHeight;
                canvasGraphics.drawImage(softRightImage, x1, y1, Graphics.TOP | Graphics.LEFT);
                break;
            case 2: //选关
            case 3: // 选择音量
            case 6: // 退出
                // The select, volume and exit screens use softLeftImage for the left key.
                canvasGraphics.drawImage(softLeftImage, x1, y1, Graphics.TOP | Graphics.LEFT);
                break;
        }

        //画Back 软键
        canvasGraphics.setClip(x2, y2, buttonSideWidth, buttonSideHeight);
        // The right key shows in the listed states only; the menu, volume and logo screens show
        // none.
        switch (state) {
            case 1: // 玩游戏的时
            case 2: // 选关
            case 4: // 介绍
            case 5: // 帮助
            case 6: // 退出
            case 8: // 通关
            case 9: // 超时
            case 10:
                canvasGraphics.drawImage(softRightImage, x2, y2,
                        Graphics.TOP | Graphics.LEFT);
                break;
        }
    }

    //画 HUD
    private void drawHud(Graphics canvasGraphics) {

        // Paints what sits on top of the background for each state; the game branch also updates
        // the slide, pen speed, clock and error flash.
        switch (state) {

            case 0:   //主菜单
                // Label height is one sixth of menuStrImage, vertically centred on the arrow
                // image's height at menuY.
                int curMenuIndex = menuY,
                        menuStrOneWidth = menuStrImage.getWidth(),
                        menuStrOneHeight = menuStrImage.getHeight() / 6;

                int x = (screenWidth - menuStrOneWidth) / 2,
                        y =
                        curMenuIndex + (stageArrowImage.getHeight() - menuStrOneHeight) / 2;


                canvasGraphics.setClip(x, y, menuStrOneWidth, menuStrOneHeight);
                // The strip moves up by menuIndex-1 rows inside the clip. Example: 20 px rows and
                // menuIndex 3 draw the strip at y-40, showing the third label.
                canvasGraphics.drawImage(menuStrImage, x,
                        y - ((menuIndex - 1) * menuStrOneHeight), Graphics.TOP | Graphics.LEFT);
                break;


            case 1:   //正式游戏
            case 10:
            case 8: //通关
            case 9: //超时
                // Used for states 1 and 10 and for the result screens 8 and 9, which keep showing
                // the last stage.
                Graphics g = canvasGraphics;
                Board curStage = stage;
                // Both pictures are drawn side by side and the frame covers the one not in view.
                // The shown picture sits at originX once slideShift is 0.
                if (curStage.selected == 0) {

                    //画两张图片
                    stage.drawSprite(curStage.originX + curStage.spriteWidth - slideShift, curStage.sprites[1], g);
                    // With picture 0 selected, both pictures move right as slideShift falls to 0.
                    // Example: a 100 px width goes 100, 75, 50, 25, 0, with picture 0 landing on
                    // originX.
                    stage.drawSprite(curStage.originX - slideShift, curStage.sprites[0], g);
                } else {

                    //画两张图片
                    stage.drawSprite(curStage.originX + slideShift, curStage.sprites[1], g);
                    // With picture 1 selected they mirror this: picture 1 moves left into originX.
                    stage.drawSprite(curStage.originX - curStage.spriteWidth + slideShift, curStage.sprites[0], g);
                }



                x = curStage.originX;
                // The frame is raised by frameLift above the picture origin.
                y = curStage.originY - curStage.frameLift;


                g.setClip(x, y, curStage.frameWidth, curStage.frameHeight);
                g.drawImage(curStage.frameImage, x, y, Graphics.LEFT | Graphics.TOP);


                // drawX and drawY turn picture coordinates into screen positions, as they do for
                // the pen below.
                int relX = curStage.drawX,
                        relY = curStage.drawY,
                        relX1 = 0,
                        relY1 = 0,
                        max = 5;

                // Markers use the coordinate columns of the picture on view.
                if (curStage.selected == 0) {
                    relX1 = 0;
                    relY1 = 1;
                } else {
                    relX1 = 2;
                    relY1 = 3;
                }


                for (int i = 0; i < max; i++) {


                    // Found spots get a marker centred on their point, except on the cleared
                    // screen and while the pictures are still sliding.
                    if ((GameMID.canvas.state != 8) &&
                            (curStage.scaledPoints[i][4] != 0) && (slideShift == 0)) {

                        g.setClip(relX + curStage.scaledPoints[i][relX1] - curStage.spotImage.getWidth() / 2,
                                relY + curStage.scaledPoints[i][relY1] - curStage.spotImage.getHeight() / 2,
                                curStage.spotImage.getWidth(),
                                curStage.spotImage.getHeight());

                        g.drawImage(curStage.spotImage,
                                relX + curStage.scaledPoints[i][relX1] - (curStage.spotImage.getWidth() / 2),
                                relY + curStage.scaledPoints[i][relY1] -
                                (curStage.spotImage.getHeight() / 2), Graphics.TOP | Graphics.LEFT);

                    }


                }

                //最后画瞄准器指针
                // Places the point one third into the pointer image on the cursor position.
                x = curStage.drawX + curStage.cursorX - (curStage.fingerWidth / 3);
                // y has no offset, so the point sits at the pointer image's top edge.
                y = curStage.drawY + curStage.cursorY;

                g.setClip(x, y, curStage.fingerWidth, curStage.fingerHeight);
                g.drawImage(curStage.fingerImage, x, y, Graphics.TOP | Graphics.LEFT);
                // Moves the slide 25 px per frame; the clamp catches widths that are not a
                // multiple of 25.
                if (slideShift > 0) {
                    slideShift -= 25;
                }
                if (slideShift < 0) {
                    slideShift = 0;
                }
                if (stage.lastTime != 0) {
                    // While a key is held, each frame adds whole 400 ms periods since the first
                    // press. Example: held 1000 ms, each frame adds 2, up to the cap of 8.
                    stage.cursorStep += ((int) ((System.currentTimeMillis() - stage.lastTime) / 400));
                    if (stage.cursorStep > 8) {
                        stage.cursorStep = 8;
                    }
                } else {
                    stage.cursorStep = 2;
                }
                int keyStates = getKeyStates();
                // With no direction held, the speed-up is reset so the next press starts at step
                // 2.
                if ((keyStates & LEFT_PRESSED) == 0
                        && (keyStates & RIGHT_PRESSED) == 0
                        && (keyStates & UP_PRESSED) == 0
                        && (keyStates & DOWN_PRESSED) == 0) {
                    stage.lastTime = 0;
                    stage.cursorStep = 2;
                }

                //画工具按钮
                int x1 = toolImage.getWidth() / 2;
                // The clip is one half of toolImage wide, centred vertically on the spot counter
                // row.
                int y1 = toolImage.getHeight();
                int x2 = toolX;
                int y2 = toolY - (y1 - spotNumImage.getHeight()) / 2;
                g.setClip(x2, y2, x1, y1);
                if (hintUsed) {
                    x2 -= x1;
                }
                g.drawImage(toolImage, x2, y2, Graphics.TOP | Graphics.LEFT);

                // The stage label is centred across the screen, sitting just above the tool row.
                int centerX = (screenWidth - stageImage.getWidth()) / 2,
                        centerY = y2 - (stageImage.getHeight()),
                        imageWidth = stageImage.getWidth(),
                        imageHeight = stageImage.getHeight();


                //画 Stage 的标签
                g.setClip(centerX, centerY, imageWidth, imageHeight);
                g.drawImage(stageImage, centerX, centerY, Graphics.TOP | Graphics.LEFT);


                //画目前关卡的数字
                x2 = centerX + imageWidth;
                // Example: 10 px cells and stage 3 shift the strip 20 px left, so the third cell
                // fills the clip.
                imageWidth = stageNumImage.getWidth() / 9;

                g.setClip(x2, centerY, imageWidth, stageNumImage.getHeight());
                x2 -= (stageNum - 1) * imageWidth;
                g.drawImage(stageNumImage, x2, centerY, Graphics.TOP | Graphics.LEFT);


                //画 spot counter
                imageWidth = spotNumImage.getWidth() / 5;
                imageHeight = spotNumImage.getHeight();
                x1 = spotNumX;
                y1 = toolY;
                g.setClip(x1, y1, imageWidth, imageHeight);

                // At 0 spots left the strip starts right of the clip, so no digit shows.
                x2 = x1 - ((spotsLeft - 1) * imageWidth);

                g.drawImage(spotNumImage, x2, y1, Graphics.TOP | Graphics.LEFT);

                imageWidth = timeNumImage.getWidth() / 11;
                imageHeight = timeNumImage.getHeight();
                // The clock starts 5/11 of the strip width in and takes five one-cell windows in a
                // row.
                x1 = timeNumImage.getWidth() * 5 / 11;
                y1 = timeY;

                // The clock only moves during play, so the result screens keep the last value.
                if (state == 1 || state == 10) {
                    timeLeft =
                            timeLimit - ((int) (System.currentTimeMillis() - startTime)) / 1000;
                }
                if (timeLeft < 0) {
                    timeLeft = 0;
                }

                //画剩余时间（分:秒）
                g.setClip(x1, y1, imageWidth, imageHeight);
                // Example: timeLeft 125 gives 2 minutes and 5 seconds, drawn as 0, 2, cell 10, 0,
                // 5.
                x2 = x1 - (imageWidth * (timeLeft / 60 / 10));
                g.drawImage(timeNumImage, x2, y1, Graphics.TOP | Graphics.LEFT);
                x1 += imageWidth;
                g.setClip(x1, y1, imageWidth, imageHeight);
                x2 = x1 - (imageWidth * (timeLeft / 60 % 10));
                g.drawImage(timeNumImage, x2, y1, Graphics.TOP | Graphics.LEFT);
                x1 += imageWidth;
                g.setClip(x1, y1, imageWidth, imageHeight);
                x2 = x1 - (imageWidth * 10);
                g.drawImage(timeNumImage, x2, y1, Graphics.TOP | Graphics.LEFT);
                x1 += imageWidth;
                g.setClip(x1, y1, imageWidth, imageHeight);
                x2 = x1 - (imageWidth * (timeLeft % 60 / 10));
                g.drawImage(timeNumImage, x2, y1, Graphics.TOP | Graphics.LEFT);
                x1 += imageWidth;
                g.setClip(x1, y1, imageWidth, imageHeight);
                x2 = x1 - (imageWidth * (timeLeft % 10));
                g.drawImage(timeNumImage, x2, y1, Graphics.TOP | Graphics.LEFT);

                // 在出错闪一下
                if (wrongFlash) {
                    imageHeight = errImage.getHeight();
                    imageWidth = errImage.getWidth();
                    // The error image sits two of its heights below the clock row.
                    y1 = y1 + (imageHeight << 1);
                    x1 = (screenWidth - imageWidth) / 2;

                    g.setClip(x1, y1, imageWidth, imageHeight);
                    g.drawImage(errImage, x1, y1, Graphics.TOP | Graphics.LEFT);

                    // The flash goes out here after about 1 s; only this painting code clears it.
                    if ((System.currentTimeMillis() - wrongTime) > 1000) {
                        wrongFlash = false;
                        wrongTime = 0;
                    }
                }

                //过关或超时提示
                if (spotsLeft == 0 && state != 8) {
                    // The clear banner is the upper half and is left off the all-cleared screen.
                    imageWidth = overImage.getWidth();
                    imageHeight = overImage.getHeight() / 2;
                    x1 = (screenWidth - imageWidth) / 2;
                    y1 = (screenHeight - imageHeight) / 2;

                    g.setClip(x1, y1, imageWidth, imageHeight);
                    g.drawImage(overImage, x1, y1, Graphics.TOP | Graphics.LEFT);

                } else if (timeLeft == 0) {
                    imageWidth = overImage.getWidth();
                    imageHeight = overImage.getHeight() / 2;
                    x1 = (screenWidth - imageWidth) / 2;
                    y1 = (screenHeight - imageHeight) / 2;

                    g.setClip(x1, y1, imageWidth, imageHeight);
                    // Raising the image one half places its lower half, the time-up banner, in the
                    // clip.
                    g.drawImage(overImage, x1, y1 - imageHeight, Graphics.TOP | Graphics.LEFT);


                }


                break;

            case 2: //选关
            case 3: //选音量
            case 4: //介绍
            case 5: //帮助
            case 6: //退出

                //画框
                int frameWidth = frameImage.getWidth(),
                        frameHeight = frameImage.getHeight(),
                        frameX = (screenWidth - frameWidth) / 2,
                        frameY = (screenHeight - frameHeight) / 2;


                // The box is centred, then moved by Config.shiftY.
                frameY += Config.shiftY;
                canvasGraphics.setClip(frameX, frameY, frameWidth, frameHeight);
                canvasGraphics.drawImage(frameImage, frameX, frameY, Graphics.TOP | Graphics.LEFT);


                //画面标签
                jj:
                {
                    // The title is taken from menuStrImage row state-1 and centred on the box's
                    // top edge.
                    curMenuIndex = menuStrImage.getWidth();
                    int j = menuStrImage.getHeight() / 6;
                    x = (screenWidth - curMenuIndex) / 2;
                    y = frameY - j / 2;
                    canvasGraphics.setClip(x, y, curMenuIndex, j);
                    canvasGraphics.drawImage(menuStrImage, x, y - ((state - 1) * j), Graphics.TOP | Graphics.LEFT);

                    // Laid out as left arrow, digit, right arrow; the total width is one digit
                    // cell plus four half-arrow widths, centred on screen.
                    if (state == 2) { // select stage

                        int k = stageArrowImage.getWidth() / 2;
                        int l = stageArrowImage.getHeight();
                        centerX = (screenWidth - ((timeNumImage.getWidth() / 11) + (k * 4))) / 2;
                        centerY = (screenHeight - l) / 2;
                        // No left arrow at stage 1.
                        if (stageNum != 1) {
                            canvasGraphics.setClip(centerX, centerY, k, l);
                            canvasGraphics.drawImage(stageArrowImage, centerX, centerY,
                                    Graphics.TOP | Graphics.LEFT);
                        }

                        centerX += (2 * k);
                        // No right arrow at the last stage; centerX is moved back afterwards so
                        // the digit lands in the same place either way.
                        if (stageNum < maxStage) {

                            centerX = centerX + (k + (timeNumImage.getWidth() / 11));
                            canvasGraphics.setClip(centerX, centerY, k, l);
                            canvasGraphics.drawImage(stageArrowImage, centerX - k, centerY,
                                    Graphics.TOP | Graphics.LEFT);

                            centerX -= (k + (timeNumImage.getWidth() / 11));
                        }

                        //绘制当前的阶段级别
                        centerX += ((k - (timeNumImage.getWidth() / 11)) / 2);
                        // The digit is centred in a slot one half-arrow wide.
                        centerY += (l - timeNumImage.getHeight()) / 2;
                        int midX =
                                timeNumImage.getWidth() / 11;
                        canvasGraphics.setClip(centerX, centerY, midX, timeNumImage.getHeight());
                        // Shows timeNumImage cell stageNum.
                        centerX -= ((stageNum * midX));
                        canvasGraphics.drawImage(timeNumImage, centerX, centerY,
                                Graphics.TOP | Graphics.LEFT);

                        break jj;
                    } //
                    else if (state == 3) { //选音量大小

                        int k = stageArrowImage.getWidth() / 2;
                        int l = stageArrowImage.getHeight();
                        // The same layout with the volume bars in the middle.
                        centerX = (screenWidth - ((volumeImage.getWidth() * 11 / 2) + (k * 4))) / 2;
                        centerY = (screenHeight - l) / 2;
                        canvasGraphics.setClip(centerX, centerY, k, l);
                        canvasGraphics.drawImage(stageArrowImage, centerX, centerY,
                                Graphics.TOP | Graphics.LEFT);
                        centerX += (k * 2);

                        centerX += (k + (volumeImage.getWidth() * 11 / 2));
                        canvasGraphics.setClip(centerX, centerY, k, l);
                        canvasGraphics.drawImage(stageArrowImage, centerX - k, centerY,
                                Graphics.TOP | Graphics.LEFT);

                        centerX -= (k + (volumeImage.getWidth() * 11 / 2));
                        centerY += (l - volumeImage.getHeight()) / 2;

                        int midX =
                                volumeImage.getWidth() / 2;
                        int midY = volumeImage.getHeight();
                        // Example: volumeLevel 2 of 6 gives two filled bars, then four empty ones,
                        // each a full image width apart.
                        for (int i = 0; i < volumeLevel; i++) {
                            canvasGraphics.setClip(centerX, centerY, midX, midY);
                            canvasGraphics.drawImage(volumeImage, centerX, centerY,
                                    Graphics.TOP | Graphics.LEFT);
                            centerX += (midX * 2);
                        }

                        // Empty bars are drawn half a width left so the right half falls in the
                        // clip.
                        for (int i = volumeLevel; i < maxVolume; i++) {
                            canvasGraphics.setClip(centerX, centerY, midX, midY);
                            canvasGraphics.drawImage(volumeImage, centerX - midX, centerY,
                                    Graphics.TOP | Graphics.LEFT);
                            centerX += (midX * 2);
                        }

                        break jj;
                    } else {
                        if ((state == 4) || (state == 5)) { //介绍和帮助

                            //文本起始位置
                            centerX = (screenWidth - textWidth) / 2 - Config.gap;
                            // Text starts two font heights below the title plus Config.offsetTop
                            // and is clipped to a viewHeight window.
                            centerY = y + j + (2 * textFont.getHeight());
                            int lineHeight = textFont.getHeight();

                            centerY += Config.offsetTop;
                            canvasGraphics.setClip(0, centerY, screenWidth, viewHeight);

                            // Lines are spaced 1.5 font heights apart and moved up by
                            // scrollOffset; the clip hides lines outside the window.
                            int curY = centerY - scrollOffset;
                            for (int iCount = 0; iCount < textLines.size(); iCount++) {


                                String str = (String) textLines.elementAt(iCount);
                                Helper.drawText(str, centerX, curY, 0, canvasGraphics);
                                curY += (lineHeight * 3 / 2);
                            }

                            break jj;
                        }
                    }
                    if (state == 6) { // 退出菜单

                        imageWidth = exitImage.getWidth();
                        imageHeight = exitImage.getHeight();
                        int imageX = (screenWidth - imageWidth) / 2;
                        int imageY = (screenHeight - imageHeight) / 2;
                        // The exit image is centred, then moved 10 px down.
                        imageY += 10; // 下移10px
                        //放置图像在屏幕上
                        canvasGraphics.setClip(imageX, imageY, imageWidth, imageHeight);
                        canvasGraphics.drawImage(exitImage, imageX, imageY, Graphics.TOP | Graphics.LEFT);
                    }

                }
                break;


            case 21:
                int logoWidth; // 图形宽度
                // The colour stays white for the grid cells drawn below.
                canvasGraphics.setColor(0xFFFFFF);
                canvasGraphics.fillRect(0, 0, screenWidth, screenHeight);

                //图中绘制
                logoWidth = logo1Image.getWidth();

                // The logo is centred on the screen.
                x2 = (screenWidth - logoWidth) / 2;
                y2 = (screenHeight - logo1Image.getHeight()) / 2;
                canvasGraphics.drawImage(logo1Image, x2, y2, Graphics.TOP | Graphics.LEFT);

                //画淡入淡出效果
                int ii, i;
                for (ii = gridCols - 1; ii >= 0; ii--) {
                    for (i = gridRows - 1; i >= 0; i--) {
                        if (gridCells[i][ii] > fadeStep) {
                            // Covers any cell whose threshold is above fadeStep. Each cell is
                            // drawn 1 px larger because integer division can leave gaps: a 120 px
                            // logo in 7 columns gives 17 px cells at rounded offsets.
                            canvasGraphics.fillRect(x2 + ii * logo1Image.getWidth() / gridCols,
                                    y2 + i * logo1Image.getHeight() / gridRows,
                                    (logo1Image.getWidth() / gridCols) + 1,
                                    (logo1Image.getHeight() / gridRows) + 1);
                        }
                    }
                }

                break;

            // The second logo uses the same fade over the same grid thresholds.
            case 22:
                canvasGraphics.setColor(0xFFFFFF);
                canvasGraphics.fillRect(0, 0, screenWidth, screenHeight);

                //继续重绘
                logoWidth = logo2Image.getWidth();
                x2 = (screenWidth - logoWidth) / 2;
                y2 = (screenHeight - logo2Image.getHeight()) / 2;
                canvasGraphics.drawImage(logo2Image, x2, y2, Graphics.TOP | Graphics.LEFT);

                //画淡出效果
                for (ii = gridCols - 1; ii >= 0; ii--) {
                    for (i = gridRows - 1; i >= 0; i--) {
                        // Same covering test as the first logo, using logo2Image's size.
                        if (gridCells[i][ii] > fadeStep) {
                            canvasGraphics.fillRect(x2 + ii * logo2Image.getWidth() / gridCols,
                                    y2 + i * logo2Image.getHeight() / gridRows,
                                    (logo2Image.getWidth() / gridCols) + 1,
                                    (logo2Image.getHeight() / gridRows) + 1);
                        }
                    }
                }

                break;
        }
    }
}
