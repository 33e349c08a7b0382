// Stand-in for the MoPub SDK's SdkInitializationListener: told when MoPub's initialization is done.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
