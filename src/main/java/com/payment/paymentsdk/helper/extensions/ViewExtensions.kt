/*
 * A null show counts as false, so the bar is gone unless show is true.
 */
package com.payment.paymentsdk.helper.extensions

import android.view.View
import android.widget.ProgressBar

/** Shows the progress bar while loading; it is gone otherwise. */
fun ProgressBar.setProgressVisible(show: Boolean?) {
    visibility = if (show == true) View.VISIBLE else View.GONE
}
