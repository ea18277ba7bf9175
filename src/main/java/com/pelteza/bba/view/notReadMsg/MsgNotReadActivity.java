package com.pelteza.bba.view.notReadMsg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.base.BaseActivity;
import com.pelteza.bba.contract.MsgNotReadContract;
import com.pelteza.bba.presenter.msgNotRead.MsgNotReadPresenter;
import com.pelteza.bba.utlis.GlideUtils;
import com.pelteza.bba.utlis.StatusBarUtil;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.notReadMsg.bean.MsgNoReadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Unread interactions (likes, comments, reposts) in the circle group given as "groupId", opened
 * from GroupActivity.
 */
public class MsgNotReadActivity extends BaseActivity<MsgNotReadPresenter> implements MsgNotReadContract.View {

    private List<MsgNoReadBean> msgList = new ArrayList<>();
    private RecyclerView.Adapter<MsgHolder> msgAdapter;
    private TextView tv_msg_empty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_not_read;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        findViewById(R.id.iv_msg_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_msg_empty = findViewById(R.id.tv_msg_empty);
        RecyclerView rv_msg_list = findViewById(R.id.rv_msg_list);
        rv_msg_list.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new RecyclerView.Adapter<MsgHolder>() {
            @NonNull
            @Override
            public MsgHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                return new MsgHolder(LayoutInflater.from(MsgNotReadActivity.this).inflate(R.layout.item_msg_not_read, viewGroup, false));
            }

            @Override
            public void onBindViewHolder(@NonNull MsgHolder holder, int position) {
                MsgNoReadBean bean = msgList.get(position);
                GlideUtils.getInstance().LoadContextCircleBitmap(MsgNotReadActivity.this,
                        StringUtils.getImageUrl(bean.getInteractionUserResourceUrl()), holder.iv_msg_head, R.mipmap.icon);
                holder.tv_msg_name.setText(bean.getInteractionUserName());
                holder.tv_msg_content.setText(StringUtils.decode(bean.getContent()));
                holder.tv_msg_time.setText(bean.getMgtCreate());
            }

            @Override
            public int getItemCount() {
                return msgList.size();
            }
        };
        rv_msg_list.setAdapter(msgAdapter);
        viewProxy.showLoading();
        mPresenter.getCountNotReadList(getIntent().getIntExtra("groupId", 0));
    }

    @Override
    public void requestNotReadListSuccess(List<MsgNoReadBean> read) {
        viewProxy.hideLoading();
        msgList.clear();
        if (read != null) {
            msgList.addAll(read);
        }
        msgAdapter.notifyDataSetChanged();
        tv_msg_empty.setVisibility(msgList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFaild(String message) {
        super.showFaild(message);
        viewProxy.hideLoading();
    }

    static class MsgHolder extends RecyclerView.ViewHolder {

        ImageView iv_msg_head;
        TextView tv_msg_name;
        TextView tv_msg_content;
        TextView tv_msg_time;

        MsgHolder(@NonNull View itemView) {
            super(itemView);
            iv_msg_head = itemView.findViewById(R.id.iv_msg_head);
            tv_msg_name = itemView.findViewById(R.id.tv_msg_name);
            tv_msg_content = itemView.findViewById(R.id.tv_msg_content);
            tv_msg_time = itemView.findViewById(R.id.tv_msg_time);
        }
    }
}
