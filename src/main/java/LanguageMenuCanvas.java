/*
 * Draws a start screen that asks the user whether to enable music, and then hands control to a new
 * GameScreen. It also holds a one-row option list that lets the user cycle through eight language
 * names. The constructor sets up the labels in phase 1, and detectSoftKeys scans key names to find
 * the soft-key codes before the first paint. paint reloads every image on each call and then draws
 * by phase. keyPressed records the music choice in the shared MIDlet fields, and after the first
 * answer outside phase 0 it starts the music if chosen and makes the game screen current.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LanguageMenuCanvas extends Canvas
{
    // Logic integer variables
    private int screenWidth,screenHeight, phase, selectedIndex, firstVisibleIndex, optionCount,textX,languageCount;
    /**
     * visibleRowCount is worked out in paint and is then read by keyPressed to decide when DOWN
     * scrolls the list.
     */
    private int lineSpacing, visibleRowCount;
    // Logic array variables
    private int[] optionMaxValues,optionValues;
    private String[] optionNames, languageNames;
    // Image variables
    private Image backgroundImage, titleImage, fontImage, selectionImage, flagsImage;
    // Logic boolean variables
    private boolean transitionPending;
    // Owning MIDlet
    private Taso3D2010sac midlet = null;

    public LanguageMenuCanvas(Taso3D2010sac midletInstance)
    {
        midlet = midletInstance;
        optionCount = 1;
        phase = 1;
        // These starting sizes come from the MIDlet, and paint replaces them with the real canvas
        // size.
        screenWidth = midlet.ekraneni;
        screenHeight = midlet.ekranboyu;
        languageCount = 8;

        optionNames = new String[optionCount];
        optionNames[0] = "Language";
        languageNames = new String[languageCount];
        languageNames[0] = "English";
        languageNames[1] = "French";
        languageNames[2] = "Italian";
        languageNames[3] = "German";
        languageNames[4] = "Russian";
        languageNames[5] = "Turkish";
        languageNames[6] = "Spanish";
        languageNames[7] = "Portuguese";
        optionMaxValues = new int[optionCount];
        optionValues = new int[optionCount];
        // This must not exceed languageNames.length, or the value drawn in phase 0 indexes past
        // the array.
        optionMaxValues[0] = 8;
        lineSpacing = 2;
        selectedIndex = 0;
        firstVisibleIndex = 0;
    }

    public final void detectSoftKeys()
    {
        // Key codes whose name lookup throws are skipped. A name containing SOFT is then sorted by
        // "1" or "L" into the left key and by "2" or "R" into the right key, and a later match
        // overwrites an earlier one.
        for (int n = -127; n < 127; n ++)
        {
            boolean exists = true;
            try
            {
                getKeyName(n);
            }
            catch (Exception e)
            {
                exists = false;
            }
            if (exists && getKeyName(n).toUpperCase().indexOf("SOFT") >= 0)
            {
                if (getKeyName(n).indexOf("1") >= 0 || getKeyName(n).indexOf("L") >= 0)
                {
                    midlet.solSoftTusu = n;
                }
                else if (getKeyName(n).indexOf("2") >= 0 || getKeyName(n).indexOf("R") >= 0)
                {
                    midlet.sagSoftTusu = n;
                }
            }
        }
        // This clears any pending hand-off and any language choice before the first frame is
        // painted synchronously.
        transitionPending = false;
        optionValues[0] = 0;
        repaint();
        serviceRepaints();
    }

    public final void paint(Graphics g)
    {
        screenWidth = getWidth();
        screenHeight = getHeight();
        try
        {
            // Images are reloaded on every paint, because the phase 1 branch drops its references
            // after drawing.
            backgroundImage = Image.createImage("/resimler/arkaplan.png");
            titleImage = Image.createImage("/resimler/ilkresim.png");
            fontImage = Image.createImage("/resimler/font1.png");
            selectionImage = Image.createImage("/resimler/menusecim3.png");
            flagsImage = Image.createImage("/resimler/ilkresim_bayraklar.png");
        }
        catch (IOException ex)
        {
            Alert a = new Alert("Error:", "Can't open image file.(1)", null, null);
            a.setTimeout(Alert.FOREVER);
            // The alert does not stop painting, so the code below still runs with whatever images
            // did load.
            Display.getDisplay(midlet).setCurrent(a);
        }
        // Paint background
        g.setColor(118, 118, 118);
        g.fillRect(0, 0, screenWidth, screenHeight);
        // Each axis gets one tile more than fits, so a partial tile covers the remainder. For
        // example, width 176 with 64-pixel tiles gives 176/64+1 = 3 columns, which is 192 pixels.
        for (int x = 0; x < screenWidth / backgroundImage.getWidth() + 1; x++)
        {
            for (int y = 0; y < screenHeight / backgroundImage.getHeight() + 1; y++)
            {
                g.drawImage(backgroundImage, x * backgroundImage.getWidth(), y * backgroundImage.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
        }

        if (phase == 0)
        {
            int heightOfTextArea = screenHeight - 30 - 21;
            int rowSpacing = 0;

            // This reserves room for a header and footer. With height 208, font height 8 and
            // spacing 2, it gives 157 - 25 = 132, then 127 after the margin, so 127/30 = 4 rows,
            // which is clamped to the single option.
            heightOfTextArea = heightOfTextArea - (20 + 2 * (midlet.font1yuksekligi + lineSpacing) - 15);
            heightOfTextArea -= 5;
            visibleRowCount = heightOfTextArea / (3 * (midlet.font1yuksekligi + lineSpacing));

            if (visibleRowCount > optionCount)
            {
                visibleRowCount = optionCount;
            }
            for (int lineIndex = 0; lineIndex < visibleRowCount; lineIndex++)
            {
                // This centers the string, assuming every glyph in the font strip has the same
                // fixed width.
                textX = (screenWidth - optionNames[lineIndex + firstVisibleIndex].length() * midlet.font1genisligi) / 2;
                int currentChar; // Index of the current character in the font image

                for (int k = 0; k < optionNames[lineIndex + firstVisibleIndex].length(); k++)
                {
                    // A glyph's position in font1harfleri is mapped to a cell in the strip. With
                    // 10 glyphs per row, index 23 gives column 3 and row 2, multiplied by glyph
                    // width and height.
                    currentChar = midlet.font1harfleri.indexOf(optionNames[lineIndex + firstVisibleIndex].substring(k, k + 1).toUpperCase());
                    g.drawRegion(fontImage, currentChar % midlet.font1satirindakiharfadedi * midlet.font1genisligi, currentChar / midlet.font1satirindakiharfadedi * midlet.font1yuksekligi, midlet.font1genisligi, midlet.font1yuksekligi, Sprite.TRANS_NONE, textX + k * midlet.font1genisligi, screenHeight / 2, Graphics.TOP | Graphics.LEFT);
                }

                String text = languageNames[optionValues[lineIndex + firstVisibleIndex]];
                if (lineIndex + firstVisibleIndex == selectedIndex)
                {
                    // The angle brackets mark the row whose value LEFT and RIGHT will change, and
                    // they widen the text before it is re-centered.
                    text = "< " + text + " >";
                }
                textX = (screenWidth - text.length() * midlet.font1genisligi) / 2;

                for (int i = 0; i < text.length(); i++)
                {
                    int characterIndex;
                    characterIndex = midlet.font1harfleri.indexOf(text.substring(i, i + 1).toUpperCase());
                    g.drawRegion(fontImage, characterIndex % midlet.font1satirindakiharfadedi * midlet.font1genisligi, characterIndex / midlet.font1satirindakiharfadedi * midlet.font1yuksekligi, midlet.font1genisligi, midlet.font1yuksekligi, Sprite.TRANS_NONE, textX + i * midlet.font1genisligi, screenHeight / 2 + 12, Graphics.TOP | Graphics.LEFT);
                }

            }

            // Write Ok
            String text = "Ok";
            for (int i = 0; i < text.length(); i++)
            {
                int characterIndex = midlet.font1harfleri.indexOf(text.substring(i, i + 1).toUpperCase());
                // The Ok label sits two glyph widths above the bottom edge and uses the width, not
                // the height, as its vertical unit.
                g.drawRegion(fontImage, characterIndex % midlet.font1satirindakiharfadedi * midlet.font1genisligi, characterIndex / midlet.font1satirindakiharfadedi * midlet.font1yuksekligi, midlet.font1genisligi, midlet.font1yuksekligi, Sprite.TRANS_NONE, (screenWidth - text.length() * midlet.font1genisligi) / 2 + i * midlet.font1genisligi, (screenHeight - (midlet.font1genisligi << 1)), Graphics.TOP | Graphics.LEFT);
            }

        }
        else if (phase == 1)
        {
            // Clearing the image fields after use keeps the images unreferenced between frames.
            // The next paint loads them again.
            backgroundImage = null;

            // Write Title
            g.drawImage(titleImage, screenWidth >> 1, (screenHeight >> 1) - 20, Graphics.HCENTER | Graphics.BOTTOM);
            // The title hangs above a point 20 pixels over center and the flags start 18 pixels
            // over center, which leaves a 2-pixel gap.
            g.drawImage(flagsImage, screenWidth >> 1, (screenHeight >> 1) - 18, Graphics.HCENTER | Graphics.TOP);
            titleImage = null;
            flagsImage = null;

            // Write prompt
            String text = "Enable music?";
            int initialValueOfTextX = (screenWidth - text.length() * midlet.font1genisligi) / 2;
            // The prompt row sits three glyph widths above the bottom.
            int textEndY = (screenHeight - midlet.font1genisligi * 3); // We do not subtract the height of letters because the reference point is the upper left
            for (int k = 0; k < text.length(); k++)
            {
                int h = midlet.font1harfleri.indexOf(text.substring(k, k + 1).toUpperCase());
                g.drawRegion(fontImage, h % midlet.font1satirindakiharfadedi * midlet.font1genisligi, h / midlet.font1satirindakiharfadedi * midlet.font1yuksekligi, midlet.font1genisligi, midlet.font1yuksekligi, Sprite.TRANS_NONE, initialValueOfTextX + k * midlet.font1genisligi, textEndY, Graphics.TOP | Graphics.LEFT);
            }
            fontImage = null;

            // Write select/back
            g.drawRegion(selectionImage, 0, 0, 16, 10, Sprite.TRANS_NONE, 1, screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
            g.drawRegion(selectionImage, 0, 10, 16, 10, Sprite.TRANS_NONE, screenWidth, screenHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
            selectionImage = null;
        }

    }

    protected final void keyPressed(int keyCode)
    {
        int gameAction = getGameAction(keyCode);
        // The detected soft-key codes are compared before the game action, so a soft key is never
        // read as a direction. The right soft key or # turns music off.
        if ((keyCode == midlet.sagSoftTusu || keyCode == KEY_POUND))
        {
            midlet.muzikdurumu = false;
            transitionPending = true;
        }
        else if ((keyCode == midlet.solSoftTusu || keyCode == KEY_STAR || gameAction == FIRE))
        {
            midlet.muzikdurumu = true;
            transitionPending = true;
        }
        else
        {
            switch (gameAction)
            {
                case UP:
                    selectedIndex--;
                    if (selectedIndex < 0)
                    {
                        // UP stops at the first row and scrolls back only when the selection moves
                        // above the visible window.
                        selectedIndex = 0;
                    }
                    if (selectedIndex < firstVisibleIndex)
                    {
                        firstVisibleIndex = firstVisibleIndex - 1;
                    }
                    repaint();
                    break;
                case LEFT:
                    optionValues[selectedIndex]--;
                    if (optionValues[selectedIndex] < 0)
                    {
                        // LEFT wraps around: with a maximum of 8, value 0 becomes 7.
                        optionValues[selectedIndex] = this.optionMaxValues[this.selectedIndex] - 1;
                    }
                    repaint();
                    break;
                case RIGHT:
                    optionValues[selectedIndex]++;
                    if (optionValues[selectedIndex] > (optionMaxValues[selectedIndex] - 1))
                    {
                        // RIGHT wraps around the other way, so 7 becomes 0.
                        optionValues[selectedIndex] = 0;
                    }
                    repaint();
                    break;
                case DOWN:
                    selectedIndex++;
                    if (selectedIndex > optionCount - 1)
                    {
                        selectedIndex = optionCount - 1;
                    }
                    // DOWN scrolls one row once the selection reaches the row just past the
                    // visible window.
                    if (selectedIndex >= firstVisibleIndex + visibleRowCount)
                    {
                        firstVisibleIndex = firstVisibleIndex + 1;
                    }
                    repaint();
                    break;

            }

        }
        // In phase 0 the flag stays set without switching screens. In any other phase the first
        // music answer leaves this screen.
        if (transitionPending && phase != 0)
        {
            if (midlet.muzikdurumu == true)
            {
                try
                {
                    // A loop count of -1 repeats the player indefinitely. Any player error is
                    // ignored, so the game still opens without music.
                    midlet.muzikcalar.setLoopCount(-1);
                    midlet.muzikcalar.start();
                    midlet.muzikdurumu = true;
                }
                catch (Exception exception) {}
            }
            // A fresh GameScreen is built, refreshed and shown before its resumed flag is set.
            midlet.menuScreen = new GameScreen(midlet);
            midlet.menuScreen.setFullScreenMode(true);
            midlet.menuScreen.refresh();
            Display.getDisplay(midlet).setCurrent(midlet.menuScreen);
            midlet.menuScreen.resumed = true;
        }


    }

}
