/*
 * Holds the config in private fields with getters only, which Gson fills by matching field names
 * to JSON keys, so a renamed field stops receiving its value. Nested VpnListCountry and
 * CustomadsDatum entries are read the same way. A missing key leaves the Java default: null for
 * strings, lists and objects, false for booleans and 0 for ints.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn;

import java.util.List;

/** The app's config as the config server sends it (decrypted JSON, read with Gson). */
public class ResponseData {
    private String flag;
    private int version;
    private String title;
    private String description;
    private String buttonName;
    private String buttonSkip;
    private String updateLink;
    private boolean vpnOnOff;
    /**
     * A single entry of the same shape as the list items, read separately through
     * getVpnDefaultCountry.
     */
    private VpnListCountry vpnDefaultCountry;
    /**
     * AdapterServer shows one row per entry.
     */
    private List<VpnListCountry> vpnListCountry;
    private String vpnUrl;
    private String vpnCarrierId;
    private boolean vpnDialog;
    private int vpnDialogTime;
    /**
     * An int, unlike the boolean switches around it, so the JSON must send a number here, not true
     * or false.
     */
    private int policyOnOff;
    /**
     * Opened by AdManager.privacy as an ACTION_VIEW URI.
     */
    private String policyLink;
    private int letsGoScreen;
    private boolean startScreenOnOff;
    private boolean exitDialogNativeOnOff;
    private boolean fullScreenOnOff;
    private int listNativeAfterCount;
    private List<CustomadsDatum> customadsData;

    public String getFlag() {
        return flag;
    }

    public int getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getButtonSkip() {
        return buttonSkip;
    }

    public String getUpdateLink() {
        return updateLink;
    }

    public boolean getVpnOnOff() {
        return vpnOnOff;
    }

    public VpnListCountry getVpnDefaultCountry() {
        return vpnDefaultCountry;
    }

    public List<VpnListCountry> getVpnListCountry() {
        return vpnListCountry;
    }

    public String getVpnUrl() {
        return vpnUrl;
    }

    public String getVpnCarrierId() {
        return vpnCarrierId;
    }

    public boolean getVpnDialog() {
        return vpnDialog;
    }

    public int getVpnDialogTime() {
        return vpnDialogTime;
    }

    public int getPolicyOnOff() {
        return policyOnOff;
    }

    public String getPolicyLink() {
        return policyLink;
    }

    public int getLetsGoScreen() {
        return letsGoScreen;
    }

    public boolean getStartScreenOnOff() {
        return startScreenOnOff;
    }

    public boolean getExitDialogNativeOnOff() {
        return exitDialogNativeOnOff;
    }

    public boolean getFullScreenOnOff() {
        return fullScreenOnOff;
    }

    public int getListNativeAfterCount() {
        return listNativeAfterCount;
    }

    public List<CustomadsDatum> getCustomadsData() {
        return customadsData;
    }

    /**
     * AdapterServer shows name and flag; code is read only through getCode.
     */
    public static class VpnListCountry {
        private String code;
        private String name;
        private String flag;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getFlag() {
            return flag;
        }

    }

    /**
     * Each entry holds three strings, a name, an icon and a link, kept as sent.
     */
    public static class CustomadsDatum {
        private String appname;
        private String appicon;
        private String applink;

        public String getAppname() {
            return appname;
        }

        public String getAppicon() {
            return appicon;
        }

        public String getApplink() {
            return applink;
        }

    }
}
