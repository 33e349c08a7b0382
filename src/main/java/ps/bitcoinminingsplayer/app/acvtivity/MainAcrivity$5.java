package ps.bitcoinminingsplayer.app.acvtivity;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.unity3d.ads.UnityAds;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import ps.bitcoinminingsplayer.app.Config;
import ps.bitcoinminingsplayer.app.CustomDialogNoAds;
import ps.bitcoinminingsplayer.app.R;
import ps.bitcoinminingsplayer.app.RewardListFull;

class MainAcrivity$5 implements CustomDialogNoAds.DialogListener {
   final MainAcrivity mainActivity;

   MainAcrivity$5(MainAcrivity activity) {
      this.mainActivity = activity;
   }

   public void onCompleted0() {
      this.mainActivity.progressBarAd.setVisibility(View.GONE);
      this.mainActivity.backgroundAd.setVisibility(View.GONE);
   }

   public void onCompleted24() {
   }

   public void onCompleted6() {
      String network = RewardListFull.getInstance(this.mainActivity.getApplicationContext()).checkBanner();
      if(network.equals("yandex")) {
         this.mainActivity.mRewardedAd = new RewardedAd(this.mainActivity.getApplicationContext());
         this.mainActivity.mRewardedAd.setBlockId(Config.getInstance(this.mainActivity.getApplicationContext()).getYandexReward());
         AdRequest request = (new AdRequest.Builder()).build();
         this.mainActivity.mRewardedAd.setRewardedAdEventListener(new MainAcrivity$5$1(this));
         this.mainActivity.mRewardedAd.loadAd(request);
      } else if(network.equals("admob")) {
         if(this.mainActivity.isCanBeLoadAdMob) {
            if(this.mainActivity.rewardedAdMob.isLoaded()) {
               MainAcrivity activity = this.mainActivity;
               ++activity.delayPerStatic;
               MainAcrivity$5$2 callback = new MainAcrivity$5$2(this);
               this.mainActivity.rewardedAdMob.show(this.mainActivity, callback);
            } else {
               Log.d("TAG", "The rewarded ad wasn\'t loaded yet.");
            }
         } else {
            CustomDialogNoAds dialog = new CustomDialogNoAds();
            MainAcrivity activity = this.mainActivity;
            dialog.showDialog(activity, this.mainActivity.getResources().getString(R.string.fail_to_load_ads), "", 0);
            dialog.setDialogListener(new MainAcrivity$5$3(this));
         }
      } else if(network.equals("unity")) {
         if(this.mainActivity.isCanBeLoadUnity) {
            this.mainActivity.currentReward = "6";
            if(UnityAds.isReady(Config.getInstance(this.mainActivity.getApplicationContext()).getUnityreward())) {
               MainAcrivity activity = this.mainActivity;
               ++activity.delayPerStatic;
               this.mainActivity.progressBarAd.setVisibility(View.GONE);
               this.mainActivity.backgroundAd.setVisibility(View.GONE);
               MainAcrivity showActivity = this.mainActivity;
               UnityAds.show(showActivity, Config.getInstance(showActivity.getApplicationContext()).getUnityreward());
            }
         } else {
            this.mainActivity.progressBarAd.setVisibility(View.GONE);
            this.mainActivity.backgroundAd.setVisibility(View.GONE);
            CustomDialogNoAds dialog = new CustomDialogNoAds();
            MainAcrivity activity = this.mainActivity;
            dialog.showDialog(activity, activity.getResources().getString(R.string.fail_to_load_ads), "", 0);
            dialog.setDialogListener(new MainAcrivity$5$4(this));
         }
      } else if(network.equals("appodeal")) {
         if(Appodeal.isLoaded(128)) {
            MainAcrivity activity = this.mainActivity;
            ++activity.delayPerStatic;
            Appodeal.show(this.mainActivity, 128);
            Appodeal.setRewardedVideoCallbacks(new MainAcrivity$5$5(this));
         } else {
            this.mainActivity.progressBarAd.setVisibility(View.GONE);
            this.mainActivity.backgroundAd.setVisibility(View.GONE);
            CustomDialogNoAds.dismiss();
            (new Handler()).postDelayed(new MainAcrivity$5$6(this), 500L);
         }
      }

   }
}
