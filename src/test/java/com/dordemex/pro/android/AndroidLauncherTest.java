/*
 * Robolectric tests of the Android activity, using the stubbed ad classes. They cover its layout,
 * ad requests, consent dialog, interstitial cycle and platform intents. Each test gets a freshly
 * set-up activity from the field initialisers, because JUnit builds a new test instance per test.
 * A German locale qualifier switches on the consent path.
 */
package com.dordemex.pro.android;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    private final AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    /**
     * The content frame's first child is the launcher's own layout; inside it the game surface is
     * child 0 and the banner child 1.
     */
    private final ViewGroup root = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    private final AdView banner = (AdView) root.getChildAt(1);
    /**
     * Read by reflection, since the launcher keeps the interstitial in a private field.
     */
    private final InterstitialAd interstitial = ReflectionHelpers.getField(launcher, "interstitialAd");

    @Test
    @Config(qualifiers = "de-rDE")
    public void launchLaysOutGameAndHiddenBannerAndRequestsNonPersonalisedAds() {
        assertTrue(root.getChildAt(0) instanceof GLSurfaceView20);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals("YOUR_ADMOB_APP_ID", MobileAds.getApplicationId());
        assertTrue(interstitial.isLoaded());
        // Both the banner and the interstitial requests must carry the AdMob extras with npa set
        // to 1.
        for (AdRequest request : new AdRequest[] {banner.getAdRequest(), interstitial.getAdRequest()}) {
            assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        }
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void consentShowsAtEachLaunchUntilOkAndLinksToThePolicy() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Child 2 of the dialog's layout is the policy link; pressing it starts a view activity
        // for the policy address.
        press(dialog, 2);
        assertEquals("https://policies.google.com/technologies/ads", shadowOf(launcher).getNextStartedActivity().getDataString());
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        // A new launch shows a new dialog, so pressing the link did not store consent.
        assertNotSame(dialog, dialog = ShadowDialog.getLatestDialog());
        // Child 3 is the OK button: it closes the dialog and stores consent, so the next launch
        // opens no dialog and the latest one stays the same.
        press(dialog, 3);
        assertFalse(dialog.isShowing());
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /**
     * Indexes into the dialog's own content layout by child position, so reordering its children
     * changes what these presses hit.
     */
    private static void press(Dialog dialog, int child) {
        ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(child).performClick();
    }

    /**
     * Without the German qualifier, no dialog appears and the banner request has no AdMob extras
     * bundle at all.
     */
    @Test
    public void otherCountriesSeeNoConsentAndGetPlainAdRequests() {
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(banner.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void interstitialShowsWhenLoadedElseLoadsAndTheNextLoadsAfterClose() {
        AdRequest first = interstitial.getAdRequest();
        // The stub closes the ad at once and the launcher's own listener reloads on close, so the
        // ad is loaded again under a new request.
        launcher.showInterstitialAd();
        assertTrue(interstitial.isLoaded() && first != interstitial.getAdRequest());
        // A mock replaces the launcher's listener, so the next close triggers no reload and the ad
        // is left unloaded.
        AdListener listener = mock(AdListener.class);
        interstitial.setAdListener(listener);
        launcher.showInterstitialAd();
        verify(listener).onAdClosed();
        // With nothing loaded, the launcher loads an ad instead of showing one.
        launcher.showInterstitialAd();
        assertTrue(interstitial.isLoaded());
    }

    @Test
    public void moreGamesRateAndShareStartTheirIntents() {
        launcher.openMoreGames();
        assertEquals("market://search?q=pub:ExampleStudio", shadowOf(launcher).getNextStartedActivity().getDataString());
        launcher.openRateApp();
        assertEquals("market://details?id=com.dordemex.pro.android", shadowOf(launcher).getNextStartedActivity().getDataString());
        launcher.shareApp();
        Intent share = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Check out Power line pro.", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void activateShowsTheBanner() {
        // The banner starts invisible and becomes visible only when the game calls activate.
        launcher.activate();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
