// Stand-in for the ad service's ad request (no ad service here): it carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
