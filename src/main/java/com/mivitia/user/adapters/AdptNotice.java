/*
 * Lists notices, one card per String array: slot 1 becomes the message, and slots 2 and 3 are
 * joined by a tab to form the time line.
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

public class AdptNotice extends RecyclerView.Adapter<AdptNotice.ViewHolder> {

    /**
     * Each array needs at least four slots, because binding reads indexes 1 to 3.
     */
    private final List<String[]> mData;
    private final LayoutInflater mInflater;
    View view;

    // data is passed into the constructor
    public AdptNotice(Context context, List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.notice_card, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Slot 0 is never read here.
        holder.textViewmsg.setText(mData.get(position)[1]);
        // For example, slots "2024-01-01" and "10:00" appear as the two values separated by a tab
        // character.
        holder.textViewTime.setText(mData.get(position)[2] + "\t" + mData.get(position)[3]);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle, textViewTime, textViewmsg;

        public ViewHolder(View itemView) {
            super(itemView);

            // The title view is looked up but binding sets no text on it, so it keeps whatever the
            // notice_card layout gives it.
            textViewTitle = itemView.findViewById(R.id.option_points1);
            textViewTime = itemView.findViewById(R.id.option_types1);
            textViewmsg = itemView.findViewById(R.id.option_number1);

        }

    }

}
