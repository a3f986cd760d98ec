/*
 * Shows one card per game, each built from a String array whose slot 0 is the id sent to the
 * server's timesNowKg call. Binding a row fills the title, open and close times and time label
 * from the array straight away, then asks the server for today's status and updates the status
 * text when the answer arrives. A tap on the card asks the server again and, only when the game is
 * running (date "1" or "2"), starts SelectKgGameActivity with the id, the slot-1 text and a game
 * type of "normal" or "jd"; any other answer updates the status or shows a toast.
 */
package com.mivitia.user.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivitia.user.R;
import com.mivitia.user.SelectKgGameActivity;
import com.mivitia.user.api.files.UrlFile;
import com.mivitia.user.api.response.TimesNowKg;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rows are String arrays that must have at least eight slots, because binding reads indexes 0 to
 * 7.
 */
public class AdptKgGames extends RecyclerView.Adapter<AdptKgGames.ViewHolder> {

    /**
     * The caller's list is stored as given, so changes the caller makes to it show up here once
     * the adapter is notified.
     */
    private final List<String[]> mData;
    private final LayoutInflater mInflater;
    /**
     * Used for colours, toasts and for starting the game activity from inside the network
     * callbacks.
     */
    private final Context context;
    /**
     * Holds only the most recently inflated row view and is overwritten on each onCreateViewHolder
     * call.
     */
    View view;

    // data is passed into the constructor
    public AdptKgGames(Context context, List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout params resolve.
        view = mInflater.inflate(R.layout.kg_card, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The shake animation is reloaded and restarted on the title every time a row is bound,
        // including when a recycled row is rebound.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shakes);
        holder.textViewTitle.startAnimation(animation);
        /* fetch today's status of the game */
        Call<TimesNowKg> call1 = UrlFile.getInstance1().getMyApi1().timesNowKg(mData.get(position)[0]);

        // The request runs in the background and its callbacks arrive later on the main thread, so
        // the synchronous text set further down is in place before either callback runs.
        call1.enqueue(new Callback<TimesNowKg>() {

            // Needed because Context.getColor exists only from API 23.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onResponse(Call<TimesNowKg> call, Response<TimesNowKg> response) {
                // A late answer for a row since recycled to another game is not applied.
                if (holder.getAdapterPosition() != position) {
                    return;
                }

                TimesNowKg user = response.body();

                // Only a "true" status reaches the date switch; "false" shows the server's
                // message, and any other value leaves the row as bound.
                if (user.getStatus().equals("true")) {

                    // Date codes "1" and "2" both mean running; a code outside "0" to "3" leaves
                    // the status text unchanged.
                    switch (user.getDate()) {
                        case "0":
                            //color and text set
                            holder.textViewStatus.setText("Game is closed for today");
                            holder.textViewStatus.setTextColor(context.getColor(R.color.closed));
                            break;

                        case "1":
                            //color and text set
                            holder.textViewStatus.setText("Game is running for today");
                            holder.textViewStatus.setTextColor(context.getColor(R.color.ruuning));
                            break;

                        case "2":
                            //color and text set
                            holder.textViewStatus.setText("Game is running for today");
                            holder.textViewStatus.setTextColor(context.getColor(R.color.ruuning));
                            break;

                        case "3":
                            //color and text set
                            holder.textViewopenTime.setText("");
                            // Blanking here overwrites the "Open:" and "Close:" text that was
                            // already set during binding, so a holiday row shows no times.
                            holder.textViewcloseTime.setText("");
                            holder.textViewStatus.setText("Declared holiday for today");
                            holder.textViewStatus.setTextColor(context.getColor(R.color.holiday));
                            break;
                    }

                } else if (user.getStatus().equals("false")) {
                    // Prefixing "" turns a null message into the text "null" instead of passing
                    // null to makeText.
                    Toast.makeText(context, "" + user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TimesNowKg> call, Throwable t) {
                // Covers network errors and responses that could not be converted, showing the
                // throwable's message.
                Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });

        // Joins four slots with dashes; for example slots 4="123", 5="4", 7="5", 6="678" give the
        // title "123-45-678", with slots 5 and 7 placed next to each other without a separator.
        holder.textViewTitle.setText(mData.get(position)[4] + "-" + mData.get(position)[5] + mData.get(position)[7] + "-" + mData.get(position)[6]);
        holder.textViewopenTime.setText("Open: " + mData.get(position)[2]);
        holder.textViewcloseTime.setText("Close: " + mData.get(position)[3]);
        // Slot 1 is shown here and is also passed as "gmnm" when the game is opened.
        holder.textViewTime.setText(mData.get(position)[1]);
        holder.textViewTime.setTextColor(context.getColor(R.color.pink));

        // The tap asks for a fresh status rather than trusting the text on the card, so the
        // decision uses the server's answer at the moment of the tap.
        holder.cardViewKg.setOnClickListener(v -> {
            Call<TimesNowKg> call = UrlFile.getInstance1().getMyApi1().timesNowKg(mData.get(position)[0]);

            call.enqueue(new Callback<TimesNowKg>() {

                @Override
                public void onResponse(Call<TimesNowKg> call, Response<TimesNowKg> response) {

                    TimesNowKg user = response.body();

                    if (user.getStatus().equals("true")) {

                        // Date "1" opens the selection screen with type "normal", and "2" opens it
                        // with type "jd"; the extras are otherwise the same.
                        if (user.getDate().equals("1")) {
                            //color and text set
                            holder.textViewStatus.setText("Game is running for today");
                            holder.textViewStatus.setTextColor(context.getColor(R.color.ruuning));
                            //start Activity
                            Intent intent = new Intent(context, SelectKgGameActivity.class);
                            // NEW_TASK lets startActivity work even when the stored context is not
                            // an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Slot 0, the same id used for the status query, identifies the game
                            // to the next screen.
                            intent.putExtra("gmpos", mData.get(position)[0]);
                            intent.putExtra("gmnm", mData.get(position)[1]);
                            intent.putExtra("gmtype", "normal");
                            context.startActivity(intent);

                        } else if (user.getDate().equals("2")) {
                            //color and text set
                            holder.textViewStatus.setText("Game is running for today");
                            holder.textViewStatus.setTextColor(context.getColor(R.color.ruuning));
                            //start Activity
                            Intent intent = new Intent(context, SelectKgGameActivity.class);
                            intent.putExtra("gmpos", mData.get(position)[0]);
                            intent.putExtra("gmnm", mData.get(position)[1]);
                            intent.putExtra("gmtype", "jd");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);

                        } else if (user.getDate().equals("0")) {
                            // A closed game is not opened; the toast and the status text both say
                            // so.
                            Toast.makeText(context, "Game is closed for today", Toast.LENGTH_SHORT).show();
                            holder.textViewStatus.setText("Game is closed for today");
                            holder.textViewStatus.setTextColor(context.getColor(R.color.closed));

                        } else if (user.getDate().equals("3")) {
                            // On a holiday only a toast appears; the status text keeps whatever
                            // the bind callback set.
                            Toast.makeText(context, "Declared holiday for today", Toast.LENGTH_SHORT).show();
                        }

                    } else if (user.getStatus().equals("false")) {
                        Toast.makeText(context, "" + user.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<TimesNowKg> call, Throwable t) {
                    Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }

            });
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return mData.size();
    }

    /**
     * Looks up each row's child views once, so binding only sets text and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle, textViewTime, textViewopenTime, textViewcloseTime;
        TextView textViewStatus, textViewPlay;
        ImageView imageViewInfo;
        CardView cardViewKg;

        public ViewHolder(View itemView) {
            super(itemView);

            // The ids must exist in the kg_card layout; otherwise findViewById returns null and
            // binding fails.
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
