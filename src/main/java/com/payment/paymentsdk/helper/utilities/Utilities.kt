/*
 * Uses Toast.LENGTH_LONG, so the message stays up for the long duration.
 */
package com.payment.paymentsdk.helper.utilities

import android.content.Context
import android.widget.Toast

/** Shows a message to the user. */
fun showMessage(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
}
