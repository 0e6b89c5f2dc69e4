/*
 * Shows a preference screen built from an XML resource given to newInstance, or a nested screen of
 * it picked by rootKey. Each fragment records itself in a static field once its preferences exist,
 * so activities and tests can find the screen that was built last. It then tells its host
 * activity, if the host implements OnPreferenceCreated, so the host can adjust the new
 * preferences.
 */
package ultra.warptert.fragments;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

public class PrefsFragment extends PreferenceFragmentCompat {

    private static final String ARG_PREFERENCES_XML = "preferencesXml";

    // the fragment whose preferences were created last
    public static PrefsFragment m_currentInstance;
    // the XML of the last newInstance; a nested screen is opened with only its root key
    private static int s_preferencesXml;

    public interface OnPreferenceCreated {
        void postPreferenceCreation();
    }

    public static PrefsFragment newInstance(String title, int preferencesXml) {
        PrefsFragment fragment = new PrefsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_PREFERENCES_XML, preferencesXml);
        fragment.setArguments(arguments);
        s_preferencesXml = preferencesXml;
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The fallback to the last newInstance XML covers arguments that lack the key; a null
        // rootKey builds the top of the XML.
        setPreferencesFromResource(getArguments().getInt(ARG_PREFERENCES_XML, s_preferencesXml), rootKey);

        // Set before the host is notified, so postPreferenceCreation can reach this fragment
        // through m_currentInstance.
        m_currentInstance = this;
        if (getActivity() instanceof OnPreferenceCreated) {
            ((OnPreferenceCreated) getActivity()).postPreferenceCreation();
        }
    }
}
