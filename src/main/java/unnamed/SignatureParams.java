/*
 * Header loader that adds a digest of the app's first signing certificate under "sig_hash".
 * matches reads the package's own signatures through PackageManager and digests the first one with
 * HashUtils.digest. It leaves the key unset when the package info, the signatures or the digest
 * are missing. It returns true in every case, including when no digest was added.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureParams extends HeaderParamLoader {
    public final Context context;

    public SignatureParams(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public boolean matches(JSONObject json) throws JSONException {
        String sigHash = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException ex) {
            LogUtils.log("U SHALL NOT PASS!", ex);
        }
        if (packageInfo != null) {
            Signature[] signatures = packageInfo.signatures;
            if (signatures != null && signatures.length > 0) {
                Signature signature = signatures[0];
                if (signature != null) {
                    sigHash = HashUtils.digest(signature.toByteArray());
                }
            }
        }
        if (sigHash != null) {
            json.put("sig_hash", sigHash);
        }
        return true;
    }
}
