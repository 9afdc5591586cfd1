/*
 * Checks that the packed resource APK and the R class agree. Each int field of each nested R class
 * is looked up by its id in the app's Resources, and the resolved "type/entry" name must equal the
 * nested class name plus the field name.
 */
package com.dalrerel.bong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource APK that aapt packs from res/ agrees with the numbers of the code's table R. */
@RunWith(BongTestRunner.class)
@Config(application = Application.class)
public class ResourceTableTest {

    @Test
    public void everyResourceInTheApkHasTheNumberThatRGivesIt() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int found = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // styleable holds attribute index constants and int arrays, not resource ids, so it is
            // left out.
            if (type.getSimpleName().equals("styleable")) {
                continue;
            }
            for (Field field : type.getFields()) {
                if (field.getType() != int.class) {
                    continue;
                }
                int id = field.getInt(null);
                String name;
                try {
                    name = resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id);
                } catch (Resources.NotFoundException notInApk) {
                    continue;
                }
                // Entry names may contain dots where R field names have underscores, e.g. entry
                // "a.b" is field a_b, so dots are mapped before comparing.
                assertEquals(type.getSimpleName() + "/" + field.getName(), name.replace('.', '_'));
                found++;
            }
        }
        // This fails the test if no id resolved at all, which would otherwise pass with nothing
        // checked.
        assertTrue(found > 0);
        assertEquals("bong", resources.getString(R.string.app_name));
    }
}
