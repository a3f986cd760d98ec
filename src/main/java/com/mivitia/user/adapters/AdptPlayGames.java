/*
 * Shows the bids a user has added before submitting, one row per String array holding a number,
 * its points and a game code, and keeps a submit button's label in step with the list. Deleting a
 * row removes it from the shared list, recounts the bids, sums their points, rewrites the button
 * text and notifies the RecyclerView. Binding turns the game code into an Open or Close label, and
 * code 13 also swaps the two halves of a dash-separated number. Taps on a row go to an optional
 * ItemClickListener.
 */
package com.mivitia.user.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.mivitia.user.R;

import java.util.List;

public class AdptPlayGames extends RecyclerView.Adapter<AdptPlayGames.ViewHolder> {

    private List<String[]> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    View view;
    private Context context;
    /**
     * The button passed in by the caller; its label is rewritten after every deletion.
     */
    private Button btn_submit;

    // data is passed into the constructor
    public AdptPlayGames(Context context, List<String[]> data, Button button) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        this.btn_submit = button;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.addedgame, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Slot 2 must hold a whole number, since it is parsed with Integer.parseInt and anything
        // else throws NumberFormatException.
        String gm_code = mData.get(position)[2];

        // Reads getAdapterPosition at click time instead of the bound position, because earlier
        // deletions shift the remaining rows.
        holder.imageView_delete.setOnClickListener(view -> {

            int removed = holder.getAdapterPosition();
            // Removes by index from the caller's list, so the caller sees the deletion too.
            mData.remove(removed);
            String totalnumbers = String.valueOf(mData.size());
            int amount = 0;
            // Slot 1 of every remaining row must parse as an int; for example points "10" and "25"
            // give amount 35 and the label "SUBMIT (bids : 2, amt : 35)".
            for (int i = 0; i < mData.size(); i++) {
                amount += Integer.parseInt(mData.get(i)[1]);
            }
            // When the last bid is removed, the label returns to plain "SUBMIT" with no counts.
            if (mData.size() == 0) {
                btn_submit.setText("SUBMIT");
            } else {
                btn_submit.setText("SUBMIT (bids : " + totalnumbers + ", amt : " + amount + ")");
            }

            // Signals the removal first, then the range change, so rows after the deleted one are
            // rebound with their new positions.
            notifyItemRemoved(removed);
            notifyItemRangeChanged(removed, mData.size());
        });

        holder.textView_digit.setText("Number : " + mData.get(position)[0]);
        holder.textView_points.setText("Point : " + mData.get(position)[1]);

        // Codes 3 to 7, 12 and 14 show Open, and codes 8 to 11 and 13 show Close; any other code
        // sets nothing, so a recycled row keeps its previous label.
        if (Integer.parseInt(gm_code) == 3) {
            holder.textView_name.setText("Game : Open");

        } else if (Integer.parseInt(gm_code) == 4) {
            holder.textView_name.setText("Game : Open");

        } else if (Integer.parseInt(gm_code) == 5) {
            holder.textView_name.setText("Game : Open");

        } else if (Integer.parseInt(gm_code) == 6) {
            holder.textView_name.setText("Game : Open");

        } else if (Integer.parseInt(gm_code) == 7) {
            holder.textView_name.setText("Game : Open");

        } else if (Integer.parseInt(gm_code) == 8) {
            holder.textView_name.setText("Game : Close");

        } else if (Integer.parseInt(gm_code) == 9) {
            holder.textView_name.setText("Game : Close");

        } else if (Integer.parseInt(gm_code) == 10) {
            holder.textView_name.setText("Game : Close");

        } else if (Integer.parseInt(gm_code) == 11) {
            holder.textView_name.setText("Game : Close");

        } else if (Integer.parseInt(gm_code) == 12) {
            holder.textView_name.setText("Game : Open");

        } else if (Integer.parseInt(gm_code) == 13) {
            // The number must contain a dash: "12-34" is shown as "34-12", while a value without a
            // dash makes separated[1] throw ArrayIndexOutOfBoundsException.
            String[] separated = mData.get(position)[0].split("-");
            holder.textView_digit.setText("Number : " + separated[1] + "-" + separated[0]);
            holder.textView_name.setText("Game : Close");

        } else if (Integer.parseInt(gm_code) == 14) {
            holder.textView_name.setText("Game : Open");
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView_digit, textView_points, textView_name;
        ImageView imageView_delete;

        public ViewHolder(View itemView) {
            super(itemView);

            textView_digit = itemView.findViewById(R.id.option_number);
            textView_points = itemView.findViewById(R.id.option_points);
            textView_name = itemView.findViewById(R.id.option_types);
            imageView_delete = itemView.findViewById(R.id.delete_data);
            // Makes the whole row clickable, separate from the delete icon's own listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored until setClickListener has been called.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // returns the number of the row at the given position
    public String getItem(int id) {
        // Returns slot 0, the bid number, and throws for an index outside the list.
        return mData.get(id)[0];
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Passing null turns row-tap handling off again.
        this.mClickListener = itemClickListener;
    }

    // receives row click events
    public interface ItemClickListener {
        /**
         * Receives the clicked view and the row's adapter position at the time of the tap.
         */
        void onItemClick(View view, int position);
    }
}
