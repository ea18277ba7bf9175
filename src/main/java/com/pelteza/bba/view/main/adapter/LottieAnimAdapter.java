/*
 * Shows a RecyclerView of car animations, one row per HomeNewJsonBean, and shows a placeholder
 * image whenever a row has nothing playable. onBindViewHolder plays the bean's move JSON, held in
 * memory, in lv_run, and loads its images from /car/<carNum>/images/ on external storage through
 * an ImageAssetDelegate. Tapping the animation reports the car style id and position to
 * itenClickListener. An empty list still yields one placeholder row. analyzeJson is a standalone
 * helper that edits one entry of a Lottie JSON's asset list and returns the new text.
 */
package com.pelteza.bba.view.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.pelteza.bba.R;
import com.pelteza.bba.view.main.bean.HomeNewJsonBean;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LottieAnimAdapter extends RecyclerView.Adapter<LottieAnimAdapter.LottieHolder> {
    /**
     * Called only from clicks on lv_run; while it is null, taps do nothing.
     */
    private itenClickListener itenClickListener;

    public interface itenClickListener {
        void itemClick(int carStyleId, int position);
    }

    private String json_move;

    private Context mContext;
    public List<HomeNewJsonBean> hList;
    public List<String> cList;

    public LottieAnimAdapter(Context context) {
        this.mContext = context;
        hList = new ArrayList<>();
    }

    /**
     * Replaces the list reference rather than copying it, then re-binds every row.
     */
    public void setChangeList(List<HomeNewJsonBean> list2) {
        hList = list2;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LottieHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.home_car_adapter, viewGroup, false);
        return new LottieHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull LottieHolder lottieHolder, final int i) {
        String json_move;
        // With an empty list getItemCount still returns 1, so position 0 arrives with size 0 and
        // lands in the placeholder branch at the end.
        if (i < hList.size()) {
            // Placeholder is the default state; only a valid car-style row with move JSON switches
            // to the animation.
            lottieHolder.lv_run.setVisibility(View.GONE);
            lottieHolder.iv_no_car.setVisibility(View.VISIBLE);
            if (hList.get(i).isCarStyle()) {

                json_move = hList.get(i).getJson_move();
                // Null or empty move JSON has nothing to play, so the placeholder stays.
                if (json_move == null || "".equals(json_move)) {
                    lottieHolder.lv_run.setVisibility(View.GONE);
                    lottieHolder.iv_no_car.setVisibility(View.VISIBLE);
                } else {
                    lottieHolder.lv_run.setVisibility(View.VISIBLE);
                    lottieHolder.iv_no_car.setVisibility(View.GONE);
                    // Stops a loop left over from a previous bind of this recycled holder before
                    // the new JSON is loaded.
                    if (lottieHolder.lv_run.isAnimating()) {
                        lottieHolder.lv_run.cancelAnimation();

                    }
                    // Only the animation view gets a listener, so placeholder rows are not
                    // clickable.
                    lottieHolder.lv_run.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itenClickListener != null) {
                                itenClickListener.itemClick(hList.get(i).getCarStyleId(), i);

                            }
                        }
                    });
                    lottieHolder.lv_run.setAnimationFromJson(json_move);
                    fileInputStream = null;
                    // When an image cannot be decoded or read, the delegate hides the animation,
                    // shows the placeholder instead and returns null.
                    lottieHolder.lv_run.setImageAssetDelegate(new ImageAssetDelegate() {
                        @Override
                        public Bitmap fetchBitmap(LottieImageAsset asset) {
                            try {
                                fileInputStream = new FileInputStream(Environment.getExternalStorageDirectory().getPath() + "/car/" + hList.get(i).getCarNum() + "/images/" + asset.getFileName());
                                Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
                                if (bitmap != null) {
                                    return bitmap;
                                } else {
                                    lottieHolder.lv_run.setVisibility(View.GONE);
                                    lottieHolder.iv_no_car.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                lottieHolder.lv_run.setVisibility(View.GONE);
                                lottieHolder.iv_no_car.setVisibility(View.VISIBLE);
                            } catch (Error e) {
                                lottieHolder.lv_run.setVisibility(View.GONE);
                                lottieHolder.iv_no_car.setVisibility(View.VISIBLE);
                                throw e;
                            } finally {
                                // Closed in every path, including after a successful decode,
                                // because the bitmap no longer needs the stream.
                                if (fileInputStream != null) {
                                    try {
                                        fileInputStream.close();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            return null;
                        }
                    });

                    lottieHolder.lv_run.playAnimation();
                }
            } else {
                lottieHolder.lv_run.setVisibility(View.GONE);
                lottieHolder.iv_no_car.setVisibility(View.VISIBLE);
            }
        } else {
            lottieHolder.lv_run.setVisibility(View.GONE);
            lottieHolder.iv_no_car.setVisibility(View.VISIBLE);
        }
    }

    private FileInputStream fileInputStream;

    @Override
    public int getItemCount() {
        // Never reports zero rows: an empty list gives 1 so the placeholder row appears, and 3
        // beans give 3 rows.
        return hList.size() == 0 ? 1 : hList.size();
    }

    class LottieHolder extends RecyclerView.ViewHolder {

        LottieAnimationView lv_run;
        ImageView iv_no_car;

        public LottieHolder(View itemView) {
            super(itemView);
            lv_run = itemView.findViewById(R.id.lv_run);
            iv_no_car = itemView.findViewById(R.id.iv_no_car);
        }
    }

    public LottieAnimAdapter.itenClickListener getItenClickListener() {
        return itenClickListener;
    }

    public void setItenClickListener(LottieAnimAdapter.itenClickListener itenClickListener) {
        this.itenClickListener = itenClickListener;
    }

    /**
     * Puts the given key and value into the second entry of the "assets" array of the Lottie json.
     */
    public String analyzeJson(String key, Object url, String json) {
        // Index 1 needs at least two asset entries; with fewer, or with malformed JSON, the
        // JSONException path returns null. For example, analyzeJson("u", "a.png", json) sets
        // assets[1].u to "a.png" and returns the re-serialized JSON, whose key order and spacing
        // may differ from the input.
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("assets");
            JSONObject jsonObjectUrl = jsonArray.getJSONObject(1);
            jsonObjectUrl.put(key, url);
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("SSSS","更换出错："+e.toString());
            return null;
        }
        return json;
    }

}
