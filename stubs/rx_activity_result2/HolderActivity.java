// A stand-in for RxActivityResult's holder activity, not the library (not served): starts the
// wrapped intent for a result and hands the result to the waiting observable.
package rx_activity_result2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HolderActivity extends Activity {
    static final String EXTRA_INTENT = "rx_activity_result2.intent";

    interface OnResult {
        void onResult(int resultCode, Intent data);
    }

    static OnResult pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent().getParcelableExtra(EXTRA_INTENT);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnResult onResult = pending;
        pending = null;
        if (onResult != null) {
            onResult.onResult(resultCode, data);
        }
        finish();
    }
}
