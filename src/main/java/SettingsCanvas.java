/*
 * Shows a full-screen settings page for four on/off options. Up and down move between options, and
 * left and right flip the selected value. The result is written back to the midlet's flags and to
 * record 1 of the "Secenekler" record store. loadOptions must run before each visit: it copies the
 * midlet's muzikdurumu, efektdurumu, titresimdurumu and isimdurumu flags into choices, and it sets
 * loadImages so the next paint reloads the images that both exit paths null out. The left soft
 * key, star or fire saves and returns to menuScreen, while the right soft key or pound returns
 * without applying anything.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsCanvas extends Canvas {

  private Taso3D2010sac midlet;
  private RecordStore recordStore = null;
  private int optionCount = 4;
  /**
   * Index of the option drawn on the first visible line; keyPressed shifts it by one so that
   * selected stays inside the window of visibleCount lines.
   */
  private int firstVisible;
  /**
   * Recomputed on every paint from the screen height and capped at optionCount.
   */
  private int visibleCount;
  private int valueCount = 2;
  private int lineSpacing;
  private int selected;
  private int width;
  private int height;
  private int[] choiceCounts;
  /**
   * Menu position captured in the constructor and written back into menuScreen after saving.
   */
  public int savedMenuSelection;
  /**
   * Per-option index into choiceNames: 0 shows "On" and 1 shows "Off", and a false midlet flag
   * maps to 1.
   */
  private int[] choices;
  private String[] optionNames = new String[optionCount];
  private String[][] choiceNames;
  private boolean loadImages;
  /**
   * Set on either exit path so that hideNotify, called when menuScreen replaces this canvas,
   * leaves the music playing.
   */
  private boolean leaving;
  private boolean loading;
  private Image background;
  private Image fontImage;
  private Image arrowsImage;

  public SettingsCanvas(Taso3D2010sac midlet) {
    this.optionNames[0] = "Music";
    this.optionNames[1] = "Sounds";
    this.optionNames[2] = "Vibration";
    this.optionNames[3] = "Player Names";
    this.choiceNames = new String[optionCount][valueCount];
    this.choiceNames[0][0] = "On";
    this.choiceNames[0][1] = "Off";
    this.choiceNames[1][0] = "On";
    this.choiceNames[1][1] = "Off";
    this.choiceNames[2][0] = "On";
    this.choiceNames[2][1] = "Off";
    this.choiceNames[3][0] = "On";
    this.choiceNames[3][1] = "Off";
    this.choiceCounts = new int[this.optionCount];
    for (int option = 0; option < this.optionCount; option++) {
      this.choiceCounts[option] = 2;
    }
    this.lineSpacing = 2;
    this.selected = 0;
    this.choices = new int[this.optionCount];
    this.firstVisible = 0;
    this.loadImages = true;
    this.midlet = midlet;
    // Reads menuScreen during construction, so midlet.menuScreen has to exist before this canvas
    // is created.
    this.savedMenuSelection = this.midlet.menuScreen.firstItem;
  }

  /**
   * Also discards edits left in choices by an earlier visit that ended through the right soft key,
   * since that path does not reset them.
   */
  public final void loadOptions() {
    this.leaving = false;
    this.loadImages = true;
    this.choices[0] = 0;
    if (!this.midlet.muzikdurumu) {
      this.choices[0] = 1;
    }
    this.choices[1] = 0;
    if (!this.midlet.efektdurumu) {
      this.choices[1] = 1;
    }
    this.choices[2] = 0;
    if (!this.midlet.titresimdurumu) {
      this.choices[2] = 1;
    }
    this.choices[3] = 0;
    if (!this.midlet.isimdurumu) {
      this.choices[3] = 1;
    }
  }

  public final void paint(Graphics graphics) {
    this.width = this.getWidth();
    this.height = this.getHeight();
    // Images load on the first paint after loadOptions. On an IOException an alert replaces this
    // screen, and the flags are still cleared so loading is not retried on every repaint.
    if (this.loadImages) {
      try {
        this.background = Image.createImage("/resimler/arkaplan.png");
        this.fontImage = Image.createImage("/resimler/font1.png");
        this.arrowsImage = Image.createImage("/resimler/menusecim3.png");
      } catch (IOException ioe) {
        Alert alert = new Alert("Error:", "Can't open image file.(1)", null, null);
        alert.setTimeout(Alert.FOREVER);
        Display.getDisplay(this.midlet).setCurrent(alert);
      }
      this.loading = false;
      this.loadImages = false;
    }

    int boxWidth = this.width - 10;
    int boxHeight = this.height - 25;
    // The list starts below a margin of 10 plus two text lines reserved for the title.
    int listTop = 10 + 2 * (this.midlet.font1yuksekligi + this.lineSpacing);
    // each option takes three lines: its name, its value and a gap
    this.visibleCount = (boxHeight - (listTop - 5) - 5) / (3 * (this.midlet.font1yuksekligi + this.lineSpacing));
    if (this.visibleCount > this.optionCount) {
      this.visibleCount = this.optionCount;
    }

    graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
    graphics.setColor(192, 192, 192);

    // Tiles the background from the top-left corner, with one extra column and row covering the
    // remainder; width 176 with 50-pixel tiles draws columns at 0, 50, 100 and 150.
    for (int column = 0; column < this.width / this.background.getWidth() + 1; column++) {
      for (int row = 0; row < this.height / this.background.getHeight() + 1; row++) {
        graphics.drawImage(this.background, column * this.background.getWidth(), row * this.background.getHeight(), Graphics.TOP | Graphics.LEFT);
      }
    }

    graphics.setColor(0, 0, 0);
    graphics.fillRect(5, 5, boxWidth, boxHeight);
    graphics.setColor(96, 96, 96);
    graphics.drawRect(5, 5, boxWidth, boxHeight);
    if (listTop - 10 >= this.midlet.font1yuksekligi + this.lineSpacing) {
      String title = "Settings";
      // The title is centred on the assumption that every glyph is font1genisligi wide.
      int titleX = (this.width - title.length() * this.midlet.font1genisligi) / 2;

      for (int charIndex = 0; charIndex < title.length(); charIndex++) {
        // Each character is upper-cased and looked up in font1harfleri, and its index is split
        // into a cell of the font sheet; with 10 glyphs per row, index 23 is column 3, row 2.
        int glyph = this.midlet.font1harfleri.indexOf(title.substring(charIndex, charIndex + 1).toUpperCase());
        int glyphColumn = glyph % this.midlet.font1satirindakiharfadedi;
        int glyphRow = glyph / this.midlet.font1satirindakiharfadedi;
        // Anchor 20 equals Graphics.TOP | Graphics.LEFT, and transform 0 draws the glyph
        // unrotated.
        graphics.drawRegion(
          this.fontImage,
          glyphColumn * this.midlet.font1genisligi,
          glyphRow * this.midlet.font1yuksekligi,
          this.midlet.font1genisligi,
          this.midlet.font1yuksekligi,
          0,
          titleX + charIndex * this.midlet.font1genisligi,
          10,
          20
        );
      }
    }

    for (int line = 0; line < this.visibleCount; line++) {
      // Screen line maps to option line + firstVisible, and the name takes the first of that
      // option's three text lines.
      int nameX = (this.width - this.optionNames[line + this.firstVisible].length() * this.midlet.font1genisligi) / 2;
      int nameY = listTop + line * 3 * (this.midlet.font1yuksekligi + this.lineSpacing);

      for (int charIndex = 0; charIndex < this.optionNames[line + this.firstVisible].length(); charIndex++) {
        int glyph = this.midlet.font1harfleri.indexOf(
          this.optionNames[line + this.firstVisible].substring(charIndex, charIndex + 1).toUpperCase()
        );
        int glyphColumn = glyph % this.midlet.font1satirindakiharfadedi;
        int glyphRow = glyph / this.midlet.font1satirindakiharfadedi;
        graphics.drawRegion(
          this.fontImage,
          glyphColumn * this.midlet.font1genisligi,
          glyphRow * this.midlet.font1yuksekligi,
          this.midlet.font1genisligi,
          this.midlet.font1yuksekligi,
          0,
          nameX + charIndex * this.midlet.font1genisligi,
          nameY,
          20
        );
      }

      // The value sits one text line below the name; for the selected option it is wrapped in
      // angle brackets, which adds four characters before centring.
      String value = this.choiceNames[line + this.firstVisible][this.choices[line + this.firstVisible]];
      if ((line + this.firstVisible) == this.selected) {
        value = "< " + value + " >";
      }

      int valueX = (this.width - value.length() * this.midlet.font1genisligi) / 2;
      int valueY = listTop + (this.midlet.font1yuksekligi + this.lineSpacing) + line
        * 3
        * (this.midlet.font1yuksekligi + this.lineSpacing);

      for (int charIndex = 0; charIndex < value.length(); charIndex++) {
        int glyph = this.midlet.font1harfleri.indexOf(value.substring(charIndex, charIndex + 1).toUpperCase());
        int glyphColumn = glyph % this.midlet.font1satirindakiharfadedi;
        int glyphRow = glyph / this.midlet.font1satirindakiharfadedi;
        graphics.drawRegion(
          this.fontImage,
          glyphColumn * this.midlet.font1genisligi,
          glyphRow * this.midlet.font1yuksekligi,
          this.midlet.font1genisligi,
          this.midlet.font1yuksekligi,
          0,
          valueX + charIndex * this.midlet.font1genisligi,
          valueY,
          20
        );
      }
    }

    // The up and down arrows sit just either side of the horizontal centre at the bottom edge.
    int centerX = this.width >> 1;
    // arrows are drawn highlighted only when there is an option in that direction
    int upArrowY = 50;
    int downArrowY = 50;
    if (this.selected > 0) {
      upArrowY = 39;
    }

    if (this.selected < this.optionCount - 1) {
      downArrowY = 39;
    }

    graphics.drawRegion(this.arrowsImage, 0, upArrowY, 8, 10, 0, centerX - 2, this.height - 2, Graphics.BOTTOM | Graphics.RIGHT);
    graphics.drawRegion(this.arrowsImage, 8, downArrowY, 8, 10, 0, centerX + 2, this.height - 2, Graphics.BOTTOM | Graphics.LEFT);
    // Two 16 by 10 regions from the top of arrowsImage fill the bottom-left and bottom-right
    // corners.
    graphics.drawRegion(this.arrowsImage, 0, 0, 16, 10, 0, 1, this.height - 2, Graphics.BOTTOM | Graphics.LEFT);
    graphics.drawRegion(this.arrowsImage, 0, 10, 16, 10, 0, this.width, this.height - 2, Graphics.BOTTOM | Graphics.RIGHT);
  }

  protected final void keyPressed(int keyCode) {
    // Right soft key or pound falls through to the cancel path at the end, and left soft key or
    // star saves.
    if (keyCode != this.midlet.sagSoftTusu && keyCode != KEY_POUND) {
      if (keyCode != this.midlet.solSoftTusu && keyCode != KEY_STAR) {
        switch (this.getGameAction(keyCode)) {
          case UP:
            // Selection stops at 0 rather than wrapping; when it moves above the window, the
            // window scrolls up by one.
            --this.selected;
            if (this.selected < 0) {
              this.selected = 0;
            }

            if (this.selected < this.firstVisible) {
              --this.firstVisible;
            }

            this.repaint();
            return;
          case LEFT:
            // Values wrap: with two choices, 0 minus one becomes 1, and in the RIGHT case 1 plus
            // one becomes 0.
            --this.choices[this.selected];
            if (this.choices[this.selected] < 0) {
              this.choices[this.selected] = this.choiceCounts[this.selected] - 1;
            }

            this.repaint();
            return;
          case RIGHT:
            ++this.choices[this.selected];
            if (this.choices[this.selected] > this.choiceCounts[this.selected] - 1) {
              this.choices[this.selected] = 0;
            }

            this.repaint();
            return;
          case DOWN:
            ++this.selected;
            if (this.selected > this.optionCount - 1) {
              this.selected = this.optionCount - 1;
            }

            // Example: with three visible lines and firstVisible 0, moving from option 2 to 3
            // gives 3 >= 0 + 3, so firstVisible becomes 1 and options 1 to 3 are shown.
            if (this.selected >= this.firstVisible + this.visibleCount) {
              ++this.firstVisible;
            }

            this.repaint();
            return;
          case FIRE:
            this.saveSettings();
            break;
          // Any other game action is ignored without a repaint.
          default:
            break;
        }
        return;
      }
      this.saveSettings();
      return;
    }

    // back to the menu without applying the changes
    this.leaving = true;
    // Images are dropped here and reloaded on the next paint once loadOptions has set loadImages
    // again.
    this.background = null;
    this.fontImage = null;
    this.arrowsImage = null;
    this.midlet.menuScreen.resumed = true;
    // Menu position is forced to 1 rather than restored from savedMenuSelection as saveSettings
    // does.
    this.midlet.menuScreen.firstItem = 1;
    this.midlet.menuScreen.selectedOffset = 1;
    this.midlet.menuScreen.highlightOffset = 27;
    this.midlet.menuScreen.refresh();
    this.midlet.menuScreen.setFullScreenMode(true);
    Display.getDisplay(this.midlet).setCurrent(this.midlet.menuScreen);
  }

  private void saveSettings() {
    this.background = null;
    this.fontImage = null;
    this.arrowsImage = null;
    this.leaving = true;
    this.midlet.menuScreen.resumed = true;
    // Music is only touched for choice 0 or 1; a failure from the player is swallowed, leaving
    // muzikdurumu unchanged.
    if (this.choices[0] == 0) {
      try {
        this.midlet.muzikcalar.setLoopCount(-1);
        this.midlet.muzikcalar.start();
        this.midlet.muzikdurumu = true;
      } catch (Exception ignored) {
        ;
      }
    }

    if (this.choices[0] == 1) {
      try {
        this.midlet.muzikcalar.stop();
        this.midlet.muzikdurumu = false;
      } catch (Exception ignored) {
        ;
      }
    }

    // The other three options only update midlet flags.
    if (this.choices[1] == 1) {
      this.midlet.efektdurumu = false;
    } else {
      this.midlet.efektdurumu = true;
    }

    if (this.choices[2] == 1) {
      this.midlet.titresimdurumu = false;
    } else {
      this.midlet.titresimdurumu = true;
    }

    if (this.choices[3] == 1) {
      this.midlet.isimdurumu = false;
    } else {
      this.midlet.isimdurumu = true;
    }

    // the choices are stored as one digit per option in record 1
    try {
      // With create set to false, a missing store throws and is reported on standard output, while
      // the midlet flags set above stay in effect either way.
      this.recordStore = RecordStore.openRecordStore("Secenekler", false);
      String data = "";

      // Example: choices {0, 1, 0, 1} become the string "0101"; record 1 must already exist for
      // setRecord to succeed.
      for (int option = 0; option < this.optionCount; option++) {
        data = data + this.choices[option];
      }

      byte[] bytes = data.getBytes();
      this.recordStore.setRecord(1, bytes, 0, bytes.length);
      this.recordStore.closeRecordStore();
    } catch (RecordStoreException rse) {
      System.out.println("error1:" + rse);
    }

    // The menu selection is restored after the display switch, using the value captured in the
    // constructor.
    this.midlet.menuScreen.refresh();
    this.midlet.menuScreen.setFullScreenMode(true);
    Display.getDisplay(this.midlet).setCurrent(this.midlet.menuScreen);
    this.midlet.menuScreen.firstItem = this.savedMenuSelection;
    this.midlet.menuScreen.selectedOffset = this.savedMenuSelection;
  }

  protected final void showNotify() {
    // Restarts the music whenever this canvas becomes visible and the flag is on, then repaints.
    if (this.midlet.muzikdurumu) {
      try {
        this.midlet.muzikcalar.setLoopCount(-1);
        this.midlet.muzikcalar.start();
        this.midlet.muzikdurumu = true;
      } catch (Exception ignored) {
        ;
      }
    }

    this.repaint();
  }

  protected final void hideNotify() {
    // Stops the music only when the canvas is hidden by something other than the two exit paths,
    // then clears leaving for the next visit.
    if (this.midlet.muzikdurumu && !this.leaving) {
      try {
        this.midlet.muzikcalar.stop();
      } catch (Exception ignored) {
        ;
      }
    }

    this.leaving = false;
  }
}
