/*
 * Lists the user's boosters in a RecyclerView, one row per UserBoosterElement, showing image,
 * name, hash, energy, a labelled cost and a labelled count. Rows are display only: binding sets
 * texts, attaches no listeners and makes no server call.
 */
package ps.bitcoinminingsplayer.app.acvtivity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.bitcoinminingsplayer.app.R;

public class UserBoosterAdaptor extends RecyclerView.Adapter<UserBoosterAdaptor.UserBoosterAdaptorHolder>{
    private Context context;
    private Activity activity;
    /**
     * Read by position in each bind, and its size is the row count.
     */
    private List<UserBoosterElement> userBoosterElements;
    private String id;

    public UserBoosterAdaptor(List<UserBoosterElement> userBoosterElements, Context context, Activity activity, String id) {
        this.activity = activity;
        this.userBoosterElements = userBoosterElements;
        this.context = context;
        this.id = id;
    }

    @Override
    public UserBoosterAdaptorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view  = inflater.inflate(R.layout.booster_element, parent, false);
        UserBoosterAdaptorHolder viewHolder = new UserBoosterAdaptorHolder(view);
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(UserBoosterAdaptorHolder holder, int position) {
        holder.image.setImageResource(userBoosterElements.get(position).getImg());

        holder.name.setText(userBoosterElements.get(position).getName());

        holder.hash.setText(userBoosterElements.get(position).getHash());

        holder.energy.setText(userBoosterElements.get(position).getEnergy());

        String cost = String.valueOf(userBoosterElements.get(position).getCost());
        cost = formatSpace(cost, 3);

        // Same rule as the shop: the grouped cost gets "0,00" before it when below 10000000000 and
        // "0,0" otherwise, placed here after the localized cost label. Example: 2500000 becomes
        // "label: 0,002 500 000 ВТС".
        if(userBoosterElements.get(position).getCost() < 10000000000L)
            holder.cost.setText(context.getResources().getString(R.string.cost)+": 0,00" + cost+" ВТС");
        else
            holder.cost.setText(context.getResources().getString(R.string.cost)+": 0,0" + cost+" ВТС");

        // The count is appended to the localized count label, so a value of 3 reads "label: 3".
        holder.count.setText(context.getResources().getString(R.string.count) + ": " + userBoosterElements.get(position).getCount());
    }

    @Override
    public int getItemCount() {
        return userBoosterElements.size();
    }

    /**
     * Views are looked up once per inflated booster_element row, using the same ids as the shop
     * row plus count.
     */
    public class UserBoosterAdaptorHolder extends RecyclerView.ViewHolder{

        private ImageView image;
        private TextView name;
        private TextView hash;
        private TextView energy;
        private TextView cost;
        private TextView count;

        public UserBoosterAdaptorHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView13);
            name = itemView.findViewById(R.id.name);
            hash = itemView.findViewById(R.id.hesh);
            energy = itemView.findViewById(R.id.energy);
            cost = itemView.findViewById(R.id.cost);
            count = itemView.findViewById(R.id.count);
        }
    }

    // Groups digits in blocks of n, counted from the end
    private String formatSpace(String s, int n){
        StringBuilder stringBuilder = new StringBuilder(s);

        int length = stringBuilder.length();

        // Inserts from right to left so earlier indices stay valid. "1000" with n 3 becomes "1
        // 000", and strings of n characters or fewer come back unchanged.
        for (int j = length - n; j > 0; j -= n) {
            stringBuilder.insert(j, " ");
        }

        return stringBuilder.toString();
}
}
