/*
 * Lists the user's cars in a RecyclerView, one row per MineCarBean2 showing its number and a
 * brand-style line. Tapping a row hands the car's id and its position to the IOnClickCar listener
 * registered through setiOnClickCar.
 */
package com.pelteza.bba.view.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;

import java.util.List;

public class MineCarAdapter extends RecyclerView.Adapter<MineCarAdapter.MineCarHolder> {

    IOnClickCar iOnClickCar;
    private List<MineCarBean2> mineCarBean;
    private Context mContext;

    public MineCarAdapter(Context mContext, List<MineCarBean2> mineCarBean) {
        this.mContext = mContext;
        this.mineCarBean = mineCarBean;
    }

    @NonNull
    @Override
    public MineCarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mine_car_view, parent, false);
        return new MineCarHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineCarHolder holder, final int position) {
        // Prefixing with an empty string turns the value into a String, so setText treats it as
        // text; an int passed directly would be read as a resource id.
        holder.tv_car_num.setText(""+mineCarBean.get(position).getNum());
        // Brand and style are joined with a hyphen, so brand A with style B shows "A-B".
        holder.tv_car_type.setText(mineCarBean.get(position).getBrandName()+"-"+mineCarBean.get(position).getStyleName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The id is read from the list when the tap happens, using the position captured at
              // bind time; with no listener set the tap is ignored.
              if (iOnClickCar!=null){
                  iOnClickCar.iOnClickCarListener(mineCarBean.get(position).getId(),position);
              }
            }
        });
    }

    public void setiOnClickCar(IOnClickCar iOnClickCar){
        this.iOnClickCar = iOnClickCar;
    }

    public interface IOnClickCar{
        void iOnClickCarListener(int id,int position);
    }

    @Override
    public int getItemCount() {
        return mineCarBean.size();
    }

    class MineCarHolder extends RecyclerView.ViewHolder {

        TextView tv_car_num,tv_car_type;

        public MineCarHolder(View view) {
            super(view);
            tv_car_num = view.findViewById(R.id.tv_car_num);
            tv_car_type = view.findViewById(R.id.tv_car_type);
        }
    }
}
