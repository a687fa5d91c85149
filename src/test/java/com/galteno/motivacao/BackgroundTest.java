/*
 * Tests the background path: the daily job service, the boot broadcast that schedules it, and the
 * ad load that the main screen starts. The job runs directly through onStartJob on a created
 * service instead of waiting for JobScheduler. Results are checked in MENSAGEM_DO_DIA, in the
 * shadow NotificationManager and in the pending jobs.
 */
package com.galteno.motivacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.config.AppConfig;
import app.dao.CategoryDao;
import app.repository.MessageRepository;
import app.scheduler.Scheduler;
import com.galteno.motivacao.service.MensagensDiariosJobService;

public class BackgroundTest extends AppTestBase {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private JobScheduler jobs() {
        return app.getSystemService(JobScheduler.class);
    }

    private void runDailyJob() {
        // Robolectric builds and creates the service, then onStartJob is called with null in place
        // of JobParameters.
        Robolectric.buildService(MensagensDiariosJobService.class).create().get().onStartJob(null);
    }

    private List<String> dailyRows() {
        // Joins id, text and date with '|', so each row is one string that can be compared whole
        // or split.
        return column(true, "SELECT id || '|' || mensagem || '|' || data FROM MENSAGEM_DO_DIA");
    }

    @Test
    public void dailyJobReplacesYesterdaysMessageAndNotifies() throws Throwable {
        long startOfToday = MessageRepository.startOfDay(new java.util.Date()).getTime();
        // Half a day before the start of today falls in yesterday, so the stored message is out of
        // date.
        localDb().execSQL("INSERT INTO MENSAGEM_DO_DIA (id, mensagem, data) VALUES (1, 'Ontem', ?)",
                new Object[]{startOfToday - DAY / 2});
        // Only category 5 is saved, so any new message must come from it.
        new CategoryDao(app).saveCategories(new HashSet<>(Arrays.asList(5L)));
        AppConfig.notificationHour = "0";

        runDailyJob();

        List<String> rows = dailyRows();
        // Exactly one row means the old message was replaced, not kept beside the new one.
        assertEquals(1, rows.size());
        String[] row = rows.get(0).split("\\|");
        assertTrue(Long.parseLong(row[2]) >= startOfToday);
        // The new message's id, looked up in mensagens.db, must link to category 5 and no other.
        assertEquals(Arrays.asList("5"), column(false, "SELECT id_categoria FROM msg_categoria WHERE id_mensagem = ?", row[0]));

        // The notification is looked up under 7567, the same number as Scheduler.JOB_ID.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7567);
        assertEquals(app.getString(R.string.seu_Mensagem), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(row[1], notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // After the run, a job is pending again under JOB_ID.
        assertNotNull(jobs().getPendingJob(Scheduler.JOB_ID));
    }

    @Test
    public void dailyJobKeepsTodaysMessage() {
        localDb().execSQL("INSERT INTO MENSAGEM_DO_DIA (id, mensagem, data) VALUES (1, 'Hoje', ?)",
                new Object[]{System.currentTimeMillis()});
        List<String> before = dailyRows();
        AppConfig.notificationHour = "0";

        runDailyJob();

        // A message dated now is left as it was, and nothing is posted.
        assertEquals(before, dailyRows());
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7567));
        // Even when nothing is posted, the run leaves exactly one pending job.
        assertEquals(1, jobs().getAllPendingJobs().size());
    }

    @Test
    public void bootSchedulesTheDailyJob() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered on the main looper, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(jobs().getPendingJob(Scheduler.JOB_ID));
    }

    @Test
    public void startingTheMainScreenRequestsAnAppOpenAd() {
        // Clearing the log first means only entries from this launch are matched.
        ShadowLog.clear();
        launchMain();
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(log -> log.msg.equals("onStart")));
        // The whole message is compared, so its wording must match exactly.
        assertTrue(ShadowLog.getLogsForTag("AppOpenAd").stream().anyMatch(
                log -> log.msg.equals("load YOUR_AD_UNIT_ID with AppOpenLoadCallback: no ad served")));
    }
}
