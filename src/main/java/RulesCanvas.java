/*
 * Shows a scrollable page of football rules, drawn in the game's bitmap font over a tiled
 * background, and returns to the game's menu screen when the user fires. The constructor fixes the
 * layout offsets and remembers the menu's firstItem. loadRules must then run before the first
 * paint, because paint reads the images and lines that only loadRules sets. keyPressed keeps
 * scrollOffset between 0 and lineTotal - visibleLines, and paint draws lines from that offset.
 * showNotify and hideNotify start and stop the game's shared music player, and leavingToGame keeps
 * the music playing across the return to the menu.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public final class RulesCanvas extends Canvas {

    private int screenWidth;
    private int screenHeight;
    /**
     * Top-left corner of the black text box; paint draws the box at (5, 5).
     */
    private int textX;
    private int textY;
    private int boxWidth;
    private int boxHeight;
    /**
     * Where body text begins, derived in the constructor: textStartX = 5 + 5 = 10 and textStartY =
     * 5 + 22 = 27, which leaves the header band for the title.
     */
    private int textStartX;
    private int textStartY;
    private int paddingX;
    private int headerHeight;
    private int bottomMargin;
    private int lineSpacing;
    /**
     * Index in lines of the first row drawn; it changes only in keyPressed and is reset to 0 by
     * loadRules.
     */
    private int scrollOffset;
    /**
     * Recomputed on every paint from the current box height, so the value the key handler sees is
     * the one from the last paint.
     */
    private int visibleLines;
    private int lineTotal;
    private Image backgroundImage;
    private Image fontImage;
    private Image arrowImage;
    private Taso3D2010sac game = null;
    /**
     * Menu position captured at construction and written back to the menu's firstItem and
     * selectedOffset on exit.
     */
    public int savedIndex;
    private String title;
    private String[] lines;
    /**
     * Set only while handing the display back to the menu, so that hideNotify leaves the music
     * playing.
     */
    private boolean leavingToGame;
    private boolean dirty;

    public RulesCanvas(Taso3D2010sac game) {
        this.game = game;
        this.savedIndex = this.game.menuScreen.firstItem;
        this.dirty = false;
        // The lines array is sized to this count, and loadRules fills exactly indexes 0 to 128.
        this.lineTotal = 129;
        this.lines = new String[this.lineTotal];
        this.textX = 5;
        this.textY = 5;
        this.paddingX = 5;
        this.headerHeight = 22;
        this.bottomMargin = 5;
        this.textStartX = this.textX + this.paddingX;
        this.textStartY = this.textY + this.headerHeight;
        this.lineSpacing = 15;

    }

    /**
     * Screen size comes from the game's ekraneni and ekranboyu fields, which are used for tiling
     * and title centring, while the box itself is sized from getWidth and getHeight in paint.
     */
    public final void loadRules() {
        this.screenWidth = this.game.ekraneni;
        this.screenHeight = this.game.ekranboyu;
        this.leavingToGame = false;

        try {
            this.backgroundImage = Image.createImage("/resimler/arkaplan.png");
            this.fontImage = Image.createImage("/resimler/font1.png");
            this.arrowImage = Image.createImage("/resimler/menusecim3.png");
        } catch (IOException e) {
            Alert alert = new Alert("Error:", "Can't open image file.(1)", null, null);
            alert.setTimeout(Alert.FOREVER);
            Display.getDisplay(this.game).setCurrent(alert);
        }

        this.title = "GAME RULES";
        this.lines[0] = "At its core,";
        this.lines[1] = "football is a";
        this.lines[2] = "game with two";
        this.lines[3] = "teams of";
        this.lines[4] = "eleven";
        this.lines[5] = "players,";
        this.lines[6] = "played over";
        this.lines[7] = "the course of";
        this.lines[8] = "90 minutes.";
        this.lines[9] = "This period is";
        this.lines[10] = "split into two";
        this.lines[11] = "45-minute";
        this.lines[12] = "halves.";
        this.lines[13] = "The objective";
        this.lines[14] = "of the game is";
        this.lines[15] = "to score more";
        this.lines[16] = "goals than the";
        this.lines[17] = "opposition.";
        this.lines[18] = "The term goal";
        this.lines[19] = "refers to two";
        this.lines[20] = "areas either";
        this.lines[21] = "side of the";
        this.lines[22] = "pitch, each";
        this.lines[23] = "one defended";
        this.lines[24] = "by one of the";
        this.lines[25] = "teams. A goal";
        this.lines[26] = "is scored  by";
        this.lines[27] = "depositing the";
        this.lines[28] = "ball.";
        // Single-space entries act as blank rows between sections, and each section opens with a
        // line starting with "-".
        this.lines[29] = " ";
        this.lines[30] = "-Fouls";
        this.lines[31] = "A foul can";
        this.lines[32] = "take place";
        this.lines[33] = "anywhere on";
        this.lines[34] = "the pitch, and";
        this.lines[35] = "a free kick or";
        this.lines[36] = "penalty is";
        this.lines[37] = "awarded where";
        this.lines[38] = "that foul";
        this.lines[39] = "takes place.";
        this.lines[40] = " ";
        this.lines[41] = "-Throw-in";
        this.lines[42] = "A throw-in is";
        this.lines[43] = "awarded when";
        this.lines[44] = "the whole ball";
        this.lines[45] = "crosses the";
        this.lines[46] = "touch line";
        this.lines[47] = "(conceded by";
        this.lines[48] = "the team who";
        this.lines[49] = "last touched";
        this.lines[50] = "the ball). It";
        this.lines[51] = "is delivered";
        this.lines[52] = "off the field";
        this.lines[53] = "of play with";
        this.lines[54] = "both hands and";
        this.lines[55] = "from behind";
        this.lines[56] = "and over the";
        this.lines[57] = "deliverers";
        this.lines[58] = "head.";
        this.lines[59] = "Otherwise it";
        this.lines[60] = "is deemed to";
        this.lines[61] = "be a foul";
        this.lines[62] = "throw and a";
        this.lines[63] = "throw-in is";
        this.lines[64] = "given to the";
        this.lines[65] = "opposition. It";
        this.lines[66] = "cannot go";
        this.lines[67] = "direct to the";
        this.lines[68] = "goalkeepers";
        this.lines[69] = "hands (if on";
        this.lines[70] = "the same team)";
        this.lines[71] = "and you cannot";
        this.lines[72] = "score directly";
        this.lines[73] = "from a";
        this.lines[74] = "throw-in.";
        this.lines[75] = " ";
        this.lines[76] = "-Goal kick";
        this.lines[77] = "Awarded once";
        this.lines[78] = "the whole ball";
        this.lines[79] = "crosses the";
        this.lines[80] = "goal line if";
        this.lines[81] = "it last";
        this.lines[82] = "touched an";
        this.lines[83] = "opposition";
        this.lines[84] = "player. The";
        this.lines[85] = "ball is kicked";
        this.lines[86] = "from anywhere";
        this.lines[87] = "in the goal";
        this.lines[88] = "area outfield,";
        this.lines[89] = "but must cross";
        this.lines[90] = "the penalty";
        this.lines[91] = "area line.";
        this.lines[92] = " ";
        this.lines[93] = "-Corner kick";
        this.lines[94] = "Awarded once";
        this.lines[95] = "the whole ball";
        this.lines[96] = "crosses the";
        this.lines[97] = "goal line of";
        this.lines[98] = "the";
        this.lines[99] = "opposition,";
        this.lines[100] = "after last";
        this.lines[101] = "touching one";
        this.lines[102] = "of their";
        this.lines[103] = "players. Taken";
        this.lines[104] = "from the";
        this.lines[105] = "corner of";
        this.lines[106] = "whichever side";
        this.lines[107] = "the ball";
        this.lines[108] = "exited the";
        this.lines[109] = "field, in the";
        this.lines[110] = "prescribed";
        this.lines[111] = "quarter-circle";
        this.lines[112] = "space.";
        this.lines[113] = "Opponents must";
        this.lines[114] = "be 10 yards";
        this.lines[115] = "from the";
        this.lines[116] = "corner arc and";
        this.lines[117] = "the kicker";
        this.lines[118] = "cant touch the";
        this.lines[119] = "ball a second";
        this.lines[120] = "time without";
        this.lines[121] = "contact from";
        this.lines[122] = "someone else";
        this.lines[123] = "beforehand (or";
        this.lines[124] = "the opponent";
        this.lines[125] = "receives an";
        this.lines[126] = "indirect free";
        this.lines[127] = "kick).";
        this.lines[128] = " ";

        this.dirty = false;
        // Starting at offset 0 means reopening the rules always shows the top of the text.
        this.scrollOffset = 0;

        this.repaint();
    }

    @Override
    public final void paint(Graphics graphics) {
        int x = 0;
        int y = 0;

        // The box is 10 pixels narrower and 25 shorter than the canvas, and the strip left at the
        // bottom holds the scroll arrows.
        this.boxWidth = this.getWidth() - 10;
        this.boxHeight = this.getHeight() - 25;

        // Rows that fit below the header and above the bottom margin, at 15 pixels each: a
        // 320-pixel-high canvas gives boxHeight 295 and (295 - 22 - 5) / 15 = 17 rows.
        this.visibleLines = (this.boxHeight - this.headerHeight - this.bottomMargin) / 15;

        // Clamping keeps the row loop from reading past the last entry of lines when every line
        // fits on screen.
        if (this.lineTotal < this.visibleLines) {
            this.visibleLines = this.lineTotal;
        }

        // Tile the background image over the whole screen
        for (int xx = 0; xx < this.screenWidth / this.backgroundImage.getWidth() + 1; ++xx) {
            // Each axis gets one more tile than divides evenly, so a partial tile covers the
            // remainder: 240 / 64 + 1 = 4 columns.
            for (int yy = 0; yy < this.screenHeight / this.backgroundImage.getHeight() + 1; ++yy) {
                graphics.drawImage(this.backgroundImage, xx * this.backgroundImage.getWidth(), yy * this.backgroundImage.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
        }

        graphics.setColor(0, 0, 0);
        graphics.fillRect(this.textX, this.textY, this.boxWidth, this.boxHeight);
        graphics.setColor(96, 96, 96);
        graphics.drawRect(this.textX, this.textY, this.boxWidth, this.boxHeight);
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        graphics.setColor(192, 192, 192);

        // Centres the title on the screen width: with a width of 240, the 10-character "GAME
        // RULES" and 8-pixel glyphs, titleX = (240 - 80) / 2 = 80.
        int titleX = (this.screenWidth - this.title.length() * this.game.font1genisligi) / 2;
        int titleY = this.textY + 5;

        for (x = 0; x < this.title.length(); ++x) {
            // A character's position in font1harfleri, after uppercasing, picks its cell in the
            // font sheet, which has font1satirindakiharfadedi cells per row: index 27 with 10 per
            // row gives column 7, row 2, and a source rectangle at (7 * width, 2 * height).
            int ix = this.game.font1harfleri.indexOf(this.title.substring(x, x + 1).toUpperCase());
            int sx = ix % this.game.font1satirindakiharfadedi;
            int sy = ix / this.game.font1satirindakiharfadedi;
            graphics.drawRegion(this.fontImage, sx * this.game.font1genisligi, sy * this.game.font1yuksekligi,
                    this.game.font1genisligi, this.game.font1yuksekligi, 0, titleX + x * this.game.font1genisligi, titleY, Graphics.TOP | Graphics.LEFT);
        }

        for (y = 0; y < this.visibleLines; ++y) {
            int lineX = this.textStartX;
            int lineY = this.textStartY + this.lineSpacing * y;

            // scrollOffset + y stays within the array because scrollOffset never exceeds lineTotal
            // - visibleLines.
            for (x = 0; x < this.lines[this.scrollOffset + y].length(); ++x) {
                int i = this.game.font1harfleri.indexOf(this.lines[this.scrollOffset + y].substring(x, x + 1).toUpperCase());
                int glyphColumn = i % this.game.font1satirindakiharfadedi;
                int glyphRow = i / this.game.font1satirindakiharfadedi;
                graphics.drawRegion(this.fontImage, glyphColumn * this.game.font1genisligi, glyphRow * this.game.font1yuksekligi,
                        this.game.font1genisligi, this.game.font1yuksekligi, 0, lineX + x * this.game.font1genisligi, lineY, Graphics.TOP | Graphics.LEFT);
            }
        }

        // Scroll arrows: the highlighted frame (row 40) is used when scrolling in that direction is possible
        int j = this.screenWidth >> 1;
        // Row 50 of the arrow sheet is the frame used when that direction cannot scroll.
        int iy = 50;
        if (this.scrollOffset > 0) {
            iy = 40;
        }

        int ix = 50;
        // Same test that keyPressed uses before scrolling down, so the lit down arrow matches
        // whether a down press will move the text.
        if (this.lineTotal > (this.boxHeight - this.headerHeight - this.bottomMargin) / 15
                && this.scrollOffset < this.lineTotal - this.visibleLines) {
            ix = 40;
        }

        // Two 8x10 cells sit 2 pixels above the bottom edge and either side of the centre line:
        // the left cell, column 0 of the sheet, follows upward scrolling, and the right cell,
        // column 8, follows downward scrolling.
        graphics.drawRegion(this.arrowImage, 0, iy, 8, 10, 0, j - 2, this.screenHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
        graphics.drawRegion(this.arrowImage, 8, ix, 8, 10, 0, j + 2, this.screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
    }

    protected final void keyPressed(int keyCode) {
        int gameAction;
        // Game actions 6, 1 and 8 are the standard DOWN, UP and FIRE actions of Canvas, and all
        // other keys are ignored.
        switch (gameAction = this.getGameAction(keyCode)) {
            case 6 -> {
                // Down does nothing when all lines fit or the last row is already shown: with 129
                // lines and 17 visible, the offset stops at 112.
                if (this.lineTotal <= (this.boxHeight - this.headerHeight - this.bottomMargin) / 15
                        || this.scrollOffset >= this.lineTotal - this.visibleLines) {
                    break;
                }
                ++this.scrollOffset;
                this.repaint();
            }
            case 1 -> {
                if (this.scrollOffset <= 0) {
                    break;
                }
                --this.scrollOffset;
                this.repaint();
            }
            case 8 -> {
                // Set before the menu becomes current, so the hideNotify that follows sees it and
                // does not stop the music.
                this.leavingToGame = true;
                this.game.menuScreen.refresh();
                this.game.menuScreen.setFullScreenMode(true);
                Display.getDisplay(this.game).setCurrent(this.game.menuScreen);
                this.game.menuScreen.firstItem = this.savedIndex;
                this.game.menuScreen.selectedOffset = this.savedIndex;
                this.game.menuScreen.resumed = true;
                // The images are dropped on exit, so loadRules must run again before this canvas
                // is painted again.
                this.backgroundImage = null;
                this.fontImage = null;
                this.arrowImage = null;
            }
        }

    }

    /**
     * Holding a key repeats the same action, so holding UP or DOWN scrolls continuously.
     */
    protected final void keyRepeated(int n) {
        this.keyPressed(n);
    }

    protected final void showNotify() {
        if (this.game.muzikdurumu) {
            try {
                // A loop count of -1 makes the player repeat without end, and any exception from
                // the player is ignored so the screen still repaints.
                this.game.muzikcalar.setLoopCount(-1);
                this.game.muzikcalar.start();
                this.game.muzikdurumu = true;
            } catch (Exception e) {
            }
        }

        this.repaint();
    }

    protected final void hideNotify() {
        if (!this.leavingToGame && this.game.muzikdurumu) {
            try {
                // The player is stopped only when it is not closed.
                if (this.game.muzikcalar.getState() != Player.CLOSED) {
                    this.game.muzikcalar.stop();
                }
            } catch (Exception e) {
            }
        }

        // Clearing the flag means a later hide, such as an interruption, stops the music again.
        this.leavingToGame = false;
    }
}
