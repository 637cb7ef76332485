/*
 * Runs a full 3D football match on the M3G and MIDP game APIs. The game thread in run() works one
 * frame at a time: it reads keys, moves the user's player and the ball, and drives the computer
 * team. It then calls updateGameState, which steps a numeric phase machine covering the intro,
 * kick-off, open play, throw-ins, goal kicks, corners, fouls, goals and half time. Next comes
 * updatePlayers, which walks automated players toward the targets that updatePlayerTarget sets,
 * and finally renderScreen draws the frame. While screenState is -1, renderScreen also loads every
 * asset in steps. All of these share the canvas fields, and player coordinates use the world x but
 * a negated world y. keyPressed only drives the pause menu and adds numeric-key bits to keyMask.
 * The match ends in openResultScreen, which passes the team names and scores to a ScoreCanvas.
 */
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.SkinnedMesh;
import javax.microedition.m3g.Texture2D;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The canvas is its own Runnable, so start() hands this object to a new Thread and run() becomes
 * the frame loop. keyPressed, showNotify and hideNotify are called by the platform on its own
 * thread and share these same fields without any locking.
 */
public final class SoccerCanvas extends GameCanvas implements Runnable {

	/**
	 * Owning midlet. It gives the screen size and the soft-key code, and its flags efektdurumu,
	 * titresimdurumu and isimdurumu gate playSound, vibrate and the name HUD. It also receives the
	 * result screen at the end.
	 */
	private Taso3D2010sac midlet = null;

	private Thread gameThread;
	private Graphics screenGraphics;
	private Player musicPlayer;
	private boolean running;
	private boolean active;
	private boolean paused;
	private boolean exiting;

	/**
	 * -1 while loading (renderScreen draws the bar and then loads assets), 0 during the match
	 * (run() simulates), and 1 while the pause menu is shown; play only advances in state 0.
	 */
	private short screenState;

	/**
	 * Highlighted row of the pause menu; keyPressed wraps it from 0 to the last row and back.
	 */
	private short menuIndex;

	/**
	 * One entry per menu row, each 0 or 1, choosing the column of menuItems to draw. Toggle rows
	 * flip with ++ then %2, while row 0 and the exit row stay 0.
	 */
	private short[] menuValues;

	/**
	 * Milliseconds slept after each frame; at 1 the frame rate is set almost entirely by the
	 * simulation and rendering time.
	 */
	private int frameDelay;

	private int screenWidth;
	private int screenHeight;

	/**
	 * Width in pixels of one glyph cell in fontImage; text is drawn by cutting the cell at
	 * glyphs.indexOf(c) * fontCharWidth from the strip.
	 */
	private int fontCharWidth;

	/**
	 * Height of a glyph cell; also used to centre the menu rows vertically.
	 */
	private int fontCharHeight;

	/**
	 * Bits that keyPressed sets for keys getKeyStates does not report: 1→512, 3→1024, 7→2048,
	 * 9→4096, 0→8192, *→16384, #→32768. run() reads them once and clears the mask every frame, so
	 * a press acts for one frame only.
	 */
	private int keyMask;

	/**
	 * Frames since the last forced garbage collection; run() calls System.gc and resets it after
	 * 60.
	 */
	private int frameCounter;

	/**
	 * Loading-bar length in pixels, 0 to 100. Each loading frame adds 2, so the heavy asset load
	 * happens on the 50th call of renderScreen.
	 */
	private int loadProgress;

	/**
	 * Index into bannerTexts for the centred banner; 0 draws titleImage instead of text.
	 */
	private int bannerType;

	/**
	 * Frames the banner has been visible. When it reaches bannerDuration (10), the banner hides
	 * and subState advances by one, which is how set-piece phases leave their banner step.
	 */
	private int bannerTimer;

	private int bannerDuration;
	/**
	 * Frame counter and limit for intro and kick-off phases 0–4; -1 freezes counting, which open
	 * play relies on.
	 */
	private int stateTimer;
	private int stateDuration;

	/**
	 * Fixed at 2 teams of 11; every per-player array is sized from these two values.
	 */
	private int teamCount;

	private int playersPerTeam;

	/**
	 * +1 or -1. It becomes teamSide[0] (team 1 gets the opposite) and flips at half time, so the
	 * teams change ends.
	 */
	private int attackDirection;

	/**
	 * 0 in the first half, 1 in the second. It offsets the clock by one half length and decides
	 * between the second half and the result screen in state 22.
	 */
	private int halfIndex;
	/**
	 * Match phase read by run(), updateGameState, updatePlayerTarget and setPlayerTarget. Values
	 * used: 0–4 intro and kick-off, 5 open play, 6 foul banner, 9 free kick, 10 penalty, 12
	 * throw-in, 14 goal kick, 16 corner, 18 goal, 22 half or full time, and -1 before loading.
	 */
	private int gameState;

	/**
	 * Values at the end of the previous updateGameState. A difference here, or a zone change,
	 * makes every player's target recomputed once.
	 */
	private int previousGameState;

	/**
	 * Phase entered when the foul banner ends: 9 for a free kick, 10 for a penalty.
	 */
	private int returnState;

	/**
	 * Step inside a set-piece phase: 0 while its banner shows, 1 while positioning and aiming, 2
	 * for the kick, -1 for none. Banner expiry and turn timeouts add one, and values above 3
	 * return play to state 5.
	 */
	private int subState;

	private int previousSubState;

	/**
	 * Frames spent in the current subState outside open play; -1 means off. Passing subTimerLimit
	 * sets turnTimeout, which updateGameState turns into a subState step.
	 */
	private int subTimer;

	/**
	 * Starts at 20; it is set to 10 when the computer side takes a free kick or penalty, and reset
	 * to 20 after each timeout step.
	 */
	private int subTimerLimit;

	/**
	 * Team whose player has the ball at its feet (0 user, 1 computer), or -1 while loose or in
	 * flight. Restart code computes 1 - ballTeam; a loose ball gives 2, which is replaced by 1 -
	 * lastBallTeam.
	 */
	private int ballTeam;
	/**
	 * Team that made the last kick or throw. When passing is set, this team receives the ball on
	 * landing; -1 after the flight ends.
	 */
	private int lastBallTeam;

	/**
	 * Team that kicks off in state 4: 0 at the start, 1 after half time, and the conceding team
	 * after a goal. It becomes -1 once play starts.
	 */
	private int halfTimeKickTeam;

	/**
	 * Team credited with the last goal, or -1; it is also read by the team panel and by the
	 * state-3 movement rules.
	 */
	private int scoringTeam;

	/**
	 * Frames the current ball flight lasts; set when run() consumes ballInMotion.
	 */
	private int moveSteps;

	/**
	 * Frame reached in the current flight. It is set to -1 when a player collects the ball, so the
	 * next flight starts cleanly.
	 */
	private int moveStep;
	/**
	 * Team whose goalkeeper is diving or holding the ball, or -1.
	 */
	private int cornerTeam;

	/**
	 * Frames into the keeper's dive or hold, or -1 when idle. A dive ends after cornerDuration
	 * (20) frames, and a hold ends with a throw after the same count.
	 */
	private int cornerTimer;

	private int cornerDuration;

	/**
	 * Restart spot x: the throw-in point, or the foul position for free kicks and penalties; the
	 * positioning and camera code read it.
	 */
	private float passTargetX;

	/**
	 * Restart spot y, paired with passTargetX; each use site negates it where it needs the other y
	 * convention.
	 */
	private float passTargetY;

	/**
	 * Distance along the aim direction for set-piece shots: 360 for goal kicks and 240 for
	 * corners. For free kicks it is derived from the distance to the goal line, and for penalties
	 * that value is doubled.
	 */
	private float kickPower;

	/**
	 * Roll in degrees applied about the x axis when a keeper dives: ±90, with the sign taken from
	 * the ball's y side.
	 */
	private float cornerRotation;

	/**
	 * Carrier x when the team took the ball; the computer carrier passes once it has moved more
	 * than 96 units from here.
	 */
	private float lastBallX;

	/**
	 * The pitch is 768 by 384 units centred on the origin, so the touchlines are at y ±192 and the
	 * goal lines at x ±384.
	 */
	private float fieldWidth;

	private float fieldHeight;

	private float fieldHalfWidth;

	private float fieldHalfHeight;

	/**
	 * Goal mouth width; a ball out at the end counts as a goal when |ballY| < 32 and it is low
	 * enough.
	 */
	private float goalMouthWidth;

	/**
	 * Height below which a ball between the posts counts as a goal.
	 */
	private float maxBallHeight;
	/**
	 * Ball world position, with z = 1 as resting height. Players keep the same x but a negated y,
	 * so comparisons pair playerPos y with -ballY.
	 */
	private float ballX;

	private float ballY;

	private float ballZ;

	/**
	 * Per-frame ball displacement. During a flight run() recomputes it each frame; otherwise it is
	 * a one-shot move that is cleared after use.
	 */
	private float ballVelX;
	private float ballVelY;
	private float ballVelZ;
	/**
	 * Height at the start of a flight. A value above 1 (a throw-in starts at 15) makes the flight
	 * blend downward from that height.
	 */
	private float ballZStartHeight;

	/**
	 * World x where the next or current flight ends. After every ball move it is reset to the
	 * ball, so a later ballInMotion without a new target gives a zero-length flight.
	 */
	private float targetX;

	private float targetY;

	private float cameraX;
	private float cameraY;
	private float cameraZ;

	/**
	 * Ball displacement handed to the camera follow for this frame, cleared after the camera
	 * moves. Goal state 18 sets these directly to pan the camera.
	 */
	private float pushX;

	private float pushY;

	private float pushZ;

	/**
	 * Four lines through the ball, in player coordinates, with slopes ±0.414 and ±2.414 (tan 22.5°
	 * and tan 67.5°). computeFacingAngle compares a player's matching lines against these to find
	 * which 45° sector the ball is in. They are recomputed after every ball move.
	 */
	private float diagonalNearLine;
	private float diagonalFarLine;
	private float diagonalBackFar;
	private float diagonalBackNear;

	/**
	 * Scratch copy of a player's translation, filled in setPlayerPosition before the ball is
	 * placed in front of it.
	 */
	private float startX;
	private float startY;
	/**
	 * Per-frame step of the user player in player coordinates. Set-piece code also reuses these
	 * two fields to hold the receiver's position.
	 */
	private float playerDX;
	private float playerDY;
	private float playerDZ;
	/**
	 * Facing of the user player in degrees, in the dirAngles convention: 0 faces -x (left key),
	 * 180 faces +x, 90 is the down key and 270 the up key.
	 */
	private float playerAngle;
	/**
	 * Sign (+1 or -1) of the ball's world x and y when it went out or a foul was made, with 0
	 * replaced by 1. It picks the goal, corner or touchline the restart uses.
	 */
	private float kickDirX;
	private float kickDirY;
	/**
	 * Scratch array for Transform.get and set; M3G matrices are row-major, so the translation sits
	 * in elements 3, 7 and 11.
	 */
	private float[] matrixBuffer = new float[16];
	/**
	 * +1 or -1 per team. A team's own goal is at x = teamSide*384, so it shoots toward
	 * -teamSide*384 and its keeper is anchored at teamSide*360.
	 */
	private float[] teamSide;

	/**
	 * Facing for a step direction, indexed by -dirY*3 + dirX + 4 with dirX and dirY in -1..1.
	 * Example: moving along +x only (dirX 1, dirY 0) gives index 5, which is 180; index 4 (no
	 * movement) holds -1.
	 */
	private float[] dirAngles = new float[] {45, 90, 135, 0, -1, 180, 315, 270, 225};

	/**
	 * Ball offset of 6 units in front of a player for each facing, indexed by angle/45 in world
	 * axes, with diagonals at 4.243 ≈ 6/√2. Example: facing 180 gives (6, 0). Kick code multiplies
	 * these by 20 for a 120-unit ball.
	 */
	private float[][] dirOffsets = new float[][] {
												{-6, 0},
												{-4.243f, -4.243f},
												{0, -6},
												{ 4.243f, -4.243f},
												{ 6, 0},
												{ 4.243f, 4.243f},
												{0, 6},
												{-4.243f, 4.243f}};

	/**
	 * Per team and player: [0] x, [1] y (negated world y), [2] height, [3] facing in degrees, and
	 * [4] [5] [6] the step to apply this frame on x, y and height, which setPlayerTarget clears
	 * after moving.
	 */
	private float[][][] playerPos;
	/**
	 * Destination x, y and height that each automated player walks toward every frame.
	 */
	private float[][][] playerTarget;
	/**
	 * Each player's rectangle: [0] min x, [1] min y, [2] width, [3] height, [4] max x, [5] max y.
	 * findNearestOpponent only considers players whose rectangle holds the ball.
	 */
	private float[][][] zoneBounds;
	/**
	 * Anchor x and y per player for each of the five ball zones from updateZones; y is the same in
	 * all five, and x shifts with the zone.
	 */
	private float[][][][] zoneAnchors;

	/**
	 * Team indexes set by the caller before loading. They go to TeamData and pick a 24-pixel flag
	 * from a sheet with six flags per row.
	 */
	public int[] teamIds = new int[2];

	/**
	 * Per team: selectedPlayer is the player controlling or chasing the ball (team 0's is the
	 * user's), targetPlayer the chosen pass receiver, and touchedPlayer the tackler and the
	 * tackled player of the last foul.
	 */
	private int[] selectedPlayer;
	private int[] targetPlayer;
	private int[] touchedPlayer;
	private int[] zoneIndex;
	/**
	 * Goals per team; the exit menu overwrites them before the result screen.
	 */
	private int[] scores;

	/**
	 * Per player: playerAnim is a row of animTable, animTime is the time passed to
	 * SkinnedMesh.animate, and animFrame counts frames held past the end.
	 */
	private int[][] playerAnim;
	private int[][] animTime;
	private int[][] animFrame;
	private int[][] kitColors;
	private int[][] playerFaceId;

	/**
	 * Players per line for each team, in id order: keeper, defence, midfield, attack. Team 0
	 * (1-3-5-2) has defenders 1–3, midfielders 4–8 and forwards 9–10; team 1 (1-4-4-2) has 1–4,
	 * 5–8 and 9–10. Set-piece code picks takers and receivers by summing these.
	 */
	private int[][] formationCounts = new int[][] {

                                                {1, 3, 5, 2},
                                                {1, 4, 4, 2}};

	/**
	 * One row per animation: [0] start time, [1] end time, [2] nonzero to stay on the same row
	 * when done, [3] row to switch to otherwise, and [4] extra frames to hold at the end.
	 * renderScreen advances time by 66 per frame inside [start, end].
	 */
	private int[][] animTable = new int[][] {

                                        {0, 0, 0, 0, 0},
                                        {66, 627, 1, 0, 0},
                                        {660, 4290, 0, 0, 0},
                                        {6435, 7062, 0, 0, 0},
                                        {9867, 9999, 0, 0, 20},
                                        {10362, 11088, 0, 0, 0},
                                        {11187, 11451, 0, 0, 12},
                                        {12639, 13002, 0, 0, 12},
                                        {2592, 2658, 0, 0, 0},
                                        {13068, 13563, 0, 0, 8},
                                        {13596, 14124, 0, 1, 0},
                                        {14157, 14685, 0, 1, 0},
                                        {6435, 6435, 1, 0, 0}};

	private long lastPaintMillis;
	/**
	 * Wall-clock start of the current half's clock; resuming from the pause menu moves it forward
	 * by the paused time.
	 */
	private long clockStartMillis;
	/**
	 * Seconds of play since the first-half kick-off. updateGameState compares the raw half time
	 * with the half length before adding the half offset.
	 */
	private long elapsedSeconds;
	/**
	 * elapsedSeconds saved when the pause menu opens; used to rebase the clock on resume.
	 */
	private long pausedElapsed;
	private long savedClock;

	/**
	 * Real seconds per half (300); the HUD scales these to 45 match minutes.
	 */
	private long matchLengthSeconds;

	/**
	 * A nonzero value counts up each frame; at 20 it resets and the player is retargeted, which
	 * gives a pause before a stopped player picks a new spot.
	 */
	private short[][] playerTimer;

	private short[][] formationTable;

	private boolean[][] playerActive;

	private boolean fieldReady;

	/**
	 * Request to start a flight toward targetX/targetY; run() consumes it in the same frame by
	 * computing moveSteps and the velocities.
	 */
	private boolean ballInMotion;

	private boolean bannerVisible;

	/**
	 * Set when subTimer passes its limit, and consumed by updateGameState to move to the next
	 * subState.
	 */
	private boolean turnTimeout;

	/**
	 * True during a flight; run() moves the ball along its arc until moveStep passes moveSteps.
	 */
	private boolean ballKicked;

	/**
	 * Set once a special camera (kick-off reset or set-piece view) has been built, so it is not
	 * rebuilt every frame. Set-piece code clears it when it restores savedCameraTransform.
	 */
	private boolean cameraReady;

	/**
	 * True during the kick-off reset. It makes run() build the standard camera once, and lets
	 * players snap straight to their targets in state 4.
	 */
	private boolean cameraPanning;

	/**
	 * Starts the wall clock at the next kick-off. It is set in state 0 and at the end of the first
	 * half only, so kick-offs after goals do not restart the clock.
	 */
	private boolean clockStartPending;

	/**
	 * Marks the flight as a pass: on landing, lastBallTeam takes possession through its
	 * selectedPlayer, which has already been switched to the receiver. Shots and clearances leave
	 * it false, so the ball stays loose.
	 */
	private boolean passing;
	/**
	 * Keeper dive requested by updatePlayers. The keeper's next move in setPlayerTarget turns it
	 * into cornerActive and rolls the keeper onto its side.
	 */
	private boolean cornerArmed;

	private boolean cornerActive;

	/**
	 * The keeper holds the ball. This blocks pickups, and it is released on the second frame of
	 * the next flight.
	 */
	private boolean holdingBall;

	/**
	 * Set after a penalty kick; while it is true, any player reaching the ball fails to take it.
	 * It is cleared when a flight ends or the ball stops at the net.
	 */
	private boolean lastShotOut;

	public boolean tournamentMatch;

	/**
	 * spinAngle is the aim arrow's base angle, spinOffset the oscillation added to it each
	 * rendered frame, spinStep the change per frame, and spinLimit the bound that flips the step's
	 * sign.
	 */
	private double spinAngle;
	private double spinOffset;
	private double spinStep;
	private double spinLimit;

	/**
	 * Glyph order in the font strip: a character's index is its column, and it is -1 if absent.
	 */
	private String glyphs = "?.-: ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	private String[] bannerTexts;

	private String[][] teamNames;
	private String[][] playerNames;

	private String[][] menuItems;

	private Random random = new Random();

	private Graphics3D renderer = Graphics3D.getInstance();
	private World stadiumWorld;
	/**
	 * Four stadium parts. In open play only one of the first two is drawn, chosen by the camera's
	 * x side, and the last two are hidden.
	 */
	private Group[] stadiumGroups;
	private Mesh netMesh;
	private Mesh ballMesh;
	private Mesh goalPostMesh;
	private Mesh arrowMesh;
	/**
	 * One skinned mesh is drawn for all 22 players, and it is retextured and re-posed before each
	 * draw.
	 */
	private SkinnedMesh playerMesh;
	/**
	 * kitTextures holds team 0, team 1 and the goalkeeper kit; skinTextures holds three extra
	 * decal layers chosen by playerFaceId - 1.
	 */
	private Texture2D[] kitTextures;
	private Texture2D[] skinTextures;
	/**
	 * worldTransform stays identity for the stadium and lights; cameraTransform is the live view;
	 * savedCameraTransform holds the view to return to after a set-piece camera.
	 */
	private Transform worldTransform;
	private Transform cameraTransform;
	private Transform savedCameraTransform;
	private Transform light2Transform;
	/**
	 * Base orientation for every player. Its 90° turn about x makes local y the world height and
	 * local z the negated world y, which is why player translations are passed as (x, height, y).
	 */
	private Transform playerBaseTransform;
	private Transform ballTransform;
	private Transform shadowTransform;
	private Transform ballShadowTransform;
	private Transform arrowTransform;
	private Transform[][] playerTransforms;

	private Camera camera = new Camera();
	private Light mainLight;
	private Light fillLight;
	private Background background = new Background();

	private Image kitSourceImage;
	private Image selectorImage;
	private Image panelBackground;
	private Image nameBackground;
	private Image fontImage;
	private Image titleImage;
	private Image[] flagImages;


	// =======================================================================
	// sınıf başlatıcı
	public SoccerCanvas(Taso3D2010sac uygulama) {
		
		// false keeps key events flowing to keyPressed, which supplies the menu handling and the
		// keyMask bits that getKeyStates lacks.
		super(false);
		// geçerli obje oluştur.
		midlet = uygulama;

		// grafik parametrelerini al
		screenGraphics = getGraphics();

		// Eğer ID 1' e denk gelirse bu ekran menü ekranıdır
		screenState = -1;
		// screenState -1, set just above, puts renderScreen in loading mode, and the bar starts
		// empty.
		loadProgress = 0;

		// yavaşlama
		frameDelay = 1;

		// başlat 
		running = false;
		paused = false;
		active = false;
		fieldReady = false;

		// Screen size from the midlet sets the clip and the 3D viewport; the loading screen itself
		// uses getWidth and getHeight.
		screenWidth = midlet.ekraneni;
		screenHeight = midlet.ekranboyu;

		// ekran bileşenlerini ayarla
		screenGraphics.setClip(0, 0, screenWidth, screenHeight);
		renderer.setViewport(0, 0, screenWidth, screenHeight);

		keyMask = 0;
	
		frameCounter = 0;

		teamCount = 2;
		playersPerTeam = 11;
		attackDirection = 1;
		halfIndex = 0;
		gameState = -1;
		previousGameState = gameState;
		returnState = gameState;
		subState = -1;
		previousSubState = subState;
		ballTeam = -1;
		lastBallTeam = -1;
	
		fieldWidth = 768;
		fieldHeight = 384;
		fieldHalfWidth = fieldWidth / 2;
		fieldHalfHeight = fieldHeight / 2;
		goalMouthWidth = 64;

		maxBallHeight = 32;
	
		kickDirX = 0;
		kickDirY = 0;

		ballInMotion = false;
		ballKicked = false;
		passing = false;

		moveSteps = 0;
		moveStep = 0;

		// göster
		bannerDuration = 10;

		// Banner strings indexed by bannerType; the state code uses 0 to 5, 9, 11 and 12.
		bannerTexts = new String[13];
		bannerTexts[0] = "GOAL";
		bannerTexts[1] = "OUT";
		bannerTexts[2] = "CORNER";
		bannerTexts[3] = "THROW-IN";
		bannerTexts[4] = "FREEKICK";
		bannerTexts[5] = "PENALTY";
		bannerTexts[6] = "YELLOW CARD";
		bannerTexts[7] = "RED CARD";
		bannerTexts[8] = "INJURY";
		bannerTexts[9] = "KICK OFF";
		bannerTexts[10] = "OFFSIDE";
		bannerTexts[11] = "HALF TIME";
		bannerTexts[12] = "FULL TIME";

		fontCharWidth = 8;
		fontCharHeight = 7;

		pushX = 0;
		pushY = 0;
		pushZ = 0;

		bannerVisible = false;

		turnTimeout = false;

		subTimer = -1;
		subTimerLimit = 20;

		spinAngle = 0;
		spinOffset = 0;
		spinStep = -5;
		spinLimit = 40;

		cameraReady = false;
		stateTimer = 0;
		stateDuration = 100;
		cameraPanning = false;
		cornerArmed = false;
		cornerActive = false;

		cornerTimer = -1;
		cornerDuration = 20;
		cornerTeam = -1;

		halfTimeKickTeam = 0;

		scoringTeam = -1;
		// 300 real seconds per half, shown on the HUD as 45:00.
		matchLengthSeconds = 5 * 60;

		elapsedSeconds = 0;
		pausedElapsed = 0;
		savedClock = 0;
		// Pending so that the first kick-off starts the clock.
		clockStartPending = true;

		tournamentMatch = false;

		lastShotOut = false;
	}

	// ==========================================================================
	// açılış
	public final void start() {

		// zamanı ayarla ve hareket etmeye başla
		lastPaintMillis = System.currentTimeMillis();

		// running keeps the loop alive, while active stays false so keyPressed ignores keys until
		// loading finishes.
		running = true;
		active = false;

		gameThread = new Thread(this);
		gameThread.start();
	}

	// ==========================================================================
	// bilgilendir
	public final void run() {

		// While paused, neither simulation nor rendering runs; showNotify clears paused.
		while (running) {

			if (!paused) {

				// Simulation runs only in the match screen; during loading and the menu the loop
				// just renders.
				if (screenState == 0) {

					// getKeyStates returns the game-action bits latched since its last call.
					int pressedKey = getKeyStates();

					// Remembering the facing lets the ball be re-seated only on frames when the
					// user turned.
					float oldAngle = playerAngle;

					// A user throw-in keeps the thrower facing infield: with kickDirY 1 facing
					// must stay in 45..135 or is reset to 90, and with -1 it must stay in 225..315
					// or is reset to 270.
					if (gameState == 12 && subState == 1) {

						if (kickDirY == 1 && (playerAngle < 45 || playerAngle > 135)) playerAngle = 90;
						else if (kickDirY == -1 && (playerAngle < 225 || playerAngle > 315)) playerAngle = 270;
					}

					//oyuncu hareket etmesi
					if (active && (pressedKey > 0 || keyMask > 0) && playerAnim[0][selectedPlayer[0]] != 6 && (ballTeam != 0 || !cornerActive || cornerTeam != 0)) {

						// Input is handled only after loading, with a key held, the user player
						// not sliding (anim 6), and not while the user's own keeper dive is active
						// with possession. Fire skips the intro to the kick-off banner, advances
						// goal and half-time banners, kicks or takes a set piece with the ball,
						// and heads or slide-tackles without it.
						if ((pressedKey & FIRE_PRESSED) != 0) {

							if (gameState < 4 && !cameraPanning) {

								gameState = 4;
								cameraPanning = true;
								stateTimer = 0;
								stateDuration = 30;
								bannerVisible = true;
								bannerType = 9;
							}
							else if ((gameState == 18 || gameState == 22) && subState == 1) subState = 2;

							if (ballTeam == 0) {

								playerAnim[0][selectedPlayer[0]] = 8;
								animTime[0][selectedPlayer[0]] = animTable[playerAnim[0][selectedPlayer[0]]][0];

								// Open-play kick or throw-in: the ball goes to targetPlayer and
								// lands 6 units ahead of the receiver's facing; a receiver facing
								// 90 takes it at its matrix y - 6. With no receiver, the ball
								// travels 120 units along playerAngle and stays loose.
								if (gameState == 5 || (gameState == 12 && subState == 1)) {

									if (targetPlayer[0] != -1) {

										playerTransforms[0][targetPlayer[0]].get(matrixBuffer);
										targetX = matrixBuffer[3] + dirOffsets[(int)playerPos[0][targetPlayer[0]][3] / 45][0];
										targetY = matrixBuffer[7] + dirOffsets[(int)playerPos[0][targetPlayer[0]][3] / 45][1];
										playerAngle = playerPos[0][targetPlayer[0]][3];
										passing = true;
									}
									else {

										targetX = ballX + dirOffsets[(int)playerAngle / 45][0] * 20;
										targetY = ballY + dirOffsets[(int)playerAngle / 45][1] * 20;
										passing = false;
									}

									// A throw-in uses throw animation 3 instead of kick animation
									// 8.
									if (gameState == 12 && subState == 1) {

										playerAnim[0][selectedPlayer[0]] = 3;
										animTime[0][selectedPlayer[0]] = animTable[playerAnim[0][selectedPlayer[0]]][0];
									}

									ballInMotion = true;
									ballKicked = true;

									lastBallTeam = ballTeam;
									if (passing) {

										// Control moves to the receiver at kick time, so the user
										// steers the receiver while the ball travels; the movement
										// code below leaves that player still until the pass
										// lands.
										selectedPlayer[0] = targetPlayer[0];
										playerAnim[0][selectedPlayer[0]] = 0;
										animTime[0][selectedPlayer[0]] = animTable[playerAnim[0][selectedPlayer[0]]][0];
										playerDX = 0;
										playerDY = 0;
									}
									ballTeam = -1;

									//titreşim varsa
									if (midlet.titresimdurumu) {
										Display.getDisplay(midlet).vibrate(100);
									}
								}
								else if ((gameState == 9 || gameState == 10 || gameState == 14 || gameState == 16) && subState == 1) {

									// Free kick, penalty, goal kick or corner in its aiming step:
									// fire restores the view saved before the aiming camera (a
									// penalty uses a fixed spot) and moves to subState 2, where
									// updateGameState kicks in the aimed direction. The net is
									// re-enabled because the corner camera can hide it.
									savedCameraTransform.get(matrixBuffer);

									if (gameState == 10) {

										cameraX = kickDirX * 313;
										cameraY = -70;
										cameraZ = 76.4602f;
										matrixBuffer[3] = cameraX;
										matrixBuffer[7] = cameraY;
										matrixBuffer[11] = cameraZ;
									}

									cameraTransform.set(matrixBuffer);
									cameraReady = false;
									subState = 2;
									subTimer = 0;
									netMesh.setRenderingEnable(true);
								}
							}
							else if (selectedPlayer[0] != -1) {

								// Ball above 15: the user jumps (target height 5) when within 6
								// units of the ball and on the ground; setPlayerTarget then plays
								// jump animation 5.
								if (ballZ > 15) {

									if (playerPos[0][selectedPlayer[0]][0] > (ballX - 6) && playerPos[0][selectedPlayer[0]][0] < (ballX + 6) && playerPos[0][selectedPlayer[0]][1] > (-ballY - 6) && playerPos[0][selectedPlayer[0]][1] < (-ballY + 6) && playerPos[0][selectedPlayer[0]][2] == 0) {

										playerTarget[0][selectedPlayer[0]][0] = playerPos[0][selectedPlayer[0]][0];
										playerTarget[0][selectedPlayer[0]][1] = playerPos[0][selectedPlayer[0]][1];
										playerTarget[0][selectedPlayer[0]][2] = 5;
									}
								}
								else if ((ballTeam == 1 || (ballTeam == -1 && ballKicked && lastBallTeam == 1)) && !holdingBall && (playerAnim[0][selectedPlayer[0]] == 0 || playerAnim[0][selectedPlayer[0]] == 1)) {

									// Slide tackle when the opponent has the ball or last kicked
									// it, and the user is standing or running. The slide covers a
									// quarter of the facing offset, 1.5 units per frame, with y
									// negated into player coordinates. setPlayerTarget decides
									// whether the contact is a foul.
									playerAnim[0][selectedPlayer[0]] = 6;
									animTime[0][selectedPlayer[0]] = animTable[playerAnim[0][selectedPlayer[0]]][0];

									playerDX = dirOffsets[(int)playerAngle / 45][0] / 4;
									playerDY = -dirOffsets[(int)playerAngle / 45][1] / 4;
								}
							}
						}

						// Single-direction branch: it runs when no numeric key bit is set and the
						// held arrows are not two perpendicular ones.
						if (keyMask == 0 && (((pressedKey & UP_PRESSED) == 0 && (pressedKey & DOWN_PRESSED) == 0) || ((pressedKey & LEFT_PRESSED) == 0 && (pressedKey & RIGHT_PRESSED) == 0))) {

							if ((pressedKey & UP_PRESSED) != 0) { // up

								// In open play each arrow gives a 4-unit step per frame, with the
								// facing from the dirAngles convention.
								if (gameState == 5) {

									playerDX = 0;
									playerDY = -4;
									playerAngle = 270;
								}
							}
							else if ((pressedKey & DOWN_PRESSED) != 0) { //down

								if (gameState == 5) {

									playerDX = 0;
									playerDY = 4;
									playerAngle = 90;
								}
							}
							else if ((pressedKey & LEFT_PRESSED) != 0) { // left

								if (gameState == 5) {

									playerDX = -4;
									playerDY = 0;
									playerAngle = 0;
								}
								else if (gameState == 12 && ((kickDirY == 1 && playerAngle >= 90 && playerAngle <= 135) || (kickDirY == -1 && playerAngle >= 225 && playerAngle <= 270)))
									playerAngle -= kickDirY * 45;
							}
							else if ((pressedKey & RIGHT_PRESSED) != 0) { // right

								if (gameState == 5) {

									playerDX = 4;
									playerDY = 0;
									playerAngle = 180;
								}
								else if (gameState == 12 && ((kickDirY == 1 && playerAngle >= 45 && playerAngle <= 90) || (kickDirY == -1 && playerAngle >= 270 && playerAngle <= 315)))
									playerAngle += kickDirY * 45;
							}
						}
						else if (((pressedKey & UP_PRESSED) != 0 && (pressedKey & LEFT_PRESSED) != 0) || ((keyMask & 512) != 0)) { // sol üst

							// Diagonal steps of 2.83 per axis keep the speed near 4 (4/√2). Keypad
							// 1, 3, 7 and 9 act like the arrow pairs through keyMask.
							if (gameState == 5) {

								playerDX = -2.83f;
								playerDY = -2.83f;
								playerAngle = 315;
							}
						}
						else if (((pressedKey & UP_PRESSED) != 0 && (pressedKey & RIGHT_PRESSED) != 0) || ((keyMask & 1024) != 0)) { // sağ üst

							if (gameState == 5) {

								playerDX = 2.83f;
								playerDY = -2.83f;
								playerAngle = 225;
							}
						}
						else if (((pressedKey & DOWN_PRESSED) != 0 && (pressedKey & LEFT_PRESSED) != 0) || ((keyMask & 2048) != 0)) { // sol alt

							if (gameState == 5) {

								playerDX = -2.83f;
								playerDY = 2.83f;
								playerAngle = 45;
							}
						}
						else if (((pressedKey & DOWN_PRESSED) != 0 && (pressedKey & RIGHT_PRESSED) != 0) || ((keyMask & 4096) != 0)) { // sağ alt

							if (gameState == 5) {

								playerDX = 2.83f;
								playerDY = 2.83f;
								playerAngle = 135;
							}
						}
						else if ((keyMask & 16384) != 0) {

							// Star key with the ball in open play, facing the opponent half,
							// shoots at the centre of the goal line at -teamSide*384. Deep in the
							// opponent half (|x| > 200, |y| < 120), the target moves just past the
							// line at 424 and a random y from -49 to 50. Without the ball, star
							// hands user control to the team 0 player that findNearestOpponent(1)
							// picks.
							if (ballTeam == 0) {

								if (gameState == 5 && (
										(teamSide[0] == 1 && (playerPos[0][selectedPlayer[0]][3] >= 270 || playerPos[0][selectedPlayer[0]][3] <= 90)) ||
										(teamSide[0] == -1 && (playerPos[0][selectedPlayer[0]][3] >= 90 && playerPos[0][selectedPlayer[0]][3] <= 270))
									)) {

									targetX = -teamSide[0] * 384;
									targetY = 0;

									if (playerPos[0][selectedPlayer[0]][0] / Math.abs(playerPos[0][selectedPlayer[0]][0]) != teamSide[0] &&
											Math.abs(playerPos[0][selectedPlayer[0]][0]) > 200 && Math.abs(playerPos[0][selectedPlayer[0]][1]) < 120) {

										targetX = -teamSide[0] * (424 + (Math.abs(random.nextFloat()) % 40));
										targetY = 50 - Math.abs(random.nextInt()) % 100;
									}

									passing = false;

									playerAnim[0][selectedPlayer[0]] = 8;
									animTime[0][selectedPlayer[0]] = animTable[playerAnim[0][selectedPlayer[0]]][0];

									ballInMotion = true;
									ballKicked = true;

									lastBallTeam = ballTeam;

									playerDX = 0;
									playerDY = 0;
									ballTeam = -1;
								}
							}
							else if (gameState == 5) selectedPlayer[0] = findNearestOpponent(1);
						}
						else if ((keyMask & 8192) != 0) {

							if (gameState == 5) { }
						}
						else if ((keyMask & 32768) != 0 && gameState == 5) { }
					}
					else {

						//sakin
						if (selectedPlayer[0] != -1 && animTime[0][selectedPlayer[0]] > (animTable[playerAnim[0][selectedPlayer[0]]][1] - 66)) {

							// No input: once the selected player's animation is within one 66-unit
							// frame of its end, it stops and goes idle. If the user has the ball
							// outside set pieces, the ball is re-seated at its feet.
							playerDX = 0;
							playerDY = 0;

							playerAnim[0][selectedPlayer[0]] = 0;
							animTime[0][selectedPlayer[0]] = animTable[playerAnim[0][selectedPlayer[0]]][0];

							if (ballTeam == 0 && gameState != 14 && gameState != 16 && gameState != 9 && gameState != 10) setPlayerPosition(0, selectedPlayer[0], playerPos[0][selectedPlayer[0]][3]);
						}
					}

					//alan sınırlarını kontrol et
					if (Math.abs(playerPos[0][selectedPlayer[0]][0] + playerDX) > 394) {

						// Bounds are 394 and 202, 10 units past the lines, so the user can step
						// out far enough for throw-ins and goal kicks.
						playerDX = 0;
					}

					if (Math.abs(playerPos[0][selectedPlayer[0]][1] + playerDY) > 202) {

						playerDY = 0;
					}

					//oyuncu hareket et
					if (gameState == 5) {

						// In open play the user player moves one step through setPlayerTarget,
						// unless its own pass is still in flight.
						if (!(ballKicked && lastBallTeam == 0 && passing) && selectedPlayer[0] != -1) {

							setPlayerTarget(0, selectedPlayer[0], playerPos[0][selectedPlayer[0]][0] + playerDX, playerPos[0][selectedPlayer[0]][1] + playerDY, playerPos[0][selectedPlayer[0]][2]);
						}
					}
					else if (
							!(ballKicked && lastBallTeam == 0 && passing) &&
							subState != 0 &&
							gameState != 9 &&
							gameState != 10 &&
							!(gameState == 14 && subState == 1) &&
							!(gameState == 16 && subState == 1) &&
							gameState != 18 &&
							selectedPlayer[0] != -1
							) {

						// Outside open play the user moves only when free to: not in a banner
						// step, not during free kick, penalty, goal kick or corner setup, and not
						// while a goal is celebrated.
						setPlayerTarget(0, selectedPlayer[0], playerPos[0][selectedPlayer[0]][0] + playerDX, playerPos[0][selectedPlayer[0]][1] + playerDY, playerPos[0][selectedPlayer[0]][2]);
					}

					if (ballTeam == 0 && subState != 0) {

						if (gameState == 5) {

							// The ball moves with the user's step, with y negated back to world
							// coordinates.
							ballVelX = playerDX;
							ballVelY = -playerDY;
						}

						// Re-seats the ball in front after a turn; during a throw-in this runs
						// every frame, keeping the ball at the held height.
						if (playerAngle != oldAngle || (gameState == 12 && subState == 1)) setPlayerPosition(0, selectedPlayer[0], playerAngle);

						if (selectedPlayer[0] != -1) {

							// Recomputes the pass receiver every frame in the facing direction.
							// With the fallback off, this is -1 when no team-mate is in that
							// wedge; renderScreen marks the receiver.
							targetPlayer[0] = findPlayerInDirection(
															0,
															selectedPlayer[0],
															playerPos[0][selectedPlayer[0]][0],
															playerPos[0][selectedPlayer[0]][1],
															playerPos[0][selectedPlayer[0]][3],
															0,
															false,
															-1
													   );
						}
					}
					keyMask = 0;

					// bilgisayar oyuncu kontrolü
					if (gameState == 5 && ballTeam != 1 && lastBallTeam != 1) selectedPlayer[1] = findNearestOpponent(0);

					// Computer side. When team 1 lacks the ball in open play, selectedPlayer[1] is
					// the team 1 player that findNearestOpponent(0) picks. The candidate target
					// starts as that player's current target.
					if ((gameState == 5 || (gameState == 12 && subState == 1)) && selectedPlayer[1] != -1) {

						float candX = playerTarget[1][selectedPlayer[1]][0];
						float candY = playerTarget[1][selectedPlayer[1]][1];
						float candZ = playerTarget[1][selectedPlayer[1]][2];

						if (gameState == 5) {

							if (ballTeam != 1) {

								// While its own pass flies, the computer receiver holds position;
								// otherwise it runs at the ball's next position.
								if (passing && lastBallTeam == 1) {

									candX = playerPos[1][selectedPlayer[1]][0];
									candY = playerPos[1][selectedPlayer[1]][1];
								}
								else if (!holdingBall) {

									candX = ballX + ballVelX;
									candY = -ballY - ballVelY;
								}
							}
							else if (ballTeam == 1) {

								if (!ballKicked) {

									// The computer carrier passes when a user player is within [x,
									// x+4) of it on x and within 4 on y, unless the keeper holds
									// the ball.
									boolean closeFlag = false;

									for (int i = playersPerTeam - 1; i >= 0; i--) {

										if (
											(playerPos[0][i][0] >= playerPos[1][selectedPlayer[1]][0] && playerPos[0][i][0] < (playerPos[1][selectedPlayer[1]][0] + 4)) &&
											(playerPos[0][i][1] > (playerPos[1][selectedPlayer[1]][1] - 4) && playerPos[0][i][1] < (playerPos[1][selectedPlayer[1]][1] + 4))
											) {

											if (!holdingBall) closeFlag = true;
											break;
										}
									}

									if (playerAnim[1][selectedPlayer[1]] != 7) {

										if (closeFlag) {

											// Pass: the receiver comes from findPlayerInDirection
											// with fallback, and the ball lands 6 units along
											// facing 90 - 90*teamSide (0 or 180). Control moves at
											// once, and updatePlayers leaves a pass receiver
											// unmoved while the ball flies.
											targetPlayer[1] = findPlayerInDirection(1, selectedPlayer[1], playerPos[1][selectedPlayer[1]][0], playerPos[1][selectedPlayer[1]][1], playerPos[1][selectedPlayer[1]][3], 1, true, -1);
											playerTransforms[1][targetPlayer[1]].get(matrixBuffer);
											targetX = matrixBuffer[3] + dirOffsets[(int)(90 - 90 * teamSide[1]) / 45][0];
											targetY = matrixBuffer[7] + dirOffsets[(int)(90 - 90 * teamSide[1]) / 45][1];
											ballInMotion = true;
											ballKicked = true;
											passing = true;
											lastBallTeam = ballTeam;
											selectedPlayer[1] = targetPlayer[1];
											playerAnim[1][selectedPlayer[1]] = 0;
											animTime[1][selectedPlayer[1]] = animTable[playerAnim[1][selectedPlayer[1]]][0];

											playerTarget[1][selectedPlayer[1]][0] = 0;
											playerTarget[1][selectedPlayer[1]][1] = 0;
											ballTeam = -1;
										}
										else if (selectedPlayer[1] != 0 && playerAnim[1][selectedPlayer[1]] != 7) {

											// Shooting zone: the carrier is in the opponent half,
											// |x| > 224, |y| < 160, and y is below (320 - (|x| -
											// 224)) / 2. Example: at x = -300 with teamSide 1, it
											// shoots when y < 122.
											if (
												(playerPos[1][selectedPlayer[1]][0] * teamSide[1]) < 0 &&
												(Math.abs(playerPos[1][selectedPlayer[1]][0]) > 224 && Math.abs(playerPos[1][selectedPlayer[1]][1]) < 160) &&
												(playerPos[1][selectedPlayer[1]][1] < (320 - (Math.abs(playerPos[1][selectedPlayer[1]][0]) - 224)) / 2)
												) {

												targetX = -teamSide[1] * 384;
												targetY = 0;

												if (playerPos[1][selectedPlayer[1]][0] / Math.abs(playerPos[1][selectedPlayer[1]][0]) != teamSide[1] &&
														Math.abs(playerPos[1][selectedPlayer[1]][0]) > 200 && Math.abs(playerPos[1][selectedPlayer[1]][1]) < 120) {

													targetX = -teamSide[1] * (424 + (Math.abs(random.nextFloat()) % 40));
													targetY = 50 - Math.abs(random.nextInt()) % 100;
												}

												passing = false;

												playerAnim[1][selectedPlayer[1]] = 8;
												animTime[1][selectedPlayer[1]] = animTable[playerAnim[1][selectedPlayer[1]]][0];

												ballInMotion = true;
												ballKicked = true;

												lastBallTeam = ballTeam;

												playerTarget[1][selectedPlayer[1]][0] = 0;
												playerTarget[1][selectedPlayer[1]][1] = 0;
												ballTeam = -1;
											}
											else if (
													 (Math.abs(playerPos[1][selectedPlayer[1]][0] - lastBallX) > 96) ||
													 (Math.abs(playerPos[1][selectedPlayer[1]][0]) > 370)
												   ) {

												// Passes once the carrier is more than 96 units from
												// where it got the ball, or beyond |x| = 370.
												targetPlayer[1] = findPlayerInDirection(1, selectedPlayer[1], playerPos[1][selectedPlayer[1]][0], playerPos[1][selectedPlayer[1]][1], playerPos[1][selectedPlayer[1]][3], 1, true, -1);
												playerTransforms[1][targetPlayer[1]].get(matrixBuffer);
												targetX = matrixBuffer[3] + dirOffsets[(int)(playerPos[1][targetPlayer[1]][3]) / 45][0];
												targetY = matrixBuffer[7] + dirOffsets[(int)(playerPos[1][targetPlayer[1]][3]) / 45][1];
												passing = true;

												ballInMotion = true;
												ballKicked = true;

												lastBallTeam = ballTeam;
												selectedPlayer[1] = targetPlayer[1];

												playerAnim[1][selectedPlayer[1]] = 0;
												animTime[1][selectedPlayer[1]] = animTable[playerAnim[1][selectedPlayer[1]]][0];

												playerTarget[1][selectedPlayer[1]][0] = 0;
												playerTarget[1][selectedPlayer[1]][1] = 0;
												ballTeam = -1;
											}
											else {

												// Dribble: the target is 6 units toward the opponent
												// goal, and the ball gets the same one-shot x step.
												candX = playerPos[1][selectedPlayer[1]][0] - 6 * teamSide[1];
												candY = playerPos[1][selectedPlayer[1]][1];

												ballVelX = -(teamSide[1] * 6);
												ballVelY = 0;
											}
										}
										else if (holdingBall && cornerActive) {

											candX = playerPos[1][0][0];
											candY = playerPos[1][0][1];
										}
									}
								}
								else {

									candX = playerPos[1][0][0];
									candY = playerPos[1][0][1];
								}
							}
						}
						else if (gameState == 12 && subState == 1 && ballTeam == 1 && playerPos[1][selectedPlayer[1]][0] == passTargetX && playerPos[1][selectedPlayer[1]][1] == -passTargetY - kickDirY * 4.1f) {

							// Computer throw-in, once the thrower stands on its spot: the facing
							// is undone, the pending step applied, and the thrower turned infield.
							// dirAngles gives 90 for kickDirY 1 and 270 for -1, and the ball is
							// re-seated.
							playerTransforms[1][selectedPlayer[1]].postRotate(-playerPos[1][selectedPlayer[1]][3], 0, 1, 0);
							playerTransforms[1][selectedPlayer[1]].postTranslate(playerPos[1][selectedPlayer[1]][4], playerPos[1][selectedPlayer[1]][6], playerPos[1][selectedPlayer[1]][5]);
							float dirAngle = dirAngles[4 - (int)kickDirY * 3];
							playerTransforms[1][selectedPlayer[1]].postRotate(dirAngle, 0, 1, 0);
							playerPos[1][selectedPlayer[1]][3] = dirAngle;
							setPlayerPosition(1, selectedPlayer[1], playerPos[1][selectedPlayer[1]][3]);

							// With formationCounts[1] = {1,4,4,2}: when teamSide[1] equals
							// kickDirY, the receiver is 5, or 9 past x 96, or 1 below -96.
							// Otherwise it is the next id, or 10, or 4. The throw is a pass and
							// play returns to state 5.
							if (teamSide[1] == (int)kickDirY) {

								targetPlayer[1] = formationCounts[1][0] + formationCounts[1][1];

								if (passTargetX > 96) targetPlayer[1] = formationCounts[1][0] + formationCounts[1][1] + formationCounts[1][2];
								else if (passTargetX < -96) targetPlayer[1] = formationCounts[1][0];
							}
							else {

								targetPlayer[1] = selectedPlayer[1] + 1;

								if (passTargetX > 96) targetPlayer[1] = formationCounts[1][0] + formationCounts[1][1] + formationCounts[1][2] + formationCounts[1][3] - 1;
								else if (passTargetX < -96) targetPlayer[1] = formationCounts[1][0] + formationCounts[1][1] - 1;
							}

							playerTransforms[1][targetPlayer[1]].get(matrixBuffer);
							targetX = matrixBuffer[3] + dirOffsets[(int)(playerPos[1][targetPlayer[1]][3]) / 45][0];
							targetY = matrixBuffer[7] + dirOffsets[(int)(playerPos[1][targetPlayer[1]][3]) / 45][1];

							ballInMotion = true;
							ballKicked = true;

							passing = true;

							playerAnim[1][selectedPlayer[1]] = 3;
							animTime[1][selectedPlayer[1]] = animTable[playerAnim[1][selectedPlayer[1]]][0];

							lastBallTeam = ballTeam;
							selectedPlayer[1] = targetPlayer[1];

							playerAnim[1][selectedPlayer[1]] = 0;
							animTime[1][selectedPlayer[1]] = animTable[playerAnim[1][selectedPlayer[1]]][0];
							ballTeam = -1;

							gameState = 5;
							subState = -1;
						}

						// Applies the computer target, except for a holding keeper when the keeper
						// is selected, and except for a tackled player (anim 7).
						if ((!holdingBall || selectedPlayer[1] != 0) && playerAnim[1][selectedPlayer[1]] != 7) setPlayerTarget(1, selectedPlayer[1], candX, candY, candZ);
					}

					// Flight set-up: moveSteps is 4 + distance/16 frames, with a uniform
					// horizontal velocity. Example: 200 units gives 16 steps of 12.5 units.
					if (ballInMotion) {

						moveSteps = 4 + ((int)(Math.sqrt(Math.abs((targetX - ballX) * (targetX - ballX) + (targetY - ballY) * (targetY - ballY)))) >> 4); //h/16
						moveStep = 0;
						ballVelX = (targetX - ballX) / moveSteps;
						ballVelY = (targetY - ballY) / moveSteps;
						ballVelZ = 0;

						ballZStartHeight = ballZ;
						ballInMotion = false;
					}

					if (ballKicked) {
						//topu hareket ettir

						moveStep++;

						// The keeper's hold ends on the second frame of the flight, so the keeper
						// cannot re-catch its own throw.
						if (moveStep == 2) holdingBall = false;

						// The height follows a triangle that peaks halfway through the first
						// moveSteps-3 frames, then a quarter-height tail over the last three. Peak
						// height is 30 + (moveSteps-16)*2.5, capped at 40 from 20 steps, and zero
						// under 12. Example: 16 steps peaks at frame 7 at height 30.
						float peakStep;
						if (moveStep <= moveSteps - 3) peakStep = (float)(moveSteps - 3 + 1) / 2;
						else peakStep = moveSteps - 2;

						float arcStep = peakStep - Math.abs(peakStep - moveStep);
						float arcHeight = 30 + (moveSteps - 16) * 2.5f;
						if (moveSteps >= 20) arcHeight = 40;

						if (moveSteps < 12) arcHeight = 0;

						if (moveStep > moveSteps - 3) arcHeight /= 4;

						float targetHeight = arcStep / peakStep * arcHeight;

						if (moveSteps >= 12 && moveStep <= moveSteps) ballVelZ = targetHeight - ballZ;
						else ballVelZ = 0;

						// A flight started above the ground: short flights descend linearly to 1
						// (from 15 over 8 steps, -1.75 per frame). Long flights blend from the
						// start height to the arc during the first half, then drop the blend.
						if (ballZStartHeight > 1) {

							if (moveSteps < 12) ballVelZ = -((ballZStartHeight - 1) / moveSteps);
							else {

								if (moveStep < moveSteps / 2) ballVelZ = ballZStartHeight + (moveStep * (arcHeight - ballZStartHeight) / (moveSteps / 2)) - ballZ;
								else ballZStartHeight = 1;
							}
						}

						// Landing: the ball stops and settles to z 1, and a pass gives possession
						// to the receiver.
						if (moveStep > moveSteps) {

							ballVelX = 0;
							ballVelY = 0;
							ballVelZ = 1 - ballZ;
							ballZStartHeight = 1;

							if (passing) {

								ballTeam = lastBallTeam;

								// When a keeper's throw lands with a field player selected,
								// possession is set to the keeper's team and the hold state is
								// cleared.
								if (selectedPlayer[ballTeam] != 0 && holdingBall) {

									ballTeam = cornerTeam;
									holdingBall = false;
									cornerTimer = -1;
									cornerTeam = -1;
								}

								if (ballTeam == 0) playerAngle = playerPos[ballTeam][selectedPlayer[ballTeam]][3];
								setPlayerPosition(ballTeam, selectedPlayer[ballTeam], playerPos[ballTeam][selectedPlayer[ballTeam]][3]);
								passing = false;
								lastBallX = playerPos[ballTeam][selectedPlayer[ballTeam]][0];

								// Keeps foul state 6 so that a landing pass does not cut the foul
								// banner short.
								if (gameState != 6) {

									gameState = 5;
									subState = -1;
								}
							}

							lastBallTeam = -1;
							ballKicked = false;
							lastShotOut = false;
						}
					}

					// Applies the move. The shadow takes only the horizontal part, and the targets
					// follow the ball.
					if (ballVelX != 0 || ballVelY != 0 || ballVelZ != 0) {

						ballTransform.postTranslate(ballVelX, ballVelY, ballVelZ);
						ballShadowTransform.postTranslate(ballVelX, ballVelY, 0);
						ballX += ballVelX;
						ballY += ballVelY;
						ballZ += ballVelZ;

						targetX = ballX;
						targetY = ballY;

						// The camera follows only while the ball is on the pitch, and not during
						// state 3's recentring.
						if (Math.abs(ballX) <= fieldHalfWidth) {

							if (Math.abs(ballY) <= fieldHalfHeight && gameState != 3) {

								pushX = ballVelX;
								pushY = ballVelY;
							}
						}
						else if (
								(Math.abs(ballX - ballVelX) <= 410 && Math.abs(ballX) >= 410) ||
								(Math.abs(ballY - ballVelY) >= (goalMouthWidth / 2) && Math.abs(ballY) <= (goalMouthWidth / 2)) ||
								(Math.abs(ballY - ballVelY) <= (goalMouthWidth / 2) && Math.abs(ballY) >= (goalMouthWidth / 2))
								) {

							// kale direğine çarptı, hareketi geri al
							ballTransform.postTranslate(-ballVelX, -ballVelY, -ballVelZ);
							ballShadowTransform.postTranslate(-ballVelX, -ballVelY, 0);
							ballX -= ballVelX;
							ballY -= ballVelY;
							ballZ -= ballVelZ;

							targetX = ballX;
							targetY = ballY;

							ballTransform.postTranslate(0, 0, 1 - ballZ);
							ballZ = 1;

							lastShotOut = false;
						}

						// Without a flight, these velocities were one-shot moves.
						if (!ballKicked) {

							ballVelX = 0;
							ballVelY = 0;
							ballVelZ = 0;
						}
					}

					// The facing lines must follow the ball after every move.
					diagonalNearLine = -ballY + 0.414f * ballX;
					diagonalFarLine = -ballY + 2.414f * ballX;
					diagonalBackFar = -ballY - 2.414f * ballX;
					diagonalBackNear = -ballY - 0.414f * ballX;

					// kamerayı başlangıç konumuna getir
					if (cameraPanning && !cameraReady) {

						// Standard open-play view, rebuilt once per kick-off reset; the same
						// sequence recurs in the other camera resets.
						cameraTransform = new Transform();
						cameraTransform.postTranslate(0, -214, 315);
						cameraTransform.postRotate(35, 1, 0, 0);
						cameraTransform.postTranslate(0, 0, -280);
						cameraTransform.postTranslate(0, -16, 0);
						cameraTransform.postRotate(8, 1, 0, 0);
						cameraReady = true;
					}

					// Intro timeline: 0 flies the camera for 100 frames with the crowd sound; 1
					// waits 70 frames, then tilts and switches to the standard view; 2 waits 20
					// frames while players line up; 3 waits 50 frames while the ball recentres; 4
					// shows the kick-off banner for 30 frames, then play starts.
					if (gameState < 5) {

						if (gameState == 0) {

							clockStartPending = true;

							if (stateTimer == 0 && midlet.efektdurumu) {

								// 5 is the loop count passed to the player.
								playSound(5);
							}

							if (stateTimer > -1) {

								if (stateTimer < 40) {

									cameraTransform.postTranslate(0, -2, 0);
									cameraTransform.postRotate(-4, 0, 1, 0);
								}
								else if (stateTimer >= 40 && stateTimer < 80) {

									cameraTransform.postTranslate(4, 0, 0);
								}
								else {

									cameraTransform.postTranslate(0, -2, 0);
								}
								//zamanlayıcı artır
								stateTimer++;

								if (stateTimer > stateDuration) {

									stateTimer = 0;
									stateDuration = 70;
									gameState = 1;
								}
							}
						}
						else if (gameState == 1) {

							if (stateTimer > -1) {

								stateTimer++;

								if (stateTimer > stateDuration) {

									cameraTransform.postRotate(-90, 1, 0, 0);
									cameraTransform.get(matrixBuffer);
									cameraTransform.postTranslate(-matrixBuffer[3], -matrixBuffer[7], -matrixBuffer[11]); //orijine taşı

									cameraTransform.postTranslate(0, -214, 315);
									cameraTransform.postRotate(35, 1, 0, 0);
									cameraTransform.postTranslate(0, 0, -280);
									cameraTransform.postTranslate(0, -16, 0);
									cameraTransform.postRotate(8, 1, 0, 0);

									stateTimer = 0;
									stateDuration = 20;
									gameState = 2;
								}
							}
						}
						else if (gameState == 2) {

							if (stateTimer > -1) {

								stateTimer++;

								if (stateTimer > stateDuration) {

									stateTimer = 0;
									stateDuration = 50;
									gameState = 3;
								}
							}
						}
						else if (gameState == 3) {

							if (stateTimer > -1) {

								stateTimer++;

								if (stateTimer > stateDuration) {

									stateTimer = 0;
									stateDuration = 30;
									gameState = 4;
									bannerVisible = true;
									bannerType = 9;
								}
							}
						}
						else if (gameState == 4) {

							if (stateTimer > -1) {

								stateTimer++;

								if (stateTimer > stateDuration) {

									// Play starts: the kick-off team gets the ball at player 9,
									// the first forward in both formations. The camera returns to
									// the standard view, the follow state resets, and the clock
									// starts if pending.
									stateTimer = -1;
									gameState = 5;
									ballTeam = halfTimeKickTeam;
									selectedPlayer[ballTeam] = 9;

									cameraTransform = new Transform();
									cameraTransform.postTranslate(0, -214, 315);
									cameraTransform.postRotate(35, 1, 0, 0);
									cameraTransform.postTranslate(0, 0, -280);
									cameraTransform.postTranslate(0, -16, 0);
									cameraTransform.postRotate(8, 1, 0, 0);

									cameraTransform.get(matrixBuffer);
									cameraX = matrixBuffer[3];
									cameraY = matrixBuffer[7];
									cameraZ = matrixBuffer[11];

									pushX = 0;
									pushY = 0;
									pushZ = 0;

									cameraReady = false;

									//kamerayı saat yönünde döndürmeyi bırak
									cameraPanning = false;
									halfTimeKickTeam = -1;
									scoringTeam = -1;

									if (clockStartPending) {

										clockStartMillis = System.currentTimeMillis();
										clockStartPending = false;
									}

									if (midlet.efektdurumu) {

										playSound(2);
									}
								}
							}
						}
					}
					else {

						// Camera follow on frames with a push. The horizontal dead zone runs from
						// camera x - 15 to + 15, shifted by 10 toward the attacking side when a
						// team has the ball; the vertical one runs from camera y + 50 to + 100.
						// Outside it, the camera moves with the ball and 4 units extra; in state
						// 18 it moves by the push alone.
						if (pushX == 0 && pushY == 0); else {

							cameraTransform.get(matrixBuffer);
							float offsetX = -15;
							float offsetZ = 15;

							if (ballTeam != -1) {

								if (teamSide[ballTeam] == 1) offsetX = 10;
								else if (teamSide[ballTeam] == -1) offsetZ = -10;
							}

							if (gameState == 18 || ballX < matrixBuffer[3] + offsetX) {

								matrixBuffer[3] += pushX;
								if (gameState != 18 && ballX < matrixBuffer[3] + offsetX) matrixBuffer[3] -= 4;
							}
							else {

								if (ballX > matrixBuffer[3] + offsetZ) {

									matrixBuffer[3] += pushX;
									if (gameState != 18 && ballX > matrixBuffer[3] + offsetZ) matrixBuffer[3] += 4;
								}
							}

							if (gameState == 18 || ballY > matrixBuffer[7] + 100) {

								matrixBuffer[7] += pushY;
								if (gameState != 18 && ballY > matrixBuffer[7] + 100) matrixBuffer[7] += 4;
							}
							else {

								if (ballY < matrixBuffer[7] + 50) {

									matrixBuffer[7] += pushY;

									if (gameState != 18 && ballY < matrixBuffer[7] + 50) matrixBuffer[7] -= 4;
								}
							}

							// Keeps the camera height at or above zero.
							if (matrixBuffer[11] < 0) matrixBuffer[11] = 0;
							cameraTransform.set(matrixBuffer);
							cameraX = matrixBuffer[3];
							cameraY = matrixBuffer[7];
							cameraZ = matrixBuffer[11];

							pushX = 0;
							pushY = 0;
							pushZ = 0;
						}
					}

					// In open play only the stand on the camera's side is drawn.
					if (gameState == 5) {

						if (cameraX < 0) {

							stadiumGroups[0].setRenderingEnable(true);
							stadiumGroups[1].setRenderingEnable(false);
						}
						else {

							stadiumGroups[0].setRenderingEnable(false);
							stadiumGroups[1].setRenderingEnable(true);
						}

						stadiumGroups[2].setRenderingEnable(false);
						stadiumGroups[3].setRenderingEnable(false);
					}
					else {

						stadiumGroups[0].setRenderingEnable(true);
						stadiumGroups[1].setRenderingEnable(true);
						stadiumGroups[2].setRenderingEnable(true);
						stadiumGroups[3].setRenderingEnable(true);
					}
					// State logic runs first, and may retarget players, before they move.
					updateGameState();
					updatePlayers();
				}

				renderScreen(screenGraphics);
				flushGraphics();
				frameCounter++;

				// gc çağır
				if (frameCounter > 60) {

					// Forces a collection every 61 frames.
					System.gc();
					frameCounter = 0;
				}

				//güncelle
				try { Thread.sleep(frameDelay); } catch (Exception hata) {}
			}
		}
	}


	// ==========================================================================
	// ekran renderlama
	private void renderScreen(Graphics g)
	{
		// Each loading frame draws "Loading" and a bar that grows by 2 pixels.
		if (screenState == -1)
		{
			// The font is loaded first so the loading text can be drawn.
			if (loadProgress == 0 && fontImage == null)
			{
				try
				{
					fontImage = Image.createImage("/resimler/font3.png");
				}
				catch (Exception e) { }
			}
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, getWidth(), getHeight());
			int barX = (getWidth() - 100) >> 1;
			int barY = getHeight() - 25;
			String loadString = "Loading";
			int textX = (getWidth() - loadString.length() * fontCharWidth) >> 1;
			int textY = barY - 20;
			for (int ci = 0; ci < loadString.length(); ci++)
			{
				// row is always 0 because indexOf is below glyphs.length, so the cut matches the
				// single-row text loops further down.
				int charIndex = glyphs.indexOf(loadString.substring(ci, ci + 1).toUpperCase());
				int col = charIndex % glyphs.length();
				int row = charIndex / glyphs.length();
				g.drawRegion(fontImage, col * fontCharWidth, row * fontCharHeight, fontCharWidth, fontCharHeight, 0, textX + ci * fontCharWidth, textY, Graphics.TOP | Graphics.LEFT);
			}

			g.setColor(128, 0, 0);
			g.drawLine(barX, barY, barX + loadProgress, barY);
			g.setColor(64, 0, 0);
			g.drawLine(barX, barY + 1, barX + loadProgress, barY + 1);
			g.drawLine(barX, barY + 2, barX + loadProgress, barY + 2);
			loadProgress += 2;

			if (loadProgress >= 100)
			{
				// One-time load once the bar is full. The order matters: loadTextures needs
				// playerMesh and kitColors, and resetPlayers needs playerBaseTransform, teamSide
				// and the zone arrays from initFormation.
				TeamData teamData = new TeamData();
				scores = new int[teamCount];

				for (int i = 0; i < teamCount; i++) scores[i] = 0;

				teamNames = new String[teamCount][2];
				teamNames[0] = teamData.getCountry(teamIds[0]);
				teamNames[1] = teamData.getCountry(teamIds[1]);

				formationTable = new short[teamCount][4];

				formationTable[0][0] = 0;
				formationTable[0][1] = 3;
				formationTable[0][2] = 5;
				formationTable[0][3] = 2;

				formationTable[1][0] = 1;
				formationTable[1][1] = 4;
				formationTable[1][2] = 4;
				formationTable[1][3] = 2;

				kitColors = new int[teamCount + 1][3];

				int[][] colors = null;

				for (int i = 0; i < teamCount; i++) {

					colors = teamData.getKitColors(teamIds[i], 0);

					// Packs each RGB triple into 0xRRGGBB; for example {255, 128, 0} becomes
					// 0xFF8000.
					for (int j = 0; j < colors.length; j++) kitColors[i][j] = ((colors[j][0] << 16) & 0x00ff0000) | ((colors[j][1] << 8) & 0x0000ff00) | (colors[j][2] & 0x000000ff);
				}

				// kaleci forması
				kitColors[2][0] = 0x520044;
				// Row 2 is the third kit that loadTextures builds, drawn for player 0 of both
				// teams; its third entry stays 0.
				kitColors[2][1] = 0;

				playerNames = new String[teamCount][playersPerTeam];
				playerFaceId = new int[teamCount][playersPerTeam];

				for (int i = 0; i < teamCount; i++)
				{
					for (int j = 0; j < playersPerTeam; j++)
					{
						// Names shown on the HUD are "P 1" to "P 11".
						playerNames[i][j] = "P " + (j + 1);
						playerFaceId[i][j] = teamData.getPlayerFace(teamIds[i], j);
					}
				}

				zoneBounds = new float[teamCount][playersPerTeam][6];
				zoneAnchors = new float[teamCount][playersPerTeam][5][2];

				// Every player gets its own Transform here, before resetPlayers sets it from the
				// base.
				playerTransforms = new Transform[teamCount][playersPerTeam];
				playerAnim = new int[teamCount][playersPerTeam];
				animTime = new int[teamCount][playersPerTeam];
				animFrame = new int[teamCount][playersPerTeam];
				playerPos = new float[teamCount][playersPerTeam][10];
				zoneIndex = new int[teamCount];
				selectedPlayer = new int[teamCount];
				targetPlayer = new int[teamCount];
				touchedPlayer = new int[teamCount];
				playerTimer = new short[teamCount][playersPerTeam];
				playerTarget = new float[teamCount][playersPerTeam][3];
				teamSide = new float[2];
				playerActive = new boolean[teamCount][playersPerTeam];

				for (int i = 0; i < teamCount; i++) {

					for (int j = 0; j < playersPerTeam; j++)
					{
						playerActive[i][j] = true;
						playerTransforms[i][j] = new Transform();
					}
				}

				System.gc();

				// freemem arttır
				if (midlet.teamSelectScreen != null) midlet.teamSelectScreen = null;
				worldTransform = new Transform();

				try
				{
					// Stadium scene; the net and the four stadium parts are found by the user IDs
					// stored in the file.
					Object walObj[] = Loader.load("/objeler/stat.m3g");
					stadiumWorld = (World)walObj[0];
				}
				catch (Exception e)
				{
					System.out.println("Loading error:" + e);
				}
				netMesh = (Mesh)stadiumWorld.find(311);

				stadiumGroups = new Group[4];
				stadiumGroups[0] = (Group)stadiumWorld.find(1101);
				stadiumGroups[1] = (Group)stadiumWorld.find(670);
				stadiumGroups[2] = (Group)stadiumWorld.find(1224);
				stadiumGroups[3] = (Group)stadiumWorld.find(1360);

				background.setColor(0);
				try
				{
					selectorImage = Image.createImage("/resimler/aktif.png");
				}
				catch (Exception e)
				{
				}
				System.gc();

				cameraTransform = new Transform();
				savedCameraTransform = new Transform();
				// 60° vertical field of view, with the aspect ratio from the canvas and depth from
				// 1 to 1000.
				camera.setPerspective(60.0f, (float)getWidth() / (float)getHeight(), 1, 1000);
				cameraTransform.postTranslate(200, 60, 160);
				cameraTransform.postRotate(90, 1, 0, 0);
				cameraTransform.postRotate(160, 0, 1, 0);
				cameraTransform.get(matrixBuffer);
				cameraX = matrixBuffer[3];
				cameraY = matrixBuffer[7];
				cameraZ = matrixBuffer[11];
				System.gc();

				// Ambient light at intensity 1.2 plus an omni light 100 units above the pitch at
				// 3, registered for immediate-mode rendering.
				mainLight = new Light();
				fillLight = new Light();
				light2Transform = new Transform();
				mainLight.setMode(Light.AMBIENT);
				mainLight.setColor(0xffffff);

				mainLight.setIntensity(1.2f);
				renderer.addLight(mainLight, worldTransform);
				renderer.setLight(0, mainLight, worldTransform);
				fillLight.setMode(Light.OMNI);
				fillLight.setColor(0xffffff);
				fillLight.setIntensity(3);
				light2Transform.postTranslate(0, 0, 100);
				renderer.addLight(fillLight, light2Transform);
				renderer.setLight(1, fillLight, light2Transform);

				System.gc();

				try
				{
					playerBaseTransform = new Transform();

					Object playerObj[] = Loader.load("/objeler/futbolcu80.m3g");
					World playerWorld = (World)playerObj[0];

					// The skinned mesh is detached from its loaded world and drawn directly once
					// per player. Blending is REPLACE with an alpha threshold of 0, perspective
					// correction is off, and its translation is cleared so the player transforms
					// alone place it.
					playerMesh = (SkinnedMesh)playerWorld.find(109);
					playerWorld.removeChild(playerMesh);

					playerMesh.getAppearance(0).getPolygonMode().setPerspectiveCorrectionEnable(false);
					playerMesh.getAppearance(0).getCompositingMode().setBlending(CompositingMode.REPLACE);
					playerMesh.getAppearance(0).getCompositingMode().setAlphaThreshold(0.0f);
					playerMesh.scale(200, 200, 200);

					float[] tempFloatVal = new float[3];
					playerMesh.getTranslation(tempFloatVal);
					playerMesh.translate(-tempFloatVal[0], -tempFloatVal[1], -tempFloatVal[2]);

					float[] tempFloatValArray = new float[16];
					playerBaseTransform.get(tempFloatValArray);

					// Clears any translation, stands the model up with a 90° turn about x, and
					// lifts it 7.5 units in local y (world height).
					playerBaseTransform.postTranslate(-tempFloatValArray[3], -tempFloatValArray[7], -tempFloatValArray[11]); // orijine taşı
					playerBaseTransform.postRotate(90, 1, 0, 0);
					playerBaseTransform.postTranslate(0, 7.5f, 0);
					shadowTransform = new Transform();
					shadowTransform.postTranslate(0, 0, 1);
					shadowTransform.postRotate(90, 1, 0, 0);

					// Aim arrow mesh, detached like the player, is drawn only during the user's
					// set-piece aiming.
					Object arrowObj[] = Loader.load("/objeler/atis_oku.m3g");
					World arrowWorld = (World)arrowObj[0];
					arrowMesh = (Mesh)arrowWorld.find(16);
					arrowWorld.removeChild(arrowMesh);
					arrowTransform = new Transform();
					arrowTransform.postTranslate(0, 0, 1.3f);
					arrowTransform.postRotate(90, 1, 0, 0);
				}
				catch (Exception e)
				{
					System.out.println("Loading error:" + e);
				}

				System.gc();

				try
				{
					ballTransform = new Transform();

					Object ballObj[] = Loader.load("/objeler/top.m3g");
					World ballWorld = (World)ballObj[0];

					ballMesh = (Mesh)ballWorld.find(18);
					ballWorld.removeChild(ballMesh);

					ballMesh.getAppearance(0).getPolygonMode().setPerspectiveCorrectionEnable(false);
					ballMesh.getAppearance(1).getPolygonMode().setPerspectiveCorrectionEnable(false);
					ballMesh.getAppearance(2).getPolygonMode().setPerspectiveCorrectionEnable(false);

					// The ball starts at y 1000, off the pitch, until the kick-off code moves it
					// to the centre.
					ballX = 0;
					ballY = 1000;
					ballZ = 1;

					targetX = ballX;
					targetY = ballY;

					ballVelZ = 0;
					ballVelY = 0;
					ballVelX = 0;

					diagonalNearLine = -ballY + 0.414f * ballX;
					diagonalFarLine = -ballY + 2.414f * ballX;
					diagonalBackFar = -ballY - 2.414f * ballX;
					diagonalBackNear = -ballY - 0.414f * ballX;

					ballTransform.postTranslate(ballX, ballY, ballZ);
					ballShadowTransform = new Transform();

					// This mesh is drawn with ballShadowTransform, 0.6 below the ball, and follows
					// it on the ground.
					Object goalPostObj[] = Loader.load("/objeler/topgolgesi.m3g");
					World goalPostWorld = (World)goalPostObj[0];

					goalPostMesh = (Mesh)goalPostWorld.find(15);
					ballWorld.removeChild(goalPostMesh);

					ballShadowTransform.postTranslate(ballX, ballY, ballZ - 0.6f);
				}
				catch (Exception e)
				{
					System.out.println("Loading error:" + e);
				}

				System.gc();

				loadTextures();

				initFormation();

				resetPlayers();
				flagImages = new Image[2];
				try
				{
					panelBackground = Image.createImage("/resimler/baslangic_arkaplan.png");
					nameBackground = Image.createImage("/resimler/isim_arkaplan.png");

					// Flags are 24-pixel cells with six per row; for example, team 8 is cut from
					// (48, 24).
					flagImages[0] = Image.createImage(Image.createImage("/resimler/bayraklar.png"), 24 * (teamIds[0] % 6), 24 * (teamIds[0] / 6), 24, 24, 0);
					flagImages[1] = Image.createImage(Image.createImage("/resimler/bayraklar.png"), 24 * (teamIds[1] % 6), 24 * (teamIds[1] / 6), 24, 24, 0);
					titleImage = Image.createImage("/resimler/golyazisi.png");
				}
				catch (Exception e)
				{
				}
				try
				{
					// Created but not started; playSound starts it with a loop count.
					musicPlayer = Manager.createPlayer(getClass().getResourceAsStream("/sesler/tezahurat.mid"), "audio/midi");
				}
				catch (Exception e)
				{
				}

				System.gc();

				menuItems = new String[5][2];
				menuItems[0][0] = "Continue";
				menuItems[0][1] = "Continue";
				menuItems[1][0] = "Sounds On";
				menuItems[1][1] = "Sounds Off";
				menuItems[2][0] = "Vibration On";
				menuItems[2][1] = "Vibration Off";
				menuItems[3][0] = "Names On";
				menuItems[3][1] = "Names Off";
				menuItems[4][0] = "Exit";
				menuItems[4][1] = "Exit";
				menuIndex = 0;

				// 0 selects the first column ("On"); flags that are off in the midlet start on the
				// second.
				menuValues = new short[menuItems.length];
				for (int menuI = 0; menuI < menuItems.length; menuI++)
				{
					menuValues[menuI] = 0;
				}

				if (!midlet.efektdurumu) menuValues[1] = 1;
				if (!midlet.titresimdurumu) menuValues[2] = 1;
				if (!midlet.isimdurumu) menuValues[3] = 1;

				// Switches to the match. getKeyStates discards keys latched during loading, and
				// active enables keyPressed.
				screenState = 0;
				gameState = 0;
				previousGameState = gameState;
				returnState = gameState;

				// ekran yüklendi değişkenini ayarla
				getKeyStates();
				active = true;
			}
			// Loading frames skip the 3D pass.
			return;
		}

		try
		{
			renderer = Graphics3D.getInstance();
			// The whole 3D pass sits inside one try, so a failure skips the rest of the 3D frame
			// while the 2D HUD still draws.
			renderer.bindTarget(g, true, Graphics3D.ANTIALIAS | Graphics3D.DITHER | Graphics3D.TRUE_COLOR);
			renderer.clear(background);
			renderer.setCamera(camera, cameraTransform);
			renderer.render(stadiumWorld, worldTransform);
			renderer.render(goalPostMesh, ballShadowTransform);
			renderer.render(ballMesh, ballTransform);
			// The aim arrow shows only while the user's team takes a free kick, penalty, goal kick
			// or corner. It sits at the taker at height 1.3, and for goal kicks at a fixed
			// orientation. The offset swings by spinStep until it passes spinLimit, then reverses;
			// with step -5 and limit 40 it runs 0, -5 … -45, then back.
			if (screenState == 0 && (gameState == 9 || gameState == 10 || gameState == 14 || gameState == 16) && subState == 1 && ballTeam == 0)
			{
				playerTransforms[ballTeam][selectedPlayer[ballTeam]].get(matrixBuffer);
				matrixBuffer[11] = 1.3f;
				if (gameState == 14)
				{
					arrowTransform.set(new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
					arrowTransform.postTranslate(matrixBuffer[3], matrixBuffer[7], matrixBuffer[11]);
					arrowTransform.postRotate(90, 1, 0, 0);
					arrowTransform.postRotate(90, 0, 1, 0);
				}
				else
				{
					arrowTransform.set(matrixBuffer);
				}
				arrowTransform.postRotate((float)(spinAngle + spinOffset), 0, 1, 0);
				if (screenState == 0)
					spinOffset += spinStep;
				if (Math.abs(spinOffset) > spinLimit) spinStep = -spinStep;
				renderer.render(arrowMesh, arrowTransform);
			}

			for (int team = 0; team < teamCount; team++) {

				for (int id = 0; id < playersPerTeam; id++) {

					// Advances each player's clip by 66 per frame. When time leaves [start, end],
					// it holds there for column 4's extra frames, then restarts or switches to the
					// row in column 3.
					if (screenState == 0) {
						animTime[team][id] += 66;
						if (animTime[team][id] > animTable[playerAnim[team][id]][1] || animTime[team][id] < animTable[playerAnim[team][id]][0]) {
							animTime[team][id] -= 66;
							animFrame[team][id]++;
							if (animFrame[team][id] > animTable[playerAnim[team][id]][4])
							{
								if (animTable[playerAnim[team][id]][2] == 0)
								{
									playerAnim[team][id] = animTable[playerAnim[team][id]][3];
								}
								animTime[team][id] = animTable[playerAnim[team][id]][0];
								animFrame[team][id] = 0;
							}
						}
					}

					// yalnızca kameranın gördüğü oyuncuları çiz
					if ((gameState <= 4 || subState == 1 || (!(playerPos[team][id][0] < cameraX - 80) && !(playerPos[team][id][0] > cameraX + 80))) &&
						(gameState <= 4 || subState == 1 || (!(playerPos[team][id][1] < -cameraY - 240) && !(playerPos[team][id][1] > -cameraY))))
					{
						// Drawn only within 80 units of the camera's x and in the 240-unit band in
						// front of it, except during the intro and set-piece setup. The keeper
						// uses kit 2, and a face id of 0 clears the decal layer.
						int texIndex = team;

						if (id == 0)
						{
							texIndex = 2;
						}
						playerMesh.getAppearance(0).setTexture(0, kitTextures[texIndex]);
						if (playerFaceId[team][id] > 0)
						{
							playerMesh.getAppearance(0).setTexture(1, skinTextures[playerFaceId[team][id] - 1]);
						}
						else
						{
							playerMesh.getAppearance(0).setTexture(1, null);
						}

						playerMesh.animate(animTime[team][id]);

						renderer.render(playerMesh, playerTransforms[team][id]);
					}
				}
			}

			// In play, the user's selected player gets the first 8-pixel marker and the pass
			// receiver the second, both projected 20 units above the players.
			if (gameState > 4 && gameState != 18) {

				if (selectedPlayer[0] != -1) {

					int[] selectorScreenPos = projectToScreen(playerPos[0][selectedPlayer[0]][0], -playerPos[0][selectedPlayer[0]][1], playerPos[0][selectedPlayer[0]][2] + 20, 1f);
					// During the user's free-kick setup the marker is raised a further 20 pixels.
					if (gameState == 9 && ballTeam == 0) selectorScreenPos[1] -= 20;

					g.drawRegion(selectorImage, 0, 0, 8, 8, 0, selectorScreenPos[0], selectorScreenPos[1], Graphics.BOTTOM | Graphics.HCENTER);
				}

				if (ballTeam == 0 && targetPlayer[0] != -1) {

					int[] selectorScreenPos = projectToScreen(playerPos[0][targetPlayer[0]][0], -playerPos[0][targetPlayer[0]][1], playerPos[0][targetPlayer[0]][2] + 20, 1f);
					g.drawRegion(selectorImage, 8, 0, 8, 8, 0, selectorScreenPos[0], selectorScreenPos[1], Graphics.BOTTOM | Graphics.HCENTER);
				}
			}

			renderer.releaseTarget();
		}
		catch (Exception hata) {

			System.out.println("Error:" + hata);
		}

		// HUD: names on name-switch, the clock and the score during phases 5 to 21, then the
		// banner and the team panel.
		if (screenState == 0) {

			if (gameState > 4 && gameState < 22) {

				if (midlet.isimdurumu) {
					g.drawImage(nameBackground, 8, screenHeight - 14, Graphics.BOTTOM | Graphics.LEFT);
					g.drawImage(nameBackground, 26, screenHeight - 14, Graphics.BOTTOM | Graphics.LEFT);

					g.drawImage(nameBackground, 8, screenHeight - 8, Graphics.BOTTOM | Graphics.LEFT);
					g.drawImage(nameBackground, 26, screenHeight - 8, Graphics.BOTTOM | Graphics.LEFT);

					g.drawImage(nameBackground, screenWidth - 26, screenHeight - 14, Graphics.BOTTOM | Graphics.RIGHT);
					g.drawImage(nameBackground, screenWidth - 8, screenHeight - 14, Graphics.BOTTOM | Graphics.RIGHT);

					g.drawImage(nameBackground, screenWidth - 26, screenHeight - 8, Graphics.BOTTOM | Graphics.RIGHT);
					g.drawImage(nameBackground, screenWidth - 8, screenHeight - 8, Graphics.BOTTOM | Graphics.RIGHT);

					// The left name shows team 1's player unless attackDirection is -1; the
					// coloured bars use each team's first kit colour.
					int topPlayerIndex = 1;

					if (attackDirection == -1) topPlayerIndex = 0;
					for (int ci = 0; ci < playerNames[topPlayerIndex][selectedPlayer[topPlayerIndex]].length(); ci++) {

						int charIndex = (glyphs.indexOf(playerNames[topPlayerIndex][selectedPlayer[topPlayerIndex]].substring(ci, ci + 1).toUpperCase()));
						g.drawRegion(fontImage, charIndex * fontCharWidth, 0, fontCharWidth, fontCharHeight, 0, 11 + ci * fontCharWidth, screenHeight - fontCharHeight - 3, Graphics.BOTTOM | Graphics.LEFT);
					}

					for (int ci = 0; ci < playerNames[1 - topPlayerIndex][selectedPlayer[1 - topPlayerIndex]].length(); ci++) {

						int charIndex = (glyphs.indexOf(playerNames[1 - topPlayerIndex][selectedPlayer[1 - topPlayerIndex]].substring(ci, ci + 1).toUpperCase()));
						g.drawRegion(fontImage, charIndex * fontCharWidth, 0, fontCharWidth, fontCharHeight, 0, (screenWidth - 41) + ci * fontCharWidth, screenHeight - fontCharHeight - 3, Graphics.BOTTOM | Graphics.LEFT);
					}

					g.setColor(kitColors[topPlayerIndex][0]);
					g.fillRect(6, screenHeight - 20, 2, 12);

					g.setColor(kitColors[1 - topPlayerIndex][0]);
					g.fillRect(screenWidth - 8, screenHeight - 20, 2, 12);
				}

				// Scales real seconds to match time: 2700 match seconds per 300 real ones.
				// Example: 150 s gives 1350, shown as 22:30; the second-half offset makes the
				// clock run on to 90:00.
				long totalSeconds = (elapsedSeconds * 2700) / matchLengthSeconds;

				int sec = (int)totalSeconds % 60;
				String strSec = "" + sec;

				if (strSec.length() == 1) strSec = "0" + strSec;
				int min = ((int)totalSeconds - sec) / 60;

				String strMin = "" + min;
				if (strMin.length() == 1) strMin = "0" + strMin;
				String timeString = strMin + ":" + strSec;
				for (int ci = 0; ci < timeString.length(); ci++) {

					int charIndex = (glyphs.indexOf(timeString.substring(ci, ci + 1)));
					g.drawRegion(fontImage, charIndex * fontCharWidth, 0, fontCharWidth, fontCharHeight, 0, (screenWidth - 48) + ci * fontCharWidth, 8, Graphics.TOP | Graphics.LEFT);
				}

				String scoreString = scores[0] + "-" + scores[1];

				for (int ci = 0; ci < scoreString.length(); ci++) {

					int charIndex = (glyphs.indexOf(scoreString.substring(ci, ci + 1).toUpperCase()));
					g.drawRegion(fontImage, charIndex * fontCharWidth, 0, fontCharWidth, fontCharHeight, 0, 8 + ci * fontCharWidth, 8, Graphics.TOP | Graphics.LEFT);
				}
			}

			// When the banner expires, subState advances. After a foul it returns to the saved
			// free kick or penalty and resets both players' animations. For a goal kick or corner,
			// a one-shot velocity moves the ball to its spot: (kickDirX*350, kickDirY*39) or
			// (kickDirX*378, kickDirY*190).
			if (bannerVisible) {

				if (bannerType == 0) g.drawImage(titleImage, screenWidth >> 1, (screenHeight >> 1) - (screenHeight >> 4), Graphics.HCENTER | Graphics.VCENTER);
				else {

					for (int ci = 0; ci < bannerTexts[bannerType].length(); ci++) {

						int charIndex = (glyphs.indexOf(bannerTexts[bannerType].substring(ci, ci + 1).toUpperCase()));
						g.drawRegion(fontImage, charIndex * fontCharWidth, 0, fontCharWidth, fontCharHeight, 0,
								((screenWidth - bannerTexts[bannerType].length() * fontCharWidth) >> 1) + ci * fontCharWidth,
								(screenHeight >> 1) - (screenHeight >> 4),
								Graphics.BOTTOM | Graphics.LEFT);
					}
				}

				bannerTimer++;

				if (bannerTimer >= bannerDuration) {

					bannerVisible = false;
					bannerTimer = 0;
					subState++;
					subTimer = 0;

					// Kick-off and open-play banners leave no subState behind.
					if (gameState == 4 || gameState == 5) subState = -1;

					if (subState == 1) {

						if (gameState == 6) {

							gameState = returnState;
							subState = 1;
							subTimer = 0;

							// The computer side gets a shorter aiming timeout of 10 frames.
							if (ballTeam == 1) subTimerLimit = 10;

							ballVelX = passTargetX - ballX;
							ballVelY = -passTargetY - ballY;

							playerAnim[0][touchedPlayer[0]] = 0;
							animTime[0][touchedPlayer[0]] = animTable[playerAnim[0][touchedPlayer[0]]][0];

							playerAnim[1][touchedPlayer[1]] = 0;
							animTime[1][touchedPlayer[1]] = animTable[playerAnim[1][touchedPlayer[1]]][0];
						}
						else if (gameState != 12) {

							if (gameState == 14) {

								ballVelX = kickDirX * (350) - ballX;
								ballVelY = kickDirY * (39) - ballY;
								ballVelZ = 1 - ballZ;
							}
							else if (gameState == 16) {

								ballVelX = kickDirX * (fieldHalfWidth - 6) - ballX;
								ballVelY = kickDirY * (fieldHalfHeight - 2) - ballY;
								ballVelZ = 1 - ballZ;
							}
							else if (gameState == 20) {

								ballVelX = passTargetX - ballX;
								ballVelY = -passTargetY - ballY;
								ballVelZ = 1 - ballZ;
							}
						}
					}
				}
			}

			// Team panel: in state 0 after 10 frames with "vs", in state 4 only after a goal, and
			// in state 22 during its first step, with scores.
			if (gameState == 0 || gameState == 4 || gameState == 22) {

				if (gameState == 0 && stateTimer <= 10);
				else if (gameState == 4 && scoringTeam == -1);
				else if (gameState == 22 && subState != 1);
				else {

					// The panel is drawn 120 times at one-pixel offsets, giving a band 120 pixels
					// wide plus the image width.
					int x = (screenWidth - 120) >> 1;
					int y = (screenHeight - panelBackground.getHeight()) >> 1;

					for (int i = 0; i < 120; i++) {

						g.drawImage(panelBackground, x + i, y, Graphics.TOP | Graphics.LEFT);
					}

					for (int t = 0; t < teamCount; t++) {

						g.drawImage(flagImages[t], x + (18 + t * 60), y + 10, Graphics.TOP | Graphics.LEFT);

						for (int ci = 0; ci < teamNames[t][0].length(); ci++) {

							int charIndex = (glyphs.indexOf(teamNames[t][0].substring(ci, ci + 1).toUpperCase()));
							g.drawRegion(fontImage, charIndex * fontCharWidth, 0, fontCharWidth, fontCharHeight, 0,
										x + 60 - (teamNames[t][0].length() * fontCharWidth >> 1) + ci * fontCharWidth,
										y + 10 + flagImages[0].getHeight() + 18 + t * 40,
										Graphics.TOP | Graphics.LEFT);
						}
					}

					if (gameState == 4 || gameState == 22) {

						for (int t = 0; t < teamCount; t++) {

							String scoreString = "" + scores[t];

							for (int ci = 0; ci < scoreString.length(); ci++) {

								int charIndex = (glyphs.indexOf(scoreString.substring(ci, ci + 1).toUpperCase()));
								g.drawRegion(fontImage, charIndex * fontCharWidth, 0, fontCharWidth, fontCharHeight, 0,
											 x + 60 - (scoreString.length() * fontCharWidth >> 1) + ci * fontCharWidth,
											 y + 10 + flagImages[0].getHeight() + 18 + t * 40 + 12,
											 Graphics.TOP | Graphics.LEFT);
							}
						}
					}
					else if (gameState == 0) {

						String scoreString = "vs";
						for (int ci = 0; ci < scoreString.length(); ci++) {

							int charIndex = (glyphs.indexOf(scoreString.substring(ci, ci + 1).toUpperCase()));
							g.drawRegion(fontImage, charIndex * fontCharWidth, 0, fontCharWidth, fontCharHeight, 0,
									x + 60 - (scoreString.length() * fontCharWidth >> 1) + ci * fontCharWidth,
									y + 10 + flagImages[0].getHeight() + 18 + 20,
									Graphics.TOP | Graphics.LEFT);
						}
					}
				}
			}
		}
		else if (screenState == 1)
		{
			// Pause menu. The current row is wrapped in dashes, and rows are 20 pixels apart.
			int x = (screenWidth - 120) >> 1;
			int y = (screenHeight - panelBackground.getHeight()) >> 1;
			for (int i = 0; i < 120; i++)
			{
				g.drawImage(panelBackground, x + i, y, Graphics.TOP | Graphics.LEFT);
			}

			// Centres the row block on the panel: for a 140-pixel panel and 5 rows, the block is 7
			// + 80 = 87 and starts (140 - 87) >> 1 = 26 down.
			int firstItemY = y + ((panelBackground.getHeight() - (fontCharHeight + (menuItems.length - 1) * 20)) >> 1);
			for (int i = 0; i < menuItems.length; i++)
			{
				String scoreString = menuItems[i][menuValues[i]];
				if (i == menuIndex)
					scoreString = "-" + scoreString + "-";
				for (int ci = 0; ci < scoreString.length(); ci++)
				{
					int charIndex = glyphs.indexOf(scoreString.substring(ci, ci + 1).toUpperCase());
					g.drawRegion(fontImage, charIndex * fontCharWidth, 0, fontCharWidth, fontCharHeight, 0, (screenWidth >> 1) - (scoreString.length() * fontCharWidth >> 1) + ci * fontCharWidth, firstItemY + i * 20, Graphics.TOP | Graphics.LEFT);
				}
			}
		}

		lastPaintMillis = System.currentTimeMillis();
	}

	/**
	 * Maps a world point to pixels. The point goes through the inverse camera transform and then
	 * the projection, is divided by w, and is scaled to the screen centre. x is clamped to [3,
	 * width-4] and y raised 20. A y above 8 is pinned to 8, while y at or below -512 is treated as
	 * off-screen and sent to the bottom edge.
	 */
	private int[] projectToScreen(float x, float y, float z, float w) {

		float[] matrix = new float[4];

		matrix[0] = x;
		matrix[1] = y;
		matrix[2] = z;
		matrix[3] = 1;

		Transform projection = new Transform();

		camera.getProjection(projection);

		Transform viewInverse = new Transform();
		viewInverse.set(cameraTransform);
		viewInverse.invert();

		viewInverse.transform(matrix);
		projection.transform(matrix);

		matrix[0] = ((matrix[0] / matrix[3]) * (screenWidth >> 1)) + (screenWidth >> 1);
		matrix[1] = (screenHeight >> 1) - ((matrix[1] / matrix[3]) * (screenHeight >> 1));

		int[] screenPos = new int[4];

		float val = 0.5f;

		screenPos[0] = (int)(matrix[0] + val);
		screenPos[1] = (int)(matrix[1] + val);
		screenPos[2] = (int)(matrix[2] + val);
		screenPos[3] = (int)(matrix[3] + val);

		if (screenPos[0] < 3) screenPos[0] = 3;
		else if (screenPos[0] > screenWidth - 4) screenPos[0] = screenWidth - 4;

		screenPos[1] -= 20;

		if (screenPos[1] < 8 && screenPos[1] > -512) screenPos[1] = 8;
		else if (screenPos[1] <= -512) screenPos[1] = screenHeight;
		else if (screenPos[1] > screenHeight) screenPos[1] = screenHeight;

		return screenPos;
	}

	// ==========================================================================
	// tuş basıldı
	protected final void keyPressed(int keyCode) {

		if (active)
		{
			// The midlet's soft-key code opens the menu; during play the elapsed time is saved so
			// the clock can be rebased later.
			if (keyCode == midlet.solSoftTusu) {

				if (screenState == 0) {

					screenState = 1;

					if (gameState > 4 && gameState < 22) {

						pausedElapsed = elapsedSeconds;
					}
				}
			}
			else if (screenState == 1)
			{
				// menu geçişi
				switch (getGameAction(keyCode))
				{
					// yukarı
					case UP:
						// Up and down wrap through the rows; fire acts on the current row.
						menuIndex--;

						// eğer üst sınırdaysa en alta git
						if (menuIndex < 0)
						{
							menuIndex = (short)(menuItems.length - 1);
						}
						break;
					// aşağı
					case DOWN:
						menuIndex++;

						// eğer alt sınırdayssa en üste git
						if (menuIndex > menuItems.length - 1)
						{
							menuIndex = 0;
						}
						break;
					// fire
					case FIRE:
						// eğer menü seçeneğinden continue seçeneğine basılırsa oyuna devam et.
						if (menuIndex == 0)
						{
							screenState = 0;
							menuValues[0] = 0;

							if (gameState > 4 && gameState < 22) {

								// Rebases the clock so the paused time does not count. Example:
								// paused at 420 s in the second half, the start becomes now - 120
								// s, so 120 + 300 gives 420 again.
								clockStartMillis = System.currentTimeMillis() - ((pausedElapsed - (halfIndex * matchLengthSeconds)) * 1000);
							}
						}
						// eğer menu seçeneklerinden exit seçilirse çıkış yap
						else if (menuIndex == menuItems.length - 1)
						{
							// Exit stops the loop and records a 0–3 score before the result
							// screen.
							midlet.yenioyunbasladi = false;
							running = false;
							active = false;
							exiting = true;

							scores[0] = 0;
							scores[1] = 3;

							// oyunu bitir
							openResultScreen();
							return;
						}
						// continue ve exit dışındaki seçeneklerde değeri değiştir.
						else
						{
							// The toggle rows flip between 0 and 1 and write the midlet flag each
							// one controls.
							menuValues[menuIndex]++;
							menuValues[menuIndex] %= 2;
							// ses açma ve kapatma fonksiyonları
							if (menuIndex == 1)
							{
								// ses açıldı
								if (menuValues[1] == 0)
								{
									midlet.efektdurumu = true;
								}
								// müzik durduruldu
								else if (menuValues[1] == 1)
								{
									try
									{
										// Turning sounds off also stops the crowd track.
										musicPlayer.stop();
									}
									catch (Exception e)
									{
									}

									midlet.efektdurumu = false;
								}
							}
							// vibrasyon açma ve kapatma fonksiyonları
							else if (menuIndex == 2)
							{
								// vibrasyon açıldı
								if (menuValues[2] == 0)
								{
									midlet.titresimdurumu = true;
								}
								// vibrasyon kapatıldı
								else if (menuValues[2] == 1)
								{
									midlet.titresimdurumu = false;
								}
							}
							// isimleri açma ve kapatma fonksiyonları
							else if (menuIndex == 3)
							{
								// isimler açık
								if (menuValues[3] == 0)
								{
									midlet.isimdurumu = true;
								}
								// isimler kapalı
								else if (menuValues[3] == 1)
								{
									midlet.isimdurumu = false;
								}
							}
						}
						break;
				}
			}
			else {
				//tuşları al
				int pressedKey = -1;

				// Numeric keys become keyMask bits, which run() consumes on its next frame.
				if (keyCode == KEY_NUM1) pressedKey = 512;
				else if (keyCode == KEY_NUM3) pressedKey = 1024;
				else if (keyCode == KEY_NUM7) pressedKey = 2048;
				else if (keyCode == KEY_NUM9) pressedKey = 4096;
				else if (keyCode == KEY_NUM0) pressedKey = 8192;
				else if (keyCode == KEY_STAR) pressedKey = 16384;
				else if (keyCode == KEY_POUND) pressedKey = 32768;

				if (pressedKey != -1) keyMask |= pressedKey;
			}
		}
	}


	// ==========================================================================
	// oyun durumlarını güncelle
	private void updateGameState() {

		//bitimi kontrol et
		if (subTimer > -1) {

			// The subState timer runs only outside open play.
			if (gameState != 5) subTimer++;

			if (subTimer > subTimerLimit) turnTimeout = true;
		}

		// A timeout moves to the next step; past step 3, play returns to state 5.
		if (subState > 0 && turnTimeout) {

			subState++;
			subTimer = 0;
			subTimerLimit = 20;
			turnTimeout = false;

			if (subState > 3) {

				gameState = 5;
				subState = -1;
				subTimer = -1;
			}
		}

		// top merkezine dön.
		if (gameState == 3 || (gameState == 4 && cameraPanning)) {

			// During the pre-kick-off phases, a one-shot velocity equal to minus the position puts
			// the ball on the centre spot in a single frame.
			ballVelX = -ballX;
			ballVelY = -ballY;
		}

		// topun saha dışına çıkıp çıkmadığını kontrol et
		if (gameState == 5) {

			// Checks for the ball leaving play. Past a touchline it is a throw-in; past a goal
			// line it is a goal, a goal kick or a corner.
			if (!(ballX < -fieldHalfWidth) && !(ballX > fieldHalfWidth)) {

				if (-ballY < -fieldHalfHeight || -ballY > fieldHalfHeight) {

					// taç
					gameState = 12;
					subState = 0;
					bannerVisible = true;
					bannerType = 3;

					// Records the out side; 0 is replaced by 1 so later code can multiply by it.
					kickDirX = ballX / Math.abs(ballX);
					kickDirY = ballY / Math.abs(ballY);

					if (kickDirX == 0) kickDirX = 1;
					if (kickDirY == 0) kickDirY = 1;

					passTargetX = ballX;
					passTargetY = kickDirY * fieldHalfHeight;

					// The throw goes to the team that did not last have the ball; a loose ball
					// gives 2, which becomes 1 - lastBallTeam.
					ballTeam = 1 - ballTeam;
					if (ballTeam == 2) ballTeam = 1 - lastBallTeam;

					// The thrower comes from the formation; for team 0 it is 5 when teamSide
					// matches kickDirY, otherwise 7.
					if (teamSide[ballTeam] == (int)kickDirY) selectedPlayer[ballTeam] = formationCounts[ballTeam][0] + formationCounts[ballTeam][1] + 1;
					else selectedPlayer[ballTeam] = formationCounts[ballTeam][1] + formationCounts[ballTeam][2] - 1;
				}
			}
			else {

				ballInMotion = false;
				ballKicked = false;
				passing = false;

				// Out between the posts and low enough is a goal. The ball on teamSide[1]'s end
				// means team 0 scored.
				if (Math.abs(ballY) < (goalMouthWidth / 2) && ballZ < maxBallHeight) {

					//gol
					gameState = 18;
					subState = 0;
					bannerVisible = true;
					bannerType = 0;

					if (ballX / Math.abs(ballX) == teamSide[1]) scoringTeam = 0;
					else scoringTeam = 1;

					scores[scoringTeam]++;

					kickDirX = ballX / Math.abs(ballX);
					kickDirY = ballY / Math.abs(ballY);

					if (kickDirX == 0) kickDirX = 1;
					if (kickDirY == 0) kickDirY = 1;

					zoneIndex[0] = 2;
					zoneIndex[1] = 2;

					ballVelZ = 1 - ballZ;
					holdingBall = false;
					ballTeam = -1;
					lastShotOut = false;
					if (midlet.titresimdurumu) Display.getDisplay(midlet).vibrate(100);
					if (midlet.efektdurumu) playSound(1);
				}
				else if ((ballX / Math.abs(ballX) * attackDirection == -1 && (ballTeam == 0 || lastBallTeam == 0)) || ((ballX / Math.abs(ballX) * attackDirection == 1) && (ballTeam == 1 || lastBallTeam == 1))) {

					//Goal kick
					gameState = 14;
					subState = 0;
					bannerVisible = true;
					bannerType = 1;

					kickDirX = ballX / Math.abs(ballX);
					kickDirY = ballY / Math.abs(ballY);

					if (kickDirX == 0) kickDirX = 1;
					if (kickDirY == 0) kickDirY = 1;

					// The same team swap as throw-ins; player 0, the keeper, takes the kick.
					ballTeam = 1 - ballTeam;

					if (ballTeam == 2) ballTeam = 1 - lastBallTeam;

					selectedPlayer[ballTeam] = 0;

					lastShotOut = false;

					if (midlet.efektdurumu) playSound(1);
				}
				else {

					//korner
					gameState = 16;
					subState = 0;
					bannerVisible = true;
					bannerType = 2;

					kickDirX = ballX / Math.abs(ballX);
					kickDirY = ballY / Math.abs(ballY);

					if (kickDirX == 0) kickDirX = 1;
					if (kickDirY == 0) kickDirY = 1;

					ballTeam = 1 - ballTeam;
					if (ballTeam == 2) ballTeam = 1 - lastBallTeam;

					// For team 0 the taker is 4, or 8 when kickDirX*kickDirY is 1.
					selectedPlayer[ballTeam] = formationCounts[ballTeam][0] + formationCounts[ballTeam][1];

					if (kickDirX * kickDirY == 1) selectedPlayer[ballTeam] = formationCounts[ballTeam][0] + formationCounts[ballTeam][1] + formationCounts[ballTeam][2] - 1;
				}
			}
		}
		else if (gameState != 9 && gameState != 10 && gameState != 20) {

			// The free kick, penalty and state 20 are handled by the generic subState branches
			// below; the other phases are handled here.
			if (gameState == 14) {

				if (subState == 1) {

					// Goal-kick setup. The aiming camera is built once behind the goal; the
					// computer taker kicks as soon as it stands on its target.
					if (cameraReady) {

						if (ballTeam == 1) {

							if (playerPos[ballTeam][selectedPlayer[ballTeam]][0] == playerTarget[ballTeam][selectedPlayer[ballTeam]][0] &&
									playerPos[ballTeam][selectedPlayer[ballTeam]][1] == playerTarget[ballTeam][selectedPlayer[ballTeam]][1]) {

								savedCameraTransform.get(matrixBuffer);
								cameraTransform.set(matrixBuffer);

								cameraReady = false;
								spinAngle = 0;
								subState = 2;
								subTimer = 0;
							}
						}
					}
					else if (!cameraReady) {

						cameraTransform.get(matrixBuffer);
						savedCameraTransform.set(matrixBuffer);

						// Camera 430 along x, 50 along y and 40 up, then turned to look back up
						// the pitch.
						matrixBuffer[3] = (kickDirX * 430);
						matrixBuffer[7] = (kickDirY * 50);
						matrixBuffer[11] = (40);

						cameraTransform.set(matrixBuffer);

						cameraTransform.postRotate(90, 0, kickDirX, 0);
						cameraTransform.postRotate(47, 0, 0, kickDirX);
						cameraTransform.postRotate(-15, 1, 0, 0);

						cameraReady = true;
						// The arrow starts at 0 or 180 depending on the taker's side.
						spinAngle = 90 - teamSide[ballTeam] * 90;
						spinOffset = 0;
						spinStep = -5;
						spinLimit = 40;
						kickPower = 360;
					}
				}
				else if (subState == 2) {

					if (cameraReady && ballTeam == 0) {

						savedCameraTransform.get(matrixBuffer);
						cameraTransform.set(matrixBuffer);

						cameraReady = false;
						spinAngle = 0;
						subState = 2;
						subTimer = 0;
					}

					// The kick happens once the taker stands on the ball. The aim plus 22.5 is
					// wrapped, then floored to 45°; example: 180 - 15 + 22.5 = 187.5 gives 180.
					// minID excludes the defensive line, giving 4 for team 0 and 5 for team 1.
					if (playerPos[ballTeam][selectedPlayer[ballTeam]][0] == ballX && playerPos[ballTeam][selectedPlayer[ballTeam]][1] == -ballY) {

						playerAnim[ballTeam][selectedPlayer[ballTeam]] = 8;
						animTime[ballTeam][selectedPlayer[ballTeam]] = animTable[playerAnim[ballTeam][selectedPlayer[ballTeam]]][0] + 264;

						int minID = formationCounts[ballTeam][1] + 1; //ikinci çizgi

						float dirAngle = (float)(spinAngle + spinOffset) + 22.5f;

						if (dirAngle < 0) dirAngle += 360;

						if (dirAngle > 360) dirAngle -= 360;

						if (dirAngle % 45 != 0) dirAngle = ((int)(dirAngle / 45) * 45);

						targetPlayer[ballTeam] = findPlayerInDirection(ballTeam, selectedPlayer[ballTeam], playerPos[ballTeam][selectedPlayer[ballTeam]][0], playerPos[ballTeam][selectedPlayer[ballTeam]][1], dirAngle, ballTeam, true, minID);
						playerTransforms[ballTeam][targetPlayer[ballTeam]].get(matrixBuffer);
						targetX = matrixBuffer[3] + dirOffsets[(int)(playerPos[ballTeam][targetPlayer[ballTeam]][3]) / 45][0];
						targetY = matrixBuffer[7] + dirOffsets[(int)(playerPos[ballTeam][targetPlayer[ballTeam]][3]) / 45][1];
						ballInMotion = true;
						ballKicked = true;
						passing = true;

						lastBallTeam = ballTeam;
						selectedPlayer[ballTeam] = targetPlayer[ballTeam];
						playerAnim[ballTeam][selectedPlayer[ballTeam]] = 0;
						animTime[ballTeam][selectedPlayer[ballTeam]] = animTable[playerAnim[ballTeam][selectedPlayer[ballTeam]]][0];
						playerTarget[ballTeam][selectedPlayer[ballTeam]][0] = playerPos[ballTeam][selectedPlayer[ballTeam]][0];
						playerTarget[ballTeam][selectedPlayer[ballTeam]][1] = playerPos[ballTeam][selectedPlayer[ballTeam]][1];

						ballTeam = -1;

						gameState = 5;
						subState = -1;
						subTimer = -1;
					}
				}
			}
			else if (gameState == 16) {

				// Corner setup, handled like the goal kick; the camera sits beyond the corner
				// flag.
				if (subState == 1) {

					if (cameraReady) {

						if (ballTeam == 1) {

							if (playerPos[ballTeam][selectedPlayer[ballTeam]][0] == playerTarget[ballTeam][selectedPlayer[ballTeam]][0] &&
									playerPos[ballTeam][selectedPlayer[ballTeam]][1] == playerTarget[ballTeam][selectedPlayer[ballTeam]][1]) {

								savedCameraTransform.get(matrixBuffer);
								cameraTransform.set(matrixBuffer);

								cameraReady = false;
								subState = 2;
								subTimer = 0;
								netMesh.setRenderingEnable(true);
							}
						}
					}
					else if (!cameraReady) {

						cameraTransform.get(matrixBuffer);
						savedCameraTransform.set(matrixBuffer);

						// The camera sits 20 past the goal line and 30 past the touchline, 60 up,
						// with an extra turn on the kickDirY 1 side.
						matrixBuffer[3] = (kickDirX * (fieldHalfWidth + 20));
						matrixBuffer[7] = (kickDirY * (fieldHalfHeight + 30));
						matrixBuffer[11] = (60);

						cameraTransform.set(matrixBuffer);

						cameraTransform.postRotate(15, 0, kickDirX, 0);
						cameraTransform.postRotate(12, 0, 0, kickDirX);
						cameraTransform.postRotate(12, 1, 0, 0);

						if (kickDirY == 1) {

							cameraTransform.postRotate(150, 0, kickDirX * kickDirY, 0);
							cameraTransform.postRotate(18, 0, 0, kickDirX * kickDirY);
							cameraTransform.postRotate(-62, 1, 0, 0);
						}

						cameraReady = true;
						// The arrow swings ±10 around its base, and the net is hidden from one
						// corner view.
						spinAngle = 90 - (kickDirX) * (kickDirY) * 10 - spinAngle;
						spinOffset = 0;
						spinStep = 2;

						if (kickDirX * kickDirY == -1) spinStep = -2;
						spinLimit = 10;

						arrowTransform.postRotate((float)spinAngle, 0, 1, 0);
						kickPower = 240;

						if (kickDirX == 1 && kickDirY == 1) {

							netMesh.setRenderingEnable(false);
						}
					}
				}
				else if (subState == 2) {

					if (cameraReady && ballTeam == 0) {

						savedCameraTransform.get(matrixBuffer);
						cameraTransform.set(matrixBuffer);

						cameraReady = false;
						spinAngle = 0;
						subState = 2;
						subTimer = 0;
					}

					// Corner kick: the ball goes to a fixed receiver, the first midfielder, or the
					// last one when kickDirX*kickDirY is -1, and play resumes.
					playerAnim[ballTeam][selectedPlayer[ballTeam]] = 8;
					animTime[ballTeam][selectedPlayer[ballTeam]] = animTable[playerAnim[ballTeam][selectedPlayer[ballTeam]]][0] + 264;

					targetPlayer[ballTeam] = formationCounts[ballTeam][0] + formationCounts[ballTeam][1];

					if (kickDirX * kickDirY == -1) targetPlayer[ballTeam] = formationCounts[ballTeam][0] + formationCounts[ballTeam][1] + formationCounts[ballTeam][2] - 1;

					playerTransforms[ballTeam][targetPlayer[ballTeam]].get(matrixBuffer);
					targetX = matrixBuffer[3] + dirOffsets[(int)(playerPos[ballTeam][targetPlayer[ballTeam]][3]) / 45][0];
					targetY = matrixBuffer[7] + dirOffsets[(int)(playerPos[ballTeam][targetPlayer[ballTeam]][3]) / 45][1];
					ballInMotion = true;
					ballKicked = true;
					passing = true;

					lastBallTeam = ballTeam;
					selectedPlayer[ballTeam] = targetPlayer[ballTeam];
					playerAnim[ballTeam][selectedPlayer[ballTeam]] = 0;
					animTime[ballTeam][selectedPlayer[ballTeam]] = animTable[playerAnim[ballTeam][selectedPlayer[ballTeam]]][0];
					playerDX = playerPos[ballTeam][selectedPlayer[ballTeam]][0];
					playerDY = playerPos[ballTeam][selectedPlayer[ballTeam]][1];

					ballTeam = -1;

					gameState = 5;
					subState = -1;
					subTimer = -1;
					spinAngle = 0;
				}
			}
			else if (gameState == 18) {

				if (subState == 1) {

					// After a goal, the camera pans back until it is within 300 of centre.
					if (Math.abs(cameraX) > (Math.abs(kickDirX) * 300)) {

						pushX = -kickDirX * 4;
						pushY = 3;
					}
				}
				else if (subState == 2) {

					// Two frames into step 2, the game returns to kick-off state 4 with the
					// conceding team kicking off.
					if (subTimer >= 2) {

						subState = -1;
						subTimer = -1;

						cameraTransform = new Transform();
						cameraTransform.postTranslate(0, -214, 315);
						cameraTransform.postRotate(35, 1, 0, 0);
						cameraTransform.postTranslate(0, 0, -280);
						cameraTransform.postTranslate(0, -16, 0);
						cameraTransform.postRotate(8, 1, 0, 0);

						gameState = 4;
						stateTimer = 0;
						stateDuration = 30;

						halfTimeKickTeam = 1 - scoringTeam;
						ballTeam = -1;
						cameraReady = true;
						cameraPanning = true;

						ballVelX = -ballX;
						ballVelY = -ballY;
					}
				}
			}
			else if (gameState == 22) {

				if (subState == 1) {

					// Sound at the start of the half-time or full-time panel.
					if (subTimer == 0 && midlet.efektdurumu) {

						playSound(1);
					}
				}
				else if (subState == 2) {

					// After the first half: ends swap, formations and players reset, and team 1
					// kicks off. After the second half the result screen opens.
					if (halfIndex == 0) {

						subState = -1;
						subTimer = -1;
						cameraTransform = new Transform();
						cameraTransform.postTranslate(0, -214, 315);
						cameraTransform.postRotate(35, 1, 0, 0);
						cameraTransform.postTranslate(0, 0, -280);
						cameraTransform.postTranslate(0, -16, 0);
						cameraTransform.postRotate(8, 1, 0, 0);
						gameState = 4;
						stateTimer = 0;
						stateDuration = 30;

						halfTimeKickTeam = 1;
						ballTeam = -1;

						cameraReady = true;
						cameraPanning = true;
						ballVelX = -ballX;
						ballVelY = -ballY;
						halfIndex = 1;
						attackDirection = -attackDirection;
						initFormation();
						resetPlayers();
					}
					else {

						midlet.yenioyunbasladi = false;
						running = false;
						active = false;
						exiting = true;

						openResultScreen();
					}
				}
			}
		}
		else if (subState == 1) {

			// serbest vuruş / penaltı için kamera açısını hesapla
			if (!cameraReady) {

				// Free kick or penalty setup. The spot is taken relative to x = -teamSide*384 and
				// turned into an integer octant angle, folded to 0..180. Example: offX -50, offY
				// 50 gives 315, folded to 45. The camera sits 60 units away at height 40.
				float offY = passTargetY;
				float offX = passTargetX + teamSide[ballTeam] * fieldHalfWidth;
				int dirAngle2 = 999;

				int absMax = Math.abs((int)offX);
				if (Math.abs(offY) >= Math.abs(offX)) absMax = Math.abs((int)offY);
				if (absMax == 0) absMax = 1;

				int scaledY = (int)offY * 45 / absMax;
				int scaledX = (int)offX * 45 / absMax;

				if (scaledY == 0 && scaledX == 0) dirAngle2 = 0;
				else if (scaledY == 0 && scaledX < 0) dirAngle2 = 270;
				else if (scaledY == 0 && scaledX > 0) dirAngle2 = 90;
				else if (scaledY > 0 && scaledX == 0) dirAngle2 = 0;
				else if (scaledY < 0 && scaledX == 0) dirAngle2 = 180;
				else if (scaledY > 0 && scaledX < 0) {

					if (((scaledX * 45) / scaledY >= -45) && ((scaledX * 45) / scaledY < 0)) dirAngle2 = 360 + (scaledX * 45) / scaledY;
					else if (((scaledY * -45) / scaledX > 0) && ((scaledY * -45) / scaledX <= 45)) dirAngle2 = 270 + (scaledY * -45) / scaledX;
				}
				else if (scaledY > 0 && scaledX > 0) {

					if (((scaledX * 45) / scaledY > 0) && ((scaledX * 45) / scaledY <= 45)) dirAngle2 = (scaledX * 45) / scaledY;
					else if (((scaledY * 45) / scaledX > 0) && ((scaledY * 45) / scaledX <= 45)) dirAngle2 = 90 - (scaledY * 45) / scaledX;
				}
				else if (scaledY < 0 && scaledX < 0) {

					if (((scaledX * -45) / scaledY >= -45) && ((scaledX * -45) / scaledY < 0)) dirAngle2 = 180 - (scaledX * -45) / scaledY;
					else if (((scaledY * -45) / scaledX >= -45) && ((scaledY * -45) / scaledX < 0)) dirAngle2 = 270 + (scaledY * -45) / scaledX;
				}
				else if (scaledY < 0 && scaledX > 0) {

					if (((scaledX * -45) / scaledY > 0) && ((scaledX * -45) / scaledY <= 45)) dirAngle2 = 180 - (scaledX * -45) / scaledY;
					else if (((scaledY * 45) / scaledX >= -45) && ((scaledY * 45) / scaledX < 0)) dirAngle2 = 90 - (scaledY * 45) / scaledX;
				}

				// Wraps to 0..359, then folds angles past 180 back below it.
				if (dirAngle2 < 0) dirAngle2 += 360;
				if (dirAngle2 > 359) dirAngle2 -= 360;
				if (dirAngle2 > 180) dirAngle2 = 360 - dirAngle2;
				float camAngle = dirAngle2;
				if (gameState == 10) camAngle = teamSide[ballTeam] * 90;

				cameraTransform.get(matrixBuffer);
				savedCameraTransform.set(matrixBuffer);
				// For a side-on angle of 90 and for penalties, the camera sits straight 60 units
				// along x from the spot.
				matrixBuffer[3] = passTargetX + teamSide[ballTeam] * 60 * (float)Math.cos(Math.toRadians(camAngle - 90));

				if ((Math.abs(camAngle) == 90) || gameState == 10) matrixBuffer[3] = passTargetX + teamSide[ballTeam] * 60;

				matrixBuffer[7] = -passTargetY + 60 * (float)Math.sin(Math.toRadians(camAngle - 90));
				matrixBuffer[11] = 40;
				cameraTransform.set(matrixBuffer);
				cameraTransform = new Transform();
				cameraTransform.postTranslate(matrixBuffer[3], matrixBuffer[7], matrixBuffer[11]);
				cameraTransform.postRotate(90, 1, 0, 0);
				float camRot = teamSide[ballTeam];

				if (gameState == 10 && teamSide[ballTeam] == -1) camRot = 1;

				cameraTransform.postRotate(camAngle, 0, camRot, 0);
				cameraTransform.postRotate(-15, 1, 0, 0);

				cameraReady = true;
				spinAngle = camAngle;
				if (gameState == 10) spinAngle = -kickDirX * 90;
				spinOffset = 0;
				spinStep = -5;
				spinLimit = 45;
				arrowTransform.postRotate((float)spinAngle, 0, 1, 0);

				// Shot power is 1.2 times the distance to that goal-line x, divided by cos(angle -
				// 90); a penalty uses the straight distance doubled. Example: 100 units at 90°
				// gives 120.
				kickPower = 1.2f * Math.abs(passTargetX + teamSide[ballTeam] * fieldHalfWidth) / (float)Math.cos(Math.toRadians(camAngle - 90));

				if (gameState == 10 || (Math.abs(camAngle) == 90 && ballTeam == 1)) kickPower = 1.2f * Math.abs(passTargetX + teamSide[ballTeam] * fieldHalfWidth);
				if (gameState == 10) kickPower *= 2f;
			}
		}
		else if (subState == 2) {

			// The first frame of the kick step restores the saved view (the free kick centred on
			// the spot, the penalty at a fixed camera); the next frame takes the kick.
			if (cameraReady) {

				savedCameraTransform.get(matrixBuffer);

				if (gameState == 9) {

					cameraX = passTargetX;
					matrixBuffer[3] = cameraX;
				}
				else if (gameState == 10) {

					cameraX = kickDirX * 313;
					cameraY = -70;
					cameraZ = 76.4602f;
					matrixBuffer[3] = cameraX;
					matrixBuffer[7] = cameraY;
					matrixBuffer[11] = cameraZ;
				}

				cameraTransform.set(matrixBuffer);

				cameraReady = false;
				spinAngle = 0;
				subState = 2;
				subTimer = 0;
			}
			else {

				// The kick animation starts 264, four frames of 66, into its clip.
				playerAnim[ballTeam][selectedPlayer[ballTeam]] = 8;
				animTime[ballTeam][selectedPlayer[ballTeam]] = animTable[playerAnim[ballTeam][selectedPlayer[ballTeam]]][0] + 264;

				// A shot when the spot is in the opponent half with |x| > 200 and |y| < 100. The
				// aim offset steers it, the computer's penalty adds a random -15..14, and control
				// passes to player 10. Otherwise it is a pass in the aimed 45° direction.
				if (gameState < 20 && ballX / Math.abs(ballX) != teamSide[ballTeam] && Math.abs(ballX) > 200 && Math.abs(ballY) < 100) {

					// kaleye şut
					if (gameState == 10 && ballTeam == 1) spinOffset = (random.nextInt(30) - 15);

					targetX = ballX - teamSide[ballTeam] * ((float)(Math.cos(Math.toRadians(spinOffset)) * kickPower));
					targetY = ballY - teamSide[ballTeam] * ((float)(Math.sin(Math.toRadians(spinOffset)) * kickPower));
					passing = false;
					selectedPlayer[ballTeam] = 10;
				}
				else {

					int minID = formationCounts[ballTeam][1] + 1;

					float dirAngle = playerPos[ballTeam][selectedPlayer[ballTeam]][3] + teamSide[ballTeam] * (float)spinOffset;

					if (dirAngle < 0) dirAngle += 360;

					if (dirAngle > 360) dirAngle -= 360;

					if (dirAngle % 45 != 0) dirAngle = ((int)(dirAngle / 45) * 45);

					targetPlayer[ballTeam] = findPlayerInDirection(ballTeam, selectedPlayer[ballTeam], playerPos[ballTeam][selectedPlayer[ballTeam]][0], playerPos[ballTeam][selectedPlayer[ballTeam]][1], dirAngle, ballTeam, true, minID);
					playerTransforms[ballTeam][targetPlayer[ballTeam]].get(matrixBuffer);
					targetX = matrixBuffer[3] + dirOffsets[(int)(playerPos[ballTeam][targetPlayer[ballTeam]][3]) / 45][0];
					targetY = matrixBuffer[7] + dirOffsets[(int)(playerPos[ballTeam][targetPlayer[ballTeam]][3]) / 45][1];

					passing = true;
					selectedPlayer[ballTeam] = targetPlayer[ballTeam];
				}
				ballInMotion = true;
				ballKicked = true;

				lastBallTeam = ballTeam;

				playerAnim[ballTeam][selectedPlayer[ballTeam]] = 0;
				animTime[ballTeam][selectedPlayer[ballTeam]] = animTable[playerAnim[ballTeam][selectedPlayer[ballTeam]]][0];

				playerDX = playerPos[ballTeam][selectedPlayer[ballTeam]][0];
				playerDY = playerPos[ballTeam][selectedPlayer[ballTeam]][1];
				// After a penalty, no one can collect until the flight ends.
				if (gameState == 10) lastShotOut = true;
				ballTeam = -1;

				gameState = 5;
				subState = -1;
				subTimer = -1;
			}
		}

		// Zones follow the state changes above, so a restart's forced zones apply in the same
		// frame.
		boolean zoneChanged = updateZones();

		if (gameState > 4 && gameState != 22) {
			// Half ends once past time with the ball not about to fly and inside |x| < 284, or 20
			// s later regardless.
			elapsedSeconds = (System.currentTimeMillis() - clockStartMillis) / 1000;

			if (gameState == 5 && elapsedSeconds > matchLengthSeconds) {

				if (!ballInMotion && Math.abs(ballX) < fieldHalfWidth - 100 || elapsedSeconds > (matchLengthSeconds + 20)) {

					gameState = 22;
					subState = 0;
					bannerVisible = true;
					bannerType = 11;

					if (halfIndex == 1) bannerType = 12;
					else clockStartPending = true;
				}
			}
			// The offset is added after the half-length comparison, so the HUD and resume code see
			// total seconds.
			elapsedSeconds += (halfIndex * matchLengthSeconds);
		}

		// Player targets are recomputed only on a phase or zone change; otherwise updatePlayers
		// keeps walking players to existing targets.
		if (gameState != previousGameState || subState != previousSubState || zoneChanged) {

			for (int t = 0; t < teamCount; t++) {

				for (int i = 0; i < playersPerTeam; i++) {

					updatePlayerTarget(t, i);
				}
			}
		}

		// The ball is held at throw-in height 15 during the throw-in setup.
		if (gameState == 12 && subState == 1 && ballZ != 15) {

			ballTransform.get(matrixBuffer);
			matrixBuffer[11] = 15;
			ballTransform.set(matrixBuffer);
			ballZ = 15;
			ballVelZ = 0;
		}

		previousGameState = gameState;
		previousSubState = subState;
	}

	/**
	 * Splits the pitch into five x bands at ±96 and ±288, counted from the team's own goal: 0 near
	 * its goal, 4 near the opponent's. Possession moves a team's index forward by one and the
	 * other's back by one, within 0..4, and some phases force a fixed zone. Example: ballX 150 is
	 * band 1; for a teamSide -1 team that becomes 3, or 4 with the ball. Returns whether either
	 * index changed.
	 */
	private boolean updateZones() {

		boolean changed = false;

		int ballTeamRef = ballTeam;
		if (ballTeamRef == -1) ballTeamRef = lastBallTeam;

		int zoneIdx = 2;

		if (ballX > 288) zoneIdx = 0;
		else if (ballX > 96) zoneIdx = 1;
		else if (ballX < -288) zoneIdx = 4;
		else if (ballX < -96) zoneIdx = 3;
		int[] lastZones = new int[teamCount];

		for (int t = 0; t < teamCount; t++) {

			lastZones[t] = zoneIndex[t];
			zoneIndex[t] = zoneIdx;

			// Mirrors the band for the team defending the -x goal.
			if (teamSide[t] == -1) zoneIndex[t] = 4 - zoneIdx;
			if (ballTeamRef == t) zoneIndex[t]++;
			else if (ballTeamRef == 1 - t) zoneIndex[t]--;

			if (zoneIndex[t] < 0) zoneIndex[t] = 0;
			else if (zoneIndex[t] > 4) zoneIndex[t] = 4;

			// Kick-off and restarts override the ball-driven zone: 1 before kick-off, 2 for goal
			// kicks, and 4 or 0 at corners.
			if (gameState == 3 || gameState == 4) {

				zoneIndex[t] = 1;
			}
			else if (gameState == 14) {

				zoneIndex[t] = 2;
			}
			else if (gameState == 16) {

				if (ballTeamRef == t) zoneIndex[t] = 4;
				else if (ballTeamRef == 1 - t) zoneIndex[t] = 0;
			}
			else if (gameState == 18) {

				if (subState == 2) zoneIndex[t] = 2;
			}
		}

		if (!(lastZones[0] == zoneIndex[0] && lastZones[1] == zoneIndex[1])) changed = true;

		return changed;
	}

	/**
	 * Sets a player's walk target from its zone anchor plus a random jitter of -32..31 on each
	 * axis, then applies the phase's offsets and clamps to the pitch. The local targetX and
	 * targetY shadow the ball-target fields.
	 */
	private void updatePlayerTarget(int team, int pid) {

		float targetX = zoneAnchors[team][pid][zoneIndex[team]][0];
		float targetY = zoneAnchors[team][pid][zoneIndex[team]][1];
		float jitterX = Math.abs(random.nextInt()) % 64 - 32;
		float jitterY = Math.abs(random.nextInt()) % 64 - 32;
		float boundaryOffsetX = 0;
		float boundaryOffsetY = 0;
		float allowanceX = 8;
		float allowanceY = 8;

		// Keepers and the pre-kick-off phases get exact anchors with no jitter.
		if (pid == 0) {

			allowanceY = allowanceX = 0;
			boundaryOffsetY = boundaryOffsetX = 0;
			jitterY = jitterX = 0;
		}

		if (gameState < 5) {

			allowanceY = allowanceX = 0;
			boundaryOffsetY = boundaryOffsetX = 0;
			jitterY = jitterX = 0;
		}

		if (gameState == 5) {

			// Team shape in open play: y is pulled in by y*(0.4 + (1 - zone)*0.2) with the ball
			// and by y*(0.6 + (1 - zone)*0.2) without it. Example: without the ball in zone 0
			// (factor 0.8), anchor y 100 becomes 20; with the ball in zone 4 the factor is -0.2,
			// spreading the team.
			if (ballTeam == team && zoneIndex[team] > 2) boundaryOffsetY = -targetY * (0.4f + (1 - zoneIndex[team]) * 0.2f);
			else {

				if (ballTeam == 1 - team && zoneIndex[team] <= 2) boundaryOffsetY = -targetY * (0.6f + (1 - zoneIndex[team]) * 0.2f);
			}

			// Non-possessing players drop 64 toward their own goal when the ball is within 64 of
			// it.
			if (team != ballTeam && (ballX / Math.abs(ballX) == teamSide[team]) && Math.abs(ballX) > fieldHalfWidth - 64) boundaryOffsetX = 64 * teamSide[team];
		}
		else if (gameState == 0) {

			// Line-up walks for the intro: players queue 10 units apart by id, beyond the corner
			// in state 0 and toward the pitch in state 1.
			targetX = 434 + (1 - team) * 10 + (playersPerTeam - pid) * 10;
			targetY = -242 - team * 10 - (playersPerTeam - pid) * 10;
		}
		else if (gameState == 1) {

			targetX = 34 + (1 - team) * 10 + (playersPerTeam - pid) * 10;
			targetY = 158 - team * 10 - (playersPerTeam - pid) * 10;
		}
		else if (gameState == 2)
		{
			// State 2 lines each team up along y = -100 on its own half. Example: teamSide 1, pid
			// 0 stands at 5 + 10*10 = 105.
			targetX = 0 + (teamSide[team] * 5) + teamSide[team] * ((playersPerTeam - 1) - pid) * 10;
			targetY = -100;
		}
		else if (gameState == 3)
		{
			// Before kick-off, forwards 9 and 10 stand 60 back and ±40 across.
			if (pid > 8)
			{
				boundaryOffsetX = teamSide[team] * 60;
				boundaryOffsetY = ((10 * 2 - pid * 2) - 1) * teamSide[team] * 40;
			}
		}
		else if (gameState == 4) {

			// The kick-off team's forwards stand on the centre spot 5 apart across, pid 9 at -5
			// and pid 10 at +5 (times teamSide).
			if (pid > 8)
			{
				if (team == halfTimeKickTeam)
				{
					targetX = teamSide[team] * 5;
					targetY = ((pid * 2 - 10 * 2) + 1) * teamSide[team] * 5;
				}
				else
				{
					boundaryOffsetX = teamSide[team] * 60;
					boundaryOffsetY = ((10 * 2 - pid * 2) - 1) * teamSide[team] * 40;
				}
			}
			else if (pid > 3)
			{
				// Team 0's midfielders shift 40 toward the opponent goal and pull in y by 20%.
				if (team == 0)
				{
					boundaryOffsetX = teamSide[team] * -40;
					boundaryOffsetY = -targetY * 0.2f;
				}
			}
		}
		else if (gameState == 9 || gameState == 10) {

			if (subState == 1) {

				if (team == ballTeam) {

					if (pid == selectedPlayer[ballTeam]) {

						// The taker stands 6 units behind the spot along the aim, straight behind
						// for a penalty.
						targetX = passTargetX + teamSide[ballTeam] * 6 * (float)Math.cos(Math.toRadians(spinAngle - 90));

						if (gameState == 10) targetX = passTargetX + teamSide[ballTeam] * 6;

						targetY = passTargetY - 6 * (float)Math.sin(Math.toRadians(spinAngle - 90));
						if (gameState == 10) targetY = passTargetY;
						jitterX = 0;
						jitterY = 0;
					}
					else if (gameState == 9) {

						// Players near the spot on the kick side are pushed 40 away.
						if (
							pid > 0 &&
							playerPos[team][pid][0] / Math.abs(playerPos[team][pid][0]) == kickDirX &&
							Math.abs(playerPos[team][pid][0]) > Math.abs(passTargetX - 20) &&
							Math.abs(playerPos[team][pid][0]) < Math.abs(passTargetX + 70) &&
							Math.abs(playerPos[team][pid][1]) < Math.abs(passTargetY) + 20 &&
							Math.abs(playerPos[team][pid][1]) > Math.abs(passTargetY) - 70
							) {
							targetX -= teamSide[ballTeam] * 40;
							targetY += -kickDirY * 40;
							jitterX = 0;
							jitterY = 0;
							boundaryOffsetX = 0;
							boundaryOffsetY = 0;
						}
					}
					else if (gameState == 10 && (
											pid > 0 &&
											playerPos[team][pid][0] / Math.abs(playerPos[team][pid][0]) == kickDirX &&
											(Math.abs(playerPos[team][pid][0]) > 250 || Math.abs(targetX) > 250))) {

						// At a penalty, outfield players on that side past |x| 250 move back to x
						// ±200.
						targetX = kickDirX * 200;
						jitterX = 0;
						jitterY = 0;
						boundaryOffsetX = 0;
						boundaryOffsetY = 0;
					}
				}
				else if (team == 1 - ballTeam) {

					if (gameState == 9) {

						// Wall: the defenders' players 7–10 stand 60 from the spot toward their
						// goal, with y scaled along the line to the goal centre and spread 5 apart
						// (pid 7 at -7.5, pid 10 at +7.5).
						if (
								(ballX / Math.abs(ballX) != teamSide[ballTeam]) &&
								Math.abs(ballX) > 200 &&
								Math.abs(ballY) < 100 && (pid == 10 || pid == 9 || pid == 8 || pid == 7)
								) {

							// baraj
							targetX = passTargetX + teamSide[team] * 60;
							targetY = passTargetY * ((fieldHalfWidth - Math.abs(targetX)) / (fieldHalfWidth - Math.abs(passTargetX))) + (pid - (10 - 1.5f)) * 5;
							jitterX = 0;
							jitterY = 0;
							boundaryOffsetX = 0;
							boundaryOffsetY = 0;
						}
						else if (
							pid > 0 &&
							playerPos[team][pid][0] / Math.abs(playerPos[team][pid][0]) == kickDirX &&
							Math.abs(playerPos[team][pid][0]) > Math.abs(passTargetX - 20) &&
							Math.abs(playerPos[team][pid][0]) < Math.abs(passTargetX + 70) &&
							Math.abs(playerPos[team][pid][1]) < Math.abs(passTargetY) + 20 &&
							Math.abs(playerPos[team][pid][1]) > Math.abs(passTargetY) - 70
							) {
							targetX -= teamSide[ballTeam] * 40;
							targetY += -kickDirY * 40;
							jitterX = 0;
							jitterY = 0;
							boundaryOffsetX = 0;
							boundaryOffsetY = 0;
						}
					}
					else if (gameState == 10 && (
											pid > 0 &&
											playerPos[team][pid][0] / Math.abs(playerPos[team][pid][0]) == kickDirX &&
											(Math.abs(playerPos[team][pid][0]) > 250 || Math.abs(targetX) > 250))) {

						targetX = kickDirX * 200;
						jitterX = 0;
						jitterY = 0;
						boundaryOffsetX = 0;
						boundaryOffsetY = 0;
					}
				}
			}
		}
		else if (gameState == 12) {

			// The thrower stands 4.1 behind the touchline; allowanceY -14 lets the clamp allow up
			// to 206.
			if (subState == 1 && team == ballTeam && pid == selectedPlayer[ballTeam]) {

				targetX = passTargetX;
				targetY = -passTargetY - kickDirY * 4.1f;
				boundaryOffsetX = 0;
				jitterX = 0;
				jitterY = 0;
				allowanceX = 0;
				allowanceY = -14;
			}
		}
		else if (gameState == 14) {

			if (subState == 1) {

				if (team == ballTeam && pid == selectedPlayer[team]) {

					// The goal-kick taker stands at ±372; allowanceX -10 lets it stay up to 394.
					targetX = kickDirX * 350 + kickDirX * 22;
					targetY = -(kickDirY * 50);
					jitterX = jitterY = 0;
					allowanceX = -10;
					allowanceY = 0;
				}
			}
			else if (subState == 2) {

				if (team == ballTeam && pid == selectedPlayer[team]) {

					targetX = ballX;
					targetY = -ballY;
				}
			}
		}
		else if (gameState == 16) {

			if (subState >= 1) {

				// At a corner, all players are pulled in to 10% of their y. The attacking side
				// moves 64 toward the opponent goal, and the defenders' players above the
				// defensive line move 64 toward their own.
				boundaryOffsetY = -targetY * 0.9f;

				if (team == ballTeam) {

					boundaryOffsetX = -64 * teamSide[team];

					if (pid == selectedPlayer[team]) {

						targetX = ballX;
						targetY = -ballY - kickDirY * 4.1f;
						boundaryOffsetX = 0;
						boundaryOffsetY = 0;
						jitterX = 0;
						jitterY = 0;
						allowanceX = 0;
						allowanceY = -14;
					}
				}
				else {

					if (pid > formationCounts[team][1]) boundaryOffsetX = 64 * teamSide[team];
				}
			}
		}
		else if (gameState == 18) {

			if (subState == 0 || subState == 1) {

				// The scorer's players 6–10 line up at kickDirX*(320 - (10 - pid)*10), y -100, and
				// play animation 9 on arrival; the others go to zone-2 anchors.
				if (team == scoringTeam && pid >= 6) {

					targetX = kickDirX * (320 - ((playersPerTeam - 1) - pid) * 10);
					targetY = -100;
					jitterX = 0;
					jitterY = 0;
					boundaryOffsetX = 0;
					boundaryOffsetY = 0;

					if (playerPos[team][pid][0] == targetX && playerPos[team][pid][1] == targetY) {

						playerAnim[team][pid] = 9;
						animTime[team][pid] = animTable[playerAnim[team][pid]][0];
					}
				}
				else {

					targetX = zoneAnchors[team][pid][2][0];
					targetY = zoneAnchors[team][pid][2][1];
					jitterX = 0;
					jitterY = 0;
					boundaryOffsetX = 0;
					boundaryOffsetY = 0;
				}
			}
			else if (subState == 2) {

				if (team == scoringTeam && pid >= 6) {

					// Celebrating players stop, and a timer of 19 retargets them on the next
					// frame.
					playerAnim[team][pid] = 0;
					animTime[team][pid] = animTable[playerAnim[team][pid]][0];
					playerTimer[team][pid] = 19;
				}
			}
		}
		else if (gameState == 22) {

			// At half time players walk toward (364, -212), which the clamp holds at y -184.
			targetX = (fieldHalfWidth - 20);
			targetY = -fieldHalfHeight - 20;
			jitterX = 0;
			jitterY = 0;
			boundaryOffsetX = 0;
			boundaryOffsetY = 0;
		}

		// Target = anchor + offset + jitter. After state 1 each axis is clamped to the half size
		// minus the allowance, 8 inside the lines by default.
		playerTarget[team][pid][0] = targetX + boundaryOffsetX + jitterX;

		if (gameState > 1) {

			if (Math.abs(playerTarget[team][pid][0]) > (fieldHalfWidth - allowanceX)) {

				if (playerTarget[team][pid][0] > (fieldHalfWidth - allowanceX)) playerTarget[team][pid][0] = fieldHalfWidth - allowanceX;
				if (playerTarget[team][pid][0] < (-fieldHalfWidth + allowanceX)) playerTarget[team][pid][0] = -fieldHalfWidth + allowanceX;
			}
		}

		playerTarget[team][pid][1] = targetY + boundaryOffsetY + jitterY;

		if (gameState > 1) {

			if (Math.abs(playerTarget[team][pid][1]) > (fieldHalfHeight - allowanceY)) {

				if (playerTarget[team][pid][1] > (fieldHalfHeight - allowanceY)) playerTarget[team][pid][1] = fieldHalfHeight - allowanceY;
				if (playerTarget[team][pid][1] < (-fieldHalfHeight + allowanceY)) playerTarget[team][pid][1] = -fieldHalfHeight + allowanceY;
			}
		}
	}

	/**
	 * Picks the nearest field player (ids 1–10, not the keeper) in a 90° wedge in the given
	 * facing, skipping pid on its own team and ids below minID. Cardinal facings use wedges
	 * bounded by diagonals, via the rotated axes x-y and x+y; diagonal facings use axis quadrants.
	 * With includeFallback, if the wedge is empty it returns the nearest player outside it. It
	 * returns -1 when nothing qualifies or the angle is not one of the eight cases.
	 */
	private int findPlayerInDirection(
				int team,
				int pid,
				float x,
				float y,
				float angle,
				int searchTeam,
				boolean includeFallback,
				int minID) {

		int bestProx = -1;
		float bestDist = 100000000;
		int fallbackProx = -1;
		float fallbackDist = 100000000;

		// Rotating by 45° turns the diagonal boundaries into simple comparisons; for facing 0 the
		// wedge is x2 < x1 and y2 < y1, which opens toward -x.
		float x1 = x - y;
		float y1 = x + y;

		for (int j = 1; j < playersPerTeam; j++) {

			if (searchTeam == team && j == pid) continue;
			if (j < minID) continue;

			float x2 = playerPos[searchTeam][j][0] - playerPos[searchTeam][j][1];
			float y2 = playerPos[searchTeam][j][0] + playerPos[searchTeam][j][1];

			float dist = ((playerPos[searchTeam][j][0] - x) * (playerPos[searchTeam][j][0] - x)) + ((playerPos[searchTeam][j][1] - y) * (playerPos[searchTeam][j][1] - y));

			switch ((int)angle) {

				case 0:

					if (x2 < x1 && y2 < y1) {

						if (dist < bestDist) {

							bestDist = dist;
							bestProx = j;
						}
					}
					else {

						if (dist < fallbackDist) {

							fallbackDist = dist;
							fallbackProx = j;
						}
					}

				break;

				case 45:

					if (playerPos[searchTeam][j][0] < x && playerPos[searchTeam][j][1] > y) {

						if (dist < bestDist) {

							bestDist = dist;
							bestProx = j;
						}
					}
					else {

						if (dist < fallbackDist) {

							fallbackDist = dist;
							fallbackProx = j;
						}
					}

				break;

				case 90:

					if (x2 < x1 && y2 > y1) {

						if (dist < bestDist) {

							bestDist = dist;
							bestProx = j;
						}
					}
					else {

						if (dist < fallbackDist) {

							fallbackDist = dist;
							fallbackProx = j;
						}
					}

				break;

				case 135:

					if (playerPos[searchTeam][j][0] > x && playerPos[searchTeam][j][1] > y) {

						if (dist < bestDist) {

							bestDist = dist;
							bestProx = j;
						}
					}
					else {

						if (dist < fallbackDist) {

							fallbackDist = dist;
							fallbackProx = j;
						}
					}

				break;

				case 180:

					if (x2 > x1 && y2 > y1) {

						if (dist < bestDist) {

							bestDist = dist;
							bestProx = j;
						}
					}
					else {

						if (dist < fallbackDist) {

							fallbackDist = dist;
							fallbackProx = j;
						}
					}

				break;

				case 225:

					if (playerPos[searchTeam][j][0] > x && playerPos[searchTeam][j][1] < y) {

						if (dist < bestDist) {

							bestDist = dist;
							bestProx = j;
						}
					}
					else {

						if (dist < fallbackDist) {

							fallbackDist = dist;
							fallbackProx = j;
						}
					}

				break;

				case 270:

					if (x2 > x1 && y2 < y1) {

						if (dist < bestDist) {

							bestDist = dist;
							bestProx = j;
						}
					}
					else {

						if (dist < fallbackDist) {

							fallbackDist = dist;
							fallbackProx = j;
						}
					}

				break;

				case 315:

					if (playerPos[searchTeam][j][0] < x && playerPos[searchTeam][j][1] < y) {

						if (dist < bestDist) {

							bestDist = dist;
							bestProx = j;
						}
					}
					else {

						if (dist < fallbackDist) {

							fallbackDist = dist;
							fallbackProx = j;
						}
					}

				break;
			}
		}
		// Without the fallback, an empty wedge gives -1, which the user-side marker code accepts.
		if (includeFallback) {

			if (bestProx != -1) return bestProx;
			else return fallbackProx;
		}
		return bestProx;
	}

	/**
	 * Chooses the player of 1 - team that should press the ball. It scans ids 10 down to 1,
	 * keeping only those whose zone rectangle holds the ball, and returns the first one standing
	 * goal-side of the ball (teamSide * (x - ballX) >= 0). Failing that it returns the nearest
	 * such player (ties go to the lower id), and player 2 as the last resort.
	 */
	private int findNearestOpponent(int team) {

		int opponent = 1 - team;

		int bestProx = -1;
		float bestDist = 9999999;

		int fallbackProx = bestProx;

		for (int i = playersPerTeam - 1; i >= 1; i--) {

			if (ballX < zoneBounds[opponent][i][0] || ballX > zoneBounds[opponent][i][4] ||
				-ballY < zoneBounds[opponent][i][1] || -ballY > zoneBounds[opponent][i][5]
			   ) continue;

			float x2 = playerPos[opponent][i][0] - ballX;
			float y2 = playerPos[opponent][i][1] + ballY;

			float dist = x2 * x2 + y2 * y2;
			if (dist <= bestDist) {

				bestDist = dist;
				bestProx = i;
			}

			// Goal-side means between the ball and the team's own goal at teamSide*384.
			float v = teamSide[opponent] * (playerPos[opponent][i][0] - ballX);

			if (v >= 0) {

				fallbackProx = i;
				break;
			}
		}

		if (fallbackProx == -1) fallbackProx = bestProx;

		if (fallbackProx == -1) fallbackProx = 2;

		return fallbackProx;
	}

	/**
	 * Moves every player each frame. Automated players get headers and their walk toward targets;
	 * the keeper on the ball's side can dive, hold and throw; and each player finally steps
	 * through setPlayerTarget.
	 */
	private void updatePlayers() {

		float sideTeam = ballX / Math.abs(ballX);

		// Team whose goal is on the ball's side: with attackDirection 1, a ball at positive x
		// gives (1 - 1)/-2 = 0, and negative x gives 1.
		int ballSideTeam = (int)(((sideTeam * attackDirection) - 1) / -2);

		for (int t = 0; t < teamCount; t++) {

			for (int i = 0; i < playersPerTeam; i++) {

				boolean automated = true;

				// Neither the user-run player in open play nor a pass receiver in flight is
				// automated.
				if (i == selectedPlayer[t] && gameState == 5) automated = false;

				if (ballKicked && t == lastBallTeam && i == targetPlayer[t]) automated = false;

				// A stopped player waits 20 frames, then gets a new target.
				if (playerTimer[t][i] > 0)
				{
					playerTimer[t][i]++;
					if (playerTimer[t][i] >= 20)
					{
						playerTimer[t][i] = 0;
						if (automated) updatePlayerTarget(t, i);
					}
				}

				if (automated) {

					// A ball above 15 within 6 units of a grounded automated player makes it jump
					// for a header.
					if (ballZ > 15) {

						if (playerPos[t][i][0] > (ballX - 6) && playerPos[t][i][0] < (ballX + 6) &&
							playerPos[t][i][1] > (-ballY - 6) && playerPos[t][i][1] < (-ballY + 6) &&
							playerPos[t][i][2] < 5) {

							playerTarget[t][i][0] = playerPos[t][i][0];
							playerTarget[t][i][1] = playerPos[t][i][1];
							playerTarget[t][i][2] = 5;

							playerAnim[t][i] = 5;
							animTime[t][i] = animTable[playerAnim[t][i]][0];
						}
					}
					else playerTarget[t][i][2] = 0;
				}

				// kaleci
				if (t == ballSideTeam && i == 0) {

					// Keeper dive trigger: the ball is within 30 of the goal line and inside |y| <
					// 40, with no dive or hold in progress.
					if (Math.abs(ballX) > Math.abs(fieldHalfWidth) - 30 &&
							Math.abs(ballX) <= fieldHalfWidth &&
							Math.abs(ballY) < 40 &&
							!cornerArmed && !cornerActive &&
							!holdingBall) {

						playerTarget[ballSideTeam][0][0] = ballX;
						playerTarget[ballSideTeam][0][1] = -ballY + 4;

						if (ballZ < 35) playerTarget[ballSideTeam][0][2] = ballZ;
						cornerArmed = true;
						cornerTimer = 0;

						playerAnim[ballSideTeam][0] = 4;
						animTime[ballSideTeam][0] = animTable[playerAnim[ballSideTeam][0]][0];
					}

					if (cornerActive) {

						// First dive frame: the keeper is set at height 2, and a held ball is
						// dropped to 1.
						if (cornerTimer == 0) {

							playerTransforms[cornerTeam][i].get(matrixBuffer);
							matrixBuffer[11] = 2;
							playerPos[cornerTeam][i][2] = 0;
							playerTransforms[cornerTeam][i].set(matrixBuffer);

							if (holdingBall) {

								ballTransform.get(matrixBuffer);
								matrixBuffer[11] = 1;
								ballZ = 1;
								ballTransform.set(matrixBuffer);
							}
						}

						cornerTimer++;
						// After 20 frames the keeper is stood up at its own spot facing up the
						// pitch, and a held ball is raised to height 10.
						if (cornerTimer > cornerDuration) {

							cornerTimer = 0;
							cornerActive = false;
							playerTransforms[cornerTeam][i].set(playerBaseTransform);
							playerTransforms[cornerTeam][i].postTranslate(playerPos[cornerTeam][0][0], 0, playerPos[cornerTeam][0][1]);
							playerTransforms[cornerTeam][i].postRotate(90 - 90 * teamSide[cornerTeam], 0, 1, 0);
							playerPos[cornerTeam][i][3] = 90 - teamSide[cornerTeam] * 90;

							playerAnim[cornerTeam][i] = 0;
							animTime[cornerTeam][i] = animTable[playerAnim[cornerTeam][i]][0];

							if (holdingBall) {

								ballTransform.get(matrixBuffer);
								matrixBuffer[11] = (10 - ballZ);
								ballZ = 10;
								ballTransform.set(matrixBuffer);
							}
						}
					}
					else if (holdingBall) {

						// A holding keeper throws after 20 frames to a team-mate in its facing,
						// landing the ball 6 units ahead of the receiver.
						if (cornerTimer > -1) cornerTimer++;

						if (cornerTimer > cornerDuration) {

							if (!ballInMotion) {

								cornerTimer = -1;
								if (cornerTeam == -1) {

									if (ballX / Math.abs(ballX) == teamSide[0]) cornerTeam = 0;
									else cornerTeam = 1;
								}

								targetPlayer[cornerTeam] = findPlayerInDirection(cornerTeam, selectedPlayer[cornerTeam], playerPos[cornerTeam][selectedPlayer[cornerTeam]][0], playerPos[cornerTeam][selectedPlayer[cornerTeam]][1], playerPos[cornerTeam][selectedPlayer[cornerTeam]][3], cornerTeam, true, -1);
								playerTransforms[cornerTeam][targetPlayer[cornerTeam]].get(matrixBuffer);
								targetX = matrixBuffer[3] + dirOffsets[(int)(90 - teamSide[cornerTeam] * 90) / 45][0];
								targetY = matrixBuffer[7] + dirOffsets[(int)(90 - teamSide[cornerTeam] * 90) / 45][1];
								ballInMotion = true;

								ballKicked = true;
								passing = true;

								lastBallTeam = cornerTeam;
								selectedPlayer[cornerTeam] = targetPlayer[cornerTeam];
								ballTeam = -1;
							}
						}
					}
				}

				// Only idle, running or diving players walk toward their targets, so kicks, slides
				// and headers play out in place.
				if (automated) if (playerAnim[t][i] == 0 || playerAnim[t][i] == 1 || playerAnim[t][i] == 4) setPlayerTarget(t, i, playerTarget[t][i][0], playerTarget[t][i][1], playerTarget[t][i][2]);
			}
		}
	}

	/**
	 * Moves one player one frame toward (x, y, z). The step is capped at 4 units per axis (2.83
	 * each when both are capped) and turned into a transform move; idle players are turned to face
	 * the ball. In open play it also resolves slide tackles, fouls, keeper catches and pickups,
	 * which change possession and can start a foul banner.
	 */
	private void setPlayerTarget(int team, int id, float x, float y, float z) {

		float dirX = 0;
		float dirY = 0;

		if (playerPos[team][id][0] != x) {

			float dX = x - playerPos[team][id][0];
			dirX = dX / Math.abs(dX);

			// Example: 10 units away gives a step of 4, and 3 away gives 3.
			if (Math.abs(dX) > 4) playerPos[team][id][4] = dirX * 4;
			else playerPos[team][id][4] = dX;

			// Outside open play the full remaining distance is taken in one step in the reset
			// phases and at the first frame of set-piece aiming, so players snap into place.
			if (gameState != 5) {

				if (!((gameState == 9 || gameState == 10 || gameState == 12 || gameState == 14 || gameState == 16) && subState == 1)) {

					if (gameState == 2 || (gameState == 4 && cameraPanning) || (gameState == 18 && subState == 2) || (gameState == 3 && scoringTeam != -1)) playerPos[team][id][4] = dX;
				}
				else if (ballTeam != -1) {

					// During a throw-in everyone snaps until the thrower is on its spot; the
					// thrower's x direction is zeroed so its facing comes from y only.
					if (gameState == 12 && (playerPos[ballTeam][selectedPlayer[ballTeam]][0] != passTargetX || playerPos[ballTeam][selectedPlayer[ballTeam]][1] != -passTargetY - kickDirY * 4.1f)) playerPos[team][id][4] = dX;
					if (gameState == 12 && team == ballTeam && id == selectedPlayer[ballTeam]) dirX = 0;

					if ((gameState == 9 || gameState == 10 || gameState == 14 || gameState == 16) && subTimer == 1) playerPos[team][id][4] = dX;
				}
			}
			else if (id == 0 && cornerArmed) playerPos[team][id][4] = dX;
		}
		else playerPos[team][id][4] = 0;

		if (playerPos[team][id][1] != y) {

			float dY = y - playerPos[team][id][1];
			dirY = dY / Math.abs(dY);

			if (Math.abs(dY) > 4) playerPos[team][id][5] = dirY * 4;
			else playerPos[team][id][5] = dY;

			if (gameState != 5) {

				if (!((gameState == 9 || gameState == 10 || gameState == 12 || gameState == 14 || gameState == 16) && subState == 1)) {

					if (gameState == 2 || (gameState == 4 && cameraPanning) || (gameState == 18 && subState == 2) || (gameState == 3 && scoringTeam != -1)) playerPos[team][id][5] = dY;
				}
				else if (ballTeam != -1) {

					if (gameState == 12 && (playerPos[ballTeam][selectedPlayer[ballTeam]][0] != passTargetX || playerPos[ballTeam][selectedPlayer[ballTeam]][1] != -passTargetY - kickDirY * 4.1f)) playerPos[team][id][5] = dY;

					if (gameState == 12 && ballTeam == 1 && team == ballTeam && id == selectedPlayer[ballTeam]) dirY = kickDirY;

					if ((gameState == 9 || gameState == 10 || gameState == 14 || gameState == 16) && subTimer == 1) playerPos[team][id][5] = dY;
				}
			}
			else if (id == 0 && cornerArmed) playerPos[team][id][5] = dY;
		}
		else playerPos[team][id][5] = 0;

		// Two capped axes are scaled to 2.83 so the diagonal speed stays near 4.
		if (Math.abs(playerPos[team][id][4]) == 4 && Math.abs(playerPos[team][id][5]) == 4) {

			playerPos[team][id][4] = dirX * 2.83f;
			playerPos[team][id][5] = dirY * 2.83f;
		}

		// A height change is a jump; field players play animation 5.
		if (playerPos[team][id][2] != z) {

			playerPos[team][id][6] = z - playerPos[team][id][2];

			if (id != 0)
			{
				playerAnim[team][id] = 5;
				animTime[team][id] = animTable[playerAnim[team][id]][0];
			}
		}

		// A stationary idle player turns to face the ball through computeFacingAngle; the user's
		// player in open play and the goal celebration are excluded.
		if (playerPos[team][id][4] == 0 && playerPos[team][id][5] == 0 && playerPos[team][id][6] == 0) {

			if (playerAnim[team][id] == 0) {

				if (!(gameState == 5 && id == selectedPlayer[team]) && gameState != 18) {

					float dirAngle = computeFacingAngle(team, id);

					playerTransforms[team][id].get(matrixBuffer);

					playerTransforms[team][id].postRotate(-playerPos[team][id][3], 0, 1, 0);

					playerTransforms[team][id].postRotate(dirAngle, 0, 1, 0);

					playerTransforms[team][id].get(matrixBuffer);

					playerPos[team][id][3] = dirAngle;
				}
			}
			else if (playerAnim[team][id] == 1) {

				// A runner that stops goes idle and starts the 20-frame retarget timer.
				playerTimer[team][id] = 1;
				playerAnim[team][id] = 0;
				animTime[team][id] = animTable[playerAnim[team][id]][0];
			}

			// The thrower on its spot plays held pose 12.
			if (gameState == 12 && subState == 1 && team == ballTeam && id == selectedPlayer[team] && playerPos[team][id][0] == passTargetX && playerPos[team][id][1] == -passTargetY - kickDirY * 4.1f) {

				playerAnim[team][id] = 12;
				animTime[team][id] = animTable[playerAnim[team][id]][0];
			}
		}
		else {

			// Moving players play run animation 1, unless diving, sliding or in animations 10 or
			// 11.
			if (playerAnim[team][id] != 4 && playerAnim[team][id] != 6 && playerAnim[team][id] != 10 && playerAnim[team][id] != 11) playerAnim[team][id] = 1;

			if (!cornerActive || team != cornerTeam || id != 0) {

				// Undoing the facing first makes the translation move along pitch axes; the facing
				// is re-applied after.
				playerTransforms[team][id].postRotate(-playerPos[team][id][3], 0, 1, 0);

				playerTransforms[team][id].postTranslate(playerPos[team][id][4], playerPos[team][id][6], playerPos[team][id][5]);
			}

			// Example: dirX -1, dirY -1 gives index 3 - 1 + 4 = 6, which is 315.
			float dirAngle = dirAngles[(int)-dirY * 3 + (int)dirX + 4];

			if (playerPos[team][id][6] != 0) dirAngle = computeFacingAngle(team, id);

			if (cornerActive && team == cornerTeam && id == 0) dirAngle = playerPos[team][id][3];
			else playerTransforms[team][id].postRotate(dirAngle, 0, 1, 0);

			// The ball follows its owner when the facing changes, except during goal kicks,
			// corners, goals and free kicks.
			if (team == ballTeam && id == selectedPlayer[team] && dirAngle != playerPos[team][id][3] && (gameState < 14 || gameState > 18) && gameState != 9 && gameState != 10) setPlayerPosition(team, id, dirAngle);

			playerPos[team][id][0] += playerPos[team][id][4];
			playerPos[team][id][1] += playerPos[team][id][5];
			playerPos[team][id][2] += playerPos[team][id][6];

			playerPos[team][id][3] = dirAngle;

			playerPos[team][id][4] = 0;
			playerPos[team][id][5] = 0;
			playerPos[team][id][6] = 0;

			// kaleci topa atlıyor
			if (gameState == 5 && id == 0 && cornerArmed && !cornerActive) {

				// Dive: the keeper faces along its goal line (90*(1 - teamSide)) and rolls ±90
				// about x toward the ball's y side.
				playerTransforms[team][id].postRotate(90 * (1 - teamSide[team]) - playerPos[team][id][3], 0, 1, 0);
				playerPos[team][id][3] = 90 * (1 - teamSide[team]);
				cornerRotation = -teamSide[team] * 90 * (ballY / Math.abs(ballY));
				if (ballY == 0) cornerRotation = -teamSide[team] * 90;
				playerTransforms[team][id].postRotate(cornerRotation, 1, 0, 0);
				cornerArmed = false;
				cornerActive = true;

				cornerTimer = 0;
				cornerTeam = team;
			}
		}

		if (gameState == 5) {

			// A sliding player that reaches an opponent within 5 units who is standing, running or
			// kicking knocks it down (anim 7). A slide not aimed straight at the opponent's front
			// is a foul.
			if (playerAnim[team][id] == 6) {

				// kayarak müdahale
				for (int i = 1; i < playersPerTeam; i++) {

					if (playerPos[team][id][0] >= playerPos[1 - team][i][0] - 5 && playerPos[team][id][0] <= playerPos[1 - team][i][0] + 5 &&
							playerPos[team][id][1] >= playerPos[1 - team][i][1] - 5 && playerPos[team][id][1] <= playerPos[1 - team][i][1] + 5 &&
							(playerAnim[1 - team][i] <= 2 || playerAnim[1 - team][i] == 8))
					{

						float opposingDir = playerPos[1 - team][i][3] + 180;

						if (opposingDir >= 360) opposingDir -= 360;

						playerAnim[1 - team][i] = 7;
						animTime[1 - team][i] = animTable[playerAnim[1 - team][i]][0];

						touchedPlayer[team] = id;
						touchedPlayer[1 - team] = i;

						if (playerPos[team][id][3] != opposingDir) {

							ballKicked = false;

							passTargetX = playerPos[1 - team][i][0];
							passTargetY = playerPos[1 - team][i][1];

							kickDirX = passTargetX / Math.abs(passTargetX);
							kickDirY = passTargetY / Math.abs(passTargetY);

							if (kickDirX == 0) kickDirX = 1;
							if (kickDirY == 0) kickDirY = 1;
							// A foul with |x| >= 280 and |y| <= 86 on the tackler's own goal side
							// is a penalty from teamSide*313.6; otherwise it is a free kick taken
							// by player 7. Player 9 takes the penalty.
							if (kickDirX == teamSide[team] && Math.abs(passTargetX) >= 280 && passTargetY <= 43 * 2 && passTargetY >= -43 * 2) {

								// penaltı
								bannerType = 5;
								returnState = 10;
								passTargetX = teamSide[team] * 313.6f;
								passTargetY = 0;
								kickDirX = passTargetX / Math.abs(passTargetX);
								kickDirY = 1;

								if (kickDirX == 0) kickDirX = 1;

								selectedPlayer[1 - team] = 9;
							}
							else {

								// serbest vuruş
								bannerType = 4;
								returnState = 9;
								selectedPlayer[1 - team] = 7;
							}

							// State 6 shows the banner; its expiry moves to returnState with the
							// fouled team holding the ball.
							gameState = 6;
							subState = 0;
							subTimer = 0;
							bannerVisible = true;

							ballTeam = 1 - team;
							if (midlet.titresimdurumu) Display.getDisplay(midlet).vibrate(100);

							return;
						}
					}
				}
			}
			else if (team == 1 - ballTeam || (ballTeam == -1 && team != lastBallTeam) || id == 0)
			{
				// Pickup test for opponents, for anyone when the ball is loose and they were not
				// the last kicker, and for keepers. The reach is 4, 5 while sliding, and doubled
				// inside the own box (|x| > 320, |y| < 35).
				float runContact = 4;
				if (playerAnim[team][id] == 6) runContact = 5;

				if (playerPos[team][id][0] / Math.abs(playerPos[team][id][0]) == teamSide[team] && Math.abs(playerPos[team][id][0]) > 320 && Math.abs(playerPos[team][id][1]) < 35) runContact *= 2;

				if (playerPos[team][id][0] >= (ballX - runContact) && playerPos[team][id][0] <= (ballX + runContact) &&
						-playerPos[team][id][1] >= (ballY - runContact) && -playerPos[team][id][1] <= (ballY + runContact) && !holdingBall) {

					if (playerAnim[team][id] != 7 && (ballTeam != 1 - team || playerAnim[1 - team][selectedPlayer[1 - team]] != 6)) {

						boolean steal = false;

						// A keeper can fail to collect a shot from inside |x| > 200. The catch
						// chance is 99 - (int)((|x| - 200)/23)*24/8; at x 338 that is 81, so a
						// miss comes when rand%100 > 81, 18 times in 100.
						if (id == 0) {

							if (ballTeam == -1) {

								int opponent = lastBallTeam;
								if (opponent == -1) opponent = 1 - team;

								if (playerPos[opponent][selectedPlayer[opponent]][0] / Math.abs(playerPos[opponent][selectedPlayer[opponent]][0]) == teamSide[team] && Math.abs(playerPos[opponent][selectedPlayer[opponent]][0]) > 200) {

									int chance = 99 - (int)((Math.abs(playerPos[opponent][selectedPlayer[opponent]][0]) - 200) / 23) * 24 / 8;

									if (Math.abs(random.nextInt()) % 100 > chance) steal = true;
								}
							}
						}
						else {

							// A field player meeting a kicked ball misses when rand%100 > 10 for
							// team 1 or > 50 for team 0, and always when it is above 20.
							if (ballKicked) {

								int chance = 10;
								if (team == 0) chance = 50;

								if (Math.abs(random.nextInt()) % 100 > chance) steal = true;
								if (ballZ > 20) steal = true;
							}
						}

						// steal true means this player does not take the ball.
						if (lastShotOut) steal = true;

						if (!steal) {

							ballTeam = team;

							// A keeper that collects holds the ball and starts its 20-frame throw
							// timer.
							if (id == 0) {

								holdingBall = true;
								cornerTeam = team;
								cornerTimer = 0;

								if (midlet.efektdurumu) playSound(1);
							}

							// A non-jumping player takes control: it becomes selected, a slide
							// ends, and the ball is seated at its feet. The computer also gets a
							// dribble step.
							if (playerAnim[team][id] != 5) {

								selectedPlayer[team] = id;
								if (playerAnim[team][id] == 6) {

									playerAnim[team][id] = 0;
									animTime[team][id] = animTable[playerAnim[team][id]][0];
								}

								setPlayerPosition(team, selectedPlayer[team], playerPos[team][selectedPlayer[team]][3]);
								if (team == 1 && id != 0) ballVelX = -teamSide[1] * 6;
								playerTarget[team][id][2] = 0;

								lastBallX = playerPos[ballTeam][selectedPlayer[ballTeam]][0];
								ballKicked = false;
								// -1 lets the next flight start from a clean count.
								moveStep = -1;
								return;
							}

							// A jumping player heads the ball 120 units along x toward the team 1
							// attacking direction, leaving it loose.
							targetX = ballX + dirOffsets[(int)(90 - teamSide[1] * 90) / 45][0] * 20;
							targetY = ballY + dirOffsets[(int)(90 - teamSide[1] * 90) / 45][1] * 20;
							passing = false;

							ballInMotion = true;
							ballKicked = true;

							this.lastBallTeam = ballTeam;
							ballTeam = -1;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns which of the eight 45° sectors around the player holds the ball, as a facing angle.
	 * It compares the player's four lines through (x, y), with slopes ±0.414 and ±2.414, against
	 * the ball's lines; each comparison tells which side of a sector boundary the ball is on.
	 */
	private float computeFacingAngle(int team, int id) {

		float dirAngle = 0;

		float pn = playerPos[team][id][1] + 0.414f * playerPos[team][id][0];
		float pf = playerPos[team][id][1] + 2.414f * playerPos[team][id][0];
		float nf = playerPos[team][id][1] - 2.414f * playerPos[team][id][0];
		float nn = playerPos[team][id][1] - 0.414f * playerPos[team][id][0];

		if (diagonalNearLine >= pn) {

			if (diagonalBackFar >= nf) {

				if (diagonalFarLine >= pf) dirAngle = 90;
				else dirAngle = 45;
			}
			else {

				if (diagonalBackNear >= nn) dirAngle = 135;
				else dirAngle = 180;
			}
		}
		else {

			if (diagonalBackFar >= nf) {

				if (diagonalBackNear >= nn) dirAngle = 0;
				else dirAngle = 315;
			}
			else {

				if (diagonalFarLine >= pf) dirAngle = 225;
				else dirAngle = 270;
			}
		}

		return dirAngle;
	}

	/**
	 * Puts the ball 6 units in front of a player's given facing, using the player's transform
	 * translation. During a user throw-in the offset is 0.6; it is zero for animations 10 and 11.
	 * A holding keeper keeps it 3 units out at height 6. It also stops the ball, ends any flight,
	 * and sets the shadow at 0.4.
	 */
	private void setPlayerPosition(int team, int id, float angle) {

		playerTransforms[team][id].get(matrixBuffer);
		startX = matrixBuffer[3];
		startY = matrixBuffer[7];

		ballTransform.get(matrixBuffer);
		ballX = matrixBuffer[3];
		ballY = matrixBuffer[7];
		ballZ = matrixBuffer[11];
		ballKicked = false;
		float givenDX = dirOffsets[(int)angle / 45][0];

		if (gameState == 12 && subState == 1 && ballTeam == 0) givenDX /= 10;
		if (playerAnim[team][id] == 10 || playerAnim[team][id] == 11) givenDX = 0;
		matrixBuffer[3] = startX + givenDX;

		float givenDY = dirOffsets[(int)angle / 45][1];

		if (gameState == 12 && subState == 1 && ballTeam == 0) givenDY /= 10;
		if (playerAnim[team][id] == 10 || playerAnim[team][id] == 11) givenDY = 0;
		matrixBuffer[7] = startY + givenDY;

		// The ball height is left alone during a throw-in setup, so it stays at 15.
		if (!(gameState == 12 && subState == 1)) matrixBuffer[11] = (1);

		if (holdingBall) {
			matrixBuffer[3] = (startX + (dirOffsets[(int)angle / 45][0] / 2));
			matrixBuffer[11] = (6);
		}

		ballTransform.set(matrixBuffer);
		ballX = matrixBuffer[3];
		ballY = matrixBuffer[7];

		if (!(gameState == 12 && subState == 1)) ballZ = matrixBuffer[11];

		targetX = ballX;
		targetY = ballY;

		ballVelX = 0;
		ballVelY = 0;

		if (!(gameState == 12 && subState == 1)) ballVelZ = 0;

		// The same buffer, now holding the ball position, places the shadow just above the ground.
		matrixBuffer[11] = .4f;
		ballShadowTransform.set(matrixBuffer);
	}

	/**
	 * Restarts the crowd track with the given loop count; failures are ignored.
	 */
	private void playSound(int looping) {

		try {
			musicPlayer.stop();

			// When the platform property contains the checked substring, the player is also
			// deallocated and prefetched before restarting.
			if (System.getProperty("microedition.platform").indexOf("Nokia") >= 0) {

				musicPlayer.deallocate();
				musicPlayer.prefetch();
			}

			musicPlayer.setLoopCount(looping);
			musicPlayer.start();
		}
		catch (Exception hata) {
		}
	}

	/**
	 * Builds three kit textures by recolouring one source image. For each kit, the colours at
	 * pixel indexes 0, 1408 and 13 are read, and every pixel matching one of them becomes
	 * kitColors[kit][0..2]. Example: a pixel matching index 1408's colour becomes the kit's second
	 * colour. The textures use the format of the mesh's own texture; the face decals load with
	 * DECAL blending.
	 */
	private void loadTextures() {

		try {
			kitSourceImage = Image.createImage("/objeler/futbolcu_doku_esmer.png");
		} catch (Exception hata) {}

		int[] pixelData = new int[kitSourceImage.getWidth() * kitSourceImage.getHeight()];
		int[] coords = new int[] {0, 1408, 13};

		int[] tmpTexData = new int[coords.length];

		kitTextures = new Texture2D[teamCount + 1];

		for (int i = 0; i < kitColors.length; i++)
		{
			// The source pixels are re-read for every kit because the previous pass overwrote
			// them.
			kitSourceImage.getRGB(pixelData, 0, kitSourceImage.getWidth(), 0, 0, kitSourceImage.getWidth(), kitSourceImage.getHeight());

			// forma renklerinin kaynak piksellerini al
			for (int pi = 0; pi < coords.length; pi++)
			{
				tmpTexData[pi] = pixelData[coords[pi]];
			}

			for (int pi = 0; pi < pixelData.length; pi++)
			{
				for (int ci = 0; ci < tmpTexData.length; ci++)
				{
					if (pixelData[pi] == tmpTexData[ci])
					{
						pixelData[pi] = kitColors[i][ci];
						break;
					}
				}
			}

			kitTextures[i] = new Texture2D(new Image2D(playerMesh.getAppearance(0).getTexture(0).getImage().getFormat(),
                                                       Image.createRGBImage(pixelData, kitSourceImage.getWidth(), kitSourceImage.getHeight(), false)));
		}

		kitSourceImage = null;

		String[] facePaths = new String[3];

		facePaths[0] = "/objeler/futbolcu_doku_zenci.png";
		facePaths[1] = "/objeler/futbolcu_doku_kel.png";
		facePaths[2] = "/objeler/futbolcu_doku_sarisin.png";

		skinTextures = new Texture2D[facePaths.length];

		for (int i = 0; i < facePaths.length; i++)
		{
			try
			{
				// A face image that fails to load leaves its slot null.
				Image2D tmpImg = new Image2D(Image2D.RGBA, Image.createImage(facePaths[i]));
				skinTextures[i] = new Texture2D(tmpImg);
				skinTextures[i].setBlending(Texture2D.FUNC_DECAL);
			}
			catch (Exception e) { }
		}

		System.gc();
	}

	/**
	 * Sets teamSide from attackDirection and lays out both teams. Ids run through the formation
	 * lines in order, each line gets an x range and five zone anchors, and the pitch height is cut
	 * into equal strips, one per player in the line, mirrored for teamSide -1. Called again at
	 * half time after attackDirection flips.
	 */
	private void initFormation()
	{
		for (int i = 0; i < teamCount; i++)
		{
			if (i == 0)
				teamSide[i] = attackDirection;
			else
				teamSide[i] = -attackDirection;

			int bi = 0;

			for (int li = 0; li < formationCounts[i].length; li++)
			{
				for (int bli = 0; bli < formationCounts[i][li]; bli++)
				{
					if (li == 0) //kaleci
					{
						zoneBounds[i][bi][0] = teamSide[i] * 360;
						zoneBounds[i][bi][2] = 0;

						zoneAnchors[i][bi][0][0] = teamSide[i] * 360;
						zoneAnchors[i][bi][1][0] = teamSide[i] * 360;
						zoneAnchors[i][bi][2][0] = teamSide[i] * 360;
						zoneAnchors[i][bi][3][0] = teamSide[i] * 360;
						zoneAnchors[i][bi][4][0] = teamSide[i] * 360;
					}
					else if (li == 1) //defans
					{
						zoneBounds[i][bi][0] = -288 + teamSide[i] * 96;
						zoneBounds[i][bi][2] = 96 + 192 + 288;

						zoneAnchors[i][bi][0][0] = teamSide[i] * (288 + 72);
						zoneAnchors[i][bi][1][0] = teamSide[i] * 288;
						zoneAnchors[i][bi][2][0] = teamSide[i] * (288 - 96);
						zoneAnchors[i][bi][3][0] = teamSide[i] * (288 - 96);
						zoneAnchors[i][bi][4][0] = teamSide[i] * (288 - 240);
					}
					else if (li == 2) //orta alan
					{
						zoneBounds[i][bi][0] = -288;
						zoneBounds[i][bi][2] = 288 + 288;

						zoneAnchors[i][bi][0][0] = teamSide[i] * 288;
						zoneAnchors[i][bi][1][0] = teamSide[i] * (288 - 96);
						zoneAnchors[i][bi][2][0] = teamSide[i] * (288 - 240);
						zoneAnchors[i][bi][3][0] = teamSide[i] * (-288 + 141);
						zoneAnchors[i][bi][4][0] = teamSide[i] * (-288 + 24);
					}
					else if (li == 3) //Forvet
					{
						zoneBounds[i][bi][0] = -288 - teamSide[i] * 96;
						zoneBounds[i][bi][2] = 288 + 288;

						zoneAnchors[i][bi][0][0] = teamSide[i] * (-288 + 384);
						zoneAnchors[i][bi][1][0] = teamSide[i] * (-288 + 288);
						zoneAnchors[i][bi][2][0] = teamSide[i] * (-288 + 192);
						zoneAnchors[i][bi][3][0] = teamSide[i] * (-288 + 48);
						zoneAnchors[i][bi][4][0] = teamSide[i] * (-288 + -48);
					}

					// Strip start, mirrored. Example: team 0, teamSide 1, three defenders: strips
					// of 128, and the first starts at -192, then -204 after the 12-unit margin,
					// with height 152 and anchor y -128. With teamSide -1 the same player gets
					// anchor y 128.
					zoneBounds[i][bi][1] = teamSide[i] * ((-fieldHeight / 2) + bli * (fieldHeight / (formationCounts[i][li]))) - (teamSide[i] - 1) / -2.0f * (fieldHeight / (formationCounts[i][li]));
					zoneBounds[i][bi][3] = fieldHeight / (formationCounts[i][li]);
					zoneBounds[i][bi][1] -= 6 * 2;
					zoneBounds[i][bi][3] += 12 * 2;
					zoneBounds[i][bi][4] = zoneBounds[i][bi][0] + zoneBounds[i][bi][2];
					zoneBounds[i][bi][5] = zoneBounds[i][bi][1] + zoneBounds[i][bi][3];
					zoneAnchors[i][bi][0][1] = zoneBounds[i][bi][1] + zoneBounds[i][bi][3] / 2.0f;

					zoneAnchors[i][bi][1][1] = zoneAnchors[i][bi][0][1];
					zoneAnchors[i][bi][2][1] = zoneAnchors[i][bi][0][1];
					zoneAnchors[i][bi][3][1] = zoneAnchors[i][bi][0][1];
					zoneAnchors[i][bi][4][1] = zoneAnchors[i][bi][0][1];

					bi++;
				}
			}
		}

		System.gc();
	}

	/**
	 * Puts every player off the pitch in a queue near one corner, 10 units apart by id, facing 45.
	 * Targets equal positions, player 9 is selected, and animations and timers are cleared.
	 * Example: team 0 with teamSide 1, player 0 starts at (554, -352).
	 */
	private void resetPlayers() {

		for (int i = 0; i < teamCount; i++) {

			selectedPlayer[i] = 9;
			targetPlayer[i] = -1;
			touchedPlayer[i] = -1;
			zoneIndex[i] = 2;

			for (int pi = 0; pi < playersPerTeam; pi++) {

				playerAnim[i][pi] = 0;
				animTime[i][pi] = animTable[playerAnim[i][pi]][0];
				animFrame[i][pi] = 0;

				playerTransforms[i][pi].set(playerBaseTransform);

				playerTarget[i][pi][0] = 434 + ((teamSide[i] + 1) / 2.0f) * 10 + (playersPerTeam - (pi)) * 10;
				playerTarget[i][pi][1] = -242 - i * 10 - (playersPerTeam - pi) * 10;
				playerTarget[i][pi][2] = teamSide[i] * 0.0f;

				playerPos[i][pi][0] = 434 + ((teamSide[i] + 1) / 2.0f) * 10 + (playersPerTeam - (pi)) * 10;
				playerPos[i][pi][1] = -242 - i * 10 - (playersPerTeam - pi) * 10;
				playerPos[i][pi][2] = teamSide[i] * 0.0f;

				playerTransforms[i][pi].postTranslate(playerPos[i][pi][0], playerPos[i][pi][2], playerPos[i][pi][1]);

				playerPos[i][pi][3] = 45;
				playerTransforms[i][pi].postRotate(playerPos[i][pi][3], 0, 1, 0);

				playerPos[i][pi][4] = 0;
				playerPos[i][pi][5] = 0;
				playerPos[i][pi][6] = 0;

				playerTimer[i][pi] = 0;

				if (pi == selectedPlayer[i]) {

					playerDX = 0;
					playerDY = 0;
					playerDZ = 0;
				}
			}
		}

		System.gc();
	}

	/**
	 * Stops the loop, closes the music, and shows a ScoreCanvas with both team names and scores in
	 * messages 0, 1, 3 and 4.
	 */
	private void openResultScreen() {

		running = false;
		active = false;
		exiting = true;

		gameThread = null;

		// Closing releases the player; it is then dropped.
		if (musicPlayer.getState() != Player.CLOSED) {

			try {

				musicPlayer.stop();
				musicPlayer.close();
				musicPlayer = null;
			}
			catch (Exception e) {

			}
		}

		midlet.scoreScreen = new ScoreCanvas(midlet);

		midlet.scoreScreen.tournamentMatch = tournamentMatch;

		midlet.scoreScreen.messages[0] = teamNames[0][0];
		midlet.scoreScreen.messages[1] = "" + scores[0];
		midlet.scoreScreen.messages[3] = teamNames[1][0];
		midlet.scoreScreen.messages[4] = "" + scores[1];

		midlet.scoreScreen.setFullScreenMode(true);
		Display.getDisplay(midlet).setCurrent(midlet.scoreScreen);
		midlet.scoreScreen.prepareScreen();
	}


	/**
	 * Coming back to the screen resumes the loop and input.
	 */
	protected final void showNotify() {

		running = true;
		active = true;
		paused = false;
		Thread.currentThread();
	}


	/**
	 * Losing the screen pauses the loop and stops the music. After an exit, it drops the 3D assets
	 * and images instead and clears exiting.
	 */
	protected final void hideNotify() {

		paused = true;
		active = false;
		if (!exiting) {

			if (midlet.efektdurumu) {

				try { musicPlayer.stop(); } catch (Exception hata) {}
			}
		}
		else if (exiting) {

			stadiumWorld = null;
			playerMesh = null;
			ballMesh = null;
			goalPostMesh = null;
			arrowMesh = null;

			for (int i = 0; i < kitTextures.length; i++) { kitTextures[i] = null; }
			for (int i = 0; i < skinTextures.length; i++) { skinTextures[i] = null; }

			selectorImage = null;
			panelBackground = null;
			nameBackground = null;
			flagImages[0] = null;
			flagImages[1] = null;
			titleImage = null;
			exiting = false;
		}
	}
}
