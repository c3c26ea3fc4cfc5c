package com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn;

public class Constant {
    /** Preference key the splash sets to true at every start: the VPN step may connect by itself. */
    public static final String isVpnAuto = "isVpnAuto";
}
