/*
 * Runs the in-game screen: a game loop thread that reads key states, draws the playfield and top
 * bar, and paces frames to about 15 ms. Drawing happens in render, which paints the tiled
 * background, the layer managers from ImageProcessor, then the top bar with bonus timer, health
 * icons, elapsed time, points and level. Static flags such as playing, passLevel and whiteActive
 * are consumed by render and the loop. Level changes go through setLevel, which adjusts bonus odds
 * and health, then passLevel, which loads the level or shows a LevelComplete screen.
 */
import com.jarbull.jbf.JBGameCanvas;
import com.jarbull.jbf.JBManager;
import com.jarbull.jbf.util.KeyCodeAdapter;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MainCanvas extends JBGameCanvas implements Runnable
{	
   /**
    * Gates the game loop: run waits while false; start sets it true, and stop, passLevel and the
    * level-transition code set it false.
    */
   static boolean playing;
   static int width;
   static int height;
   static int level;
   int restartFire = 0;
   /**
    * When true, the next drawing render call performs the level transition and then clears it.
    */
   static boolean passLevel;
   boolean levelStart = false;
   Thread t;
   Graphics g;
   long delay = 0;
   final int TOP_BAR_HEIGHT = 40;
   static int timePassed = 0;
   Image[] numbers ;
   Image[] pointNumbers;
   /**
    * Horizontal offset that centers the 240-pixel-wide playfield on wider screens.
    */
   static int centerX ;
   static GameMidlet gm;
   Image topBar;
   String CurrentTime  = "";
   String CurrentLevel = "";
   String CurrentPoint = "";
   String CurrentBonusTime = "";
   Image TimeData;
   Image LevelData;
   Image bonusTimeData;
   Image barIconBonusTime;
   Image barIconHealth  ;
   long frameStart;
   /**
    * Counts render calls; only calls where the count mod 3 is 0 or 2 actually draw.
    */
   int threadRun = 0;
   boolean haltAnimation = false;
   int tmpLevelValue;
   /**
    * One-shot flag: render paints the sWhite sprite once, then clears it.
    */
   static boolean whiteActive;
   int difficulty;

   
   public MainCanvas(GameMidlet gm,int gameLevel)
   {
	   System.out.println("main canvas");
           frameStart = System.currentTimeMillis();
           MainCanvas.gm = gm;
	   KeyCodeAdapter.getInstance().setCanvas(this);
	   setFullScreenMode(true);
	   width = getWidth();
	   height = getHeight();
	   // For example a 320-pixel-wide screen gives (320 - 240) / 2 = 40; screens narrower than 240
	   // get 0 instead of a negative offset.
	   centerX = (width - 240) / 2;
	   if (width < 240){
		   centerX = 0;
	   }		   
	   level = gameLevel;                
	   try{
		    topBar = Image.createImage("/icons/topbar.png");

		    barIconHealth = Image.createImage("/sprites/health-icon.png");
             }catch(IOException ex){}	          

	   numbers = new Image[10];
	   pointNumbers = new Image[10];	   

	   // Digit images are indexed by their value, so render can draw a digit with numbers[digit]
	   // directly.
	   for (int i = 9; i >= 0; --i)
	   {		   		   
	    	numbers[i] = JBManager.getInstance().getTextImage(Integer.toString(i),"font-score");
	    	pointNumbers[i] = JBManager.getInstance().getTextImage(Integer.toString(i),"font-score");
	   }
	   passLevel = false;
	   whiteActive = false;
	   // setLevel runs first so the level's bonus percentage and health bonus are in place before
	   // passLevel loads or announces it.
	   setLevel(level);
	   passLevel(level);
   }

   public int width(){
	   return getWidth();
   }

   public int height() {
	   return getHeight();
   }
   
   public void start()
   {
	   playing = true;
           gm.mst.moving = true;
   }
   
   public void stop()
   {
	   playing = false;
	   // Stopping also halts Move and sets its initial flag so the next start begins from the
	   // initial state.
	   Move.getInstance().stop();
	   Move.getInstance().setInitialBoolean(true);
   }  
   public void paint(Graphics g){
	   delay = 0;
           gm.ani.moving = true;
	   render(g,level);
   }

   	public void render(Graphics g,int level) 
	{
		// Time and bonus digits are drawn left to right from these x positions; point digits are
		// drawn right to left from 165. Anchor 24 is TOP|RIGHT and 20 is TOP|LEFT in MIDP
		// Graphics.
		int digitPosition = (centerX + 210);
		int bonusDigitPosition =  (centerX + 212);
		int pointDigitPosition =  (centerX + 165);	
                int bonusDigit;
                int pointDigit;
		int digit;
		int i,j;
		// A NullPointerException anywhere in the frame ends it silently, and threadRun is then not
		// incremented.
		try{
			// draw on two of every three calls
			if (threadRun % 3 == 0 || threadRun % 3 == 2)
			{
				// The level text image is rebuilt only when the level number changes.
				if(!CurrentLevel.equals(Integer.toString(level))) {
					LevelData = JBManager.getInstance().getTextImage(Integer.toString(level),"font-acilis");
					CurrentLevel = Integer.toString(level);
				}
				g.setColor(0,0,0);
				g.fillRect(0,0,240,height);
                                // Integer division means only whole tiles are drawn, placed on a
                                // 40-pixel grid; with a 40-pixel tile and a 240-wide screen this
                                // gives 6 columns.
                                for( i = 0 ; i < width / MapGenerator.getInstance().getBackScreen(true).getWidth() ; i++){
					for( j = 0 ; j < height / MapGenerator.getInstance().getBackScreen(true).getHeight() ; j++) {
						g.drawImage(MapGenerator.getInstance().getBackScreen(true),centerX + i*40   , TOP_BAR_HEIGHT + j*40,0);
					}
				}
                                // The ghost ball layer is skipped while activeBonus is 11.
                                if(Move.getInstance().activeBonus != 11)
                                    ImageProcessor.getInstance().lmGhostBalls.paint(g,centerX,TOP_BAR_HEIGHT);
				// Each queued index is made visible and set to tile 10 in the metallic layer; the
				// queue is then emptied so each entry is applied once.
				if(!Move.getInstance().metalicBricks.isEmpty())
				{					
					for(i = 0 ; i < Move.getInstance().metalicBricks.size() ;i++){
						MapGenerator.getInstance().list.getElement(((Integer)Move.getInstance().metalicBricks.
								elementAt(i)).intValue()).brick.setVisible(true);
						ImageProcessor.getInstance().metalicBrickLayer.setCell(MapGenerator.getInstance().list.getElement
						   (((Integer)Move.getInstance().metalicBricks.
							elementAt(i)).intValue()).column,
							MapGenerator.getInstance().list.getElement(((Integer)Move.getInstance().metalicBricks.
								elementAt(i)).intValue()).row, 10);
					}
					Move.getInstance().metalicBricks.removeAllElements();
				}
                                // Layers are painted in this order, so later ones appear on top.
                                ImageProcessor.getInstance().lm.paint(g,centerX,TOP_BAR_HEIGHT);
                                ImageProcessor.getInstance().lmBall.paint(g,centerX,TOP_BAR_HEIGHT);
                                ImageProcessor.getInstance().lmFire.paint(g,centerX,TOP_BAR_HEIGHT);
                                ImageProcessor.getInstance().lmBrick.paint(g,centerX,TOP_BAR_HEIGHT);
                                ImageProcessor.getInstance().lmBonus.paint(g,centerX,TOP_BAR_HEIGHT);
                                ImageProcessor.getInstance().explosion.paint(g,centerX,TOP_BAR_HEIGHT);
				if (whiteActive == true){
					gm.ani.sWhite.setVisible(true);
					gm.ani.sWhite.paint(g);
                                        whiteActive = false;
				}else if (whiteActive == false){
					gm.ani.sWhite.setVisible(false);
				}
				g.drawImage(topBar,centerX,0,20);
                                // The bonus countdown is shown only when a bonus is active and the
                                // timer is not -1. A digit 1 advances 2 extra pixels, so "15"
                                // draws 1, moves by its width plus 2, then draws 5.
                                if(Move.getInstance().activeBonus != -1 && gm.gameTimer.getBonusTimer() != -1){
                                   CurrentBonusTime = Integer.toString(gm.gameTimer.getBonusTimer());
                                   for( i = 0; i < CurrentBonusTime.length(); i++) {
                                       bonusDigit = Integer.parseInt(CurrentBonusTime.substring(i, i+1));
                                       g.drawImage(numbers[bonusDigit], bonusDigitPosition, 8, 24);
                                       if(bonusDigit == 1){
                                           bonusDigitPosition += numbers[1].getWidth() + 2;
                                       }
                                       else
                                           bonusDigitPosition += numbers[bonusDigit].getWidth();
                                   }
                                   // The bonus sheet is cut into 20x20 frames, and the frame index
                                   // equals activeBonus.
                                   Sprite bonusIcon =  new Sprite(ImageProcessor.getInstance().bonus , 20, 20);
                                   bonusIcon.setFrame(Move.getInstance().activeBonus);
                                   bonusIcon.setPosition(centerX + 240 - 62, 3);
                                   bonusIcon.setVisible(true);
                                   bonusIcon.paint(g);
                                }
                                
                                if(Move.getInstance().activeBonus == 13 && Bonus.shieldFrameCount != -1)
                                    gm.ms.paintShield(g);

				// Icons start at i = 1: with a 16-pixel icon the first is at centerX + 15 and the
				// second at centerX + 35.
				for( i = 1 ; i <= Move.getInstance().getHealth() ; i++){
					g.drawImage(barIconHealth,centerX + i * (barIconHealth.getWidth() + 4) - 5 ,7,20);
				}

				timePassed = gm.gameTimer.getValue();
				
				CurrentTime = Integer.toString(timePassed);
			
				for(i = 0; i < CurrentTime.length(); i++) {
					digit = Integer.parseInt(CurrentTime.substring(i, i+1));
					g.drawImage(numbers[digit], digitPosition, 25, 24);
					if(digit == 1){
						digitPosition += numbers[1].getWidth() + 2;
					}
					else
						digitPosition += numbers[digit].getWidth();
				}
				// Points are drawn from the last digit backwards, each right-aligned at the
				// current position, which then moves left by that digit's width.
				CurrentPoint = Integer.toString(Points.totalPoints);
				for(i = CurrentPoint.length() - 1 ; i >= 0 ; i--){
					pointDigit = Integer.parseInt(CurrentPoint.substring(i, i+1));
					g.drawImage(pointNumbers[pointDigit], pointDigitPosition, 2, 24);
					pointDigitPosition -= pointNumbers[pointDigit].getWidth();
				}
				g.drawImage(LevelData,centerX + 155,25,20);			
			
				// Clears the fire and tube animations and pauses play, then moves to the next
				// level. passLevel is only called below 30, and each ball's velocity is reset from
				// its counter degree.
				if (level <= 30){
					if(passLevel == true){
						threadRun = 0;
						gm.ms.fire = null;
						gm.ms.boruKuculmeAnimation = null;
						gm.ms.boruBuyumeAnimation = null;
						playing = false;
						try {
							Thread.sleep(200);
						}catch (InterruptedException e) {}
										setLevel(getLevel() + 1);
							if (level < 30)passLevel(getLevel());
							gm.setInitialPoints();
							for(i = 0 ; i < Move.getInstance().balls.size(); i++)
                                                        {
							    ((Ball) Move.getInstance().balls.elementAt(i)).setVelocityHyp(((Ball) Move.getInstance().balls.elementAt(i)).getCounterDegree());				        
							}
							passLevel = false;
					}
					if(gm.gameOver == true)
					{
						gameOver();	
					}
				}
				// Finishing level 30 makes setLevel produce 31, which ends the game.
				if(getLevel() == 31){
					gameOver();
				}
				flushGraphics();
			}
			// Incremented on every call, drawn or not, to drive the two-of-three drawing pattern.
			threadRun++;
		}catch (NullPointerException e){}
	}
       
	public static int getLevel(){
		return level;
	}
	
	/**
	 * gm.startApp is set to false so the run loop exits. playing is set to true so the inner wait
	 * loop does not block before that check. The display then switches to LevelComplete mode 2.
	 */
	public void gameOver(){		
		   playing = true;
                   gm.startApp = false;
                   ImageProcessor.getInstance().cleaner();
		   threadRun = 0;
		   gm.ms.fire = null;
		   gm.ms.boruKuculmeAnimation = null;
		   gm.ms.boruBuyumeAnimation = null;
		   gm.display.setCurrent(new LevelComplete(gm,2));
	}

	/**
	 * Levels 11 to 20 set the bonus percentage to 50 and levels 21 to 30 set it to 36; levels up
	 * to 10 leave it unchanged. Every fifth level adds one health while health is below 3, so
	 * setLevel(10) with health 2 gives 3.
	 */
	public static void setLevel(int levelInfo){
                if(levelInfo > 10 && levelInfo <= 20)
                        Bonus.bonusTypePercantage = 50;
                else if(levelInfo > 20 && levelInfo <= 30)
                        Bonus.bonusTypePercantage = 36;
		if(levelInfo % 5 == 0 && levelInfo != 0 && Move.getInstance().health < 3)
			Move.getInstance().health++;
		level = levelInfo;
	}
	
	/**
	 * If gm.cont is set, the saved "lastlevel" is loaded and removed. Otherwise level 1 is
	 * processed directly, a restart reprocesses the given level, and any other level shows
	 * LevelComplete mode 1 after sleeping levelDelay + 50 ms.
	 */
	public void passLevel(int level) 
	{
		if(level != 1 && !gm.cont && !gm.restart){
		    playing = false;
		    LevelComplete lc = new LevelComplete(gm,1);
		    try {
				Thread.sleep(lc.levelDelay+50);
			}catch (InterruptedException e) {}
		    gm.display.setCurrent(lc);
		}
		else if (level == 1 && !gm.cont){		
			try	{
			    ImageProcessor.getInstance().process(level);
			} 
			catch (IOException ex) {}	
			gm.cont = false;
		}
		else if(gm.cont == true){
			try {
				ImageProcessor.getInstance().process(Integer.parseInt(
				JBManager.getInstance().gameSettings.get("lastlevel")));
			}
			catch (IOException ex){}	
			JBManager.getInstance().gameSettings.remove("lastlevel");
			gm.cont = false;
		}
		else if(gm.restart == true){
			try	{
				ImageProcessor.getInstance().process(level);
			} 
			catch (IOException ex) {}	
			gm.restart = false;
		}	
		System.gc();
	}		
	
	/**
	 * The left limit depends on the block type: x of at least -3 for type 0, -10 for type 1, and 0
	 * for types 2 and 3. Other types never move.
	 */
	protected void keyValues(int keyState) {
		if ((keyState & LEFT_PRESSED) != 0){
			if(MovingSprite.sBlock.getX() >= - 3 && MovingSprite.getBoruType() == 0)
				gm.mst.keyValues(true);				
			else if(MovingSprite.sBlock.getX() >= - 10 && MovingSprite.getBoruType() == 1)
				gm.mst.keyValues(true);
			else if(MovingSprite.sBlock.getX() >= 0 && (MovingSprite.getBoruType() == 2 || MovingSprite.getBoruType() == 3))
				gm.mst.keyValues(true);
		}
		else if ((keyState & RIGHT_PRESSED) != 0){	
			// Right movement is allowed only while the block's right edge, minus a type-dependent
			// margin, stays within the 240-pixel playfield.
			if(MovingSprite.getBoruType() == 0 
			   && MovingSprite.sBlock.getX() + MovingSprite.sBlock.getWidth() - 1 <= 240)
				gm.mst.keyValues(false);	
			else if(MovingSprite.getBoruType() == 1 
			   && MovingSprite.sBlock.getX() + MovingSprite.sBlock.getWidth() - 7 <= 240)
				gm.mst.keyValues(false);	
			else if((MovingSprite.getBoruType() == 2 || MovingSprite.getBoruType() == 3) 
			   && MovingSprite.sBlock.getX() + MovingSprite.sBlock.getWidth() <= 240)
				gm.mst.keyValues(false);		
		}
		// Any key state processed here clears levelStart.
		levelStart = false;
	}
	
	protected void keyPressed(int keyCode) {
		// Keys are ignored while Move is in its exit state; otherwise the raw code is mapped
		// through KeyCodeAdapter before forwarding.
		if(!Move.getInstance().exitState)
		{
			keyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
			gm.mst.keyPressed(keyCode);
		}
	}
		
	public void run()
	{
		   playing = false;
		   
		   g = this.getGraphics();			 	
		   
		   SoundConfigScreen soundConfig = new SoundConfigScreen(gm);
		   
 		   soundConfig.show();
 		   // Blocks this thread until the sound dialog closes, then keeps its result as the
 		   // difficulty.
 		   soundConfig.waitForClose();
 		   difficulty = soundConfig.getDialogResult();	
 		   gm.diffuculty(false);
		   // Shows LevelComplete mode 0 before the loop begins; the loop then idles until start
		   // sets playing.
		   gm.display.setCurrent(new LevelComplete(gm,0));
		   while(isRunning && gm.startApp){
			 // Polls every 100 ms until start() sets playing to true.
			 while (!playing && gm.startApp){
	                    try{
	                      Thread.sleep(100);
	                    }
	                    catch(Exception e){}
	                }
                    frameStart = System.currentTimeMillis();
                    int keyStates = this.getKeyStates();
	       	    if(keyStates != 0){
	        		keyValues(keyStates);
	        	}
	            render(g,level);
                    try {
                       // The frame is budgeted at 15 ms: a 9 ms frame sleeps 6 ms, and a 20 ms
                       // frame gives -5, clamped to 0.
                       delay = 15 - System.currentTimeMillis() + frameStart;
                       Thread.sleep(delay < 0 ? 0 : delay );
                    } catch (InterruptedException ie) {}
		    }
	}	

}
