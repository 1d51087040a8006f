/*
 * Keeps the game's web resources current on a worker thread. On first run it unpacks a bundled
 * asset zip, then asks the server for the latest version and unpacks that zip over the same folder
 * when the version differs. Each finished unpack records its version in the shared model and in
 * private preferences. Back on the UI thread it opens the load-error screen if no version is
 * installed, and otherwise calls the listener.
 */
package com.selreria.sdk.gamesdk.module.hotupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selreria.sdk.gamesdk.core.mvc.Controller;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class HotupdateController extends Controller {
    public HotupdateController() {
        super(new HotupdateModel());
    }

    public void startHotupdate(Activity activity, IHotUpdateListener listener) {
        HotupdateModel m = (HotupdateModel) model;
        SharedPreferences sp = activity.getSharedPreferences(HotupdateConst.ID, Activity.MODE_PRIVATE);
        File dir = new File(activity.getFilesDir(), HotupdateConst.DIR);
        new Thread(() -> {
            m.resVersion = sp.getString("ver", null);
            try {
                // A null saved version means nothing was ever unpacked, so firstUnzipVerId plus
                // ".zip" is read from assets; if that asset is missing, the error is printed and
                // the version stays null.
                if (m.resVersion == null) {
                    unpack(activity.getAssets().open(m.firstUnzipVerId + ".zip"), dir, sp, m.firstUnzipVerId);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Keys and values alternate, so the loop steps by 2. A null value is sent as the
                // text null, and every pair ends in &, so the URL ends with "ver=100&" after
                // version 100 is installed.
                String[] query = {"packageName", m.packageName, "channel_id", m.channel_id, "mini_id", "" + m.mini_id,
                        "payMod", m.payMod, "system_info", m.system_info, "ver", m.resVersion};
                StringBuilder url = new StringBuilder(m.requestUrl + "index.php/hotupdate/check?");
                for (int i = 0; i < query.length; i += 2) {
                    url.append(query[i]).append('=').append(URLEncoder.encode(String.valueOf(query[i + 1]), "UTF-8")).append('&');
                }
                // The \A delimiter makes next() return the whole body as one string, which must be
                // JSON with ver and url fields.
                JSONObject res = new JSONObject(new Scanner(new URL(url.toString()).openStream(), "UTF-8").useDelimiter("\\A").next());
                if (!res.getString("ver").equals(m.resVersion)) {
                    // url is resolved against requestUrl, so a relative "x.zip" becomes requestUrl
                    // plus "x.zip". Any network, JSON or zip error is printed and leaves the saved
                    // version as it was.
                    unpack(new URL(new URL(m.requestUrl), res.getString("url")).openStream(), dir, sp, res.getString("ver"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.runOnUiThread(() -> {
                // This check runs after both steps, so a failed server check still starts the game
                // when an earlier version is installed.
                if (m.resVersion == null) {
                    activity.startActivity(new Intent(activity, m.gameLoadErrorActivityClass));
                    activity.finish();
                } else {
                    listener.onUpdateComplete();
                }
            });
        }).start();
    }

    private void unpack(InputStream in, File dir, SharedPreferences sp, String ver) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Each entry is written under dir by its name, replacing older files; directory
                // entries are skipped because parent folders are made for every file.
                File f = new File(dir, e.getName());
                if (!e.isDirectory()) {
                    f.getParentFile().mkdirs();
                    Files.copy(zip, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        ((HotupdateModel) model).resVersion = ver;
        // Reached only after every entry is written; commit saves synchronously, so the version is
        // stored before the UI callback runs.
        sp.edit().putString("ver", ver).commit();
    }
}
