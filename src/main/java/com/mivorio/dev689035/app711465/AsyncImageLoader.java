/*
 * Loads bitmaps from the app's assets by path on one background worker thread and caches them as
 * soft references. Results go back through a Handler on the thread that created the loader. load
 * answers at once when the cache still holds the bitmap; otherwise it queues a LoadRequest and
 * returns null. The worker drains the shared queue. The loaderRunning flag, read and written under
 * the queue's lock, tells load whether a new thread must be started.
 */
package com.mivorio.dev689035.app711465;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class AsyncImageLoader {
    private static final String TAG = AsyncImageLoader.class.getName();
    /**
     * Shared by callers and the worker. SoftBitmapCache synchronizes each method, and an entry can
     * read back as null once the garbage collector clears it.
     */
    final BitmapCache cache;
    /**
     * Held weakly so the loader does not keep the Context alive. Once it is cleared, queued
     * requests are dropped without a callback.
     */
    private WeakReference<Context> contextRef;
    private final LoadWorker loaderRunnable;
    private Thread loaderThread;
    /**
     * Created in the constructor, so create must be called on a thread with a Looper; every
     * callback runs on that thread.
     */
    private final Handler mainHandler;
    /**
     * FIFO queue of requests. It is also the lock for loaderRunning and for replacing
     * loaderThread.
     */
    private final ArrayList<LoadRequest> pendingRequests;
    /** Guarded by pendingRequests: true from a queued request until the worker finds none left. */
    private boolean loaderRunning;

    protected interface BitmapCache {
        boolean contains(String str);

        Bitmap get(String str);

        void put(String str, Bitmap bitmap);
    }

    public interface BitmapLoadCallback {
        void onBitmapLoaded(BitmapDrawable bitmapDrawable);
    }

    protected static final class SoftBitmapCache implements BitmapCache {
        private final HashMap<String, SoftReference<Bitmap>> bitmaps;

        public SoftBitmapCache() {
            this.bitmaps = new HashMap<>();
        }

        @Override
        public final synchronized Bitmap get(String key) {
            // Callers check contains first, because a missing key makes the map return null. A
            // present key can still give null after its soft reference is cleared.
            return this.bitmaps.get(key).get();
        }

        @Override
        public final synchronized void put(String key, Bitmap bitmap) {
            this.bitmaps.put(key, new SoftReference<>(bitmap));
        }

        @Override
        public final synchronized boolean contains(String key) {
            return this.bitmaps.containsKey(key);
        }
    }

    private AsyncImageLoader(BitmapCache cache, Context context) {
        this.mainHandler = new Handler();
        this.loaderRunnable = new LoadWorker();
        this.contextRef = null;
        this.loaderThread = new Thread(this.loaderRunnable);
        this.cache = cache;
        this.pendingRequests = new ArrayList<>();
        this.contextRef = new WeakReference<>(context);
    }

    public static AsyncImageLoader create(Context context) {
        return new AsyncImageLoader(new SoftBitmapCache(), context);
    }

    /**
     * Example: a URL requested twice before the first load finishes queues two requests. The
     * worker decodes the first and serves the second from the cache.
     */
    public final BitmapDrawable load(String url, BitmapLoadCallback callback) {
        if (this.cache.contains(url)) {
            Bitmap bitmap = this.cache.get(url);
            if (bitmap != null) {
                return new BitmapDrawable(bitmap);
            }
        }
        LoadRequest request = new LoadRequest(url, callback);
        synchronized (this.pendingRequests) {
            this.pendingRequests.add(request);
            // A finished Thread cannot be started again, so a worker that has stopped taking
            // requests is replaced by a new Thread running the same worker.
            if (this.loaderThread.getState() == Thread.State.NEW) {
                this.loaderThread.start();
            } else if (!this.loaderRunning) {
                this.loaderThread = new Thread(this.loaderRunnable);
                this.loaderThread.start();
            }
            // The worker clears this flag under the same lock before it exits. So a request added
            // after that point always gets a new thread, and one added before it is seen on the
            // worker's next pass.
            this.loaderRunning = true;
        }
        return null;
    }

    final class LoadRequest {
        final BitmapLoadCallback callback;
        final String url;

        public LoadRequest(String imageUrl, BitmapLoadCallback receiveCallback) {
            this.url = imageUrl;
            this.callback = receiveCallback;
        }
    }

    final class LoadWorker implements Runnable {
        private LoadWorker() {
        }

        @Override
        public final void run() {
            // Holding the worker's own monitor makes a replacement thread wait until the previous
            // one has left run, so at most one thread works the queue.
            synchronized (this) {
                while (true) {
                    final LoadRequest request;
                    synchronized (AsyncImageLoader.this.pendingRequests) {
                        AsyncImageLoader.this.loaderRunning = AsyncImageLoader.this.pendingRequests.size() > 0;
                        if (!AsyncImageLoader.this.loaderRunning) {
                            break;
                        }
                        request = AsyncImageLoader.this.pendingRequests.remove(0);
                    }
                    if (request == null) {
                        break;
                    }
                    // Already cached: deliver the cached bitmap on the main thread
                    if (AsyncImageLoader.this.cache.contains(request.url)
                            && AsyncImageLoader.this.cache.get(request.url) != null) {
                        AsyncImageLoader.this.mainHandler.post(new Runnable() {
                            @Override
                            public final void run() {
                                Bitmap bitmap;
                                // The bitmap is read again here because its soft reference may
                                // have been cleared since the check; in that case no callback is
                                // made.
                                if (request.callback != null && (bitmap = AsyncImageLoader.this.cache.get(request.url)) != null) {
                                    request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
                                }
                            }
                        });
                        continue;
                    }
                    Context workerContext = AsyncImageLoader.this.contextRef != null ? AsyncImageLoader.this.contextRef.get() : null;
                    if (workerContext != null) {
                        // An IOException from opening, decoding or closing ends only this request.
                        // No callback is made, and the loop moves on to the next request.
                        try {
                            // The URL is an asset path opened through the AssetManager, not a
                            // network address.
                            InputStream is = workerContext.getResources().getAssets().open(request.url);
                            try {
                                // A null result leaves the cache unchanged and makes no callback.
                                final Bitmap bitmap = BitmapDecoder.decodeSampled(is);
                                if (bitmap != null) {
                                    AsyncImageLoader.this.cache.put(request.url, bitmap);
                                    final BitmapDrawable drawable = new BitmapDrawable(workerContext.getResources(), bitmap);
                                    AsyncImageLoader.this.mainHandler.post(new Runnable() {
                                        @Override
                                        public final void run() {
                                            if (request.callback != null) {
                                                request.callback.onBitmapLoaded(drawable);
                                            }
                                        }
                                    });
                                }
                            } finally {
                                // Closed in finally so the stream is released even when decoding
                                // throws.
                                is.close();
                            }
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
    }
}
