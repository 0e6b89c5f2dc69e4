/*
 * Loads wallpaper settings from the default SharedPreferences into static fields that the rest of
 * the app reads. valuesOnCreate registers the given listener and then reads once; onChangeSW
 * re-reads every key and parses each string as an int. Each setter then runs setDefaultValues,
 * which maps sentinel defaults back to working values.
 */
package ultra.warptert.animation;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class SettingsHandlerSW
{

    public static final String PREFERENCES = "ultra.warptert";

    // Preferences menu
    public static final String PREFERENCE_RADIUS = "preference_radius";
    public static final String PREFERENCE_Visual = "Visual";
    public static final String PREFERENCE_TEXTURE = "texture";
    public static final String PREFERENCE_IINCR = "iIncr";
    public static final String PREFERENCE_TOSMALLLOOP="toSmallLool";

    /**
     * Static, so one copy is shared by every instance and reader; the initializers here hold only
     * until onChangeSW first runs.
     */
    public static int loopDelay,toLoop,toSmallLoop = 6,colorModeR,iIncr = 10,currentActivity,visual = 600;
    private final SharedPreferences.OnSharedPreferenceChangeListener listener;
    private final Context context;

    public SettingsHandlerSW(SharedPreferences.OnSharedPreferenceChangeListener listener, Context context)
    {
        this.listener = listener;
        this.context = context;
    }

    public void valuesOnCreate()
    {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Registering before the first read makes later edits reach the listener, which in the
        // settings activity calls onChangeSW again.
        settings.registerOnSharedPreferenceChangeListener(listener);
        this.onChangeSW(settings);
    }

    public void valuesOnChange(SharedPreferences settings)
    {
        this.onChangeSW(settings);
    }

    public void onChangeSW(SharedPreferences settings)
    {
        String spinner;//drop down menu
        // Integer.parseInt throws NumberFormatException if a stored value is not a whole number.
        spinner = settings.getString(PREFERENCE_RADIUS, "10");
        setRadius(Integer.parseInt(spinner));
        spinner = settings.getString(PREFERENCE_TEXTURE, "10");
        setColorMode(Integer.parseInt(spinner));
        spinner = settings.getString(PREFERENCE_IINCR, "30");
        setiIncr(Integer.parseInt(spinner));
        spinner = settings.getString(PREFERENCE_Visual, "10");
        // setVisual stores into toLoop, not into visual.
        setVisual(Integer.parseInt(spinner));
        spinner = settings.getString(PREFERENCE_TOSMALLLOOP, "11");
        setToSmallLoop(Integer.parseInt(spinner));
    }

    /**
     * Every sentinel is checked on every setter call, so a missing preference_radius reads "10",
     * becomes loopDelay 10 and then 0; a stored value equal to a sentinel is remapped the same
     * way.
     */
    public static void setDefaultValues()
    {
        if(colorModeR==10)
        {
            colorModeR=0;
        }
        if(loopDelay==10)
        {
            loopDelay=0;
        }
        if(toLoop==10)
        {
            toLoop = 600;
        }
        if(iIncr==30)
        {
            iIncr = 10;
        }
        if(toSmallLoop==11)
        {
            toSmallLoop = 6;
        }
    }

    public void setRadius(int radius)
    {
        loopDelay = radius;
        setDefaultValues();
    }

    /**
     * set the color mode
     */
    public void setColorMode(int colorMode)
    {
        colorModeR = colorMode;
        setDefaultValues();
    }
    public void setToSmallLoop(int smallLoop)
    {
        toSmallLoop = smallLoop;
        setDefaultValues();
    }
    public void setiIncr(int shape)
    {
        iIncr = shape;
        setDefaultValues();
    }
    public void setVisual(int curveLength)
    {
        toLoop = curveLength;
        setDefaultValues();
    }
}
