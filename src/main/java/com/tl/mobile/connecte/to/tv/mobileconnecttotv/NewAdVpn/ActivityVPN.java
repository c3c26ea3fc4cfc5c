/*
 * Runs a VPN country picker screen: it shows the remote-config default country, lets the user pick
 * another from a list, connects or disconnects through the VPN SDK's callbacks, and then routes to
 * the app's next screen. onCreate stores the chosen country in the static serverCode, server and
 * serverFlag fields, queries the current state to draw the status, and wires the connect image,
 * country list and two exit panels. A tap on the connect image checks the state: when connected it
 * opens disconnectAlert, otherwise it shows Connecting and calls connectToVpn. connectToVpn checks
 * isLoggedIn first and falls back to login, whose success calls connectToVpn again. A completed
 * connection sets the static isVPNConnect flag and calls goNext, which shows an interstitial
 * before choosing the next activity from config flags. Every SDK callback touches views only
 * through runOnUiThread.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Exit;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Intro;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Main;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Next;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Splash;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Start;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MCT_Activity.MCT_Activity_Web;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.util.ArrayList;
import java.util.LinkedList;

import auth.LoginCredentials;
import prefs.AppPrefs;
import utils.ScreenRoutingChecks;

import unified.vpn.sdk.ci;
import unified.vpn.sdk.gg;
import unified.vpn.sdk.ii;
import unified.vpn.sdk.l1_2;
import unified.vpn.sdk.o0_2;
import unified.vpn.sdk.sh;
import unified.vpn.sdk.te;
import unified.vpn.sdk.th;
import unified.vpn.sdk.ug;
import unified.vpn.sdk.x0_2;
import unified.vpn.sdk.x_2;

public class ActivityVPN extends AppCompatActivity implements View.OnClickListener {


    /**
     * Lower-cased code of the country currently chosen, set in onCreate from the default country
     * and replaced when a list item is picked; connectToVpn reads it when it builds the config.
     * Being static, it and the next two fields outlive this instance and keep the last pick.
     */
    public static String serverCode;
    public static String server;
    /**
     * Flag image location handed straight to Glide each time the status is redrawn, so every
     * redraw shows the flag of the last chosen country.
     */
    public static String serverFlag;
    private TextView tv_status;
    private TextView tv_server;
    private ImageView iv_flag;
    private ImageView iv_processing;
    private ImageView iv_connect;
    private CardView cv_continue;
    private TextView tv_default;
    /**
     * Set to true only in the CONNECTED branch of the state query and in the connect completion;
     * set to false in the other state, failure, connect error and disconnect completion paths.
     * onBackPressed, onResume and the list click read it to choose their branch.
     */
    public static boolean isVPNConnect = false;
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static Activity activity;
    private RecyclerView rv_server;
    private AdapterServer adapterServer;
    public static final String TAG = ActivityVPN.class.getSimpleName();
    /**
     * Exit panel shown by back when connected; it can hold a native ad in ll_native_ad. ll_exit2
     * is the plain panel used when not connected.
     */
    public LinearLayout ll_exit;
    public LinearLayout ll_native_ad;
    public LinearLayout ll_exit2;




    /**
     * Shows the disconnect confirmation. The Disconnect action calls disconnectFromVnp, and the
     * Cancel listener is empty, so Cancel only closes the dialog.
     */
    public void disconnectAlert() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("Do you want to disconnect VPN?");
        DialogInterface.OnClickListener disconnectListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                disconnectFromVnp();
            }
        };
        builder1.setPositiveButton("Disconnect", disconnectListener);
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        builder1.setNegativeButton("Cancel", cancelListener);
        builder1.show();
    }


    /**
     * Passes fixed credentials to the SDK call below. On success it switches the screen to
     * Connecting (processing GIF visible, connect image hidden) and calls connectToVpn, which
     * checks isLoggedIn again before connecting. On failure only a toast with the error message
     * appears, and the screen stays in whatever state it showed before.
     */
    public void login() {
        final LoginCredentials credentials = new LoginCredentials("anonymous", 5);

        ug.a().a().b(credentials, new x_2<sh>() {
            @Override
            public void success(sh data) {
                ActivityVPN.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The success callback may arrive off the main thread, so all view changes
                        // here are posted with runOnUiThread.
                        Glide.with(ActivityVPN.this).asGif().load(R.drawable.processing).into(iv_processing);
                        tv_status.setText(" Connecting");
                        tv_status.setTextColor(ActivityVPN.this.getResources().getColor(R.color.colorAccent));
                        iv_connect.setVisibility(View.GONE);
                        iv_processing.setVisibility(View.VISIBLE);
                        connectToVpn();
                    }
                });
            }

            @Override
            public void failure(ci error) {
                error.printStackTrace();
                // Concatenating with "" turns a null message into the text "null" instead of
                // throwing. The SDK may call back on another thread, so the toast goes to the UI thread.
                ActivityVPN.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActivityVPN.this, "" + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below. The views must be bound before the
        // state query is started, because its callbacks write to those views.
        setContentView(R.layout.activity_vpn);

        // Finishes the splash activity if it left itself in the static currentActivity, so back
        // cannot return to it.
        if (MCT_Activity_Splash.currentActivity != null) {
            MCT_Activity_Splash.currentActivity.finish();
        }

        // Marks the VPN screen as shown. onResume sets this again only while not connected.
        MyApplication.isVpnScreenShown = true;
        activity = this;

        // Stores VpnPageShow as false in the app preferences each time this screen is created.
        AppPrefs.getStore().preferences.edit().putBoolean("VpnPageShow", false).apply();

        ll_exit2 = findViewById(R.id.ll_exit2);
        ll_exit = findViewById(R.id.ll_exit);
        ll_native_ad = findViewById(R.id.ll_native_ad);

        cv_continue = findViewById(R.id.cv_continue);
        iv_processing = findViewById(R.id.iv_processing);
        iv_connect = findViewById(R.id.iv_connect);
        tv_status = findViewById(R.id.tv_status);
        tv_server = findViewById(R.id.tv_server);
        tv_default = findViewById(R.id.tv_default);
        iv_flag = findViewById(R.id.iv_flag);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_server = findViewById(R.id.rv_server);
        rv_server.setLayoutManager(mLayoutManager);

        // The default country comes from the cached response data. Its code is lower-cased here so
        // that later comparisons and the config use one form; for example, a default code of "US"
        // is stored as "us".
        serverCode = MyApplication.dataProvider.getResponseData(ActivityVPN.this).getVpnDefaultCountry().getCode().toLowerCase();
        server = MyApplication.dataProvider.getResponseData(ActivityVPN.this).getVpnDefaultCountry().getName();
        serverFlag = MyApplication.dataProvider.getResponseData(ActivityVPN.this).getVpnDefaultCountry().getFlag();

        tv_server.setText(server);
        tv_default.setVisibility(View.VISIBLE);
        Glide.with(ActivityVPN.this).load(serverFlag).into(iv_flag);

        // Exit button of the connected panel: it hides the panel, then opens the Exit screen only
        // from the exit interstitial's callback, so the screen change waits for the ad flow to
        // finish.
        findViewById(R.id.cv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideDown();
                AdManager.getInstance(ActivityVPN.this).callExitInterstitialAd(() -> {
                    Intent intent = new Intent(ActivityVPN.this, MCT_Activity_Exit.class);
                    startActivity(intent);
                });
            }
        });

        findViewById(R.id.cv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideDown();
            }
        });

        // Exit button of the not-connected panel opens the Exit screen at once, with no ad.
        findViewById(R.id.cv_exit2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideDown2();
                Intent intent = new Intent(ActivityVPN.this, MCT_Activity_Exit.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.cv_cancel2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideDown2();
            }
        });

        // Initial state query. CONNECTED draws the connected icon, green status and the Continue
        // card. Any other state, or a failure, draws Not Connected in red, hides Continue and
        // shows the connect image again. Every branch also redraws the server name and flag from
        // the static fields.
        ug.b(new x_2<ii>() {
            @Override
            public void success(ii state) {
                if (state == ii.CONNECTED) {
                    ActivityVPN.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isVPNConnect = true;
                            Glide.with(ActivityVPN.this).load(R.drawable.connected).into(iv_connect);
                            tv_status.setText(" Connected");
                            tv_status.setTextColor(ActivityVPN.this.getResources().getColor(R.color.green));
                            tv_server.setText(server);
                            Glide.with(ActivityVPN.this).load(serverFlag).into(iv_flag);
                            iv_processing.setVisibility(View.GONE);
                            cv_continue.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    ActivityVPN.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isVPNConnect = false;
                            Glide.with(ActivityVPN.this).load(R.drawable.connect).into(iv_connect);
                            tv_status.setText(" Not Connected");
                            tv_status.setTextColor(ActivityVPN.this.getResources().getColor(R.color.red));
                            tv_server.setText(server);
                            Glide.with(ActivityVPN.this).load(serverFlag).into(iv_flag);
                            iv_processing.setVisibility(View.GONE);
                            cv_continue.setVisibility(View.GONE);
                            iv_connect.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void failure(ci error) {
                error.printStackTrace();
                ActivityVPN.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isVPNConnect = false;
                        Glide.with(ActivityVPN.this).load(R.drawable.connect).into(iv_connect);
                        tv_status.setText(" Not Connected");
                        tv_status.setTextColor(ActivityVPN.this.getResources().getColor(R.color.red));
                        tv_server.setText(server);
                        Glide.with(ActivityVPN.this).load(serverFlag).into(iv_flag);
                        iv_processing.setVisibility(View.GONE);
                        cv_continue.setVisibility(View.GONE);
                        iv_connect.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        // A tap first asks isConnected. True opens the disconnect dialog. False shows Connecting
        // with the chosen server and calls connectToVpn. Because isConnected turns its own failure
        // into false, a failed query is handled as not connected.
        iv_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isConnected(new x_2<Boolean>() {
                    @Override
                    public void success(Boolean connected) {
                        if (connected) {
                            ActivityVPN.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    disconnectAlert();
                                }
                            });
                        } else {
                            ActivityVPN.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iv_connect.setVisibility(View.GONE);
                                    iv_processing.setVisibility(View.VISIBLE);
                                    Glide.with(ActivityVPN.this).asGif().load(R.drawable.processing).into(iv_processing);
                                    tv_status.setText(" Connecting");
                                    tv_status.setTextColor(ActivityVPN.this.getResources().getColor(R.color.colorAccent));
                                    tv_server.setText(server);
                                    Glide.with(ActivityVPN.this).load(serverFlag).into(iv_flag);
                                    connectToVpn();
                                }
                            });
                        }
                    }

                    @Override
                    public void failure(ci error) {
                        login();
                    }
                });
            }
        });

        // Continue uses the same goNext route that a completed connection takes on its own.
        cv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });

        // The list is built only when the config holds at least one country. With an empty list
        // the RecyclerView gets no adapter, and only the default country is available.
        if (MyApplication.dataProvider.getResponseData(ActivityVPN.this).getVpnListCountry().size() > 0) {
            adapterServer = new AdapterServer(ActivityVPN.this, MyApplication.dataProvider.getResponseData(ActivityVPN.this).getVpnListCountry());

            rv_server.setAdapter(adapterServer);

            adapterServer.setOnItemClickListener(new AdapterServer.OnItemClickListener() {
                @Override
                public void onItemClick(ResponseData.VpnListCountry vpnListCountry) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An item pick while connected first starts a disconnect. That call
                            // returns before it completes, so the three fields below are already
                            // replaced when its completion redraws the name and flag, and the new
                            // country is shown. A pick does not connect; the user still has to tap
                            // the connect image.
                            if (isVPNConnect) {
                                disconnectFromVnp();
                            }
                            serverCode = vpnListCountry.getCode().toLowerCase();
                            server = vpnListCountry.getName();
                            serverFlag = vpnListCountry.getFlag();

                            // Preloads the processing GIF without changing its visibility.
                            Glide.with(ActivityVPN.this).asGif().load(R.drawable.processing).into(iv_processing);

                            // The Default tag shows only when the picked code equals the default
                            // code, both lower-cased. For example, default "US" and picked "us"
                            // match, so the tag stays visible.
                            if (serverCode.equals(MyApplication.dataProvider.getResponseData(ActivityVPN.this).getVpnDefaultCountry().getCode().toLowerCase())) {
                                tv_default.setVisibility(View.VISIBLE);
                            } else {
                                tv_default.setVisibility(View.GONE);
                            }
                            tv_server.setText(server);
                            Glide.with(ActivityVPN.this).load(serverFlag).into(iv_flag);
                        }
                    });
                }
            });
        }
    }


    /**
     * Shows the connected exit panel. When the config's exit-dialog native flag is on, a native ad
     * is requested into ll_native_ad; otherwise that container is hidden. onBackPressed calls this
     * each time the panel reopens, so a new ad request can happen on every opening.
     */
    public void slideUp() {
        ll_exit.setVisibility(View.VISIBLE);
        if (MyApplication.dataProvider.getResponseData(ActivityVPN.this).getExitDialogNativeOnOff()) {
            AdManager.getInstance(ActivityVPN.this).callNative(findViewById(R.id.ll_native_ad));
        } else {
            findViewById(R.id.ll_native_ad).setVisibility(View.GONE);
        }
    }

    public void slideUp2() {
        ll_exit2.setVisibility(View.VISIBLE);
    }


    /**
     * Every listener registered in onCreate is its own anonymous class, so none of them route
     * through this method.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Builds and starts a connection only when isLoggedIn reports true. A false result or a
     * failure calls login, whose success calls this method again.
     */
    private void connectToVpn() {

        isLoggedIn(new x_2<Boolean>() {
            @Override
            public void success(Boolean result) {
                if (result) {

                    // "hydra" plus two values from o0_2. These replace the contents of
                    // configBuilder.o below, because it is cleared first, so exactly these three
                    // entries are set.
                    ArrayList<String> trustedNetworks = new ArrayList<>();
                    trustedNetworks.add("hydra");
                    trustedNetworks.add(o0_2.b().b());
                    trustedNetworks.add(o0_2.c().b());

                    // Traffic to these domains bypasses the VPN
                    LinkedList<String> bypassList = new LinkedList<>();
                    bypassList.add("*facebook.com");
                    bypassList.add("*wtfismyip.com");

                    th vpnService = ug.a().b();
                    te.b_2 configBuilder = new te.b_2();
                    // "m_ui" is the same tag that disconnectFromVnp passes when it stops the
                    // connection.
                    configBuilder.d = "m_ui";
                    configBuilder.o.clear();
                    configBuilder.o.addAll(trustedNetworks);
                    configBuilder.i = "hydra";
                    // serverCode is read when this runs, not when the connect image was tapped, so
                    // a country picked in between is the one used.
                    configBuilder.e = serverCode.toLowerCase();
                    gg.c_2 ruleBuilder = gg.c_2.a();
                    // Wraps the domain list in a rule named "bypass" and adds it to the builder
                    // before the config is built with a().
                    gg.d_2 bypassRule = new gg.d_2("bypass", ruleBuilder.a, bypassList);
                    configBuilder.b.add(bypassRule);
                    te vpnConfig = configBuilder.a();
                    // On completion the connected state is drawn and goNext runs at once, so a
                    // successful connect leaves this screen without a Continue tap. On error the
                    // screen returns to Not Connected, but cv_continue keeps its current
                    // visibility.
                    l1_2 callback = new l1_2() {
                        @Override
                        public void complete() {
                            ActivityVPN.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isVPNConnect = true;
                                    iv_processing.setVisibility(View.GONE);
                                    Glide.with(ActivityVPN.this).load(R.drawable.connected).into(iv_connect);
                                    tv_status.setText(" Connected");
                                    tv_status.setTextColor(ActivityVPN.this.getResources().getColor(R.color.green));
                                    iv_connect.setVisibility(View.VISIBLE);
                                    cv_continue.setVisibility(View.VISIBLE);
                                    goNext();
                                }
                            });
                        }

                        @Override
                        public void error(ci error) {
                            ActivityVPN.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isVPNConnect = false;
                                    Glide.with(ActivityVPN.this).load(R.drawable.connect).into(iv_connect);
                                    tv_status.setText(" Not Connected");
                                    tv_status.setTextColor(ActivityVPN.this.getResources().getColor(R.color.red));
                                    tv_server.setText(server);
                                    Glide.with(ActivityVPN.this).load(serverFlag).into(iv_flag);
                                    iv_connect.setVisibility(View.VISIBLE);
                                    iv_processing.setVisibility(View.GONE);
                                }
                            });
                        }
                    };

                    ((x0_2) vpnService).a(vpnConfig, callback);
                } else {
                    login();
                }
            }

            @Override
            public void failure(ci error) {
                login();
            }
        });

    }


    /**
     * Shows the interstitial first, then routes from remote config. Policy 1 opens Web if
     * isWebRequired, otherwise it falls through to the same chain used for other values. Policy 2
     * always opens Web. This screen is never finished here.
     */
    private void goNext() {
        AdManager.getInstance(ActivityVPN.this).callInterstitialAd(new AdManager.MyCallback() {
            @Override
            public void callbackCall() {
                // The Intro branch and both Start branches call startActivity themselves and
                // return. Every other branch only assigns intent and reaches the single
                // startActivity at the end.
                Intent intent;
                // getResponseData is fetched again for each check, so each branch reads the config
                // the provider returns at that moment.
                if (MyApplication.dataProvider.getResponseData(ActivityVPN.this).getPolicyOnOff() == 1) {
                    if (ScreenRoutingChecks.isWebRequired(ActivityVPN.this)) {
                        intent = new Intent(ActivityVPN.this, MCT_Activity_Web.class);
                    } else {
                        if (ScreenRoutingChecks.isIntroRequired(ActivityVPN.this)) {
                            intent = new Intent(ActivityVPN.this, MCT_Activity_Intro.class);
                            startActivity(intent);
                            return;
                        } else {
                            // In the lets-go chain, 1 opens Next only if isNextScreenFlagOn passes,
                            // and otherwise opens Start or Main by the start-screen flag. 2 always
                            // opens Next. Any other value goes straight to Start or Main.
                            if (MyApplication.dataProvider.getResponseData(ActivityVPN.this).getLetsGoScreen() == 1) {
                                if (ScreenRoutingChecks.isNextScreenFlagOn(ActivityVPN.this)) {
                                    intent = new Intent(ActivityVPN.this, MCT_Activity_Next.class);
                                } else {
                                    if (MyApplication.dataProvider.getResponseData(ActivityVPN.this).getStartScreenOnOff()) {
                                        intent = new Intent(ActivityVPN.this, MCT_Activity_Start.class);
                                        startActivity(intent);
                                        return;
                                    } else {
                                        intent = new Intent(ActivityVPN.this, MCT_Activity_Main.class);
                                    }
                                }
                            } else if (MyApplication.dataProvider.getResponseData(ActivityVPN.this).getLetsGoScreen() == 2) {
                                intent = new Intent(ActivityVPN.this, MCT_Activity_Next.class);
                            } else {
                                if (MyApplication.dataProvider.getResponseData(ActivityVPN.this).getStartScreenOnOff()) {
                                    intent = new Intent(ActivityVPN.this, MCT_Activity_Start.class);
                                    startActivity(intent);
                                    return;
                                } else {
                                    intent = new Intent(ActivityVPN.this, MCT_Activity_Main.class);
                                }
                            }
                        }
                    }
                } else if (MyApplication.dataProvider.getResponseData(ActivityVPN.this).getPolicyOnOff() == 2) {
                    // Policy 2 opens Web without checking isWebRequired, isIntroRequired or the
                    // lets-go flags.
                    intent = new Intent(ActivityVPN.this, MCT_Activity_Web.class);
                } else {
                    // Policy values other than 1 and 2 use the same chain as policy 1 when web is
                    // not required. For example, policy 0, intro not required, lets-go 3 and the
                    // start-screen flag off lead to Main.
                    if (ScreenRoutingChecks.isIntroRequired(ActivityVPN.this)) {
                        intent = new Intent(ActivityVPN.this, MCT_Activity_Intro.class);
                        startActivity(intent);
                        return;
                    } else {
                        if (MyApplication.dataProvider.getResponseData(ActivityVPN.this).getLetsGoScreen() == 1) {
                            if (ScreenRoutingChecks.isNextScreenFlagOn(ActivityVPN.this)) {
                                intent = new Intent(ActivityVPN.this, MCT_Activity_Next.class);
                            } else {
                                if (MyApplication.dataProvider.getResponseData(ActivityVPN.this).getStartScreenOnOff()) {
                                    intent = new Intent(ActivityVPN.this, MCT_Activity_Start.class);
                                    startActivity(intent);
                                    return;
                                } else {
                                    intent = new Intent(ActivityVPN.this, MCT_Activity_Main.class);
                                }
                            }
                        } else if (MyApplication.dataProvider.getResponseData(ActivityVPN.this).getLetsGoScreen() == 2) {
                            intent = new Intent(ActivityVPN.this, MCT_Activity_Next.class);
                        } else {
                            if (MyApplication.dataProvider.getResponseData(ActivityVPN.this).getStartScreenOnOff()) {
                                intent = new Intent(ActivityVPN.this, MCT_Activity_Start.class);
                                startActivity(intent);
                                return;
                            } else {
                                intent = new Intent(ActivityVPN.this, MCT_Activity_Main.class);
                            }
                        }
                    }
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Turns the SDK state into a Boolean: true only for ii.CONNECTED. A failure is reported as
     * success(false), so callers of this helper treat an unknown state as not connected.
     */
    private void isConnected(final x_2<Boolean> callback) {
        ug.b(new x_2<ii>() {
            @Override
            public void success(ii state) {
                callback.success(state == ii.CONNECTED);
            }

            @Override
            public void failure(ci error) {
                callback.success(false);
            }
        });
    }

    /**
     * Hands the caller's callback to the SDK unchanged, so both the Boolean result and any failure
     * go straight back to connectToVpn.
     */
    private void isLoggedIn(final x_2<Boolean> callback) {
        ug.a().a().e(callback);
    }

    /**
     * Only hides the panel; any native ad already loaded into ll_native_ad stays in place for the
     * next opening.
     */
    private void slideDown() {
        ll_exit.setVisibility(View.GONE);
    }

    private void slideDown2() {
        ll_exit2.setVisibility(View.GONE);
    }

    /**
     * Stops the connection started with the "m_ui" tag. Completion resets the screen exactly as
     * the not-connected state path does. Error only shows the localized message, leaving
     * isVPNConnect and the views as they were.
     */
    public void disconnectFromVnp() {
        l1_2 callback = new l1_2() {
            @Override
            public void complete() {
                ActivityVPN.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isVPNConnect = false;
                        Glide.with(ActivityVPN.this).load(R.drawable.connect).into(iv_connect);
                        tv_status.setText(" Not Connected");
                        tv_status.setTextColor(ActivityVPN.this.getResources().getColor(R.color.red));
                        tv_server.setText(server);
                        Glide.with(ActivityVPN.this).load(serverFlag).into(iv_flag);
                        iv_processing.setVisibility(View.GONE);
                        cv_continue.setVisibility(View.GONE);
                        iv_connect.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void error(ci error) {
                ActivityVPN.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActivityVPN.this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
        th vpnService = ug.a().b();
        ((x0_2) vpnService).b("m_ui", callback);
    }

    /**
     * Never calls super, so back never closes this screen; it toggles the exit panel that matches
     * the connection state. For example, when not connected and ll_exit2 is hidden, the first back
     * shows it and a second back hides it again.
     */
    @Override
    public void onBackPressed() {
        if (isVPNConnect) {
            if (ll_exit.getVisibility() == View.VISIBLE) {
                slideDown();
            } else {
                slideUp();
            }
        } else {
            if (ll_exit2.getVisibility() == View.VISIBLE) {
                slideDown2();
            } else {
                slideUp2();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the shown flag only while not connected; a connected resume leaves the flag as
        // other code last set it.
        if (!isVPNConnect) {
            MyApplication.isVpnScreenShown = true;
        }
    }


}
