/*
 * Shows game cards (card_popup) in a RecyclerView and handles two taps per row. The info tap opens
 * ResultShowActivity with a results page chosen by the type code at index 5. The play tap runs
 * checks in order: the device time zone must be one of three listed IDs, automatic time must be
 * on, and the row status at index 4 must be "1" with the row time not yet passed. Only then does
 * it open PlayGamesActivity or SelectKsGameActivity, depending on the type code. Binding also
 * shakes the time view and sets a status line.
 */
package com.mivitia.user.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.mivitia.user.PlayGamesActivity;
import com.mivitia.user.R;
import com.mivitia.user.ResultShowActivity;
import com.mivitia.user.SelectKsGameActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AdptGames extends RecyclerView.Adapter<AdptGames.ViewHolder> {

    /**
     * The caller's list, held by reference; the click lambdas read it again at tap time using the
     * bound position.
     */
    private List<String[]> mData;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * The most recently inflated row. Snackbar.make uses it only to find a parent layout in which
     * to show its messages.
     */
    View view;

    public AdptGames(Context context, List<String[]> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = mInflater.inflate(R.layout.card_popup, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to TextViews in each row
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both stay null if the parse below throws; the lambdas capture the final copies made
        // after the try block.
        SimpleDateFormat displayFormat = null;
        String status = mData.get(position)[4];
        Date date = null;
        // Type codes other than "ks" and "ab" make this tap do nothing. FLAG_ACTIVITY_NEW_TASK
        // lets startActivity work when context is not an Activity.
        holder.textViewInfo.setOnClickListener(v -> {
            if (mData.get(position)[5].equals("ks")) {
                Intent intent = new Intent(context, ResultShowActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("resurl", "https://games.example/results/star.php");
                context.startActivity(intent);
            } else if (mData.get(position)[5].equals("ab")) {
                Intent intent = new Intent(context, ResultShowActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("resurl", "https://games.example/results/table.php");
                context.startActivity(intent);
            }
        });
        holder.textViewTitle.setText(mData.get(position)[2]);
        // The shake animation starts again on every bind, including when a recycled row is
        // rebound.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shakes);
        holder.textViewTime.startAnimation(animation);
        holder.textViewTime.setText(mData.get(position)[1]);
        try {
            // Index 2 is parsed as 12-hour time with a marker and later shown as 24-hour; for
            // example "09:30 PM" parses to a Date that formats as "21:30".
            displayFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");
            date = parseFormat.parse(mData.get(position)[2]);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        holder.textViewTime.setTextColor(context.getColor(R.color.lightblue));
        holder.textViewTitle.setTextColor(context.getColor(R.color.black));
        Date finalDate = date;
        SimpleDateFormat finalDisplayFormat = displayFormat;
        holder.textViewPlay.setOnClickListener(v -> {

            // Current time as text; at 21:05 in an English locale it gives "21:05 PM", which is
            // compared as a string with the row time below.
            String time = new SimpleDateFormat("HH:mm a", Locale.getDefault()).format(new Date());
            TimeZone tz = TimeZone.getDefault();
            String timezn = String.valueOf(tz.getID());

            // Time zone gate: only the three listed IDs go on to the checks below. Any other zone
            // gets a Snackbar, and nothing starts.
            if (!(timezn.equals("Asia/Kolkata")) && !(timezn.equals("Asia/Calcutta")) && !(timezn.equals("Asia/Mumbai"))) {
                Snackbar snackbar1 = Snackbar.make(view, "Game is not available in your region", Snackbar.LENGTH_SHORT);
                snackbar1.show();
            } else {
                try {
                    // AUTO_TIME reads 1 when the device takes its time from the network. Any other
                    // value shows a dialog with a shortcut to the date settings and ends the tap.
                    // If the setting is missing, the exception is logged and the checks continue.
                    if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME) != 1) {
                        new AlertDialog.Builder(context)
                                .setTitle("Warning...")
                                .setMessage("Please update automatic date and time settings.")
                                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        context.startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
                                    }
                                }).setNegativeButton("No", null)
                                .show();
                        return;

                    }
                } catch (Settings.SettingNotFoundException e1) {
                    e1.printStackTrace();
                }
                if (status.equals("1")) {
                    // This is a character-by-character string compare of the row time as "HH:mm"
                    // against the current time as "HH:mm a". For "21:30" against "21:05 PM", index
                    // 3 decides ('3' > '0'), so play goes ahead. Equal hours and minutes give a
                    // negative result, because the shorter prefix sorts first, and that shows the
                    // closed message.
                    if (finalDisplayFormat.format(finalDate).compareTo(time) >= 0) {
                        // "ab" rows pass index 3 as gmpos; "ks" rows pass index 0 plus a fixed
                        // name and type. Other codes start nothing.
                        if (mData.get(position)[5].equals("ab")) {
                            Intent intent = new Intent(context, PlayGamesActivity.class);
                            intent.putExtra("gmpos", mData.get(position)[3]);
                            intent.putExtra("strtype", "ab");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if (mData.get(position)[5].equals("ks")) {
                            Intent intent = new Intent(context, SelectKsGameActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("gmpos", mData.get(position)[0]);
                            intent.putExtra("gmnm", "Starline");
                            intent.putExtra("gmtype", "normal");
                            context.startActivity(intent);

                        }

                    } else {
                        Snackbar snackbar1 = Snackbar.make(view, "1Game is closed for today", Snackbar.LENGTH_SHORT);
                        snackbar1.show();
                    }
                } else if (status.equals("0")) {
                    Snackbar snackbar1 = Snackbar.make(view, "Game is closed for today", Snackbar.LENGTH_SHORT);
                    snackbar1.show();
                }
            }
        });
        // As in the tap handler, a status other than "1" or "0" leaves the previous text and color
        // on a recycled row.
        if (status.equals("1")) {
            holder.textViewStatus.setText("Game is running for today");
            holder.textViewStatus.setTextColor(context.getColor(R.color.ruuning));
        } else if (status.equals("0")) {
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
        TextView textViewInfo;
        TextView textViewStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.title_gn);
            textViewTime = itemView.findViewById(R.id.game_result);
            textViewPlay = itemView.findViewById(R.id.playnow);
            textViewInfo = itemView.findViewById(R.id.tv_info);
            textViewStatus = itemView.findViewById(R.id.game_status);
        }

    }


}
