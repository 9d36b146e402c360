package unnamed;

import android.content.Context;

import java.util.UUID;

/** Makes the payment SDK's risk-control client id (kept by the caller). */
public class IdGenerator {

    public String generate(Context context) {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
