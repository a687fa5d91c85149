/*
 * Builds a one-off job that runs MensagensDiariosJobService no sooner than 15 minutes after the
 * call and hands it to the system JobScheduler under JOB_ID.
 */
package app.scheduler;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.galteno.motivacao.service.MensagensDiariosJobService;

import java.util.concurrent.TimeUnit;

/** Agenda a tarefa que escolhe e notifica a mensagem do dia. */
public class Scheduler {
    // One fixed id, so a new schedule replaces the pending job instead of adding another.
    public static final int JOB_ID = 7567;

    /**
     * The delay is the only condition set on the job, so the system may run it at any time after
     * those 15 minutes.
     */
    public void schedule(Context context) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, MensagensDiariosJobService.class))
                .setMinimumLatency(TimeUnit.MINUTES.toMillis(15))
                .build();
        jobScheduler.schedule(job);
    }
}
