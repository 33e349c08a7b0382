// Stand-in for the Unity Ads SDK's MediationMetaData: MetaData naming the mediation that drives the
// SDK and its version, under the keys "mediation.name" and "mediation.version".
package com.unity3d.ads.metadata;

import android.content.Context;

public class MediationMetaData extends MetaData {
    public MediationMetaData(Context context) {
        super(context);
    }

    public void setName(String name) {
        set("mediation.name", name);
    }

    public void setVersion(String version) {
        set("mediation.version", version);
    }
}
