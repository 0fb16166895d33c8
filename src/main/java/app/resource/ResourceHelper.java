package app.resource;

import android.content.Context;
import android.content.res.Resources;

import k2.l_2;

public final class ResourceHelper {

    /**
     * Falls back to the app's own package name when the id l_2.a has no entry in these resources.
     */
    public static String getResourcePackage(Context context) {
        String resourcePackage;

        try {
            resourcePackage = context.getResources().getResourcePackageName(l_2.a);
        } catch (Resources.NotFoundException e) {
            resourcePackage = context.getPackageName();
        }

        return resourcePackage;
    }

    /**
     * Returns null when no string of that name exists; getIdentifier reports a missing name as 0.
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
