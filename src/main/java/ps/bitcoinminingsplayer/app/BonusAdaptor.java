/*
 * Binds the quest list to a RecyclerView. Each row inflates bonus_element, shows the quest text,
 * has Picasso load the picture url and sets a tap handler that starts an ACTION_VIEW intent from
 * the stored activity. The list is held by reference, not copied.
 */
package ps.bitcoinminingsplayer.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows each quest's text and picture; a tap opens the quest's link.
 */
public class BonusAdaptor extends RecyclerView.Adapter<BonusAdaptor.BonusAdaptorHolder> {
    private List<BonusElement> bonusElements;
    private Activity activity;

    public BonusAdaptor(List<BonusElement> bonusElements, Context context, Activity activity) {
        this.bonusElements = bonusElements;
        this.activity = activity;
    }

    @Override
    public BonusAdaptorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bonus_element, parent, false);
        return new BonusAdaptorHolder(view);
    }

    @Override
    public void onBindViewHolder(BonusAdaptorHolder holder, int position) {
        BonusElement quest = bonusElements.get(position);
        holder.text.setText(quest.getText());
        // Picasso cancels any earlier request aimed at the same ImageView, so a recycled row does
        // not end up showing a previous quest's picture.
        Picasso.get().load(quest.getPicture()).into(holder.picture);
        // The lambda captures the quest bound at this moment, so a tap opens the link of whatever
        // quest was bound to that holder last.
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(quest.getLink()))));
    }

    @Override
    public int getItemCount() {
        // The count is read from the list on each call, so it follows the list's current size.
        return bonusElements.size();
    }

    /**
     * Looks up questText and questPicture once per inflated row, so binding does not repeat the
     * findViewById calls.
     */
    public class BonusAdaptorHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView picture;

        public BonusAdaptorHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.questText);
            picture = itemView.findViewById(R.id.questPicture);
        }
    }
}
