/*
 * Shows a centered splash image loaded from a class-path resource, with version and vendor text
 * drawn over it. The constructor only stores the resource name. splash() loads the image, waits on
 * a MediaTracker, opens a SplashWindow owned by this frame, and pauses through SleepUtils before
 * returning. Nothing here hides or disposes the window.
 */
package com.alnora.etl.client.desktop.common;

import com.alnora.etl.common.JiangConstants;
import com.alnora.etl.common.SleepUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

public final class SplashScreen extends Frame {

	  private static final long serialVersionUID = 1L;
	  
	  /**
	   * The caller should pass in a valid image id.
	   */
	  public SplashScreen(String aImageId){
	    // Null or blank ids are rejected up front because the id is used as a resource path in
	    // splash().
	    if (aImageId == null || aImageId.trim().length() == 0){
	      throw new IllegalArgumentException("Image Id does not have content.");
	    }
	    fImageId = aImageId;
	  }
	  public void splash(){
	    initImageAndTracker();
	    setSize(fImage.getWidth(NO_OBSERVER), fImage.getHeight(NO_OBSERVER));
	    center();
	    fMediaTracker.addImage(fImage, IMAGE_ID);
	    
	    try{
	      // Blocks until the image is loaded so SplashWindow can read its real width and height;
	      // an interrupt only prints a note and carries on.
	      fMediaTracker.waitForID(IMAGE_ID);
	    }
	    catch(InterruptedException ex){
	      System.out.println("Cannot track image load.");
	    }

	    SplashWindow splashWindow = new SplashWindow(this, fImage);
	    splashWindow.setVisible(true);
	    SleepUtils sleepUtils = new SleepUtils();
	    sleepUtils.sleep(1000);
	  }
	  private final String fImageId;
	  private MediaTracker fMediaTracker;
	  private Image fImage;
	  private static final ImageObserver NO_OBSERVER = null;
	  private static final int IMAGE_ID = 0;
	  private void initImageAndTracker(){
	    
	    fMediaTracker = new MediaTracker(this);
	    fImage = Toolkit.getDefaultToolkit().getImage(this.getClass().getClassLoader().getResource(fImageId));
	  }
	  private void center() {
	
		    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		    Rectangle frame = this.getBounds();
		    // Example: a 1920x1080 screen and a 600x400 frame give location (660, 340).
		    this.setLocation((screen.width - frame.width) / 2, (screen.height - frame.height) / 2);	 
	  }
	  private class SplashWindow extends Window {
	      
	      private static final long serialVersionUID = 1L;
	      
	      private Image fImage;
	      SplashWindow( Frame aParent, Image aImage ) {
	        super( aParent );
	        fImage = aImage;
	        setSize(fImage.getWidth(NO_OBSERVER), fImage.getHeight(NO_OBSERVER));
	        
	        //center the window on the screen
	        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	        Rectangle window = this.getBounds();
	        this.setLocation((screenSize.width - window.width) / 2, (screenSize.height - window.height) / 2);

	        setVisible(true);
	      }
	      
	      /**
	       * Calls paint directly instead of the default update, which would clear the background
	       * first, so no blank fill is drawn before the buffered image.
	       */
	      public void update( Graphics g ) {
	        paint( g );
	      }
	      
	      /**
	       * North and west subtract and south and east add, matching AWT coordinates where y grows
	       * downward.
	       */
	      int ShiftNorth( int position, int shift ) {
	        return position - shift;
	      }
	      int ShiftSouth( int position, int shift ) {
	        return position + shift;
	      }
	      int ShiftEast( int position, int shift ) {
	        return position + shift;
	      }
	      int ShiftWest( int position, int shift ) {
	        return position - shift;
	      }
	      
	      /**
	       * Draws off-screen first: the image and both text lines go into a buffer the size of the
	       * image, and the finished buffer is copied to the window in one drawImage call. The text
	       * sits at fixed pixel offsets, so it only shows on images at least that large.
	       */
	      public void paint( Graphics g ) {
	        BufferedImage img = new java.awt.image.BufferedImage(fImage.getWidth(null), fImage.getHeight(null), java.awt.image.BufferedImage.TYPE_INT_RGB);
	        Graphics gBuffer = img.getGraphics();
	
	        //Draw the image into the buffer
	        if( fImage != null ) 
	        	gBuffer.drawImage( fImage, 0, 0, this );
	
	        String strVersao = "Version: " + JiangConstants.strVersion;
	        String strVendor = JiangConstants.strVendor;

	        Font teste = new Font("default", Font.BOLD, 14);
			gBuffer.setFont(teste);
			gBuffer.setColor(Color.WHITE);

	        gBuffer.drawString(strVersao, 355, 240);
			Font defaultFont = new Font("default", Font.BOLD, 14);
	        gBuffer.setFont(defaultFont);
	        gBuffer.drawString(strVendor, 415, 340);
	
			g.drawImage(img, 0, 0, this);
	      }
	  }
	}
