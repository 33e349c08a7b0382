/*
 * Shows a dialog with a title, a description and three buttons, which back and outside touches
 * cannot close, and reports the pressed button through an optional DialogListener. The button5 and
 * button7 buttons each report onCompleted0; button6 reports onCompleted0, onCompleted6 or
 * onCompleted24 according to the status passed to showDialog. Every handled press calls the
 * listener before dismissing the dialog.
 */
package ps.bitcoinminingsplayer.app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class CustomDialogNoAds {

    public interface DialogListener{
        void onCompleted0();
        void onCompleted6();
        void onCompleted24();
    }

    /**
     * Accepted values of showDialog's status; each picks the listener method that button6 calls.
     */
    public static final int STATUS0 = 0;
    public static final int STATUS6 = 6;
    public static final int STATUS24 = 24;

    private static Dialog dialog;
    /**
     * Package-private and read at click time, so a listener set after showDialog still receives
     * later presses.
     */
    DialogListener listener;

    public void showDialog(Activity activity, String title, String desc, int status){

        // The buttons close this dialog, not one that their listener has opened since.
        Dialog dialog = CustomDialogNoAds.dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_no_ads);

        TextView text = dialog.findViewById(R.id.twDialog);
        TextView textView13 = dialog.findViewById(R.id.textView13);

        Button button6 = dialog.findViewById(R.id.button6);
        Button faq = dialog.findViewById(R.id.button5);
        Button buy = dialog.findViewById(R.id.button7);

        text.setText(title);
        textView13.setText(desc);


        faq.setOnClickListener(v -> {
            FadeOutAnimation.setUpFadeAnimation(v, 300);


            if (listener != null)
                listener.onCompleted0();
            dialog.dismiss();
        });
        buy.setOnClickListener(v -> {
            FadeOutAnimation.setUpFadeAnimation(v, 300);

            if (listener != null)
                listener.onCompleted0();
            dialog.dismiss();

        });



        // A status other than 0, 6 or 24 matches no branch, so the press neither calls the
        // listener nor closes the dialog.
        button6.setOnClickListener(v -> {
            FadeOutAnimation.setUpFadeAnimation(v, 300);

            if (status == STATUS0) {
                if (listener != null)
                    listener.onCompleted0();
                dialog.dismiss();
            }
            else if (status == STATUS6) {
                if (listener != null)
                    listener.onCompleted6();
                dialog.dismiss();
            }
            else if (status == STATUS24) {
                if (listener != null)
                    listener.onCompleted24();
                dialog.dismiss();
            }

        });


        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void setDialogListener(DialogListener listener)
        {
            this.listener = listener;

        }

    /**
     * Static, so it closes the dialog last created by any instance, even without a reference to
     * one.
     */
    public static void dismiss(){

        if(dialog != null)
            dialog.dismiss();
    }

}
