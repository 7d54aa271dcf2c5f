// Stand-in for Glide 4's RequestBuilder: the options the app sets and into()/downloadOnly(). It
// reads the file or downloads the http(s) URL off the main thread, decodes it with BitmapFactory
// and hands it to the ImageView or Target on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class RequestBuilder<T> {

    /**
     * The latest request started for each ImageView (main thread only), so that an older load
     * finishing late does not overwrite a recycled view.
     */
    private static final Map<ImageView, RequestBuilder<?>> CURRENT = new WeakHashMap<>();

    private final Context context;
    private final boolean asBitmap;
    private Object model;
    private DiskCacheStrategy diskCacheStrategy;
    private int placeholderId;
    private int errorId;
    private boolean centerCrop;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public RequestBuilder<T> error(int resourceId) {
        this.errorId = resourceId;
        return this;
    }

    /**
     * Fills the ImageView and crops the overflow (done with the view's CENTER_CROP scale type).
     */
    public RequestBuilder<T> centerCrop() {
        this.centerCrop = true;
        return this;
    }

    /**
     * Shows the placeholder (or nothing) at once, then the image, or the error drawable when the
     * load fails.
     */
    public void into(final ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        CURRENT.put(view, this);
        start(new Delivery() {
            @Override
            public void deliver(Bitmap bitmap) {
                if (CURRENT.get(view) != RequestBuilder.this) {
                    return;
                }
                CURRENT.remove(view);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else if (errorId != 0) {
                    view.setImageResource(errorId);
                }
            }
        });
    }

    /**
     * Hands the Bitmap (after asBitmap()) or a BitmapDrawable to the target; a failed load hands
     * over nothing.
     */
    @SuppressWarnings("unchecked")
    public void into(final Target<T> target) {
        start(new Delivery() {
            @Override
            public void deliver(Bitmap bitmap) {
                if (bitmap != null) {
                    target.onResourceReady(asBitmap ? (T) bitmap : (T) new BitmapDrawable(context.getResources(), bitmap), null);
                }
            }
        });
    }

    /**
     * Fetches the source into the cache dir (a local file is returned as it is); get() blocks and
     * throws when the fetch failed. The size is that of the source (the app asks for the original).
     */
    public Future<File> downloadOnly(int width, int height) {
        diskCacheStrategy = DiskCacheStrategy.DATA;
        return Glide.EXECUTOR.submit(new Callable<File>() {
            @Override
            public File call() throws IOException {
                return fetch();
            }
        });
    }

    private interface Delivery {
        void deliver(Bitmap bitmapOrNull);
    }

    private void start(final Delivery delivery) {
        Glide.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    File file = fetch();
                    bitmap = BitmapFactory.decodeFile(file.getPath());
                    if (bitmap == null) {
                        throw new IOException("cannot decode " + file);
                    }
                } catch (IOException | RuntimeException e) {
                    Log.w("Glide", "load failed: " + model, e);
                }
                final Bitmap result = bitmap;
                Glide.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        delivery.deliver(result);
                    }
                });
            }
        });
    }

    /**
     * The file holding the model's data: the local file itself, or the http(s) download.
     */
    private File fetch() throws IOException {
        if (model instanceof File) {
            return (File) model;
        }
        String source = model == null ? "" : model.toString();
        if (source.startsWith("http://") || source.startsWith("https://")) {
            return download(source);
        }
        if (source.startsWith("file:")) {
            source = Uri.parse(source).getPath();
        }
        File file = new File(source);
        if (source.isEmpty() || !file.isFile()) {
            throw new FileNotFoundException("no image at '" + model + "'");
        }
        return file;
    }

    private File download(String url) throws IOException {
        File dir = new File(context.getCacheDir(), "glide");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, md5(url));
        if (diskCacheStrategy == DiskCacheStrategy.DATA && file.isFile()) {
            return file;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // Written to a temporary file first, so a broken download never sits in the cache.
            File part = File.createTempFile("part", null, dir);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                in.transferTo(out);
            }
            if (!part.renameTo(file)) {
                part.delete();
                throw new IOException("cannot store " + file);
            }
            return file;
        } finally {
            connection.disconnect();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
