/*
 * Shows a four-row settings screen (Music, Sounds, Vibration, Player Names), where each row
 * toggles between On and Off, and then passes the result back to the game. syncFromOptions copies
 * the game's flags into values before the screen is shown. paint reloads the images when needsInit
 * is set and draws the rows that fit on screen. keyPressed moves selectedIndex and scrollOffset
 * and cycles values. Confirming runs applySettings, which writes the flags, starts or stops music,
 * saves a digit string to the record store and shows game.menuScreen again. The back key returns
 * without applying. Both exits set leaving so that hideNotify keeps the music playing.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsScreen extends Canvas {

   /**
    * Shared game object; this screen reads and writes its on/off flags, its music player and its
    * menuScreen.
    */
   private Taso3D2010sac game;
   /**
    * Copied from menuScreen when the screen is built, and written back to it by applySettings.
    */
   public int returnMode;

   private Image fontImage;
   private String labels[] = new String[4];
   private int labelCount = 4;
   private Image background;
   /**
    * optionLabels has optionCount columns per row, but maxValues caps each row at two values, so
    * only columns 0 and 1 can be reached.
    */
   private int optionCount = 3;
   private String optionLabels[][];
   /**
    * Index of each row's chosen value in optionLabels: 0 is On and 1 is Off, the same mapping
    * syncFromOptions and applySettings use for the game flags.
    */
   private int values[];            
   private int selectedIndex;       
   /**
    * Absolute index of the first row drawn; selectedIndex is kept within scrollOffset to
    * scrollOffset + visibleRows - 1.
    */
   private int scrollOffset;         
   /**
    * Worked out in paint from the screen height; the DOWN key uses it to decide when to scroll, so
    * it is 0 until the first paint.
    */
   private int visibleRows;            
   private int screenWidth;
   private int screenHeight;
   /**
    * Set just before this screen hands the display to menuScreen so that hideNotify does not stop
    * the music; hideNotify and syncFromOptions clear it.
    */
   private boolean leaving;
   private boolean needsInit;
   private Image menuImage;         
   private int lineGap;
   private int maxValues[];
   private RecordStore recordStore = null;
   private boolean imagesFailed;


   public SettingsScreen(Taso3D2010sac oyun) {
       // Türkçe: Kurucu - ekran değerlerini başlatır.
       //İngilizce: Constructor - initializes screen values.
       selectedIndex = 0;
       // Starts all zero (every row On) until syncFromOptions copies in the real flags.
       values = new int[labelCount];
       scrollOffset = 0;
       needsInit = true;
       game = oyun;
       // İngilizce: Store the previously active canvas so we can return to it.
       returnMode = game.menuScreen.firstItem;


       // Türkçe: Seçeneklerin etiketlerini ayarla.
       //İngilizce: Set the labels for the options.
       labels[0] = "Music";
       labels[1] = "Sounds";
       labels[2] = "Vibration";
       labels[3] = "Player Names";

       optionLabels = new String[labelCount][optionCount];
       // İngilizce: Every setting is On/Off.
       optionLabels[0][0] = "On";  optionLabels[0][1] = "Off";
       optionLabels[1][0] = "On";  optionLabels[1][1] = "Off";
       optionLabels[2][0] = "On";  optionLabels[2][1] = "Off";
       optionLabels[3][0] = "On";  optionLabels[3][1] = "Off";
      

       
       //İngilizce: Store the number of available values for each setting row.
      maxValues = new int[labelCount];
      for (int i = 0; i < labelCount; i++) {
          // Two values per row, so LEFT and RIGHT both just toggle between On and Off.
          maxValues[i] = 2;
      }

      // Pixel gap added to the glyph height; one text line in paint is font1yuksekligi + lineGap
      // tall.
      lineGap = 2;

   }


   /**
    * Call before each showing: a flag that is true maps to 0 (On) and false maps to 1 (Off), and
    * needsInit is set so paint reloads the images that the exit paths set to null.
    */
   public final void syncFromOptions() {
       // Türkçe: Mevcut seçenekler değerlerini temel alarak ekran durumunu ayarlar.
       //İngilizce: Sets screen state based on current options values.
       leaving = false;
       needsInit = true;
       values[0] = 0; if (!game.muzikdurumu) { values[0] = 1; }
       values[1] = 0; if (!game.efektdurumu) { values[1] = 1; }
       values[2] = 0; if (!game.titresimdurumu) { values[2] = 1; }
       values[3] = 0; if (!game.isimdurumu) { values[3] = 1; }


   }

   public final void paint(Graphics graphics) {
       screenWidth = getWidth();
       screenHeight = getHeight();


       // Images are loaded once per visit; after an IOException an alert is shown, but needsInit
       // is still cleared, so the load is not tried again.
       if (needsInit) {
           try {
               background = Image.createImage("/resimler/arkaplan.png");
               fontImage = Image.createImage("/resimler/font1.png");
               menuImage = Image.createImage("/resimler/menusecim3.png");
            } catch (IOException ex) {
                Alert alert = new Alert("Error:","Can't open image file.(1)",null, null);
                alert.setTimeout(Alert.FOREVER);
                Display.getDisplay(game).setCurrent(alert);
            }
            imagesFailed = false;
            needsInit = false;
          }


       // The frame is inset 15 px on each side, with another 21 px kept free at the bottom for the
       // soft-key icons; a 176x208 screen gives a 146x157 frame.
       int cerceveX = 15, cerceveY = 15, cerceveWidth = screenWidth - 15 * 2, cerceveHeight = screenHeight - 15 * 2 - 21;
       int baslikY = 20, baslikX = cerceveX;
       // Two text lines are kept for the title, and each setting uses three (label, value, gap).
       // With font height 10 and lineGap 2: liste1Height 24, liste2Y 44, liste2Height
       // 157-29-5=123, visibleRows 123/36=3, so the fourth row needs scrolling.
       int liste1Height = 2 * (game.font1yuksekligi + lineGap), liste2Y = baslikY + liste1Height, liste2Height = cerceveHeight - (liste2Y - cerceveY) - 5;
       visibleRows = liste2Height / (3 * (game.font1yuksekligi + lineGap));
       // The cap keeps labels[i + scrollOffset] inside the four rows when the screen is tall.
       if (visibleRows > labelCount) {
           visibleRows = labelCount;
       }
       int menuWidth = 16, menuHeight = 10;


       graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));

       graphics.setColor(192,192,192);
      // Tiles the background over the whole screen; the +1 covers the partial tile at the right
      // and bottom edges.
      for (int i = 0; i < screenWidth / background.getWidth() + 1; i++) {
             for (int j = 0; j < screenHeight / background.getHeight() + 1; j++) {
              graphics.drawImage(background, i * background.getWidth(), j * background.getHeight(),Graphics.TOP|Graphics.LEFT);
             }
       }

      //İngilizce: Draw the outer window (black fill with a gray border).
      graphics.setColor(0, 0, 0);
      graphics.fillRect(cerceveX, cerceveY, cerceveWidth, cerceveHeight);

      graphics.setColor(96, 96, 96);
      graphics.drawRect(cerceveX, cerceveY, cerceveWidth, cerceveHeight);


       if (liste1Height >= game.font1yuksekligi + lineGap) {
           //İngilizce: Draw the title one character at a time from the font image.
           String grup = "Settings";

           // Centres the text on the fixed glyph width; the string's character count times
           // font1genisligi gives its pixel width.
           baslikX = (screenWidth - grup.length() * game.font1genisligi) / 2;

           for (int i = 0; i < grup.length(); i++) {
               // Finds the upper-cased character in font1harfleri and turns its index into a cell
               // of the font image, for example index 13 with 10 glyphs per row gives column 3,
               // row 1.
               int harfAtlama = game.font1harfleri.indexOf(grup.substring(i, i + 1).toUpperCase());
               int harfX = harfAtlama % game.font1satirindakiharfadedi, harfY = harfAtlama / game.font1satirindakiharfadedi;

               graphics.drawRegion(fontImage, harfX * game.font1genisligi, harfY * game.font1yuksekligi, game.font1genisligi, game.font1yuksekligi, Sprite.TRANS_NONE, baslikX + i * game.font1genisligi, baslikY, Graphics.TOP | Graphics.LEFT);
           }
       }

       // Screen row i shows setting i + scrollOffset: the label at liste2Y + i*3 lines, and the
       // value one line below it.
       for (int i = 0; i < visibleRows; i++) {

           //İngilizce: Draw the option label centered horizontally.
           String grup = labels[i + scrollOffset];

          baslikX = (screenWidth - grup.length() * game.font1genisligi) / 2;

           for (int j = 0; j < grup.length(); j++) {
               int harfAtlama = game.font1harfleri.indexOf(grup.substring(j, j + 1).toUpperCase());
               int harfX = harfAtlama % game.font1satirindakiharfadedi, harfY = harfAtlama / game.font1satirindakiharfadedi;

               graphics.drawRegion(fontImage, harfX * game.font1genisligi, harfY * game.font1yuksekligi, game.font1genisligi, game.font1yuksekligi, Sprite.TRANS_NONE, baslikX + j * game.font1genisligi, liste2Y + i * 3 * (game.font1yuksekligi + lineGap), Graphics.TOP | Graphics.LEFT);
           }

 

           //İngilizce: Draw the selected option value; if selected, mark it with arrows.
           String wordGroups = optionLabels[i + scrollOffset][values[i + scrollOffset]];

           // The selected row's value is wrapped in "< " and " >", which adds four characters, so
           // it is centred again on its longer length.
           if (i + scrollOffset == selectedIndex) {
              wordGroups = "< " +wordGroups + " >";
           }

           baslikX = (screenWidth - wordGroups.length() * game.font1genisligi) / 2;

           for (int j = 0; j < wordGroups.length(); j++) {
               int harfAtlama = game.font1harfleri.indexOf(wordGroups.substring(j, j + 1).toUpperCase());
               int harfX = harfAtlama % game.font1satirindakiharfadedi, harfY = harfAtlama / game.font1satirindakiharfadedi;

               graphics.drawRegion(fontImage, harfX * game.font1genisligi, harfY * game.font1yuksekligi, game.font1genisligi, game.font1yuksekligi, Sprite.TRANS_NONE, baslikX + j * game.font1genisligi, liste2Y + (game.font1yuksekligi + lineGap) + i * 3 * (game.font1yuksekligi + lineGap), Graphics.TOP | Graphics.LEFT);
          }
       }

       //İngilizce: Draw the arrows depending on the current selection.
      int okX = screenWidth >> 1, okYukseklik = 50, sagOkYukseklik = 50;

      int okBoyutu = 8, okBoyuty = 10;
      // Source y 39 or 50 picks between two arrow images in menuImage: 39 when the selection can
      // still move up (left arrow) or down (right arrow), 50 otherwise.
      if (selectedIndex > 0)
          okYukseklik = 39;
      else
          okYukseklik = 50;

      if (selectedIndex < labelCount - 1)
          sagOkYukseklik = 39;
      else
          sagOkYukseklik = 50;

      // The two arrows sit either side of the bottom centre.
      graphics.drawRegion(menuImage, 0, okYukseklik, okBoyutu, okBoyuty, 0, okX - 2, screenHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
      graphics.drawRegion(menuImage, 8, sagOkYukseklik, okBoyutu, okBoyuty, 0, okX + 2, screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);

       // Soft-key icons at the bottom corners: the left one from source y 0, the right one from
       // source y 10.
       graphics.drawRegion(menuImage, 0, 0, menuWidth, menuHeight, 0, 1, screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);

      graphics.drawRegion(menuImage, 0, 10, menuWidth, menuHeight, 0, screenWidth, screenHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);

   }


   /**
    * The left soft key or * applies the settings; all other keys go through getGameAction, and the
    * back check runs after that switch.
    */
   protected final void keyPressed(int keyCode) {
       //İngilizce: Soft key One or * acts as "OK" to apply changes.
      if (keyCode == game.solSoftTusu || keyCode == KEY_STAR) {
          applySettings();
      } else {
          switch(getGameAction(keyCode)) {
              //İngilizce: Up key moves the selection to the previous option.
              case GameCanvas.UP: {
                  selectedIndex = selectedIndex-1;
                  if (selectedIndex < 0) {
                      selectedIndex = 0;
                  }
                  // Scrolls up by one row when the selection moves above the first row drawn.
                  if (selectedIndex < scrollOffset) {
                      scrollOffset--;
                  }
                  repaint();
                  break;
              }


              //İngilizce: Down key moves the selection to the next option.
               case GameCanvas.DOWN: {
                   selectedIndex = selectedIndex+1;
                   if (selectedIndex > labelCount - 1) {
                       selectedIndex = labelCount - 1;
                   }
                   // Scrolls down by one when the selection passes the last row drawn; with
                   // visibleRows 3, moving to row 3 sets scrollOffset to 1, so rows 1 to 3 are
                   // drawn.
                   if (selectedIndex >= scrollOffset + visibleRows) {
                       scrollOffset++;
                   }
                   repaint();
                  break;
              }

              //İngilizce: Left key cycles the selected option value backward.
              case GameCanvas.LEFT: {
                  values[selectedIndex]=values[selectedIndex]-1;
                  // Wraps backward: 0 - 1 becomes maxValues - 1, which is 1.
                  if (values[selectedIndex] < 0) {
                      values[selectedIndex] = maxValues[selectedIndex] - 1;
                  }

                  repaint();
                  break;
              }

              //İngilizce: Right key cycles the selected option value forward.
             case GameCanvas.RIGHT: {
                 values[selectedIndex]=values[selectedIndex]+1;
                 // Wraps forward: 1 + 1 goes past maxValues - 1 and becomes 0.
                 if (values[selectedIndex] > maxValues[selectedIndex] - 1) {
                     values[selectedIndex] = 0;
                 }

                 repaint();
                 break;
             }

             case GameCanvas.FIRE:  {
                 applySettings();

                 break;
             }
         }
         //İngilizce: Soft key Two or # acts as "Back" and returns without applying changes.
        if (keyCode == game.sagSoftTusu || keyCode == KEY_POUND) {
             // Set before the display switch so that hideNotify leaves the music playing.
             leaving = true;
             //İngilizce: Release images to free memory before leaving this screen.
             background = null;
             fontImage = null;
             menuImage = null;
             game.menuScreen.resumed = true;
             game.menuScreen.firstItem = 1;
             game.menuScreen.selectedOffset = 1;
             game.menuScreen.highlightOffset = 27;
             game.menuScreen.refresh();

             game.menuScreen.setFullScreenMode(true);
             Display.getDisplay(game).setCurrent(game.menuScreen);
         }

     }
   }

   /**
    * Nulls the images, writes each row into its game flag, saves the values and then gives the
    * display back to menuScreen.
    */
   private void applySettings() {
       //İngilizce: Release images used by this screen to free memory.
       background = null;
       fontImage = null;
       menuImage = null;

       leaving = true;
       game.menuScreen.resumed = true;
       //İngilizce: Apply music on/off, sound effects on/off, vibration on/off and player name settings.
       if (values[0] == 0) {
           try {
               // A loop count of -1 makes the player loop forever; muzikdurumu is set only after
               // start returns, so a player exception leaves the flag unchanged.
               game.muzikcalar.setLoopCount(-1);
               game.muzikcalar.start();
               game.muzikdurumu = true;
           } catch(Exception cokluohr) {}
       }
       if (values[0] == 1) {
           try {
               game.muzikcalar.stop();
               game.muzikdurumu = false;
           } catch(Exception cokluohr) {}
       }
       if (values[1] == 1) {
           game.efektdurumu = false;
       } else {
           game.efektdurumu = true;
       }
       if (values[2] == 1) {
           game.titresimdurumu = false;
       } else {
           game.titresimdurumu = true;
       }
       if (values[3] == 1) {
           game.isimdurumu = false;
      } else {
          game.isimdurumu = true;
      }
      //İngilizce: Save the selected options into the RecordStore so they can be restored later.
       try {
           // createIfNecessary is false, so the store and its record 1 must already exist;
           // otherwise a RecordStoreException is printed and only the in-memory flags take effect.
           recordStore = RecordStore.openRecordStore("Secenekler", false);


           String secenekKaydi = "";


           // One digit per row, in row order: Music On, Sounds Off, Vibration On, Names On gives
           // "0100".
           for (int i = 0; i < labelCount; i++) {
               secenekKaydi += values[i];
           }
           byte[] secenekDizisi  = secenekKaydi.getBytes();


           recordStore.setRecord(1, secenekDizisi , 0, secenekDizisi.length);


          recordStore.closeRecordStore();

     } catch (RecordStoreException error) {
         System.out.println("error1:" + error);
     }

     // menuScreen is refreshed before it is shown, and its firstItem and selectedOffset are set
     // back to the values saved when this screen was built.
     game.menuScreen.refresh();

     game.menuScreen.setFullScreenMode(true);
     Display.getDisplay(game).setCurrent(game.menuScreen);
     game.menuScreen.firstItem = returnMode;
     game.menuScreen.selectedOffset =returnMode;
   }


   /**
    * Restarts looping music if it is enabled, then repaints.
    */
   protected final void showNotify() {
       //İngilizce: Resume music playback when the screen becomes visible.
       if (game.muzikdurumu) {
           try {
               game.muzikcalar.setLoopCount(-1);
               game.muzikcalar.start();
               game.muzikdurumu = true;
           } catch(Exception cokluohr) {}
       }
        repaint();
   }


   /**
    * If the screen is hidden without leaving set, the music stops but muzikdurumu stays true, so
    * showNotify starts it again.
    */
   protected final void hideNotify() {
       //İngilizce: Pause music playback when the screen is hidden, unless this screen is being left on purpose.
       if (game.muzikdurumu == true && !leaving) {
           try {
               game.muzikcalar.stop();
           } catch(Exception cokluohr) {}
       }
       // Cleared so that the next unplanned hide stops the music again.
       leaving = false;


   }

}
