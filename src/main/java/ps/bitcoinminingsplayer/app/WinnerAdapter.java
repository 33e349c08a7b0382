/*
 * Feeds a list of Win records to a RecyclerView. onCreateViewHolder inflates R.layout.wins rows,
 * each holder looks up the row's number, name, date and picture views once, and onBindViewHolder
 * copies the fields of the Win at that position into them. The list is read live on every bind and
 * count, so changes to wins need a notify call before the view redraws.
 */
package ps.bitcoinminingsplayer.app;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.WinnerAdapterHolder> {
    /**
     * Public and read directly by getItemCount and onBindViewHolder; the constructor stores the
     * caller's list reference itself, not a copy.
     */
    public List<Win> wins;
    private Activity activity;
    private Context context;

    public WinnerAdapter(List<Win> wins, Context context, Activity activity) {
        this.activity = activity;
        this.wins = wins;
        this.context = context;
        }
    /**
     * Looks each view up once per row, so binding skips repeated findViewById calls; it also
     * registers itself as the row's click listener.
     */
    public class WinnerAdapterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView num, FIO,winDate;
        ImageView pic;
        public WinnerAdapterHolder(View itemView) {
            super(itemView);
            winDate = itemView.findViewById(R.id.winDate);
            num = itemView.findViewById(R.id.winNum);
            FIO = itemView.findViewById(R.id.winFIO);
            pic = itemView.findViewById(R.id.winPic);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

    @NonNull
    @Override
    public WinnerAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while the
        // parent's layout parameters still apply.
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wins,parent,false);
        WinnerAdapterHolder winnerAdapterHolder = new WinnerAdapterHolder(view);
        return winnerAdapterHolder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull WinnerAdapterHolder holder, int position) {
        holder.num.setText(wins.get(position).getNumber());
        holder.FIO.setText(wins.get(position).getFIO());
        // The value from getPicture is used as a drawable resource id.
        holder.pic.setImageResource(wins.get(position).getPicture());
        holder.winDate.setText(wins.get(position).getWinDate());
    }

    @Override
    public int getItemCount() {
        return wins.size();
    }
}
