package com.dordemex.pro.android;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void launchShowsGameViewWithHiddenBannerAbove() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        FrameLayout root = (FrameLayout) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, root.getChildCount());
        AdView banner = (AdView) root.getChildAt(1);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertNotNull(banner.getAdRequest());
    }
}
