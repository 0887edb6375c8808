/*
 * Binds each ignored app's icon and label into a row inflated from ignorlist_item. MyViewHolder
 * finds the title, delete image and icon views once per row and sets the Light typeface on the
 * title, so onBindViewHolder only has to fill in data.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import static com.solrivo.smart.device.coolingmaster.temp.minimzer.AppAnaylatics.RobotoLight;
import static com.solrivo.smart.device.coolingmaster.temp.minimzer.IgnorList.IgnorListItems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds no data of its own. Count and binding read IgnorList.IgnorListItems, so the list must be
 * filled before attaching, and changes to it need a notify call.
 */
public class IgnorList_Adaptor extends RecyclerView.Adapter<IgnorList_Adaptor.MyViewHolder> {
    Context context;
    LayoutInflater mInflator;


    IgnorList_Adaptor(Context context) {
        this.context = context;

        mInflator = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the layout_* attributes on the item layout's root are not applied
        // against the RecyclerView.
        View view = mInflator.inflate(R.layout.ignorlist_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        // An entry whose package lookup failed has a null icon, so the row shows no background
        // image.
        myViewHolder.appIcon.setBackgroundDrawable(IgnorListItems.get(i).getIcon());

        myViewHolder.title.setText(IgnorListItems.get(i).getLabel());


    }



    @Override
    public int getItemCount() {
        // Tracks the static list's current size; an empty list gives zero rows.
        return IgnorListItems.size();

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView DeletChk;
        ImageView appIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.ignorTitleTxt);
            DeletChk = (ImageView) itemView.findViewById(R.id.ignorDeletImg);
            appIcon = (ImageView)itemView.findViewById(R.id.appIconList);
            title.setTypeface(RobotoLight);
        }
    }
}
