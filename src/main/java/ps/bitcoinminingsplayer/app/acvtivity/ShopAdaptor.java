/*
 * Shows the shop as a RecyclerView list with one row per ShopElement, giving its price and, when
 * the element has a positive discount, a second discounted price. Tapping Buy picks the effective
 * price, which is the discount when positive and the cost otherwise. Only when both
 * User.getCurrentNumber() and the "count" value in SharedPreferences exceed that price does it
 * show a purchase dialog and call pay. pay sends the charge to the server. On a successful
 * response it lowers the shared Simulation2.inc balance, saves it back to preferences and calls
 * updateBoosters, which picks the server call by row position. A failed call ends in a
 * server-error dialog on the stored activity.
 */
package ps.bitcoinminingsplayer.app.acvtivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ps.bitcoinminingsplayer.app.CustomDialog;
import ps.bitcoinminingsplayer.app.NetworkService;
import ps.bitcoinminingsplayer.app.Post;
import ps.bitcoinminingsplayer.app.R;
import ps.bitcoinminingsplayer.app.Simulation2;
import ps.bitcoinminingsplayer.app.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopAdaptor extends RecyclerView.Adapter<ShopAdaptor.ShopAdaptorHolder>{
    private Context context;
    private Activity activity;
    /**
     * Read by position in every bind, click and server callback, so the order of this list decides
     * which booster endpoint a purchase updates.
     */
    private List<ShopElement> shopElements;
    /**
     * User id sent with every pay and booster call.
     */
    private String id;

    public ShopAdaptor(List<ShopElement> shopElements, Context context, Activity activity, String id) {
        this.activity = activity;
        this.shopElements = shopElements;
        this.context = context;
        this.id = id;
    }

    @Override
    public ShopAdaptorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view  = inflater.inflate(R.layout.shop_element, parent, false);
        ShopAdaptorHolder viewHolder = new ShopAdaptorHolder(view);
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(ShopAdaptorHolder holder, int position) {
        holder.image.setImageResource(shopElements.get(position).getImg());

            holder.name.setText(shopElements.get(position).getName());

            holder.hash.setText(shopElements.get(position).getHash());

            holder.energy.setText(shopElements.get(position).getEnergy());

        // Example: a cost of 1234567 is grouped to "1 234 567" and, being below 10000000000, is
        // shown as "0,001 234 567 ВТС"; a cost of 10000000000 or more gets "0,0" as its prefix
        // instead.
        String cost = String.valueOf(shopElements.get(position).getCost());
        cost = formatSpace(cost, 3);

        if(shopElements.get(position).getCost() < 10000000000L)
            holder.cost.setText("0,00"+cost+" ВТС");
        else
            holder.cost.setText("0,0"+cost+" ВТС");

        holder.cost2.setText(context.getResources().getString(R.string.cost)+": " );

        // The discount uses the same grouping and prefix rule as the cost, and the redLine view is
        // shown only together with it.
        if(shopElements.get(position).getDiscount() > 0) {
            holder.redLine.setVisibility(View.VISIBLE);
            holder.discount.setVisibility(View.VISIBLE);

            String discount = String.valueOf(shopElements.get(position).getDiscount());
            discount= formatSpace(discount, 3);


            if(shopElements.get(position).getDiscount() < 10000000000L)
                holder.discount.setText("0,00"+discount+" ВТС");
            else
                holder.discount.setText("0,0"+discount+" ВТС");
        } else {
            // A recycled row may still show the discount of the item it held before.
            holder.redLine.setVisibility(View.GONE);
            holder.discount.setVisibility(View.GONE);
        }






        // The listener is replaced on every bind and captures the position the row had at bind
        // time, so the click, pay and its callbacks all look up the element at that index.
        holder.buy.setOnClickListener(v -> {
            // The stored count and User.getCurrentNumber() must both be strictly greater than the
            // price, so a balance equal to the price is refused.
            SharedPreferences sp = context.getSharedPreferences("count", Context.MODE_PRIVATE);
            // A missing key reads as 0, which refuses every purchase with a positive price.
            long count = sp.getLong("count", 0l);
            CustomDialog dialog = new CustomDialog();
            if(shopElements.get(position).getDiscount()>0){
                if(shopElements.get(position).getDiscount() < User.getCurrentNumber() && count > shopElements.get(position).getDiscount()){
                    dialog.showDialog((Activity) v.getContext(), v.getResources().getString(R.string.buyed) + " " + shopElements.get(position).getName()+ " " + v.getResources().getString(R.string.increase)+" " + shopElements.get(position).getHash());
                    // Inside this branch the discount is known to be positive, so pay receives the
                    // discount.
                    if(shopElements.get(position).getDiscount() >0)
                        pay(shopElements.get(position).getDiscount(), position);
                    else
                        pay(shopElements.get(position).getCost(), position);

                    }
                else if(!dialog.isShowing()) {
                    dialog.showDialog((Activity) v.getContext(), v.getContext().getResources().getString(R.string.notE));
                }
            }
            else {
                if (shopElements.get(position).getCost() < User.getCurrentNumber() && count > shopElements.get(position).getCost()) {
                    if (!dialog.isShowing()) {
                        dialog.showDialog((Activity) v.getContext(), v.getResources().getString(R.string.buyed) + " " + shopElements.get(position).getName()+ " " + v.getResources().getString(R.string.increase)+" " + shopElements.get(position).getHash());
                    }
                    // In this branch the discount is not positive, so pay receives the cost.
                    if(shopElements.get(position).getDiscount() >0)
                        pay(shopElements.get(position).getDiscount(), position);
                    else
                        pay(shopElements.get(position).getCost(), position);

                }
                else  if(!dialog.isShowing()) {
                    dialog.showDialog((Activity) v.getContext(), v.getContext().getResources().getString(R.string.notE));
                }
            }

        });
    }

    /**
     * Sends count to the server as the amount to charge for this id, while the local deduction
     * after a successful response re-reads the price from the element at position.
     */
    private void pay(long count, int position){
        NetworkService.getInstance(context)
                .getJSONApi()
                .pay(id, count)
                .enqueue(new Callback<Post>() {
                    @Override
                    public void onResponse(Call<Post> call, Response<Post> response) {
                        // A payment the server didn't accept costs nothing and buys nothing.
                        if (!response.isSuccessful()) {
                            onFailure(call, null);
                            return;
                        }
                        SharedPreferences sp = context.getSharedPreferences("count", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = sp.edit();

                        if(shopElements.get(position).getDiscount() >0) {
                            // Uses the same rule as the click handler: the discount when positive,
                            // else the cost. Example: cost 500000 with discount 300000 lowers
                            // Simulation2.inc by 300000.
                            Simulation2.inc -= shopElements.get(position).getDiscount();
                        }
                        else {
                            Simulation2.inc -= shopElements.get(position).getCost();
                        }

                        // The balance is copied from Simulation2.inc into User and then into the
                        // "count" preference, so all three agree after a purchase; commit writes
                        // synchronously before the booster update starts.
                        User.setCurrentNumber(Simulation2.inc);
                        ed.putLong("count", User.getCurrentNumber());
                        ed.commit();
                        updateBoosters(position);
                    }

                    @Override
                    public void onFailure(Call<Post> call, Throwable t) {
                        showFailure();
                    }
                });
    }

    /**
     * Maps row positions 0 to 5 to update_booster1 to update_booster6, and any other position
     * sends nothing. Only onFailure, which Retrofit calls on network or conversion errors, shows
     * the error dialog; any HTTP response, including an error status, reaches the empty
     * onResponse.
     */
    private void updateBoosters(int position){
        switch (position){
            case 0:
                NetworkService.getInstance(context)
                        .getJSONApi()
                        .update_booster1(id)
                        .enqueue(new Callback<Post>() {
                            @Override
                            public void onResponse(Call<Post> call, Response<Post> response) {

                            }

                            @Override
                            public void onFailure(Call<Post> call, Throwable t) {
                                showFailure();
                            }
                        });
                break;
            case 1:
                NetworkService.getInstance(context)
                        .getJSONApi()
                        .update_booster2(id)
                        .enqueue(new Callback<Post>() {
                            @Override
                            public void onResponse(Call<Post> call, Response<Post> response) {

                            }

                            @Override
                            public void onFailure(Call<Post> call, Throwable t) {
                                showFailure();
                            }
                        });
                break;
            case 2:
                NetworkService.getInstance(context)
                        .getJSONApi()
                        .update_booster3(id)
                        .enqueue(new Callback<Post>() {
                            @Override
                            public void onResponse(Call<Post> call, Response<Post> response) {

                            }

                            @Override
                            public void onFailure(Call<Post> call, Throwable t) {
                                showFailure();
                            }
                        });
                break;
            case 3:
                NetworkService.getInstance(context)
                        .getJSONApi()
                        .update_booster4(id)
                        .enqueue(new Callback<Post>() {
                            @Override
                            public void onResponse(Call<Post> call, Response<Post> response) {

                            }

                            @Override
                            public void onFailure(Call<Post> call, Throwable t) {
                                showFailure();
                            }
                        });
                break;
            case 4:
                NetworkService.getInstance(context)
                        .getJSONApi()
                        .update_booster5(id)
                        .enqueue(new Callback<Post>() {
                            @Override
                            public void onResponse(Call<Post> call, Response<Post> response) {

                            }

                            @Override
                            public void onFailure(Call<Post> call, Throwable t) {
                                showFailure();
                            }
                        });
                break;
            case 5:
                NetworkService.getInstance(context)
                        .getJSONApi()
                        .update_booster6(id)
                        .enqueue(new Callback<Post>() {
                            @Override
                            public void onResponse(Call<Post> call, Response<Post> response) {

                            }

                            @Override
                            public void onFailure(Call<Post> call, Throwable t) {
                                showFailure();
                            }
                        });
                break;
        }

    }

    // Tells the user, after the dialog that announced the purchase, that the server didn't take it.
    private void showFailure() {
        new CustomDialog().showDialog(activity, activity.getString(R.string.server_error));
    }

    @Override
    public int getItemCount() {
        // Every item in the list becomes one row.
        return shopElements.size();
    }

    /**
     * Holds the row's views, looked up once when the row layout is inflated so that each bind only
     * sets values.
     */
    public class ShopAdaptorHolder extends RecyclerView.ViewHolder{

        private ImageView image;
        private TextView name;
        private TextView hash;
        private TextView energy;
        private TextView cost;
        private TextView cost2;
        private Button buy;
        private TextView discount;
        private ImageView redLine;


        public ShopAdaptorHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView13);
            name = itemView.findViewById(R.id.name);
            hash = itemView.findViewById(R.id.hesh);
            energy = itemView.findViewById(R.id.energy);
            cost = itemView.findViewById(R.id.cost);
            cost2 = itemView.findViewById(R.id.cost2);
            buy = itemView.findViewById(R.id.button3);
            discount = itemView.findViewById(R.id.discount);
            redLine = itemView.findViewById(R.id.redline);
        }
    }

    // Groups digits in blocks of n, counted from the end
    private String formatSpace(String s, int n){
        StringBuilder stringBuilder = new StringBuilder(s);

        int length = stringBuilder.length();

        // Walks from the right and inserts at decreasing indices, so each insert leaves the
        // indices still to be visited unchanged. Example: "1234567" with n 3 gets a space at 4,
        // then at 1, giving "1 234 567"; a string of n or fewer characters comes back unchanged.
        for (int j = length - n; j > 0; j -= n) {
            stringBuilder.insert(j, " ");
        }

        return stringBuilder.toString();
    }
    private String formatSpaceDiplom(String s, int n){
        StringBuilder stringBuilder = new StringBuilder(s.length() * 10);

        int length = stringBuilder.length();

        for (int j = length - n; j > 0; j -= n) {
            stringBuilder.insert(j,  "\u200a");
        }

        return stringBuilder.toString();
    }

}
