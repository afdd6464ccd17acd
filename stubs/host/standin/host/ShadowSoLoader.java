/*
 * Host part (Robolectric plays Android): Robolectric loads no Android .so files, so Fresco's native
 * loader is shadowed to load nothing.
 */
package standin.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, int flags) {
    }

    @Implementation
    public static boolean loadLibrary(String name) {
        return true;
    }
}
