/*
 * Shows winning history, one card per String array: slots 0 to 2 are the winning amount and the
 * balances before and after, each in its own colour, and slots 3 to 7 fill the date, time, game
 * id, bid and game type.
 */
package com.mivitia.user.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.mivitia.user.R;

import java.util.List;

public class AdptWinns extends RecyclerView.Adapter<AdptWinns.ViewHolder> {

    /**
     * Each array needs at least eight slots, because binding reads indexes 0 to 7.
     */
    private List<String[]> mData;
    private LayoutInflater mInflater;
    View view;
    /**
     * Kept only to resolve colours while binding.
     */
    private Context context;

    // data is passed into the constructor
    public AdptWinns(Context context, List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the history_card layout and does not attach it to parent, because RecyclerView
        // attaches the row itself.
        view = mInflater.inflate(R.layout.history_card, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The slots are not read in order: slot 5 is the game id, 7 the type, 3 the date, 4 the
        // time and 6 the bid.
        holder.textViewGTime.setText("Game ID: " + mData.get(position)[5]);
        holder.textViewType.setText("Game Type: " + mData.get(position)[7]);
        holder.textViewDate.setText("Date: " + mData.get(position)[3]);
        holder.textViewTime.setText("Time: " + mData.get(position)[4]);
        holder.textViewBid.setText("Bid: " + mData.get(position)[6]);

        holder.textViewPoint.setText("Winning amount: " + mData.get(position)[0]);
        // Context.getColor needs API 23, which is why onBindViewHolder is marked with RequiresApi
        // M.
        holder.textViewPoint.setTextColor(context.getColor(R.color.ruuning));

        holder.textViewBefore.setText("Balance before: " + mData.get(position)[1]);
        holder.textViewBefore.setTextColor(context.getColor(R.color.holiday));

        holder.textViewAfter.setText("Balance after: " + mData.get(position)[2]);
        // The colour is set on every bind, so a recycled row never keeps an older colour.
        holder.textViewAfter.setTextColor(context.getColor(R.color.black));

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * All eight views are filled on every bind, so no value from a previously shown record
         * carries over.
         */
        TextView textViewGTime, textViewType, textViewDate, textViewTime, textViewBid, textViewPoint, textViewBefore, textViewAfter;

        public ViewHolder(View itemView) {
            super(itemView);

            // The ids must exist in the history_card layout; otherwise findViewById returns null
            // and binding fails.
            textViewGTime = itemView.findViewById(R.id.tvgametime);
            textViewType = itemView.findViewById(R.id.game_type_his);
            textViewDate = itemView.findViewById(R.id.date_his);
            textViewTime = itemView.findViewById(R.id.time2_his);
            textViewBid = itemView.findViewById(R.id.numbers_text);
            textViewPoint = itemView.findViewById(R.id.numbers_text1);
            textViewBefore = itemView.findViewById(R.id.amount_his);
            textViewAfter = itemView.findViewById(R.id.amount_his1);
        }
    }

}
