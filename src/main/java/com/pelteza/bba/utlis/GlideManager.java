/*
 * Loads images from a URL, a byte array or a Bitmap into ImageViews through Glide, and defines the
 * bitmap transformations those loads use: rounded corners with or without an outline, circle crops
 * with an optional ring, and rotation. Each loader builds a RequestOptions, usually with one
 * resource used as both placeholder and error image. It then starts a Glide request from the given
 * context or fragment, and Glide decodes the picture, runs the transformation and sets the result
 * on the view. Several loaders swap Glide's default ImageView target for one that resizes the view
 * from the picture's shape before showing it. Most loaders return at once on a null context; the
 * three rotation loaders, the five-argument LoadContextRectCircleBitmap and both
 * LoadContextRoundToBitmap overloads have no such check.
 */
package com.pelteza.bba.utlis;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelteza.bba.R;

import java.security.MessageDigest;

/**
 * 图片工具类
 *
 */

public class GlideManager {
    public static String LOAD_BITMAP = "GLIDEUTILS_GLIDE_LOAD_BITMAP";//加载图片
    public static String LOAD_GIF = "GLIDEUTILS_GLIDE_LOAD_GIF";//加载gif动态图片

    /**
     * 加载context bitmap
     */
    public void LoadContextBitmap(Context cxt, String url, ImageView imageview, int holderResId) {
        // A null context ends the call before Glide is touched, so no load starts and the view
        // keeps whatever it already shows.
        if (cxt == null)
            return;

        RequestOptions options = new RequestOptions();
        options.placeholder(holderResId);
        options.error(holderResId);
        options.centerCrop();
        options.dontAnimate();

        // thumbnail(0.4f) also loads the same URL at 40% of the target size and shows it until the
        // full image is ready; a 500 by 300 px view gets a 200 by 120 px preview first.
        Glide.with(cxt).load(url).thumbnail(0.4f).apply(options).into(imageview);


    }

    /**
     * context bitmap
     */
    public void LoadContexThumbtBitmap(Context cxt, String url, ImageView imageview, int holderResId) {
        if (cxt == null)
            return;

        RequestOptions options = new RequestOptions();
        options.placeholder(holderResId);
        options.error(holderResId);
        options.centerCrop();
        options.dontAnimate();


        // Only the thumbnail multiplier differs from LoadContextBitmap: at 0.5, a 300 by 300 px
        // view gets a 150 by 150 px preview first.
        Glide.with(cxt).load(url).thumbnail(0.5f).apply(options).into(imageview);


    }


    /**
     * Shows the picture in a frame chosen from its own shape: a landscape picture gets the sizes
     * 220 by 143 passed through ScreenUtils.dipToPx, and any other picture gets 220 by 300.
     */
    public void LoadContextThumbOneBitmap(Context cxt, String url, final ImageView imageview, final int holderResId) {
        if (cxt == null)
            return;

        final Context context = cxt;
        RequestOptions options = new RequestOptions();
        options.placeholder(holderResId);
        options.error(holderResId);
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so
        // a later load of the same URL can skip the network; skipMemoryCache(false) leaves the
        // memory cache in use.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.skipMemoryCache(false);
        options.dontAnimate();
        options.centerCrop();

        // The target is bound to the view, so a newer load into the same view cancels this one, and
        // the placeholder and error images are shown in it. The picture is decoded at the view's
        // size but not cropped to it, so it keeps its own shape and the view crops it.
        Glide.with(cxt).load(url).
                apply(options)
                .dontTransform()
                .thumbnail(0.1f)
                .into(new DrawableImageViewTarget(imageview) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Overriding this method replaces the target's own handling, so no
                        // transition runs and the method puts the drawable on the view itself.
                        if (resource != null) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            ViewGroup.LayoutParams params = imageview.getLayoutParams();
                            // Only a strictly wider picture counts as landscape, so a square one
                            // takes the tall branch: a 1200 by 800 picture gets 220 by 143, and an
                            // 800 by 800 one gets 220 by 300.
                            if (width > height) {
                                params.width = ScreenUtils.dipToPx(220, context);
                                params.height = ScreenUtils.dipToPx(143, context);

                            } else {
                                params.width = ScreenUtils.dipToPx(220, context);
                                params.height = ScreenUtils.dipToPx(300, context);

                            }
                            // The params object was changed in place, and setLayoutParams is what
                            // makes the view request a new layout at the new size.
                            imageview.setLayoutParams(params);
                            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageview.setImageDrawable(resource);
                        } else {
                            // Without a resource, the holder image is shown in the same crop mode,
                            // so the view looks the same as it did while loading.
                            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageview.setImageResource(holderResId);

                        }
                    }
                });

    }


    /**
     * 加载context bitmap
     */
    public void LoadContextMechanicThumbOneBitmap(Context cxt, String url, final ImageView imageview, final int holderResId) {
        if (cxt == null)
            return;

        final Context context = cxt;
        RequestOptions options = new RequestOptions();
        options.placeholder(holderResId);
        options.error(holderResId);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.skipMemoryCache(false);
        options.dontAnimate();
        options.centerCrop();

        Glide.with(cxt).load(url).
                apply(options)
                .dontTransform()
                .thumbnail(0.1f)
                .into(new DrawableImageViewTarget(imageview) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource != null) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            ViewGroup.LayoutParams params = imageview.getLayoutParams();
                            // Unlike LoadContextThumbOneBitmap, the frame does not follow the
                            // picture's shape: every picture gets the 220 by 143 size.
                            params.width = ScreenUtils.dipToPx(220, context);
                            params.height = ScreenUtils.dipToPx(143, context);

                            imageview.setLayoutParams(params);
                            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageview.setImageDrawable(resource);
                        } else {
                            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageview.setImageResource(holderResId);

                        }
                    }
                });

    }

    /**
     * No custom target is used here, so the options' centerCrop stays in force and the picture is
     * cropped to the view's size. A preview at a tenth of that size shows first, for example 30 by
     * 30 px for a 300 by 300 px view.
     */
    public void LoadContextNineThumbOneBitmap(Context cxt, String url, ImageView imageview, int holderResId) {
        if (cxt == null) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options.placeholder(holderResId);
        options.error(holderResId);
        options.dontAnimate();
        options.centerCrop();

        Glide.with(cxt).load(url).apply(options).thumbnail(0.1f).into(imageview);

    }

    /**
     * Sizes the view with the same landscape rule as LoadContextThumbOneBitmap. No disk cache
     * strategy is set, so Glide's default applies.
     */
    public void LoadContextThumbOneMp4Bitmap(Context cxt, final String url, final ImageView imageview, final JZVideoPlayerStandard videoPlayerStandard, int holderResId) {
        if (cxt == null)
            return;

        final Context context = cxt;

        RequestOptions options = new RequestOptions();
        options.placeholder(holderResId);
        options.error(holderResId);
        options.skipMemoryCache(false);
        options.dontAnimate();
        options.centerCrop();

        Glide.with(cxt).load(url).
                apply(options)
                .dontTransform()
                .thumbnail(0.1f)
                .into(new DrawableImageViewTarget(imageview) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource != null) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            ViewGroup.LayoutParams params = imageview.getLayoutParams();
                            if (width > height) {
                                params.width = ScreenUtils.dipToPx(220, context);
                                params.height = ScreenUtils.dipToPx(143, context);
                            } else {
                                params.width = ScreenUtils.dipToPx(220, context);
                                params.height = ScreenUtils.dipToPx(300, context);
                            }
                            imageview.setLayoutParams(params);
                            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageview.setImageDrawable(resource);
                        } else {
                            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageview.setImageResource(holderResId);

                        }
                    }
                });

    }

    /**
     * Makes the view fill its parent in both directions once the picture arrives. This request has
     * no dontTransform, so the options' centerCrop does apply to the decoded picture.
     */
    public void LoadContextThumbBigMp4Bitmap(Context cxt, final String url, final ImageView imageview, int holderResId) {
        if (cxt == null)
            return;

        final Context context = cxt;

        RequestOptions options = new RequestOptions();
        options.placeholder(holderResId);
        options.error(holderResId);
        options.skipMemoryCache(false);
        options.dontAnimate();
        options.centerCrop();

        Glide.with(cxt).load(url).
                apply(options)
                .thumbnail(0.1f)
                .into(new DrawableImageViewTarget(imageview) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource != null) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            ViewGroup.LayoutParams params = imageview.getLayoutParams();
                            // MATCH_PARENT overrides any fixed width and height already in the
                            // view's params, such as those the ThumbOne loaders set when the view
                            // is reused.
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

                            imageview.setLayoutParams(params);
                            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageview.setImageDrawable(resource);
                        } else {
                            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageview.setImageResource(holderResId);

                        }
                    }
                });

    }

    /**
     * 加载context bitmap
     */
    public void LoadContextThumbBitmap(Context cxt, String url, ImageView imageview, int holderResId) {
        if (cxt == null)
            return;

        RequestOptions options = new RequestOptions();
        options.placeholder(holderResId);
        options.error(holderResId);
        options.skipMemoryCache(false);
        // Like LoadContextNineThumbOneBitmap but with DiskCacheStrategy.ALL, so the cropped result
        // is cached on disk along with the source data.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.dontAnimate();
        options.centerCrop();

        Glide.with(cxt).load(url).apply(options).thumbnail(0.1f).into(imageview);
    }

    /**
     * 加载context bitmap
     */
    public void LoadNormalBitmap(Context cxt, String url, final ImageView imageview) {
        if (cxt == null)
            return;
        // A null or empty URL returns before Glide is called, so no placeholder is set and the
        // view keeps its current image.
        if (url == null || "".equals(url)) {
            return;
        }
        // DiskCacheStrategy.NONE reads and writes nothing on disk, so an image missing from the
        // memory cache is fetched again each time. No placeholder, error image or transformation
        // is set.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false);
        Glide.with(cxt).load(url).apply(options).into(imageview);


    }
    /**
     * Circle crop with the one-argument GlideCircleTransform. Its ring colour is 0, which is
     * Color.TRANSPARENT, so no ring shows, but the crop is still trimmed by half the ring's width.
     */
    public void LoadContextCircleBitmap(Context cxt, String url, ImageView imageview) {
        if (cxt == null) return;


        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_default);
        options.error(R.mipmap.icon_default);
        options.skipMemoryCache(false);


        // The bitmap transform is applied first and the options after. The options set no
        // transformation of their own, so the merge keeps the circle crop.
        Glide.with(cxt).load(url)
                .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(cxt)))
                .apply(options)
                .into(imageview);
    }
    /**
     * 加载context bitmap
     */
    public void LoadContextCircleBitmap(Context cxt, byte[] buff, ImageView imageview, int holderResId) {
        if (cxt == null) return;


        RequestOptions options = new RequestOptions();
        options.placeholder(holderResId);
        options.error(holderResId);
        options.dontAnimate();
        options.skipMemoryCache(false);


        // Same circle crop, but the model is a byte array of encoded image data for Glide to
        // decode; a preview at a tenth of the view's size shows first.
        Glide.with(cxt).load(buff).thumbnail(0.1f).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(cxt))).apply(options).into(imageview);
    }

    /**
     * Uses a fixed placeholder resource and a white ring. The width goes to the two-argument
     * GlideBorderCircleTransform, which passes it through dipToPx.
     */
    public void LoadContextBorderCircleBitmap(Context cxt, String url, ImageView imageview, int width) {


        if (cxt == null) return;

        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.car_owner_header);
        options.error(R.mipmap.car_owner_header);
        options.skipMemoryCache(false);

        Glide.with(cxt).load(url)
                .thumbnail(0.1f)
                .apply(RequestOptions.bitmapTransform(new GlideBorderCircleTransform(cxt, width)))
                .apply(options)
                .into(imageview);

    }

    /**
     * 加载context bitmap
     */
    public void LoadContextBorderCircleBitmap(Context cxt, String url, ImageView imageview, int holderResId, int width) {
        if (cxt == null) return;

        RequestOptions options = new RequestOptions();
        options.placeholder(holderResId);
        options.error(holderResId);
        options.skipMemoryCache(false);


        Glide.with(cxt).load(url).apply(RequestOptions.bitmapTransform(new GlideBorderCircleTransform(cxt, width))).apply(options).into(imageview);
    }

    /**
     * 加载context bitmap
     */
    public void LoadContextBorderCircleBitmap(Context cxt, String url, ImageView imageview, int holderResId, int width, int color) {
        if (cxt == null)
            return;

        RequestOptions options = new RequestOptions();
        options.placeholder(holderResId);
        options.error(holderResId);
        options.skipMemoryCache(false);


        Glide.with(cxt).load(url).apply(RequestOptions.bitmapTransform(new GlideBorderCircleTransform(cxt, width, color))).apply(options).into(imageview);

    }

    /**
     * 加载context bitmap
     */
    public void LoadContextCircleBitmap(Context cxt, String url, View view, int holderResId) {
        if (cxt == null)
            return;
        // circleCropTransform is Glide's own circle crop and draws no ring. The view must be an
        // ImageView, or the cast below throws ClassCastException.
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(holderResId)
                .error(holderResId)
                .skipMemoryCache(false)
                .dontAnimate();

        Glide.with(cxt).load(url).thumbnail(0.1f).apply(options).into((ImageView) view);

    }

    /**
     * 加载context bitmap
     */
    public void LoadContextRectCircleBitmap(Context cxt, String url, ImageView imageview, int color) {
        if (cxt == null)
            return;

        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_default);
        options.error(R.mipmap.icon_default);
        options.skipMemoryCache(false);


        // The two-argument GlideCircleTransform draws a ring in the given colour, one dipToPx(1)
        // wide.
        Glide.with(cxt).load(url).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(cxt, color))).apply(options).into(imageview);

    }

    /**
     * 加载context bitmap
     */
    public void LoadContextRectCircleBitmap(Context cxt, String url, ImageView imageview, int color, int width) {
        // This overload has no null check, so callers must pass a context. DiskCacheStrategy.NONE
        // keeps these results off the disk, and the ring width goes through dipToPx inside
        // GlideCircleTransform.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false);

        Glide.with(cxt).load(url)
                .apply(RequestOptions.bitmapTransform(new GlideCircleTransform(cxt, color, width)))
                .apply(options)
                .into(imageview);

    }

    /**
     * 加载fragment bitmap
     */
    public void LoadfragmentCircleBitmap(Context cxt, String url, ImageView imageview) {
        if (cxt == null)
            return;

        // No placeholder or error image is set, so nothing is shown while loading or on failure.
        // The circle has the invisible ring of the one-argument GlideCircleTransform.
        Glide.with(cxt).load(url).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(cxt))).into(imageview);
    }

    /**
     * 加载fragment bitmap
     */
    public void LoadSupportv4FragmentCircleBitmap(Context cxt, String url, ImageView imageview) {
        if (cxt == null)
            return;

        // Same request as LoadfragmentCircleBitmap; both take a plain Context.
        Glide.with(cxt).load(url).apply(RequestOptions.bitmapTransform(new GlideCircleTransform(cxt))).into(imageview);
    }


    /**
     * 加载context圆角bitmap
     */
    public void LoadContextRoundBitmap(Context cxt, String url, ImageView imageview, int radius) {
        if (cxt == null)
            return;
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_default);
        options.error(R.mipmap.icon_default);

        options.centerCrop();
        // A negative radius picks GlideRoundTransform's default of 4 dp, which also center-crops
        // to the view's size. Otherwise Glide's RoundedCorners rounds by the radius in pixels, so
        // a radius of 12 gives 12 px corners on any screen.
        if (radius < 0) {
            options.transform(new GlideRoundTransform(cxt));
            Glide.with(cxt).load(url).apply(options).into(imageview);
        } else {
            // transform replaces the CenterCrop set above, so in this branch the picture is
            // rounded at its decoded shape without being cropped to the view.
            options.transform(new RoundedCorners(radius));
            Glide.with(cxt).load(url).apply(options).into(imageview);

        }

    }

    /**
     * Rounds an in-memory Bitmap, and asBitmap keeps the loaded resource a Bitmap. There is no
     * null check on the context here.
     */
    public void LoadContextRoundToBitmap(Context cxt, Bitmap res, ImageView imageview, int radius) {
        // The transform replaces the centerCrop, but GlideRoundTransform center-crops to the
        // target size itself before rounding.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(cxt, radius))
                .skipMemoryCache(false)
                .dontAnimate();

        // The bitmap is rounded with the given radius in dp, using the options built above.
        Glide.with(cxt).asBitmap().load(res).apply(options).into(imageview);

    }

    public void LoadContextRoundToBitmap(Context cxt, String url, ImageView imageview, int radius) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_default);
        options.error(R.mipmap.icon_default);
        // Each transform call replaces the one before, so the branch below decides the final
        // transformation.
        options.transform(new GlideRoundTransform(cxt, radius));


        // A negative radius gives the 4 dp default. Otherwise the picture is center-cropped and
        // then rounded in pixels: radius 8 on a 300 by 200 px view gives a 300 by 200 px image
        // with 8 px corners.
        if (radius < 0) {
            options.transform(new GlideRoundTransform(cxt));
            Glide.with(cxt).load(url).apply(options).into(imageview);
        } else {
            options.centerCrop();
            // MultiTransformation runs its parts in order, so the crop comes first and the corners
            // fall on the cropped edges.
            options.transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(radius)));
            Glide.with(cxt).load(url).apply(options).into(imageview);

        }

    }

    /**
     * 加载context圆角bitmap
     */
    public void LoadContextRoundBitmap(Context cxt, String url, ImageView imageview, int radius, int placeid) {
        if (cxt == null)
            return;

        RequestOptions options = new RequestOptions();
        options.placeholder(placeid);
        options.error(placeid);
        // Same branches as the URL overload of LoadContextRoundToBitmap, but with a caller-chosen
        // placeholder and a null-context check.
        if (radius < 0) {
            options.transform(new GlideRoundTransform(cxt));
            Glide.with(cxt).load(url).apply(options).into(imageview);
        } else {
            options.centerCrop();
            options.transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(radius)));
            Glide.with(cxt).load(url).apply(options).into(imageview);

        }


    }

    /**
     * 加载context圆角bitmap
     */
    public void LoadContextRoundBorderBitmap(Context cxt, String url, ImageView imageview) {
        if (cxt == null)
            return;

        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.car_img_bg);
        options.error(R.mipmap.car_img_bg);
        options.centerCrop();
        // The transform replaces the centerCrop. GlideBorderRoundTransform keeps the source's own
        // size, rounds 4 dp corners and draws a 1 dp outline.
        options.transform(new GlideBorderRoundTransform(cxt));
        Glide.with(cxt).load(url).apply(options).into(imageview);

    }


    /**
     * 加载fragment bitmap
     */
    public void LoadfragmentRoundBitmap(Fragment cxt, String url, ImageView imageview, int radius) {
        // Glide.with(Fragment) ties the load to the fragment's lifecycle. getActivity() only feeds
        // GlideRoundTransform, whose constructors never read the context.
        if (cxt == null)
            return;


        if (radius < 0) {
            // No placeholder is set in either branch. A non-negative radius is in dp here, unlike
            // the RoundedCorners branches, which take pixels.
            Glide.with(cxt).load(url).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(cxt.getActivity()))).into(imageview);
        } else {
            Glide.with(cxt).load(url).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(cxt.getActivity(), radius))).into(imageview);

        }

    }

    /**
     * 加载fragment bitmap
     */
    public void LoadSupportv4FragmentRoundBitmap(Context cxt, String url, ImageView imageview, int radius) {
        if (cxt == null)
            return;

        // Same branches as LoadfragmentRoundBitmap, but Glide starts from a context rather than a
        // fragment.
        if (radius < 0) {
            Glide.with(cxt).load(url).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(cxt))).into(imageview);
        } else {
            Glide.with(cxt).load(url).apply(RequestOptions.bitmapTransform(new GlideRoundTransform(cxt, radius))).into(imageview);

        }


    }

    /**
     * 加载旋转bitmap
     */
    public void LoadContextRotateBitmap(Context cxt, String url, ImageView imageview, Float rotate) {
        // rotate is unboxed into the transformation's float parameter, so a null angle throws
        // NullPointerException. The context is not checked either.
        Glide.with(cxt).load(url).apply(RequestOptions.bitmapTransform(new RotateTransformation(cxt, rotate))).into(imageview);
    }

    /**
     * 加载旋转bitmap
     */
    public void LoadFragmentRotateBitmap(Context cxt, String url, ImageView imageview, Float rotate) {
        // Same request as LoadContextRotateBitmap.
        Glide.with(cxt).load(url).apply(RequestOptions.bitmapTransform(new RotateTransformation(cxt, rotate))).into(imageview);
    }

    /**
     * 加载fragment bitmap
     */
    public void LoadSupportv4FragmentRotateBitmap(Context cxt, String url, ImageView imageview, Float rotate) {
        // Same request as LoadContextRotateBitmap.
        Glide.with(cxt).load(url).apply(RequestOptions.bitmapTransform(new RotateTransformation(cxt, rotate))).into(imageview);
    }

    /**
     * 添加边框圆角
     */
    public class GlideBorderRoundTransform extends BitmapTransformation {

        /**
         * Corner radius in pixels. As an inner class, each instance holds its GlideManager and can
         * only be built from one.
         */
        private float radius = 0f;
        /**
         * Stroke paint for the outline; roundCrop sets a new shader on it for each picture.
         */
        private Paint mBorderPaint;
        private float mBorderWidth;


        public GlideBorderRoundTransform(Context context, int dp) {
            // The density comes from Resources.getSystem(), not from the context, so 4 dp at
            // density 2.0 gives 8 px.
            radius = Resources.getSystem().getDisplayMetrics().density * dp;

            mBorderWidth = ScreenUtils.dipToPx(1, context);


            mBorderPaint = new Paint();
            mBorderPaint.setDither(true);
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setColor(Color.parseColor("#0077FF"));
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
        }

        public GlideBorderRoundTransform(Context context) {
            this(context, 4);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are not passed on, so the result keeps the source's size,
            // whatever the view's size.
            return roundCrop(pool, toTransform);
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null)
                return null;

            // A bitmap of the source's size is taken from Glide's pool, and a new one is made if
            // the pool returns null; ARGB_8888 keeps the alpha that the transparent corners need.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            // CLAMP would repeat edge pixels past the bitmap, but the rectangle matches the source
            // exactly, so only the source is sampled.
            BitmapShader mBitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mBorderPaint.setShader(mBitmapShader);
            mBorderPaint.setAntiAlias(true);
            Paint paint = new Paint();
            paint.setShader(mBitmapShader);
            paint.setAntiAlias(true);

            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            // The image fills the rounded rectangle. The STROKE border paint then draws its
            // outline, filled with the same image shader.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            // A stroke is centred on the path, so half the outline's width falls outside the
            // bitmap and is clipped.
            canvas.drawRoundRect(rectF, radius, radius, mBorderPaint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }

    /**
     * 圆角
     */
    public static class GlideRoundTransform extends BitmapTransformation {

        /**
         * Radius in pixels, dp times the system density: 10 dp at density 3.0 is 30 px.
         */
        private float radius = 0f;

        public GlideRoundTransform(Context context, int dp) {
            radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        public GlideRoundTransform(Context context) {
            this(context, 4);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Cropping to the requested size first puts the corners on the view's edges: a 1000 by
            // 500 source for a 300 by 300 target becomes 300 by 300 before rounding.
            Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            return roundCrop(pool, bitmap);
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null)
                return null;

            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader mBitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(mBitmapShader);
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            // Nothing is drawn outside the rounded rectangle, so only the corner areas differ from
            // the cropped picture.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }


    /**
     * Crops to a centred circle and can draw a ring of a given colour and width on top. It is a
     * static nested class, so code outside GlideManager can construct it.
     */
    public static class GlideCircleTransform extends BitmapTransformation {
        /**
         * Ring paint; its stroke width, kept in mBorderWidth, also shrinks the crop in circleCrop.
         */
        private Paint mBorderPaint;
        private float mBorderWidth;

        /**
         * Makes a ring one dipToPx(1) wide in the given colour.
         */
        public GlideCircleTransform(Context context, int color) {

            mBorderWidth = ScreenUtils.dipToPx(1, context);
            mBorderPaint = new Paint();
            mBorderPaint.setDither(true);
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setColor(color);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);

        }

        public GlideCircleTransform(Context context, int color, int borderWidth) {
            mBorderWidth = ScreenUtils.dipToPx(borderWidth, context);
            mBorderPaint = new Paint();
            mBorderPaint.setDither(true);
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setColor(color);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
        }

        public GlideCircleTransform(Context context) {
            // Colour 0 is Color.TRANSPARENT, so the ring is invisible, though its width still
            // trims the crop.
            this(context, 0);
        }


        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The target size is ignored; the side of the result comes from the source's shorter
            // side.
            return circleCrop(pool, toTransform);
        }

        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Worked case: a 400 by 300 source with a 3 px ring gives 300 minus 1.5, truncated to
            // 298, then x = 51 and y = 1, which centres the square.
            int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            // TODO this could be acquired from the pool too
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // The square result comes from Glide's pool if one of that size is available, and is
            // made new otherwise.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader mBitmapShader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(mBitmapShader);
            paint.setAntiAlias(true);
            // The draw filter adds bitmap filtering to every draw on this canvas, which smooths
            // the shader's sampling.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
            float r = size / 2f;
            // The filled circle touches all four edges, and nothing is painted outside it.
            canvas.drawCircle(r, r, r, paint);


            mBorderPaint.setAntiAlias(true);
            if (null != mBorderPaint) {
                // The ring's centre line sits half a stroke inside the edge, so the whole stroke
                // stays in the bitmap: for size 298 and a 3 px stroke, r is 149 and the ring spans
                // 146 to 149.
                canvas.drawCircle(r, r, r - (mBorderWidth / 2), mBorderPaint);
            }
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }

    /**
     * Circle crop with a ring. The three-argument constructor takes the width in dp and a colour;
     * the two-argument one gives a white ring of the given width in dp.
     */
    public class GlideBorderCircleTransform extends BitmapTransformation {

        /**
         * Ring paint and its width in pixels. This inner class needs a GlideManager instance to be
         * constructed.
         */
        private Paint mBorderPaint;
        private float mBorderWidth;

        /**
         * The width is in dp and is converted to pixels for both the white stroke and
         * mBorderWidth.
         */
        public GlideBorderCircleTransform(Context context, int width) {
            int borderWidth = ScreenUtils.dipToPx(width, context);
            mBorderWidth = borderWidth;
            mBorderPaint = new Paint();
            mBorderPaint.setDither(true);
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setColor(Color.parseColor("#FFFFFF"));
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(borderWidth);

        }

        public GlideBorderCircleTransform(Context context, int width, int color) {
            mBorderWidth = ScreenUtils.dipToPx(width, context);
            mBorderPaint = new Paint();
            mBorderPaint.setDither(true);
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setColor(color);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // As in GlideCircleTransform, the target size is ignored and the result's side follows
            // the source.
            return circleCrop(pool, toTransform);
        }

        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Same crop as GlideCircleTransform. Half the border width is taken off the shorter
            // side and the stroke stays inside the bitmap.
            int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
            // For a 200 by 200 source and a 4 px ring, size is 198 and both offsets are 1.
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            // TODO this could be acquired from the pool too
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader mBitmapShader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(mBitmapShader);
            paint.setAntiAlias(true);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
            float r = size / 2f;
            // The picture is drawn as a filled circle first and the ring over it, so the ring
            // covers the picture's outer edge.
            canvas.drawCircle(r, r, r, paint);


            mBorderPaint.setAntiAlias(true);
            if (null != mBorderPaint) {
                canvas.drawCircle(r, r, r - (mBorderWidth / 2), mBorderPaint);
            }

            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }

    /**
     * Rotates the decoded picture by a fixed angle. As an inner class, each instance needs a
     * GlideManager to be built from.
     */
    public class RotateTransformation extends BitmapTransformation {

        /**
         * Angle in degrees for Matrix.postRotate; a positive angle turns the picture clockwise on
         * screen.
         */
        private float rotateRotationAngle = 0f;

        public RotateTransformation(Context context, float rotateRotationAngle) {
            this.rotateRotationAngle = rotateRotationAngle;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The result is the bounding box of the rotated picture: a 200 by 100 px bitmap turned
            // 90 degrees becomes 100 by 200, and at 45 degrees about 212 by 212. outWidth and
            // outHeight are not used.
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateRotationAngle);

            // Passing true for filter smooths the rotated pixels. The new bitmap is made directly
            // rather than taken from the pool.
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }
}
