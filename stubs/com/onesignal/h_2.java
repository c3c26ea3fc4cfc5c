// Stand-in for the push SDK's bundle interface: a key/value store over a bundle that ValueHolder implements.
package com.onesignal;

public interface h_2 {

    Object e();

    void a(String key, String value);

    void b(String key, Long value);

    Long c(String key);

    boolean g(String key);

    Integer f(String key);

    String getString(String key);

    boolean getBoolean(String key, boolean defaultValue);
}
