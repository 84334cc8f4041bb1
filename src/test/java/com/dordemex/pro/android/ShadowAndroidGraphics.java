/*
 * Robolectric shadow that replaces two methods of the backend's graphics class by name. Tests that
 * use it run the real class for everything else.
 */
package com.dordemex.pro.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only stand-in for the host's GL part: Robolectric makes no EGL context, so GL 2.0 is taken
 * as present and nothing waits for a frame on destroy.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    protected void destroy() {
    }
}
