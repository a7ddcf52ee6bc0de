/*
 * Lists wallet transaction records in a RecyclerView. Each row shows the amount with a sign and a
 * color chosen by status, the formatted time, the type and, when it is not empty, the content
 * text.
 */
package com.soltalia.qyyz.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.MyWater;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WalletDetailsAdapter extends RecyclerView.Adapter<WalletDetailsAdapter.ViewHolder>{
    private List<MyWater> myWaters;
    private Context context;
    private WeakReference<Context> weakReference;

    public WalletDetailsAdapter(Context context, List<MyWater> myWaters) {
        this.context = context;
        this.weakReference = new WeakReference<>(context);
        this.myWaters = myWaters;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mywater,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyWater myWater = myWaters.get(position);
        // A status equal to one specific text shows the amount with a minus sign in red; any other
        // status shows a plus sign in green. For example, money 12.5 gives "-12.5" or "+12.5".
        // Status must be non-null.
        if (myWater.getStatus().equals("减少")){
            holder.status.setText("-"+myWater.getMoney());
            holder.status.setTextColor(0xffcc0000);
        }else {
            holder.status.setText("+"+myWater.getMoney());
            holder.status.setTextColor(0xff00cc00);
        }
        // addtime is in seconds; multiplying by the long 1000L keeps the millisecond value from
        // overflowing int, since 1,600,000,000 × 1000 is far beyond int's range.
        holder.time.setText(GetData(myWater.getAddtime() * 1000L));
        holder.desption.setText(myWater.getType());
        holder.content.setText(""+myWater.getContent());
        // Visibility is set back to VISIBLE first because recycled holders may still be hidden
        // from an earlier row with empty content.
        holder.content.setVisibility(View.VISIBLE);
        // Content must be non-null here, because equals is called on it.
        if (myWater.getContent().equals("")){
            holder.content.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a new formatter on each call and formats in the device's default time zone, for
     * example "2020-09-13 12:26:40".
     */
    private String GetData(long addtime) {
        SimpleDateFormat ss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = ss.format(new Date(addtime));
        return date;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return myWaters == null?0:myWaters.size();
    }


    public class ViewHolder extends  RecyclerView.ViewHolder{
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            desption = itemView.findViewById(R.id.desption);
            time = itemView.findViewById(R.id.time);
            status = itemView.findViewById(R.id.status);
            content = itemView.findViewById(R.id.content);
        }

        TextView desption,time,status,content;
    }

}
