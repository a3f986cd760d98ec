/*
 * Shows wallet transactions in a RecyclerView. It reuses the history_card row layout and the same
 * eight TextViews as the bid history list, with a different column map. The constructor keeps the
 * caller's list, and onCreateViewHolder inflates a row whose ViewHolder looks up its views once.
 * onBindViewHolder fills them per position, so each array needs at least eight entries.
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

public class AdapterTransactions extends RecyclerView.Adapter<AdapterTransactions.ViewHolder>{
	private List<String[]> mData;
	private LayoutInflater mInflater;
	private Context context;
	View view;

	// data is passed into the constructor
	public AdapterTransactions(Context context, List<String[]> data) {
		this.mInflater = LayoutInflater.from(context);
		this.mData = data;
		this.context = context;
	}

	// inflates the row layout from xml when needed
	@Override
	public AdapterTransactions.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		view = mInflater.inflate(R.layout.history_card, parent, false);
		return new AdapterTransactions.ViewHolder(view);
	}

	// binds the data to TextViews in each row
	@SuppressLint("SetTextI18n")
	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public void onBindViewHolder(AdapterTransactions.ViewHolder holder, int position) {

		// Column map: 0 amount, 1 and 2 balance before and after, 3 date, 4 time, 5 transaction
		// ID, 6 and 7 the two parts of the type line.
		holder.textViewPoint.setText("Amount: "+mData.get(position)[0]); //amount
		holder.textViewPoint.setTextColor(context.getColor(R.color.ruuning));
		holder.textViewDate.setText("Date: "+mData.get(position)[3]);
		holder.textViewTime.setText("Time: "+mData.get(position)[4]);
		holder.textViewGTime.setText("Transaction ID: "+mData.get(position)[5]);
		// The shared layout has a bid field this list has no value for, so it is set to empty on
		// every bind.
		holder.textViewBid.setText("");
		// A tab separates index 6 from index 7: values A and B show as A, a tab, then B.
		holder.textViewType.setText(mData.get(position)[6]+"\t"+mData.get(position)[7]);
		holder.textViewBefore.setText("Balance before: "+mData.get(position)[1]); //before balance
		holder.textViewAfter.setText("Balance after: "+mData.get(position)[2]); //after balance
		holder.textViewAfter.setTextColor(context.getColor(R.color.holiday));
	}

	// total number of rows
	@Override
	public int getItemCount() {
		return mData.size();
	}

	// stores and recycles views as they are scrolled off screen
	public class ViewHolder extends RecyclerView.ViewHolder {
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
			// Same view IDs as the bid history holder, since both inflate history_card.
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
