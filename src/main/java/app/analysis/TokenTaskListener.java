package app.analysis;

import android.os.Handler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import net.gallatia.miniloto.FCMMessagingService;

public final class TokenTaskListener implements OnCompleteListener {
    public final FCMMessagingService service;

    public TokenTaskListener(FCMMessagingService service) {
        this.service = service;
    }

    @Override
    public final void onComplete(Task task) {
        // new Handler() uses the calling thread's looper. The registration is sent three seconds
        // after task.isSuccessful() is true.
        if (task.isSuccessful()) {
            new Handler().postDelayed(new DelayedSubscribeTask(service), 3000L);
        }
    }

}
