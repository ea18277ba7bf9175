/*
 * Draws a numeric keypad in a RecyclerView. Each string in keyList becomes a button, and one extra
 * trailing item shows a delete icon. Taps are passed to an optional IOnClickNumView as a key type
 * taken from typeList by position plus the key's text, or "delete" for the trailing item. The
 * position-9 key is shown without a background and its taps are ignored.
 */
package com.pelteza.bba.view.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;

import java.util.List;

public class ChatKeyAdapter extends RecyclerView.Adapter<ChatKeyAdapter.ChatKeyHolder> {


    private List<String> keyList;

    private Context mContext;

    private String[] typeList;

    public ChatKeyAdapter(List<String> keyList, Context mContext) {
        this.keyList = keyList;
        this.mContext = mContext;
        // Indexed by adapter position and has 12 entries, so keyList may hold at most 11 keys.
        // With 11 keys the trailing delete item sits at position 11 and reports "delete", and a
        // twelfth key would make typeList[i] throw on tap.
        this.typeList = new String[]{"num", "num", "num", "num", "num", "num", "num", "num", "num", "point", "num", "delete"};
    }

    @NonNull
    @Override
    public ChatKeyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.chat_key_item, viewGroup, false);
        return new ChatKeyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatKeyHolder chatKeyHolder, int i) {

        // The extra last item is the delete key
        if (i == keyList.size()) {
            chatKeyHolder.iv_delete.setVisibility(View.VISIBLE);
            chatKeyHolder.tv_content.setVisibility(View.GONE);

        } else {
            chatKeyHolder.iv_delete.setVisibility(View.GONE);
            chatKeyHolder.tv_content.setVisibility(View.VISIBLE);
            chatKeyHolder.tv_content.setText(keyList.get(i));
            // Position 9 gets no button background, matching its click handler, which ignores
            // taps.
            if (i == 9) {
                chatKeyHolder.tv_content.setBackground(null);
            } else {
                chatKeyHolder.tv_content.setBackground(ContextCompat.getDrawable(mContext, R.drawable.key_btn_selector));
            }

        }


        // The position is captured by the listener when the row is bound, so this relies on rows
        // being rebound whenever positions change.
        chatKeyHolder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (9 == i) {
                    return;
                } else {
                    if (iOnClickNumView != null) {
                        iOnClickNumView.iOnClickNum(typeList[i], keyList.get(i));
                    }
                }
            }
        });

        chatKeyHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iOnClickNumView != null) {
                    // For the trailing item i equals keyList.size(), so the type comes from the
                    // last used slot of typeList.
                    iOnClickNumView.iOnClickNum(typeList[i], "delete");
                }
            }
        });
    }

    IOnClickNumView iOnClickNumView;

    public void setiOnClickNumView(IOnClickNumView iOnClickNumView) {
        this.iOnClickNumView = iOnClickNumView;
    }

    @Override
    public int getItemCount() {
        // One more than the key count makes room for the delete item.
        return keyList.size() + 1;
    }


    class ChatKeyHolder extends RecyclerView.ViewHolder {

        public ChatKeyHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
            iv_delete = view.findViewById(R.id.iv_delete);
        }

        Button tv_content;
        ImageView iv_delete;

    }

    public interface IOnClickNumView {
        void iOnClickNum(String type, String num);
    }


}
