/*
 * Looks up resource package names and string values by name, returning a fallback or null instead
 * of throwing when an entry is missing.
 */
package app.resource;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;

public final class ResourceHelper {

    /**
     * Falls back to the app's own package name when the id
     * common_google_play_services_unknown_issue has no entry in these resources.
     */
    public static String getResourcePackage(Context context) {
        String resourcePackage;

        try {
            resourcePackage = context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            resourcePackage = context.getPackageName();
        }

        return resourcePackage;
    }

    /**
     * Resolves the name to an id at run time, so a name with no string in packageName gets id 0,
     * skips the read and yields null; a read that still throws also leaves null.
     */
    public static final String getStringResource(String resourceName, Resources resources, String packageName) {
        int resId = resources.getIdentifier(resourceName, "string", packageName);
        String value = null;

        if (resId != 0) {
            try {
                value = resources.getString(resId);
            } catch (Resources.NotFoundException e) {
                /* not found */
            }
        }

        return value;
    }
}
