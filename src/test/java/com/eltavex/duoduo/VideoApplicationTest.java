package com.eltavex.duoduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.kk.securityhttp.domain.GoagalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import download.apk.ApkDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class VideoApplicationTest {

    @Test
    public void onCreatePublishesTheAppAndItsInstallId() {
        Context app = RuntimeEnvironment.getApplication();
        assertSame(app, VideoApplication.getInstance());
        assertNotNull(VideoApplication.mUuid);
        assertEquals(GoagalInfo.get().uuid, VideoApplication.mUuid);
        assertEquals(VideoApplication.mUuid,
                app.getSharedPreferences("goagal_info", Context.MODE_PRIVATE).getString("uuid", null));
        assertNotNull(ApkDownloadManager.instance);
    }
}
