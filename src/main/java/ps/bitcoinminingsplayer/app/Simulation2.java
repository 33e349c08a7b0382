/*
 * Runs two independent background loops: doWork periodically adds a randomly drawn, booster-scaled
 * amount to the shared static total inc and saves it, while postUITV periodically shows that total
 * in a TextView. Each loop sleeps the configured base delay per step and acts once every 99 steps,
 * on the step numbered 98. Each loop stops only when its flag is cleared, through stopWork or
 * stopWorkUI. The timed-booster SharedPreferences entries are read by doWork's payout and reduced
 * at each cycle wrap, so payout and expiry run on one shared cycle.
 */
package ps.bitcoinminingsplayer.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.TextView;

import java.util.Random;

public class Simulation2 {
    /**
     * Static, so the total is shared by every instance and read by the display loop; within this
     * class only doWork's thread writes it.
     */
    public static long inc;
    /**
     * Step counter for doWork, static so every doWork thread advances and wraps the same counter;
     * its returned values run 1 to 99.
     */
    private static int progress;

    int uiProgress = 0;
    int uiCounter = 0;
    private int progressStatus = 0;
    /**
     * Holds whichever thread was started last, by doWork or postUITV; neither stop method uses it.
     */
    private  Thread thread;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs this object and throws if that thread has none; display updates run on that
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Volatile so the worker sees stopWork's write; the loop checks it once per step, so a stop
     * takes effect after the current sleep.
     */
    private volatile boolean workRunning = true;



    public void doWork(final Context context) {
        workRunning = true;
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // doSomeWork never returns more than 99, so the < 100 test always holds and only
                // workRunning ends the loop.
                while (progressStatus < 100 && workRunning) {
                    progressStatus = doSomeWork();
                    // once per cycle, add a random amount scaled by the bought and active boosters
                    if(progressStatus==98){
                        Random random = new Random();
                        // The lower bound sums each bought miner count (booster1 to booster6)
                        // times its weight; one booster1 gives inf = 1 + 1100 = 1101.
                        int inf = 1 + context.getSharedPreferences("booster1", Context.MODE_PRIVATE).getInt("booster1", 0)*1100
                                + context.getSharedPreferences("booster2", Context.MODE_PRIVATE).getInt("booster2", 0)*2000
                                + context.getSharedPreferences("booster3", Context.MODE_PRIVATE).getInt("booster3", 0)*3000
                                + context.getSharedPreferences("booster4", Context.MODE_PRIVATE).getInt("booster4", 0)*4000
                                +context.getSharedPreferences("booster5", Context.MODE_PRIVATE).getInt("booster5", 0)*6000
                                +context.getSharedPreferences("booster6", Context.MODE_PRIVATE).getInt("booster6", 0)*5000;
                        // Every weight here exceeds the matching lower-bound weight, so any
                        // positive count makes sup larger than inf; one booster1 gives sup = 2301,
                        // and nextInt(1200) + 1101 draws 1101 to 2300.
                        int sup = 1 + context.getSharedPreferences("booster1", Context.MODE_PRIVATE).getInt("booster1", 0)*2300
                                + context.getSharedPreferences("booster2", Context.MODE_PRIVATE).getInt("booster2", 0)*2900
                                + context.getSharedPreferences("booster3", Context.MODE_PRIVATE).getInt("booster3", 0)*4480
                                + context.getSharedPreferences("booster4", Context.MODE_PRIVATE).getInt("booster4", 0)*6600
                                + context.getSharedPreferences("booster5", Context.MODE_PRIVATE).getInt("booster5", 0)*9400
                                +context.getSharedPreferences("booster6", Context.MODE_PRIVATE).getInt("booster6", 0)*15000;
                        // With no miner bought, inf and sup are both 1 and nextInt(0) would throw:
                        // every draw is then a flat 1200, which each branch scales.
                        if(sup<=inf){ inf=1200; sup=1201; }
                        // A timed booster is active while its stored long is positive. With both
                        // "booster 6" and "booster 24" active the draw is multiplied by the big
                        // multiplier and the small one is added, then the sum is multiplied by the
                        // boost if "BOOSTER" is active; the int cast drops the fraction.
                        if(context.getSharedPreferences("booster 6",Context.MODE_PRIVATE).getLong("booster 6",0)>0
                                &&context.getSharedPreferences("booster 24",Context.MODE_PRIVATE).getLong("booster 24",0)>0){
                            if(context.getSharedPreferences("BOOSTER",Context.MODE_PRIVATE).getLong("BOOSTER",0)>0){
                                inc+=(int)(((random.nextInt(sup-inf)
                                        + inf)*Config.getInstance(context).getMultiplicatorBig()+Config.getInstance(context).getMultiplicatorSmall())*Config.getInstance(context).getBoost());
                            }else{
                                inc+=(int)((random.nextInt(sup-inf)
                                        + inf)*Config.getInstance(context).getMultiplicatorBig()+Config.getInstance(context).getMultiplicatorSmall());
                            }

                        }
                        else if(context.getSharedPreferences("booster 6",Context.MODE_PRIVATE).getLong("booster 6",0)>0){
                            if(context.getSharedPreferences("BOOSTER",Context.MODE_PRIVATE).getLong("BOOSTER",0)>0) {
                                inc += (int)((random.nextInt(sup-inf)
                                        + inf)*Config.getInstance(context).getMultiplicatorBig()*Config.getInstance(context).getBoost());
                            }else{
                                inc += (int)((random.nextInt(sup-inf)
                                        + inf)*Config.getInstance(context).getMultiplicatorBig());
                            }
                        }else if(context.getSharedPreferences("booster 24",Context.MODE_PRIVATE).getLong("booster 24",0)>0){
                            if(context.getSharedPreferences("BOOSTER",Context.MODE_PRIVATE).getLong("BOOSTER",0)>0) {
                                inc += (int)((random.nextInt(sup-inf)
                                        + inf)*Config.getInstance(context).getMultiplicatorSmall()*Config.getInstance(context).getBoost());
                            }else{
                                inc += (int)((random.nextInt(sup-inf)
                                        + inf)*Config.getInstance(context).getMultiplicatorSmall());
                            }
                        }
                        else if(context.getSharedPreferences("BOOSTER",Context.MODE_PRIVATE).getLong("BOOSTER",0)>0){
                            inc += (int) ((random.nextInt(sup - inf) + inf)*Config.getInstance(context).getBoost());
                        }else{
                            // With no boosters bought, the bounds set above draw a flat 1200.
                            if(sup<=0){
                                sup=1;
                            }
                            if(inf<=0){
                                inf =1;
                            }
                            // nextInt throws IllegalArgumentException unless sup - inf is
                            // positive; catching it adds 1200 so the thread keeps running.
                            try {
                                inc += random.nextInt(sup - inf) + inf;
                            } catch (IllegalArgumentException ex){
                                inc+=1200;
                            }

                        }
                        // Mirrors the total into User and saves it under "count" with commit,
                        // which writes synchronously on this background thread before the next
                        // step starts.
                        User.setCurrentNumber(inc);
                        SharedPreferences.Editor e = context.getSharedPreferences("count", Context.MODE_PRIVATE).edit();
                        e.putLong("count", User.getCurrentNumber());
                        e.commit();
                    }


                }
            }

            private int doSomeWork() {
                try {
                    // The sleep sets the pace, so a full cycle of 99 steps takes about 99 base
                    // delays. An interruption is only logged, and the step goes on.
                    Thread.sleep(Config.getInstance(context).getBaseDellayMillis());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // When the counter reaches 99 it wraps to 0, and each active timed booster loses
                // 3000. A "booster 6" value of 9000 becomes 6000, then 3000, then 0, so it still
                // pays on the next two cycles. A value of 1000 drops to -2000, and the next wrap
                // resets it to 0.
                if (progress == 99) {
                    progress = 0;
                    if(context.getSharedPreferences("booster 6",Context.MODE_PRIVATE).getLong("booster 6",0)>0){
                        SharedPreferences.Editor e = context.getSharedPreferences("booster 6",Context.MODE_PRIVATE).edit();
                        e.putLong("booster 6",context.getSharedPreferences("booster 6",Context.MODE_PRIVATE).getLong("booster 6",0)-3000);
                        e.apply();
                    }else{
                        if(context.getSharedPreferences("booster 6",Context.MODE_PRIVATE).getLong("booster 6",0)<0){
                            SharedPreferences.Editor e = context.getSharedPreferences("booster 6",Context.MODE_PRIVATE).edit();
                            e.putLong("booster 6",0);
                            e.apply();
                        }
                    }
                    if(context.getSharedPreferences("booster 24",Context.MODE_PRIVATE).getLong("booster 24",0)>0){
                        SharedPreferences.Editor e = context.getSharedPreferences("booster 24",Context.MODE_PRIVATE).edit();
                        e.putLong("booster 24",context.getSharedPreferences("booster 24",Context.MODE_PRIVATE).getLong("booster 24",0)-3000);
                        e.apply();
                    }else{
                        if(context.getSharedPreferences("booster 24",Context.MODE_PRIVATE).getLong("booster 24",0)<0){
                            SharedPreferences.Editor e = context.getSharedPreferences("booster 24",Context.MODE_PRIVATE).edit();
                            e.putLong("booster 24",0);
                            e.apply();
                        }
                    }
                    if(context.getSharedPreferences("BOOSTER",Context.MODE_PRIVATE).getLong("BOOSTER",0)>0){
                        SharedPreferences.Editor e = context.getSharedPreferences("BOOSTER",Context.MODE_PRIVATE).edit();
                        e.putLong("BOOSTER",context.getSharedPreferences("BOOSTER",Context.MODE_PRIVATE).getLong("BOOSTER",0)-3000);
                        e.apply();
                    }else{
                        if(context.getSharedPreferences("BOOSTER",Context.MODE_PRIVATE).getLong("BOOSTER",0)<0){
                            SharedPreferences.Editor e = context.getSharedPreferences("BOOSTER",Context.MODE_PRIVATE).edit();
                            e.putLong("BOOSTER",0);
                            e.apply();
                        }
                    }
                }
                // Because of the pre-increment the returned values run 1 to 99, and the step after
                // a wrap returns 1.
                return ++progress;
            }
        });
        thread.start();
    }

    /**
     * Only clears the flag and does not interrupt, so the thread finishes its sleep and current
     * step before it exits.
     */
    public  void stopWork(){
        workRunning = false;
    }

    public volatile boolean isWake;

    /**
     * Starts the display thread. The TextView is only touched inside runnables posted to handler,
     * so it is updated on the handler's thread, not the background one.
     */
    public void postUITV(final TextView textView, final Context context){
        isWake = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (uiProgress < 100 && isWake) {
                    uiProgress = doSomeWork();
                    if(uiProgress == 98){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Pads inc to 12 digits and prefixes "0,"; inc = 1234 shows
                                // "0,000000001234".
                                String s = String.format("%012d", inc);
                                textView.setText(0 + "," + s );

                            }
                        });
                    }
                }
            }
            private  int doSomeWork(){
                try {
                    // One millisecond longer than a worker step, so the display cycle drifts
                    // against the payout cycle instead of staying in step with it.
                    Thread.sleep(Config.getInstance(context).getBaseDellayMillis()+1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Wraps like progress, but nothing else happens at the wrap.
                if (uiCounter == 99) {
                    uiCounter = 0;
                }
                return ++uiCounter;
            }
        });
        thread.start();
    }
    public void stopWorkUI(){
        isWake = false;
    }
}
