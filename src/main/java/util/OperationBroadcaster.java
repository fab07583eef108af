/*
 * Shorthand for ServiceHelper.sendOperation with no extras.
 */
package util;

import android.content.Context;

import helper.ServiceHelper;

public class OperationBroadcaster {

    public static void send(Context context, int operation) {
        ServiceHelper.sendOperation(context, operation);
    }
}
