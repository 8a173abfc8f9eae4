package com.drabedex.utils.rate;

import com.drabedex.widget.systempanel.pro.R;

/**
 * String ids of the rate dialog.
 */
final class RateStrings {
    /**
     * These are package-private and read only within the rate package.
     */
    static final int rate = R.string.rate_rate;
    static final int message = R.string.rate_message;
    static final int later = R.string.rate_later;
    static final int never = R.string.rate_never;
}
