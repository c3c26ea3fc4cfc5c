package prefs;

import com.tl.mobile.connecte.to.tv.mobileconnecttotv.MyApplication;

import storage.SharedPrefsStore;

public class AppPrefs {
    /** The store over the application's preferences; MyApplication sets dataProvider in onCreate. */
    public static SharedPrefsStore getStore() {
        return new SharedPrefsStore(MyApplication.dataProvider);
    }
}
