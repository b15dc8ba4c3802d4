/*
 * Checks that MainTestActivity is declared in the manifest and that its layout shows a TextView
 * with its name.
 */
package cn.zenvatix.esport;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenvatix.esport.activitys.MainTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTestActivityTest {

    @Test
    public void opensFromTheManifestAndShowsItsLayout() throws Exception {
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), MainTestActivity.class);
        // getActivityInfo throws NameNotFoundException when the manifest does not declare the
        // activity.
        assertEquals(MainTestActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0).name);

        MainTestActivity activity = Robolectric.buildActivity(MainTestActivity.class).setup().get();
        // The content frame's first child is the root of the inflated layout; the TextView is that
        // root's first child.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("MainTestActivity", ((TextView) root.getChildAt(0)).getText().toString());
    }
}
