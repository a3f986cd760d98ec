/*
 * Shows a list of bid records in a RecyclerView, one history_card row per String array. The
 * constructor keeps the caller's list and context. onCreateViewHolder inflates a row, and its
 * ViewHolder looks up the eight TextViews once. onBindViewHolder then fills those views from fixed
 * array positions each time a row comes on screen, so each array needs at least eight entries,
 * indexes 0 to 7, or binding throws.
 */
package com.mivitia.user.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.mivitia.user.R;

import java.util.List;

public class AdapterBidHistory extends RecyclerView.Adapter<AdapterBidHistory.ViewHolder> {
    /**
     * Kept as the caller's own list, not a copy; getItemCount reads its size directly, so the
     * caller must notify the adapter after changing it.
     */
    private final List<String[]> mData;
    private final LayoutInflater mInflater;
    private final Context context;
    /**
     * Holds whichever row was inflated last; each onCreateViewHolder call overwrites it.
     */
    View view;



    // data is passed into the constructor
    public AdapterBidHistory(Context context, List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = mInflater.inflate(R.layout.history_card, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to TextViews in each row
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Column map used here: 0 points, 1 date, 2 time, 3 game ID, 4 bid, 5 game type, 6 balance
        // before, 7 balance after.
        holder.textViewType.setText(mData.get(position)[1]);
        holder.textViewType.setText("Game Type: "+mData.get(position)[5]);
        holder.textViewDate.setText("Date: "+mData.get(position)[1]);
        holder.textViewTime.setText("Time: "+mData.get(position)[2]);
        holder.textViewBid.setText("Bid: "+mData.get(position)[4]);
        holder.textViewPoint.setText("Points: "+mData.get(position)[0]);
        // context.getColor(int) needs API 23, which is why the method carries the RequiresApi
        // mark.
        holder.textViewPoint.setTextColor(context.getColor(R.color.ruuning));
        holder.textViewBefore.setText("Balance before: "+mData.get(position)[6]);
        holder.textViewAfter.setText("Balance after: "+mData.get(position)[7]);
        holder.textViewAfter.setTextColor(context.getColor(R.color.holiday));
        holder.textViewGTime.setText("Game ID: "+mData.get(position)[3]);
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class  ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewGTime;
        TextView textViewType;
        TextView textViewDate;
        TextView textViewTime;
        TextView textViewBid;
        TextView textViewPoint;
        TextView textViewBefore;
        TextView textViewAfter;


        public ViewHolder(View itemView) {
            super(itemView);
            // Views are found once per inflated row and reused on every later bind of that holder.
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
