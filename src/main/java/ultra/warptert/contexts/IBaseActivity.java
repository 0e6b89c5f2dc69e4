package ultra.warptert.contexts;

import android.content.Context;

/**
 * Lets helpers get a Context without depending on a concrete activity.
 */
public interface IBaseActivity
{

    /**
     * Gets the Context of the current activity
     * @return the Context of the current activity
     */
    Context getContext();

}
