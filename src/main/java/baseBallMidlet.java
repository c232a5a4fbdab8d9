/*
 * Runs the game as a MIDlet that switches the display between a mainMenu and a mainCanvas, loads
 * two bitmap fonts and two WAV players, keeps the sound settings in the record store "SETTING" and
 * restores a saved game from "saveGame". readData(1) builds a new canvas, fills its fields in the
 * fixed order of the saved record, calls updateCamera and then shows it. drawString word-wraps
 * text into a given width and draws each glyph by clipping one cell out of a font sheet.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class baseBallMidlet
  extends MIDlet
{
  public Display display;
  public mainCanvas canvas;
  public mainMenu menu;
  
  public Image menu_Font;
  public Image menu_Font1;

   public Image imgFont[];
   public Image number;


  public RecordStore rs;
  /**
   * setting[0] gates playSound (1 means sound on); getSettings replaces this default with the
   * stored record.
   */
  public byte[] setting = { 1,1};

  /**
   * Taken from the first boolean of the saved record by readData.
   */
  public boolean hasContinue;

  public Player mp1;
  public Player mp3;
  
  public String country[] = { "AUSTRALIA","INDIA","ENGLAND",
    "SOUTH AFRICA","NEW ZEALAND"} ;

  public int playerTeam;
  public int gameType;
  public int opponentTeams[] = new int[5];

  public int fontWidth[]={2,4,7,8,13,10,2,5,5,6,8,2,6,2,4,8,4,8,8,8,8,8,8,
  8,8,3,3,7,6,7,7,
  4,9,9,9,9,9,9,9,9,4,9,9,8,12,9,9,9,9,9,9,
  8,10,10,12,9,9,9,4,4,4,6,7,4,8,8,8,8,8,7,8,
  8,2,4,8,2,10,8,8,8,8,6,8,8,8,8,10,8,8,8,12,12,6,6};

  /**
   * One row per font, indexed by character code minus 33, so '!' is index 0; drawString uses these
   * widths both to measure lines and to advance the pen.
   */
  public static final byte font2Width [][] = {
   { 4, 8, 15, 13, 19, 15, 4, 8, 8,
     8, 14, 4, 8, 4, 9, 12, 8, 12, 12,
     13, 12, 12, 12, 12, 12, 4, 4, 12,
     13, 13, 12, 23, 15, 14, 15, 15, 14,
     13, 17, 15, 5, 10, 15, 12, 18, 15, 17,
     14, 17, 17, 14, 14, 15, 15, 23, 15, 17, 14,
     6, 9, 6, 10, 14, 5, 12, 12, 10, 12, 12, 9, 12, 12, 4, 6, 11,
     4, 17, 12, 12, 12, 12, 8, 10, 6, 12, 13, 18, 11, 13, 12, 9,
     4, 9, 14, 0,
     0 },

    {3, 6, 12, 10, 15, 12, 3, 6, 6,
     6, 11, 3, 6, 3, 7, 9, 6, 9, 9,
     10, 9, 9, 9, 9, 9, 3, 3, 9, 10, 10,
     9, 18, 12, 11, 12, 12, 11, 10, 13, 12,
     3, 8, 12, 9, 14, 12, 13, 11, 13, 13, 11,
     11, 12, 12, 18, 12, 13, 11,5, 7,
     5, 8, 11, 4, 9, 9, 8,9, 9, 7,9, 9, 3, 5, 9, 3,
     13, 9, 9, 9, 9, 6, 8, 5,
     9, 10, 14, 9, 10,9, 7, 3, 7,11,0, 0  } };

  /**
   * Pairs per font: size[fontNum*2] is the glyph cell width in the sheet and size[fontNum*2+1] its
   * height, so font 1 uses 18 by 20.
   */
  public final byte size[]= {23,25,18,20};

  public baseBallMidlet(){
    display= Display.getDisplay(this);

    // Settings are read before any screen is built.
    getSettings();

    menu= new mainMenu(this,0);

    // Any failure here is swallowed, leaving later images or players null; playSound recreates a
    // null player when it is needed. Only slots 0 and 1 of imgFont are filled.
    try{
        imgFont = new Image[4];

        imgFont[0] = Image.createImage("/res/font1.png");
        imgFont[1] = Image.createImage("/res/font2.png");

        number = Image.createImage("/res/numbers.png");
        mp1 = Manager.createPlayer(this.getClass().getResourceAsStream("/res/crowd.wav"),"audio/x-wav");
        mp3 = Manager.createPlayer(this.getClass().getResourceAsStream("/res/hit.wav"),"audio/x-wav");
    }
    catch(Exception e){
    }

  }

  public  void startApp()
  {
    display.setCurrent(menu);
  }

  public  void pauseApp(){}

  /**
   * A fresh mainMenu is built for the given state each time and the old one is dropped.
   */
  public void showMenu(int state){
    try{
    if(menu != null){
        menu = null;
    }
    menu= new mainMenu(this,state);
    display.setCurrent(menu);
    } catch(Exception e){
        System.out.println("EXCEP in show menu :" + e);
    }
  }

  /**
   * The thread fields of the old canvas and menu are nulled before those screens are dropped and a
   * new canvas is shown.
   */
  public void showCanvas(){
    try{
        if(canvas != null){
            canvas.gameThread = null;
            canvas = null;
        }
        if(menu != null){
            menu.thread = null;
            menu = null;
        }
        canvas= new mainCanvas(this);
        display.setCurrent(canvas);
    } catch (Exception e){
        System.out.println("EXCEP in show canvas :" + e);
    }
  }
  /**
   * readData(1) builds and shows the canvas itself; if the save store has no record, nothing new
   * is shown.
   */
  public void continueGame(){
      if(menu != null){
          menu.thread = null;
          menu = null;
      }
      try{
         readData(1);
      }catch (Exception e){
          System.out.println("EXCEP in continue game :" +e);
      }
  }

  /**
   * The reads below define the record layout: a boolean, 29 ints for canvas fields, playerTeam,
   * gameType, 5 opponent teams, 9 ball scores, 2 view coordinates, 3 ball coordinates and one
   * byte.
   */
  public void readData(int mode){
      try{
          rs = RecordStore.openRecordStore("saveGame", true);
          if(rs.getNumRecords() != 0){

              DataInputStream din = null;
              byte[] b = rs.getRecord(1);
              din = new DataInputStream(new ByteArrayInputStream(b, 0, b.length));
              hasContinue = din.readBoolean();
              // Any other mode only refreshes hasContinue.
              if(mode == 1){
                  canvas = new mainCanvas(this);
                  canvas.stateTimer = din.readInt();
                  canvas.ballFrame = din.readInt();
                  canvas.holdTicks = din.readInt();
                  canvas.travel = din.readInt();
                  canvas.ballX = din.readInt();
                  canvas.ballY = din.readInt();
                  canvas.ballZ = din.readInt();
                  canvas.playerFrame = din.readInt();
                  canvas.bowlerFrame = din.readInt();
                  canvas.pitchKind = din.readInt();
                  canvas.matchIndex = din.readInt();
                  canvas.chances = din.readInt();
                  canvas.aimAngle = din.readInt();
                  canvas.targetDist = din.readInt();
                  canvas.pitchPower = din.readInt();
                  canvas.variant = din.readInt();
                  canvas.score = din.readInt();
                  canvas.markerX = din.readInt();
                  canvas.runs = din.readInt();
                  canvas.strikes = din.readInt();
                  canvas.outs = din.readInt();
                  canvas.target = din.readInt();
                  canvas.ballIndex = din.readInt();
                  canvas.state = din.readInt();
                  canvas.offsetX = din.readInt();
                  canvas.offsetY = din.readInt();
                  canvas.releaseX = din.readInt();
                  canvas.releaseY = din.readInt();
                  canvas.releaseZ = din.readInt();

                  playerTeam = din.readInt();
                  gameType = din.readInt();

                  for(int i1=0;i1<5;i1++){
                      opponentTeams[i1] = din.readInt();
                  }
                  // Scores are read into slots 1 to 9; slot 0 keeps the new canvas's value.
                  for(int i1=1;i1<10;i1++){
                      canvas.ballScores[i1] = din.readInt();
                  }
                  for(int i1=0;i1<2;i1++){
					  // Only x and y of the view are stored; its z and w keep their initial
					  // values.
					  canvas.view.coords[i1]=din.readInt();		
				  }
				  // Only x, y and z of the ball are stored; w keeps its initial value.
				  for(int i1=0;i1<3;i1++){
						canvas.ball.coords[i1]=din.readInt();		
				   }
				  canvas.ballHeld = din.readByte();
                  din.close();
                  // updateCamera() runs only after every saved field is restored, and the canvas is shown
                  // last.
                  canvas.updateCamera();
                  display.setCurrent(canvas);
              }
          }
      } catch (Exception e){
          System.out.println("Exception in read data :"  + e);
      } finally {
          // If opening failed, the close throws and is ignored here.
          try { rs.closeRecordStore(); } catch (Exception e) {}
      }
  }

  public  void destroyApp(boolean unconditional)
  {
  }

  public void exit()
  {
    destroyApp(true);
    notifyDestroyed();
  }

  /**
   * An empty store gets the default {1,1} as its first record, id 1, so later getRecord(1) and
   * setRecord(1) have a record to use.
   */
  public void getSettings(){
    // 1. Open or Create the Record Store with Name "SETTING".
        try{
            rs=RecordStore.openRecordStore("SETTING",true);
            // Here true will create the Recors Store file if it does not exist.


            //    2. Store the default settings if the store is empty.
             if(rs.getNumRecords()==0){
                 byte[] s = { 1,1};
                 // setting still has length 2 here, the same as s.
                 rs.addRecord(s,0,setting.length);
                 setting[0] = 1;
                 setting[1] = 1;
             }else {
            //    3.Get the Data in a byte array.
                 setting = rs.getRecord(1);

             }
        }catch(Exception e){
            e.printStackTrace();

        } finally {
            //    4. Close the Record Store.
            try { rs.closeRecordStore(); } catch (Exception e) {}
        }
  }

  /**
   * Overwrites record 1, which getSettings creates when the store is empty; failures are only
   * printed.
   */
  public void setSettings(){
//        1.Update Data of Record Store with new data.
        try {
            rs=RecordStore.openRecordStore("SETTING",true) ;
            rs.setRecord(1,setting,0,setting.length);
        }catch(Exception e){
            e.printStackTrace();
        } finally {
            try { rs.closeRecordStore(); } catch (Exception e) {}
        }
  }

  /**
   * Does nothing unless setting[0] is 1. Id 1 only creates and prefetches the crowd player, id 2
   * does nothing, and id 3 creates the hit player if needed and starts it; errors are swallowed.
   */
  public void playSound(int id){
      if(setting[0]== 1){
	    try{
            switch (id) {
                case 1:
                    if(mp1 == null){
                        mp1 = Manager.createPlayer(this.getClass().getResourceAsStream("/res/crowd.wav"),"audio/x-wav");
                        mp1.prefetch();
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if(mp3 == null){
                         mp3 = Manager.createPlayer(this.getClass().getResourceAsStream("/res/hit.wav"),"audio/x-wav");
                         mp3.prefetch();
                    }
                    mp3.start();
                    break;



            }
        } catch(Exception e){

	   }
     }
  }

  /**
   * Stops the crowd player; an exception, such as one from a null player, is ignored.
   */
  public void stopSound(){
	  try{
      		 mp1.stop();
     }catch(Exception e){           
     }
 }

   /**
    * align 0 draws each line from x, 1 centres it within width, and anything else ends it at x.
    * Lines wrap at spaces, each gap takes 3 pixels, and drawing stops once y passes the bottom of
    * the clip.
    */
   public   void drawString(String s, Graphics g, int x, int y, int fontNum,
                            int width, int align) {
        char[] ch = s.toCharArray();
       int lineStart = 0,end = 0,wordWidth;
        int lineWidth;
        int lineEnd = 0;
        // The caller's clip is saved because every glyph narrows it to one cell.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        int cut = 0;

        for (int pos = 0; pos < ch.length; pos++) {

            lineWidth = 0;
            wordWidth = 0;
            end = pos;
            lineStart = pos;
            // lineWidth grows by wordWidth only at break points, so a word that doesn't fit moves
            // whole to the next line.
            while (lineWidth + wordWidth <= width) {
                // End of text or a newline ends the line with the current word included.
                if (end == ch.length || ch[end] == '\n') {
                    lineWidth += wordWidth;
                    lineEnd = end;
                    break;
                } else if (ch[end] == ' ' || ch[end] == 160) {
                    lineEnd = end;
                    lineWidth += wordWidth;
                    wordWidth = 3;
                } else if (ch[end] > 32 && ch[end] <= '\u007f' ) {
                    wordWidth += font2Width[fontNum][ch[end] - 33];
                    // A single word wider than the line is cut before this character, and cut makes
                    // the next line resume at it.
                    if (lineWidth == 0 && wordWidth > width) {
                        lineEnd = end;
                        lineWidth += wordWidth;
                        cut = 1;
                        break;
                    }
                } else {
                    lineEnd= end;
                    lineWidth += wordWidth;
                    wordWidth = 3;
                }
                 end++;
            }
            int sX;
            if (align == 0) {
                sX = x;
            } else if (align == 1) {
                // Subtraction binds before the shift, so with width 100 and lineWidth 40 the line
                // starts at x + 30.
                sX = x + (width - lineWidth >> 1);
            } else {
                sX = x - lineWidth;
            }
            for (int i = lineStart; i < lineEnd; i++) {
                int id = ch[i] - 33;
                if (ch[i] > 32 && ch[i] != 160) {
                    if (ch[i] <= '\u007f' ) {
                        // The clip is one cell high and one pixel wider than the glyph's advance.
                        g.clipRect(sX, y, font2Width[fontNum][id] + 1, size[fontNum * 2 + 1]);
                        // The sheet holds 16 glyphs per column, so id >> 4 picks the column and id
                        // & 15 the row; for 'A' (id 32) in font 0 the sheet is drawn at sX - 46, y
                        // so that cell lands at the pen.
                        g.drawImage(imgFont[fontNum], sX - (id >> 4) * size[fontNum * 2], y - (id & 15) * size[fontNum * 2 + 1],Graphics.LEFT|Graphics.TOP);
                        sX += font2Width[fontNum][id];
                    } else {

                        // Curly single quotes are drawn with the apostrophe glyph but advance a
                        // fixed 3 pixels; other non-ASCII characters only advance 3.
                        if(ch[i] == '’' || ch[i] == '‘' || ch[i] == '‛'){
                            ch[i] = '\'';
                            id = ch[i]-33;
                            g.clipRect(sX, y, font2Width[fontNum][id] + 1, size[fontNum * 2 + 1]);
                            g.drawImage(imgFont[fontNum], sX - (id >> 4) * size[fontNum * 2], y - (id & 15) * size[fontNum * 2 + 1],Graphics.LEFT|Graphics.TOP);
                            sX += 3;
                        }
                        else sX += 3;

                    }
                } else {
                    sX += 3;
                }
                // The clip is restored after each glyph so the next clipRect starts from the
                // caller's area, not the previous cell.
                g.setClip(clipX, clipY, clipWidth, clipHeight);
            }
            g.setClip(clipX, clipY, clipWidth, clipHeight);
            // Each line moves down by the cell height plus 2 pixels.
            y += size[fontNum * 2 + 1] + 2;
            if (y > clipY + clipHeight) {
                return;
            }
            // Without cut, the loop's pos++ skips the separator at lineEnd; with cut it lands on the
            // cut character.
            pos = lineEnd - ((cut == 1) ? 1 : 0);
            cut = 0;
        }
    }

}
