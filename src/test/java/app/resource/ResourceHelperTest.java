/*
 * Checks ResourceHelper under Robolectric: it reports the app's package, finds the app_name string
 * by name in that package, and gives null for a name that has no resource.
 */
package app.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceHelperTest {
    @Test
    public void findsTheAppsPackageAndItsStringsByName() {
        Context context = RuntimeEnvironment.getApplication();

        String resourcePackage = ResourceHelper.getResourcePackage(context);

        assertEquals("com.pelrino.touchscreendoctor", resourcePackage);
        assertEquals("Touchscreen Doctor", ResourceHelper.getStringResource("app_name", context.getResources(), resourcePackage));
        // An unknown name must give null, not an exception.
        assertNull(ResourceHelper.getStringResource("no_such_string", context.getResources(), resourcePackage));
    }
}
