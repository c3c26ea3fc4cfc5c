/*
 * Splash screen that prepares the app before the first real screen. onCreate hides the system
 * bars, marks the splash as open, stores itself in a static field, schedules SplashVersionCheck
 * after one second and hands a SplashSdkListener to the VPN SDK. The static helpers all take the
 * splash instance and read the server response through MyApplication.dataProvider: checkAppVersion
 * posts device details to the server, initVpn and connectVpn configure and start the VPN,
 * showUpdateDialog and showNoInternetDialog show blocking dialogs, showAppOpenAd2 shows an ad and
 * openNextScreen picks the next activity.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.AdManager;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.ApiDataClient;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.ApiDataService;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.Constant;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn.ResponseData;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import auth.LoginCredentials;

import calls.SdkCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.ui.callbacks.SplashAdCallback;
import app.ui.callbacks.SplashDialogListener;
import app.ui.callbacks.SplashDismissListener;
import app.ui.callbacks.SplashResponseCallback;
import ui.SplashSdkListener;
import app.ui.callbacks.SplashVpnCallback;
import app.ui.callbacks.SplashVersionCheck;
import app.ui.callbacks.SplashVpnCompletionCallback;
import ui.UpdateClickListener;

import utils.ScreenRoutingChecks;

import org.json.JSONObject;

import prefs.AppPrefs;

import spec.TypeRef;

import storage.SharedPrefsStore;

import bolts.Task;

import unified.vpn.sdk.HydraCredentialsSource;
import unified.vpn.sdk.HydraTransportFactory;
import unified.vpn.sdk.a1_2;
import unified.vpn.sdk.ah;
import unified.vpn.sdk.d6_2;
import unified.vpn.sdk.gg;
import unified.vpn.sdk.hh;
import unified.vpn.sdk.ig;
import unified.vpn.sdk.jh;
import unified.vpn.sdk.l1_2;
import unified.vpn.sdk.lh;
import unified.vpn.sdk.n7_2;
import unified.vpn.sdk.o0_2;
import unified.vpn.sdk.od;
import unified.vpn.sdk.q0_2;
import unified.vpn.sdk.te;
import unified.vpn.sdk.th;
import unified.vpn.sdk.ug;
import unified.vpn.sdk.vg;
import unified.vpn.sdk.x0_2;
import unified.vpn.sdk.yg;
import unified.vpn.sdk.zg;

public class MCT_Activity_Splash extends AppCompatActivity {

    /**
     * MCT_Activity_Start.onCreate finishes the activity held here, which takes the splash off the
     * back stack; the field keeps pointing at the instance after that.
     */
    public static Activity currentActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The immersive flags are applied only on API 23 and above; older devices keep their
        // system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
        setContentView(R.layout.mct_activity_splash);

        // onResume sets this flag again, so it is true whenever the splash is in the foreground,
        // not only right after creation.
        MyApplication.isSplashOpen = true;
        currentActivity = this;
        // A VmPolicy built with no detections replaces any VM policy set earlier, so StrictMode
        // reports nothing for the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        AppPrefs.getStore().putBoolean(Constant.isVpnAuto, true);

        // new Handler() binds to the looper of the calling thread, here the main thread, so
        // SplashVersionCheck runs there about 1000 ms later; nothing cancels it if the splash
        // finishes first.
        new Handler().postDelayed(new SplashVersionCheck(this), 1000L);
        ug.b(new SplashSdkListener(this));
    }

    /**
     * Reads the VPN settings from the server response, saves two of them in preferences, then sets
     * up a notification channel, the transport list, the notification config, the access
     * registration and an anonymous login, in that order. The SDK work is scheduled as tasks and
     * is not awaited, so the method returns before it finishes.
     */
    public static void initVpn(MCT_Activity_Splash activity) {
        SharedPrefsStore onOffPrefs = AppPrefs.getStore();
        boolean vpnOnOff = MyApplication.dataProvider.getResponseData(activity).getVpnOnOff();
        // apply() updates the in-memory preferences at once and writes to disk later, so
        // connectVpn can read "VpnCountry" straight after this.
        onOffPrefs.preferences.edit().putBoolean("VpnOnOff", vpnOnOff).apply();
        SharedPrefsStore countryPrefs = AppPrefs.getStore();
        String countryCode = MyApplication.dataProvider.getResponseData(activity).getVpnDefaultCountry().getCode();
        countryPrefs.preferences.edit().putString("VpnCountry", countryCode).apply();

        // Notification channels exist from API 26 on. The channel id "vpn" must match the id set
        // on the notification builder below, or the VPN notification has no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("vpn", "Sample VPN", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("VPN notification");
            NotificationManager manager = activity.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
        // The builder takes the server VPN URL and carrier id; the built access value is used
        // again when registering under "[vpnAccess]".
        a1_2.b_2 buildparams = a1_2.d();
        buildparams.b.add(MyApplication.dataProvider.getResponseData(activity).getVpnUrl());
        buildparams.a = MyApplication.dataProvider.getResponseData(activity).getVpnCarrierId();
        a1_2 access = buildparams.a();
        // The transport list holds three entries: "hydra", built from its factory and credentials
        // classes, and the two from o0_2. connectVpn later names them in the same order.
        ArrayList<ig> transports = new ArrayList<ig>();
        transports.add(new ig(
                "hydra",
                TypeRef.of(HydraTransportFactory.class),
                TypeRef.of(HydraCredentialsSource.class)
        ));
        transports.add(o0_2.b());
        transports.add(o0_2.c());

        // Hand the transport list to the SDK
        l1_2 completion = l1_2.a;
        int sdkState = ug.a;
        jh transportTasks = lh.c().g;
        // Task.call runs the SdkCall on the executor passed as its second argument; the
        // continuation then runs on lh.k.
        Task.call(new SdkCall(transportTasks, transports, 2), transportTasks.b)
                .continueWith(new q0_2(completion, 9), lh.k, null);

        // Notification shown while the VPN runs
        od.b_2 notificationBuilder = od.a();
        notificationBuilder.a = activity.getResources().getString(R.string.app_name);
        notificationBuilder.e = "vpn";
        od notificationConfig = notificationBuilder.a();
        jh notificationTasks = lh.c().g;
        // Same pattern as the transport task: the notification config goes to a task on the same
        // executor and its result is not awaited.
        Task.call(new n7_2(notificationTasks, notificationConfig, 2), notificationTasks.b)
                .continueWith(d6_2.c);

        ah eventConfig = new ah();
        zg eventConfig2 = new zg(eventConfig);
        lh.c();
        Map<String, vg> registry = vg.a;
        // Register the VPN client only once
        synchronized (registry) {
            // The check and the put run under one lock on the shared registry, so two callers at
            // once cannot both schedule a registration for "[vpnAccess]".
            if (registry.get("[vpnAccess]") == null) {
                yg accessEntry = new yg(access, eventConfig2);
                lh.c();
                jh registryTasks = lh.c().g;
                Task.call(new hh(registryTasks, "[vpnAccess]", access, eventConfig2), registryTasks.b);
                registry.put("[vpnAccess]", accessEntry);
            }
        }
        // Login uses the anonymous credentials; its outcome is delivered to SplashVpnCallback,
        // which holds the splash instance.
        LoginCredentials credentials = new LoginCredentials("anonymous", 5);
        ug.a().a().b(credentials, new SplashVpnCallback(activity));
    }

    /**
     * Builds a start request naming the three transports from initVpn, with "hydra" also set on
     * its own, the stored country and one bypass rule, then passes it to the SDK controller with a
     * SplashVpnCompletionCallback.
     */
    public static void connectVpn(MCT_Activity_Splash activity) {
        ArrayList<String> transports = new ArrayList<>();
        transports.add("hydra");
        transports.add(o0_2.b().b());
        transports.add(o0_2.c().b());
        LinkedList<String> bypassDomains = new LinkedList<>();
        th controller = ug.a().b();

        te.b_2 vpnRequest = new te.b_2();
        vpnRequest.d = "m_ui";
        // Clearing first makes the list hold exactly these three names, whatever the new builder
        // put there.
        vpnRequest.o.clear();
        vpnRequest.o.addAll(transports);
        vpnRequest.i = "hydra";
        SharedPrefsStore countryPrefs = AppPrefs.getStore();
        String country = "US";
        // "VpnCountry" is written by initVpn; if it was never written, getString returns the
        // default "US".
        try {
            country = countryPrefs.preferences.getString("VpnCountry", "US");
        } catch (ClassCastException e) {
            // stored value is not a string, keep the default country
        }
        vpnRequest.e = country;
        gg.c_2 ruleAction = gg.c_2.a();
        // The bypass rule gets an empty domain list, so it names no domains.
        gg.d_2 bypassRule = new gg.d_2("bypass", ruleAction.a, bypassDomains);
        vpnRequest.b.add(bypassRule);
        te request = vpnRequest.a();
        SplashVpnCompletionCallback callback = new SplashVpnCompletionCallback(activity);
        ((x0_2) controller).a(request, callback);
    }

    /**
     * Fills an update dialog with title, description and button texts from the response. The flag
     * is compared ignoring case: "skip" or "SKIP" makes the dialog cancellable and shows the Skip
     * button; any other value makes it non-cancellable and hides Skip, leaving only Update.
     */
    public static void showUpdateDialog(MCT_Activity_Splash context, ResponseData responseData) {
        View v = context.getLayoutInflater().inflate(R.layout.update_app_dialog, null);
        Dialog dialog = new Dialog(context, R.style.FullWidth_Dialog);
        dialog.setContentView(v);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Touching outside never closes the dialog, whichever branch runs below.
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(responseData.getTitle());
        ((TextView) dialog.findViewById(R.id.tv_description)).setText(responseData.getDescription());
        TextView tv_Update = dialog.findViewById(R.id.tv_update);
        tv_Update.setText(responseData.getButtonName());
        TextView tv_Skip = dialog.findViewById(R.id.tv_skip);
        tv_Skip.setText(responseData.getButtonSkip());
        if (responseData.getFlag().equalsIgnoreCase("SKIP")) {
            dialog.setCancelable(true);
            tv_Skip.setVisibility(View.VISIBLE);
        } else {
            dialog.setCancelable(false);
            tv_Skip.setVisibility(View.GONE);
        }
        // The Skip listener is attached even when the button is hidden, where it cannot be
        // clicked.
        tv_Skip.setOnClickListener(new SplashDialogListener(context, dialog));
        tv_Update.setOnClickListener(new UpdateClickListener(context, responseData));
        dialog.show();
    }

    /**
     * Shows a dialog that back and outside touches cannot close; the retry view is the only
     * control given a listener.
     */
    public static void showNoInternetDialog(MCT_Activity_Splash context) {
        View v = context.getLayoutInflater().inflate(R.layout.no_internet_dialog, null);
        Dialog dialog = new Dialog(context, R.style.FullWidth_Dialog);
        dialog.setContentView(v);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_retry)).setOnClickListener(new SplashDismissListener(context, dialog));
        dialog.show();
    }

    /**
     * Sends the fixed version code 3, the package name and the device ANDROID_ID as a JSON body;
     * enqueue returns at once and SplashResponseCallback gets the result later.
     */
    public static void checkAppVersion(MCT_Activity_Splash activity) {
        String android_id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        ApiDataService apiService = ApiDataClient.getClient().create(ApiDataService.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("VersionCode", 3);
            jsonObject.put("PkgName", "com.tl.mobile.connecte.to.tv.mobileconnecttotv");
            jsonObject.put("AndroidId", android_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiService.getResponseData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .enqueue(new SplashResponseCallback(activity));
    }

    /**
     * The app-open ad reports its result to SplashAdCallback, which holds the splash instance.
     */
    public static void showAppOpenAd2(MCT_Activity_Splash activity) {
        AdManager.getInstance(activity);
        AdManager.getInstance(activity).showAppOpenAd(new SplashAdCallback(activity));
    }

    /**
     * Picks the next screen from the response flags and ScreenRoutingChecks. Policy 2 always goes
     * to Web; policy 1 goes to Web when the check requires it; any other policy value skips the
     * Web check. For example, policy 1, web and intro not required, lets-go 1, next flag off and
     * start screen on leads to Start.
     */
    public static void openNextScreen(MCT_Activity_Splash activity) {
        Intent startActivity;
        if (MyApplication.dataProvider.getResponseData(activity).getPolicyOnOff() == 1) {
            if (ScreenRoutingChecks.isWebRequired(activity)) {
                startActivity = new Intent(activity, MCT_Activity_Web.class);
            } else {
                if (ScreenRoutingChecks.isIntroRequired(activity)) {
                    // The intro case starts its activity and returns early, skipping the lets-go
                    // rules.
                    startActivity = new Intent(activity, MCT_Activity_Intro.class);
                    activity.startActivity(startActivity);
                    return;
                }
                if (MyApplication.dataProvider.getResponseData(activity).getLetsGoScreen() == 1) {
                    if (ScreenRoutingChecks.isNextScreenFlagOn(activity)) {
                        startActivity = new Intent(activity, MCT_Activity_Next.class);
                    } else if (MyApplication.dataProvider.getResponseData(activity).getStartScreenOnOff()) {
                        startActivity = new Intent(activity, MCT_Activity_Start.class);
                    } else {
                        startActivity = new Intent(activity, MCT_Activity_Main.class);
                    }
                } else if (MyApplication.dataProvider.getResponseData(activity).getLetsGoScreen() == 2) {
                    startActivity = new Intent(activity, MCT_Activity_Next.class);
                } else {
                    if (MyApplication.dataProvider.getResponseData(activity).getStartScreenOnOff()) {
                        startActivity = new Intent(activity, MCT_Activity_Start.class);
                    } else {
                        startActivity = new Intent(activity, MCT_Activity_Main.class);
                    }
                }
            }
        } else if (MyApplication.dataProvider.getResponseData(activity).getPolicyOnOff() == 2) {
            startActivity = new Intent(activity, MCT_Activity_Web.class);
        } else {
            if (ScreenRoutingChecks.isIntroRequired(activity)) {
                startActivity = new Intent(activity, MCT_Activity_Intro.class);
                activity.startActivity(startActivity);
                return;
            }
            if (MyApplication.dataProvider.getResponseData(activity).getLetsGoScreen() == 1) {
                if (ScreenRoutingChecks.isNextScreenFlagOn(activity)) {
                    startActivity = new Intent(activity, MCT_Activity_Next.class);
                } else if (MyApplication.dataProvider.getResponseData(activity).getStartScreenOnOff()) {
                    startActivity = new Intent(activity, MCT_Activity_Start.class);
                } else {
                    startActivity = new Intent(activity, MCT_Activity_Main.class);
                }
            } else if (MyApplication.dataProvider.getResponseData(activity).getLetsGoScreen() == 2) {
                startActivity = new Intent(activity, MCT_Activity_Next.class);
            } else {
                if (MyApplication.dataProvider.getResponseData(activity).getStartScreenOnOff()) {
                    startActivity = new Intent(activity, MCT_Activity_Start.class);
                } else {
                    startActivity = new Intent(activity, MCT_Activity_Main.class);
                }
            }
        }
        // The splash is not finished here; the next screen's onCreate does that through
        // currentActivity.
        activity.startActivity(startActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.isSplashOpen = true;
    }
}
