/*
 * Runs as a scheduled job that decides whether to replace and announce the daily message, then
 * schedules the next run. When no message is stored, or the stored date is due, and the current
 * time is past the configured notification hour, it saves a random message and posts a
 * notification for it. All work completes inside onStartJob, so both of its exits return false.
 */
package com.galteno.motivacao.service;

import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.util.Log;

import app.config.AppConfig;
import app.model.Message;
import app.repository.MessageRepository;
import app.scheduler.Scheduler;

public class MensagensDiariosJobService extends JobService {

    private Scheduler agenda = new Scheduler();
    public MessageRepository repository = null;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // A fresh repository is built on each run, with the service as its context.
        repository = new MessageRepository(this);

        try {

            Message lastSentMessage = repository.getDailyMessage();

            // A new message is chosen only when none is stored or the stored date passes
            // isNewMessageDue.
            if (lastSentMessage == null || repository.isNewMessageDue(lastSentMessage.getDate())) {
                if (repository.isTimeAfterHour(AppConfig.getNotificationHour())) {
                    repository.clearDailyMessage();

                    Message nextMessage = repository.getRandomMessage();
                    repository.saveDailyMessage(nextMessage);
                    ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(7567);
                    repository.showNotification(nextMessage);
                }
            }

        }catch (Throwable ex){
            ex.printStackTrace();
            // Any failure skips the rescheduling below; false reports the job finished.
            return false;
        }

        try {
            Log.i("Mensagems", "Executou");
            // Rescheduling happens after every successful pass, even when no message was due; if
            // it fails, the error is only printed.
            agenda.schedule(this);
        }catch (Throwable ex){
            ex.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the system to reschedule a job that is stopped before it finishes.
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
