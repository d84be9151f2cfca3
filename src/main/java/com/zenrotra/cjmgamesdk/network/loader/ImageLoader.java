/*
 * Shows a cached or downloaded image, animated GIF or still, in a GifImageView. display names a
 * cache file from a key of the URL plus an extension. A non-empty cached file is shown at once;
 * otherwise a PendingRequest is queued under the URL in pendingRequests and a download starts.
 * When a download succeeds, every request queued under its URL is shown and the entry is removed;
 * on failure the entry is dropped. showImage decodes the file, sizes the view with adjustViewSize
 * and reports to the listener.
 */
package com.zenrotra.cjmgamesdk.network.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrotra.cjmgamesdk.network.AbstractLoader;
import com.zenrotra.cjmgamesdk.callback.OnDisplayImgListener;
import com.zenrotra.cjmgamesdk.callback.OnDownLoadTaskListener;
import com.zenrotra.cjmgamesdk.utils.CommonUtils;
import com.zenrotra.cjmgamesdk.utils.FileCache;
import com.zenrotra.cjmgamesdk.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ImageLoader extends AbstractLoader {

    private static ImageLoader instance = null;

    /**
     * Maps each URL to the requests waiting on its download; created on the first uncached
     * display.
     */
    public ConcurrentHashMap<String, ArrayList<PendingRequest>> pendingRequests;

    public class PendingRequest {
        /**
         * Held weakly, so a view gone before the download ends is skipped by showImage.
         */
        private WeakReference<GifImageView> viewReference;
        public int imageWidth;
        private OnDisplayImgListener listener;

        public PendingRequest(WeakReference<GifImageView> view, int imageWidth, OnDisplayImgListener listener) {
            this.viewReference = view;
            this.imageWidth = imageWidth;
            this.listener = listener;
        }
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private void downloadThenShow(final String url, File destFile, final OnDisplayImgListener displayListener) {
        // Captured when the download starts; it is the same list that later display calls append
        // to while the entry remains.
        final ArrayList<PendingRequest> pending = pendingRequests.get(url);
        downloadFile(url, destFile, new OnDownLoadTaskListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File destFile) {
                // Failures here go only to the listener of the call that started this download,
                // not to the queued ones.
                if (pending == null || pending.size() == 0 || destFile == null
                        || pendingRequests == null) {
                    displayListener.onDisplayFail("");
                    return;
                }
                // Files shorter than 5 bytes count as failed downloads.
                if (destFile.getAbsolutePath() != null && destFile.length() >= 5) {
                    for (PendingRequest r : pending) {
                        showImage(destFile, r.viewReference, r.imageWidth, r.listener);
                    }
                    pendingRequests.remove(url);
                } else
                    displayListener.onDisplayFail("");
            }

            @Override
            public void onFailure(String msg) {
                Logger.getInstance().info("下载文件失败：" + msg);
                displayListener.onDisplayFail(msg);
                if (pendingRequests != null)
                    pendingRequests.remove(url);
            }

            @Override
            public void onLoading(long total, long current) {
            }
        });
    }

    private void adjustViewSize(GifImageView imageView, int imgOriginalWidth,
                                int imgOriginalHeight, int maxVisibleWidth) {

        // 居中裁剪或拉伸铺满时不调整View尺寸
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP
                || imageView.getScaleType() == ImageView.ScaleType.FIT_XY) {
            return;
        }

        // Guards the division below against a zero width.
        if (imgOriginalWidth < 1 || imgOriginalHeight < 1) {
            return;
        }
        int width = imgOriginalWidth;

        // A width of 0 or less, such as -1, keeps the image's own width.
        if (maxVisibleWidth > 0) {
            width = maxVisibleWidth;
        }

        // Height keeps the aspect ratio: a 400x300 image with width 200 gives 300*200/400 = 150.
        int height = imgOriginalHeight * width / imgOriginalWidth;

        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Only existing layout params are changed; a view without them keeps its size.
        if (lp != null) {
            lp.width = width;
            lp.height = height;
        }
    }

    /**
     * Both URLs and cache paths pass through this; a .tmp ending is treated as GIF too.
     */
    private boolean isGifUrl(String url) {
        return CommonUtils.isNotEmpty(url)
                && (url.toLowerCase().endsWith(".gif") || url.toLowerCase().endsWith(".tmp"));
    }

    /**
     * @param imageUrl     资源路径
     * @param imageView    承载资源的View
     * @param imageWidth   固定宽度，-1为自适应
     * @param eventListener 事件通知
     */
    public void display(final String imageUrl, final GifImageView imageView, final int imageWidth,
                        OnDisplayImgListener eventListener) {
        final WeakReference<GifImageView> view = new WeakReference<GifImageView>(imageView);
        final String key = CommonUtils.toKey(imageUrl);
        // The extension chosen here decides the decoder later, since showImage tests the cached
        // file's path.
        String extension = isGifUrl(imageUrl) ? ".gif" : ".jpg";
        // view.get() is called directly, so imageView must not be null.
        File file = FileCache.getGifCacheFile(view.get().getContext(), key + extension);
        if (file.exists() && file.length() > 0) {
            Logger.getInstance().info("本地已缓存，直接显示广告");
            showImage(file, view, imageWidth, eventListener);
        } else {
            if (pendingRequests == null) {
                pendingRequests = new ConcurrentHashMap<String, ArrayList<PendingRequest>>();
            }

            if (pendingRequests.get(imageUrl) == null) {
                pendingRequests.put(imageUrl, new ArrayList<PendingRequest>());
            }
            pendingRequests.get(imageUrl).add(new PendingRequest(view, imageWidth, eventListener));
            // Each uncached call starts its own download, whose failures reach this call's
            // listener.
            downloadThenShow(imageUrl, file, eventListener);
        }
    }

    public boolean showImage(File destFile, WeakReference<GifImageView> view, int imageWidth,
                             OnDisplayImgListener displayListener) {
        // Returns false without notifying the listener when the file or view is absent.
        if (destFile == null || view == null || view.get() == null) {
            return false;
        }
        GifImageView imageView = view.get();
        if (isGifUrl(destFile.getAbsolutePath())) {
            GifDrawable gifFromFile = null;
            try {
                gifFromFile = new GifDrawable(destFile);
            } catch (IOException e) {
                displayListener.onDisplayFail(e.getMessage());
                return false;
            }
            int width = gifFromFile.getIntrinsicWidth();
            int height = gifFromFile.getIntrinsicHeight();
            adjustViewSize(imageView, width, height, imageWidth);
            imageView.setImageDrawable(gifFromFile);
            displayListener.onDisplaySuccess();
            return true;
        } else {
            // decodeFile yields null when the file cannot be decoded, which takes the failure path
            // below.
            Bitmap bitmap = BitmapFactory.decodeFile(destFile.getAbsolutePath());
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                adjustViewSize(imageView, width, height, imageWidth);
                imageView.setImageBitmap(bitmap);
                displayListener.onDisplaySuccess();
                return true;
            }
            displayListener.onDisplayFail("由文件转为bitmap失败，bitmap为null");
            return false;
        }
    }
}
