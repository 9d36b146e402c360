package unnamed;

import com.chinaums.pppay.R;

/** The payment SDK's update check request. */
public class UpdateRequest extends RequestParams {

    @Override
    public int[] getMessageIds() {
        return new int[]{R.string.loading};
    }
}
