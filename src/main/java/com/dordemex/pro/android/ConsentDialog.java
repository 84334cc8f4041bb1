/*
 * Shows an information dialog about ads once per install, remembered by a "dontshowagain" boolean
 * in a private SharedPreferences file. showConsentIfNeeded reads that flag and either builds the
 * dialog, handing it the preferences editor, or sets the static dontShowAgain field. Only the OK
 * button writes true and commits it. If the dialog is closed any other way, the flag stays false
 * and the dialog appears again on the next call.
 */
package com.dordemex.pro.android;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConsentDialog {
    /**
     * Starts false and is set true only when the stored flag was already true; nothing here sets
     * it back.
     */
    public static boolean dontShowAgain = false;

    public static void showConsentIfNeeded(Context context) {
        SharedPreferences sp = context.getSharedPreferences("powerlinecookiess", Context.MODE_PRIVATE);
        if (!sp.getBoolean("dontshowagain", false)) { // show some info.
            SharedPreferences.Editor editor = sp.edit();
            showConsentDialog(context, editor);
            editor.commit();
        } else {
            dontShowAgain = true;
        }
    }

    /**
     * The context and editor are captured by the click listeners below, so the editor outlives
     * this call until OK is pressed.
     */
    public static void showConsentDialog(Context context, SharedPreferences.Editor editor) {
        Dialog dialog = new Dialog(context);
        dialog.setTitle("Information");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView tv2 = new TextView(context);
        tv2.setText("ExampleStudio (game developer) don't collect and don't receive your personal informations (including your IP address, email, device identifiers and any other data).\n");
        tv2.setPadding(4, 0, 4, 10);
        root.addView(tv2);

        TextView tv1 = new TextView(context);
        tv1.setText("This game show ads (provided by Google AdMob). For European Union users we show non-personalised ads. Although these ads use cookies for frequency capping, aggregated ad reporting and to combat fraud and abuse. So cookies will not be used to ads personalisation.");
        tv1.setPadding(4, 0, 4, 10);
        root.addView(tv1);

        TextView tv3 = new TextView(context);
        tv3.setTextSize(18);
        tv3.setText("See details\n");
        tv3.setTextColor(Color.CYAN);
        tv3.setPadding(4, 0, 4, 10);
        // Opens the policy page in whatever app handles ACTION_VIEW for an https link.
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.google.com/technologies/ads")));
            }
        });
        root.addView(tv3);

        Button btn = new Button(context);
        btn.setText("OK");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; then the flag is written and committed synchronously,
                // so the next showConsentIfNeeded takes the else branch.
                dialog.dismiss();
                editor.putBoolean("dontshowagain", true);
                editor.commit();
            }
        });
        root.addView(btn);
        dialog.setContentView(root);
        dialog.show();
    }
}
