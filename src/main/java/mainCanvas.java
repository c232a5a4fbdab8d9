/*
 * Runs a baseball batting game on a fixed 640x360 canvas. A worker thread ticks about every 25 ms,
 * steps a state machine of screens and pitch phases, then asks for a repaint, and paint draws from
 * the same shared fields. Key and pointer handlers run on the UI thread: most of them only set
 * pendingKey or pausePending for the next tick to consume, while the menu keys save and leave at
 * once. A round goes from the target screen to a pitch, a swing, the ball's flight and a result,
 * and repeats until nine pitches, one out or the target. saveGame writes the round's full state to
 * a record store whenever the canvas is left.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

public class mainCanvas  extends GameCanvas implements Runnable
{
	/**
	 * Owner used for sounds, settings, text drawing, teams and menu switching.
	 */
	public baseBallMidlet midlet;
	public Graphics screenGraphics;
	public Image bgImage;
	public Image bowlerImage;
	public Image ballImage;
	public Image playerImage;
	public Image markerImage;
	public Image playerReadyImage;
	public Image menuBgImage;
	public Image pauseImage;
	public Image qwonImage;
	public Image twonImage;
	public Image strikeImage;
	public Image homeImage;
	public Image wonImage;
	public Image loseImage;
	public Image touchImage;
	public Image tryImage;
	public Image nextMatchImage;
	public Image gameImage;
	public Thread gameThread;
	/**
	 * Logical drawing size; every layout coordinate in paint is absolute within it.
	 */
	public int canvasWidth = 640;
	public int canvasHeight = 360;
	public long frameStartTime;
	public long frameTime;
	/**
	 * Current screen or phase, one of STATE_*. Change it only through setState so that state's
	 * entry resets run.
	 */
	public int state=STATE_MENU_TARGET;
	public RecordStore recordStore;
	/**
	 * Key queued by keyPressed for the game thread. Only 5 is ever stored, and applyPendingKey
	 * clears it.
	 */
	public byte pendingKey=0;
	/**
	 * Slot of the current pitch in ballScores. Entering STATE_IDLE moves it to 1..9, so slot 0
	 * stays unused and 9 is the last pitch.
	 */
	public int ballIndex=0;
	/**
	 * Set to the screen centring offset in the constructor, then reused as a sideways drift during
	 * a hit. It is reset to 0 on each new pitch and clamped to ±121 in flight.
	 */
	public int offsetX;
	public int offsetY;
	/**
	 * Per-pitch marks for the scoreboard: -1 not played, 1 hit, 0 missed.
	 */
	public int[] ballScores;
	/**
	 * Tournament match number 0..3. It picks the target band and the opponent from
	 * midlet.opponentTeams.
	 */
	public int matchIndex;
	/**
	 * Games already won in game type 0, or retries used in the other game types.
	 */
	public int chances;
	/**
	 * Ticks since the current state was entered; most setState cases reset it.
	 */
	public int stateTimer;
	/**
	 * Ball sprite frame, -1 while no ball is shown.
	 */
	public int ballFrame;
	/**
	 * Set by the menu key on the end screens; the next tick of run saves and leaves instead of
	 * updating the game.
	 */
	public boolean pausePending;
	/**
	 * Start point of the current flight segment, copied from the ball at the hit and again at each
	 * bounce.
	 */
	public int releaseX;
	public int releaseY;
	public int releaseZ;
	/**
	 * Ticks since the ball left the bowler, capped at 30. The swing connects only when the ball is
	 * released while this is 17, 18 or 19.
	 */
	public int holdTicks;
	/**
	 * Distance covered in the current flight segment, growing by 50 per tick.
	 */
	public int travel;
	
	/**
	 * Ball position in world units, copied into ball for projection.
	 */
	public int ballX;
	public int ballY;
	public int ballZ;
	public int playerFrame ;
	public int bowlerFrame ;
	/**
	 * PITCH_* value chosen by newPitch. It fixes the start position, aim and power, and the
	 * home-run depth.
	 */
	public int pitchKind;
	/**
	 * Flight direction fed to Trig.cos and Trig.sin. Below 90 the view drifts left; at 130 or
	 * above it drifts right.
	 */
	public int aimAngle ;
	/**
	 * 
	 * Distance the hit ball travels before it lands or bounces
	 */
	public int targetDist ;
	/**
	 * Hit strength, 2000..4999 from newPitch. Its band chooses variant, score and targetDist.
	 */
	public int pitchPower ;
	/**
	 * Flight pattern: 1 is a single long flight that can be a home run, 2 has one bounce, 3 has
	 * two bounces.
	 */
	public int variant;
	/**
	 * Points for the current pitch: 100 to 400 by power band, or 1000 for a home run. It is added
	 * to runs on entering STATE_PAUSE.
	 */
	public int score ;
	public int markerX ;  //used to draw marker at providing point
	/**
	 * Bobbing offset for labels, derived from animFrame inside paint.
	 */
	public int animOffset;
	public int animFrame ;
	/**
	 * Points banked this round.
	 */
	public int runs;
	/**
	 * -1 draws no marks; 1 and 2 draw that many, and 0 draws three.
	 */
	public int strikes;
	/**
	 * One out ends the round.
	 */
	public int outs;
	/**
	 * Runs needed to win the round.
	 */
	public int target;
	/**
	 * Guards hideNotify so the save and the menu switch happen once.
	 */
	public boolean exiting;

	/**
	 * Screen and phase codes held in state.
	 */
	public final static int STATE_INTRO         = 0;
	public final static int STATE_IDLE          = 1;
	public final static int STATE_FALL          = 2;
	public final static int STATE_SEE_RESULT    = 3;	
	public final static int STATE_PAUSE         = 4;
	public final static int STATE_YOUR_TURN     = 5;
	public final static int STATE_MENU_TARGET   = 6;
	public final static int STATE_2_WIN         = 7;
	public final static int STATE_Q_WIN         = 8;

	/**
	 * Pitch kinds; PITCH_KIND_MAX is the count used as the random modulus.
	 */
	private static final int PITCH_BREAK_SWING          = 0;   
	private static final int PITCH_HIGH_FAST            = 1;
	private static final int PITCH_LOW_FAST             = 2;
	private static final int PITCH_HIGH_SLOW            = 3;
	private static final int PITCH_LOW_SLOW         = 4;
	private static final int PITCH_KIND_MAX             = 5;
	//-------------------------------------------------------------------------------
	public int centerX;
	public int centerY;
	public int centerZ;
	public Vec4 ball;   //obj of 3D device
	public Vec4 view;   //obj of 3D device (used for added ball image)
	/**
	 * Passed to project as the viewer distance.
	 */
	public int viewDistance;
	/**
	 * 
	 * rotations applied to the view
	 */
	public Mat4 spinX;
	public Mat4 spinY;  //used for camera lift
	/**
	 * Angles given once to rotateX and rotateY in the constructor.
	 */
	public int tiltAngle;
	public int panAngle;
	public byte ballHeld;  //bolean which Hold ball when user click on Touch
	/**
	 * Source for targets, pitch kinds, aim and power.
	 */
	public Random random;
	/**
	 * 
	 * @param m the owning MIDlet
	 */
	public mainCanvas(baseBallMidlet m) 
	{
		// false keeps key events delivered through keyPressed.
		super(false);
		viewDistance = 250;
		tiltAngle = -5;
		panAngle = 0;
		ballFrame = -1;
		playerFrame = 0;
		bowlerFrame = 0;
		ballHeld = 0;
		setFullScreenMode(true);
		midlet = m;
		//calculate canvas offset
		offsetX = (getWidth() -  canvasWidth) >> 1;
		offsetY = (getHeight() - canvasHeight) >> 1;
		random = new Random();
		// Both vectors start at the middle of the canvas width, at depth 200.
		ball = new Vec4(canvasWidth >> 1, 1, 200);
		view = new Vec4(canvasWidth >> 1, 1, 200);
		centerX = canvasWidth >> 1;
		centerY = canvasHeight >> 1;
		centerZ = 0;
		spinX = new Mat4();
		spinY = new Mat4();
		spinX.rotateX(tiltAngle);
		spinY.rotateY(panAngle);
		// At first we show the target screen
		setState(STATE_MENU_TARGET);
		loadImages();
		// Started last, so the thread never sees images or state unset.
		startThread();
	}
	public final void startThread()
	{
		gameThread = new Thread(this);
		gameThread.start();	
	}
	public void showNotify()
	{		
	}
	public void hideNotify() 
	{
		// Leaving the screen saves the round as resumable. It then stops run by clearing
		// gameThread, which run compares with its own thread on every loop.
		if (!exiting)
		{			
			exiting = true;
			midlet.hasContinue = true;
			saveGame();
			gameThread = null;
			midlet.showMenu(1);
		}
	}
	/**
	 * A failed load is only logged, and it leaves that image and every later one in the list null.
	 */
	public final void loadImages() 
	{
		try 
		{
			bgImage = Image.createImage("/res/BG3.jpg");
			ballImage = Image.createImage("/res/ball.png");
			playerImage = Image.createImage("/res/player.png");
			bowlerImage = Image.createImage("/res/bowler.png");
			markerImage = Image.createImage("/res/marker.png");
			playerReadyImage = Image.createImage("/res/player-ready.png");
			menuBgImage = Image.createImage("/res/menuBG.png");
			pauseImage = Image.createImage("/res/pause.png");
			strikeImage = Image.createImage("/res/strike.png");
			wonImage = Image.createImage("/res/won.png");
			loseImage = Image.createImage("/res/lose.png");
			touchImage = Image.createImage("/res/touch.png");
			homeImage = Image.createImage("/res/home.png");
			gameImage = Image.createImage("/res/game.png");
			nextMatchImage = Image.createImage("/res/next-match.png");
			tryImage = Image.createImage("/res/try.png");
			qwonImage = Image.createImage("/res/qwon.png");
			twonImage = Image.createImage("/res/twon.jpg");	
		}
		catch (Exception e)
		{
			System.out.println("Problem in loading image..."+e);
		}
		
	}
	/**
	 * Stores s and runs its entry work. Several cases read score, pitchPower or runs, so callers
	 * must set those first, as run does with score = 1000 before STATE_PAUSE.
	 */
	public final void setState(int s) 
	{
		state = s;
		switch (state)
		{
			case STATE_MENU_TARGET:
				midlet.stopSound();
				midlet.playSound(1);
				if(midlet.gameType==0)
				{
					// Target band by game number. For example, the second game (chances 1) gets
					// 1500 plus 0..499, so 1500..1999.
					if( chances==0)	
						target = 1000+Math.abs(random.nextInt()%500);
					else if(chances==1)	
						target = 1500+Math.abs(random.nextInt()%500);
					else if(chances==2)	
						target = 2000+Math.abs(random.nextInt()%500);
				}
				else
				{
					// Retries keep the previous target, which keyPressed has already raised by
					// 100.
					if(chances==0)
					{
						if( matchIndex==0)	
							target = 1000+Math.abs(random.nextInt()%500);
						else if(matchIndex==1)	
							target = 1500+Math.abs(random.nextInt()%500);
						else if(matchIndex==2)	
							target = 2000+Math.abs(random.nextInt()%500);
						else if(matchIndex==3)	
							target = 2500+Math.abs(random.nextInt()%500);						
					}
				}
				if(ballScores != null)
				{
					ballScores = null;
				}
				// Fresh board with every slot at -1, so drawScoreboard shows nothing for unplayed
				// pitches.
				ballScores = new int[10];
				for(int q=0 ; q< ballScores.length;q++)
					ballScores[q] = -1;
				ballIndex = 0;
				runs = 0;
				// -1 rather than 0, because 0 draws three marks.
				strikes = -1;
				outs= 0;
				playerFrame = 0;
				stateTimer = 0;
				ballFrame = -1;
				break;
			case STATE_YOUR_TURN:
			case STATE_2_WIN:
			case STATE_Q_WIN:
					// vibrate runs on every entry into these end states.
					vibrate();
				stateTimer = 0;
				break;
			case STATE_IDLE:
				animOffset = 0;
				animFrame = 0;
				// Clears the aim drift for the new pitch.
				offsetX = 0;
				offsetY = 0;
				stateTimer = 0;
				playerFrame = 0;
				bowlerFrame = 0;
				holdTicks = 0;
				ballHeld = 0;
				ballFrame = - 1;
				// Capped at 9, so repeated entries cannot step past the last slot.
				if(ballIndex < 9)
					ballIndex = ballIndex+1;
				score= 0;
				// pick a pitch
				newPitch();
				break;

			case STATE_FALL:
				animOffset = 0;
				animFrame = 0;
				// The hit starts from where the pitched ball is on this tick.
				releaseX = ballX;
				releaseY = ballY;
				releaseZ = ballZ;
				ballScores[ballIndex] = 1;
				stateTimer = 0;
				travel = 0;
				// Power bands; a boundary value belongs to the lower band, so 3500 scores 100 and
				// 4000 scores 200.
				if(pitchPower >= 2000 && pitchPower <= 3500) 
				{
					variant = 2;
					score = 100;
				}
				else 
					if(pitchPower > 3500 && pitchPower <= 4000) 
					{
						variant =  2;
						score = 200;
					}
					else 
						if(pitchPower > 4000 && pitchPower <= 4500) 
						{
							variant =  3;
							score = 300;
						}
						else 
							if(pitchPower > 4500 && pitchPower <= 5000) 
							{
								variant =  1;
								score = 400;
							}
				   // First flight length by variant. For example, pitchPower 4200 gives variant 3,
				   // score 300 and targetDist 1680, and the two bounces then use 35% (1470) and
				   // 25% (1050).
				   switch (variant) 
				   {
	                    case 1:
	                        targetDist = pitchPower;
	                        break;
	                    case 2:
	                        targetDist = pitchPower * 75 / 100;
	                        break;
	                    case 3:
	                        targetDist = pitchPower * 40 / 100;
	                        break;
	                }
				break;
			case STATE_SEE_RESULT:
				animOffset = 0;
				animFrame = 0;
				stateTimer = 0;
				// 1000 means a home run. Any other score arriving here is a miss and adds a
				// strike, starting at 1 when none were shown.
				if(score == 1000)
				{
					ballScores[ballIndex] = 1;
				}
				else
				{
					ballScores[ballIndex] = 0;
					strikes = (strikes == -1)?1:strikes+1;
				}
				if(strikes >3)
					strikes = 3;
				// Three strikes make one out, which ends the round in run. strikes goes back to 0,
				// which drawScoreboard shows as three marks.
				if(strikes == 3)
				{
					outs = outs+1;
					strikes = 0;
				}
				break;
			case STATE_PAUSE:
				animOffset = 0;
				animFrame = 0;
				stateTimer = 0;
				// Points are banked once, on entry, so score must already hold this pitch's value.
				runs = runs+score;
				// In the tournament a win resets retries, so the next match picks its target
				// afresh.
				if((midlet.gameType != 0) && (runs >= target))
				{
					chances = 0;
				}
				break;
		}
		
	}
	/**
	 * Game loop. Each tick either handles a pending exit, or applies the queued key, steps the
	 * current state and repaints. It then sleeps out the rest of 25 ms, which gives about 40 ticks
	 * a second.
	 */
	public void run() 
	{
		Thread currentThread = Thread.currentThread();       
		// Stops when gameThread is cleared by hideNotify, the menu key or the exit path below.
		while (gameThread == currentThread) 
		{	     
			frameStartTime = System.currentTimeMillis();		

			if(pausePending)
			{	
				// A tournament with a match left is saved as resumable; anything else is saved as
				// finished.
				if(midlet.gameType != 0 && matchIndex <3)
				{
					exiting = true;
					midlet.hasContinue = true;
					saveGame();
					if (midlet.canvas != null)
					{
						gameThread = null;
						midlet.canvas = null;
						midlet.showMenu(1);
					}
				}
				else
				{
					exiting = true;
					midlet.hasContinue = false;
					saveGame();
					if (midlet.canvas != null)
					{
						gameThread = null;
						midlet.canvas = null;
						midlet.showMenu(1);
					}
				}
			}
			else
			{
				// process key
				applyPendingKey(pendingKey);
				switch (state) 
				{
					case STATE_INTRO:
						stateTimer++;
						break;
						
					case STATE_MENU_TARGET: 
						stateTimer++;
						break;
					case STATE_IDLE:
						stateTimer++;
						// The bowler starts after 30 idle ticks and moves one frame every second
						// tick until frame 8.
						if(stateTimer > 30 && bowlerFrame != 11)
						{
							advanceBowler();
						}
						// From frame 8 the ball is in the air. holdTicks counts up to 30, the
						// point at which throwBall records a miss.
						if(bowlerFrame >= 8)
						{
							throwBall();
							if(holdTicks < 30)
								holdTicks  = holdTicks+1;
						}
						// After the swing key the batter winds up and the timing is checked;
						// before it the batter sways.
						if(ballHeld == 1)
							chargeSwing();
						else
							idleSwing();
						break;
					case STATE_FALL:
						stateTimer++;
						// A hit clears the strike marks on every tick of flight.
						strikes = -1;
						if(stateTimer > 20)
						{
							if(playerFrame > 0)
								playerFrame= playerFrame-1;
						}
						/***************************************/
						/******Aimming **********/
						/***************************************/
						if(aimAngle < 90)
							offsetX = offsetX-2;
						else if(aimAngle >= 130)
							offsetX = offsetX+2;
	
						if(offsetX < -121)
							offsetX = -121;
						if(offsetX > 121)
							offsetX = 121;
	
						// Ball Travel to target distance
						if(travel < targetDist)
						{
							// The shift by 14 removes the fixed-point scale of the Trig results.
							travel  =  travel+50;
							ballX = (releaseX+(travel* Trig.cos(aimAngle) >> 14));
							ballZ = (releaseZ+(travel* Trig.sin(aimAngle) >> 14));
							// Height follows a half-sine arch: the angle runs 0..180 over the
							// segment and peaks at targetDist/4. With targetDist 2000 the top is
							// 500 above the release point, at travel 1000.
							ballY = (releaseY+(((targetDist/4)* Trig.sin((travel*180/targetDist)) >> 14)));
		
							ball.set(ballX,ballY,ballZ);
		
							// The sprite frame steps down every 2 ticks on a long flight and every
							// 10 ticks otherwise.
							if(variant == 1)
							{
								if(stateTimer%2 == 0 && ballFrame > 0)
									ballFrame--;
							}
							else
							{
								if(stateTimer%10 == 0 && ballFrame > 0)
									ballFrame--;
							}
		
							updateCamera();
		
							// Only long flights can be home runs; the ball must pass a depth set
							// by the pitch kind before the segment ends.
							if(variant == 1)
							{
								switch (pitchKind) 
								{
									case PITCH_BREAK_SWING:
										if(ballZ >= 2000)
										{
											// 1000 replaces the power-band score, so STATE_PAUSE
											// adds 1000 runs and then hands over to
											// STATE_SEE_RESULT.
											score = 1000;
											vibrate();
											midlet.playSound(1);
											try
											{
												if(midlet.setting[0] ==1)
													midlet.mp1.start();
											}
											catch(Exception ex)
											{
		
											}
											setState(STATE_PAUSE);
										}
										break;
		
									case PITCH_HIGH_FAST:
										if(ballZ >= 4000)
										{
											score = 1000;
											vibrate();
											midlet.playSound(1);
											try
											{
												if(midlet.setting[0] ==1)
													midlet.mp1.start();
											}
											catch(Exception ex)
											{
		
											}
											setState(STATE_PAUSE);
										}
										break;
		
									case PITCH_LOW_FAST:
										if(ballZ >= 4000)
										{
											score = 1000;
											vibrate();
											midlet.playSound(1);
											try
											{
												if(midlet.setting[0] ==1)
													midlet.mp1.start();
											}
											catch(Exception ex)
											{
		
											}
											setState(STATE_PAUSE);
										}
										break;
									
									case PITCH_HIGH_SLOW:
										if(ballZ >= 4738)
										{
											score = 1000;
											vibrate();
											midlet.playSound(1);
											try
											{
												if(midlet.setting[0] ==1)
													midlet.mp1.start();
											}
											catch(Exception ex)
											{
		
											}
											setState(STATE_PAUSE);
										}
										break;
									case PITCH_LOW_SLOW:
										if(ballZ >= 3586)
										{
											score = 1000;
											vibrate();
											midlet.playSound(1);
											try
											{
												if(midlet.setting[0] ==1)
													midlet.mp1.start();
											}
											catch(Exception ex)
											{
		
											}
											setState(STATE_PAUSE);
										}
										break;
								}
							}
		
						}
						else
						{
							// The segment has ended. Variant 1 stops here, while variants 2 and 3
							// restart from the landing point with the next shorter segment.
							// Comparing targetDist with each share of pitchPower tells which
							// segment ended; for example, pitchPower 3000 flies 2250, then 750,
							// then stops.
							switch (variant)
							{
								case 1:
									stateTimer = 0;
									setState(STATE_PAUSE);
									break;
		
								case 2:
									releaseX = ballX;
									releaseY = ballY;
									releaseZ = ballZ;
									travel = 0;
									if(((pitchPower*75)/100) == targetDist)
									{
										targetDist = (pitchPower*25)/100;	
									}
									else
									{
										stateTimer = 0;
										setState(STATE_PAUSE);
									}
									break;
		
								case 3:
									releaseX = ballX;
									releaseY = ballY;
									releaseZ = ballZ;
									travel = 0;
									if(((pitchPower*40)/100) == targetDist)
									{
										targetDist = (pitchPower*35)/100;	
									}
									else if(((pitchPower*35)/100) == targetDist)
									{
										targetDist = (pitchPower*25)/100;
									}
									else
									{
										stateTimer = 0;
										setState(STATE_PAUSE);
									}
									break;
							}
						}
						/******************************************************/
						break;
	
					case STATE_SEE_RESULT:
						stateTimer++;
						if(stateTimer > 20)
						{
							// The round is over by pitch count or by the out.
							if(ballIndex > 8 || outs == 1)
								setState(STATE_YOUR_TURN);
	
							// Reaching the target wins. In the tournament, matchIndex 3 leads to
							// STATE_2_WIN instead of the turn screen.
							if(runs >= target)
							{			
								midlet.playSound(1);
								try
								{
									if(midlet.setting[0] ==1)
										midlet.mp1.start();
								}
								catch(Exception ex)
								{
		
								}
								if(midlet.gameType == 0)
									setState(STATE_YOUR_TURN);
								else
								{
									if(matchIndex == 3)
										setState(STATE_2_WIN);
									else
										setState(STATE_YOUR_TURN);
								}
							}
						}
						break;
	
					case STATE_PAUSE:
						stateTimer++;
						if(playerFrame > 0)
							playerFrame= playerFrame-1;
						// Home runs move on to the result screen after 20 ticks; other hits wait
						// for the key.
						if(score == 1000 && stateTimer > 20)
						{
							setState(STATE_SEE_RESULT);
						}
						// Raises the projected ball x, where the score label is drawn, to at least
						// -|offsetX|, then clamps it to -119..321.
						if(offsetX> 0)
						{
							if((-offsetX) > view.coords[0])
								view.coords[0] = -offsetX;
						}
						if(offsetX <0)
						{
							if(offsetX > view.coords[0])
								view.coords[0] = offsetX;
						}
	
						if(view.coords[0] >= 321)
							view.coords[0] = 321;
						if(view.coords[0] <=-119)
							view.coords[0] = -119;
						// After 40 ticks the round may end: reaching the target wins; otherwise
						// nine pitches or an out shows the turn screen.
						if(stateTimer > 40)
						{
							if(runs >= target)
							{
								midlet.playSound(1);
								try
								{
									if(midlet.setting[0] ==1)
										midlet.mp1.start();
								}
								catch(Exception ex)
								{
		
								}
								if(midlet.gameType == 0)
									setState(STATE_YOUR_TURN);
								else
									if(matchIndex == 3)
										setState(STATE_2_WIN);
									else
										setState(STATE_YOUR_TURN);
							}
							else if(ballIndex > 8 || outs == 1)
							{
								setState(STATE_YOUR_TURN);
							}
						}
						break;
	
					case STATE_YOUR_TURN:
						stateTimer++;
						break;
				}
				// draw canvas !
				repaint();				
			}
			try 
			{
				
				// Synchronize frame rate
				frameTime = System.currentTimeMillis() - frameStartTime;
				// Sleeps only for the time left, so a slow frame runs the next tick at once.
				if (frameTime < 25)
				Thread.sleep(25 - frameTime);
			} 
			catch (Exception e) 
			{
				System.out.println("Problem in run..."+e);
			}
		}

	}
	/**
	 * Handles the single action key 5 for the current state. It is called once per tick, with the
	 * key read at the start of that tick.
	 */
	public final void applyPendingKey(byte keyCode) 
	{
		if(keyCode == 5)
		{
			switch (state)
			{
				case STATE_INTRO:
					setState(STATE_IDLE);
					break;
				case STATE_IDLE:
					// A swing counts only once the ball has been in the air for more than 5 ticks;
					// earlier presses are dropped.
					if(holdTicks > 5)
					{
						playerFrame = 0;
						ballHeld = 1;
					}
					break;
				case STATE_PAUSE:
				case STATE_SEE_RESULT:
						// The next pitch comes only while the round is open. After the target,
						// nine pitches or an out, the key does nothing here.
						if(!(runs >= target))
						{
							if(outs==1 || ballIndex >= 9)
							{
								
							}
							else
								setState(STATE_IDLE);
						}
					break;
			}
		}
		// The key read for this tick is used up, so a press in a state with no handling is
		// dropped; a press that came in meanwhile is kept for the next tick.
		if(pendingKey == keyCode)
			pendingKey = 0;
	}
	/**
	 * Winds the batter one frame per tick, up to 9. From frame 7 onward, releaseBall tests the
	 * timing on every tick.
	 */
	public final void chargeSwing()
	{
		playerFrame++;
		if(playerFrame > 9) 
		{
			playerFrame=9;
		}
		if(playerFrame > 6) 
		{
			releaseBall();
		}
	}
	/**
	 * Cycles through frames 0, 1 and 2, moving one step every fourth tick.
	 */
	public final void idleSwing()
	{
		if(stateTimer%4==0)
		{
			playerFrame++;
		}
		playerFrame %= 3;
	}
	public final void releaseBall() 
	{
		if(state == STATE_IDLE)
		{
			// A swing started with holdTicks 6..12 reaches frame 7 at holdTicks start+7, and it
			// connects at max(17, start+7). An early test keeps waiting while holdTicks climbs
			// into the window. A start of 13 or later reaches 20 or more, waits until 30 and
			// records a miss.
			if(holdTicks == 17  || 
			   holdTicks == 18 || 
			   holdTicks == 19
			)
			{
				midlet.playSound(3);				
				setState(STATE_FALL);			
			}
			else
			{
				if(holdTicks < 30)
					return;
				else
				{
					setState(STATE_SEE_RESULT);
				}
			}
		}
	}
	/**
	 * Going past 8 snaps back to 8 and restarts stateTimer, so run's stateTimer > 30 test holds
	 * the bowler still for the next 30 ticks.
	 */
	public final void advanceBowler()
	{
		if(stateTimer%2 == 0)
		{
			bowlerFrame++;
		}
		if(bowlerFrame > 8)
		{
			bowlerFrame = 8;
			stateTimer = 0;
		}
	}
	/**
	 * Every pitch starts at height 400 and depth 2500, and the kind fixes ballX, the marker, the
	 * aim and the power. For example, PITCH_LOW_FAST gives aim 100..109 and power 2000..4499.
	 */
	public final void newPitch() 
	{
		ballY= 400;
		ballZ= 2500;
		pitchKind = Math.abs(random.nextInt()%PITCH_KIND_MAX);
		switch (pitchKind)
		{
			case PITCH_BREAK_SWING:
				ballX = 20;
				markerX = 276;
				aimAngle = 150;
				pitchPower = 2000+Math.abs(random.nextInt()%200);
				break;
			case PITCH_HIGH_FAST:
				ballX = 60;
				markerX = 282;
				aimAngle = 130+Math.abs(random.nextInt()%10);
				pitchPower = 3500+Math.abs(random.nextInt()%1500);
				break;
			case PITCH_LOW_FAST:
				ballX = 85;
				markerX = 287;
				aimAngle = 100+Math.abs(random.nextInt()%10);
				pitchPower = 2000+Math.abs(random.nextInt()%2500);
				break;
			case PITCH_HIGH_SLOW:
				ballX = 120;
				markerX = 294;
				aimAngle = 50+Math.abs(random.nextInt()%10);
				pitchPower =2000 + Math.abs(random.nextInt()%2500);
				break;
			case PITCH_LOW_SLOW:
				ballX = 150;
				markerX = 299;
				aimAngle = 30+Math.abs(random.nextInt()%10);
				pitchPower =3500 + Math.abs(random.nextInt()%1500);
				break;
		}
	}
	/**
	 * Moves the ball 80 closer each tick, and 35 up while holdTicks is 15 or less. After 20 ticks
	 * the depth is 2500 - 1600 = 900.
	 */
	public final void throwBall() 
	{
		ballZ = ballZ - 80;
		if(holdTicks <= 15)
			ballY = ballY - 35;
		ball.set(ballX,ballY,ballZ);
	
		// The sprite frame advances every second tick and stops at 9.
		if(holdTicks%2 ==0)
		{
			ballFrame++;
			if(ballFrame > 9)
				ballFrame = 9;
		}
		if(holdTicks >= 30)
		{
			setState(STATE_SEE_RESULT);	
		}
		updateCamera();
	}
	/**
	 * Recomputes view from ball: it moves the canvas centre to the origin, tilts, pans, then
	 * applies perspective at viewDistance. Rotation must follow the translation so the ball turns
	 * about that centre.
	 */
	public final void updateCamera() 
	{
		// project the ball position into screen coordinates
		view.set(ball.coords[0], ball.coords[1], ball.coords[2]);
		view.translate(-centerX, -centerY, -centerZ);
		view.transform(spinX);
		view.transform(spinY);
		view.project(viewDistance);
	}
	public final void drawBackground() 
	{
		screenGraphics.drawImage(bgImage, 0, 0, Graphics.TOP|Graphics.LEFT);
	}
	/**
	 * Runs, strike marks and target sit at fixed x positions. Pitch i's mark goes at 220 + i*19,
	 * so pitch 3 lands at 277, and slots still at -1 are skipped.
	 */
	public final void drawScoreboard()
	{
		screenGraphics.setClip(0, 0, canvasWidth, canvasHeight);
		midlet.drawString(Integer.toString(runs), screenGraphics, 240, 107, 1, 40, 0x00);
		switch(strikes)
		{
			case 0:
			case 3:
				midlet.drawString("X X X", screenGraphics, 299, 107, 1, 50, 0x00);
				break;
			case 1:
				midlet.drawString("X", screenGraphics, 299, 107, 1, 50, 0x00);
				break;
			case 2:
				midlet.drawString("X X", screenGraphics, 299, 107, 1, 50, 0x00);
				break;
		}
		midlet.drawString(Integer.toString(target), screenGraphics, 359, 107, 1, 40, 0x00);
		for(int i=1;i<=ballIndex ;i++)
		{
			if( ballScores[i] != -1)
			{
				midlet.drawString(Integer.toString(ballScores[i]), screenGraphics, 220+(i*19), 72, 1, 10, 0x00);
			}			
		}
	}
	
	/**
	 * Draws the current state from fields the game thread updates. The pause icon at the end is
	 * drawn only by cases that break rather than return.
	 */
	public void paint(Graphics g) 
	{
		if(gameThread == null) 
		{
			return;
		}
	
		screenGraphics = g;
		g.setColor(0);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		drawBackground();
		drawScoreboard();
		switch(state) 
		{
			case STATE_INTRO:
				return;
			case STATE_IDLE:
				if(ballHeld == 1)
				{
					g.setClip( 211, 135, 138, 200);
					// Sprite strips are drawn by clipping to one frame and shifting the strip left
					// by frame times width. For example, playerFrame 3 places the strip at 211 -
					// 414 = -203.
					g.drawImage(playerImage, 211-(playerFrame*138),135,Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					g.setClip( 219, 168, 72, 168);
					g.drawImage(playerReadyImage, 219-(playerFrame*72),168,Graphics.TOP|Graphics.LEFT);
					g.setClip(0,0,canvasWidth,canvasHeight);
					g.drawImage(markerImage, markerX,190,Graphics.TOP|Graphics.LEFT);
					if(!(runs >= target) && !(ballIndex >= 8) && !(outs==1))
						g.drawImage(pauseImage, canvasWidth-45, canvasHeight-45,Graphics.TOP|Graphics.LEFT);
				}
				g.setClip( 293, 120, 51, 65);
				g.drawImage(bowlerImage, 293-(bowlerFrame*51),120,Graphics.TOP|Graphics.LEFT);	
				if(bowlerFrame >= 8)
				{
					// Projected ball coordinates are centred on 0, so the ball is shifted 220 to
					// the right.
					g.translate(220,0);
					g.setClip(view.coords[0], view.coords[1], 11, 11);
					g.drawImage(ballImage, view.coords[0]-(ballFrame*11),view.coords[1],Graphics.TOP|Graphics.LEFT);
					g.translate(-220,0);
				}
				g.setClip(0,0,canvasWidth,canvasHeight);
				// An open round breaks so the pause icon is drawn at the end; otherwise paint
				// returns without it.
				if(!(runs >= target) && !(ballIndex >= 8) && !(outs==1))
					break;
				return;
			case STATE_FALL:
			case STATE_PAUSE:
				if(state == STATE_PAUSE)
				{		
					g.setClip(211, 135, 138, 200);
					g.drawImage(playerImage, 211-(playerFrame*138),135,Graphics.TOP|Graphics.LEFT);
					g.setClip(0,0,canvasWidth,canvasHeight);
					if(stateTimer>25)
					{
						offsetX = 0;
						offsetY = 0;
						if(!(runs >= target) && !(ballIndex >= 9) && !(outs==1))
							g.drawImage(touchImage, canvasWidth-touchImage.getWidth()>>1, 310,Graphics.TOP|Graphics.LEFT);
					}
					else
					{
						g.setClip(0,0,canvasWidth,canvasHeight);
						// The score label floats over the ball's projected position and bobs by
						// animOffset.
						g.translate(200,-20);
						midlet.drawString(""+score, g,view.coords[0], view.coords[1]-(animOffset*2),0,50,0x00);
						g.translate(-200,20);
					}
					g.setClip(0,0,canvasWidth,canvasHeight);
					g.drawImage(pauseImage, canvasWidth-45, canvasHeight-45,Graphics.TOP|Graphics.LEFT);
					if(!(runs >= target) && !(ballIndex >= 9) && !(outs==1))
						g.drawImage(touchImage, canvasWidth-touchImage.getWidth()>>1, 310,Graphics.TOP|Graphics.LEFT);
				}
				else
				{
					g.translate(220,0);
					g.setClip(view.coords[0], view.coords[1], 11, 11);
					g.drawImage(ballImage, view.coords[0]-(ballFrame*11),view.coords[1],Graphics.TOP|Graphics.LEFT);
					g.translate(-220,0);
	
					g.setClip( 211, 135, 138, 200);
					g.drawImage(playerImage, 211-(playerFrame*138),135,Graphics.TOP|Graphics.LEFT);
					g.setClip(0,0,canvasWidth,canvasHeight);
					
					g.drawImage(pauseImage, canvasWidth-45, canvasHeight-45,Graphics.TOP|Graphics.LEFT);
				}
				g.setClip( 293, 120, 51, 65);
				g.drawImage(bowlerImage, 293-(bowlerFrame*51),120,Graphics.TOP|Graphics.LEFT);	
				// Over ten frames animOffset runs 5, 4, 3, 2, 1, 0, 1, 2, 3, 4.
				animFrame++;
				animFrame %= 10;
				animOffset = Math.abs(animFrame - 5);
				g.setClip(0,0,canvasWidth,canvasHeight);
				break;
	
			case STATE_SEE_RESULT:
				g.setClip( 211, 135, 138, 200);
				g.drawImage(playerImage, 211,135,Graphics.TOP|Graphics.LEFT);
				g.setClip(0,0,canvasWidth,canvasHeight);
				offsetX = 0;
				offsetY = 0;
				if(score == 1000)
				{
					g.setClip(0,0,canvasWidth,canvasHeight);
					System.out.println("score"+score);
					g.drawImage(homeImage, 290-animOffset, 192,Graphics.TOP|Graphics.LEFT);	
				}
				else
				{
					g.setClip(0,0,canvasWidth,canvasHeight);
					g.drawImage(strikeImage, 290-animOffset, 192,Graphics.TOP|Graphics.LEFT);	
				}
				g.drawImage(pauseImage, canvasWidth-45, canvasHeight-45,Graphics.TOP|Graphics.LEFT);	
				g.setClip(0,0,canvasWidth,canvasHeight);
				if(!(runs >= target) && !(ballIndex >= 9) && !(outs==1))
					g.drawImage(touchImage, canvasWidth-touchImage.getWidth()>>1, 310,Graphics.TOP|Graphics.LEFT);
				g.setClip( 293, 120, 51, 65);
				g.drawImage(bowlerImage, 293, 120,Graphics.TOP|Graphics.LEFT);
	
				if(stateTimer>25)
				{
					g.setClip(0,0,canvasWidth,canvasHeight);
					if(!(runs >= target) && !(ballIndex >= 9) && !(outs==1))
						g.drawImage(touchImage, canvasWidth-touchImage.getWidth()>>1, 310,Graphics.TOP|Graphics.LEFT);
					g.drawImage(pauseImage, canvasWidth-45, canvasHeight-45,Graphics.TOP|Graphics.LEFT);
				}
				animFrame++;
				// Six frames here, giving offsets 3, 2, 1, 0, 1, 2 that shift the banner sideways.
				animFrame %= 6;
				animOffset = Math.abs(animFrame - 3);
				return;
	
			case STATE_YOUR_TURN:
				g.setClip(0,0,canvasWidth,canvasHeight);
				offsetX = 0;
				offsetY = 0;
				g.drawImage(menuBgImage, 0, 0, Graphics.TOP|Graphics.LEFT);
				// End-of-round screen: a win shows a next-match or next-game button, and a loss
				// shows the retries left.
				if(runs >= target)
				{
					g.drawImage(wonImage, canvasWidth-(75+wonImage.getWidth()), 135, Graphics.TOP|Graphics.LEFT);
	
					if(midlet.gameType != 0 && matchIndex < 3)
					{
						g.setColor(0x682B2E);
						g.drawImage(nextMatchImage, canvasWidth-(75+wonImage.getWidth()), 195, Graphics.TOP|Graphics.LEFT);
					}
					else
						if(chances < 2 && midlet.gameType == 0)
						{
							g.setColor(0x682B2E);
							g.drawImage(gameImage, canvasWidth-(75+wonImage.getWidth()), 195, Graphics.TOP|Graphics.LEFT);
						}
						else
							if( midlet.gameType == 0)
							{
								// A game type 0 win after the third game switches state from
								// inside paint, so the next repaint draws STATE_Q_WIN.
								setState(STATE_Q_WIN);
							}
				}
				else
				{
					if(chances < 3 && midlet.gameType != 0)
					{
						g.drawImage(loseImage, canvasWidth-(70+loseImage.getWidth()), 140, Graphics.TOP|Graphics.LEFT);
						g.drawImage(tryImage, canvasWidth-(68+wonImage.getWidth()), 215, Graphics.TOP|Graphics.LEFT);
						// For example, chances 1 prints "You have 2 Chance(s)".
						midlet.drawString("You have "+(3-chances)+" Chance(s)",g, 371, 184, 1, 200, 1);
					}
					else
						g.drawImage(loseImage, canvasWidth-(70+loseImage.getWidth()), 140, Graphics.TOP|Graphics.LEFT);
				}
				break;
			case STATE_MENU_TARGET:
				g.drawImage(menuBgImage, 0, 0, Graphics.TOP|Graphics.LEFT);
				midlet.drawString("Target:", g, 398, 144, 0, 100, 0x000000);
				midlet.drawString("No Of Pitches:", g, 398, 200, 0, 100, 0x000000);
				g.setColor(0x000000);
				g.fillRect(510, 145, 73, 25);
				g.fillRect(510, 210, 73, 25);
				// The pitch count shown is fixed at 9, matching the cap on ballIndex.
				midlet.drawString(""+(target), g, 520, 147, 0, 100, 0x000000);
				midlet.drawString("9", g, 535, 212, 0, 100, 0x000000);
				g.drawImage(touchImage, canvasWidth-touchImage.getWidth()>>1, 310,Graphics.TOP|Graphics.LEFT);
				if(midlet.gameType != 0)
				{	
					g.setColor(0x000000);
					g.fillRect(418,33,139,81);
					g.setColor(0x87461E);
					g.fillRect(420,35,135,77);
					// Team names are placed at a fixed x chosen by team index.
					switch(midlet.playerTeam)
					{
						case 0:
							midlet.drawString(midlet.country[midlet.playerTeam], g, 440, 40, 1, 130, 0x00);
							midlet.drawString("Vs", g, 479, 65, 1, 100, 0x00);
							break;
						case 1:
							midlet.drawString(midlet.country[midlet.playerTeam], g, 470, 40, 1, 130, 0x00);
							midlet.drawString("Vs", g, 479, 65, 1, 100, 0x00);
							break;
						case 2:
							midlet.drawString(midlet.country[midlet.playerTeam], g, 450, 40, 1, 130, 0x00);
							midlet.drawString("Vs", g, 479, 65, 1, 100, 0x00);
							break;
						case 3:
							midlet.drawString(midlet.country[midlet.playerTeam], g,428, 40, 1, 130, 0x00);
							midlet.drawString("Vs", g, 479, 65, 1, 100, 0x00);
							break;
						case 4:
							midlet.drawString(midlet.country[midlet.playerTeam], g,429, 40, 1, 130, 0x00);
							midlet.drawString("Vs", g, 479, 65, 1, 100, 0x00);
							break;
					}
					switch(midlet.opponentTeams[matchIndex])
					{
						case 0:
							midlet.drawString(midlet.country[midlet.opponentTeams[matchIndex]], g, 440, 90, 1, 130, 0x00);
							break;
						case 1:
							midlet.drawString(midlet.country[midlet.opponentTeams[matchIndex]], g, 470, 90, 1, 130, 0x00);
							break;
						case 2:
							midlet.drawString(midlet.country[midlet.opponentTeams[matchIndex]], g, 440, 90, 1, 130, 0x00);
							break;
						case 3:
							midlet.drawString(midlet.country[midlet.opponentTeams[matchIndex]], g,428, 90, 1, 130, 0x00);
							break;
						case 4:
							midlet.drawString(midlet.country[midlet.opponentTeams[matchIndex]], g,429, 90, 1, 130, 0x00);
							break;
					}
				}
				else
				{
					g.setColor(0x000000);
					g.fillRect(444,66,86,33);
					midlet.drawString("MATCH", g, 448, 70,0, 100, 0x000000);
				}
				break;
			case STATE_2_WIN:
				g.setClip(0,0,canvasWidth,canvasHeight);
				offsetX = 0;
				offsetY = 0;
				g.drawImage(twonImage, 0, 0, Graphics.TOP|Graphics.LEFT);
				break;
			case STATE_Q_WIN:
				g.setClip(0,0,canvasWidth,canvasHeight);
				offsetX = 0;
				offsetY = 0;
				g.drawImage(menuBgImage, 0, 0, Graphics.TOP|Graphics.LEFT);
				g.drawImage(qwonImage, 380, 150, Graphics.TOP|Graphics.LEFT);
				break;
			default:
				return;
		}
		g.drawImage(pauseImage, canvasWidth-45, canvasHeight-45,Graphics.TOP|Graphics.LEFT);
	}
	/**
	 * Rewrites a single record in the store "saveGame": a boolean, 50 ints and a byte, 202 bytes
	 * in all. Whatever reads it back must use this exact order.
	 */
	public final void saveGame() 
	{
		try 
		{
			recordStore = RecordStore.openRecordStore("saveGame", true);
			// First, created a ByteArrayOutputStream connected to a DataOutputStream:
			ByteArrayOutputStream outputStream = null;
			DataOutputStream outputDataStream = null;
			// This object will handle the instantiation of an array of bytes from the different data primitives:
			outputStream = new ByteArrayOutputStream();
			// These objects will handle the serialization of the primitives:
			outputDataStream = new DataOutputStream(outputStream);
			outputDataStream.writeBoolean(midlet.hasContinue);
			outputDataStream.writeInt(stateTimer);
			outputDataStream.writeInt(ballFrame);
			outputDataStream.writeInt(holdTicks);
			outputDataStream.writeInt(travel);
			outputDataStream.writeInt(ballX);
			outputDataStream.writeInt(ballY);
			outputDataStream.writeInt(ballZ);
			outputDataStream.writeInt(playerFrame);
			outputDataStream.writeInt(bowlerFrame);
			outputDataStream.writeInt(pitchKind);
			outputDataStream.writeInt(matchIndex);
			outputDataStream.writeInt(chances);
			outputDataStream.writeInt(aimAngle);
			outputDataStream.writeInt(targetDist);
			outputDataStream.writeInt(pitchPower);
			outputDataStream.writeInt(variant);
			outputDataStream.writeInt(score);
			outputDataStream.writeInt(markerX);
			outputDataStream.writeInt(runs);
			outputDataStream.writeInt(strikes);
			outputDataStream.writeInt(outs);
			outputDataStream.writeInt(target);
			outputDataStream.writeInt(ballIndex);
			outputDataStream.writeInt(state);
			outputDataStream.writeInt(offsetX);
			outputDataStream.writeInt(offsetY);
			outputDataStream.writeInt(releaseX);
			outputDataStream.writeInt(releaseY);
			outputDataStream.writeInt(releaseZ);
			outputDataStream.writeInt(midlet.playerTeam);
			outputDataStream.writeInt(midlet.gameType);
			for(int i=0;i<5;i++)
				outputDataStream.writeInt(midlet.opponentTeams[i]);
			// Slots 1..9 of ballScores are written; slot 0 is never used.
			for(int i=1;i<10;i++)
				outputDataStream.writeInt(ballScores[i]);
			// Only the projected x and y are kept.
			for(int i=0;i<2;i++)
				outputDataStream.writeInt(view.coords[i]);
			for(int i=0;i<3;i++)
				outputDataStream.writeInt(ball.coords[i]);
			outputDataStream.writeByte(ballHeld);
			// Now we need to get the bytes from the ByteArrayOutputStream:
			byte[] data = outputStream.toByteArray();
			// This is the next step of saving the data, part of the RMS API:
			if(recordStore.getNumRecords() == 0)
				recordStore.addRecord(data, 0, data.length);
			else
				recordStore.setRecord(1, data, 0, data.length);
			outputStream.close();
		}
		catch (Exception e) 
		{
			System.out.println("Exception in save data"+e);
		}
		finally
		{
			// Runs even after a failure, so the store is not left open.
			try { recordStore.closeRecordStore(); } catch (Exception e) {}
		}
	}
	public final void vibrate()
	{
		// Vibrates for 500 ms, and only when setting[1] is 1.
		if(midlet.setting[1] ==1)
			midlet.display.vibrate(500);
	}
	/**
	 * Runs on the UI thread. The action key is only queued, while the menu and continue keys
	 * change state here directly.
	 */
	public void keyPressed(int keyCode) 
	{
		// Catch key event
		if((state == STATE_MENU_TARGET) && !(Math.abs(keyCode) == 22 || Math.abs(keyCode) == 7 || keyCode == Canvas.KEY_POUND))
			setState(STATE_IDLE);
	
		switch (Math.abs(keyCode))
		{
			case 6:
			case 21:
			case Canvas.KEY_STAR:
				// Continue keys act only on the end screens.
				if(state == STATE_YOUR_TURN)
				{
					if(midlet.gameType == 0)
					{
						if(runs >= target)
						{
							// Game type 0 allows up to two more games, each with a higher target
							// band.
							if(chances < 2)
							{
								chances++;
								setState(STATE_MENU_TARGET);
							}
						}
					}
					else
					{
						if(runs >= target)
						{
							if(matchIndex < 3)
							{
								matchIndex++;
								setState(STATE_MENU_TARGET);
							}
						}
						else
							if(chances < 3)
							{
								chances++;
								target = target+100;
								setState(STATE_MENU_TARGET);
							}
					}
				}
				else if(state == STATE_Q_WIN)
				{
					exiting = true;
					// Leaving the final screen stores game type 1 in the save and opens menu 8.
					midlet.gameType = 1;
					saveGame();
					if (midlet.canvas != null)
					{
						gameThread = null;
						midlet.canvas = null;
						midlet.showMenu(8);
					}
				}
				break;
			case 7:
			case 22:
			case Canvas.KEY_POUND:
				// Outside the end screens the menu key saves and leaves at once, resumable unless
				// on the target screen. On the end screens run handles it through pausePending.
				if(!(state == STATE_YOUR_TURN) && !(state == STATE_2_WIN) && !(state == STATE_Q_WIN))
				{
					// Show menu
					exiting = true;
					midlet.hasContinue = !(state == STATE_MENU_TARGET);
					saveGame();
					gameThread = null;
					midlet.showMenu(1);
				}
				else
					pausePending = true;
	
				break;
			case Canvas.KEY_NUM2:
				break;
			case Canvas.KEY_NUM4:
				break;
			case Canvas.KEY_NUM5:
				pendingKey = 5;
				break;
			case Canvas.KEY_NUM6:
				break;
			case Canvas.KEY_NUM8:
				break;
			default:
				// Find out the game action of the pressed key
				int gameAction = this.getGameAction(keyCode);
				switch (gameAction) 
				{
					case Canvas.UP:
						break;
					case Canvas.DOWN:
						break;
					case Canvas.LEFT:
						break;
					case Canvas.RIGHT:
						break;
					case Canvas.FIRE:
						// FIRE is re-sent as the 5 key so both inputs share the queue.
						keyPressed(Canvas.KEY_NUM5);
						break;
				}
		}
	}
	/**
	 * Maps touches to key codes. The 70x70 bottom-right corner (x ≥ 570, y ≥ 290) acts as key 22,
	 * and in most states any other touch acts as 5.
	 */
	public void pointerPressed(int x, int y) 
	{
		switch (state)
		{
			case STATE_INTRO:
				break;
			case STATE_IDLE:
				if(x >= canvasWidth - 70 && y >= canvasHeight - 70)
					keyPressed(22);
				else
					keyPressed(Canvas.KEY_NUM5);
	
				break;
			case STATE_FALL:
				if(x >= canvasWidth - 70 && y >= canvasHeight - 70)
				{
					keyPressed(22);
				}
				break;
			case STATE_PAUSE:
			case STATE_SEE_RESULT:
					if(x >= canvasWidth - 70 && y >= canvasHeight - 70)
					{
						keyPressed(22);
					}
					else
						keyPressed(Canvas.KEY_NUM5);
				break;			
			case STATE_YOUR_TURN:
				if(x >= canvasWidth - 70 && y >= canvasHeight - 70)
					keyPressed(22);
				else
					if((x >= 370 && x <= canvasWidth-50) && (y >= 180 && y <=245))
						keyPressed(21);
				break;
			case STATE_2_WIN:
				if(x >= canvasWidth - 70 && y >= canvasHeight - 70)
					keyPressed(22);
				break;
			case STATE_Q_WIN:
				if(x >= canvasWidth - 70 && y >= canvasHeight - 70)
					keyPressed(22);
				else if((x >= 0 && x <= 52) && (y >= canvasHeight-70))
					keyPressed(21);
				break;
			case STATE_MENU_TARGET:
					if(x >= canvasWidth - 70 && y >= canvasHeight - 70)
						keyPressed(22);
					else
						keyPressed(Canvas.KEY_NUM5);
				break;
		}
	}
	public void pointerReleased(int x, int y) 
	{
	}
	public void pointerDragged(int x, int y)  //Not in Used
	{
	}
	

}
