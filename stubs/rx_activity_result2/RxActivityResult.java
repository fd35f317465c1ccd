// A stand-in for RxActivityResult (rx_activity_result2), not the library: it is not served by any
// registry. startIntent starts the intent for a result from HolderActivity and emits that result.
package rx_activity_result2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import io.reactivex.Observable;

public final class RxActivityResult {
    static Application application;

    private RxActivityResult() {
    }

    public static void register(Application app) {
        application = app;
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static class Builder<T extends Activity> {
        private final T ui;

        Builder(T ui) {
            this.ui = ui;
        }

        public Observable<Result<T>> startIntent(Intent intent) {
            return Observable.create(emitter -> {
                HolderActivity.pending = (resultCode, data) -> {
                    emitter.onNext(new Result<>(ui, resultCode, data));
                    emitter.onComplete();
                };
                Intent holder = new Intent(application != null ? application : ui, HolderActivity.class);
                holder.putExtra(HolderActivity.EXTRA_INTENT, intent);
                holder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ui.startActivity(holder);
            });
        }
    }
}
