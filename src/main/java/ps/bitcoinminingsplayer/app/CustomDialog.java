/*
 * Shows a one-message dialog without a title bar that closes when its layout is tapped or when the
 * user touches outside it. The dialog is held in a static field shared by every instance, so
 * dismiss, isShowing and the tap handler always act on the most recently created one.
 */
package ps.bitcoinminingsplayer.app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDialog {
    private static Dialog dialog;

    public void showDialog(Activity activity, String msg){

        dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        TextView text = dialog.findViewById(R.id.twDialog);
        text.setText(msg);

        LinearLayout linearLayout = dialog.findViewById(R.id.dialog);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.setCanceledOnTouchOutside(true);
        // Show is skipped while the activity is finishing; the dialog is still stored, so
        // isShowing then returns false.
        if(!activity.isFinishing())
            dialog.show();
    }

    public void dismiss(){
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public boolean isShowing(){
        if(dialog == null)
            return false;
        else return dialog.isShowing();
    }
}
