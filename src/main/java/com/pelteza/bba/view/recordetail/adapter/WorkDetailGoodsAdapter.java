/*
 * Lists the products of one service detail. Each row shows the product picture, the SKU id with
 * the product name in brackets on a second line, volume/unit, and the received amount.
 * onCreateViewHolder always builds a WorkDetailGoodsHolder whatever view type it is asked for, and
 * onBindViewHolder casts every holder to that class. The list is held by reference and must not be
 * null, since getItemCount reads its size.
 */
package com.pelteza.bba.view.recordetail.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelteza.bba.R;
import com.pelteza.bba.bean.TaskDetailUpdateBean;
import com.pelteza.bba.utlis.StringUtils;

import java.util.List;

public class WorkDetailGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<TaskDetailUpdateBean.ServiceBaseDetailListBean.ProductBaseListBean> productBaseListBeans;
    private String type;

    public WorkDetailGoodsAdapter(Context context, List<TaskDetailUpdateBean.ServiceBaseDetailListBean.ProductBaseListBean> productBaseListBeans, String type) {
        this.type = type;
        this.mContext = context;
        this.productBaseListBeans = productBaseListBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The view type argument i is not consulted, so every position gets the work_detail_goods
        // layout.
        View v = LayoutInflater.from(mContext).inflate(R.layout.work_detail_goods, viewGroup, false);
        WorkDetailGoodsHolder w = new WorkDetailGoodsHolder(v);
        return w;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Log.e("product", "grreg");

        // The cast to WorkDetailGoodsHolder holds because onCreateViewHolder builds no other
        // holder. The picture address comes from StringUtils.getImageUrl, with iv_detail_nodate
        // shown until it loads. The texts below are plain string joins: SKU "A1" with name "Oil"
        // gives "A1" then "(Oil)" on the next line, volume 4 with unit "L" gives "4/L", and a null
        // field prints as "null".
        Glide.with(mContext).load(StringUtils.getImageUrl(productBaseListBeans.get(i).getProductBasePictureUrl())).apply(new RequestOptions() .placeholder(R.mipmap.iv_detail_nodate)).into(((WorkDetailGoodsHolder) viewHolder).iv_goods);

        ((WorkDetailGoodsHolder) viewHolder).tv_pro_name.setText(productBaseListBeans.get(i).getProductBaseSkuid()
                + "\n(" + productBaseListBeans.get(i).getProductBaseName() + ")");

        ((WorkDetailGoodsHolder) viewHolder).tv_pro_tye.setText(productBaseListBeans.get(i).getProductBaseVolume()+"/"+productBaseListBeans.get(i).getProductBaseUnit());
        ((WorkDetailGoodsHolder) viewHolder).tv_pro_count.setText(productBaseListBeans.get(i).getReceiveGoodsAmount()+"");

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly, so an empty list shows no rows.
        return productBaseListBeans.size();
    }

    class WorkDetailGoodsHolder extends RecyclerView.ViewHolder {
        private TextView tv_pro_count, tv_pro_name, tv_pro_tye;
        private ImageView iv_goods;

        public WorkDetailGoodsHolder(@NonNull View itemView) {
            super(itemView);
            tv_pro_count = itemView.findViewById(R.id.tv_pro_count);
            tv_pro_name = itemView.findViewById(R.id.tv_pro_name);
            tv_pro_tye = itemView.findViewById(R.id.tv_pro_type);
            iv_goods = itemView.findViewById(R.id.img_pro);

        }
    }

    /**
     * Wraps a view without caching any child views, and onCreateViewHolder never creates one.
     */
    class WorkDetailTitleHolder extends RecyclerView.ViewHolder {


        public WorkDetailTitleHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
