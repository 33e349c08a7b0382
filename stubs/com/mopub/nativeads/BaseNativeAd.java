// Stand-in for the MoPub SDK's BaseNativeAd, the part static and video native ads share: the title,
// text and call to action the ad came with, and the URL a click opens. The stand-in's ads carry no
// images, sponsor or privacy link, so those getters give null.
package com.mopub.nativeads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public abstract class BaseNativeAd {
    private final String title;
    private final String text;
    private final String callToAction;
    private final String clickDestinationUrl;

    BaseNativeAd(String title, String text, String callToAction, String clickDestinationUrl) {
        this.title = title;
        this.text = text;
        this.callToAction = callToAction;
        this.clickDestinationUrl = clickDestinationUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getSponsored() {
        return null;
    }

    public String getPrivacyInformationIconClickThroughUrl() {
        return null;
    }

    /**
     * A click on the prepared view opens the ad's click destination.
     */
    public void prepare(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                clicked.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickDestinationUrl))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    public void clear(View view) {
        view.setOnClickListener(null);
    }
}
