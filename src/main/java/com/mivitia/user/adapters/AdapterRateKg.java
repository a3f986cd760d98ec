/*
 * Lists rates in a RecyclerView using card_rate rows. Each row comes from a String array whose
 * index 1 is a name and index 2 a numeric rate. Binding shows the name and the rate scaled to a
 * stake of ten.
 */
package com.mivitia.user.adapters;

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

public class AdapterRateKg extends RecyclerView.Adapter<AdapterRateKg.ViewHolder> {
	private List<String[]> mData;
	private LayoutInflater mInflater;
	private Context context;
	View view;

	//constructor
	public AdapterRateKg(Context context, List<String[]> data) {
		this.mInflater = LayoutInflater.from(context);
		this.mData = data;
		this.context = context;
	}

	//method for inflating view
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		view = mInflater.inflate(R.layout.card_rate, parent, false);
		return new ViewHolder(view);
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.textViewTitle.setText(mData.get(position)[1]);
		holder.textViewTitle.setTextColor(context.getColor(R.color.colorPrimary));
		// Index 2 must parse as a float, or binding throws NumberFormatException; for example
		// "9.5" becomes 95.0.
		float rate = Float.parseFloat(mData.get(position)[2])*10;
		// %.0f rounds to a whole number, so 9.5 * 10 shows as "10 -> 95" and 9.46 * 10 = 94.6 also
		// shows as "10 -> 95".
		holder.textViewRate.setText("10 -> "+String.format("%.0f", rate));
	}


	//method for count
	@Override
	public int getItemCount() {
		return mData.size();
	}

	//class for view holder
	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView textViewTitle;
		TextView textViewRate;

		public ViewHolder(View itemView) {
			super(itemView);
			textViewTitle = itemView.findViewById(R.id.textViewgname);
			textViewRate = itemView.findViewById(R.id.textViewgrate);
		}
	}
}
