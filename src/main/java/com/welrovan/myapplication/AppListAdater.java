/*
 * Binds each app in a list to a grid cell that shows its label and an icon, and wires two gestures
 * on every cell. A tap launches the app. When ads are on, the tap also counts launches in the
 * shared preferences file "MyPref", and that count decides when an interstitial held by
 * AppPreviewAndApplyLauncherActivity is shown. A long press asks for confirmation, sends the
 * system uninstall request, and drops the row only once a package-removed broadcast for that
 * package arrives. The adapter keeps the caller's list by reference, so a removal here also
 * shrinks the list the caller holds.
 */
package com.welrovan.myapplication;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.PatternMatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovan.myapplication.model.AppObject;

import java.util.List;

class AppListAdater extends BaseAdapter {
    Context context;
    List<AppObject> appList;
    int cellHeight;
    /**
     * Launch counter mirrored from the "flag" preference. It is reloaded on every tap, so its
     * starting value of 1 matters only as the preference default.
     */
    int flag = 1;
    public AppListAdater(Context context, List<AppObject> appList, int cellHeight) {
        super();
        this.context = context;
        this.appList = appList;
        this.cellHeight = cellHeight;
    }

    @Override
    public int getCount() {
        // The row count follows the live list, so after the receiver removes an app, the next
        // notifyDataSetChanged shows one fewer cell.
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled cell still holds the previous row's views. The icon, the label and both
        // listeners are all set again below, so nothing from the old row carries over.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.layout_app_item, parent, false);
        }
        RelativeLayout relativeLayoutAppItem = convertView.findViewById(R.id.layoutAppItem);
        TextView textViewAppName = convertView.findViewById(R.id.tv_app_label);

        ImageView imageViewApp = convertView.findViewById(R.id.imageViewApp);

        // The icon is chosen by the app's label, not its package name; see setAppIcon.
        setAppIcon(appList.get(position).getName(), imageViewApp, position);
        textViewAppName.setText(appList.get(position).getName());

        // Listeners are attached on every bind so that they capture this call's position.
        relativeLayoutAppItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(context);

                dialog.setTitle("Uninstall App");
                dialog.setMessage("Do you to uninstall " + appList.get(position).getName() + "?");

                dialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The entry is taken once here, so the package in the intent, the package
                        // in the filter and the object removed later all belong to the same app.
                        final AppObject app = appList.get(position);
                        Intent intent = new Intent(Intent.ACTION_DELETE);
                        // The delete intent only asks the system to uninstall; the row is removed
                        // when the system reports the package removed, so a cancelled uninstall
                        // keeps it.
                        intent.setData(Uri.parse("package:" + app.getPackageName()));
                        context.startActivity(intent);
                        // This filter matches only package-removed broadcasts whose data is
                        // "package:" followed by this exact package name. PATTERN_LITERAL makes
                        // the comparison an exact string match.
                        IntentFilter removed = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
                        removed.addDataScheme("package");
                        removed.addDataSchemeSpecificPart(app.getPackageName(), PatternMatcher.PATTERN_LITERAL);
                        context.registerReceiver(new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context receiverContext, Intent removedIntent) {
                                // Unregistering on the first match means each receiver handles
                                // exactly one removal.
                                context.unregisterReceiver(this);
                                // Removed by the app, not its position, as rows may have shifted
                                // since; notifyDataSetChanged rebinds the later rows.
                                appList.remove(app);
                                notifyDataSetChanged();
                            }
                        }, removed);
                    }
                });

                dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

                return true;
            }
        });

        relativeLayoutAppItem.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                // Every 7th launch shows an interstitial ad if one is loaded
                SharedPreferences preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                // The value is read fresh on each tap because earlier taps, and every other
                // adapter using this preferences file, write the same key. With no saved value,
                // the count starts at 1.
                flag = preferences.getInt("flag", 1);
                // Only the ad types "facebook" and "admob" are handled. For any other value a tap
                // launches nothing. Both branches follow the same counting rules.
                if (AppPreviewAndApplyLauncherActivity.adtype.equals("facebook")) {
                    // With ads off, the app opens and the stored count is left unchanged.
                    if (AppPreviewAndApplyLauncherActivity.ads == false) {
                        Intent appOpen = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                        // FLAG_ACTIVITY_NEW_TASK lets the launch start from a context that need
                        // not be an Activity.
                        appOpen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appOpen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(appOpen);
                    } else if (flag == 7) {

                        // Trace: a stored 1 becomes 2, 3 and so on up to 7 over six taps in the
                        // branch below, and the seventh tap lands here. If the ad is loaded, the
                        // count goes back to 1, the app is started and the ad is shown. If it is
                        // not loaded, the count stays at 7 and every later tap tries the ad again.
                        if (AppPreviewAndApplyLauncherActivity.interstitialAd.isAdLoaded()) {

                            flag = 1;
                            SharedPreferences.Editor editor = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                            editor.putInt("flag", flag);
                            // commit writes synchronously, so the reset is stored before the app
                            // is started.
                            editor.commit();

                            Intent appOpen = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                            appOpen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appOpen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(appOpen);
                            AppPreviewAndApplyLauncherActivity.interstitialAd.show();
                        } else {

                            Intent appOpen = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                            appOpen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appOpen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(appOpen);
                        }


                    } else {
                        // Counting resumes from the stored value, so the count carries across
                        // restarts and across every page's adapter.
                        flag++;
                        SharedPreferences.Editor editor = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                        editor.putInt("flag", flag);
                        editor.commit();
                        Intent appOpen = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                        appOpen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appOpen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(appOpen);

                    }
                } else if (AppPreviewAndApplyLauncherActivity.adtype.equals("admob")) {
                    // Same rules as the facebook branch, using interstitialAd1 and isLoaded in
                    // place of interstitialAd and isAdLoaded.
                    if (AppPreviewAndApplyLauncherActivity.ads == false) {
                        Intent appOpen = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                        appOpen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appOpen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(appOpen);
                    } else if (flag == 7) {
                        if (AppPreviewAndApplyLauncherActivity.interstitialAd1.isLoaded()) {

                            flag = 1;
                            SharedPreferences.Editor editor = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                            editor.putInt("flag", flag);
                            editor.commit();

                            Intent appOpen = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                            appOpen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appOpen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(appOpen);
                            AppPreviewAndApplyLauncherActivity.interstitialAd1.show();

                        } else {

                            Intent appOpen = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                            appOpen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appOpen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(appOpen);
                        }
                    } else {
                        flag++;
                        SharedPreferences.Editor editor = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                        editor.putInt("flag", flag);
                        editor.commit();

                        Intent appOpen = context.getPackageManager().getLaunchIntentForPackage(appList.get(position).getPackageName());
                        appOpen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appOpen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(appOpen);

                    }

                }
            }
        });

        return convertView;
    }

    /**
     * A label matching one of fourteen names, ignoring case, gets a bundled drawable, so "CLOCK"
     * and "clock" both show ic_clock. Any other label falls back to the icon loaded for the app at
     * this position. Labels are compared in full, so "Google Maps" takes the fallback.
     */
    private void setAppIcon(String appName, ImageView imageViewApp, int position) {
        if (appName.equalsIgnoreCase("Messages")) {
            imageViewApp.setImageResource(R.drawable.ic_messages);
        } else if (appName.equalsIgnoreCase("Settings")) {
            imageViewApp.setImageResource(R.drawable.ic_settings);
        } else if (appName.equalsIgnoreCase("Gallery")) {
            imageViewApp.setImageResource(R.drawable.ic_gallery);
        } else if (appName.equalsIgnoreCase("Contacts")) {
            imageViewApp.setImageResource(R.drawable.ic_contacts);
        } else if (appName.equalsIgnoreCase("Phone")) {
            imageViewApp.setImageResource(R.drawable.ic_phone);
        } else if (appName.equalsIgnoreCase("Email")) {
            imageViewApp.setImageResource(R.drawable.ic_mail);
        } else if (appName.equalsIgnoreCase("Camera")) {
            imageViewApp.setImageResource(R.drawable.ic_camera);
        } else if (appName.equalsIgnoreCase("Chrome")) {
            imageViewApp.setImageResource(R.drawable.ic_safari);
        } else if (appName.equalsIgnoreCase("Music")) {
            imageViewApp.setImageResource(R.drawable.ic_music);
        } else if (appName.equalsIgnoreCase("Maps")) {
            imageViewApp.setImageResource(R.drawable.ic_maps);
        } else if (appName.equalsIgnoreCase("Photos")) {
            imageViewApp.setImageResource(R.drawable.ic_photos);
        } else if (appName.equalsIgnoreCase("Video")) {
            imageViewApp.setImageResource(R.drawable.ic_videos);
        } else if (appName.equalsIgnoreCase("Clock")) {
            imageViewApp.setImageResource(R.drawable.ic_clock);
        } else if (appName.equalsIgnoreCase("Calculator")) {
            imageViewApp.setImageResource(R.drawable.ic_app_calculator);
        } else {
            imageViewApp.setImageDrawable(appList.get(position).getImage());
        }
    }

}
