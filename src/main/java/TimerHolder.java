/*
 * A splash canvas that shows a logo on white, then a message image on black. In phase 0 paint
 * loads both images, draws the logo, creates a TimerStarter for this holder and publishes the
 * screen size into game, which TeamSelectCanvas2 later copies. In phase 1 paint draws the message
 * image. The package-level static accessors let other classes read and advance phase and hold the
 * Timer; restart returns to phase 0.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Açılış ekranı: önce logo, sonra mesaj resmi gösteriliyor
public final class TimerHolder extends Canvas {

	// Değişkenler *******************************************************
	private Taso3D2010sac game;
	/**
	 * Refreshed from the canvas size on every paint.
	 */
	private int width;
	private int height;
	private Image logoImage;
	/**
	 * Loaded during phase 0 but first drawn in phase 1.
	 */
	private Image messageImage;
	/**
	 * 0 shows the logo, 1 the message; it advances only through getAndIncrementPhase.
	 */
	private int phase;
	private Timer timer;
	











	// Konstrüktör *******************************************************
	public TimerHolder(Taso3D2010sac game) {
		this.game = game;
	}

	public final void restart() {
		phase = 0;
		repaint();
	}











	// Metotlar ***********************************************************
	public final void paint(Graphics g) {
		width = getWidth();
		height = getHeight();
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
				Font.SIZE_MEDIUM));
		if (phase == 0) {
			try {
				logoImage = Image.createImage("/resimler/logo.png");
				messageImage = Image.createImage("/resimler/mes.png");
			} catch (IOException ioe) {
				Alert ayargirmeuyarisi;
				ayargirmeuyarisi = new Alert("Error:",
						"Can't open image file.(1)", null, null);
				ayargirmeuyarisi.setTimeout(Alert.FOREVER);
				Display.getDisplay(game).setCurrent(ayargirmeuyarisi);
			}
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, width, height);
			g.setColor(0, 0, 0);
			// The image is centred and raised 10 pixels; each coordinate is clamped at 0 so an
			// image larger than the screen starts at the top-left.
			int x = (width - logoImage.getWidth()) / 2;
			int y = (height - logoImage.getHeight()) / 2 - 10;
			if (x < 0) {
				x = 0;
			}
			if (y < 0) {
				y = 0;
			}
			g.drawImage(logoImage, x, y, Graphics.TOP | Graphics.LEFT);
			// The logo is released after drawing. A repaint during phase 0 loads it again because
			// the load is inside this branch.
			logoImage = null;
			// A new TimerStarter is created on every paint in this phase.
			new TimerStarter(this);
			game.ekraneni = width;
			game.ekranboyu = height;
		}
		if (phase == 1) {
			int x;
			int y;
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, width, height);
			g.setColor(255, 255, 255);
			x = (width - messageImage.getWidth()) / 2;
			y = (height - messageImage.getHeight()) / 2;
			if (x < 0) {
				x = 0;
			}
			if (y < 0) {
				y = 0;
			}
			g.drawImage(messageImage, x, y, Graphics.TOP | Graphics.LEFT);
			new TimerStarter(this);
		}
	}









	// Zamanlayıcı sınıfı için erişim metotları
	static Timer setTimer(TimerHolder holder, Timer newTimer) {
		// Stores the timer and returns that same value.
		return holder.timer = newTimer;
	}

	static int getPhase(TimerHolder holder) {
		return holder.phase;
	}

	static Timer getTimer(TimerHolder holder) {
		return holder.timer;
	}

	static int getAndIncrementPhase(TimerHolder holder) {
		// Returns the old phase, then advances it; at phase 0 it returns 0 and leaves 1.
		return holder.phase++;
	}

	static Taso3D2010sac getGame(TimerHolder holder) {
		return holder.game;
	}
}
