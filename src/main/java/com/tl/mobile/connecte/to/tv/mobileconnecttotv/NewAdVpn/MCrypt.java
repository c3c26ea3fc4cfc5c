package com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The config server answers AES/CBC/PKCS5Padding cipher text written as hex, made with this key
 * and IV (16 bytes each).
 */
public class MCrypt {
    public static final String KEY = "mct0config0key16";
    public static final String IV = "mct0config0iv016";

    public byte[] decrypt(String code) throws Exception {
        byte[] encrypted = new byte[code.length() / 2];
        for (int i = 0; i < encrypted.length; i++) {
            encrypted[i] = (byte) Integer.parseInt(code.substring(i * 2, i * 2 + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(IV.getBytes("UTF-8")));
        return cipher.doFinal(encrypted);
    }
}
