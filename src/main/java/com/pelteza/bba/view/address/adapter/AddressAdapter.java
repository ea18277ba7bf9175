/*
 * Shows a list of OwnerAddressListBean entries in a RecyclerView, one self_address_adapter row
 * each, and reports row taps through IOnCLickItemListener. AddressHolder looks up the row's text
 * views once per row view. onBindViewHolder then fills the name, phone, address and default label
 * from the bean at that position. setNewDate replaces the list as a whole and redraws every row.
 */
package com.pelteza.bba.view.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.view.address.bean.OwnerAddressListBean;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

    private Context content;
    private List<OwnerAddressListBean> ownerAddressListBeanList;
    private IOnCLickItemListener iOnCLickItemListener ;

    /**
     * Keeps the list reference as given, so the list must be non-null; getItemCount reads its size
     * directly.
     */
    public AddressAdapter(List<OwnerAddressListBean> ownerAddressListBeanList, Context content){
        this.ownerAddressListBeanList = ownerAddressListBeanList;
        this.content = content;
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(content).inflate(R.layout
                .self_address_adapter, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, final int position) {

        // Prefixing with "" makes each setText argument a String, and the phone gets two trailing
        // spaces instead. The default label is visible only when the bean's status is true.
        if (ownerAddressListBeanList.size() > 0 ) {
            holder.tv_address.setText(""+ ownerAddressListBeanList.get(position).getPickupAddress());
            holder.tv_phone.setText(ownerAddressListBeanList.get(position).getPickupContactPhone()+"  ");
            holder.tv_name.setText(""+ ownerAddressListBeanList.get(position).getPickupContactName());
            if (ownerAddressListBeanList.get(position).isStatus()) {
                holder.tv_default.setVisibility(View.VISIBLE);
            } else {
                holder.tv_default.setVisibility(View.GONE);
            }
        }

        // The click handler keeps the position this row was bound with. It reads the listener
        // field at tap time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnCLickItemListener != null){
                    iOnCLickItemListener.jumpToItem(position);
                }
            }
        });


    }

    /**
     * Swaps in the new list reference and redraws every row; no per-item change is reported.
     */
    public void setNewDate(List<OwnerAddressListBean> ownerAddressListBeanList){
        this.ownerAddressListBeanList = ownerAddressListBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ownerAddressListBeanList.size();
    }

    class AddressHolder extends RecyclerView.ViewHolder{

        private TextView tv_address;
        private TextView tv_phone;
        private TextView tv_name;
        private TextView tv_default;
        private TextView tv_edi;
        public AddressHolder(@NonNull View itemView) {
            super(itemView);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_default = itemView.findViewById(R.id.tv_default);
            tv_edi = itemView.findViewById(R.id.tv_edi);
        }
    }

    public IOnCLickItemListener getiOnCLickItemListener() {
        return iOnCLickItemListener;
    }

    public void setiOnCLickItemListener(IOnCLickItemListener iOnCLickItemListener) {
        this.iOnCLickItemListener = iOnCLickItemListener;
    }

    /**
     * jumpToItem receives the bound position of the tapped row.
     */
    public interface IOnCLickItemListener{
        void jumpToItem(int position);
    }
}
