/*
 * Lets the advSlip screen appear before the game that this class extends. The constructor and
 * startApp record the first screen shown in originCanvas. startApp then either shows advSlip,
 * holding back the game's own start, or calls the game's startApp. startOriginApp later switches
 * the display back to the recorded screen.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class ExtendTorpedoMidlet  extends Taso3D2010sac{
        
    AdvertTorpedoLi advSlip   = AdvertTorpedoLi.Instance(this);
    
    javax.microedition.lcdui.Displayable originCanvas;
    public ExtendTorpedoMidlet(){
        super();
        originCanvas = Display.getDisplay(this).getCurrent();
    }
    

    /* (non-Javadoc)
     * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
     */
    public void destroyApp(boolean arg0) {
        super.destroyApp(arg0);
    }
    
    
    /* (non-Javadoc)
     * @see javax.microedition.midlet.MIDlet#pauseApp()
     */
    public void pauseApp() {
        super.pauseApp();
    }
    
    
    /* (non-Javadoc)
     * @see javax.microedition.midlet.MIDlet#startApp()
     */
    public void startApp() {        
        
        Displayable cur = Display.getDisplay(this).getCurrent();
        
        // If the recorded screen is advSlip itself, the game is started directly.
        if (originCanvas == advSlip) { 
            super.startApp();
            return;
        }else if (cur != null && originCanvas == null) {
            originCanvas = cur;
        }//end-else-if
        
        
        // Returning here skips super.startApp, so the game starts only through startOriginApp.
        if (advSlip.isStartScreen()) {
            
            Display.getDisplay(this).setCurrent(advSlip);
            return;
        } else {
            super.startApp();
        }//end-if-else
    }
    
    
    public void startOriginApp() {        
        if (originCanvas == null) {
            super.startApp();
            originCanvas = Display.getDisplay(this).getCurrent();            
            // Polls the display until it reports a screen other than advSlip.
            while (originCanvas == advSlip) {
                originCanvas = Display.getDisplay(this).getCurrent();
            }//end-while
        }//end-if
        Display.getDisplay(this).setCurrent(originCanvas);        
        // If the restored screen is still not shown, the game is started again.
        if (!originCanvas.isShown()) {
            super.startApp();
        }//end-if
    }//end-method
    
    public void destroyOriginApp() {
        destroyApp(true);
    }//end-method
}//End-Class
