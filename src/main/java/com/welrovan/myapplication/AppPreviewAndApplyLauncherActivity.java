package com.welrovan.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.welrovan.myapplication.utils.WallPaper;

/**
 * The app's entry screen: a preview of the launcher's wallpaper and an Apply button. It also holds
 * the ad settings and the interstitials that AppListAdater reads on every app launch.
 */
public class AppPreviewAndApplyLauncherActivity extends Activity {
    /**
     * adtype and ads are static, so they keep their values across activity instances; ads turns
     * true only after both interstitials exist and have been asked to load.
     */
    public static String adtype = "facebook";
    public static boolean ads;
    public static InterstitialAd interstitialAd;
    public static com.google.android.gms.ads.InterstitialAd interstitialAd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_preview_and_apply);

        // Both interstitials are loaded here, before any app launch can need one.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.loadAd();
        interstitialAd1 = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd1.loadAd();
        ads = true;

        findViewById(R.id.buttonApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wallpaper is set before MainActivity starts. The preview is not finished, so
                // it stays on the back stack.
                WallPaper.getInstance(AppPreviewAndApplyLauncherActivity.this)
                        .setWallPaper(AppPreviewAndApplyLauncherActivity.this, R.drawable.wallpaper);
                startActivity(new Intent(AppPreviewAndApplyLauncherActivity.this, MainActivity.class));
            }
        });
    }
}
