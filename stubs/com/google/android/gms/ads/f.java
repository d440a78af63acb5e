// Stand-in for the ad service's request builder, which no registry serves: it keeps nothing and
// builds a request that the stand-in ad view ignores.
package com.google.android.gms.ads;

public class f {
    /** Adds a test device id. */
    public f b(String deviceId) {
        return this;
    }

    /** Sets the test-ad flag. */
    public f a(boolean flag) {
        return this;
    }

    /** Builds the request. */
    public f a() {
        return this;
    }
}
