/*
 * Shows a RecyclerView of car animations, one row per HomeJsonBean, each row using two Lottie JSON
 * files (drop and move) read from external storage on every bind. The files come from a folder per
 * car, named by getCarNum() under jsonPath, or from a shared look folder once changeIsLook(true)
 * is called. Row 0 can play the drop animation once per adapter instance, and its end listener
 * hands over to the looping move animation; other rows only loop move. setLottieImage supplies the
 * animation's bitmaps from the car's images folder, the attach and detach callbacks pause and
 * resume the loop, and taps report the row position through IOnClickColor.
 */
package com.pelteza.bba.view.main.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieResult;
import com.pelteza.bba.R;
import com.pelteza.bba.bean.HomeJsonBean;
import com.pelteza.bba.utlis.FileUtils;
import com.pelteza.bba.utlis.StringUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeNewCarAdapter extends RecyclerView.Adapter<HomeNewCarAdapter.HomeNewCarHolder> {

    private Context mContext;
    /**
     * Replaced wholesale by changeHomeNewCar, not copied; getItemCount and every bind read it
     * directly, so an empty list shows no rows.
     */
    public List<HomeJsonBean> hList = new ArrayList<>();

    IOnClickColor iOnClickColor;
    /**
     * Base folder for per-car files: for a car number 5, drop is read from jsonPath +
     * "5/carDrop.json" and images from jsonPath + "5/images/".
     */
    private String jsonPath;
    /**
     * Adapter-wide rather than per row: it is cleared on the first bind of row 0 that finds both
     * files, so later binds of row 0 skip the drop animation and start move directly.
     */
    private boolean isFirst = true;
    /**
     * When true, every row reads the same JSON files from /car/look/, while setLottieImage still
     * loads images from each row's own car folder.
     */
    private boolean isMain;
    /**
     * One stream field shared by every delegate made in setLottieImage; each fetchBitmap call
     * opens it and closes it before returning.
     */
    private FileInputStream fileInputStream;

    public HomeNewCarAdapter(Context context) {
        mContext = context;
        jsonPath = Environment.getExternalStorageDirectory().getPath() + "/car/.nomedia/";
    }

    @NonNull
    @Override
    public HomeNewCarHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new HomeNewCarHolder(LayoutInflater.from(mContext).inflate(R.layout.home_car_adapter1, viewGroup, false));
    }

    public void changeHomeNewCar(List<HomeJsonBean> homeJsonBeans) {
        hList = homeJsonBeans;
        notifyDataSetChanged();
    }

    /**
     * Flipping the source changes which files every row reads, so all rows are re-bound.
     */
    public void changeIsLook(boolean isLook) {
        isMain = isLook;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeNewCarHolder homeNewCarHolder, int position) {
        String drop;
        String move;
        // Both files are read synchronously here on each bind, including re-binds caused by
        // scrolling or notifyDataSetChanged.
        if (!isMain) {
            drop = FileUtils.readBeanFromSdCard(jsonPath + hList.get(position).getCarNum() + "/carDrop.json");
            move = FileUtils.readBeanFromSdCard(jsonPath + hList.get(position).getCarNum() + "/carMove.json");
        } else {
            drop = FileUtils.readBeanFromSdCard(Environment.getExternalStorageDirectory().getPath() + "/car/look/carDrop.json");
            move = FileUtils.readBeanFromSdCard(Environment.getExternalStorageDirectory().getPath() + "/car/look/carMove.json");
        }
        Log.e("SSSS", "是否为空111：" + (drop == null) + "::" + move);
        // Only the first row takes part in the drop-then-move sequence; the other rows go to the
        // branch at the bottom.
        if (position == 0) {
            // Hidden up front because recycled holders may still show the placeholder; the
            // branches below show it again when needed.
            homeNewCarHolder.iv_no_car.setVisibility(View.GONE);
            // Neither file has content, so the row shows only the placeholder image.
            if (StringUtils.isEmpty(drop) && StringUtils.isEmpty(move)) {
                homeNewCarHolder.lv_move.setVisibility(View.GONE);
                homeNewCarHolder.lv_drop.setVisibility(View.GONE);
                homeNewCarHolder.iv_no_car.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty(drop) && !StringUtils.isEmpty(move)) {
                // The image delegate goes on before any composition is set so Lottie can resolve
                // image assets from the car folder.
                setLottieImage(homeNewCarHolder.lv_move, position);
                if (isFirst) {
                    isFirst = false;
                    setLottieImage(homeNewCarHolder.lv_drop, position);
                    final String finalCarMove = move;
                    // Parsed synchronously on this thread and cached by Lottie under the key
                    // "drop" + position, so row 0 uses "drop0".
                    LottieResult<LottieComposition> drop1 = LottieCompositionFactory.fromJsonStringSync(drop, "drop" + position);
                    homeNewCarHolder.lv_drop.setComposition(drop1.getValue());
                    homeNewCarHolder.lv_drop.setProgress(0f);
                    homeNewCarHolder.lv_drop.setVisibility(View.VISIBLE);
                    // Chains the two animations: when drop finishes it is hidden and move replaces
                    // it in a loop. Because isFirst guards this block, the listener is added only
                    // once.
                    homeNewCarHolder.lv_drop.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            homeNewCarHolder.lv_drop.cancelAnimation();
                            homeNewCarHolder.lv_drop.setVisibility(View.GONE);
                            // Stops any move animation already running so the loop restarts
                            // cleanly from frame 0.
                            if (homeNewCarHolder.lv_move.isAnimating()) {
                                homeNewCarHolder.lv_move.cancelAnimation();
                            }
                            homeNewCarHolder.lv_move.setRepeatCount(LottieDrawable.INFINITE);
                            LottieResult<LottieComposition> move1 = LottieCompositionFactory.fromJsonStringSync(finalCarMove, "move" + position);
                            homeNewCarHolder.lv_move.setComposition(move1.getValue());
                            homeNewCarHolder.lv_move.setProgress(0f);
                            homeNewCarHolder.lv_move.playAnimation();
                            homeNewCarHolder.lv_move.setVisibility(View.VISIBLE);
                        }

                    });
                    homeNewCarHolder.lv_drop.playAnimation();

                } else {
                    // Later binds of row 0 skip drop and restart the move loop from its first
                    // frame.
                    if (homeNewCarHolder.lv_move.isAnimating()) {
                        homeNewCarHolder.lv_move.cancelAnimation();
                    }
                    homeNewCarHolder.lv_move.setRepeatCount(LottieDrawable.INFINITE);
                    LottieResult<LottieComposition> move1 = LottieCompositionFactory.fromJsonStringSync(move, "move" + position);
                    homeNewCarHolder.lv_move.setComposition(move1.getValue());
                    homeNewCarHolder.lv_move.setProgress(0f);
                    homeNewCarHolder.lv_move.playAnimation();
                    homeNewCarHolder.lv_move.setVisibility(View.VISIBLE);
                }

            } else {
                // Exactly one file has content here; a row with only a drop file never plays it
                // and falls to the placeholder below.
                homeNewCarHolder.lv_drop.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(move)) {
                    if (homeNewCarHolder.lv_move.isAnimating()) {
                        homeNewCarHolder.lv_move.clearAnimation();
                    }
                    homeNewCarHolder.lv_move.setRepeatCount(LottieDrawable.INFINITE);
                    setLottieImage(homeNewCarHolder.lv_move, position);
                    LottieResult<LottieComposition> move1 = LottieCompositionFactory.fromJsonStringSync(move, "move" + position);
                    homeNewCarHolder.lv_move.setComposition(move1.getValue());
                    homeNewCarHolder.lv_move.setProgress(0f);
                    homeNewCarHolder.lv_move.playAnimation();
                    homeNewCarHolder.lv_move.setVisibility(View.VISIBLE);
                } else {
                    homeNewCarHolder.lv_move.setVisibility(View.GONE);
                    homeNewCarHolder.lv_drop.setVisibility(View.GONE);
                    homeNewCarHolder.iv_no_car.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // Rows after the first never show drop, even when a carDrop.json exists for that car.
            homeNewCarHolder.lv_drop.setVisibility(View.GONE);
            if (StringUtils.isEmpty(move)) {
                homeNewCarHolder.iv_no_car.setVisibility(View.VISIBLE);
                homeNewCarHolder.lv_move.setVisibility(View.GONE);
            } else {
                homeNewCarHolder.iv_no_car.setVisibility(View.GONE);
                if (homeNewCarHolder.lv_move.isAnimating()) {
                    homeNewCarHolder.lv_move.cancelAnimation();
                }
                homeNewCarHolder.lv_move.setRepeatCount(LottieDrawable.INFINITE);
                setLottieImage(homeNewCarHolder.lv_move, position);
                LottieResult<LottieComposition> move1 = LottieCompositionFactory.fromJsonStringSync(move, "move" + position);
                homeNewCarHolder.lv_move.setComposition(move1.getValue());
                homeNewCarHolder.lv_move.setProgress(0f);
                homeNewCarHolder.lv_move.playAnimation();
                homeNewCarHolder.lv_move.setVisibility(View.VISIBLE);
            }
        }

        // Re-set on every bind, so the listener always reports the position this holder was last
        // bound to.
        homeNewCarHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iOnClickColor != null) {
                    iOnClickColor.iClickRequestColor(position);
                }

            }
        });
    }

    public void setiOnClickColor(HomeNewCarAdapter.IOnClickColor iOnClickColor) {
        this.iOnClickColor = iOnClickColor;
    }

    /**
     * Callback for row taps; it receives the adapter position of the tapped row.
     */
    public interface IOnClickColor {
        void iClickRequestColor(int position);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull HomeNewCarHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Pauses only rows whose animation is showing (placeholder hidden), so off-screen rows
        // stop consuming frames.
        if (holder.iv_no_car.getVisibility() == View.GONE && holder.lv_move.isAnimating()) {
            holder.lv_move.pauseAnimation();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull HomeNewCarHolder holder) {
        super.onViewAttachedToWindow(holder);
        // resumeAnimation continues from the paused frame instead of restarting the loop.
        if (holder.iv_no_car.getVisibility() == View.GONE && !holder.lv_move.isAnimating()) {
            holder.lv_move.resumeAnimation();
        }

    }

    /**
     * Installs a delegate that Lottie calls for each image asset in the animation. It reads hList
     * at fetch time through index, builds the path jsonPath + carNum + "/images/" + asset file
     * name, and returns null when the file is missing or cannot be decoded.
     */
    private void setLottieImage(LottieAnimationView lottieAnimView, int index) {
        fileInputStream = null;
        lottieAnimView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                try {
                    fileInputStream = new FileInputStream(jsonPath + hList.get(index).getCarNum() + "/images/" + asset.getFileName());
                    Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
                    return bitmap;
                } catch (Exception e) {
                    // missing or unreadable image: let Lottie draw without it
                } finally {
                    // Runs after the bitmap is already decoded, so closing the stream does not
                    // affect the returned bitmap.
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return null;
            }
        });
    }

    @Override
    public int getItemCount() {
        return hList.size();
    }


    public class HomeNewCarHolder extends RecyclerView.ViewHolder {

        /**
         * Public together with iv_no_car, so code outside the adapter can reach these views;
         * lv_drop is package-private.
         */
        public LottieAnimationView lv_move;
        LottieAnimationView lv_drop;
        public ImageView iv_no_car;

        public HomeNewCarHolder(@NonNull View itemView) {
            super(itemView);
            lv_move = itemView.findViewById(R.id.lv_move);
            lv_drop = itemView.findViewById(R.id.lv_drop);
            iv_no_car = itemView.findViewById(R.id.iv_no_car);
        }
    }

}
