/*
 * Shows a RecyclerView of archive entries followed by one trailing add tile. Each entry's value is
 * rendered as total mileage, remaining mileage or remaining days, according to the mode set by
 * changeType. changeBottomList swaps the data and changeType swaps the mode, and each forces a
 * full rebind. Taps on an entry, long presses on an entry and taps on the add tile are forwarded
 * to the IOnClickItem listener, if one is set.
 */
package com.pelteza.bba.view.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.HomeCarShowTypeBean;

import java.util.ArrayList;
import java.util.List;

public class BottomSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> mList;

    IOnClickItem iOnClickItem;

    /**
     * Any value other than 0 or 1 is rendered as remaining days, not only 2.
     */
    private int type;// 0 里程 1 剩余里程 2 剩余天数


    public BottomSetAdapter(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();
    }


    /**
     * Keeps the caller's list by reference rather than copying it. It must not be null, because
     * getItemCount and getItemViewType read its size.
     */
    public void changeBottomList(List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is a data entry and 1 is the add tile, as decided by getItemViewType.
        if (viewType == 0) {
            return new BottomSetHolder(LayoutInflater.from(mContext).inflate(R.layout.set_content_item, parent, false));
        } else {
            return new BottomAddHolder(LayoutInflater.from(mContext).inflate(R.layout.set_add_item, parent, false));
        }

    }


    /**
     * @param type 0 里程 1 剩余里程 2 剩余天数
     */
    public void changeType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The add tile sits at position mList.size() and has no data to bind, so only entries take
        // this branch.
        if (getItemViewType(position) == 0) {
            BottomSetHolder setHolder = (BottomSetHolder) holder;
            setHolder.tv_title.setText("" + mList.get(position).getCycleVariantName());

            // A safe mileage of zero or less means no limit is set, and that case is shown before
            // any mode is considered.
            int safeMiles = (int) mList.get(position).getSafeMiles();
            if (safeMiles <= 0) {
                setHolder.tv_content.setTextColor(Color.parseColor("#C2CAD2"));
                setHolder.tv_content.setText("未设置");
                setHolder.tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                if (type == 0) {

                    int currentMiles = (int) mList.get(position).getCurrentMiles();

                    // Example: safe 5000 and current 5200 gives the red over-mileage text, while
                    // current 4800 shows the total limit instead.
                    if (currentMiles > safeMiles) {
                        setHolder.tv_content.setTextColor(Color.parseColor("#F3465B"));
                        setHolder.tv_content.setText("已超里程");
                        setHolder.tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    } else {
                        setHolder.tv_content.setTextColor(Color.parseColor("#0077FF"));

                        // For 5000 this builds 总5000公里 of length 7. The first character and the
                        // last two get the unit style, and indices 1 to 5 get the number style.
                        SpannableString ss = new SpannableString("总" + safeMiles + "公里");

                        ss.setSpan(
                                new TextAppearanceSpan(mContext, R.style.Home_miles),
                                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(
                                new TextAppearanceSpan(mContext, R.style.Home_all_style2), 1,
                                ss.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(
                                new TextAppearanceSpan(mContext, R.style.Home_miles), ss.length() - 2, ss.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        setHolder.tv_content.setText(ss, TextView.BufferType.SPANNABLE);

                    }
                } else if (type == 1) {
                    int restSafeMiles = (int) mList.get(position).getRestSafeMiles();
                    if (restSafeMiles <= 0) {
                        setHolder.tv_content.setTextColor(Color.parseColor("#F3465B"));
                        setHolder.tv_content.setText("已超里程");
                        setHolder.tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    } else {
                        setHolder.tv_content.setTextColor(Color.parseColor("#0077FF"));

                        // For 3000 the text 3000公里 has length 6, so indices 0 to 4 hold the number
                        // and 4 to 6 the unit.
                        SpannableString ss = new SpannableString(restSafeMiles + "公里");

                        ss.setSpan(
                                new TextAppearanceSpan(mContext, R.style.Home_all_style2), 0,
                                ss.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(
                                new TextAppearanceSpan(mContext, R.style.Home_miles), ss.length() - 2, ss.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        setHolder.tv_content.setText(ss, TextView.BufferType.SPANNABLE);
                    }

                } else {
                    // Days are checked against zero on their own; a safe mileage above zero is
                    // only the gate to reach this branch.
                    int restSafeDays = mList.get(position).getRestSafeDays();
                    if (restSafeDays <= 0) {
                        setHolder.tv_content.setTextColor(Color.parseColor("#F3465B"));
                        setHolder.tv_content.setText("已超时");
                        setHolder.tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    } else {
                        setHolder.tv_content.setTextColor(Color.parseColor("#0077FF"));
                        // For 15 the text 15天 has length 3, so the number spans 0 to 2 and the
                        // single unit character spans 2 to 3.
                        SpannableString ss = new SpannableString(restSafeDays + "天");

                        ss.setSpan(
                                new TextAppearanceSpan(mContext, R.style.Home_all_style2), 0,
                                ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(
                                new TextAppearanceSpan(mContext, R.style.Home_miles), ss.length() - 1, ss.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        setHolder.tv_content.setText(ss, TextView.BufferType.SPANNABLE);
                    }
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, and the size check stops a stale index
                    // from reading past a list that was replaced since then.
                    if (iOnClickItem != null && position < mList.size()) {
                        iOnClickItem.iOnClickItemShowContent(mList.get(position), position);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (iOnClickItem != null) {
                        iOnClickItem.iOnLongClickUpdate(holder);
                    }
                    // Returning true consumes the long press so the ordinary click listener does
                    // not also fire.
                    return true;
                }
            });
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOnClickItem != null) {
                        iOnClickItem.iOnClickItemAddContent();
                    }
                }
            });
        }
    }

    public List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> getmList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        // One more than the entries, for the trailing add tile, so an empty list still shows that
        // tile.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == mList.size()) {
            return 1;
        }
        return 0;
    }

    public void setiOnClickItem(IOnClickItem iOnClickItem) {
        this.iOnClickItem = iOnClickItem;
    }

    class BottomSetHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_content;

        public BottomSetHolder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);

        }
    }

    class BottomAddHolder extends RecyclerView.ViewHolder {
        public BottomAddHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


    public interface IOnClickItem {
        void iOnClickItemAddContent();

        void iOnClickItemShowContent(HomeCarShowTypeBean.ArchivesDetailsVOListBean bean, int index);

        void iOnLongClickUpdate(RecyclerView.ViewHolder holder);
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so they change whenever entries are inserted or moved.
        return position;
    }
}
