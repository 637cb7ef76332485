/*
 * A base MIDlet that holds the state every game screen reads directly: screen size, bitmap font
 * metrics and glyph strings, soft key codes, four on/off settings and the shared music player.
 * startApp prepares the player and makes sure the "Secenekler" record store has a first record. It
 * turns that record's four digits into the settings flags, then shows the TimerHolder canvas full
 * screen.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Taso3D2010sac extends MIDlet
{

	public boolean muzikdurumu; //açık ise true
	public boolean efektdurumu; //açık ise true
	public boolean titresimdurumu; //açık ise true
	public boolean isimdurumu; //açık ise true
	public boolean oyunoynaniyor;
	public boolean yenioyunbasladi;
	public boolean turnuvaoynaniyor;

	public int ekraneni;
	public int ekranboyu;


	private RecordStore kayitdepolayici = null;

	public int font1genisligi;
	public int font1yuksekligi;
	public int font1satirindakiharfadedi;

	public int font2genisligi;
	public int font2yuksekligi;
	public int font2satirindakiharfadedi;

	public int font4genisligi;
	public int font4yuksekligi;
	public int font4satirindakiharfadedi;
	public int solSoftTusu;
	public int sagSoftTusu;
	public String font1harfleri;
	public String font1resmi;
	public String font2resmi;
	public String font2harfleri;
	public String font4harfleri;
	public String font4resmi;
	public String durdurmakaydi;
	public String durdurulanetap;
	public String[] toplamdurdurmaverisi;

	private InputStream muzikverisi;
	public Player muzikcalar;

	private TimerHolder cv_hazirlanma;
	LanguageMenuCanvas musicScreen;
	GameScreen menuScreen;
	TeamSelectCanvas teamSelectScreen;
	SoccerCanvas matchScreen;
	ScoreCanvas scoreScreen;
	TeamSelectCanvas2 tournamentSetupScreen;
	TournamentCanvas tournamentScreen;
	HelpCanvas helpScreen;
	AboutCanvas aboutScreen;
	SettingsCanvas settingsScreen;
	RulesCanvas rulesScreen;

	public Taso3D2010sac()
	{
		ekraneni = 240;
		ekranboyu = 320;//Tam ekran için 320
		font1resmi = "/resimler/font1.png";
		// The glyph order in the font image. Its 19 symbols, 10 digits and 26 letters make 55
		// characters, the same as font1satirindakiharfadedi, so every glyph sits in row 0 at x =
		// index * 8.
		font1harfleri = "! .,;:'?()#*+-%&/<>" + "0123456789" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		font1genisligi = 8;
		font1yuksekligi = 9;
		font1satirindakiharfadedi = 55;

		font4resmi = "/resimler/font4.png";
		font4harfleri = "0123456789/";
		font4genisligi = 8;
		font4yuksekligi = 8;
		font4satirindakiharfadedi = 11;

		durdurmakaydi = "0";
		durdurulanetap = "0";
		// Raw key codes; HelpCanvas compares pressed key codes against solSoftTusu directly.
		solSoftTusu = -6;
		sagSoftTusu = -7;
		toplamdurdurmaverisi = new String[20];

		oyunoynaniyor = false;
		yenioyunbasladi = false;
		turnuvaoynaniyor = false;

		cv_hazirlanma = new TimerHolder(this);
	}

	public void startApp()
	{
		muzikcalariHazirla();

		try
		{
			// Opening with create set to false throws when the store is missing, and getRecord(1)
			// throws when the first record is missing; either case falls into the catch that
			// writes the defaults.
			kayitdepolayici = RecordStore.openRecordStore("Secenekler", false);

			kayitdepolayici.getRecord(1);
			kayitdepolayici.closeRecordStore();
		}
		catch (RecordStoreException e1) //kayıt yoksa varsayılan seçenekler yazılır
		{
			try
			{
				kayitdepolayici = RecordStore.openRecordStore("Secenekler", true);
				// The default settings string, where each character is one flag.
				String seceneksonucu = "1000";
				byte[] record = seceneksonucu.getBytes();
				kayitdepolayici.addRecord(record, 0, record.length);
				kayitdepolayici.closeRecordStore();
			}
			catch (RecordStoreException e2)
			{
			}
		}


		try
		{
			kayitdepolayici = RecordStore.openRecordStore("Secenekler", false);

			byte[] seceneksonucu = kayitdepolayici.getRecord(1);
			String toplamtxt = new String(seceneksonucu, 0, seceneksonucu.length);
			kayitdepolayici.closeRecordStore();

			// A digit of 1 turns the matching flag off and any other digit leaves it on; with the
			// default "1000", muzikdurumu is false and the other three flags are true.
			muzikdurumu = true;
			if (Integer.parseInt(toplamtxt.substring(0, 1)) == 1)
			{
				muzikdurumu = false;
			}

			efektdurumu = true;
			if (Integer.parseInt(toplamtxt.substring(1, 2)) == 1)
			{
				efektdurumu = false;
			}

			titresimdurumu = true;
			if (Integer.parseInt(toplamtxt.substring(2, 3)) == 1)
			{
				titresimdurumu = false;
			}

			isimdurumu = true;
			if (Integer.parseInt(toplamtxt.substring(3, 4)) == 1)
			{
				isimdurumu = false;
			}
		}
		catch (RecordStoreException e1)
		{
			// If reading fails here, all four flags keep their default value of false.
			System.out.println("error1:" + e1);
		}


		cv_hazirlanma.setFullScreenMode(true);
		Display.getDisplay(this).setCurrent(cv_hazirlanma);
		cv_hazirlanma.restart();
	}

	public void pauseApp()
	{
	}

	public void muzikcalariHazirla()
	{
		try
		{
			// Realizing and prefetching here lets screens start the player directly. Any failure
			// is swallowed and can leave muzikcalar null, so HelpCanvas wraps its uses of the
			// player in try/catch.
			this.muzikverisi = getClass().getResourceAsStream("/sesler/muzik.mid");
			this.muzikcalar = Manager.createPlayer(this.muzikverisi, "audio/midi");
			this.muzikcalar.realize();
			this.muzikcalar.prefetch();
		}
		catch (Exception exception)
		{
		}
	}

	public void destroyApp(boolean unconditional)
	{
	}
}
