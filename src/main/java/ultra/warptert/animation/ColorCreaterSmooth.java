/*
 * Produces a slowly shifting RGB color. Each call to createColor moves three independent counters
 * by incr toward their channel's maximum or minimum, reverses a counter's direction once it
 * reaches a bound, and copies the counters into r, g and b clamped to 0–255. The reset overloads
 * swap in new bounds; the three-argument one picks each minimum as a random fraction of its
 * maximum. setChanges freezes chosen channels so values set through setR, setG or setB persist
 * between calls.
 */
package ultra.warptert.animation;

import java.util.Random;

import ultra.warptert.utilities.RandomLibrary;

public class ColorCreaterSmooth
{
    int ColorNow;
    /**
     * Walker counters for red, blue and green; they start at 0, not at the start values passed to
     * the constructor.
     */
    int XD, XDB, XDG;
    int b, bRel, bold;
    int g, gRel, gold;
    int r, rRel, rold;
    /**
     * Direction flags (true means counting up) and per-channel flags that decide whether a
     * walker's value is copied into r, g or b.
     */
    boolean upp=true, uppG=true, uppB=true, Rchange=true, Gchange=true, Bchange=true;
    /**
     * Reused for every call, so callers of createColor get the same array each time and its
     * contents are overwritten by the next call.
     */
    int[] colorvalues = new int[3];
    int time=1;
    int incr, adjust;
    int Rstart, Gstart, Bstart, MAXR, MAXG, MAXB, MINR, MING, MINB;
    Random rand;

    public ColorCreaterSmooth(int Rstart, int Gstart, int Bstart, int MaxRstart, int MaxGstart, int MaxBstart,int incr,int adjust)
    {
        this.incr = incr;
        this.adjust = adjust;
        this.Rstart = Rstart;
        this.Gstart = Gstart;
        this.Bstart = Bstart;
        MAXR = MaxRstart;
        MAXG = MaxGstart;
        MAXB = MaxBstart;
        MINR = 0;
        MING = 0;
        MINB = 0;
        // Seeded from the clock, so the random minimums chosen by the three-argument reset differ
        // between runs.
        rand = new Random(System.currentTimeMillis());
    }

    public void reset(int MaxRstart,int MaxGstart,int MaxBstart,int MinRstart,int MinGstart,int MinBstart)
    {
        rold= r;
        gold = g;
        bold = b;
        time = 1;
        MAXR = MaxRstart;
        MAXG = MaxGstart;
        MAXB = MaxBstart;
        MINR = MinRstart;
        MING = MinGstart;
        MINB = MinBstart;
    }

    public void reset(int MaxRstart,int MaxGstart,int MaxBstart)
    {
        rold= r;
        gold = g;
        bold = b;
        time = 1;
        MAXR = MaxRstart;
        MAXG = MaxGstart;
        MAXB = MaxBstart;
        // Each minimum below is integer arithmetic on the new maximum, e.g. MAXR 200 with rRel 3
        // gives MINR 600/10 = 60.
        rRel = RandomLibrary.Intervall(rand, 0, 10);
        gRel = RandomLibrary.Intervall(rand, 0, 10);
        bRel= RandomLibrary.Intervall(rand, 0, 10);

        // minimum is a random tenth-fraction of the maximum
        MINR = (MAXR*rRel)/10;
        MING = (MAXG*gRel)/10;
        MINB = (MAXB*bRel)/10;
    }

    public void garbageCollect()
    {
        // createColor writes into colorvalues, so it must not be called after this.
        colorvalues = null;
        rand = null;
    }

    // each channel walks up to its MAX, then back down to its MIN, by incr per call
    public int[] createColor()
    {
        rold= r;
        gold = g;
        bold = b;

        // A counter flips direction only on the call after it passes a bound and is left unchanged
        // on that call, so it can overshoot: with MAXR 20 and incr 15, XD goes 0, 15, 30, then
        // stays 30 while upp turns false.
        if(upp)
        {
            if(XD <MAXR)
            {
                XD +=incr;
            }
            else
            {
                upp=false;
            }
        }
        else
        {
            if(XD >MINR)
            {
                XD -=incr;
            }
            else
            {
                upp=true;
            }
        }

        if(uppG)
        {
            if(XDG <MAXG)
            {
                XDG +=incr;
            }
            else
            {
                uppG=false;
            }
        }
        else
        {
            if(XDG >MING)
            {
                XDG -=incr;
            }
            else
            {
                uppG=true;
            }
        }

        if(uppB)
        {
            if(XDB <MAXB)
            {
                XDB +=incr;
            }
            else
            {
                uppB=false;
            }
        }
        else
        {
            if(XDB >MINB)
            {
                XDB -=incr;
            }
            else
            {
                uppB=true;
            }
        }
        // A frozen channel's walker keeps moving; only its output stays at the last value or the
        // one given to setR/setG/setB.
        if(Rchange)
            r = XD;
        if(Gchange)
            g = XDG;
        if(Bchange)
            b = XDB;

        // Clamping applies to every channel, frozen or not, so overshoot and negative bounds never
        // leave the 0–255 range in the result.
        if(r > 255)
            r = 255;
        if(g > 255)
            g = 255;
        if(b > 255)
            b = 255;

        if(r < 0)
            r = 0;
        if(g < 0)
            g = 0;
        if(b < 0)
            b = 0;

        colorvalues[0] = r;
        colorvalues[1] = g;
        colorvalues[2] = b;

        return colorvalues;
    }

    public int getR(){
        return r;
    }
    public int getG(){
        return g;
    }
    public int getB(){
        return b;
    }

    /**
     * Overwritten on the next createColor unless red was frozen through setChanges.
     */
    public void setR(int R)
    {
        r = R;
    }
    public void setG(int G)
    {
        g = G;
    }
    public void setB(int B)
    {
        b = B;
    }
    public void setIncr(int incr){
        this.incr = incr;
    }

    public void setChanges(boolean R, boolean G, boolean B){
        this.Rchange = R;
        this.Gchange = G;
        this.Bchange = B;
    }

}
