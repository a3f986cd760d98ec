/*
 * Displays games on kg_card rows as read-only cards. Binding writes a title built from four array
 * entries, open and close times, a result and a status line, and hides the play control. The
 * ViewHolder finds the row's views once, including an info image and the card itself, which
 * binding leaves untouched. Each array needs at least eight entries.
 */
package com.mivitia.user.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivitia.user.R;

import java.util.List;

public class AdptDKgGames extends RecyclerView.Adapter<AdptDKgGames.ViewHolder> {

    /**
     * The caller's list, held by reference; getItemCount reads its size directly.
     */
    private final List<String[]> mData;
    private final LayoutInflater mInflater;
    private final Context context;
    View view;

    public AdptDKgGames(Context context, List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = mInflater.inflate(R.layout.kg_card, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Title joins indexes 4, 5, 7 and 6 in that order, with a dash after 4 and before 6 and
        // nothing between 5 and 7; for example A, B, C, D at 4, 5, 6, 7 give "A-BD-C".
        holder.textViewTitle.setText(mData.get(position)[4]+"-"+mData.get(position)[5]+""+mData.get(position)[7]+"-"+mData.get(position)[6]);
        holder.textViewopenTime.setText("Open: "+mData.get(position)[2]);
        holder.textViewcloseTime.setText("Close: "+mData.get(position)[3]);
        // Index 1 is shown as the result.
        holder.textViewTime.setText(mData.get(position)[1]); //result
        holder.textViewTime.setTextColor(context.getColor(R.color.black));

        // Hidden on every bind, so no row in this list offers the play control.
        holder.textViewPlay.setVisibility(View.GONE);
        // Index 0 is the status. "1" and "2" show the same running text and color, and "0" shows
        // closed. Any other value leaves the status view as it was, which on a recycled row is the
        // previous row's text and color.
        if ("1".equals(mData.get(position)[0])) { //status
            holder.textViewStatus.setText("Game is running for today");
            holder.textViewStatus.setTextColor(context.getColor(R.color.ruuning));
        } else if ("2".equals(mData.get(position)[0])) {
            holder.textViewStatus.setText("Game is running for today");
            holder.textViewStatus.setTextColor(context.getColor(R.color.ruuning));
        } else if ("0".equals(mData.get(position)[0])) {
            holder.textViewStatus.setText("Game is closed for today");
            holder.textViewStatus.setTextColor(context.getColor(R.color.closed));
        }
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        TextView textViewTime;
        TextView textViewPlay;
        ImageView imageViewInfo;
        TextView textViewStatus;
        TextView textViewopenTime;
        TextView textViewcloseTime;
		CardView cardViewKg;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.title_cgn);
            textViewTime = itemView.findViewById(R.id.game_result);
            textViewPlay = itemView.findViewById(R.id.playnow);
            imageViewInfo = itemView.findViewById(R.id.tv_info1);
            textViewStatus = itemView.findViewById(R.id.game_status);
            textViewopenTime = itemView.findViewById(R.id.openTime);
			textViewcloseTime = itemView.findViewById(R.id.closeTime);
			cardViewKg = itemView.findViewById(R.id.game_cardkg);
        }

    }
}
