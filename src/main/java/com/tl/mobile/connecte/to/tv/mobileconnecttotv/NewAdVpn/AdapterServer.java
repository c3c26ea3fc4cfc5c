/*
 * Binds each country of a list to an inflated item_server row, setting its name and loading its
 * flag through Glide, and forwards row taps to a listener set after construction. The constructor
 * stores the list it gets rather than a copy, so the owner's changes show on the next bind.
 */
package com.tl.mobile.connecte.to.tv.mobileconnecttotv.NewAdVpn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tl.mobile.connecte.to.tv.mobileconnecttotv.R;

import java.util.List;

/**
 * The server list of ActivityVPN: one row per country of the config, with its flag and name. A tap
 * on a row hands its country to the listener.
 */
public class AdapterServer extends RecyclerView.Adapter<AdapterServer.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ResponseData.VpnListCountry vpnListCountry);
    }

    private final Context context;
    private final List<ResponseData.VpnListCountry> list;
    /**
     * Optional and settable at any time; taps before it is set are ignored by the null check in
     * onBindViewHolder.
     */
    private OnItemClickListener onItemClickListener;

    public AdapterServer(Context context, List<ResponseData.VpnListCountry> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_server, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener keeps the country bound now, not whatever a recycled row
        // shows later.
        final ResponseData.VpnListCountry country = list.get(position);
        holder.tv_row_name.setText(country.getName());
        // The load is asynchronous; Glide drops an earlier load into the same ImageView when the
        // row is rebound.
        Glide.with(context).load(country.getFlag()).into(holder.iv_row_flag);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(country);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv_row_flag;
        final TextView tv_row_name;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are found once per holder and reused on every bind.
            iv_row_flag = itemView.findViewById(R.id.iv_row_flag);
            tv_row_name = itemView.findViewById(R.id.tv_row_name);
        }
    }
}
