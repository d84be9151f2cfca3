/*
 * Builds the floating ad view from the cjm_ad_gif layout. It sizes the view with CJMPlatform's
 * float width and height for the params' scale, then applies position, alpha, rotation and the
 * optional colours. setAdEntity fills in the game name and asks ImageLoader to load the GIF at the
 * float width. Display results are only logged, and getIvGifAd exposes the image view to callers.
 */
package com.zenrotra.cjmgamesdk.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenrotra.cjmgamesdk.CJMPlatform;
import com.zenrotra.cjmgamesdk.R;
import com.zenrotra.cjmgamesdk.callback.OnDisplayImgListener;
import com.zenrotra.cjmgamesdk.entity.AdEntity;
import com.zenrotra.cjmgamesdk.entity.AdParams;
import com.zenrotra.cjmgamesdk.network.loader.ImageLoader;
import com.zenrotra.cjmgamesdk.utils.Logger;

import pl.droidsonroids.gif.GifImageView;

/**
 * 内推悬浮窗：gif及游戏名
 */
public class AdGifView extends FrameLayout {
    private final GifImageView ivGifAd;
    private final TextView tvGameName;
    /**
     * Kept as a field because setAdEntity passes it to ImageLoader as the target width.
     */
    private final int floatWidth;

    public AdGifView(Activity activity, AdParams adParams) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.cjm_ad_gif, this);
        ivGifAd = findViewById(R.id.adGifView_ivGifAd);
        tvGameName = findViewById(R.id.adGifView_tvGameName);

        floatWidth = CJMPlatform.getInstance().getFloatWidth(activity, adParams.getScale());
        int floatHeight = CJMPlatform.getInstance().getFloatHeight(activity, adParams.getScale());
        // The size comes from CJMPlatform for the given scale; setX and setY then place the view
        // inside its parent.
        setLayoutParams(new FrameLayout.LayoutParams(floatWidth, floatHeight));
        setX(adParams.getX());
        setY(adParams.getY());
        setAlpha(adParams.getAlpha());
        setRotation(adParams.getRotate());
        // Colours go through Color.parseColor, which throws for text it cannot parse; a null
        // colour leaves the default.
        if (adParams.getFloatColor() != null) {
            setBackgroundColor(Color.parseColor(adParams.getFloatColor()));
        }
        if (adParams.getGameNameTextColor() != null) {
            tvGameName.setTextColor(Color.parseColor(adParams.getGameNameTextColor()));
        }
    }

    public void setAdEntity(AdEntity adEntity) {
        tvGameName.setText(adEntity.getGameName());
        // A failure is only logged, so the view keeps the game name without a GIF.
        ImageLoader.getInstance().display(adEntity.getGifUrl(), ivGifAd, floatWidth, new OnDisplayImgListener() {
            @Override
            public void onDisplaySuccess() {
                Logger.getInstance().info("gif显示成功");
            }

            @Override
            public void onDisplayFail(String msg) {
                Logger.getInstance().info("gif显示失败：" + msg);
            }
        });
    }

    public GifImageView getIvGifAd() {
        return ivGifAd;
    }
}
