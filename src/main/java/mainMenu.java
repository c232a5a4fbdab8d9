/*
 * Runs the game's front-end screens on a fixed 640x360 layout centred on the display: splash, main
 * menu, options, help, about, an exit prompt, game-type choice and country choice. The integer
 * state decides what run animates, what paint draws and how keys and touches are read, and screens
 * change through setState, which also resets the selection, frame and loading fields each screen
 * relies on. A background thread ticks about every 30 ms, advances timed screens, hands over to
 * the game through the midlet once startRequested is set, and repaints. Touch handlers translate
 * coordinates into the layout and mostly call keyPressed, so keys and touches share one set of
 * rules.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Passing false to the GameCanvas constructor keeps key events flowing to keyPressed, and the
 * Runnable side is the tick loop driven by thread.
 */
public class mainMenu extends GameCanvas implements Runnable
{


	   /**
	    * Supplies everything outside this screen: settings, country names, team choices, text
	    * drawing and the calls that continue, start or exit the game.
	    */
	   public baseBallMidlet midlet;
	   /**
	    * run keeps looping only while this field still refers to the running thread, so assigning
	    * a different value ends the loop after its current tick.
	    */
	   public Thread thread;
       public Image menuText1,menuText2,flag1,select1,select2,logo1,logo2,splash,menuBg;
       
       /**
        * canvasWidth and canvasHeight are the layout size, offsetX and offsetY centre it on the
        * display, state is the current screen, frame is a per-screen counter or flag, and
        * selection is the highlighted item, whose meaning depends on state.
        */
       public int canvasWidth, canvasHeight, state, offsetX, offsetY, frame, selection;
	   
       /**
        * Drawn by midlet.drawString wrapped to canvasWidth-80 pixels and scrolled upward 22 pixels
        * per help step; the newlines split it into paragraphs.
        */
       public String helpText ="When the pitcher throws the ball a marker will appear on the screen, " +
       		"indicating where the ball will pass.  Touch the screen to hit the ball and score runs.  " +
       		"To win the game, you have to score more than the given target in 9 pitches.  " +
       		"Depending upon your shot, you can score 100, 200, 300, 400 or 1000 runs.  " +
       		"Missing 3 pitches consecutively will make you lose the game.\n" +
       		"\n" +
       		"There are two play options :\n" +
       		"Quick Match\n" +
       		"Tournament\n" +
       		"\n" +
       		"The Quick Match option lets you play 3 games.  Target progresses higher as you win each game.\n" +
       		" And in the tournament mode, You will play with 4 countries to win the trophy.Each time when you lose with a country, you are given 3 chances to play again.The Tournament option allows you to directly play with 4 countries.";
       		
       /**
        * Raw device y of the last press, stored before the offset is removed, so pointerDragged
        * can compare it with the raw y it receives.
        */
       public int pointerY;
       public Image pause,quickMatch1,tournament1,quickMatch,tournament;
       public Image soundOn,soundOn1,soundOff,soundOff1,vibrateOn,vibrateOn1,vibrateOff,vibrateOff1,option;
       public Image help,about,arrow,touch,splashBg;
       /**
        * Set by a confirm in states 7 and 9; run reads it on the next tick to leave the menus.
        */
       public boolean startRequested;
       /**
        * Shows a LOADING... caption in states 7 and 9; setState clears it on every screen change.
        */
       public boolean loading;
      
       public mainMenu(baseBallMidlet m, int s)
       {
	              super(false);
	              setFullScreenMode(true);
	              canvasWidth = 640;
	              this.canvasHeight = 360;
	              // Centring offsets: on an 800x480 display offsetX is (800-640)>>1 = 80 and
	              // offsetY is (480-360)>>1 = 60; a smaller display gives negative offsets and the
	              // layout is cut at the edges.
	              this.offsetX = (this.getWidth() - this.canvasWidth) >> 1;
	              this.offsetY = (this.getHeight() - this.canvasHeight) >> 1;
	              this.midlet = m;
	              this.midlet.readData(0);
	             
	              // The state is set and the images loaded before the thread starts, so its first
	              // tick and repaint find both in place.
	              this.setState(s);
	              this.loadImages();
	              this.startThread();
      }
      public final void startThread() {
              (this.thread = new Thread(this)).start();
      }
      public final void loadImages() {
              // All images load in one try block, so a failure leaves that image and every image
              // after it null; the error is only printed.
              try {
            	  
                      menuText1=Image.createImage("/res/menuText1.png");
                      menuText2=Image.createImage("/res/menuText2.png");
                      menuBg=Image.createImage("/res/menuBG.png");
                      flag1=Image.createImage("/res/flag1.png");
                      select1=Image.createImage("/res/select1.png");
                      select2=Image.createImage("/res/select2.png");
                      logo1=Image.createImage("/res/logo1.png");
                      logo2=Image.createImage("/res/logo2.png");
                      splash=Image.createImage("/res/splash.jpg");
                      pause=Image.createImage("/res/pause.png");
                      quickMatch1=Image.createImage("/res/quickmatch1.png");
                      tournament1=Image.createImage("/res/tournament1.png");
                      quickMatch=Image.createImage("/res/quickmatch.png");
                      tournament=Image.createImage("/res/tournament.png");
                      soundOn=Image.createImage("/res/soundon.png");
                      soundOn1=Image.createImage("/res/soundon1.png");
                      soundOff=Image.createImage("/res/soundoff.png");
                      soundOff1=Image.createImage("/res/soundoff1.png");
                      vibrateOn=Image.createImage("/res/vibrateon.png");
                      vibrateOn1=Image.createImage("/res/vibrateon1.png");
                      vibrateOff=Image.createImage("/res/vibrateoff.png");
                      vibrateOff1=Image.createImage("/res/vibrateoff1.png");
                      help=Image.createImage("/res/help.png");
                      option=Image.createImage("/res/option.png");
                      about=Image.createImage("/res/about.png");
                      arrow=Image.createImage("/res/arrow.png");
                      touch=Image.createImage("/res/touch.png");
                      splashBg=Image.createImage("/res/Splashbg.jpg");
              }
			catch (Exception e) 
			{
				System.out.println("error In image load  "+e);
			    
			}
      }
      public final void setState(int s) {
              this.state = s;
              // Clearing loading here stops a LOADING... caption from carrying over into the next
              // screen.
              this.loading =false;
              switch (s) {
              case 0:
              		break;
              case 1:
                  // A selection of -1 leaves no menu row highlighted until a key or touch picks
                  // one.
                  this.selection = -1;
                  break;
              case 2:
                  // Options start with frame at -1; run only counts frame up for selection 1, or
                  // for selection 0 once frame has left -1.
                  this.frame = -1;
                  break;
              case 3:
                  // Help opens at the top of the text, with frame 0 so neither scroll arrow is
                  // hidden.
                  this.selection = 0;
                  this.frame=0;
                  break;
              case 4:
              	break;
              
              case 7:
                  // No play option is highlighted until the player picks one.
                  this.selection = -1;
                  break;
              case 8:
              	// Country choice opens on the first country, index 0 of the five.
              	this.selection=0;
                  break;
              }
      }
      public void run() {
              Thread currentThread = Thread.currentThread();
              // Checking the thread field each pass is what lets another thread stop this loop.
              while (this.thread == currentThread) {
                      switch (this.state) {
                      case 0:
                              this.frame+=1;
                              // The splash lasts 101 ticks, about 3 seconds at 30 ms each; paint
                              // shows the logo for the first 50 and the splash after that. Both
                              // images are only drawn in state 0, so they are released before the
                              // switch to the menu.
                              if (this.frame > 100) {
                            	  this.splash=null;
                            	  this.logo1=null;
                                  this.setState(1);
                              }
                              break;
                      case 2:
                      	// On the options screen frame counts up to 16 and then holds there.
                      	if(this.selection==1)
                      	{
                      		if(this.frame<16)
                      			this.frame+=1;
                      	}
                      	else if(this.selection==0)
                  		{
                      		if(!(this.frame==-1))
                      		{
                      			if(this.frame<16)
                      				this.frame++;
                      		}
                      	}
              			break;
                     
                      case 7:
                      	if(startRequested)
                      	{
                      		// gameType takes the selection, 0 for quick match or 1 for tournament;
                      		// quick match starts at once, while tournament first goes through
                      		// country choice in state 8.
                      		midlet.gameType=selection;
                      		if(selection==0) //qMatch
                      		{
                      			midlet.showCanvas();
                      		}
                      		else
                      		{
                      			// Clearing the request before state 8 keeps the same confirm from
                      			// counting again once state 9 checks the flag.
                      			startRequested=false;
                      			setState(8);
                      		}
                      	}
                          break;
                      case 9:
                    	  // State 9 is the tournament match-up screen; a confirm there starts the
                    	  // game.
                    	  if(startRequested)
                    	  {
                    		  midlet.showCanvas();
                    	  }
                    	 
                    		  break;
                          
                      }
                      // Repaints every tick, whether or not anything changed.
                      this.repaint();
                      try
                      {
                              // The 30 ms sleep caps the loop at about 33 ticks a second; an
                              // interrupted sleep is ignored and the loop goes on.
                              Thread.sleep(30L);
                      }
                      catch (Exception exception) {
                      }
              }
      }
      public void paint(Graphics g)
      {
      	int x;
              g.setColor(0xffffff);
              // This white fill runs before translate, so it covers a layout-sized area at the
              // display's top-left corner.
              g.fillRect(0, 0, this.canvasWidth, this.canvasHeight);
              // From here on all coordinates are layout coordinates, and the clip limits drawing
              // to the 640x360 area.
              g.translate(this.offsetX, this.offsetY);
              g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
              switch (this.state) {
              case 0:
                      // The logo shows, centred on white, for frames 0 to 49, and the full splash
                      // image from frame 50 on.
                      if (this.frame < 50) 
                      {
                              g.setColor(0xffffff);
                              g.fillRect(0, 0, this.canvasWidth, this.canvasHeight);
                              g.drawImage(this.logo1, this.canvasWidth >> 1, this.canvasHeight >> 1, Graphics.HCENTER|Graphics.VCENTER);
                      }
                      else
                      {
                              g.drawImage(this.splash, 0, 0, Graphics.TOP|Graphics.LEFT);
                      }
                      break;
                   
              case 1:
                      g.drawImage(this.menuBg, 0, 0, Graphics.TOP|Graphics.LEFT);
                      if(midlet.hasContinue)
                      {
                    	  // menuText1 is a vertical strip of 32-pixel labels; each row draws the
                    	  // strip at y 42+20i and clips a 32-pixel window at y 42+52i, so row i
                    	  // shows strip rows 32i to 32i+31. For i=2 the window is at y 146, the
                    	  // strip top at 82, showing strip rows 64 to 95, the third label.
                    	  for (int i = 0; i < 6; i++)                    	  
                       	  {
  	                            g.setClip(345, 42 + i * 20 + i * 32, 200, 32);
  	                            g.drawImage(this.menuText1, 345, 42+i*20, Graphics.TOP|Graphics.LEFT);
                         }
                      }
                      else
                      {
                    	  // Without a saved game five rows are drawn: the window is at 82+52i and
                    	  // the strip at 52+20i, so row i shows strip rows from 30+32i, which
                    	  // leaves out the first label and puts the first visible row at y 82.
                    	  for (int i = 0; i < 5; i++) 
                    	  {
	                            g.setClip(345, 82 + i * 20 + i * 32, 200, 32);
	                            g.drawImage(this.menuText1, 345, 52+i*20, Graphics.TOP|Graphics.LEFT);
	                       }
                      }
                      g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                      // menuText2 holds the highlighted labels with the same 32-pixel spacing; the
                      // window and strip offsets differ by 32 times selection, so the highlight
                      // matches the same label as the plain row.
                      if(midlet.hasContinue)
                      {
                    	  g.setClip(345, 42 + this.selection * 20 + this.selection * 32, 200, 32);
                          g.drawImage(this.menuText2,345, 42+this.selection*20, Graphics.TOP|Graphics.LEFT);
                      }
                      else
                      {
                    	  g.setClip(345, 32 + this.selection * 20 + this.selection * 32, 200, 32);
                          g.drawImage(this.menuText2,345, 32+this.selection*20, Graphics.TOP|Graphics.LEFT);
                      }                      
                      g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                      break;
              case 2:
                      g.drawImage(this.menuBg, 0, 0, Graphics.TOP|Graphics.LEFT);
                      // Subtraction binds tighter than the shift, so this is (640 - width)/2 +
                      // 141, the title centred and then moved 141 pixels right over the menu
                      // column.
                      g.drawImage(this.option,(this.canvasWidth-this.option.getWidth()>>1)+141,39,Graphics.TOP|Graphics.LEFT);
                      // setting[0] is the sound flag, 0 or 1; the images ending in 1 are the
                      // highlighted forms used when that row is selected, and any other value
                      // draws no sound row.
                      if(this.midlet.setting[0]==0 && this.selection==0)
                      {
                    	  g.drawImage(this.soundOff1,345,120,Graphics.TOP|Graphics.LEFT);
                      }
                      else if(this.midlet.setting[0]==0)
                      {
                    	  g.drawImage(this.soundOff,345,120,Graphics.TOP|Graphics.LEFT);
                      }
                      else if(this.midlet.setting[0]==1 && this.selection==0)
                      {
                    	  g.drawImage(this.soundOn1,345,120,Graphics.TOP|Graphics.LEFT);
                      }
                      else if(this.midlet.setting[0]==1)
                      {
                    	  g.drawImage(this.soundOn,345,120,Graphics.TOP|Graphics.LEFT);
                      }
                      // Same choice for the vibrate row using setting[1] and selection 1.
                      if(this.midlet.setting[1]==0 && this.selection==1)
                      {
                    	  g.drawImage(this.vibrateOff1,345,190,Graphics.TOP|Graphics.LEFT);
                      }
                      else if(this.midlet.setting[1]==0)
                      {
                    	  g.drawImage(this.vibrateOff,345,190,Graphics.TOP|Graphics.LEFT);
                      }
                      else if(this.midlet.setting[1]==1 && this.selection==1)
                      {
                    	  g.drawImage(this.vibrateOn1,345,190,Graphics.TOP|Graphics.LEFT);
                      }
                      else if(this.midlet.setting[1]==1)
                      {
                    	  g.drawImage(this.vibrateOn,345,190,Graphics.TOP|Graphics.LEFT);
                      }
                      // The pause icon in the bottom-right corner marks the 70-pixel touch area
                      // whose release sends code 22 to go back.
                      g.drawImage(this.pause, this.canvasWidth - 45, this.canvasHeight - 45,Graphics.TOP|Graphics.LEFT);
                      break;

              case 3:
            	  g.drawImage(this.splashBg,0, 0, Graphics.TOP|Graphics.LEFT);
                  g.drawImage(this.help,this.canvasWidth-this.help.getWidth()>>1, 20, Graphics.TOP|Graphics.LEFT);
                  // The text is clipped to a 240-pixel-high band from y 55 and moved up 22 pixels
                  // per help step, so selection 12 shifts it up 264 pixels.
                  g.setClip(10, 55, this.canvasWidth, 240);
                  midlet.drawString(helpText, g, 40, 55-this.selection*22, 0, this.canvasWidth-80, 1);
                  g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                  // The down arrow shows while there is text below; a frame value of 1, set by a
                  // down step, hides it for one paint and is then cleared, so the arrow blinks
                  // once as feedback.
                  if(this.selection<=11)
                  {
	                  if(!(this.frame==1))
	                  {
	                	  // The arrow image holds the up arrow in its top 25 rows and the down
	                	  // arrow below; drawing at y 300 and clipping from y 325 shows only the
	                	  // lower half, centred at x 292 to 347.
	                	  x=(canvasWidth>>1)-28;
	                	  g.setClip(x, 325, 56, 25);
	                	  g.drawImage(this.arrow, x, 300, Graphics.TOP|Graphics.LEFT);
	                	  g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
	                  }
	                  else if(this.frame==1)
	                  {
	                	  this.frame=0;
	                  }
                  }
                  // The up arrow shows once the text is scrolled; frame 2, set by an up step,
                  // hides it for one paint in the same way.
                  if(selection>0)
                  {
                	  if(!(this.frame==2))
	                  {
	                	  x=(canvasWidth>>1)-28;
	                	  // Clipping from y 300 shows the upper 25 rows of the same arrow image,
	                	  // the up arrow.
	                	  g.setClip(x, 300, 56, 25);
	                	  g.drawImage(this.arrow, x, 300, Graphics.TOP|Graphics.LEFT);
	                	  g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
	                  }
	                  else if(this.frame==2)
	                  {
	                	  this.frame=0;
	                  }
                  }
                  g.drawImage(this.pause, this.canvasWidth - 45, this.canvasHeight - 45,Graphics.TOP|Graphics.LEFT);
                  break;

              case 4:
            	  g.drawImage(this.splashBg,0, 0, Graphics.TOP|Graphics.LEFT);
            	  g.drawImage(this.about,this.canvasWidth-this.about.getWidth()>>1, 20, Graphics.TOP|Graphics.LEFT);
            	  // The about screen is static text plus the logo; only the back corner reacts to
            	  // touch.
            	  midlet.drawString("VERSION   1.0", g, 0, 64, 0, this.canvasWidth, 1);
            	  midlet.drawString("DEVELOPED   BY", g, 0, 90, 0, this.canvasWidth, 1);
            	  g.drawImage(this.logo2,this.canvasWidth-this.logo2.getWidth()>>1, this.canvasHeight-220,Graphics.TOP|Graphics.LEFT);
            	  g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            	  g.drawImage(this.pause, this.canvasWidth - 45, this.canvasHeight - 45,Graphics.TOP|Graphics.LEFT);
            	  break;
            	   
              case 6:
            	  // The exit prompt is drawn only as coloured bars; a touch in the bottom-left 50
            	  // pixels exits and one in the bottom-right corner returns to the menu.
            	  g.setColor(0x1f62a6);
                  g.fillRect(0,0, this.canvasWidth, this.canvasHeight);
                  g.setColor(0x15304a);
                  g.fillRect(0,this.canvasHeight-21, this.canvasWidth, 21);
                  g.setColor(0x682b2e);
                  g.fillRect(213,this.canvasHeight-21, this.canvasWidth-213, 21);
                  g.setColor(0x682b2e);
                  g.fillRect(0,this.canvasHeight-21, 38, 21);
                  break;
              
            case 7:
            	g.drawImage(this.menuBg, 0, 0, Graphics.TOP|Graphics.LEFT);
            	// Both play options are drawn plain first, then the highlighted image of the
            	// selected one is drawn over it.
            	g.drawImage(this.quickMatch1, 345, 110, Graphics.TOP|Graphics.LEFT);
            	g.drawImage(this.tournament1, 345, 190, Graphics.TOP|Graphics.LEFT);
                g.drawImage(this.pause, this.canvasWidth - 45, this.canvasHeight - 45,Graphics.TOP|Graphics.LEFT);
                if(this.selection==0)
                {
                	g.drawImage(this.quickMatch, 345, 110, Graphics.TOP|Graphics.LEFT);
            	}
                else if(this.selection==1)
                {
                	g.drawImage(this.tournament, 345, 190, Graphics.TOP|Graphics.LEFT);
            	}
                g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                // loading is set on a quick-match press, so the caption appears while the game is
                // being prepared.
                if(loading)
                {
                	midlet.drawString("LOADING...", g, 0, 300, 0, this.canvasWidth, 1);
                }
                break;
          case 8:
          case 9:
        	  // States 8 and 9 share the country picker; state 9 adds the match-up box on top of
        	  // it.
        	  g.drawImage(this.menuBg, 0, 0, Graphics.TOP|Graphics.LEFT);
        	  g.setColor(0x000000);
        	  g.fillRect(408, 119, 160, 30);
        	  midlet.drawString("SELECT YOUR COUNTRY", g, 355, 10, 0, 270, 0);
        	  g.setColor(0x000000);                          
              // the flag strip holds one 105px wide flag per country
              g.setClip(441, 53, 105, 53);
              // The strip is shifted left by 105 per selection: for selection 3 it is drawn at x
              // 126, so the window from x 441 to 545 shows strip columns 315 to 419, the fourth
              // flag.
              g.drawImage(this.flag1,441-105*this.selection,53, Graphics.TOP|Graphics.LEFT);
              // The two 30x36 clips show the left and right selector images beside the flag.
              g.setClip(400,60,30,36);
              g.drawImage(this.select1, 400,60, Graphics.TOP|Graphics.LEFT);
              g.setClip(556,60,30,36);
              g.drawImage(this.select2, 556,60, Graphics.TOP|Graphics.LEFT);
              g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
            	  // Each country name gets its own x position so names of different lengths line
            	  // up under the flag; a selection outside 0 to 4 draws no name.
            	  switch(this.selection)
            	  {
            	  case 0:
            		  midlet.drawString(midlet.country[selection], g, 440, 122, 1, 130, 0);
            		  break;
            	  case 1:
            		  midlet.drawString(midlet.country[selection], g, 470, 122, 1, 130, 0);
            		  break;
            	  case 2:
            		  midlet.drawString(midlet.country[selection], g, 450, 122, 1, 130, 0);
            		  break;
            	  case 3:
            		  midlet.drawString(midlet.country[selection], g, 428, 122, 1, 130, 0);
            		  break;
            	  case 4:
            		  midlet.drawString(midlet.country[selection], g, 429, 122, 1, 130, 0);
            		  break;
            	  }
            	  if(this.state==9)
            	  {
            		  
            		  g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                  	  g.setColor(0x000000);
                      g.fillRect(355, 163, 257, 127);
                      g.setColor(0x87461e);
                      g.fillRect(357, 165, 253, 123);
                      
                      midlet.drawString("COUNTRIES SELECTED", g, 361, 168, 0, 250, 0);
                      switch(this.selection)
                      {
                      case 0:
                    	  midlet.drawString(midlet.country[selection], g, 440, 211, 1, 130, 0);
                    	  // opponentTeams[0] is the lowest country index other than the player's,
                    	  // from the fill in keyPressed, so it is 1 when the player chose 0 and 0
                    	  // otherwise.
                    	  midlet.drawString(midlet.country[midlet.opponentTeams[0]], g, 470, 261, 1, 130, 0);
                    	  break;
                      case 1:
                    	  midlet.drawString(midlet.country[selection], g, 470, 211, 1, 130, 0);
                    	  midlet.drawString(midlet.country[midlet.opponentTeams[0]], g, 440, 261, 1, 130, 0);
                    	  break;
                      case 2:
                    	  midlet.drawString(midlet.country[selection], g, 450, 211, 1, 130, 0);
                    	  midlet.drawString(midlet.country[midlet.opponentTeams[0]], g, 440, 261, 1, 130, 0);
                    	  break;                
                      case 3:
                    	  midlet.drawString(midlet.country[selection], g, 428, 211, 1, 130, 0);
                    	  midlet.drawString(midlet.country[midlet.opponentTeams[0]], g, 440, 261, 1, 130, 0);
                    	  break;
                      case 4:
                    	  midlet.drawString(midlet.country[selection], g, 429, 211, 1, 130, 0);
                    	  midlet.drawString(midlet.country[midlet.opponentTeams[0]], g, 440, 261, 1, 130, 0);
                    	  break;
                      }
                      midlet.drawString("Vs", g, 479, 236, 1, 100, 0);
                      
                  	  // Subtraction binds before the shift, so the touch prompt is centred
                  	  // horizontally.
                  	  g.drawImage(this.touch, this.canvasWidth-this.touch.getWidth()>>1, 310, Graphics.TOP|Graphics.LEFT);
                  	  g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
                  	  if(loading)
                  		  midlet.drawString("LOADING...", g, -15, 135, 0, this.canvasWidth, 1);
            	  }
            	  g.drawImage(this.pause, this.canvasWidth - 45, this.canvasHeight - 45,Graphics.TOP|Graphics.LEFT);
            	  break;
              }
      }
      /**
       * Each state reads only the keys it uses; any other key in that state does nothing.
       */
      public void keyPressed(int keyCode) {

              // Math.abs folds the negative soft-key codes some devices report into the same
              // cases. The number keys 2, 8, 4, 6 and 5 are used as up, down, left, right and fire.
              switch (Math.abs(keyCode)) 
              {
              case KEY_NUM2:
                      if (this.state == 1)
                      {
                              // Moving up in the menu wraps to row 5; with a saved game rows run 0
                              // to 5, without one they run 1 to 5, so row 0 is skipped.
                              this.selection--;
                              if(midlet.hasContinue)
                              {
                                      if (this.selection < 0)
                                              this.selection = 5;
                              }
                              else
                              {
                                      if (this.selection < 1)
                                              this.selection = 5;
                              }
                      } else if (this.state == 7)
                      {
                              // Up and down on the play-option screen stop at 0 and 1 instead of
                              // wrapping.
                              if(this.selection>0)
                              {
                                      this.selection--;
                              }
                      }
                      else if (this.state == 3) {
                    	  // frame 2 tells paint to hide the up arrow for one frame; the step stops
                    	  // at 0.
                    	  this.frame=2;
                          if(this.selection>0)
                              this.selection--;
                      } else if (this.state == 2)
                      {
                              // Options have two rows, so up and down both just swap between 0 and
                              // 1.
                              if(this.selection==0)
                                      this.selection=1;
                              else
                                      this.selection=0;
                      }
                      break;
              case KEY_NUM8:
                      if (this.state == 1)
                      {
                              // From the unselected -1, down gives 0 with a saved game; without
                              // one it gives 0, which is below 1 and becomes 1, so the first row
                              // reached is the first one drawn.
                              this.selection++;
                              if(midlet.hasContinue)
                              {
                                      if (this.selection > 5) {
                                              this.selection = 0;
                                      }
                              }
                              else
                              {
                                      if (this.selection > 5 || this.selection < 1) {
                                              this.selection = 1;
                                      }
                              }
                      } else if (this.state == 7)
                      {
                              if(this.selection<1)
                              {
                                      this.selection++;
                              }
                      }
                      
                      else if (this.state == 3) {
                    	  this.frame=1;
                    	  // Help scrolls down while selection is at most 11, so it stops at 12,
                    	  // 264 pixels into the text.
                    	  if (this.selection <= 11) {
                              this.selection++;
                      }
                      } else if (this.state == 2)
                      {
                              if(this.selection==1)
                              {
                                      this.selection=0;
                              }
                              else
                                      this.selection=1;
                      }
                      break;
              case KEY_NUM4:
                      // Left and right wrap over the five countries, 0 to 4.
                      if (this.state == 8) {
                              this.selection--;
                              if (this.selection < 0) {
                                      this.selection = 4;
                              }
                      } else if (this.state == 2) {
                              // Left or right flips the selected setting between 0 and 1, and
                              // setSettings is called after every change.
                              if (this.selection == 0) {
                                      if (this.midlet.setting[0] == 0)
                                      {
                                              this.midlet.setting[0] = 1;
                                      } else
                                              this.midlet.setting[0] = 0;
                              } else if (this.selection == 1)
                              {
                                      if (this.midlet.setting[1] == 0)
                                              this.midlet.setting[1] = 1;
                                      else
                                              this.midlet.setting[1] = 0;
                              }
                              this.midlet.setSettings();
                      }
                      break;
              case KEY_NUM6:
                      if (this.state == 8) {
                              this.selection++;
                              if (this.selection > 4) {
                                      this.selection = 0;
                              }
                      } else if (this.state == 2)
                      {
                              if (this.selection == 0) {
                                      if (this.midlet.setting[0] == 0)
                                      {
                                              this.midlet.setting[0] = 1;
                                      } else
                                              this.midlet.setting[0] = 0;
                              } else if (this.selection == 1)
                              {
                                      if (this.midlet.setting[1] == 0)
                                              this.midlet.setting[1] = 1;
                                      else
                                              this.midlet.setting[1] = 0;
                              }
                              this.midlet.setSettings();
                      }
                      break;
              case KEY_NUM5:
                      if (this.state == 1) {
                              // Row 5 and the unselected -1 do nothing here; row 5 acts only
                              // through its touch area, which exits.
                              switch (this.selection)
                              {
                              case 0:
                                      this.midlet.continueGame();
                                      break;
                              case 1:
                                      this.setState(7);
                                      break;
                              case 2:
                                      this.setState(2);
                                      break;
                              case 3:
                                      this.setState(3);
                                      break;
                              case 4:
                                      this.setState(4);
                                      break;
                              }
                      }
                      else if (this.state == 7)
                      {
                              // run acts on the request on its next tick.
                              startRequested=true;
                              break;
                      }
                      else if (this.state == 8)
                      {
                      	// opponentTeams gets the four other countries in ascending order: for
                      	// player 2 it becomes 0, 1, 3, 4, so it must hold at least four entries.
                      	midlet.playerTeam = this.selection;
                      	int t = 0;
            			for (int i = 0; i < 5; i++) {
            				if (i != midlet.playerTeam) {
            					midlet.opponentTeams[t++] = i;
            				}
            			}
            			this.setState(9);
                      	break;
                      }
                      else if (this.state == 9)
                      {
                      	startRequested=true;
                      	break;
                      }
                      break;
              // Besides the star key, codes 21 and 22 are also sent by the touch handlers as their
              // own confirm and back commands.
              case 21:
              case 6:
              case KEY_STAR:
                      if (this.state == 6) {
                              midlet.exit();
                      } else {
                              // Outside the exit prompt these keys act as fire.
                              this.keyPressed(KEY_NUM5);
                      }
                      break;
              case 22:
              case 7:
              case KEY_POUND:
                      // Back goes from the menu to the exit prompt, and from any other screen, the
                      // prompt included, to the menu.
                      if (this.state == 1)
                      {
                      	this.setState(6);
                      }
                      else if(this.state==6)
                      {
                      	setState(1);
                      }
                      else {
                      	this.setState(1);
                      }

                      break;
              default:
            	  // getGameAction gets the raw code, since only the switch used Math.abs, and each
            	  // direction re-enters keyPressed as its number key so both inputs follow the
            	  // same rules.
            	  keyCode=  getGameAction(keyCode);
		            if(keyCode ==UP)
		            	keyPressed(KEY_NUM2);
		            else if(keyCode ==DOWN)
		            	keyPressed(KEY_NUM8);
		            else if(keyCode ==LEFT)
		            	keyPressed(KEY_NUM4);
		            else if(keyCode ==RIGHT)
		            	keyPressed(KEY_NUM6);
		            else if(keyCode ==FIRE)
		            	keyPressed(KEY_NUM5);
                      break;
              }
      }
      /**
       * A press only highlights an item or shows the loading caption; the action itself runs on
       * release in pointerReleased.
       */
      public void pointerPressed(int x, int y)
      { 
      	this.pointerY=y;
      	// Hit boxes are in the 640x360 layout, which paint draws translated by the offsets.
      	x-=this.offsetX;
      	y-=this.offsetY;
              switch (this.state)
              {
              case 1:
            	  // The menu hit bands are about 50 pixels tall from the top of each row; without
            	  // a saved game they start at y 70 and cover rows 1 to 5.
            	  if(x>=345&&x<=570)
            	  {
		              if(midlet.hasContinue)
		              {
		            	  if(y>=30&&y<=85)
		            		  this.selection=0;
		            	  else if(y>=86&&y<=135)
		            		  this.selection=1;
		            	  else if(y>=136&&y<=188)
		            		  this.selection=2;
		            	  else if(y>=189&&y<=240)
		            		  this.selection=3;
		            	  else if(y>=241&&y<=292)
		            		  this.selection=4;
		            	  else if(y>=295)
		            		  this.selection=5;
		              }
		              else
		              {
		            	  if(y>=70&&y<=125)
		            		  this.selection=1;
		            	  else if(y>=126&&y<=178)
		            		  this.selection=2;
		            	  else if(y>=180&&y<=230)
		            		  this.selection=3;
		            	  else if(y>=231&&y<=288)
		            		  this.selection=4;
		            	  else if(y>=290)
		            		  this.selection=5;
		              }
            	  }
                  return;
              case 3:
              return;
              case 2:
              	  // On the options screen a press in the bottom-right 70 pixels goes back at once.
              	  if(x>this.canvasWidth-70&&y>this.canvasHeight-70)
	              {
                  		this.keyPressed(22);
                  }
	              else if(x>345&&y>100&&y<=170)
	              {
	            	  	this.selection=0;
	              }
	              else if(x>345&&y>170&&y<250)
	              {
	                this.selection=1;
	              }
	              return;
              case 7:
            	  if(x>=340&&x<=570)
	              {
		              // Touching quick match also sets loading, so the caption shows before the
		              // release starts the game.
		              if(y>=90&&y<=165)
		              {
		            	  this.selection=0;
		            	  loading=true;
		              }
		              else if(y>=170&&y<=250)
		            	  this.selection=1;
	              }
	        	  return;
              case 9:
            	  // Any press inside the layout on the match-up screen shows the loading caption.
            	  if(x>0&&x<this.canvasWidth&&y>0&&y<this.canvasHeight)
            	  loading=true;
            	  break;
              }
      }
      public void pointerDragged(int x, int y)
      { 
    	  if(this.state==3)
    	  {
    		  // pointerY changes only on press, so every drag event more than 10 px from it
    		  // repeats the step. Dragging down scrolls back; dragging up scrolls on.
    		  if(y-pointerY>10)
    			  keyPressed(KEY_NUM2);
    		  else if(y-pointerY<-10)
    			  this.keyPressed(KEY_NUM8);
    	  }
      }
      /**
       * Release coordinates are moved into the layout like presses, and most actions call
       * keyPressed with the matching key.
       */
      public void pointerReleased(int x, int y)
      {
          x-=this.offsetX;
          y-=this.offsetY;
          switch (state) {
        
          case 1:
              // Exit is the bottom band from x 345 to 540, starting at y 295 with a saved game and
              // past y 288 without one.
              if (x >= 345 && x <= canvasWidth-100&&y>=295&&midlet.hasContinue) {
                      midlet.exit();
              } else if (x >= 345 && x <= canvasWidth-100 && y >288&&!midlet.hasContinue) {
                      midlet.exit();
              } else 
              {
            	  // Each band selects its row and fires it at once, so one tap both picks and
            	  // opens the entry.
            	  if(x>=345&&x<=570)
                  {
	            	 if(midlet.hasContinue)
	            	 {
		            	  if(y>=30&&y<=85)
		            	  {
		            		  selection=0;
		            		  keyPressed(KEY_NUM5);
		            		  break;
		            	  }
		            	  else if(y>=86&&y<=135)
		            	  {
		            		  selection=1;
		            		  keyPressed(KEY_NUM5);
		            		  break;
		            	  }
		            	  else if(y>=136&&y<=188)
		            	  {
		            		  selection=2;
		            		  keyPressed(KEY_NUM5);
		            		  break;
		            	  }
		            	  else if(y>=189&&y<=240)
		            	  {
		            		  selection=3;
		            		  keyPressed(KEY_NUM5);
		            		  break;
		            	  }
		            	  else if(y>=241&&y<=292)
		            	  {
		            		  selection=4;
		            		  keyPressed(KEY_NUM5);
		            		  break;
		            	  }
	            	 }
	            	 else if(!midlet.hasContinue)
		             {
		            	  if(y>=70&&y<=125)
		            	  {
		            		  selection=1;
		            		  keyPressed(KEY_NUM5);
		            		  break;
		            	  }
		            	  else if(y>=126&&y<=178)
		            	  {
		            		  selection=2;
		            		  keyPressed(KEY_NUM5);
		            		  break;
		            	  }
		            	  else if(y>=180&&y<=230)
		            	  {
		            		  selection=3;
		            		  keyPressed(KEY_NUM5);
		            		  break;
		            	  }
		            	  else if(y>=231&&y<=288)
		            	  {
		            		  selection=4;
		            		  keyPressed(KEY_NUM5);
		            		  break;
		            	  }
	             }
                 }
              }
              break;

          case 2:

          // This check does not break, so the row tests below still run on the same release.
          if(x>=this.canvasWidth-70&&y>=this.canvasHeight-70)
          {
        	  keyPressed(22);
        	}
          // The row is selected first so the left key that follows flips that row's setting.
          if(x>345&&y>100&&y<=170   )
              {
                this.selection=0;
            	keyPressed(KEY_NUM4);
              }
          else if(x>345&&y>170&&y<250)
              {
                this.selection=1;
              	keyPressed(KEY_NUM4);
              }
              break;


          case 3:
          	if(x>=this.canvasWidth-70&&y>=this.canvasHeight-70)
          	{
        	  keyPressed(22);
        	  break;
        	}
          // The arrow touch areas run 60 pixels each side of the centre, x 260 to 380; y 293 to
          // 325 steps back like the up key and y 326 to 360 steps on like the down key.
          if(x<=(canvasWidth>>1)+60&&x>=(canvasWidth>>1)-60
        		  		&&y<=canvasHeight-35&&y>=canvasHeight-67)
          {
        	  keyPressed(KEY_NUM2);
        		break;
        	  }
          if(x<=(canvasWidth>>1)+60&&x>=(canvasWidth>>1)-60
        		  		&&y>canvasHeight-35&&y<=canvasHeight)
          {
        	  keyPressed(KEY_NUM8);
        		break;
        	  }
                  break;

          case 4:
          	 if(x>=this.canvasWidth-70&&y>=this.canvasHeight-70)
             {
           	  keyPressed(22);
           	  break;
           	}
                  break;

          case 5:
              // State 5 only reacts to the back corner.
              if(x>=this.canvasWidth-70&&y>=this.canvasHeight-70)
              {
                    keyPressed(22);
                    break;
                   }
                  break;
          case 6:
              // In the exit prompt the bottom-left 50 pixels send 21, which exits, and the
              // bottom-right corner sends 22 back to the menu.
              if(x>=0&&x<=50&&y>=this.canvasHeight-70)
              {
              	keyPressed(21);
              }
              else
              {
            	  if(x>=this.canvasWidth-70&&y>=this.canvasHeight-70)
                  {
                	  keyPressed(22);
                  }
              }
                  break;      

          
          case 7:
          	if(x>=this.canvasWidth-70&&y>=this.canvasHeight-70)
              {
            	  keyPressed(22);
            	  break;
              }
             // Each option band selects its item and confirms it with fire in one tap.
             if(x>=345&&x<=570)
             {
              if(y>=90&&y<=165)
              {
            	  this.selection=0;
            	  this.keyPressed(KEY_NUM5);
            	  break;
              }
              else if(y>=170&&y<=250)
              {
            	  this.selection=1;
            	  this.keyPressed(KEY_NUM5);
            	  break;
              }
             }
                  break;
          case 8:
        	  
          	if(x>=this.canvasWidth-70&&y>=this.canvasHeight-70)
            {
          		this.keyPressed(22);
          	  return;
            }
              // These boxes cover the left and right selector images and step the country like the
              // left and right keys.
              if(x>394&&x<=430&&y>=57&&y<=99)
              {
              	keyPressed(KEY_NUM4);
              	return;
              }
              if(x>555&&x<590&&y>=57&&y<=99)
              {
              	keyPressed(KEY_NUM6);
              	return;
              }
              // Tapping the flag confirms the shown country, which fills the opponents and opens
              // the match-up screen.
              if(x>=437&&x<=550
            		  &&y>=50&&y<117)
              {
                	  this.keyPressed(KEY_NUM5);
                    break;
              }
                  break;
          case 9: 
	         	if(x>=this.canvasWidth-70&&y>=this.canvasHeight-70)
	           {
	         	  keyPressed(22);
	         	  break;
	           }
	         	else
	         	{
	         		 // Any release outside the back corner and left of x 570 starts the game.
	         		 if(x>=0&&x<=570&&y>10&&y<this.canvasHeight)
	                    {
	                    	this.keyPressed(KEY_NUM5);
	                    }
	         	}
	                 break;
          }
      }
}
