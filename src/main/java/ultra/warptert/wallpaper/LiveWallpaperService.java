/*
 * Draws two animated curves on a live-wallpaper surface. Each point comes from
 * TrigLookupTable.getSinus values built from a frequency pair, a scale factor and a per-curve
 * frame counter, and alpha ramps fade each curve in and out. The engine's handler reposts draw()
 * every SettingsHandlerSW.loopDelay milliseconds while the wallpaper is visible; draw() locks the
 * canvas, and doDraw() clears it and dispatches on SettingsHandlerSW.colorModeR to one of three
 * pairs of curve routines. All animation state lives in fields of the outer service, so the engine
 * methods share it: count and count2 drive the fade cycle of each curve, and
 * changeShape/changeShape2 reset a counter and pick new frequencies, scale and colours once it
 * passes countChangeLimit. Loop sizes and shape choices are read from static fields of
 * SettingsHandlerSW, and preference changes are forwarded to its valuesOnChange.
 */
package ultra.warptert.wallpaper;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import ultra.warptert.animation.SettingsHandlerSW;
import ultra.warptert.utilities.TrigLookupTable;

public class LiveWallpaperService extends WallpaperService {

    /**
     * Created in the engine constructor with both the engine and this service, then fed every
     * preference change through onSharedPreferenceChanged.
     */
    private SettingsHandlerSW settingsHandler;
    /**
     * Canvas size in pixels, set on the first doDraw and re-read each frame by curve1 and curve2;
     * the size passed to onSurfaceChanged is not stored here.
     */
    private int height;
    private int width;
    private long timefirst;
    /**
     * Static, so each newly constructed engine replaces both paints for the whole service.
     * mLinePaint is recoloured before each batch of segments; mLinePaint2 is the opaque black fill
     * that clears the frame.
     */
    public static Paint mLinePaint;
    public static Paint mLinePaint2;
    /**
     * Frame-level fade for curve 1 (fader) and curve 2 (fader2). Alpha is computed as (1 - fader)
     * times the per-segment fade, so 0 leaves the segment alpha unchanged and 1 makes the curve
     * fully transparent.
     */
    float fader;
    float fader2;
    /**
     * Frame counter of curve 1, incremented once per doDraw; it climbs from 10000 past
     * countChangeLimit, where changeShape sets it back to 10000.
     */
    int count=0;
    /**
     * Frame counter of curve 2. It starts at 8985, so it reaches the visible window at 10000 about
     * 1015 frames after curve 1, and the two curves keep that offset because both cycles reset at
     * the same limit.
     */
    int count2=0;
    /**
     * Frequency-table index picked by setParams1 (chooser1) and setParams2 (chooser2), in 0..10
     * when drawn at random.
     */
    int chooser1=-1;
    int chooser2;
    float statValue;
    boolean ready;
    boolean first = true;
    int numberOfShapes;
    int adjust;
    int highestDim;
    int lowestDim;
    /**
     * Scale factor of curve 1 in the point formula: lowestDim times a per-table numerator over
     * adjNemn. adjuster2 plays the same role for curve 2.
     */
    long adjuster;
    int adjustMin;
    int incr;
    int shapeIncr;
    int valleyMin;
    int curve1=0;
    int curve2=0;
    /**
     * Scheme index read by curve1a; it holds -1 until the first changeShape draws a value in
     * 0..10.
     */
    int colorMode=-1;
    int fontsize;
    /**
     * Frequencies of curve 1 from setParams1, held as long so their products with timeTemp are
     * evaluated in 64-bit arithmetic.
     */
    long frequencyM;
    long frequencyN;
    /**
     * Frequencies of curve 2; their int difference and sum are widened to long when multiplied by
     * the long timeTemp.
     */
    int frequencyM2;
    int frequencyN2;
    int ColorIncr;
    /**
     * Multiplier applied to the lookup values for both coordinates of both curves; fixed at 45 by
     * setValues.
     */
    int amplitude;
    int offsetB;
    int c;
    int k;
    int N;
    int T;
    int radiusR;
    int FcenterX;
    int FcenterY;
    int centerX;
    int centerY;
    /**
     * When true, changeShape and changeShape2 still pick new colour indices but leave the counter,
     * frequencies and scale unchanged.
     */
    boolean still=false;
    long ratio1;
    long ratio2;
    int radie;
    int oldy;
    int xnewshape;
    int ynewshape;
    int xoldshape;
    int yoldshape;
    /**
     * Scheme index read by curve1b, drawn in 0..5.
     */
    int colorModeB;
    int redRelative;
    int greenRelative;
    int blueRelative;

    int xDelta;
    int xDeltaGreen;
    int xDeltaBlue;
    int MAX;
    int MAXB;
    int MINB;
    int MAXR;
    int MINR;
    int MING;
    int MAXG;
    int aMAX;
    int bMAX;
    int mMAX;
    int cMAX;
    int cos;
    int cos2;
    int cos3;
    int sin;

    int testt;
    /**
     * Shared denominator of every adjuster formula, so lowestDim*45/adjNemn is 4.5 times the
     * shorter side, e.g. 1080 * 45 / 10 = 4860.
     */
    int adjNemn=10;
    int sinRand;
    int cosRand;
    int arrayIndexCount;
    int mStart;
    int angleRad;
    int x=0;
    int y=0;
    /**
     * Rotation matrices reused on every landscape frame, allocated once in onCreate rather than
     * per draw.
     */
    Matrix matrixRotation;
    Matrix matrixRotation2;

    int changeCount=1;

    /**
     * Frame windows shared by both counters. Alpha rises over 10000..10200, stays full up to 10950
     * and falls to zero at 11050. Nothing is drawn after 11050, and above 12070 a new shape is
     * chosen and the counter returns to 10000.
     */
    int countFadeLowerLimit=10200;
    int countFadeUpperLimitFade=10950;
    int countFadeUpperLimit=11050;
    int countChangeLimit=12070;
    int interferens;
    boolean upward;
    int angleRadInc;
    /**
     * Last plotted point of curve 1. It is kept across calls and frames, so each new point is
     * joined to the previous one by a line.
     */
    int oldx;
    /**
     * Last plotted point of curve 2, kept apart from oldx/oldy so the two curves are never joined
     * to each other.
     */
    int oldx2;
    int oldy2;
    long xT;
    long toSin1;
    /**
     * Visibility flags, recomputed from the counters on every frame by the curve routines before
     * anything is drawn.
     */
    boolean drawCurve1=true;
    boolean drawCurve2=false;
    int adjuster2;
    int colorMode2;
    int colorModeB2;
    /**
     * True when the surface is at least as wide as it is tall; the curve routines then rotate the
     * canvas 90 degrees about the centre before drawing.
     */
    boolean land=false;
    

    /*
   * Called by the Android service framework to create the wallpaper
   * rendering engine.
   */
  @Override
  public Engine onCreateEngine() {
    // A new engine is built for each request, and each runs its constructor setup against the
    // shared fields of this service.
    return new DemoWallpaperEngine();
  }

    @Override
    public void onCreate() {
        super.onCreate();
        matrixRotation=new Matrix();
        matrixRotation2=new Matrix();

    }


    /**
     * Owns the drawing loop: the handler posts mUpdateDisplay, whose run() calls draw(), and
     * draw() reposts it after loopDelay for as long as mVisible is true.
     */
    private class DemoWallpaperEngine extends Engine
      implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Guards rescheduling in draw(); set by onVisibilityChanged and cleared on surface destruction
     * and engine destruction.
     */
    private boolean mVisible = false;
    /**
     * Built with the no-argument constructor, so frames are posted to the looper of the thread
     * that constructs the engine.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mUpdateDisplay = new Runnable(){
      @Override
      public void run() {
        draw();
      }
    };


    public DemoWallpaperEngine() {
      super();
      // valuesOnCreate runs before the first frame, because doDraw and the curve routines read the
      // loop sizes, delay and colour mode from SettingsHandlerSW's static fields.
      settingsHandler = new SettingsHandlerSW(this, LiveWallpaperService.this);
      settingsHandler.valuesOnCreate();

        // Opaque black fill used by doDraw to wipe the previous frame.
        mLinePaint2 = new Paint();
        mLinePaint2.setARGB(255, 0, 0, 0);
        mLinePaint2.setStyle(Paint.Style.FILL);
        // Anti-aliased line paint. The curve routines replace its starting green per batch of
        // segments, except in curve1/curve2 when colorModeR has no matching case.
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setARGB(255, 0, 255, 0);


        // Resets counters and sizes. width and height hold whatever the service fields contain at
        // this point (zero for a fresh service), so the size-based values are recomputed by
        // changeShape and changeShape2 on the first frame.
        init();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs,
        String key) {
        // Forwards each preference change to the settings handler; the next frame picks up any
        // static values it updates.
        settingsHandler.valuesOnChange(prefs);
    }

    /*
     * Invoke the draw method.
     * It also installs a timed handler to reschedule itself
     */
    private void draw() {
        // One frame: lock, draw, post, reschedule. lockCanvas can return null while the surface is
        // not ready; then only the rescheduling happens.
        SurfaceHolder holder=getSurfaceHolder();
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            if (canvas != null) {
                doDraw(canvas);
            }
        } finally {
            // Posting happens in finally, so the canvas is released even when doDraw throws. An
            // IllegalArgumentException from the post is printed and the loop goes on.
            if (canvas != null) {
                try {
                    holder.unlockCanvasAndPost(canvas);
                }catch (IllegalArgumentException iae){
                    iae.printStackTrace();
                }
            }
        }
        // Removing any pending callback first keeps at most one frame queued, so extra draw()
        // calls from onVisibilityChanged or onSurfaceChanged do not stack up posts.
        mHandler.removeCallbacks(mUpdateDisplay);
        if (mVisible) {
            // Read from SettingsHandlerSW on every frame, so a changed delay applies from the next
            // post.
            mHandler.postDelayed(mUpdateDisplay, SettingsHandlerSW.loopDelay);
        }
    }

      @Override
      public void onVisibilityChanged(boolean visible) {
          this.mVisible = visible;
          // Drawing at once restarts the loop, since draw() reposts itself. Hiding cancels the
          // queued frame, and mVisible false stops further posts.
          if (visible) {
              draw();
          } else {
              mHandler.removeCallbacks(mUpdateDisplay);
          }
      }

      @Override
      public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {


          // Equal width and height count as landscape.
          if (height>width){
              land=false;
          }
          else {
              land = true;
          }
          // Only the centre is updated here; lowestDim and highestDim follow the canvas size read
          // in doDraw and curve1/curve2. draw() then shows the new layout at once and reschedules
          // if visible.
          setCenter(width, height);
          draw();
      }

        public void setCenter (int width, int height){
            // Integer halves, so an odd size puts the centre on the lower pixel, e.g. width 1081
            // gives 540.
            centerX = width/2;
            centerY = height/2;
        }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        // Both steps are needed: the removal drops an already queued frame, and mVisible false
        // keeps any later draw() call from queuing a new one.
        this.mVisible = false;
        mHandler.removeCallbacks(mUpdateDisplay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same shutdown as onSurfaceDestroyed, for when the engine itself is destroyed.
        this.mVisible = false;
        mHandler.removeCallbacks(mUpdateDisplay);
    }

    private void doDraw(Canvas canvas){
        // Both counters advance once per frame, and all fading and shape changes are derived from
        // them.
        count++;
        count2++;


        // Values under the bounds are replaced rather than raised to them: toLoop 39 becomes 600
        // and toSmallLoop 2 becomes 6. The result is written back into SettingsHandlerSW's static
        // fields.
        if(SettingsHandlerSW.toSmallLoop<3) SettingsHandlerSW.toSmallLoop=6;
        if(SettingsHandlerSW.toLoop<40) SettingsHandlerSW.toLoop=600;


        //first time init

        if(first){

            // Taken from the first locked canvas, because init ran before any real size was known.
            width=canvas.getWidth();
            height=canvas.getHeight();

            if(width<height){
                lowestDim=width;
                highestDim=height;
            }
            else{
                lowestDim=height;
                highestDim=width;
            }
            centerX=width/2;
            centerY =height/2;
            // Both shapes get frequencies, scale and colours from the real size. count2 is then
            // forced back to 8985 because changeShape2 has just set it to 10000, which restores
            // curve 2's delay.
            changeShape();
            changeShape2();
            count2=8985;
            first=false;
        }
        // A square of side highestDim covers the whole canvas in either orientation, clearing the
        // previous frame before both curves are drawn.
        canvas.drawRect(0,0,highestDim,highestDim,mLinePaint2);

        // colorModeR 0 uses the per-shape random schemes, 4 the smaller colorModeB set, and any
        // other value the fixed schemes in curve1/curve2. Curve 1 is drawn first, so curve 2
        // paints over it where they cross.
        if (SettingsHandlerSW.colorModeR==0){
            curve1a(canvas);
            curve2a(canvas);
        }
        else if (SettingsHandlerSW.colorModeR==4){
            curve1b(canvas);
            curve2b(canvas);
        }
        else{
            curve1(canvas);
            curve2(canvas);
        }

    }

    public void init(){
        // Curve 1 starts at changeShape's reset value. count2 starts 1015 frames short of 10000,
        // the value at which curve 2 becomes visible.
        count=10000;
        count2=8985;

        ready=true;
        if(width<height){
            lowestDim=width;
            highestDim=height;
        }
        else{
            lowestDim=height;
            highestDim=width;
        }
        timefirst= System.currentTimeMillis();
        numberOfShapes=18;
        // Sets the fixed amplitude and step, plus default scale factors from the lowestDim
        // computed just above.
        setValues();
        centerX =width/2;
        centerY =height/2;
    }
    protected void setParams1(){

        // iIncr 10 requests a random table. Math.random()*110 truncated and divided by 10 gives
        // 0..10, each with equal weight; e.g. 0.5*110 = 55 gives 5.
        if(SettingsHandlerSW.iIncr==10) {
            chooser1 = (int)(Math.random()*110)/10;
        }
       else  chooser1=SettingsHandlerSW.iIncr;
        // Default scale, kept only when chooser1 falls outside 0..10; in that case the switch also
        // leaves the previous frequencies in place.
        adjuster=(lowestDim*45)/adjNemn;
        // Each case fixes a frequency pair and a scale numerator. With lowestDim 1080, case 0
        // gives adjuster 1080*23/10 = 2484 and case 2 gives 1080*76/10 = 8208.
        switch (chooser1){
            case 0:
                frequencyM=551;
                frequencyN=1148;
                adjuster=(lowestDim*23)/adjNemn;
                break;
            case 1:
                frequencyM=1244;
                frequencyN=457;
                adjuster=(lowestDim*74)/adjNemn;
                break;
            case 2:
                frequencyM=698;
                frequencyN=968;
                adjuster=(lowestDim*76)/adjNemn;
                break;
            case 3:
                frequencyM=1364;
                frequencyN=540;
                adjuster=(lowestDim*75)/adjNemn;
                break;
            case 4:
                frequencyM=852;
                frequencyN=744;
                adjuster=(lowestDim*66)/adjNemn;
                break;
            case 5:
                frequencyM=513;
                frequencyN=1348;
                adjuster=(lowestDim*56)/adjNemn;
                break;
            case 6:
                frequencyM=1047;
                frequencyN=281;
                adjuster=(lowestDim*67)/adjNemn;
                break;

            case 7:
                frequencyM=755;
                frequencyN=1270;
                adjuster=(lowestDim*75)/adjNemn;
                break;
            case 8:
                frequencyM=250;
                frequencyN=1384;
                adjuster=(lowestDim*67)/adjNemn;
                break;
            case 9:
                frequencyM=422;
                frequencyN=1542;
                adjuster=(lowestDim*72)/adjNemn;
                break;
            case 10:
                frequencyM=266;
                frequencyN=1349;
                adjuster=(lowestDim*59)/adjNemn;
                break;
            default:
                break;
        }
    }

    protected void setValues(){
        // Drawing parameters shared by both curves: incr is the step of f along the curve, and
        // amplitude multiplies every lookup value.
        ColorIncr=1;
        amplitude=45;
        upward=true;
        incr=4;
        // Recomputed with the real lowestDim by changeShape and changeShape2 before anything is
        // drawn.
        adjuster=(lowestDim*45)/adjNemn;
        adjuster2=(lowestDim*45)/adjNemn;
    }
    protected void changeShape(){
        // New colour indices are drawn on every call, even when still is set. colorMode is in
        // 0..10; colorModeB is in 0..5, since Math.random()*60 truncated is 0..59.
        colorMode=(int)(Math.random()*110)/10;

        colorModeB=(int)(Math.random()*60)/10;

        if(still) return;
        // Restarting at 10000 begins the next fade-in window. count2 is left alone, so the offset
        // between the curves is kept.
        count=10000;

        // Reset before setParams1, so an out-of-range chooser falls back to the default scale
        // rather than to the previous shape's scale.
        adjuster=(lowestDim*45)/adjNemn;
        setParams1();


    }

    protected void changeShape2(){
        // Same steps as changeShape, for curve 2: colorMode2, colorModeB2, count2 and adjuster2.
        colorMode2=(int)(Math.random()*110)/10;

        colorModeB2=(int)(Math.random()*60)/10;

        if(still) return;
        count2=10000;
        adjuster2=(lowestDim*45)/adjNemn;
       setParams2();

    }
    private void setParams2(){
         // Same selection rule as setParams1. The default scale for an index outside 0..10 is set
         // by changeShape2 before this call.
         if(SettingsHandlerSW.iIncr==10) {
            chooser2 = (int)(Math.random()*110)/10;
        }
        else {
            chooser2=SettingsHandlerSW.iIncr;
        }
        // Same frequency pairs and scale numerators as setParams1, so with the same index both
        // curves get the same shape.
        switch (chooser2){
            case 0:
                frequencyM2=551;
                frequencyN2=1148;
                adjuster2=(lowestDim*23)/adjNemn;
                break;
            case 1:
                frequencyM2=1244;
                frequencyN2=457;
                adjuster2=(lowestDim*74)/adjNemn;

                break;
            case 2:
                frequencyM2=698;
                frequencyN2=968;
                adjuster2=(lowestDim*76)/adjNemn;
                break;
            case 3:
                frequencyM2=1364;
                frequencyN2=540;
                adjuster2=(lowestDim*75)/adjNemn;
                break;
            case 4:
                frequencyM2=852;
                frequencyN2=744;
                adjuster2=(lowestDim*66)/adjNemn;

                break;
            case 5:
                frequencyM2=513;
                frequencyN2=1348;
                adjuster2=(lowestDim*56)/adjNemn;
                break;
            case 6:
                frequencyM2=1047;
                frequencyN2=281;
                adjuster2=(lowestDim*67)/adjNemn;

                break;

            case 7:
                frequencyM2=755;
                frequencyN2=1270;
                adjuster2=(lowestDim*75)/adjNemn;
                break;
            case 8:
                frequencyM2=250;
                frequencyN2=1384;
                adjuster2=(lowestDim*67)/adjNemn;
                break;
            case 9:
                frequencyM2=422;
                frequencyN2=1542;
                adjuster2=(lowestDim*72)/adjNemn;
                break;
            case 10:
                frequencyM2=266;
                frequencyN2=1349;
                adjuster2=(lowestDim*59)/adjNemn;

                break;

            default:
                break;
        }
    }

        /**
         * Landscape only: rotates 90 degrees about the current centre. Canvas.setMatrix replaces
         * the canvas matrix rather than composing with it.
         */
        private void rotateLand(Canvas canvas){
            if(land) {
                matrixRotation.setRotate(90, centerX, centerY);
                canvas.setMatrix(matrixRotation);
            }

        }
        /**
         * Landscape only: sets the canvas matrix to a -90 degree rotation about the centre, again
         * replacing the matrix rather than multiplying it.
         */
        private void rotateBackLand(Canvas canvas){
            if(land) {
                matrixRotation2.setRotate(-90, centerX, centerY);
                canvas.setMatrix(matrixRotation2);
            }

        }

private void curve1(Canvas canvas){
    // Fixed-scheme routine for curve 1, used when colorModeR is neither 0 nor 4. Unlike curve1a
    // and curve1b, it re-reads the canvas size each frame; adjuster itself changes only at the
    // next shape change.
    width=canvas.getWidth();
    height=canvas.getHeight();
    if(width<height){
        lowestDim=width;
        highestDim=height;
    }
    else{
        lowestDim=height;
        highestDim=width;
    }
    // Frame fade from count: 10100 gives (10200-10100)*0.005 = 0.5, 11000 gives
    // 1-(11050-11000)*0.01 = 0.5, and any count in 10200..10950 gives 0.
    if(count<countFadeLowerLimit)fader=(countFadeLowerLimit-count)*0.005F;
    else if(count>countFadeUpperLimitFade)fader=1-(countFadeUpperLimit-count)*0.01F;
    else fader=0;

    // Past 11050 the curve is skipped entirely until its counter is reset.
    if(count>countFadeUpperLimit) drawCurve1=false;
    else drawCurve1=true;


    // The reset comes after drawCurve1 has been decided, so the frame that triggers it draws
    // nothing, and the new shape starts on the next frame at count 10001.
    if(count>countChangeLimit){
        changeShape();
    }

    if(drawCurve1) {


        rotateLand(canvas);
        // f walks along the curve in steps of incr, and each step draws toSmallLoop segments. With
        // toLoop 600 and incr 4 that is 150 steps, or 900 lines per frame at toSmallLoop 6.
        for (int f = 0; f < SettingsHandlerSW.toLoop; f += incr) {
            // Position along the curve in 0..0.999. The integer division runs first and yields
            // whole thousandths: f 300 of 600 gives 500, then 0.5.
            float g = (f*1000/ SettingsHandlerSW.toLoop)*0.001F;

            // fade in over the first 10% of the curve, fade out over the last 25%
            double fade=1;
            // Example with toLoop 600: f 30 gives 1-(60-30)/60 = 0.5, and f 540 gives
            // 1-(540-450)/150 = 0.4.
            if(f<SettingsHandlerSW.toLoop *0.1)fade=1- ((SettingsHandlerSW.toLoop *0.1 - f)/(SettingsHandlerSW.toLoop *0.1));
            else if (f>SettingsHandlerSW.toLoop *0.75)fade=1- ((f-SettingsHandlerSW.toLoop *0.75)/(SettingsHandlerSW.toLoop *0.25));

            // Only modes 1..3 set a colour here. For any other value the paint keeps the colour
            // left by the previous batch or routine.
            switch (SettingsHandlerSW.colorModeR) {

                case 1: {

                    statValue = 1.0F;
                    if (f < (SettingsHandlerSW.toLoop / 4)) {

                        // Works out to statValue = f/(toLoop/4) over the first quarter, e.g. f 75
                        // of 600 gives 1-(150-75)/150 = 0.5. After the first quarter it stays 1.
                        statValue -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * statValue;
                        if (statValue <= 0) statValue = 0;
                    }
                    // A line shows only when both fader and fade leave a non-zero alpha. Red is
                    // half of blue, and green follows g/3.
                    mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)), (int) (255.0F * statValue/2), (int)(255.0F * g/3), (int)(255.0F * statValue));
                }
                break;
                case 2: {
                    mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)), 0, 0, (int)(255.0F * g));
                }
                break;
                case 3: {
                    mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)), (int)(255.0F * g), 0, 0);

                }
                break;

            }
            // Each margin adds 12 to the time, so one f step covers 12*(toSmallLoop-1) time units.
            // The next step starts only incr later, so consecutive segments jump back and the
            // windows overlap.
            for (int margin = 0; margin < SettingsHandlerSW.toSmallLoop; margin++) {

                // Three time units per frame plus the position along the curve, so the whole curve
                // moves as count advances; count 10000, f 0, margin 0 gives 30000.
                long timeTemp = count*3 + f + margin*12;

                // Difference frequency in whole degrees, times PI/180, truncated to a long. With
                // 551 and 1148 at timeTemp 30000: (551-1148)*30000/1000 = -17910, then -312.59,
                // then -312; the sign is dropped below.
                long angle = (long)(Math.PI * ((frequencyM - frequencyN) * timeTemp / 1000) / 180.0D);

                // Sum frequency scaled by timeTemp/1000 with integer division; it drives x. Same
                // example: 1699*30000/1000 = 50970.
                toSin1 = (frequencyM + frequencyN) * timeTemp / 1000;

                // Unlike the other curve routines, curve1 stores these values in the shared fields
                // xT and toSin1 rather than in locals.
                xT = (long) amplitude * TrigLookupTable.getSinus((int) toSin1) / 100;
                if (angle < 0) {
                    angle = -angle;
                }

                // Lookup of the truncated difference angle; it becomes the divisor of both
                // coordinates.
                long cos = TrigLookupTable.getSinus((int) angle);
                // Only this angle is reduced modulo 360 here: 1148*30000/1000 = 34440, which
                // leaves 240. The other angles go to the lookup unreduced.
                long angle2 = frequencyN * timeTemp / 1000 % 360;
                long angle3 = frequencyM * timeTemp / 1000;
                // y multiplies two lookups, the second first integer-divided by 100, then divides
                // by 100000. The early cast of amplitude keeps the whole chain in long arithmetic.
                long yT2 = (long) amplitude * 2 * TrigLookupTable.getSinus((int) angle3) * (TrigLookupTable.getSinus((int) angle2) / 100) / 100000;
                // A positive lookup divides by cos*10. Zero or negative values use the fixed
                // divisor 900000, which also keeps the division away from zero.
                if(cos>0){
                    x=(int)(centerX + (adjuster * xT/(cos*10)));
                    y=(int)(centerY + (adjuster *yT2/(cos*10)));
                }
                else{
                    x=(int)(centerX + (adjuster *xT/(900000)) );
                    y=(int)(centerY + (adjuster *yT2/(900000)));
                }
                // The f != 0 test skips every segment of the first step, whose start point is
                // still the last point of the previous frame or shape. drawLine gets the new point
                // first and the previous point second.
                if((f!=0||f==SettingsHandlerSW.toLoop*10 - incr) && canvas!=null && mLinePaint !=null) {
                    canvas.drawLine(x, y, oldx, oldy, mLinePaint);
                }
                // Storing the end point joins consecutive segments, across both margin and f
                // steps.
                oldx=x;
                oldy=y;
            }
        }
        rotateBackLand(canvas);
    }

}

    private void curve2(Canvas canvas){


        // Fixed-scheme routine for the second curve. It works like curve1 but is driven by count2,
        // fader2, frequencyM2/N2 and adjuster2, and joins points through oldx2/oldy2.
        width=canvas.getWidth();
        height=canvas.getHeight();
        if(width<height){
            lowestDim=width;
            highestDim=height;
        }
        else{
            lowestDim=height;
            highestDim=width;
        }
        if(count2<countFadeLowerLimit)fader2=(countFadeLowerLimit-count2)*0.005F;
        else if(count2>countFadeUpperLimitFade)fader2=1-(countFadeUpperLimit-count2)*0.01F;
        else fader2=0;
        // Also hidden below 10000, which covers the delay after init; in that range fader2 exceeds
        // 1.
        if(count2<10000||count2>countFadeUpperLimit) drawCurve2=false;
        else drawCurve2=true;

        // changeShape2 returns count2 to 10000, so after its first cycle curve 2 needs no delay of
        // its own, and the offset from curve 1 carries over.
        if(count2>countChangeLimit){
            changeShape2();
        }
        if(drawCurve2) {
            rotateLand(canvas);
            for (int f = 0; f < SettingsHandlerSW.toLoop; f += incr) {

                float g = (f * 1000 / SettingsHandlerSW.toLoop) * 0.001F;

                double fade2=1;
                if(f<SettingsHandlerSW.toLoop *0.1)fade2=1- ((SettingsHandlerSW.toLoop *0.1 - f)/(SettingsHandlerSW.toLoop *0.1));
                else if (f>SettingsHandlerSW.toLoop *0.75)fade2=1- ((f-SettingsHandlerSW.toLoop *0.75)/(SettingsHandlerSW.toLoop *0.25));

                switch (SettingsHandlerSW.colorModeR) {

                    case 1: {

                        statValue = 1.0F;
                        if (f < (SettingsHandlerSW.toLoop / 4)) {

                            statValue -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * statValue;
                            if (statValue <= 0) statValue = 0;
                        }
                        mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int) (255.0F * statValue/2), (int)(255.0F * g/3), (int)(255.0F * statValue));
                    }
                    break;
                    case 2: {
                        mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), 0, 0, (int)(255.0F * g));
                    }
                    break;
                    case 3: {
                        mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(255.0F * g), 0, 0);
                    }
                    break;


                }
                // Uses local xT and toSin1. Otherwise the point formula matches curve1, with the
                // second frequency pair.
                for (int margin = 0; margin < SettingsHandlerSW.toSmallLoop; margin++) {

                    long timeTemp = count2 * 3 + f + margin * 12;

                    long angle = (long) (Math.PI * ((frequencyM2 - frequencyN2) * timeTemp / 1000) / 180.0D);
                    long toSin1 = (frequencyM2 + frequencyN2) * timeTemp / 1000;

                    long xT = (long) amplitude * TrigLookupTable.getSinus((int) toSin1) / 100;


                    if (angle < 0) {
                        angle = -angle;
                    }

                    long cos = TrigLookupTable.getSinus((int) angle);

                    long angle2 = frequencyN2 * timeTemp / 1000 % 360;
                    long angle3 = frequencyM2 * timeTemp / 1000;
                    long yT2 = (long) amplitude * 2 * TrigLookupTable.getSinus((int) angle3) * (TrigLookupTable.getSinus((int) angle2) / 100) / 100000;

                    if (cos > 0) {
                        x = (int) (centerX + (adjuster2 * xT / (cos * 10)));
                        y = (int) (centerY + (adjuster2 * yT2 / (cos * 10)));
                    } else {
                        x = (int) (centerX + (adjuster2 * xT / (900000)));
                        y = (int) (centerY + (adjuster2 * yT2 / (900000)));
                    }
                    // Same first-step skip as curve1, but the line joins oldx2/oldy2, so it never
                    // connects to curve 1's last point.
                    if ((f != 0 || f == SettingsHandlerSW.toLoop * 10 - incr) && canvas != null && mLinePaint != null)
                        canvas.drawLine(x, y, oldx2, oldy2, mLinePaint);


                    oldx2 = x;
                    oldy2 = y;

                }
            }
            rotateBackLand(canvas);
        }

    }

        // colorMode picks the color scheme of the first curve.
        private void curve1a(Canvas canvas){
            // Random-scheme routine for curve 1 (colorModeR 0). Unlike curve1 it uses lowestDim
            // and highestDim as last set, without re-reading the canvas size.
            if(count<countFadeLowerLimit)fader=(countFadeLowerLimit-count)*0.005F;
            else if(count>countFadeUpperLimitFade)fader=1-(countFadeUpperLimit-count)*0.01F;
            else fader=0;

            if(count>countFadeUpperLimit) drawCurve1=false;
            else drawCurve1=true;



            if(count>countChangeLimit){
                changeShape();
            }
            if(drawCurve1) {
                rotateLand(canvas);
                for (int f = 0; f < SettingsHandlerSW.toLoop; f += incr) {
                    float g = (f * 1000 / SettingsHandlerSW.toLoop) * 0.001F;
                    // g2 starts as the reverse ramp 1-g; the schemes that fade blue in lower it
                    // further over the first quarter.
                    float g2=1-g;

                    // dim stays 1 except in case 7's first quarter.
                    double dim=1;
                    double fade=1;
                    if(f<SettingsHandlerSW.toLoop *0.1)fade=1- ((SettingsHandlerSW.toLoop *0.1 - f)/(SettingsHandlerSW.toLoop *0.1));
                    else if (f>SettingsHandlerSW.toLoop *0.75)fade=1- ((f-SettingsHandlerSW.toLoop *0.75)/(SettingsHandlerSW.toLoop *0.25));
                    switch (colorMode) {
                        case 0: {
                            // Red ramp from 0 to 255 along the curve.
                            mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)), (int)(255.0F * g), 0, 0);
                        }
                        break;
                        case 1:{
                            if (f < (SettingsHandlerSW.toLoop / 4)) {
                                // Blue ramp, further scaled by f/(toLoop/4) over the first
                                // quarter: with toLoop 600 and f 75, g 0.125 times 0.5 gives
                                // 0.0625, so blue is 15.
                                g *= 1 - (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 / (SettingsHandlerSW.toLoop * 0.25) * 0.001F;
                                if (g <= 0) g = 0;
                            }
                            mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)),0,0, (int)(255.0F * g));
                        }
                        break;
                        case 2: {
                            // Red and green equal: a ramp from black to yellow.
                            mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)), (int)(255.0F * g), (int)(255.0F * g), 0);
                        }
                        break;
                        case 3: {
                            // Full red ramp, with blue at half strength.
                            mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)), (int)(255.0F * g), 0, (int)(255.0F * g) / 2);
                        }
                        break;
                        case 4: {
                            // Full blue ramp, with red at half strength.
                            mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)), (int)(255.0F * g) / 2, 0, (int)(255.0F * g));
                        }
                        break;
                        case 5: {
                            if (f < (SettingsHandlerSW.toLoop / 4)) {
                                // Over the first quarter g2 becomes (1-g) times f/(toLoop/4), so
                                // blue rises from 0 and then follows 1-g. With toLoop 600 and f
                                // 75: 0.875 - 0.5*0.875 = 0.4375, so blue is 111.
                                g2 -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) ;
                                if (g2 <= 0)  g2= 0;
                            }
                            mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)),(int)(255.0F * g), (int)(255.0F * g), (int)(255.0F * g2));
                        }
                        break;
                        case 6: {
                            if (f < (SettingsHandlerSW.toLoop / 4)) {
                                g2 -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) ;
                                if (g2 <= 0)  g2= 0;
                            }
                            // Same blue as case 5, but green is half of red.
                            mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)),(int)(255.0F * g), (int)(255.0F * g / 2), (int)(255.0F * g2));
                        }
                        break;
                        case 7: {
                            if (f < (SettingsHandlerSW.toLoop / 4)) {
                                // Here dim equals f/(toLoop/4), e.g. 0.5 at f 75 of 600. Red
                                // follows dim, and green is g scaled by it.
                                dim = 1 - (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 / (SettingsHandlerSW.toLoop * 0.25) * 0.001F;
                                g *= dim;
                                if (g <= 0) g = 0;

                            }
                            mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)), (int)(dim * 255.0), (int)(255.0F * g), 0);
                        }
                        break;
                        case 8: {
                            // statValue starts at 0, and subtracting a fraction of 0 leaves 0, so
                            // green stays 0 in this scheme. Blue follows complement, which rises
                            // from 0 to 1 over the first quarter, and red follows g2.
                            statValue = 0;
                            float complement;
                            if (f < (SettingsHandlerSW.toLoop / 4)) {
                                double fadeIn = (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25);
                                g2 -= ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) * fadeIn;
                                if (g2 <= 0)  g2= 0;
                                statValue -= statValue * fadeIn;
                                if (statValue <= 0) statValue = 0;
                                complement = 1 - (float) fadeIn;
                                if (complement <= 0)  complement= 0;

                            }
                            else complement=1;
                            mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)), (int)(255.0F * g2), (int)(255.0F * statValue), (int)(255.0F * complement));
                        }
                        break;
                        case 9: {
                            if (f < (SettingsHandlerSW.toLoop / 4)) {

                                // Red follows g; blue is the reverse ramp g2, faded in over the
                                // first quarter as in case 5.
                                g2 -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) ;
                                if (g2 <= 0)  g2= 0;

                            }

                            mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)), (int)(255.0F * g), 0, (int)(255.0F * g2));
                        }
                        break;
                        case 10: {
                            if (f < (SettingsHandlerSW.toLoop / 4)) {

                                g2 -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F);
                                if (g2 <= 0) g2 = 0;

                            }

                            // Same colours as case 9.
                            mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)), (int)(255.0F * g), 0, (int)(255.0F * g2));


                        }
                        break;


                    }


                    // Point generation matches curve1, using count and the first frequency pair.
                    for (int margin = 0; margin < SettingsHandlerSW.toSmallLoop; margin++) {

                        long timeTemp = count*3 + f + margin*12;
                        long angle = (long)(Math.PI * ((frequencyM - frequencyN) * timeTemp / 1000) / 180.0D);
                        long toSin1 = (frequencyM + frequencyN) * timeTemp / 1000;

                        long xT = (long)  amplitude * TrigLookupTable.getSinus((int) toSin1) / 100;
                        if (angle < 0) {
                            angle = -angle;
                        }

                        long cos = TrigLookupTable.getSinus((int) angle);
                        long angle2 = frequencyN * timeTemp / 1000 % 360;
                        long angle3 = frequencyM * timeTemp / 1000;
                        long yT2 = (long) amplitude * 2 * TrigLookupTable.getSinus((int) angle3) * (TrigLookupTable.getSinus((int) angle2) / 100) / 100000;

                        if(cos>0){
                            x=(int)(centerX + (adjuster * xT/(cos*10)));
                            y=(int)(centerY + (adjuster *yT2/(cos*10)));
                        }
                        else{
                            x=(int)(centerX + (adjuster *xT/(900000)) );
                            y=(int)(centerY + (adjuster *yT2/(900000)));
                        }
                        // Shares oldx/oldy with curve1 and curve1b, the other routines for curve
                        // 1, so a switch of colorModeR keeps the join state.
                        if((f!=0||f==SettingsHandlerSW.toLoop*10 - incr) && canvas!=null && mLinePaint !=null) {
                            canvas.drawLine(x, y, oldx, oldy, mLinePaint);
                        }
                        oldx=x;
                        oldy=y;
                    }
                }
                rotateBackLand(canvas);
            }

        }
    private void curve2a(Canvas canvas){

            // Random-scheme routine for curve 2 (colorModeR 0). It has the same fade windows as
            // curve2 and the same hidden period below 10000.
            if(count2<countFadeLowerLimit)fader2=(countFadeLowerLimit-count2)*0.005F;
            else if(count2>countFadeUpperLimitFade)fader2=1-(countFadeUpperLimit-count2)*0.01F;
            else fader2=0;
            if(count2<10000||count2>countFadeUpperLimit) drawCurve2=false;
            else drawCurve2=true;
            if(count2>countChangeLimit){
                changeShape2();
            }
            if(drawCurve2) {
                rotateLand(canvas);
                for (int f = 0; f < SettingsHandlerSW.toLoop; f += incr) {

                    float g = (f * 1000 / SettingsHandlerSW.toLoop) * 0.001F;
                    float g2=1-g;
                    double dim=1;
                    double fade2=1;
                    if(f<SettingsHandlerSW.toLoop *0.1)fade2=1- ((SettingsHandlerSW.toLoop *0.1 - f)/(SettingsHandlerSW.toLoop *0.1));
                    else if (f>SettingsHandlerSW.toLoop *0.75)fade2=1- ((f-SettingsHandlerSW.toLoop *0.75)/(SettingsHandlerSW.toLoop *0.25));

                    // colorMode2 orders the schemes differently from curve1a's colorMode: case 1
                    // here matches case 2 there, and case 4 here is a plain blue ramp without
                    // first-quarter dimming.
                    switch (colorMode2) {

                        case 0: {
                            mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(255.0F * g), 0, 0);
                        }
                        break;
                        case 1: {
                            mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(255.0F * g), (int)(255.0F * g), 0);
                        }
                        break;
                        case 2: {
                            statValue = 0;
                            if (f < (SettingsHandlerSW.toLoop / 4)) {
                                statValue -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * statValue;
                                if (statValue <= 0) statValue = 0;
                            }

                            // The colour depends only on g: a red ramp with blue at half strength.
                            mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(255.0F * g), 0, (int)(255.0F * g)/2);
                        }
                        break;
                        case 3: {
                            mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(255.0F * g)/2, 0, (int)(255.0F * g));
                        }
                        break;
                        case 4: {
                            mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), 0, 0, (int)(255.0F * g));
                        }
                        break;
                        case 5: {
                            if (f < (SettingsHandlerSW.toLoop / 4)) {

                                g2 -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) ;
                                if (g2 <= 0)  g2= 0;

                            }

                            // Red and green follow g, and blue follows g2 faded in over the first
                            // quarter, as in curve1a case 5.
                            mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(255.0F * g), (int)(255.0F * g), (int)(255.0F * g2));
                        }
                        break;
                        case 6: {
                            if (f < (SettingsHandlerSW.toLoop / 4)) {

                                g2 -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) ;
                                if (g2 <= 0)  g2= 0;

                            }

                            mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(255.0F * g), (int)(255.0F * g / 2), (int)(255.0F * g2));
                        }
                        break;
                        case 7: {
                            if (f < (SettingsHandlerSW.toLoop / 4)) {
                                dim = 1 - (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 / (SettingsHandlerSW.toLoop * 0.25) * 0.001F;
                                g *= dim;
                                if (g <= 0) g = 0;

                            }
                            // dim and the scaled g work as in curve1a case 7.
                            mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(dim * 255.0), (int)(255.0F * g), 0);
                        }
                        break;
                        case 8: {
                            statValue = 0;
                            float complement;
                            if (f < (SettingsHandlerSW.toLoop / 4)) {
                                // fadeIn is 1 at f 0 and 0 at f = toLoop/4, e.g. 0.5 at f 75 of
                                // 600. complement is its inverse, and green stays 0 as in curve1a
                                // case 8.
                                double fadeIn = (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25);
                                g2 -= ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) * fadeIn;
                                if (g2 <= 0)  g2= 0;
                                statValue -= statValue * fadeIn;
                                if (statValue <= 0) statValue = 0;
                                complement = 1 - (float) fadeIn;
                                if (complement <= 0)  complement= 0;

                            }
                            else complement=1;

                            mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(255.0F * g2), (int)(255.0F * statValue), (int)(255.0F * complement));
                        }
                        break;
                        case 9: {
                            if (f < (SettingsHandlerSW.toLoop / 4)) {

                                g2 -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) ;
                                if (g2 <= 0)  g2= 0;
                            }
                            // Red follows g; blue follows the faded-in reverse ramp g2.
                            mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(255.0F * g), 0, (int)(255.0F * g2));
                        }
                        break;
                        case 10: {
                            if (f < (SettingsHandlerSW.toLoop / 4)) {

                                g2 -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) ;
                                if (g2 <= 0)  g2= 0;
                            }

                            mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(255.0F * g), 0, (int)(255.0F * g2));
                        }
                        break;


                    }
                    // Points as in curve2, from count2 and the second frequency pair.
                    for (int margin = 0; margin < SettingsHandlerSW.toSmallLoop; margin++) {

                        long timeTemp = count2 * 3 + f + margin * 12;

                        long angle = (long) (Math.PI * ((frequencyM2 - frequencyN2) * timeTemp / 1000) / 180.0D);
                        long toSin1 = (frequencyM2 + frequencyN2) * timeTemp / 1000;

                        long xT = (long) amplitude * TrigLookupTable.getSinus((int) toSin1) / 100;
                        if (angle < 0) {
                            angle = -angle;
                        }

                        long cos = TrigLookupTable.getSinus((int) angle);

                        long angle2 = frequencyN2 * timeTemp / 1000 % 360;
                        long angle3 = frequencyM2 * timeTemp / 1000;
                        long yT2 = (long) amplitude * 2 * TrigLookupTable.getSinus((int) angle3) * (TrigLookupTable.getSinus((int) angle2) / 100) / 100000;

                        if (cos > 0) {
                            x = (int) (centerX + (adjuster2 * xT / (cos * 10)));
                            y = (int) (centerY + (adjuster2 * yT2 / (cos * 10)));
                        } else {
                            x = (int) (centerX + (adjuster2 * xT / (900000)));
                            y = (int) (centerY + (adjuster2 * yT2 / (900000)));
                        }
                        // Joins to oldx2/oldy2 and skips the first step, as in curve2.
                        if ((f != 0 || f == SettingsHandlerSW.toLoop * 10 - incr) && canvas != null && mLinePaint != null)
                            canvas.drawLine(x, y, oldx2, oldy2, mLinePaint);


                        oldx2 = x;
                        oldy2 = y;

                    }
                }
                rotateBackLand(canvas);
            }


        }

    
        private void curve1b(Canvas canvas){
            // Reduced-scheme routine for curve 1 (colorModeR 4). Fade windows, reset and point
            // generation match curve1a; only the colour switch differs.
            if(count<countFadeLowerLimit)fader=(countFadeLowerLimit-count)*0.005F;
            else if(count>countFadeUpperLimitFade)fader=1-(countFadeUpperLimit-count)*0.01F;
            else fader=0;
            if(count>countFadeUpperLimit) drawCurve1=false;
            else drawCurve1=true;
            if(count>countChangeLimit){
                changeShape();
            }
            if(drawCurve1) {
                rotateLand(canvas);
                for (int f = 0; f < SettingsHandlerSW.toLoop; f += incr) {
                    float g = (f * 1000 / SettingsHandlerSW.toLoop) * 0.001F;
                    float g2=1-g;
                    double dim=1;
                    double fade=1;
                    if(f<SettingsHandlerSW.toLoop *0.1)fade=1- ((SettingsHandlerSW.toLoop *0.1 - f)/(SettingsHandlerSW.toLoop *0.1));
                        else if (f>SettingsHandlerSW.toLoop *0.75)fade=1- ((f-SettingsHandlerSW.toLoop *0.75)/(SettingsHandlerSW.toLoop *0.25));

                    // colorModeB is drawn from 0..5. These cases reuse the ramp schemes of
                    // curve1a's modes 5..9. Case 5 shares case 4's red-to-blue ramp, as in curve2b.
                    switch (colorModeB) {
                        case 0: {
                            if (f < (SettingsHandlerSW.toLoop / 4)) {
                                g2 -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) ;
                                if (g2 <= 0)  g2= 0;
                            }
                            // Red and green follow g, and blue follows the faded-in g2.
                            mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)), (int)(255.0F * g), (int)(255.0F * g), (int)(255.0F * g2));
                        }
                        break;
                        case 1: {
                            if (f < (SettingsHandlerSW.toLoop / 4)) {
                                g2 -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) ;
                                if (g2 <= 0)  g2= 0;

                            }
                            // Same blue as case 0, with green at half of red.
                            mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)), (int)(255.0F * g), (int)(255.0F * g / 2), (int)(255.0F * g2));
                        }
                        break;
                        case 2: {
                            if (f < (SettingsHandlerSW.toLoop / 4)) {
                                // dim is f/(toLoop/4) over the first quarter; it sets red directly
                                // and scales green.
                                dim = 1 - (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 / (SettingsHandlerSW.toLoop * 0.25) * 0.001F;
                                g *= dim;
                                if (g <= 0) g = 0;

                            }
                            mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)), (int)(dim * 255.0), (int)(255.0F * g), 0);
                        }
                        break;
                        case 3: {
                            // Green stays 0 because statValue starts at 0. Blue follows
                            // complement, and red follows g2.
                            statValue = 0;
                            float complement;
                            if (f < (SettingsHandlerSW.toLoop / 4)) {
                                double fadeIn = (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25);
                                g2 -= ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) * fadeIn;
                                if (g2 <= 0)  g2= 0;
                                statValue -= statValue * fadeIn;
                                if (statValue <= 0) statValue = 0;
                                complement = 1 - (float) fadeIn;
                                if (complement <= 0)  complement= 0;
                            }
                            else complement=1;
                            mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)), (int)(255.0F * g2), (int)(255.0F * statValue), (int)(255.0F * complement));
                        }
                        break;


                        case 4:
                        case 5: {
                            if (f < (SettingsHandlerSW.toLoop / 4)) {

                                g2 -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) ;
                                if (g2 <= 0)  g2= 0;

                            }

                            // Red follows g; blue follows the faded-in reverse ramp g2.
                            mLinePaint.setARGB((int) ((1-fader)*(fade*255.0)), (int)(255.0F * g), 0, (int)(255.0F * g2));
                        }
                        break;
                    }
                    // Same point formula as curve1a, so a switch between modes 0 and 4 keeps the
                    // shape and changes only the colours.
                    for (int margin = 0; margin < SettingsHandlerSW.toSmallLoop; margin++) {
                        long timeTemp = count*3 + f + margin*12;
                        long angle = (long)(Math.PI * ((frequencyM - frequencyN) * timeTemp / 1000) / 180.0D);
                        long toSin1 = (frequencyM + frequencyN) * timeTemp / 1000;

                        long xT = (long) amplitude * TrigLookupTable.getSinus((int) toSin1) / 100;
                        if (angle < 0) {
                            angle = -angle;
                        }
                        long cos = TrigLookupTable.getSinus((int) angle);
                        long angle2 = frequencyN * timeTemp / 1000 % 360;
                        long angle3 = frequencyM * timeTemp / 1000;
                        long yT2 = (long) amplitude * 2 * TrigLookupTable.getSinus((int) angle3) * (TrigLookupTable.getSinus((int) angle2) / 100) / 100000;

                        if(cos>0){
                            x=(int)(centerX + (adjuster * xT/(cos*10)));
                            y=(int)(centerY + (adjuster *yT2/(cos*10)));
                        }
                        else{
                            x=(int)(centerX + (adjuster *xT/(900000)) );
                            y=(int)(centerY + (adjuster *yT2/(900000)));
                        }
                        if((f!=0||f==SettingsHandlerSW.toLoop*10 - incr) && canvas!=null && mLinePaint !=null) {
                            canvas.drawLine(x, y, oldx, oldy, mLinePaint);
                        }
                        oldx=x;
                        oldy=y;
                    }
                }
                rotateBackLand(canvas);
            }
        }

    private void curve2b(Canvas canvas){

        // Reduced-scheme routine for curve 2 (colorModeR 4), reading colorModeB2 in 0..5. Windows
        // and point generation match curve2a.
        if(count2<countFadeLowerLimit)fader2=(countFadeLowerLimit-count2)*0.005F;
        else if(count2>countFadeUpperLimitFade)fader2=1-(countFadeUpperLimit-count2)*0.01F;
        else fader2=0;
        if(count2<10000||count2>countFadeUpperLimit) drawCurve2=false;
        else drawCurve2=true;
        if(count2>countChangeLimit){
            changeShape2();
        }
        if(drawCurve2) {
            rotateLand(canvas);
            for (int f = 0; f < SettingsHandlerSW.toLoop; f += incr) {

                float g = (f * 1000 / SettingsHandlerSW.toLoop) * 0.001F;
                float g2=1-g;
                double dim=1;
                double fade2=1;
                if(f<SettingsHandlerSW.toLoop *0.1)fade2=1- ((SettingsHandlerSW.toLoop *0.1 - f)/(SettingsHandlerSW.toLoop *0.1));
                else if (f>SettingsHandlerSW.toLoop *0.75)fade2=1- ((f-SettingsHandlerSW.toLoop *0.75)/(SettingsHandlerSW.toLoop *0.25));

                switch (colorModeB2) {
                    case 0: {
                        if (f < (SettingsHandlerSW.toLoop / 4)) {
                            g2 -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) ;
                            if (g2 <= 0)  g2= 0;
                        }
                        // Red and green follow g, and blue follows the faded-in g2.
                        mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(255.0F * g), (int)(255.0F * g), (int)(255.0F * g2));
                    }
                    break;
                    case 1: {
                        if (f < (SettingsHandlerSW.toLoop / 4)) {
                            g2 -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) ;
                            if (g2 <= 0)  g2= 0;

                        }
                        mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(255.0F * g), (int)(255.0F * g / 2), (int)(255.0F * g2));
                    }
                    break;
                    case 2: {
                        if (f < (SettingsHandlerSW.toLoop / 4)) {
                            dim = 1 - (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 / (SettingsHandlerSW.toLoop * 0.25) * 0.001F;
                            g *= dim;
                            if (g <= 0) g = 0;

                        }
                        // dim sets red directly and scales green over the first quarter.
                        mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(dim * 255.0), (int)(255.0F * g), 0);
                    }
                    break;
                    case 3: {
                        statValue = 0;
                        float complement;
                        if (f < (SettingsHandlerSW.toLoop / 4)) {
                            double fadeIn = (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25);
                            g2 -= ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) * fadeIn;
                            if (g2 <= 0)  g2= 0;
                            statValue -= statValue * fadeIn;
                            if (statValue <= 0) statValue = 0;
                            complement = 1 - (float) fadeIn;
                            if (complement <= 0)  complement= 0;
                        }
                        else complement=1;

                        // Green stays 0. Blue follows complement, and red follows g2.
                        mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(255.0F * g2), (int)(255.0F * statValue), (int)(255.0F * complement));
                    }
                    break;
                    case 4: {
                        if (f < (SettingsHandlerSW.toLoop / 4)) {

                            g2 -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) ;
                            if (g2 <= 0)  g2= 0;

                        }
                        // Red follows g; blue follows the faded-in reverse ramp g2.
                        mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(255.0F * g), 0, (int)(255.0F * g2));
                    }
                    break;
                    case 5: {
                        if (f < (SettingsHandlerSW.toLoop / 4)) {

                            g2 -= (SettingsHandlerSW.toLoop * 0.25 - f) * 1000 * 0.001F / (SettingsHandlerSW.toLoop * 0.25) * ((SettingsHandlerSW.toLoop - f) * 1000 / SettingsHandlerSW.toLoop * 0.001F) ;
                            if (g2 <= 0)  g2= 0;

                        }

                        // Sets the same colour as case 4.
                        mLinePaint.setARGB((int) ((1-fader2)*(fade2*255.0)), (int)(255.0F * g), 0, (int)(255.0F * g2));
                    }
                    break;


                }
                // Points as in curve2a, from count2 and the second frequency pair.
                for (int margin = 0; margin < SettingsHandlerSW.toSmallLoop; margin++) {

                    long timeTemp = count2 * 3 + f + margin * 12;

                    long angle = (long) (Math.PI * ((frequencyM2 - frequencyN2) * timeTemp / 1000) / 180.0D);
                    long toSin1 = (frequencyM2 + frequencyN2) * timeTemp / 1000;

                    long xT = (long) amplitude * TrigLookupTable.getSinus((int) toSin1) / 100;
                    if (angle < 0) {
                        angle = -angle;
                    }

                    long cos = TrigLookupTable.getSinus((int) angle);

                    long angle2 = frequencyN2 * timeTemp / 1000 % 360;
                    long angle3 = frequencyM2 * timeTemp / 1000;
                    long yT2 = (long) amplitude * 2 * TrigLookupTable.getSinus((int) angle3) * (TrigLookupTable.getSinus((int) angle2) / 100) / 100000;

                    if (cos > 0) {
                        x = (int) (centerX + (adjuster2 * xT / (cos * 10)));
                        y = (int) (centerY + (adjuster2 * yT2 / (cos * 10)));
                    } else {
                        x = (int) (centerX + (adjuster2 * xT / (900000)));
                        y = (int) (centerY + (adjuster2 * yT2 / (900000)));
                    }
                    // Joins to oldx2/oldy2 and skips the first step, as in the other curve 2
                    // routines.
                    if ((f != 0 || f == SettingsHandlerSW.toLoop * 10 - incr) && canvas != null && mLinePaint != null)
                        canvas.drawLine(x, y, oldx2, oldy2, mLinePaint);


                    oldx2 = x;
                    oldy2 = y;

                }
            }
        }


    }
  }

}
