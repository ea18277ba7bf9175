/*
 * Shows a horizontally snapping list of pages, one per entry in plateList, each playing a Lottie
 * animation loaded from that entry's folder under car/ on external storage. onCreate fills
 * plateList and colorList as parallel lists, then gives the RecyclerView a horizontal layout, a
 * snap helper and a LottieAdapter. On each bind, the adapter reads carMove.json and passes it to
 * analyzeJson, which sets the second asset's "p" to the position's color plus ".png". An
 * ImageAssetDelegate then loads that image from the folder's images/ directory. LottiePagerAdapter
 * repeats the same steps for a ViewPager-style container, and both adapters share analyzeJson, the
 * lists and the fileInputStream field.
 */
package com.pelteza.bba.view.main.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.pelteza.bba.R;
import com.pelteza.bba.utlis.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LottieTestActivity extends AppCompatActivity {
    /**
     * Each entry names a folder under car/ on external storage, and its size is the item count of
     * both adapters.
     */
    List<String> plateList;
    RecyclerView vp_view;
    /**
     * Written only by LottiePagerAdapter's image delegate; LottieAdapter's delegate uses a local
     * stream instead.
     */
    private FileInputStream fileInputStream;
    /**
     * Read at the same index as plateList, so it must have at least as many entries; both hold
     * four.
     */
    private List<String> colorList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottie_test);
        vp_view = findViewById(R.id.vp_view);
        plateList = new ArrayList<>();
        plateList.add("京Q11111");
        plateList.add("京JJJJJJ");
        plateList.add("京HHGJ78Y");
        plateList.add("沪LM0000");
        colorList = new ArrayList<>();
        colorList.add("WHITE");
        colorList.add("RED");
        colorList.add("WHITE");
        colorList.add("GRAY");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vp_view.setLayoutManager(linearLayoutManager);
        //设置页面 改形为 viewpager滚动一边类似
        new PagerSnapHelper().attachToRecyclerView(vp_view);
        // The adapter reads both lists at bind time, so they are filled before it is attached.
        vp_view.setAdapter(new LottieAdapter());
    }
    /**
     * Parses the whole document, takes element 1 of "assets" (the second one), puts key and value
     * there, replacing any old value, and returns the re-serialized document. Returns null if the
     * text is not JSON, lacks an "assets" array, or has fewer than two entries. For example, key
     * "p" and value "RED.png" set that image asset's file name, which fetchBitmap later receives
     * as asset.getFileName().
     */
    public String analyzeJson(String key,Object value,String jsonArray){
        JSONObject data = null;
        try {
            data = new JSONObject(jsonArray);
            JSONArray assets = data.getJSONArray("assets");
            JSONObject images = assets.getJSONObject(1);
            images.put(key,value);
            return data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    class LottieAdapter extends RecyclerView.Adapter<LottieAdapter.LottieHolder>{

        @NonNull
        @Override
        public LottieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, because the RecyclerView adds
            // the item view itself.
            View inflate = LayoutInflater.from(LottieTestActivity.this).inflate(R.layout.home_car_adapter,parent,false);
            LottieTestActivity.LottieAdapter.LottieHolder lottieHolder = new LottieTestActivity.LottieAdapter.LottieHolder(inflate);
            return lottieHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull LottieTestActivity.LottieAdapter.LottieHolder holder, int position) {
            String carPath = Environment.getExternalStorageDirectory().getPath() +
                    "/car/"+ plateList.get(position);
            // A null or empty result is treated as no animation for this plate.
            String jsonMove = FileUtils.readListFromSdCard(carPath, "carMove.json");
            holder.lv_run.setBackgroundColor(Color.RED);
            // When the file is missing or empty, the holder is switched to the no-car image.
            if (jsonMove != null && !"".equals(jsonMove)){
                // The color comes from the same index, so position 1 yields "RED.png" and position
                // 2 yields "WHITE.png".
                String newJsonString = analyzeJson("p",colorList.get(position) +".png",jsonMove);
                holder.lv_run.setVisibility(View.VISIBLE);
                // A recycled holder may still be playing the previous item's animation, so it is
                // stopped before new data is loaded.
                if (holder.lv_run.isAnimating()){
                    Log.e("SSSS","动画了取消");
                    holder.lv_run.cancelAnimation();
                }
                holder.iv_no_car.setVisibility(View.GONE);
                Log.e("jsonMove2222",newJsonString+"--"+plateList.size()+"::"+position);
                // Null here means analyzeJson failed, which leads to the no-car branch.
                if (newJsonString != null && !"".equals(newJsonString)) {
                    holder.lv_run.setAnimationFromJson(newJsonString);
                    String jsonPath = Environment.getExternalStorageDirectory().getPath() +
                            "/car/"+ plateList.get(position)+"/carMove.json";
                    // The file is opened only to confirm it is readable. If it is not, bind
                    // returns early, after the JSON was already set and the no-car image hidden,
                    // but before any delegate or playback is set up.
                    File jsonFile = new File(Environment.getExternalStorageDirectory().getPath() +
                            "/car/"+ plateList.get(position)+"/carMove.json");
                    FileInputStream jsonFileInputStream = null;
                    if (jsonFile.exists()){
                        try {
                            jsonFileInputStream = new FileInputStream(jsonPath);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    if (jsonFileInputStream == null){
                        Log.i("anim_res","动画资源不存在");
                        return;
                    }

                    fileInputStream = null;
                    //使用ImageAssetDelegate 从SD卡的images目录动态取出图片
                    holder.lv_run.setImageAssetDelegate(new ImageAssetDelegate() {
                        @Override
                        public Bitmap fetchBitmap(LottieImageAsset asset) {
                            Bitmap bitmap = null;
                            FileInputStream imageInputStream = null;
                            try {
                                imageInputStream = new FileInputStream(Environment.getExternalStorageDirectory().getPath() +
                                        "/car/"+ plateList.get(position)+"/images/"+ asset.getFileName());
                                bitmap = BitmapFactory.decodeStream(imageInputStream);
                                // decodeStream returns null for undecodable data, and that case
                                // falls through to the placeholder. The finally block closes the
                                // stream on every path.
                                if (bitmap != null) {
                                    return bitmap;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (imageInputStream != null) {
                                    try {
                                        imageInputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // fall back to an empty placeholder bitmap
                            return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
                        }
                    });
                    // This stream served only as the readability check, so it is closed straight
                    // away.
                    try {
                        jsonFileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Parsing completes through a callback, which may run after this holder has
                    // been rebound to another item.
                    LottieComposition.Factory.fromJsonString(newJsonString, new OnCompositionLoadedListener() {
                        @Override
                        public void onCompositionLoaded(@Nullable LottieComposition composition) {
                            // getAdapterPosition differs once the holder shows another item or has
                            // been removed, so a stale composition is dropped instead of replacing
                            // the newer one.
                            if (holder.getAdapterPosition() != position) {
                                return;
                            }
                            holder.lv_run.setComposition(composition);
                            holder.lv_run.playAnimation();
                        }
                    });

                }else {
                    // Reached when analyzeJson returned null or an empty string.
                    holder.iv_no_car.setVisibility(View.VISIBLE);
                    holder.iv_no_car.setImageResource(R.mipmap.iv_no_car);
                    holder.lv_run.setVisibility(View.GONE);
                }
            }else {
                holder.iv_no_car.setVisibility(View.VISIBLE);
                holder.iv_no_car.setImageResource(R.mipmap.iv_no_car);
                holder.lv_run.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return plateList.size();
        }

        /**
         * Caches the animation view and the fallback image so binding skips repeated lookups.
         */
        class LottieHolder extends RecyclerView.ViewHolder{
            LottieAnimationView lv_run;
            ImageView iv_no_car;
            public LottieHolder(View itemView){
                super(itemView);
                lv_run = itemView.findViewById(R.id.lv_run);
                iv_no_car = itemView.findViewById(R.id.iv_no_car);
            }
        }
    }

    /**
     * Builds each page directly in instantiateItem and returns the page view itself as the page
     * key. It follows the same read, edit and delegate steps, without the readability check or the
     * position guard.
     */
    class LottiePagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return plateList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the inflated view as the
            // key object.
            if (view == object){
                return true;
            }else {
                return false;
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with no parent; it is added to the container just before it is returned.
            View itemView = View.inflate(LottieTestActivity.this,R.layout.home_car_adapter,null);
            LottieAnimationView lv_run = itemView.findViewById(R.id.lv_run);
            ImageView iv_no_car = itemView.findViewById(R.id.iv_no_car);

            String carPath = Environment.getExternalStorageDirectory().getPath() +
                    "/car/"+ plateList.get(position);
            String jsonMove = FileUtils.readListFromSdCard(carPath, "carMove.json");
            // When the file is missing or empty, no visibility is changed and the page keeps the
            // layout's defaults.
            if (jsonMove != null && !"".equals(jsonMove)){
                String newJsonString = analyzeJson("p",colorList.get(position) +".png",jsonMove);
                lv_run.setVisibility(View.VISIBLE);
                if (lv_run.isAnimating()){
                    Log.e("SSSS","动画了取消");
                    lv_run.cancelAnimation();
                }
                iv_no_car.setVisibility(View.GONE);
                Log.e("jsonMove2222",newJsonString+"--"+plateList.size()+"::"+position);
                if (newJsonString != null && !"".equals(newJsonString)) {
                    lv_run.setAnimationFromJson(newJsonString);
                    // This delegate stores each opened stream in the shared field, and its finally
                    // block closes whatever that field holds.
                    fileInputStream = null;
                    //使用ImageAssetDelegate 从SD卡的images目录动态取出图片
                    lv_run.setImageAssetDelegate(new ImageAssetDelegate() {
                        @Override
                        public Bitmap fetchBitmap(LottieImageAsset asset) {
                            Bitmap bitmap = null;
                            try {
                                fileInputStream = new FileInputStream(Environment.getExternalStorageDirectory().getPath() +
                                        "/car/"+ plateList.get(position)+"/images/"+ asset.getFileName());
                                bitmap = BitmapFactory.decodeStream(fileInputStream);
                                return bitmap;
                            } catch (Exception e) {
                                // If the image file cannot be opened or decoded, the page switches
                                // to the no-car view and returns a null bitmap.
                                lv_run.setVisibility(View.GONE);
                                iv_no_car.setVisibility(View.VISIBLE);
                                return null;
                            } finally {
                                if (fileInputStream != null) {
                                    try {
                                        fileInputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
                    // Plays the animation set from the edited JSON string, without loading a
                    // separate composition.
                    lv_run.playAnimation();
                }else {
                    iv_no_car.setVisibility(View.VISIBLE);
                    iv_no_car.setImageResource(R.mipmap.iv_no_car);
                    lv_run.setVisibility(View.GONE);
                }
            }
            // The page must be in the container before it is returned; destroyItem removes the
            // same view.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the view returned by instantiateItem, so the cast holds.
            container.removeView((View) object);
        }
    }
}
