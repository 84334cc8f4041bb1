/*
 * Hosts the libGDX game on Android and implements the game's platform callbacks for ads, store
 * links and sharing. onCreate stacks a top-anchored AdMob banner over the game view in a
 * FrameLayout; the banner loads at once but stays invisible until activate() is called. It then
 * prepares an interstitial that reloads itself each time it is closed. The country code read once
 * in onCreate decides, for every ad request, whether adRequestExtras is attached, and for those
 * countries the consent dialog is shown first. Each callback wraps its work in runOnUiThread, so
 * view and intent work runs on the UI thread whichever thread calls it.
 */
package com.dordemex.pro.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.game.platform.services.PlatformServices;
import com.dordemex.pro.comm.PowerlineApp;

public class AndroidLauncher extends AndroidApplication implements PlatformServices {

    private AdView bannerAd;
    /**
     * Rebuilt in each onCreate; holds "npa"="1" only when the country matches isEeaCountry, and is
     * otherwise empty and never attached.
     */
    public static Bundle adRequestExtras;
    private String countryCode;
    private FrameLayout rootLayout;
    private FrameLayout.LayoutParams bannerLayoutParams;
    private InterstitialAd interstitialAd;

    // Countries for which non-personalised ads are requested.
    private boolean isEeaCountry(String cc) {
        // Matches are exact and case-sensitive, so "de" would not match "DE". Both "EL" and "GR",
        // and both "UK" and "GB", are listed, so either form of those codes matches.
        return cc.equals("BE") || cc.equals("EL") || cc.equals("GR") || cc.equals("LT") || cc.equals("PT") || cc.equals("BG") || cc.equals("ES") || cc.equals("LU") || cc.equals("RO") || cc.equals("CZ") || cc.equals("FR") || cc.equals("HU") || cc.equals("SI") || cc.equals("DK") || cc.equals("HR") || cc.equals("MT") || cc.equals("SK") || cc.equals("DE") || cc.equals("IT") || cc.equals("NL") || cc.equals("FI") || cc.equals("EE") || cc.equals("CY") || cc.equals("AT") || cc.equals("SE") || cc.equals("IE") || cc.equals("LV") || cc.equals("PL") || cc.equals("UK") || cc.equals("GB") || cc.equals("IS") || cc.equals("LI") || cc.equals("NO") || cc.equals("CH");
    }

    @Override
    public void showInterstitialAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A loaded ad is shown. Otherwise this call shows nothing and only starts a load,
                // so a later call may find one ready.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    AdRequest adRequest;
                    if (isEeaCountry(countryCode)) {
                        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adRequestExtras).build();
                    } else {
                        adRequest = new AdRequest.Builder().build();
                    }
                    interstitialAd.loadAd(adRequest);
                }
            }
        });
    }

    @Override
    public void openMoreGames() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleStudio")));
            }
        });
    }

    @Override
    public void openRateApp() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dordemex.pro.android")));
            }
        });
    }

    @Override
    public void shareApp() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Html.fromHtml turns this anchor into styled text; the intent is still typed
                // text/plain, so how the link appears depends on the receiving app.
                String text = "<a href='market://details?id=com.dordemex.pro.android'>Power Line Pro</a>";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Check out Power line pro.");
                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text));
                startActivity(sendIntent);
            }
        });
    }

    @Override
    public void activate() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The banner was already requested in onCreate while invisible, so this only
                // reveals it and does not load anything.
                bannerAd.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before the activity is torn down by super.onDestroy.
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The country comes from the device locale, not from location; the same value is reused by
        // every later ad request.
        countryCode = getResources().getConfiguration().locale.getCountry();
        adRequestExtras = new Bundle();
        if (isEeaCountry(countryCode)) {
            adRequestExtras.putString("npa", "1");
            // Showing the dialog does not block, so ad loading below starts while the dialog is
            // still open.
            ConsentDialog.showConsentIfNeeded(this);
        }

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        rootLayout = new FrameLayout(this);
        // The launcher passes itself into the game, which is how the game reaches the
        // PlatformServices methods above.
        View gameView = initializeForView(new PowerlineApp(this), config);
        rootLayout.addView(gameView);

        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        // Full width, wrap height, top gravity; because it is added after the game view, the
        // banner draws on top of the game.
        bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        rootLayout.addView(bannerAd, bannerLayoutParams);

        bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        if (isEeaCountry(countryCode)) {
            bannerAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adRequestExtras).build());
        } else {
            bannerAd.loadAd(new AdRequest.Builder().build());
        }

        // Hiding after loadAd lets the request proceed in the background without showing the ad
        // yet.
        bannerAd.setVisibility(View.INVISIBLE);

        setContentView(rootLayout);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Each close starts a fresh load with the same country rule, so the next
        // showInterstitialAd normally finds an ad ready.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest;
                if (isEeaCountry(countryCode)) {
                    adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adRequestExtras).build();
                } else {
                    adRequest = new AdRequest.Builder().build();
                }
                interstitialAd.loadAd(adRequest);
            }
        });

        if (isEeaCountry(countryCode)) {
            interstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adRequestExtras).build());
        } else {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
