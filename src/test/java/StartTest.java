/*
 * Checks the start-up path from the splash screen to the music prompt and the main menu, in the
 * plain MIDlet and in a subclass that shows an advert first. The record store holding the default
 * options is read directly. Each test starts a fresh MIDlet with Phone.start instead of
 * startToMenu, so that it can watch the screens before the menu.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startsThroughSplashAndMusicPromptToTheMenu() throws Exception {
        Taso3D2010sac midlet = Phone.start("Taso3D2010sac");
        TimerHolder splash = Phone.waitFor(TimerHolder.class);
        assertEquals(0, TimerHolder.getPhase(splash));
        InstantPlayTest.waitUntil(splash, "phase", 1);
        // An extra paint during phase 1 must not advance the phase; only the timer moves the
        // splash on to phase 2.
        splash.paint(Image.createImage(240, 320).getGraphics());
        Phone.waitFor(LanguageMenuCanvas.class);
        assertEquals(2, TimerHolder.getPhase(splash), "the logo, then the message, each timed out, however often painted");

        RecordStore options = RecordStore.openRecordStore("Secenekler", false);
        // The first start writes the defaults: digit 1 means off, so music is off and the other
        // three options are on.
        assertEquals("1000", new String(options.getRecord(1)));
        options.closeRecordStore();
        assertTrue(midlet.efektdurumu && midlet.titresimdurumu && midlet.isimdurumu);
        assertFalse(midlet.muzikdurumu, "the music digit 1 is off");

        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor(GameScreen.class);
        assertFalse(midlet.muzikdurumu, "right soft answers no to music");
        assertTrue(midlet.menuScreen.isShown());
    }

    @Test
    void softKeysAreFoundByNameAndLeftSoftTurnsMusicOn() throws Exception {
        Taso3D2010sac midlet = Phone.start("Taso3D2010sac");
        Phone.waitFor(TimerHolder.class);
        // The soft key codes are cleared while the splash is up, and the asserts show they are set
        // again by the time the prompt appears.
        midlet.solSoftTusu = 0;
        midlet.sagSoftTusu = 0;
        Phone.waitFor(LanguageMenuCanvas.class);
        assertEquals(Phone.LEFT_SOFT, midlet.solSoftTusu);
        assertEquals(Phone.RIGHT_SOFT, midlet.sagSoftTusu);

        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(GameScreen.class);
        assertTrue(midlet.muzikdurumu);
        assertEquals(Player.STARTED, midlet.muzikcalar.getState());
    }

    @Test
    void adStartScreenHandsOverToTheGame() throws Exception {
        // Phone.start casts the running MIDlet to Taso3D2010sac, so this class must extend it.
        Taso3D2010sac midlet = Phone.start("ExtendTorpedoMidlet");
        AdvertTorpedoLi ad = Phone.waitFor(AdvertTorpedoLi.class);
        Phone.waitFor(TimerHolder.class);
        // Once the splash screen has taken over, the advert is no longer the start screen.
        assertFalse(ad.isStartScreen());
        Phone.waitFor(LanguageMenuCanvas.class);
        Phone.press(Phone.FIRE);
        Phone.waitFor(GameScreen.class);
        assertTrue(midlet.muzikdurumu, "fire answers yes to music");
    }
}
