/*
 * Runs a fixed pool of worker threads that take URLs from a queue the caller shares and probe each
 * one over HTTP. Results go into a sorted map that the caller also holds. startSniffer and
 * stopSniffer are synchronized and each does nothing when already in that state. Stopping
 * interrupts the workers, which ends their loops. A later start creates a new pool on the same
 * queue and map.
 */
package com.garraTia;

import com.garraTia.entity.DetectedVideoInfo;
import com.garraTia.entity.MediaFormat;
import com.garraTia.entity.MediaInfo;
import com.garraTia.event.NewMediaItemDetectedEvent;
import com.garraTia.util.HttpRequestUtil;
import com.garraTia.util.MediaFormatUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Worker threads take queued URLs, request each one and keep those that answer successfully (2xx) with
 * video, image or audio content in the found map (once per URL), posting a NewMediaItemDetectedEvent for each.
 */
public class VideoSniffer {
    private final LinkedBlockingQueue<DetectedVideoInfo> queue;
    private final SortedMap<String, MediaInfo> foundMap;
    private final int threadPoolSize;
    private final int retryCount;
    private ExecutorService workers;

    public VideoSniffer(LinkedBlockingQueue<DetectedVideoInfo> queue, SortedMap<String, MediaInfo> foundMap,
                        int threadPoolSize, int retryCount) {
        this.queue = queue;
        this.foundMap = foundMap;
        this.threadPoolSize = threadPoolSize;
        this.retryCount = retryCount;
    }

    public synchronized void startSniffer() {
        if (workers != null) return;
        workers = Executors.newFixedThreadPool(threadPoolSize);
        for (int i = 0; i < threadPoolSize; i++) {
            workers.execute(() -> {
                try {
                    // take() blocks until a URL is queued; shutdownNow interrupts it, and the
                    // catch below ends the worker.
                    while (!Thread.currentThread().isInterrupted()) {
                        probe(queue.take());
                    }
                } catch (InterruptedException ignored) {
                }
            });
        }
    }

    public synchronized void stopSniffer() {
        if (workers != null) {
            workers.shutdownNow();
            workers = null;
        }
    }

    private void probe(DetectedVideoInfo info) {
        // Makes up to retryCount + 1 attempts, e.g. 3 when retryCount is 2.
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            HttpURLConnection connection = null;
            try {
                connection = HttpRequestUtil.openGet(info.getUrl(), info.getReferer());
                String contentType = null;
                // Header names are compared without case; the status line's null key never
                // matches.
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    // The value is the list's string form, e.g. "[video/mp4]", and is passed on as
                    // it is.
                    if ("Content-Type".equalsIgnoreCase(header.getKey())) contentType = header.getValue().toString();
                }
                MediaFormat format = contentType == null ? null : MediaFormatUtil.detectMediaFormat(info.getUrl(), contentType);
                // Integer division accepts any 2xx code, e.g. 206 / 100 == 2.
                if (format != null && connection.getResponseCode() / 100 == 2) {
                    String length = connection.getHeaderField("Content-Length");
                    // A missing length gives -1; a non-numeric length throws and counts as a
                    // failed attempt.
                    long size = length == null ? -1 : Long.parseLong(length.trim());
                    // putIfAbsent returns null only on the first insert, so each URL posts one
                    // event even if probed again.
                    if (foundMap.putIfAbsent(info.getUrl(), new MediaInfo(info.getUrl(), size, format)) == null) {
                        EventBus.getDefault().post(new NewMediaItemDetectedEvent());
                    }
                }
                // Any completed response ends the retries, even when it is not media.
                return;
            } catch (IOException | RuntimeException e) {
                // try again up to retryCount times
            } finally {
                // Each attempt closes its own connection, on success and on failure alike.
                if (connection != null) connection.disconnect();
            }
        }
    }
}
