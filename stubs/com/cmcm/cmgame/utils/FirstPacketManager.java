// Part of the small working replacement of the third-party mini-game SDK, which can't be had:
// FirstPacketManager, written from the app's calls to it (see README, stand-ins).
package com.cmcm.cmgame.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdk.game.core.gamelist.GameRepository;

/**
 * Part of the small working replacement of the mini-game SDK (its own classes could not be had):
 * a game's first packet, the resources fetched before its first start. The game list names it
 * (first_packet_url) for the game whose H5 url is prepared; it is downloaded once, with OkHttp,
 * into the cache folder "cmgame_first_packet", reporting progress from its thread and the end on the main thread.
 */
public class FirstPacketManager {
    private final Context context;
    private String packetUrl;
    private File target;

    public interface OnLoadFinishCallback {
        void finish(boolean success);

        void onProgress(int progress);
    }

    public FirstPacketManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void prepare(String h5GameUrl) {
        packetUrl = null;
        for (GameInfo game : GameRepository.getGames()) {
            if (game.getH5Game() != null && TextUtils.equals(h5GameUrl, game.getH5Game().getH5_game_url())) {
                packetUrl = game.getFirstPacketUrl();
                break;
            }
        }
        if (!TextUtils.isEmpty(packetUrl)) {
            File dir = new File(context.getCacheDir(), "cmgame_first_packet");
            target = new File(dir, String.valueOf(packetUrl.hashCode()));
        }
    }

    public boolean hasPacket() {
        return !TextUtils.isEmpty(packetUrl);
    }

    public boolean needDownload() {
        return target != null && !target.exists();
    }

    public void download(String h5GameUrl, final OnLoadFinishCallback callback) {
        final String url = packetUrl;
        final File file = target;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    if (response.isSuccessful() && response.body() != null) {
                        file.getParentFile().mkdirs();
                        File part = new File(file.getPath() + ".part");
                        long total = response.body().contentLength();
                        InputStream in = response.body().byteStream();
                        OutputStream out = new FileOutputStream(part);
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                callback.onProgress((int) (done * 100 / total));
                            }
                        }
                        out.close();
                        in.close();
                        success = part.renameTo(file);
                    }
                    response.close();
                } catch (Exception e) {
                    success = false;
                }
                final boolean result = success;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.finish(result);
                    }
                });
            }
        }, "cmgame_first_packet").start();
    }
}
