/*
 * Binds each PhoneInfoBean in the list to one row inflated from car_circle_phone_contact, showing
 * the contact's name and a circular avatar built from StringUtils.getImageUrl of its url. When the
 * adapter's type is "wx", a row tap forwards four fields of that contact to whatever
 * ItemClickListener is set at the moment of the tap. changePhone swaps in a new list and redraws
 * every row, and the row count and every bind read from whichever list is current.
 */
package com.pelteza.bba.view.searchphone.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.group.bean.GroupInfoBean;
import com.pelteza.bba.view.main.bean.PhoneInfoBean;

import java.util.List;

/**
 * Shows the rows of userInfoBeans (name and avatar) and, when type is "wx", a send button and
 * row clicks passed to the registered ItemClickListener.
 */
public class PhoneContactAdapter extends RecyclerView.Adapter<PhoneContactAdapter.PhoneContactViweHolder>{
    /**
     * Row positions index straight into this list, so getItemCount and every bind and click depend
     * on it; it is replaced only through the constructor or changePhone.
     */
    private List<PhoneInfoBean> userInfoBeans;
    private List<GroupInfoBean.CircleGroupBean.CarOwnerListBean> carOwnerList;
    private Context context;
    private String type;
    private String groupName;
    /**
     * Created once per adapter, and onBindViewHolder goes through its getInstance() on every bind.
     */
    private final GlideUtils glideUtils;
    public PhoneContactAdapter(Context context, List<PhoneInfoBean> userInfoBeans,
                               List<GroupInfoBean.CircleGroupBean.CarOwnerListBean> carOwnerList, String type, String groupName){
        this.context = context;
        this.userInfoBeans = userInfoBeans;
        this.type = type;
        this.carOwnerList = carOwnerList;
        this.groupName = groupName;
        glideUtils = new GlideUtils();
    }

    @NonNull
    @Override
    public PhoneContactViweHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.car_circle_phone_contact,viewGroup,false);
        return new PhoneContactViweHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull PhoneContactViweHolder phoneContactViweHolder, final int position) {
        // The bean is read by the bound position, so the list must not change size without a
        // notify call, or get() can go out of range.
        phoneContactViweHolder.tv_name.setText(userInfoBeans.get(position).getName());
        // The image call also receives R.mipmap.car_owner_header alongside the converted url and
        // the target ImageView.
        glideUtils.getInstance()
            .LoadContextCircleBitmap(context, StringUtils.getImageUrl(userInfoBeans.get(position).getUrl()), phoneContactViweHolder.iv_head, R.mipmap.car_owner_header);
        // "wx".equals(type) is used so that a null type simply skips the send button instead of throwing.
        if("wx".equals(type)){
            phoneContactViweHolder.tv_send.setVisibility(View.VISIBLE);
            // The anonymous listener captures the final position from this bind and reads the bean
            // again at tap time.
            phoneContactViweHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up on each tap, so one set after binding still takes
                    // effect, and taps are dropped while it is null.
                    if(itemClickListener!=null){
                        // contacts without a post type are treated as car owners
                        if(userInfoBeans.get(position).getPostType()!=null && !"".equals(userInfoBeans.get(position).getPostType())){
                            // The bean's TIM identifier is passed in the openId slot, after the
                            // post type and before name and phone.
                            itemClickListener.itemClick(userInfoBeans.get(position).getPostType(),userInfoBeans.get(position).getTimIdentifier(),userInfoBeans.get(position).getName(),userInfoBeans.get(position).getPhone());
                        }else{
                            itemClickListener.itemClick("CAROWNER",userInfoBeans.get(position).getTimIdentifier(),userInfoBeans.get(position).getName(),userInfoBeans.get(position).getPhone());
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Follows the current list, so changePhone with an empty list shows no rows.
        return userInfoBeans.size();
    }

    /**
     * Looks up the six row views once per inflated row so that binding reuses them instead of
     * searching the layout again.
     */
    class PhoneContactViweHolder extends RecyclerView.ViewHolder{
        private TextView tv_title;
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_invite;
        private TextView tv_status;
        private TextView tv_send;

        public PhoneContactViweHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_invite = (TextView) itemView.findViewById(R.id.tv_invite);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_send = (TextView) itemView.findViewById(R.id.tv_send);
        }
    }

    public interface ItemClickListener{
        /**
         * Arguments arrive in the order type, openId, userName, phone; the row click fills type
         * with the post type or "CAROWNER".
         */
        void itemClick(String type,String openId,String userName,String phone);
        void itemClickToChat(String type,String openId,String userName,String phone);
    }

    public interface ItemOnTouchListener{
        void itemOnTouch();
    }

    private ItemClickListener itemClickListener;

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * May be called before or after rows are bound, since the click handler reads this field
     * lazily.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ItemOnTouchListener itemOnTouchListener;

    public ItemOnTouchListener getItemOnTouchListener() {
        return itemOnTouchListener;
    }

    public void setItemOnTouchListener(ItemOnTouchListener itemOnTouchListener) {
        this.itemOnTouchListener = itemOnTouchListener;
    }

    /**
     * Keeps the caller's list reference and calls notifyDataSetChanged, so every visible row
     * rebinds from the new data.
     */
    public void changePhone(List<PhoneInfoBean> userInfoBeans){
        this.userInfoBeans = userInfoBeans;
        notifyDataSetChanged();
    }
}
